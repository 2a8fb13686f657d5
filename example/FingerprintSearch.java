/*
 * Parses a query SMILES and subject SMILES from the command line and turns each into a fingerprint
 * byte sequence. It scores every subject against the query over one ungapped alignment that starts
 * at position 0 in both and runs the query's full length. It then sorts the hits by
 * ResultContainer's ordering and prints them as a tab-separated table. An input that fails to
 * parse or yields no fingerprint is reported on standard error and skipped; a failing query ends
 * the run before the table header is printed.
 */
import fingerprints.blast.Alignment;
import fingerprints.blast.AlignmentStats;
import fingerprints.blast.FingerprintSequence;
import fingerprints.blast.Mol2Sequence;
import fingerprints.blast.ResultContainer;
import fingerprints.blast.Tuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openscience.cdk.exception.InvalidSmilesException;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

/**
 * Scores a query molecule against subject molecules by their fingerprints and prints the best hits
 * first. Arguments: QUERY_SMILES SUBJECT_SMILES...
 */
public class FingerprintSearch
{
    /**
     * One parser serves the query and every subject, since toSequence is its only user.
     */
    private static final SmilesParser PARSER = new SmilesParser(SilentChemObjectBuilder.getInstance());

    public static void main(String[] args)
    {
        // At least one argument is required: the query always comes from args[0].
        FingerprintSequence query = toSequence(args[0]);
        if (query == null)
        {
            return;
        }
        // One alignment is shared by all subjects; rawScore walks each subject in step with the
        // query, so a subject needs at least query.length() bytes.
        Alignment alignment = new Alignment(new Tuple(0, 0), query.length());
        List<ResultContainer> hits = new ArrayList<>();
        for (int i = 1; i < args.length; i++)
        {
            FingerprintSequence subject = toSequence(args[i]);
            if (subject != null)
            {
                hits.add(new ResultContainer(new AlignmentStats(query, subject), alignment, query, subject));
            }
        }
        // The ordering is ResultContainer's own: the tests show raw score first, then query
        // coverage, then e-value, best hit first.
        Collections.sort(hits);
        System.out.println("subject\tbit score\traw score\te-value\tidentity %\tpositives %\tquery coverage %");
        for (ResultContainer hit : hits)
        {
            System.out.println(hit.getSubject().description() + "\t" + hit.getBitScore() + "\t" + hit.getRawScore() + "\t"
                    + hit.getEValue() + "\t" + hit.getPercentageIdentities() + "\t" + hit.getPercentagePositives() + "\t"
                    + hit.getPercentageQueryCoverage());
        }
    }

    private static FingerprintSequence toSequence(String smiles)
    {
        try
        {
            // The SMILES text doubles as the header, so the subject column prints it after the ">
            // " that description adds.
            FingerprintSequence sequence = Mol2Sequence.convertMol2Sequence(smiles, PARSER.parseSmiles(smiles));
            if (sequence == null)
            {
                System.err.println("skipped, no fingerprint: " + smiles);
            }
            // A null result is returned as is, and main skips it like an unparsable input.
            return sequence;
        } catch (InvalidSmilesException ex)
        {
            System.err.println("skipped, not a SMILES: " + smiles + " (" + ex.getMessage() + ")");
            return null;
        }
    }
}

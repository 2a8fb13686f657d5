/*
 * Checks ResultContainer's scores, percentages, text formatting and sort order, and that sequences
 * compare by their bytes. Sequences are built either from SMILES through Mol2Sequence or from a
 * string of bits through the bits helper. The score helper then wraps one ungapped alignment and
 * its AlignmentStats into a ResultContainer.
 */
package fingerprints.blast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.openscience.cdk.fingerprint.BitSetFingerprint;
import org.openscience.cdk.fingerprint.CircularFingerprinter;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

public class ResultContainerTest
{
    /**
     * BitSetFingerprint counts its bits in words of 64, so the bits given are padded with '0' to 64
     * or more.
     */
    private static Sequence bits(String header, String bits, int length)
    {
        BitSetFingerprint fingerprint = new BitSetFingerprint(length);
        for (int i = 0; i < bits.length(); i++)
        {
            // Positions past the given string stay clear, so they become '0' bytes in the
            // sequence.
            fingerprint.set(i, bits.charAt(i) == '1');
        }
        return new FingerprintSequence(header, fingerprint);
    }

    private static ResultContainer score(Sequence query, Sequence subject, int queryStart, int subjectStart, int length)
    {
        Alignment alignment = new Alignment(new Tuple(queryStart, subjectStart), length);
        return new ResultContainer(new AlignmentStats(query, subject), alignment, query, subject);
    }

    @Test
    public void moleculesFromSmilesSortBestHitFirst() throws Exception
    {
        SmilesParser parser = new SmilesParser(SilentChemObjectBuilder.getInstance());
        IAtomContainer phenolMolecule = parser.parseSmiles("c1ccccc1O");
        FingerprintSequence phenol = Mol2Sequence.convertMol2Sequence("phenol", phenolMolecule);
        FingerprintSequence ethanol = Mol2Sequence.convertMol2Sequence("ethanol", parser.parseSmiles("CCO"));
        assertEquals("> phenol", phenol.description());
        assertEquals(1024, phenol.length());
        // Counting the '1' bytes checks that the sequence carries exactly as many set bits as
        // CircularFingerprinter(3) gives for the same molecule.
        assertEquals(new CircularFingerprinter(3).getBitFingerprint(phenolMolecule).cardinality(),
                phenol.elementsToString().replace("0", "").length());

        List<ResultContainer> hits = new ArrayList<>();
        hits.add(score(phenol, ethanol, 0, 0, phenol.length()));
        hits.add(score(phenol, phenol, 0, 0, phenol.length()));
        // Phenol against itself matches every one of its 1024 bytes for a raw score of 1024 and so
        // sorts ahead of ethanol, which differs somewhere.
        Collections.sort(hits);
        assertEquals("> phenol", hits.get(0).getSubject().description());
        assertEquals(100.0, hits.get(0).getPercentageIdentities(), 0);
        assertEquals(1024.0, hits.get(0).getRawScore(), 0);
        assertTrue(hits.get(1).getRawScore() < 1024);
    }

    @Test
    public void identitiesAndCoverageOverPartOfTheSequences()
    {
        Sequence query = bits("q", "0000" + "110011", 64);
        Sequence subject = bits("s", "11" + "110000" + "11111111", 64);
        // Query 4..9 against subject 2..7: four equal bytes, two differing ones.
        ResultContainer result = score(query, subject, 4, 2, 6);
        assertEquals(4, result.getIdentities());
        assertEquals(4 - 2 * 2, result.getRawScore(), 0);
        // Percentages come back as whole numbers: 4 of 6 is 66.7, giving 67.
        assertEquals(67.0, result.getPercentageIdentities(), 0);
        // 6 of the query's 64 bytes.
        assertEquals(9.0, result.getPercentageQueryCoverage(), 0);
    }

    private static ResultContainer matching(int length, int alignmentLength)
    {
        Sequence ones = bits("s", "1".repeat(length), length);
        return score(ones, ones, 0, 0, alignmentLength);
    }

    private static String scores(ResultContainer result)
    {
        return result.getBitScore() + " " + result.getEValue();
    }

    @Test
    public void bitScoreAndEValueFormatting()
    {
        // Raw score r on m x n bytes: bit (0.4812 r + 1.8134) / 0.6931, e-value m n 2^-bit.
        assertEquals("6.78 37", scores(matching(64, 6)));
        assertEquals("13.7 0.30", scores(matching(64, 16)));
        assertEquals("16.5 0.044", scores(matching(64, 20)));
        // 192 matches give (92.39 + 1.81) / 0.6931, about 136 bits, on 192 x 192 bytes.
        assertEquals("136 5e-37", scores(matching(192, 192)));
        assertEquals("714 0.0", scores(matching(1024, 1024)));
        // An empty bit string leaves the subject all '0', so the six query '1' bytes all differ:
        // raw -12, bit (-5.77 + 1.81) / 0.6931 = -5.71, e-value 4096 * 2^5.71, about 215112.
        ResultContainer none = score(bits("q", "111111", 64), bits("s", "", 64), 0, 0, 6);
        assertEquals("-5.71 215112", scores(none));
    }

    @Test
    public void compareToRanksRawScoreThenCoverageThenEValue()
    {
        Sequence short64 = bits("q64", "1111", 64);
        Sequence long128 = bits("q128", "1111", 128);
        // "1111" against "0011" gives two equal and two differing bytes, a raw score of 2 - 4 =
        // -2, below the others' 4.
        ResultContainer lowRaw = score(short64, bits("s", "0011", 64), 0, 0, 4);
        ResultContainer moreCovered = score(short64, short64, 0, 0, 4);
        ResultContainer lessCovered = score(long128, long128, 0, 0, 4);
        ResultContainer longerSubject = score(short64, long128, 0, 0, 4);
        List<ResultContainer> hits = new ArrayList<>(List.of(lowRaw, lessCovered, longerSubject, moreCovered));
        Collections.sort(hits);
        // moreCovered and longerSubject both cover 4 of 64 query bytes, but the 128-byte subject
        // doubles m x n and so the e-value; lessCovered covers only 4 of 128.
        assertEquals(List.of(moreCovered, longerSubject, lessCovered, lowRaw), hits);
    }

    @Test
    public void sequencesAreEqualByBytesAlone()
    {
        // Headers "a" and "b" differ, yet the sequences are equal with equal hash codes.
        assertEquals(bits("a", "1010", 64), bits("b", "1010", 64));
        assertEquals(bits("a", "1010", 64).hashCode(), bits("b", "1010", 64).hashCode());
        assertNotEquals(bits("a", "1010", 64), bits("a", "1011", 64));
    }
}

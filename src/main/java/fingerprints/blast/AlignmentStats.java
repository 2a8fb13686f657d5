package fingerprints.blast;

/**
 * Scores ungapped alignments of a query against a subject: +1 for an equal byte, -2 for a
 * differing one, with Karlin-Altschul bit scores and e-values.
 */
public class AlignmentStats
{
    // The Karlin-Altschul parameters of that scoring over two equally likely letters: lambda is
    // the root of e^lambda / 2 + e^(-2 lambda) / 2 = 1, ln((1 + sqrt 5) / 2), about 0.4812.
    private static final double LAMBDA = Math.log((1 + Math.sqrt(5)) / 2);
    private static final double K = 0.1631;

    private final Sequence query;
    private final Sequence subject;

    public AlignmentStats(Sequence query, Sequence subject)
    {
        this.query = query;
        this.subject = subject;
    }

    /**
     * Walks the query span, and the subject for as many bytes from its own start.
     */
    public int rawScore(Alignment alignment)
    {
        int score = 0;
        int si = alignment.getSubjectStart();
        // The subject must hold subjectStart + length bytes, or this indexes past its end.
        for (int qi = alignment.getQueryStart(); qi < alignment.getQueryFinish(); qi++, si++)
        {
            // Example: four equal and two differing bytes score 4 - 2 * 2 = 0.
            score += this.query.sequence()[qi] == this.subject.sequence()[si] ? 1 : -2;
        }
        return score;
    }

    public double bitScore(Alignment alignment)
    {
        // Example: raw 6 gives (0.4812 * 6 + 1.8134) / 0.6931 = 6.78 bits.
        return (LAMBDA * rawScore(alignment) - Math.log(K)) / Math.log(2);
    }

    public double eValue(Alignment alignment)
    {
        // Casting before multiplying keeps m * n from overflowing int; 64 x 64 at 6.78 bits gives
        // 4096 * 2^-6.78 = 37.
        return (double) this.query.length() * this.subject.length() * Math.pow(2, -bitScore(alignment));
    }
}

package fingerprints.blast;

/**
 * An ungapped alignment: a run of the same length in the query and the subject, from a Tuple.
 */
public class Alignment
{
    private final Tuple start;
    private final int length;

    /**
     * Neither value is checked; a length of 0 makes finish equal start, an empty run scoring 0.
     */
    public Alignment(Tuple start, int length)
    {
        this.start = start;
        this.length = length;
    }

    public int getQueryStart()
    {
        return this.start.queryIndex;
    }

    /**
     * Exclusive: the query index just past the alignment.
     */
    public int getQueryFinish()
    {
        return this.start.queryIndex + this.length;
    }

    /**
     * The subject run spans the same length from here.
     */
    public int getSubjectStart()
    {
        return this.start.subjectIndex;
    }
}

package fingerprints.blast;

/**
 * One alignment of a query against a subject, with the statistics that score it.
 */
public class AlignmentPrinter
{
    protected final AlignmentStats alignmentStats;
    protected final Alignment alignment;
    protected final Sequence query;
    protected final Sequence subject;

    /**
     * The four values are held as given, for subclasses to read through the protected fields.
     */
    public AlignmentPrinter(AlignmentStats stats, Alignment alignment, Sequence query, Sequence subject)
    {
        this.alignmentStats = stats;
        this.alignment = alignment;
        this.query = query;
        this.subject = subject;
    }
}

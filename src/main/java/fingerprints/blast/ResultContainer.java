/*
 * Holds one scored match between a query and a subject sequence, computing its scores and match
 * counts once at construction and exposing them for display and ranking. The constructor hands the
 * statistics, alignment and both sequences to AlignmentPrinter, then derives bit score, raw score
 * and E-value from the statistics and counts matching positions itself. Getters format the bit
 * score and E-value as text, and compareTo orders results best first.
 */
package fingerprints.blast;

import java.util.Formatter;

public final class ResultContainer extends AlignmentPrinter implements Comparable<ResultContainer>
{
    private final double bitScore;
    private final double rawScore;
    private final double eValue;
    private final int identities;
    private final int positives;
    private final int maxAlignmentLength;

    @Override
    public String toString()
    {
        return "AlignmentContainer{" + "bitScore=" + bitScore + ", rawScore=" + rawScore + ", eValue=" + eValue + ", identities=" + identities + ", positives=" + positives + ", maxAlignmentLength=" + maxAlignmentLength + ", alignment=" + alignment + ", query=" + query + ", subject=" + subject + '}';
    }

    @Override
    public int hashCode()
    {
        int hash = 7;
        // Each double is folded to an int by XOR-ing the high and low halves of its bit pattern,
        // the same scheme Double.hashCode uses.
        hash = 59 * hash + (int) (Double.doubleToLongBits(this.bitScore) ^ (Double.doubleToLongBits(this.bitScore) >>> 32));
        hash = 59 * hash + (int) (Double.doubleToLongBits(this.rawScore) ^ (Double.doubleToLongBits(this.rawScore) >>> 32));
        hash = 59 * hash + (int) (Double.doubleToLongBits(this.eValue) ^ (Double.doubleToLongBits(this.eValue) >>> 32));
        hash = 59 * hash + this.identities;
        hash = 59 * hash + this.positives;
        hash = 59 * hash + this.maxAlignmentLength;
        return hash;
    }

    /**
     * Two results are equal when all six score fields agree, with doubles compared by their bit
     * patterns; the alignment and sequences take no part.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final ResultContainer other = (ResultContainer) obj;
        if (Double.doubleToLongBits(this.bitScore) != Double.doubleToLongBits(other.bitScore))
        {
            return false;
        }
        if (Double.doubleToLongBits(this.rawScore) != Double.doubleToLongBits(other.rawScore))
        {
            return false;
        }
        if (Double.doubleToLongBits(this.eValue) != Double.doubleToLongBits(other.eValue))
        {
            return false;
        }
        if (this.identities != other.identities)
        {
            return false;
        }
        if (this.positives != other.positives)
        {
            return false;
        }
        return this.maxAlignmentLength == other.maxAlignmentLength;
    }

    public ResultContainer(AlignmentStats stats, Alignment alignment, Sequence query, Sequence subject)
    {
        super(stats, alignment, query, subject);
        // Scores are read through the alignment held by the superclass.
        this.bitScore = stats.bitScore(this.alignment);
        this.rawScore = stats.rawScore(this.alignment);
        this.eValue = stats.eValue(this.alignment);
        int identities = 0;
        int positives = 0;
        int qi = alignment.getQueryStart();
        int si = alignment.getSubjectStart();
        // n is the query span, e.g. start 3 and finish 8 give n = 5, and the loop walks that many
        // positions in both sequences in step from their start offsets.
        int n = alignment.getQueryFinish() - alignment.getQueryStart();
        for (int i = 0; i < n; i++)
        {
            // Only exact byte equality counts, and it raises identities and positives together, so
            // the two counts always end equal.
            if (query.sequence()[qi] == subject.sequence()[si])
            {
                identities++;
                positives++;
            }
            qi++;
            si++;
        }
        this.maxAlignmentLength = n;
        this.identities = identities;
        this.positives = positives;
    }

    /**
     * Fewer decimals as the score grows: 123.456 gives "123", 42.37 gives "42.4", 3.14159 gives
     * "3.14".
     */
    private static String formatBitScore(double bitScore)
    {
        Formatter f = new Formatter();
        if (bitScore >= 100)
        {
            f.format("%.0f", bitScore);
        }
        else if (bitScore >= 10)
        {
            f.format("%.1f", bitScore);
        }
        else
        {
            f.format("%.2f", bitScore);
        }
        return f.toString();
    }

    private static String formatEValue(double eValue)
    {
        Formatter f = new Formatter();
        // Values below 1e-199 print as "0.0"; small ones use one-digit scientific form, e.g.
        // 4.2e-5 gives "4e-05", and larger ones get fewer decimals, e.g. 0.0456 gives "0.046" and
        // 25.3 gives "25".
        if (eValue < 1.0e-199)
        {
            f.format("0.0");
        }
        else if (eValue < 0.001)
        {
            f.format("%.0e", eValue);
        }
        else if (eValue < 0.1)
        {
            f.format("%.3f", eValue);
        }
        else if (eValue < 1)
        {
            f.format("%.2f", eValue);
        }
        else if (eValue < 10)
        {
            f.format("%.1f", eValue);
        }
        else
        {
            f.format("%.0f", eValue);
        }
        return f.toString();
    }

    public synchronized String getBitScore()
    {
        return formatBitScore(this.bitScore);
    }

    public synchronized double getRawScore()
    {
        return this.rawScore;
    }

    public synchronized String getEValue()
    {
        return formatEValue(this.eValue);
    }

    public synchronized int getIdentities()
    {
        return this.identities;
    }

    public synchronized int getPositives()
    {
        return this.positives;
    }

    public synchronized double getPercentageIdentities()
    {
        // Rounded to a whole percent, e.g. 7 identities over 9 positions give 78.0; with zero
        // length 0/0 is NaN and Math.round returns 0.
        return Math.round(((double) this.identities / this.maxAlignmentLength) * 100);
    }

    public synchronized double getPercentagePositives()
    {
        return Math.round(((double) this.positives / this.maxAlignmentLength) * 100);
    }

    public synchronized int getMaxAlignmentLength()
    {
        return this.maxAlignmentLength;
    }

    public synchronized Alignment getAlignment()
    {
        return this.alignment;
    }

    public synchronized Sequence getQuery()
    {
        return this.query;
    }

    public synchronized Sequence getSubject()
    {
        return this.subject;
    }

    public synchronized AlignmentStats getAlignmentStats()
    {
        return this.alignmentStats;
    }

    public synchronized double getPercentageQueryCoverage()
    {
        // Share of the full query covered by the alignment, e.g. 45 of 60 gives 75.0.
        return Math.round(100.0 * getMaxAlignmentLength() / getQuery().myLength);
    }

    /**
     * Orders best first: higher raw score, then higher query coverage, then lower E-value, then
     * higher identity and positive percentages; returns 0 only when all five tie. Sorting a list
     * with this puts the strongest hits at the front.
     */
    @Override
    public int compareTo(ResultContainer o)
    {
        if (this.rawScore > o.rawScore)
        {
            return -1;
        }
        if (this.rawScore < o.rawScore)
        {
            return 1;
        }
        if (this.getPercentageQueryCoverage() > o.getPercentageQueryCoverage())
        {
            return -1;
        }
        if (this.getPercentageQueryCoverage() < o.getPercentageQueryCoverage())
        {
            return 1;
        }
        if (this.eValue > o.eValue)
        {
            return 1;
        }
        if (this.eValue < o.eValue)
        {
            return -1;
        }
        if (this.getPercentageIdentities() > o.getPercentageIdentities())
        {
            return -1;
        }
        if (this.getPercentageIdentities() < o.getPercentageIdentities())
        {
            return 1;
        }
        if (this.getPercentagePositives() > o.getPercentagePositives())
        {
            return -1;
        }
        if (this.getPercentagePositives() < o.getPercentagePositives())
        {
            return 1;
        }
        return 0;
    }
}

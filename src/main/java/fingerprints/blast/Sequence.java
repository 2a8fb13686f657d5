/*
 * Abstract base for a header plus a byte-coded sequence and its length, with equality and hashing
 * by byte content alone, so header and length are ignored.
 */
package fingerprints.blast;

import java.util.Arrays;

public abstract class Sequence
{
    String header;
    byte[] mySequence;
    public int myLength;

    public synchronized String description()
    {
        return this.header;
    }

    public synchronized int length()
    {
        return this.myLength;
    }

    public synchronized byte[] sequence()
    {
        return this.mySequence;
    }

    @Override
    public synchronized boolean equals(Object obj)
    {
        return (obj instanceof Sequence && Arrays.equals(this.mySequence, ((Sequence) obj).mySequence));
    }

    @Override
    public synchronized int hashCode()
    {
        return Arrays.hashCode(this.mySequence);
    }

    public abstract char charAt(int index);

    public synchronized String elementsToString()
    {
        final char[] c = new char[this.myLength];
        for (int i = 0; i < this.myLength; i++)
        {
            // charAt is called with 1-based positions 1 to myLength, so subclasses must index from
            // 1.
            c[i] = this.charAt(i + 1);
        }
        return new String(c);
    }
}

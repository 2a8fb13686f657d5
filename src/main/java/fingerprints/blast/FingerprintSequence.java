package fingerprints.blast;

import org.openscience.cdk.fingerprint.IBitFingerprint;

/**
 * A fingerprint as a sequence: one byte a bit, '1' where the bit is set and '0' where it is clear.
 */
public class FingerprintSequence extends Sequence
{
    public FingerprintSequence(String header, IBitFingerprint fingerprint)
    {
        this.header = header;
        this.myLength = (int) fingerprint.size();
        this.mySequence = new byte[this.myLength];
        for (int i = 0; i < this.myLength; i++)
        {
            // The bytes are the characters '1' and '0', not the values 1 and 0.
            this.mySequence[i] = (byte) (fingerprint.get(i) ? '1' : '0');
        }
    }

    @Override
    public char charAt(int index)
    {
        // One-based: charAt(1) is byte 0.
        return (char) this.mySequence[index - 1];
    }
}

/*
 * Turns a CDK molecule into a FingerprintSequence by computing the molecule's ECFP4 circular bit
 * fingerprint and pairing it with a header built from the given name. If fingerprinting throws a
 * CDK exception, the error is logged at SEVERE and null is returned, so callers must handle a null
 * result.
 */
package fingerprints.blast;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.exception.InvalidSmilesException;
import org.openscience.cdk.fingerprint.CircularFingerprinter;
import org.openscience.cdk.fingerprint.IBitFingerprint;
import org.openscience.cdk.interfaces.IAtomContainer;

public class Mol2Sequence
{
    public static FingerprintSequence convertMol2Sequence(String molName, IAtomContainer molecule)
    {
        FingerprintSequence fingerprintSequence = null;
        CircularFingerprinter fingerprinter = new CircularFingerprinter(CircularFingerprinter.CLASS_ECFP4);
        try
        {
            IBitFingerprint bitFingerprint = fingerprinter.getBitFingerprint(molecule);
            // The header is the name prefixed with "> ", e.g. "aspirin" becomes "> aspirin".
            fingerprintSequence = new FingerprintSequence("> " + molName, bitFingerprint);
        } catch (InvalidSmilesException ex)
        {
            Logger.getLogger(FingerprintDatabaseGenerator.class.getName()).log(Level.SEVERE, null, ex);
        } catch (CDKException ex)
        {
            Logger.getLogger(FingerprintDatabaseGenerator.class.getName()).log(Level.SEVERE, null, ex);
        }   
        return fingerprintSequence;
    }
}

package fingerprints.blast;

/**
 * The name that Mol2Sequence logs under.
 */
public class FingerprintDatabaseGenerator
{
}

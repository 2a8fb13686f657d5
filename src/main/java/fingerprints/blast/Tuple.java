package fingerprints.blast;

/**
 * A matching between regions in the query and subject sequences
 */
public class Tuple {
   /**
    * Stored exactly as given, with no range check against either sequence.
    */
   public int queryIndex;
   public int subjectIndex;
   
   public Tuple(int q, int s) {
      queryIndex = q;
      subjectIndex = s;
   }
   
}

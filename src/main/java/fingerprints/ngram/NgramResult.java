package fingerprints.ngram;

/**
 * One n-gram and the number of times it occurred.
 */
public class NgramResult {

    public String theWord;
    /**
     * Both fields are public and can be changed without the setter.
     */
    public int theCount;

    public NgramResult(String theWord, int theCount) {
        this.theWord = theWord;
        this.theCount = theCount;
    }

    public int getTheCount() {
        return theCount;
    }

    public void setTheCount(int theCount) {
        this.theCount = theCount;
    }
}

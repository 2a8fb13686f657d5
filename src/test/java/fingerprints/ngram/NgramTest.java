/*
 * Checks Ngram's main, n-gram splitting, the common and union counts, the similarity and the
 * printed listing. The printed helper captures standard output while a Runnable runs and returns
 * it trimmed.
 */
package fingerprints.ngram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Test;

public class NgramTest {

    private static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer.
        System.setOut(new PrintStream(buffer, true));
        try {
            run.run();
        } finally {
            // Restored in finally so that a throwing run does not leave System.out redirected for
            // later tests.
            System.setOut(out);
        }
        return buffer.toString().trim();
    }

    @Test
    public void mainPrintsRoundedPercentageOrTheCaughtError() {
        // night and nacht share %n, ht and t% of 6 + 6 grams: 3 / 12.
        assertEquals("25", printed(() -> Ngram.main(new String[]{"2", "night", "nacht"})));
        // With a single word, the test expects main to print its caught array-index error rather
        // than throw it.
        assertTrue(printed(() -> Ngram.main(new String[]{"2", "night"})).startsWith("throwing java.lang.ArrayIndexOutOfBounds"));
    }

    @Test
    public void processStringPadsSplitsOnDollarAndMergesIgnoringCase() {
        List<NgramResult> grams = Ngram.processString("ab$cd", 2);
        // The '$' splits the text into "ab" and "cd", and each part is padded with '%' before it
        // is cut into 2-grams.
        assertEquals("%a ab b% %c cd d%", words(grams));

        List<NgramResult> merged = Ngram.processString("aBab", 2);
        // The second "ab" merges into "aB", ignoring case, which keeps the first spelling and
        // raises that gram's count to 2.
        assertEquals("%a aB Ba b%", words(merged));
        assertEquals(2, merged.get(1).theCount);
    }

    @Test
    public void commonTakesLargerCountAndUnionCountsDistinctGrams() {
        List<NgramResult> three = Ngram.processString("aaa", 2);
        List<NgramResult> two = Ngram.processString("aa", 2);
        // For each shared gram the larger count is taken: %a 1, aa 2 and a% 1 sum to 4.
        assertEquals(4, Ngram.common(three, two));
        // Each list holds three distinct grams, giving 3 + 3 = 6.
        assertEquals(6, Ngram.union(three, two));
        // Identical words still give 0.5: three shared grams over a union of 3 + 3.
        assertEquals(0.5, Ngram.getSimilarity("ab", "ab", 2), 1e-9);
    }

    @Test
    public void displayResultPrintsOneLineAGram() {
        assertEquals("%a occurred 1 times\naa occurred 2 times\na% occurred 1 times",
                printed(() -> Ngram.displayResult(Ngram.processString("aaa", 2))).replace("\r", ""));
    }

    private static String words(List<NgramResult> grams) {
        StringBuilder s = new StringBuilder();
        for (NgramResult gram : grams) {
            s.append(s.length() == 0 ? "" : " ").append(gram.theWord);
        }
        return s.toString();
    }
}

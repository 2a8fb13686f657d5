/*
 * Scores how alike two strings are by their n-grams. processString splits input on "$", pads each
 * piece with n-1 "%" on both sides and tallies each length-n window, ignoring case, into
 * NgramResult entries. common sums the larger count of each shared entry, union adds the two list
 * sizes, and getSimilarity divides one by the other.
 */
package fingerprints.ngram;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Ngram {


      /**
       * Example with n=2, "ab" against "ab": each gives %a, ab, b%, so common is 3, union is 6 and
       * the result is 0.5.
       */
      public static double getSimilarity(String wordOne, String wordTwo, int n) {


        List<NgramResult> res1 = processString(wordOne, n);
        List<NgramResult> res2 = processString(wordTwo, n);

       
        int c = common(res1, res2);
        int u = union(res1, res2);
        // When both lists are empty, c and u are 0 and the double division gives NaN instead of
        // throwing.
        return (double) c / u;



    }
    
    /**
     * The list must have been built with the same n as wordTwo, or no windows can match.
     */
    public static double getSimilarity(List<NgramResult> wordOne, String wordTwo, int n) {


    
        List<NgramResult> res2 = processString(wordTwo, n);
        int c = common(wordOne, res2);
        int u = union(wordOne, res2);
        return (double) c / u;



    }
     public static double getSimilarity(List<NgramResult> wordOne, List<NgramResult> wordTwo) {


        

        int c = common(wordOne, wordTwo);
        int u = union(wordOne, wordTwo);
        return (double) c / u;



    }
    public static int common(List<NgramResult> One, List<NgramResult> Two) {
        int res = 0;


        for (NgramResult One1 : One) {
            for (NgramResult Two1 : Two) {
                // processString merges windows equal ignoring case, so each entry here meets at
                // most one entry of the other list.
                if (One1.theWord.equalsIgnoreCase(Two1.theWord)) {

                    if (One1.theCount > Two1.theCount) {

                        res += One1.theCount;
                    } else {
                        res += Two1.theCount;
                    }

                }
            }
        }



        return res;
    }

    /**
     * Counts entries, not occurrences.
     */
    public static int union(List<NgramResult> One, List<NgramResult> Two) {
        int qty = 0;
        int i;
        for (i = 0; i < One.size(); i++) {
            qty++;
        }

        for (i = 0; i < Two.size(); i++) {
            qty++;
        }
        return qty;
    }



    public static List<NgramResult> processString(String input, int n) {

        List<NgramResult> t = new ArrayList<NgramResult>();

        StringTokenizer toks = new StringTokenizer(input, "$");


        while (toks.hasMoreTokens()) {
            String c = toks.nextToken();

            String spacer = "";

            //left and right pad string
            for (int i = 0; i < n - 1; i++) {
                // A token of length L padded this way yields L+n-1 windows, so edge characters
                // open and close windows too.
                spacer += "%";
            }

            c = spacer + c + spacer;

            for (int i = 0; i < c.length(); i++) {


                if (i <= (c.length() - n)) {
                    int k;
                    // contains gives -1 when absent; a repeat raises the stored count and keeps
                    // the first spelling seen.
                    if ((k = contains(t, c.substring(i, n + i))) > -1) {

                        t.get(k).setTheCount(t.get(k).getTheCount() + 1);

                    } else {
                        t.add(new NgramResult(c.substring(i, n + i), 1));

                    }

                }
            }
        }
        return t;
    }

    private static int contains(List<NgramResult> list, String c) {


        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).theWord.equalsIgnoreCase(c)) {
                return i;

            }
        }
        return -1;
    }

    public static void displayResult(List<NgramResult> d) {


        for (NgramResult d1 : d) {
            System.out.println(d1.theWord + " occurred " + d1.theCount + " times");
        }



    }

    public static void main(String[] args) {
        try {
            // Missing or non-numeric arguments are caught below and printed.
            int n = Integer.parseInt(args[0]);            
            double similarity = Ngram.getSimilarity(args[1], args[2], n);
            System.out.println(Math.round(similarity * 100));




        } catch (Throwable t) {
            System.out.println("throwing " + t);
        }

    }
}

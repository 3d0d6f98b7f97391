package unnamed;

public final class CharSequenceUtils {

    /**
     * Converts both arguments to String first, so any CharSequence works; returns -1 when sequence
     * is not found at or after start.
     */
    public static int indexOfFrom(CharSequence reference, CharSequence sequence, int start) {
        return reference.toString().indexOf(sequence.toString(), start);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when any single character of searchChars appears in cs, not only when searchChars occurs
     * as a whole. A null searchChars gives false.
     */
    public static boolean contains(CharSequence cs, CharSequence searchChars) {
        if (searchChars == null) {
            return false;
        }
        return containsAny(cs, toCharArray(searchChars));
    }

    /**
     * With both arguments null the result is true; a null array with a non-null string gives
     * false. Once a match is found it stays true for the rest of the loop.
     */
    public static boolean equalsAny(CharSequence string, CharSequence[] searchStrings) {
        boolean result = string == null && searchStrings == null;
        if (searchStrings != null) {
            for (CharSequence searchString : searchStrings) {
                if (result || searchString.equals(string)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Counts non-overlapping matches: "aaaa" with "aa" gives 2, not 3. An empty or null argument
     * gives 0.
     */
    public static int countMatches(CharSequence str, CharSequence sub) {
        if (isEmpty(str) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int idx = 0;
        while ((idx = indexOfFrom(str, sub, idx)) != -1) {
            count++;
            // Skipping past the whole match is what keeps matches from overlapping.
            idx += sub.length();
        }
        return count;
    }

    public static char[] toCharArray(CharSequence cs) {
        if (cs instanceof String) {
            return ((String) cs).toCharArray();
        } else {
            int sz = cs.length();
            char[] array = new char[cs.length()];
            for (int i = 0; i < sz; i++) {
                array[i] = cs.charAt(i);
            }
            return array;
        }
    }

    public static boolean containsAny(CharSequence input, char[] searchChars) {
        if (isEmpty(input) || isEmpty(searchChars)) {
            return false;
        }
        int len = input.length();
        int searchLen = searchChars.length;
        // Surrogate pairs must match both halves. checkLen keeps input.charAt(i + 1) in range.
        int checkLen = len - 1;
        int searchLast = searchLen - 1;
        for (int i = 0; i < len; i++) {
            char ch = input.charAt(i);
            for (int j = 0; j < searchLen; j++) {
                if (searchChars[j] == ch) {
                    if (Character.isHighSurrogate(ch)) {
                        // A high surrogate that is the last element of searchChars has no partner
                        // to compare, so it counts as a match.
                        if (j == searchLast) {
                            return true;
                        }
                        if (i < checkLen && searchChars[j + 1] == input.charAt(i + 1)) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isEmpty(char[] arrData) {
        return arrData == null || arrData.length == 0;
    }
}

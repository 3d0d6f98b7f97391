/*
 * Plain JUnit checks, without Robolectric, of CharSequenceUtils matching, ClickThrottle's
 * rapid-click window and MinMaxRange's swap in RTL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextAndRangeRulesTest {

    @Test
    public void charSequenceMatching() {
        // any single character of the second argument counts
        assertTrue(CharSequenceUtils.contains("abc", "xc"));
        assertFalse(CharSequenceUtils.contains("abc", "xy"));
        assertFalse(CharSequenceUtils.contains("abc", null));
        // Matches do not overlap, so "aa" fits twice in "aaaa", and an empty pattern counts zero.
        assertEquals(2, CharSequenceUtils.countMatches("aaaa", "aa"));
        assertEquals(0, CharSequenceUtils.countMatches("aaaa", ""));
        assertTrue(CharSequenceUtils.equalsAny(null, null));
        assertTrue(CharSequenceUtils.equalsAny("b", new CharSequence[]{"a", "b", "c"}));
        assertFalse(CharSequenceUtils.equalsAny("b", null));
        // a surrogate pair matches only with both halves
        assertFalse(CharSequenceUtils.containsAny("\uD83D\uDE00", new char[]{'\uD83D', '\uDE01'}));
        assertTrue(CharSequenceUtils.containsAny("\uD83D\uDE00", new char[]{'\uD83D', '\uDE00'}));
    }

    @Test
    public void throttleWindow() throws InterruptedException {
        // ClickThrottle keeps state across calls. The first wait puts any earlier click out of its
        // window, and two calls in a row show that the second counts as rapid.
        Thread.sleep(250);
        assertFalse(ClickThrottle.isRapidClick());
        assertTrue(ClickThrottle.isRapidClick());
        Thread.sleep(250);
        assertFalse(ClickThrottle.isRapidClick());
    }

    @Test
    public void rangeSwapsInRtl() {
        MinMaxRange range = new MinMaxRange();
        range.setDefaultRange(0, 100);
        // Integer.MIN_VALUE marks the raw end as unset.
        range.setRawRange(10, Integer.MIN_VALUE);
        range.setRtl(true);
        // the unset raw end falls back to the default start
        assertEquals(0, range.getStart());
        assertEquals(10, range.getEnd());
        // getBegin and getFinish keep the raw order, while start and end swap in RTL.
        assertEquals(10, range.getBegin());
        assertEquals(0, range.getFinish());
        range.setRawRange(10, 50);
        assertEquals(50, range.getStart());
        assertEquals(10, range.getEnd());
        range.setDefaultRange(5, 95);
        range.setRtl(false);
        // After new defaults and a switch back to LTR, the getters give 5 and 95, not the raw 10
        // and 50.
        assertEquals(5, range.getStart());
        assertEquals(95, range.getEnd());
    }
}

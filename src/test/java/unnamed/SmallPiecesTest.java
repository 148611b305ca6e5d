/*
 * Unit checks for three small classes. The first is MultimapBase's value lookup, removal and
 * equality over a map of lists. The second is NeverRetryCall, which runs a TaskCallback once and
 * passes the thrown exception to onFailure. The third is SuspendContinuation.resumeWith, which
 * re-enters its function with the result stored and the top bit of label set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SmallPiecesTest {
    /**
     * asMap and createAsMap return the same mutable HashMap, so removals through the multimap show
     * in later checks. The values are copied into an ArrayList because the list from Arrays.asList
     * cannot shrink.
     */
    private static MultimapBase multimap(String key, String... values) {
        Map map = new HashMap();
        map.put(key, new ArrayList(Arrays.asList(values)));
        return new MultimapBase() {
            public Map asMap() { return map; }
            public Map createAsMap() { return map; }
        };
    }

    @Test
    public void multimapFindsRemovesAndCompares() {
        MultimapBase m = multimap("k", "a", "b");
        assertTrue(m.containsValue("b"));
        // Removing from an absent key returns false; removing a present key-value pair returns
        // true and takes the value out of the list.
        assertFalse(m.remove("x", "a"));
        assertTrue(m.remove("k", "b"));
        assertFalse(m.containsValue("b"));
        // Equality compares contents: after "b" is removed, m equals a fresh multimap holding k ->
        // [a] and differs from k -> [b].
        assertEquals(multimap("k", "a"), m);
        assertNotEquals(multimap("k", "b"), m);
    }

    @Test
    public void neverRetryCallReportsTheFailureAfterOneTry() {
        // Single-element arrays let the anonymous callback update counters, since captured locals
        // must be effectively final.
        int[] tries = {0};
        Throwable[] reported = {null};
        Exception failure = new Exception("down");
        new NeverRetryCall(new TaskCallback() {
            public void call() throws Exception { tries[0]++; throw failure; }
            public void onFailure(Throwable t) { reported[0] = t; }
        }).run();
        // Exactly one try, and onFailure receives the very exception thrown, not a wrapper.
        assertEquals(1, tries[0]);
        assertSame(failure, reported[0]);
    }

    @Test
    public void resumedContinuationReentersItsOwnerWithTheFlag() {
        Object[] seen = new Object[2];
        // The function is handed the continuation itself and casts it to read the label and result
        // that resumeWith set.
        SuspendContinuation c = new SuspendContinuation(k -> {
            SuspendContinuation s = (SuspendContinuation) k;
            // Integer.MIN_VALUE is the sign bit alone, so this tests whether the top bit of label
            // is set.
            seen[0] = (s.label & Integer.MIN_VALUE) != 0;
            seen[1] = s.result;
            return ContinuationBase.SUSPENDED;
        }, null);
        c.resumeWith("value");
        assertEquals(true, seen[0]);
        assertEquals("value", seen[1]);
    }
}

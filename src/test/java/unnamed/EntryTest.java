/*
 * Checks that LinkedEntry equality depends on both key and value, that its hash matches
 * AbstractMap.SimpleEntry's Map.Entry hash (key hash XOR value hash), and that setValue throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.AbstractMap;

import org.junit.Test;

public class EntryTest {
    @Test
    public void entryComparesKeyAndValueAndRefusesChanges() {
        LinkedEntry entry = new LinkedEntry("k", "v");
        assertEquals(entry, new LinkedEntry("k", "v"));
        assertNotEquals(entry, new LinkedEntry("k", "w"));
        assertEquals(new AbstractMap.SimpleEntry<>("k", "v").hashCode(), entry.hashCode());
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue("w"));
    }
}

package unnamed;

import java.util.Map;

// A multimap: each key maps to a collection of values.
public interface Multimap {
    // The map view: each key to its collection of values
    Map asMap();

    boolean remove(Object key, Object value);
}

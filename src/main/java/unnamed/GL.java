package unnamed;

import java.util.Map;

// A multimap: each key maps to a collection of values.
public interface GL {
    // The map view: each key to its collection of values
    Map b();

    boolean remove(Object key, Object value);
}

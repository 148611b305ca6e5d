package unnamed;

import java.util.Map;

/**
 * Key/value entry linked to neighbours through g and h. Key and value must be non-null, because
 * equals and hashCode call methods on both.
 */
public final class sX implements Map.Entry {
    public sX g;
    public sX h;
    public final Object c;
    public final Object f;

    public sX(Object key, Object value) {
        this.c = key;
        this.f = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof sX)) {
            return false;
        }
        sX entry = (sX) obj;
        if (!this.c.equals(entry.c) || !this.f.equals(entry.f)) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.c;
    }

    @Override
    public final Object getValue() {
        return this.f;
    }

    @Override
    public final int hashCode() {
        // Follows the Map.Entry rule: key hash XOR value hash.
        return this.c.hashCode() ^ this.f.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        // Entries are read-only; replacing a value must go through the owner.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.c + "=" + this.f;
    }
}

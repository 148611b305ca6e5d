/*
 * Holds a key-value pair exposed as a Map.Entry that cannot be changed, because setValue always
 * throws. Equality only accepts another LinkedEntry with equal key and value, and toString prints
 * key=value.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public LinkedEntry g;
    public LinkedEntry h;
    public final Object key;
    public final Object value;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) obj;
        // A null key or value throws NullPointerException here and in hashCode, so entries that
        // are compared or hashed need both set.
        if (!this.key.equals(entry.key) || !this.value.equals(entry.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR makes an entry whose key and value hash alike, such as "a"="a", hash to 0.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}

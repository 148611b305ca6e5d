package unnamed;

// A pool of reusable object arrays, holding at most the given number.
public class ArrayPool extends androidx.core.util.Pools.SimplePool<Object[]> {
    public ArrayPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}

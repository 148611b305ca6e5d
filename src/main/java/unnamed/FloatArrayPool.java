package unnamed;

// A pool of reusable float arrays, holding at most the given number.
public class FloatArrayPool extends androidx.core.util.Pools.SimplePool<float[]> {
    public FloatArrayPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}

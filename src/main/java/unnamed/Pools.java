/*
 * Holds two shared static pools, each built with the argument 2.
 */
package unnamed;

public abstract class Pools {
    public static final ArrayPool firstPool = new ArrayPool(2);
    public static final FloatArrayPool secondPool = new FloatArrayPool(2);
}

/*
 * Animator value evaluator with two modes picked by kind: linear morphing between two compatible
 * path segment arrays, or float interpolation through an evaluator held in cache. In path mode the
 * output array is reused across frames, so callers get the same object each time.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class PathOrFloatEvaluator implements TypeEvaluator {
    public Object cache;
    public final int kind;

    public PathOrFloatEvaluator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // kind 0 morphs path data; any other kind clamps small float values to zero
        switch (kind) {
            case 0: {
                PathSegment[] start = (PathSegment[]) startValue;
                PathSegment[] end = (PathSegment[]) endValue;
                if (!PathUtils.canInterpolate(start, end)) {
                    throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
                }
                // The cached output is replaced with a deep copy of start only when its shape no
                // longer matches, so later frames write into it without allocating.
                if (!PathUtils.canInterpolate((PathSegment[]) this.cache, start)) {
                    this.cache = PathUtils.deepCopy(start);
                }
                for (int i = 0; i < start.length; i++) {
                    PathSegment target = ((PathSegment[]) this.cache)[i];
                    PathSegment s = start[i];
                    PathSegment e = end[i];
                    target.type = s.type;
                    for (int j = 0; j < s.points.length; j++) {
                        float sv = s.points[j];
                        float ev = e.points[j];
                        // Linear blend: at fraction 0.25 with start 10 and end 30, 0.25*30 +
                        // 10*0.75 = 15.
                        target.points[j] = ((fraction * ev) + (sv * (1.0f - fraction)));
                    }
                }
                return (PathSegment[]) this.cache;
            }
            default: {
                // cache must already hold a FloatEvaluator here; a result of 0.05 returns 0, as
                // does any negative result.
                float v = ((FloatEvaluator) this.cache).evaluate(fraction, (Float) startValue, (Float) endValue).floatValue();
                return v < 0.1f ? 0.0f : v;
            }
        }
    }
}

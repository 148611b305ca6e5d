/*
 * Scales a rectangle's height by a fixed fraction, so a fraction of 0.5 gives a length of 100 for
 * a rect 200 pixels tall. Equality and hashing both depend only on that fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class HeightFraction implements RectLength {
    public final float fraction;

    public HeightFraction(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public final float lengthOf(RectF rect) {
        // RectF.height() is bottom minus top, so an inverted rect yields a negative length.
        return this.fraction * rect.height();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeightFraction)) {
            return false;
        }
        if (this.fraction != ((HeightFraction) obj).fraction) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.fraction)});
    }
}

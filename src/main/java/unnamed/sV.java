package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Gives a length as a fixed fraction of a rect's height. For example, 0.25 on a 40-high rect gives
 * 10.
 */
public final class sV implements Xh {
    public final float a;

    public sV(float fraction) {
        this.a = fraction;
    }

    @Override
    public final float a(RectF rect) {
        float fraction = this.a;
        float height = rect.height();
        return fraction * height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof sV)) {
            return false;
        }
        if (this.a != ((sV) obj).a) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.a)});
    }
}

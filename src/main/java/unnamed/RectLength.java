package unnamed;

import android.graphics.RectF;

// A length worked out from a rect.
public interface RectLength {
    float lengthOf(RectF rect);
}

/*
 * Checks that DescendantMatrixUtils.transformMatrix fills a matrix that maps a nested child's
 * local coordinates into the coordinator's, taking each ancestor's position and scroll offset into
 * account.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.graphics.Matrix;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescendantMatrixUtilsTest {
    @Test
    public void matrixMapsNestedScrolledChildIntoCoordinator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout child = new FrameLayout(activity);
        parent.addView(child);
        coordinator.addView(parent);
        // The parent sits at (10, 20) in the coordinator, the child at (5, 7) inside the parent,
        // and the parent is scrolled by (3, 4).
        parent.layout(10, 20, 110, 220);
        child.layout(5, 7, 55, 57);
        parent.scrollTo(3, 4);

        Matrix matrix = new Matrix();
        DescendantMatrixUtils.transformMatrix(coordinator, child, matrix);
        float[] origin = {0, 0};
        matrix.mapPoints(origin);
        // The child's origin lands at parent left minus scroll plus child left: x = 10 - 3 + 5 =
        // 12 and y = 20 - 4 + 7 = 23.
        assertArrayEquals(new float[] {10 - 3 + 5, 20 - 4 + 7}, origin, 0.001f);
    }
}

/*
 * Unit tests for PathOrFloatEvaluator in its path kind and float kind, HeightFraction,
 * VisibilitySetter and ScrollSyncListener, each exercised through its public behaviour.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.animation.FloatEvaluator;
import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationAndViewsTest {
    /**
     * Builds a two-segment path: an M to the first two numbers, then a segment of type second to
     * the next two.
     */
    private static PathSegment[] path(char second, float... points) {
        return new PathSegment[] {new PathSegment('M', new float[] {points[0], points[1]}), new PathSegment(second, new float[] {points[2], points[3]})};
    }

    @Test
    public void pathKindMorphsCompatibleDataOnly() {
        PathOrFloatEvaluator e = new PathOrFloatEvaluator(0);
        // At a fraction of 0.25, (0,0) to (4,8) gives (1,2), and (8,4) to (0,8) gives (8-2, 4+1) =
        // (6,5).
        PathSegment[] out = (PathSegment[]) e.evaluate(0.25f, path('L', 0, 0, 8, 4), path('L', 4, 8, 0, 8));
        assertArrayEquals(new float[] {1, 2}, out[0].points, 0);
        assertArrayEquals(new float[] {6, 5}, out[1].points, 0);
        // The evaluator hands back the same array on later calls, so out now holds the values for
        // 0.5.
        assertSame(out, e.evaluate(0.5f, path('L', 0, 0, 8, 4), path('L', 4, 8, 0, 8)));
        // An L segment cannot morph into a C segment, so the call throws.
        assertThrows(IllegalArgumentException.class, () -> e.evaluate(0.25f, path('L', 0, 0, 8, 4), path('C', 4, 8, 0, 8)));
    }

    @Test
    public void floatKindSnapsSmallValuesAndSizeFollowsHeight() {
        PathOrFloatEvaluator e = new PathOrFloatEvaluator(1);
        e.cache = new FloatEvaluator();
        // With the cache set to a FloatEvaluator, a result of 0.05 snaps to 0, while 0.5 is
        // returned unchanged.
        assertEquals(0f, (Float) e.evaluate(0.05f, 0f, 1f), 0);
        assertEquals(0.5f, (Float) e.evaluate(0.5f, 0f, 1f), 0);
        // The rect is 40 high (5 to 45), and a quarter of 40 is 10; its width of 30 would have
        // given 7.5.
        assertEquals(10f, new HeightFraction(0.25f).lengthOf(new RectF(0, 5, 30, 45)), 0);
    }

    @Test
    public void visibilitySetterHidesAndShows() {
        ViewHost host = new ViewHost();
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        host.view = view;
        // Argument 1 makes the view INVISIBLE and argument 0 makes it VISIBLE.
        new VisibilitySetter(host, 1).run();
        assertEquals(View.INVISIBLE, view.getVisibility());
        new VisibilitySetter(host, 0).run();
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void scrollListenerMovesTheHeaderWithTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        View header = new View(activity);
        View content = new View(activity);
        content.setMinimumHeight(60);
        // The 60-px content view becomes the list's header, while header is a separate view that
        // the listener moves.
        list.addHeaderView(content);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, java.util.Collections.nCopies(40, "row")));
        list.setOnScrollListener(new ScrollSyncListener(header, content));
        header.layout(0, 0, 100, 60);
        // Measuring and laying out the list creates its rows, so scrollListBy actually scrolls.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        list.scrollListBy(25);
        // A scroll of 25 px moves the header up by the same amount, then stops at -60, the
        // header's height, once the list scrolls past it.
        assertEquals(-25f, header.getTranslationY(), 0);
        list.scrollListBy(500);
        assertEquals(-60f, header.getTranslationY(), 0);
    }
}

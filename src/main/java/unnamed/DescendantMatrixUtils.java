/*
 * Builds in a caller's matrix the transform that maps a view's own coordinates to the
 * coordinator's. It recurses up to the ancestor just below the coordinator, then pre-applies each
 * level's scroll, position and view matrix on the way back down. The matrix is not reset first, so
 * whatever it already holds ends up applied last.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrixUtils {
  public static final ThreadLocal threadLocalMatrix = new ThreadLocal<>();
  
  public static final ThreadLocal threadLocalRect = new ThreadLocal<>();
  
  public static void transformMatrix(CoordinatorLayout coordinator, View view, Matrix matrix) {
    ViewParent viewParent = view.getParent();
    if (viewParent instanceof View && viewParent != coordinator) {
      transformMatrix(coordinator, (View)viewParent, matrix);
      // Subtracting the parent's scroll lets content scrolled out of view still map to its
      // on-screen place.
      matrix.preTranslate(-((View)viewParent).getScrollX(), -((View)viewParent).getScrollY());
    } 
    matrix.preTranslate(view.getLeft(), view.getTop());
    if (!view.getMatrix().isIdentity())
      matrix.preConcat(view.getMatrix()); 
  }
}

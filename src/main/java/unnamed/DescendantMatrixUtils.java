package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrixUtils {
  public static final ThreadLocal threadLocalMatrix = new ThreadLocal<>();
  
  public static final ThreadLocal threadLocalRect = new ThreadLocal<>();
  
  public static void transformMatrix(CoordinatorLayout paramCoordinatorLayout, View paramView, Matrix paramMatrix) {
    ViewParent viewParent = paramView.getParent();
    if (viewParent instanceof View && viewParent != paramCoordinatorLayout) {
      transformMatrix(paramCoordinatorLayout, (View)viewParent, paramMatrix);
      paramMatrix.preTranslate(-((View)viewParent).getScrollX(), -((View)viewParent).getScrollY());
    } 
    paramMatrix.preTranslate(paramView.getLeft(), paramView.getTop());
    if (!paramView.getMatrix().isIdentity())
      paramMatrix.preConcat(paramView.getMatrix()); 
  }
}

/*
 * Helpers for arrays of path segments: canInterpolate checks that two paths have matching shapes,
 * and deepCopy duplicates a path so the copy's points can change without touching the source.
 */
package unnamed;

public final class PathUtils {
    // Same number of segments, each with the same type and number of points
    public static boolean canInterpolate(PathSegment[] from, PathSegment[] to) {
        if (from == null || to == null || from.length != to.length) {
            return false;
        }
        for (int i = 0; i < from.length; i++) {
            if (from[i].type != to[i].type || from[i].points.length != to[i].points.length) {
                return false;
            }
        }
        return true;
    }

    public static PathSegment[] deepCopy(PathSegment[] source) {
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            // Cloning each points array is what keeps edits to the copy away from the source.
            copy[i] = new PathSegment(source[i].type, source[i].points.clone());
        }
        return copy;
    }
}

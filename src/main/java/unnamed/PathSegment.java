package unnamed;

// One command of path data: its type letter and its points.
public final class PathSegment {
    public char type;
    public float[] points;

    public PathSegment(char type, float[] points) {
        this.type = type;
        this.points = points;
    }
}

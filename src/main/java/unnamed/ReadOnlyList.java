package unnamed;

// Marks a list that can't be changed.
public interface ReadOnlyList {
}

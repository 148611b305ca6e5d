package unnamed;

// Holds the view a runnable works on.
public class ViewHost {
    public Object view;
}

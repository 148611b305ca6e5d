package unnamed;

import java.util.AbstractList;

// A list built on get and size; changes are refused (UnsupportedOperationException).
public abstract class BaseList extends AbstractList {
}

package unnamed;

import android.content.res.Resources;

public abstract class BaseResources extends Resources {
    protected BaseResources() {
        // The superclass is built from a single null argument.
        super(null);
    }
}

/*
 * Lazily creates one process-wide provider whose Volley request queue is built from the
 * application context, so it does not hold an activity; callers queue requests through
 * addToRequestQueue, and databaseAccessor is one shared accessor created when the class loads.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Holds the app's one Volley request queue, and (databaseAccessor) its VPN database. */
public final class VpnDatabaseProvider {
    public static final VpnDatabaseAccessor databaseAccessor = new VpnDatabaseAccessor();
    private static VpnDatabaseProvider instance;
    private final RequestQueue requestQueue;

    private VpnDatabaseProvider(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so racing first calls build one queue; the contexts of later calls are ignored.
     */
    public static synchronized VpnDatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new VpnDatabaseProvider(context);
        }
        return instance;
    }

    public void addToRequestQueue(Request request) {
        requestQueue.add(request);
    }
}

/*
 * Reports whether the device should count as using a VPN. It first checks the active network's
 * transports, then probes for installed packages by name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class SecurityChecker {
    /** When enabled: true if the active network runs through a VPN or any blocked package is installed. */
    public static boolean isVpnDetected(Context context, boolean enabled, String[] blockedPackages) {
        if (!enabled) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkCapabilities can return null, e.g. when there is no active network; then only
        // the package list decides.
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : blockedPackages) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so reaching
                // the return means the package is installed.
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}

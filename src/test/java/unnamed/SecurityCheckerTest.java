/*
 * Checks SecurityChecker.isVpnDetected, whose boolean argument turns detection on. With detection
 * on, it reports true when a package from the given list is installed or when the active network
 * has the VPN transport. With detection off, an installed listed package is not reported.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SecurityCheckerTest {
    @Test
    public void installedBlockedPackageOrVpnTransportIsDetectedOnlyWhenEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        String[] blocked = {"org.example.vpnapp"};
        String[] other = {"org.example.other"};
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.vpnapp";
        // The shadow package manager makes the listed package appear installed to lookups.
        shadowOf(context.getPackageManager()).installPackage(info);
        // The installed package is not in this list, so nothing is detected.
        assertFalse(SecurityChecker.isVpnDetected(context, true, other));
        assertTrue(SecurityChecker.isVpnDetected(context, true, blocked));
        assertFalse(SecurityChecker.isVpnDetected(context, false, blocked));

        // Second half: no listed package is installed, but VPN transport is added to the active
        // network's capabilities.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // VPN transport alone is enough, even with a list that names nothing installed.
        assertTrue(SecurityChecker.isVpnDetected(context, true, other));
    }
}

/*
 * Reports a failed Volley request on the season screen as toasts, starting with the raw error text
 * and then one localized message chosen from the error's type or its cause. The checks run in a
 * fixed order and the first match wins: no connection, other connection failures, malformed URL,
 * parse failures, out of memory, auth failure, server error, and finally unknown versus timeout.
 * Any exception thrown while classifying or showing is caught and reported as two further toasts.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SeasonActivity;
import com.britevio.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class SeasonErrorListener implements Response.ErrorListener {
    public SeasonErrorListener(SeasonActivity activity) {
        this.activity = activity;
    }

    public final SeasonActivity activity;

    @Override
    public final void onErrorResponse(VolleyError newError) {
        SeasonActivity mainActivity = activity;
        try {
            // The error's toString, prefixed with the literal "tt", is shown before the
            // categorised message, so each failure produces two toasts.
            Toast.makeText(mainActivity, "tt" + newError, Toast.LENGTH_SHORT).show();
            if (newError instanceof NoConnectionError) {
                // A NoConnectionError is split by live network state: a connected or connecting
                // network blames the server, while a missing ConnectivityManager or no active
                // network blames the device.
                ConnectivityManager cm = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                }
            } else if (newError instanceof NetworkError || newError.getCause() instanceof ConnectException || newError.getCause() != null && newError.getCause().getMessage() != null && newError.getCause().getMessage().contains("connection")) {
                // Also reached for any cause whose message contains lowercase "connection"; the
                // match is case sensitive, so "Connection timed out" skips it and falls to the
                // timeout checks.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
            } else if (newError.getCause() instanceof MalformedURLException) {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
            } else if (newError instanceof ParseError || newError.getCause() instanceof IllegalStateException || newError.getCause() instanceof JSONException || newError.getCause() instanceof XmlPullParserException) {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
            } else if (newError.getCause() instanceof OutOfMemoryError) {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
            } else if (newError instanceof AuthFailureError) {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
            } else if ((newError instanceof ServerError) || (newError.getCause() instanceof ServerError)) {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();
            } else if (!(newError instanceof TimeoutError) && !(newError.getCause() instanceof SocketTimeoutException) && !(newError.getCause() instanceof ConnectTimeoutException) && !(newError.getCause() instanceof SocketException) && (newError.getCause() == null || newError.getCause().getMessage() == null || !newError.getCause().getMessage().contains("Connection timed out"))) {
                // Reached only when no timeout sign is present, and a cause with a null message
                // passes that test.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
            } else {
                // Any SocketException cause lands here unless it was a ConnectException matched
                // earlier.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // The exception text is shown first, then a generic message.
            Toast.makeText(mainActivity, "" + e, Toast.LENGTH_SHORT).show();
            Toast.makeText(mainActivity, mainActivity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
        }
    }
}

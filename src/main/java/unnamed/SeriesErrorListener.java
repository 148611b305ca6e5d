/*
 * Handles a failed Volley request on the series category screen in two steps. First it ends the
 * loading state: it hides the spinner, gives the activity's current category list to the adapter
 * and toggles the empty view. Then it maps the error's type or cause to one localized toast. The
 * checks run in a fixed order and the first match wins, ending with a split between unknown errors
 * and timeouts.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.britevio.player.Activities.SeriesCategoryActivity;
import com.britevio.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class SeriesErrorListener implements Response.ErrorListener {
    public SeriesErrorListener(SeriesCategoryActivity activity) {
        this.activity = activity;
    }

    public final SeriesCategoryActivity activity;

    @Override
    public final void onErrorResponse(VolleyError vE) {
        SeriesCategoryActivity seriesActivity = activity;
        seriesActivity.loadingView.setVisibility(View.GONE);
        SeriesCategoryAdapter adapter = seriesActivity.adapter;
        ArrayList list = seriesActivity.categoryList;
        // The same list object becomes both the adapter's static full list and its shown items, so
        // both hold whatever the activity had loaded before the failure, possibly nothing.
        SeriesCategoryAdapter.fullList = list;
        adapter.items = list;
        // Loading is cleared before notifyDataSetChanged so the redraw sees the final state.
        adapter.loading = false;
        adapter.notifyDataSetChanged();
        // The empty view shows only when no categories were loaded, so earlier data stays visible
        // after a failure.
        if (!seriesActivity.categoryList.isEmpty()) {
            seriesActivity.emptyView.setVisibility(View.GONE);
        } else {
            seriesActivity.emptyView.setVisibility(View.VISIBLE);
        }
        try {
            if (vE instanceof NoConnectionError) {
                // A missing ConnectivityManager or active network counts as the device being
                // offline; a connected or connecting network blames the server instead.
                ConnectivityManager cm = (ConnectivityManager) seriesActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_server_offline), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                }
            } else if (vE instanceof NetworkError || vE.getCause() instanceof ConnectException || vE.getCause() != null && vE.getCause().getMessage() != null && vE.getCause().getMessage().contains("connection")) {
                // The lowercase "connection" match is case sensitive, so a "Connection timed out"
                // message skips it and reaches the timeout branch.
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
            } else if (vE.getCause() instanceof MalformedURLException) {
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_bad_request), Toast.LENGTH_SHORT).show();
            } else if (vE instanceof ParseError || vE.getCause() instanceof IllegalStateException || vE.getCause() instanceof JSONException || vE.getCause() instanceof XmlPullParserException) {
                // Any IllegalStateException cause is treated as a parse failure, whatever raised
                // it.
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_parse_error), Toast.LENGTH_SHORT).show();
            } else if (vE.getCause() instanceof OutOfMemoryError) {
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_out_of_memory), Toast.LENGTH_SHORT).show();
            } else if (vE instanceof AuthFailureError) {
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_auth_failed), Toast.LENGTH_SHORT).show();
            } else if ((vE instanceof ServerError) || (vE.getCause() instanceof ServerError)) {
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_not_responding), Toast.LENGTH_SHORT).show();
            } else if (!(vE instanceof TimeoutError) && !(vE.getCause() instanceof SocketTimeoutException) && !(vE.getCause() instanceof ConnectTimeoutException) && !(vE.getCause() instanceof SocketException) && (vE.getCause() == null || vE.getCause().getMessage() == null || !vE.getCause().getMessage().contains("Connection timed out"))) {
                // Only errors with none of the timeout signs get the unknown message, including a
                // cause with a null message.
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_unknown), Toast.LENGTH_SHORT).show();
            } else {
                // A SocketException cause counts as a timeout here unless it was a
                // ConnectException matched earlier.
                Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_timeout), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while classifying or showing falls back to a single generic toast.
            Toast.makeText(seriesActivity, seriesActivity.getString(R.string.error_network_generic), Toast.LENGTH_SHORT).show();
        }
    }
}

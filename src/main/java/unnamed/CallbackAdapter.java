/*
 * Routes many unrelated library and app callbacks through one class. Each instance holds an
 * integer selector and a target object, and each callback casts the target to the type its branch
 * needs, then forwards to it or does the work inline. Methods with several behaviours switch on
 * the selector, and their default branch covers every value not listed; single-behaviour methods
 * ignore the selector. The work covers gzip JSON POSTs, SQLite maintenance of event and
 * dropped-event tables, and UI handling of picked VPN files, network errors and splash retries.
 * Execute case 23 creates a selector-17 instance so that apply's default branch records drop
 * counts before the rows are deleted.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.ext.av1.Gav1Decoder;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.video.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.britevio.player.Activities.AccountInfoActivity;
import com.britevio.player.Activities.AllUsersListActivity;
import com.britevio.player.Activities.EpgSourcesActivity;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.CustomPlayerUI.CustomStyledPlayerView;
import com.britevio.player.PlayerVlcSky.CustomStyledPlayerViewSky;
import com.britevio.player.R;
import com.britevio.player.vpnFiles.ServerFile;
import com.britevio.player.vpnFiles.VpnActivity;
import com.britevio.player.vpnFiles.WgProfile;
import com.britevio.player.vpnFiles.WireGuardActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared callback implementation; {@code type} selects which behaviour a given instance performs.
 */
public final class CallbackAdapter implements Response.ErrorListener, TaskContinuation, Deferred.DeferredHandler,
        AspectRatioFrameLayout.AspectRatioListener, RequirementsWatcher.Listener, TaskFailureListener, CommitContentListener,
        BinarySearchSeeker.SeekTimestampConverter, RequestFunction, OutputBuffer.Owner, CacheWriter.ProgressListener,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory, MappingFunction, GuardedWork, TaskSuccessContinuation,
        VideoFrameReleaseHelper.DisplayHelper.Listener, ActivityResultHandler
{
    /**
     * Fixed at construction. Only values tested in a method's switch (such as 0, 1, 5, 9, 10, 12,
     * 13, 18, 21 to 23 and 26) pick a named branch; any other value falls into that method's
     * default branch.
     */
    public final int type;
    /**
     * The object each callback acts on. Its runtime type must match the cast in the selected
     * branch, for example SqlEventStore for selector 23 or AllUsersListActivity for selector 1, or
     * the cast throws ClassCastException.
     */
    public final Object target;
    
    /**
     * Stores both values without validation, so a wrong selector and target pairing shows up only
     * when a callback runs.
     */
    public CallbackAdapter(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Sends one payload as a POST and maps the outcome to an HttpResponse of status, optional
     * redirect URL and server-requested wait. Failures while opening the stream or encoding become
     * synthetic 500 or 400 responses rather than exceptions. An IOException thrown while reading
     * the status or body after the upload still propagates.
     */
    public HttpResponse sendRequest(final Object o) throws IOException {
        final CctRequest cctRequest = (CctRequest)o;
        final CctConfig cctConfig = (CctConfig)this.target;
        final URL url = cctRequest.url;
        if (Log.isLoggable(CctLog.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url);
        }
        final HttpURLConnection httpURLConnection = (HttpURLConnection)cctRequest.url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the config
        // held as target.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctConfig.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so a 301, 302 or 307 and its Location can be
        // handed back to the caller.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        // The request declares a gzip body because the payload is compressed below.
        // Accept-Encoding allows a gzip reply, which is unpacked only when the response says so.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        final String apiKey = cctRequest.apiKey;
        // The API key header is added only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // connection stream closes and before the status code is requested.
        try (final OutputStream outputStream = httpURLConnection.getOutputStream();
             final OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            cctConfig.encoder.encode(cctRequest.payload, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        }
        catch (final ConnectException | UnknownHostException ex) {
            // ConnectException and UnknownHostException are IOException subclasses, so this clause
            // must come before the broader one. Connection failures map to 500; every other
            // encoding or write failure maps to 400.
            CctLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
            return new HttpResponse(500, null, 0L);
        }
        catch (final EncodingException | IOException ex) {
            CctLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
            return new HttpResponse(400, null, 0L);
        }
        // This call sits outside the try, so an IOException here reaches the caller instead of
        // becoming a synthetic status.
        final int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(CctLog.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode);
        }
        CctLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        CctLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Example: a 307 whose Location header names another URL yields HttpResponse(307, that
        // URL, 0), and the body is not read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 status, for example 404 or 503, returns with no URL and a wait of 0
        // without reading the body.
        if (responseCode != 200) {
            return new HttpResponse(responseCode, null, 0L);
        }
        // The body is decompressed only when Content-Encoding is exactly "gzip"; otherwise the raw
        // stream is parsed. Only the parsed waitMillis is kept, as the response's third field.
        try (final InputStream inputStream = httpURLConnection.getInputStream();
             final InputStream gzipInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            return new HttpResponse(responseCode, null, TransportResponse.parse(new BufferedReader(new InputStreamReader(gzipInputStream))).waitMillis);
        }
    }
    
    /**
     * Three mapping behaviours keyed on the selector. The default branch is the one execute case
     * 23 reaches through its selector-17 instance.
     */
    @Override
    public final Object apply(final Object o) {
        switch (this.type) {
            case 9: {
                return EventGDTLogger.a((EventGDTLogger)this.target, (SessionEvent)o);
            }
            case 12: {
                return ((FragmentedMp4Extractor)this.target).modifyTrack((Track)o);
            }
            default: {
                // Each row is expected as (COUNT(*), transport_name) from the GROUP BY query in
                // execute case 23. Each row is passed to recordDroppedEvent with reason
                // MESSAGE_TOO_OLD; for example, row (5, "t1") passes 5 and "t1". Returns null
                // because only the side effect matters.
                final Cursor cursor = (Cursor)o;
                final SqlEventStore store = (SqlEventStore)this.target;
                while (cursor.moveToNext()) {
                    store.recordDroppedEvent(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            }
        }
    }
    
    /**
     * Converts content that an input method commits into a ContentInfoCompat and offers it to the
     * edit text target's receive-content path. Returns true only when the view leaves nothing
     * unconsumed.
     */
    public final boolean commitContent(final ImeContentInfo contentInfo, final int flags, Bundle bundle) {
        final int sdkInt = Build.VERSION.SDK_INT;
        // A read permission is requested only on API 25 and later, and only when the grant-read
        // flag is set. If the request throws, the content is rejected with false.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.impl.requestPermission();
            }
            catch (final Exception thrown) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", thrown);
                return false;
            }
            // The platform content info goes into the extras so receivers can reach it. The extras
            // are a new bundle or a copy of the caller's, so the caller's bundle is not modified.
            final Parcelable parcelable = (Parcelable)contentInfo.impl.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            }
            else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        final ImeContentInfoImpl impl = contentInfo.impl;
        // The clip holds a single item built from the content URI and is labelled with the
        // content's description.
        final ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoBuilder builder;
        // API 31 and later use the platform-backed builder; older levels fill the compat builder's
        // clip and source fields directly. Both mark the source as an input method.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentInfoBuilderApi31(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        }
        else {
            final ContentInfoBuilderBase legacyBuilder = new ContentInfoBuilderBase();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = ContentInfoCompat.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part left unconsumed, so null means the view took
        // everything and counts as success.
        return ViewContentSupport.performReceiveContent((AppCompatEditText)this.target, builder.build()) == null;
    }
    
    /**
     * Runs database work keyed on the selector. Each branch uses one transaction that commits only
     * once setTransactionSuccessful is reached, so an exception rolls the work back.
     */
    @Override
    public final Object execute() {
        switch (this.type) {
            case 21: {
                // Clears every dropped-event counter and stamps the current clock time as the last
                // metrics upload in one transaction, so the reset and the timestamp commit
                // together or not at all.
                final SqlEventStore store = ((StoreOwner)target).store;
                final SQLiteDatabase t3 = store.getDatabase();
                t3.beginTransaction();
                try {
                    t3.compileStatement("DELETE FROM log_event_dropped").execute();
                    t3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    t3.setTransactionSuccessful();
                }
                finally {
                    t3.endTransaction();
                }
                return null;
            }
            case 22: {
                final SqlEventStore store = (SqlEventStore)target;
                // The builder starts with an empty source list and empty namespace. StoreCallback
                // receives the map, the builder and the cursor over dropped rows, and its result
                // is returned as the metrics.
                final MetricsBuilder metricsBuilder = new MetricsBuilder(4, false);
                metricsBuilder.timeWindow = null;
                metricsBuilder.sourceList = new ArrayList<>();
                metricsBuilder.globalState = null;
                metricsBuilder.namespace = "";
                final HashMap droppedBySource = new HashMap<>();
                final SQLiteDatabase t2 = store.getDatabase();
                t2.beginTransaction();
                HealthMetrics metrics;
                try {
                    metrics = (HealthMetrics)SqlEventStore.tryWithCursor(t2.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new StoreCallback(store, droppedBySource, 11, metricsBuilder));
                    t2.setTransactionSuccessful();
                }
                finally {
                    t2.endTransaction();
                }
                return metrics;
            }
            case 23: {
                final SqlEventStore store = (SqlEventStore)target;
                // The cutoff is now minus the configured maximum age. For example, clock 1000000
                // ms and max age 600000 ms give a cutoff of 400000, so events stamped before
                // 400000 are pruned.
                final long cutoff = store.clock.getTime() - store.config.maxEventAge;
                final SQLiteDatabase t4 = store.getDatabase();
                t4.beginTransaction();
                final int deletedCount;
                try {
                    final String[] selectionArgs = { String.valueOf(cutoff) };
                    // The per-transport count must run before the delete in the same transaction,
                    // because afterwards the rows are gone. The selector-17 instance records each
                    // group through apply's default branch.
                    SqlEventStore.tryWithCursor(t4.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs), new CallbackAdapter(17, store));
                    // Reuses the same argument array as the count query, so both statements see
                    // one cutoff. The number of deleted rows is returned, boxed as an Integer.
                    deletedCount = t4.delete("events", "timestamp_ms < ?", selectionArgs);
                    t4.setTransactionSuccessful();
                }
                finally {
                    t4.endTransaction();
                }
                return deletedCount;
            }
            // Default: collects each transport context that still has at least one stored event,
            // then hands each one to the scheduler.
            default: {
                final UploadRescheduler rescheduler = (UploadRescheduler)target;
                final SQLiteDatabase t = rescheduler.eventStore.getDatabase();
                t.beginTransaction();
                ArrayList<BackendContext> list;
                try {
                    // The join with DISTINCT yields each context once even when it has many
                    // events; contexts with no events never appear.
                    final Cursor rawQuery = t.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        list = new ArrayList<>();
                        while (rawQuery.moveToNext()) {
                            final BackendContextBuilder builder = BackendContext.builder();
                            builder.setBackendName(rawQuery.getString(1));
                            builder.priority = PriorityCodes.fromValue(rawQuery.getInt(2));
                            final String extras = rawQuery.getString(3);
                            // Extras are stored as Base64 text, and a null column stays null
                            // rather than becoming an empty array.
                            builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                            list.add(builder.build());
                        }
                    }
                    finally {
                        // The cursor is closed before the transaction ends, even when building a
                        // context throws.
                        rawQuery.close();
                    }
                    t.setTransactionSuccessful();
                }
                finally {
                    t.endTransaction();
                }
                // Scheduling runs only after the transaction has ended, with arguments 1 and false
                // for every context.
                for (final BackendContext context : list) {
                    rescheduler.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
    }
    
    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(final ExoTrackSelection.Definition definition) {
        // Forwards the definition to the random track selection factory held as target; the
        // selector is ignored.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory)this.target, definition);
    }
    
    /**
     * Handles document-picker results. Both branches act only on RESULT_OK (-1) with non-null
     * data, so a cancelled pick does nothing, not even dismissing the dialog.
     */
    @Override
    public final void onResult(final Object o) {
        switch (this.type) {
            case 26: {
                final ActivityResultHolder result = (ActivityResultHolder)o;
                final VpnActivity vpnActivity = (VpnActivity)target;
                if (result.resultCode == -1 && result.data != null) {
                    final Uri data = result.data.getData();
                    // Takes a persistable read grant (flag 1) so the stored URI string stays
                    // usable after this result is handled.
                    vpnActivity.getContentResolver().takePersistableUriPermission(data, 1);
                    final Cursor query = vpnActivity.getContentResolver().query(data, null, null, null, null);

                    String name;
                    try {
                        // Falls back to "vpn.ovpn" when the provider returns no cursor or no rows;
                        // the cursor is closed in either case.
                        if (query != null && query.moveToFirst()) {
                            name = query.getString(query.getColumnIndexOrThrow("_display_name"));
                        }
                        else {
                            name = "vpn.ovpn";
                        }
                    }
                    finally {
                        if (query != null) {
                            query.close();
                        }
                    }

                    // The duplicate check compares the display name with each stored entry's
                    // country-name field. A match skips the insert, but the dialog is still
                    // dismissed.
                    boolean exists = false;
                    for (ServerFile serverFile : vpnActivity.serverFiles) {
                        if (name.equals(serverFile.getCountryName())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        // The new entry is created with id 0 and stores the display name and the
                        // content URI string.
                        vpnActivity.serverRepository.insert(new ServerFile(0, name, "", "", data.toString(), false, "", ""));
                        // The list is reloaded only after an insert, so a duplicate pick leaves it
                        // unchanged.
                        vpnActivity.refreshServers();
                    }
                    vpnActivity.listDialog.dismiss();
                }
                return;
            }
            default: {
                final ActivityResultHolder result2 = (ActivityResultHolder)o;
                final WireGuardActivity wireGuardActivity = (WireGuardActivity)target;
                if (result2.resultCode == -1 && result2.data != null) {
                    final Uri data2 = result2.data.getData();
                    wireGuardActivity.getContentResolver().takePersistableUriPermission(data2, 1);
                    final Cursor query2 = wireGuardActivity.getContentResolver().query(data2, null, null, null, null);

                    String name2;
                    try {
                        if (query2 != null && query2.moveToFirst()) {
                            name2 = query2.getString(query2.getColumnIndexOrThrow("_display_name"));
                        }
                        else {
                            // Uses the fallback name "wireguard.conf" when the provider gives no
                            // display name.
                            name2 = "wireguard.conf";
                        }
                    }
                    finally {
                        if (query2 != null) {
                            query2.close();
                        }
                    }

                    // Everything from opening the stream to inserting the profile sits in one try.
                    // Any exception shows a toast with its message and leaves the dialog open.
                    try {
                        final InputStream inputStream = wireGuardActivity.getContentResolver().openInputStream(data2);
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        final StringBuilder sb = new StringBuilder();
                        String line;
                        try {
                            // Lines are rejoined with "\n" and the result is trimmed, so
                            // line-ending style and surrounding blank lines do not change the
                            // stored text.
                            while ((line = reader.readLine()) != null) {
                                sb.append(line).append("\n");
                            }
                        } finally {
                            reader.close();
                        }
                        final String configText = sb.toString().trim();
                        // Text without an "[Interface]" marker is rejected with a toast before
                        // anything is stored, and the dialog stays open.
                        if (!configText.contains("[Interface]")) {
                            Toast.makeText(wireGuardActivity, wireGuardActivity.getString(R.string.wg_invalid_config), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final String countryCode = WireGuardActivity.parseCountryCode(configText);
                        boolean exists = false;
                        for (WgProfile existing : wireGuardActivity.profiles) {
                            // Only a trailing ".conf" is stripped before comparing. For example,
                            // "home.conf" is compared as "home", while "home.conf.txt" is compared
                            // unchanged.
                            if (name2.replaceFirst("\\.conf$", "").equals(existing.getProfileName())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            // Applies the same stripping with substring; ".conf" is 5 characters,
                            // so "office.conf" becomes "office".
                            final String tempName = name2.endsWith(".conf") ? name2.substring(0, name2.length() - 5) : name2;
                            // The profile stores the full trimmed text, the source "local", the
                            // parsed country code and the current time in milliseconds.
                            final WgProfile profile = new WgProfile(0, tempName, configText, "local", "", "", countryCode, false, System.currentTimeMillis());
                            wireGuardActivity.profileRepository.insert(profile);
                            wireGuardActivity.refreshProfiles();
                        }
                        Dialog vpnListDialog = wireGuardActivity.listDialog;
                        // The dialog is checked for null before it is dismissed.
                        if (vpnListDialog != null) {
                            vpnListDialog.dismiss();
                        }
                        return;
                    }
                    catch (final Exception e) {
                        Toast.makeText(wireGuardActivity, wireGuardActivity.getString(R.string.wg_error_reading_file, e.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public final void handle(final Provider provider) {
        // Forwards the provider to the deferred proxy held as target; the selector is ignored.
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy)this.target, provider);
    }
    
    /**
     * Selector 5 updates the standard player view, and any other value updates the alternate view.
     * The ratio arguments are not passed on.
     */
    @Override
    public final void onAspectRatioUpdated(final float targetAspectRatio, final float naturalAspectRatio, final boolean aspectRatioMismatch) {
        switch (this.type) {
            case 5: {
                CustomStyledPlayerView.handleAspectRatioUpdate((CustomStyledPlayerView)target);
                return;
            }
            default: {
                CustomStyledPlayerViewSky.handleAspectRatioUpdate((CustomStyledPlayerViewSky)target);
                return;
            }
        }
    }
    
    @Override
    public final void onDefaultDisplayChanged(final Display display) {
        // Forwards the new default display to the frame release helper held as target.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper)this.target, display);
    }
    
    /**
     * Volley error handling for three screens picked by the selector. Each branch shows a toast
     * and ends or cancels that screen's pending work.
     */
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        switch (this.type) {
            case 0: {
                // Selector 0: prints the trace, shows the refresh-failed toast, clears the
                // refreshing flag, hides the loading view (GONE, 8) and shows the content view
                // (VISIBLE, 0).
                final AccountInfoActivity accountInfoActivity = (AccountInfoActivity)target;
                volleyError.printStackTrace();
                Toast.makeText(accountInfoActivity, accountInfoActivity.getString(R.string.account_failed_refresh), 0).show();
                accountInfoActivity.refreshing = false;
                accountInfoActivity.loadingView.setVisibility(8);
                accountInfoActivity.contentView.setVisibility(0);
                return;
            }
            case 1: {
                final AllUsersListActivity allUsersListActivity = (AllUsersListActivity)target;
                try {
                    // Checks run from most to least specific, so a 404 ServerError gets the
                    // invalid-credentials message before the general ServerError test below.
                    // Example: a ServerError with status 500 passes the connection and parse
                    // checks and reaches the not-responding toast.
                    if (volleyError instanceof ServerError && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 404) {
                        Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_auth_invalid_credentials), 0).show();
                    }
                    else if (volleyError instanceof NoConnectionError) {
                        // NoConnectionError extends Volley's NetworkError, so it must be tested
                        // before the NetworkError test below. The active network then separates an
                        // unreachable server from a device with no connection.
                        final ConnectivityManager connectivityManager = (ConnectivityManager)allUsersListActivity.getSystemService("connectivity");
                        NetworkInfo networkInfo;
                        if (connectivityManager != null) {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        }
                        else {
                            networkInfo = null;
                        }
                        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                            Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_server_offline), 0).show();
                        }
                        else {
                            Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_device_offline), 0).show();
                        }
                    }
                    else if (!(volleyError instanceof NetworkError) && !(volleyError.getCause() instanceof ConnectException) && (volleyError.getCause() == null || volleyError.getCause().getMessage() == null || !volleyError.getCause().getMessage().contains("connection"))) {
                        // Reaching here rules out connection failures. Any other NetworkError, a
                        // ConnectException cause, or a cause message containing lowercase
                        // "connection" gets the device-offline toast in the final else. A
                        // MalformedURLException cause is reported as a bad request.
                        if (volleyError.getCause() instanceof MalformedURLException) {
                            Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_bad_request), 0).show();
                        }
                        else if (!(volleyError instanceof ParseError) && !(volleyError.getCause() instanceof IllegalStateException) && !(volleyError.getCause() instanceof JSONException) && !(volleyError.getCause() instanceof XmlPullParserException)) {
                            // Reaching here rules out parse failures: a ParseError, or a cause of
                            // IllegalStateException, JSONException or XmlPullParserException, gets
                            // the parse-error toast. An OutOfMemoryError cause is reported first,
                            // then auth failures.
                            if (volleyError.getCause() instanceof OutOfMemoryError) {
                                Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_out_of_memory), 0).show();
                            }
                            else if (volleyError instanceof AuthFailureError) {
                                Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_auth_failed), 0).show();
                            }
                            else if (!(volleyError instanceof ServerError) && !(volleyError.getCause() instanceof ServerError)) {
                                // The timeout message covers TimeoutError and causes of socket
                                // timeout, connect timeout or any SocketException. Anything else
                                // left gets the unknown-error toast.
                                if (volleyError instanceof TimeoutError || volleyError.getCause() instanceof SocketTimeoutException || volleyError.getCause() instanceof ConnectTimeoutException || volleyError.getCause() instanceof SocketException) {
                                    Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_timeout), 0).show();
                                }
                                else {
                                    Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_unknown), 0).show();
                                }
                            }
                            else {
                                Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_not_responding), 0).show();
                            }
                        }
                        else {
                            Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_parse_error), 0).show();
                        }
                    }
                    else {
                        Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_device_offline), 0).show();
                    }
                }
                catch (final Exception ex) {
                    // Any exception raised while classifying or building a toast replaces the
                    // specific message with a generic one.
                    Toast.makeText(allUsersListActivity, allUsersListActivity.getString(R.string.error_network_generic), 0).show();
                }
                // Runs after both the classified path and the generic path, so the progress bar is
                // hidden in either case.
                allUsersListActivity.progressBar.setVisibility(8);
                return;
            }
            default: {
                // Default: cancels the pending reload job when one exists, then shows the error's
                // message inside the reload-error text.
                final EpgSourcesActivity epgSourcesActivity = (EpgSourcesActivity)target;
                final ReloadJob reloadJob = epgSourcesActivity.reloadJob;
                if (reloadJob != null) {
                    reloadJob.cancel(null);
                }
                Toast.makeText(epgSourcesActivity, epgSourcesActivity.getString(R.string.player_epg_reload_error, volleyError.getMessage()), 0).show();
                return;
            }
        }
    }
    
    /**
     * Retries the remote config fetch up to three times before giving up. pendingLoads counts the
     * retries already scheduled.
     */
    @Override
    public final void onFailure(final Exception ex) {
        final SplashActivity splashActivity = (SplashActivity)this.target;
        Log.w("SplashActivity", "Firebase fetch failed (attempt " + (splashActivity.pendingLoads + 1) + "): " + ex.getMessage());
        if (splashActivity.pendingLoads < 3) {
            // exponential backoff: 2s, 4s, 8s
            final int delayMillis = (int)(2000.0 * Math.pow(2.0, splashActivity.pendingLoads));
            // The delay uses the count before it is incremented, so the first failure waits 2000
            // ms. The status text then shows the incremented count out of 3, for example 1 of 3.
            ++splashActivity.pendingLoads;
            splashActivity.statusText.setText(splashActivity.getString(R.string.splash_retrying_format, splashActivity.pendingLoads, 3));
            // The follow-up runnable runs on the main looper after the computed delay.
            new Handler(splashActivity.getMainLooper()).postDelayed(new ErrorRunnable(splashActivity, 6), delayMillis);
            return;
        }
        // On the fourth failure, when the count is already 3, no retry is scheduled. The cached
        // config is tried, and the network error appears only when useCachedConfig returns false.
        if (!splashActivity.useCachedConfig()) {
            splashActivity.showNetworkError(ex);
        }
    }
    
    @Override
    public final void onProgress(final long requestLength, final long bytesCached, final long newBytesCached) {
        // Forwards cache-write progress to the downloader held as target.
        ProgressiveDownloader.a((ProgressiveDownloader)this.target, requestLength, bytesCached, newBytesCached);
    }
    
    @Override
    public final void onRequirementsStateChanged(final RequirementsWatcher requirementsWatcher, final int i) {
        // Forwards requirement state changes to the download manager held as target.
        DownloadManager.b((DownloadManager)this.target, requirementsWatcher, i);
    }
    
    /**
     * Returns a decoded buffer to its owning decoder. Selector 13 means the AV1 video decoder and
     * any other value a subtitle decoder, with the buffer cast to the matching subclass.
     */
    @Override
    public final void releaseOutputBuffer(final OutputBuffer outputBuffer) {
        switch (this.type) {
            case 13: {
                ((Gav1Decoder)this.target).releaseOutputBuffer((VideoDecoderOutputBuffer)outputBuffer);
                return;
            }
            default: {
                ((SimpleSubtitleDecoder)this.target).releaseOutputBuffer((SubtitleOutputBuffer)outputBuffer);
                return;
            }
        }
    }
    
    @Override
    public final RemoteTask then(final Object o) {
        // Passes the fetched config container, together with the fetch response held as target, to
        // the fetch handler.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse)this.target, (ConfigContainer)o);
    }
    
    @Override
    public final long timeUsToTargetTime(final long timeUs) {
        // Converts a seek time in microseconds into a FLAC sample number, so the binary search
        // seeker compares targets in samples.
        return ((FlacStreamMetadata)this.target).getSampleNumber(timeUs);
    }
    
    /**
     * Task continuation keyed on the selector. 10 passes the pending config to remote config, 18
     * uses the session reporting coordinator, and any other value treats the target as a
     * CountDownLatch handed to the utility with the task.
     */
    @Override
    public final Object then(final RemoteTask remoteTask) {
        switch (this.type) {
            case 10: {
                return FirebaseRemoteConfig.d((PendingConfig)this.target, remoteTask);
            }
            case 18: {
                return SessionReportingCoordinator.b((SessionReportingCoordinator)this.target, remoteTask);
            }
            default: {
                return Utils.b((CountDownLatch)this.target, remoteTask);
            }
        }
    }
}

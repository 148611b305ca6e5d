/*
 * Drives the splash screen from the first frame to the login or dashboard screen, and loads the
 * account's catalogue of live channels, movies, series and EPG on the way. Start-up reads local
 * settings, asks the update service and the remote configuration for new values, stores them
 * through applyRemoteConfig, checks the app version and then lets routeNext choose between login,
 * a fresh load, a daily reload or the background preparation. Loading uses Volley GET requests
 * against the account's player_api.php and xmltv.php endpoints. In load-each mode it fetches
 * categories and latest items; in at-once mode it fetches the content the user picked, in
 * parallel, in batches or one by one. Every parsed result lands in the static SessionStore.allData
 * and in the shared "LPTV_PREF" preferences, and stream lists are also written to a serialized
 * cache. The window ignores touch from onCreate until a path that ends the splash or waits on the
 * user calls clearTouchBlock.
 */
package com.britevio.player.Activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.britevio.player.GetterSetter.AllData;
import com.britevio.player.GetterSetter.LiveCategoryGetterSetter;
import com.britevio.player.GetterSetter.LiveEpg;
import com.britevio.player.GetterSetter.LiveStreamGetterSetter;
import com.britevio.player.GetterSetter.MovieCategoryGetterSetter;
import com.britevio.player.GetterSetter.MovieStreamsGetterSetter;
import com.britevio.player.GetterSetter.SeriesCategoryGetterSetter;
import com.britevio.player.GetterSetter.SeriesStreamsGetterSetter;
import com.britevio.player.GetterSetter.XMLTVCallback;
import com.britevio.player.GetterSetter.XMLTVProgrammePojo;
import com.britevio.player.R;
import com.britevio.player.fetch.fetch2.Fetch;
import com.britevio.player.fetch.fetch2.FetchConfiguration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import unnamed.AppExecutors;
import unnamed.AudioDelayStore;
import unnamed.BatchRunnable;
import unnamed.CallbackAdapter;
import unnamed.CloseAppClickListener;
import unnamed.CompletableTask;
import unnamed.ConfigPrefs;
import unnamed.ConfigPrefsProvider;
import unnamed.ContentItemClickListener;
import unnamed.CountdownErrorListener;
import unnamed.DialogHelper;
import unnamed.ErrorRunnable;
import unnamed.FetchHttpDownloader;
import unnamed.IntroVideoCompletionListener;
import unnamed.IntroVideoErrorListener;
import unnamed.IntroVideoPreparedListener;
import unnamed.LatestMoviesErrorListener;
import unnamed.LatestMoviesResponseListener;
import unnamed.LatestSeriesErrorListener;
import unnamed.LatestSeriesResponseListener;
import unnamed.LiveCategoriesErrorListener;
import unnamed.LiveCategoriesResponseListener;
import unnamed.LiveStreamsErrorListener;
import unnamed.LiveStreamsResponseListener;
import unnamed.LoginPrefs;
import unnamed.MovieCategoriesErrorListener;
import unnamed.MovieCategoriesResponseListener;
import unnamed.MovieStreamsErrorListener;
import unnamed.MovieStreamsResponseListener;
import unnamed.ParallelRequestListener;
import unnamed.PhaseRunnable;
import unnamed.PrepareRunnable;
import unnamed.RecentUserDao;
import unnamed.RetryClickListener;
import unnamed.SecurityChecker;
import unnamed.SequentialRequestListener;
import unnamed.SerializedCache;
import unnamed.SeriesCategoriesErrorListener;
import unnamed.SeriesCategoriesResponseListener;
import unnamed.SeriesStreamsErrorListener;
import unnamed.SeriesResponseListener;
import unnamed.SessionStore;
import unnamed.SplashConfigCallback;
import unnamed.SplashLoader;
import unnamed.StringDecoder;
import unnamed.TaskExecutors;
import unnamed.TmdbCache;
import unnamed.UpdateDialogRunnable;
import unnamed.UpdateInfoFailureListener;
import unnamed.UpdateInfoSuccessListener;
import unnamed.UpdateUserClickListener;
import unnamed.ValidationKeys;
import unnamed.ViewFactory;
import unnamed.VpnDatabaseAccessor;
import unnamed.VpnDatabaseProvider;
import unnamed.WatchProgressStore;
import unnamed.XmltvErrorListener;
import unnamed.XmltvResponseListener;

/**
 * The lint warning for custom splash screens is silenced because this activity inflates and drives
 * its own splash layout.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backgroundImage, logoImage, centerLogoImage;
    public TextView statusText, errorText;
    public AppUpdateManager appUpdateManager;
    public ProgressBar progress;
    public Button retryButton;
    // null until VPN detection triggers the alert
    public Dialog vpnAlertDialog;
    public DialogHelper sharedHelper;
    /**
     * Compared in onCreate with a decoded constant as part of the check that may set the "RR"
     * preference.
     */
    public final String appPackage = "com.britevio.player";
    public int pendingLoads = 0;
    /**
     * Set only by checkAppVersion when the remote version is newer. While true, routeNext and
     * openDashboard return at once, so no later callback can leave the splash while the update
     * dialog is up.
     */
    public boolean updateRequired = false;
    /**
     * Credentials are read from LoginPrefs in onCreate. accountInfoUrl is the prefix of every
     * request URL built here, and it is read again after the remote configuration is applied.
     */
    public String userName = "", password = "", accountInfoUrl = "";
    /**
     * Taken from the "isFromLogin" intent extra. In routeNext it forces a full cache clear and
     * reload; openDashboard passes it on. routeNext resets it to false when the device is offline.
     */
    public boolean fromLogin = false;
    /**
     * Filled only on the first pass through routeNext's later-start branch and reused on any
     * further pass.
     */
    public SharedPreferences cachedPrefs = null; // lazy-init cache for SharedPreferences
    /**
     * One editor is shared by every getEditor caller, and each apply commits all values put on it
     * so far, including puts made by other methods that did not apply yet.
     */
    public SharedPreferences.Editor prefsEditor = null; // lazy-init cached editor

    // Reusable SimpleDateFormat instances
    public final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
    /**
     * Used only inside the EPG filter, where a parsed stop time is formatted with this pattern and
     * parsed back.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");


    /**
     * Sets the SessionStore flag for a stream tag. The tag strings must match those used in the
     * request queues. A tag with no case here, such as a category tag, changes no flag.
     */
    public static void markStreamLoaded(String tag) {
        switch (tag) {
            case "liveStreams": SessionStore.liveStreamsLoaded = true;   break;
            case "movieStreams": SessionStore.movieStreamsLoaded = true;  break;
            case "seriesStreams": SessionStore.seriesStreamsLoaded = true; break;
            case "liveEpg":      SessionStore.epgLoaded = true;       break;
        }
    }

    /**
     * Shows the status, then asks for get_vod_latest with URI-encoded credentials and the session
     * suffix. The listener pair built with this activity handles the reply or the error.
     */
    public static void loadLatestMovies(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_latest_movies));
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/player_api.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + "&action=get_vod_latest" + SessionStore.getRequestSuffix(activity),
                new LatestMoviesResponseListener(activity), new LatestMoviesErrorListener(activity));
        // Volley's DefaultRetryPolicy arguments are initial timeout, retry count and backoff
        // multiplier. Here that means a 120-second first attempt and one retry, whose timeout
        // grows by 120 × 1.0 to 240 seconds.
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            // If queueing throws, only a log line follows, and this request's listeners are never
            // called.
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error adding request: " + e.getMessage());
        }
    }

    /**
     * Same shape as loadLatestMovies, but for the get_series_latest action, with the series
     * listener pair and status text.
     */
    public static void loadLatestSeries(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_latest_series));
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/player_api.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + "&action=get_series_latest" + SessionStore.getRequestSuffix(activity),
                new LatestSeriesResponseListener(activity), new LatestSeriesErrorListener(activity));
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error adding request: " + e.getMessage());
        }
    }

    /**
     * The EPG comes from xmltv.php, which takes no action parameter. Unlike most loaders here it
     * leaves the status text unchanged.
     */
    public static void loadXmltv(SplashActivity activity) {
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/xmltv.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + SessionStore.getRequestSuffix(activity),
                new XmltvResponseListener(activity), new XmltvErrorListener(activity));
        // Same 120-second timeout and single retry as the other loaders, which matters most for
        // the EPG because an XMLTV reply can be large.
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the full live stream list. The status text is left as it is, so whatever the
     * previous step showed stays on screen.
     */
    public static void loadLiveStreams(SplashActivity activity) {
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/player_api.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + "&action=get_live_streams" + SessionStore.getRequestSuffix(activity),
                new LiveStreamsResponseListener(activity), new LiveStreamsErrorListener(activity));
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the movie categories (get_vod_categories). A queueing failure is swallowed with no
     * log line.
     */
    public static void loadMovieCategories(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_movies));
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/player_api.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + "&action=get_vod_categories" + SessionStore.getRequestSuffix(activity),
                new MovieCategoriesResponseListener(activity), new MovieCategoriesErrorListener(activity));
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the full movie list (get_vod_streams) after setting the movie-streams status text.
     */
    public static void loadMovieStreams(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_movie_streams));
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/player_api.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + "&action=get_vod_streams" + SessionStore.getRequestSuffix(activity),
                new MovieStreamsResponseListener(activity), new MovieStreamsErrorListener(activity));
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the full series list with get_series. The error side uses
     * SeriesStreamsErrorListener, whose name differs from the response listener's.
     */
    public static void loadSeries(SplashActivity activity) {
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/player_api.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + "&action=get_series" + SessionStore.getRequestSuffix(activity),
                new SeriesResponseListener(activity), new SeriesStreamsErrorListener(activity));
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the series categories (get_series_categories) after setting the series status text.
     */
    public static void loadSeriesCategories(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_series));
        StringRequest req = new StringRequest(Request.Method.GET,
                activity.accountInfoUrl + "/player_api.php?username=" + Uri.encode(activity.userName) + "&password=" + Uri.encode(activity.password)
                        + "&action=get_series_categories" + SessionStore.getRequestSuffix(activity),
                new SeriesCategoriesResponseListener(activity), new SeriesCategoriesErrorListener(activity));
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(activity.getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the "getting ready" status and continues on a background executor.
     */
    public final void prepareSplash() {
        // The load-each flag is read here on the calling thread and passed with the activity to
        // PrepareRunnable, which runs on AppExecutors.background. Any view change made from there
        // must be posted back to the main thread, as Android requires.
        statusText.setText(getString(R.string.splash_getting_ready));
        boolean isLoadEach = ConfigPrefs.provider.get(this).isLoadEach();
        AppExecutors.background.execute(new PrepareRunnable(this, isLoadEach));
    }

    public final void fetchRemoteConfig() {
        // Resets the screen to the loading state: status, progress and centre logo shown, error
        // text and retry button hidden. This restores a screen that showNetworkError left in its
        // error state.
        statusText.setText(getString(R.string.splash_fetching_dns));
        statusText.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        centerLogoImage.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

        // Firebase Remote Config is optional — if Play Services are missing the call can throw.
        // Fall back to the cached config, or show the network error when there is none.
        FirebaseRemoteConfig firebaseRemoteConfig;
        // If getInstance throws, a saved base URL lets useCachedConfig carry the start-up on.
        // Without one, the exception goes to showNetworkError, which shows the retry button and
        // lifts the touch block.
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception e) {
            Log.w("SplashActivity", "Firebase unavailable (no Play Services?): " + e.getMessage());
            if (useCachedConfig()) {
                return;
            }
            showNetworkError(e);
            return;
        }

        // A 15-second fetch timeout, and a minimum fetch interval of zero, so each start asks the
        // server instead of reusing a recent fetch.
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setFetchTimeoutInSeconds(15L)
                        .setMinimumFetchIntervalInSeconds(0L)
                        .build();
        // The returned task is not awaited. The fetch below also passes an interval of zero
        // itself, so it does not depend on these settings having been applied first.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Both callbacks run on the main thread. On success the callback gets the config instance,
        // so it can read the fetched values and then, presumably through applyRemoteConfig, move
        // the start-up on.
        CompletableTask fetchTask = firebaseRemoteConfig.fetch(0L);
        SplashConfigCallback configCallback = new SplashConfigCallback(this, firebaseRemoteConfig);
        fetchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, configCallback);
        fetchTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new CallbackAdapter(20, this));
    }

    /**
     * Runs several Volley GET requests in parallel and calls onAllDone when all complete.
     */
    public final void runParallelRequests(List<String[]> requests, Runnable onAllDone) {
        // Each entry is {url, tag}. With a null or empty list the callback runs at once on the
        // caller's thread. Otherwise one AtomicInteger, starting at the list size, is shared by
        // both listeners of every request. Example: three requests where the second fails to queue
        // leave the counter at 2 after the loop, and the two queued replies still have to arrive.
        if (requests == null || requests.isEmpty()) { onAllDone.run(); return; }
        AtomicInteger remaining = new AtomicInteger(requests.size());
        for (String[] items : requests) {
            String reqUrl = items[0];
            String tag    = items[1];
            StringRequest req = new StringRequest(Request.Method.GET, reqUrl,
                    new ParallelRequestListener(this, tag, remaining, onAllDone),
                    new CountdownErrorListener(tag, remaining, 13, onAllDone)
            );
            req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
            try {
                // A request that cannot be queued is counted down here, since no listener will
                // ever fire for it. If it was the last outstanding one, the callback runs right
                // away.
                VpnDatabaseProvider.getInstance(getApplicationContext()).addToRequestQueue(req);
            } catch (Exception e) {
                Log.e("SplashActivity", "Error adding parallel request for " + tag + ": " + e.getMessage());
                if (remaining.decrementAndGet() == 0) onAllDone.run();
            }
        }
    }

    public final SharedPreferences.Editor getEditor() {
        // Created once from the "LPTV_PREF" file and reused, so every later call returns the same
        // editor.
        if (prefsEditor != null) return prefsEditor;
        prefsEditor = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit();
        return prefsEditor;
    }

    /** Return a human-readable label for a loading tag (shown in status text). */
    public final String getLoadingLabel(String tag) {
        // Maps a request tag to the label shown by loadSequentially. Unknown tags, including the
        // latest-stream tags, fall back to the generic data label.
        switch (tag) {
            case "seriesStreams":    return getString(R.string.label_series);
            case "movieCategories":  return getString(R.string.label_movie_categories);
            case "seriesCategories": return getString(R.string.label_series_categories);
            case "liveEpg":          return getString(R.string.label_epg);
            case "liveCategories":   return getString(R.string.label_live_categories);
            case "movieStreams":     return getString(R.string.label_movies);
            case "liveStreams":      return getString(R.string.label_live_tv);
            default:                 return getString(R.string.label_data);
        }
    }

    public final void loadLiveCategories() {
        // Used as the sequential fallback in clearCacheAndLoad. The VPN check runs first, and on
        // detection only the alert is shown and nothing is requested.
        ConfigPrefs config = ConfigPrefs.provider.get(this);
        if (SecurityChecker.isVpnDetected(this, config.isVpnDetectionEnabled(), config.getBlockedPackages())) {
            // VPN detected — show alert, do not continue loading
            showVpnAlert();
            return;
        }
        statusText.setText(getString(R.string.splash_loading_live_tv));
        // The category map is replaced before the request, so lookups made while it is in flight
        // see an empty map, not stale entries.
        SessionStore.categoryMap = new HashMap<>();
        String categoryUrl = accountInfoUrl + "/player_api.php?username=" + Uri.encode(userName) + "&password=" + Uri.encode(password) + "&action=get_live_categories" + SessionStore.getRequestSuffix(this);

        StringRequest req = new StringRequest(Request.Method.GET, categoryUrl,
                new LiveCategoriesResponseListener(this),
                new LiveCategoriesErrorListener(this)
        );
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
        }
    }

    /** Parse live_categories JSON; in load-each mode also store the channels count of the top-level categories. */
    public final void parseLiveCategories(String response) {
        // Adult categories are hidden from the session list when checkApiConfig (default true) and
        // the remote hide_adult flag are both set. If checkApiConfig is false, the local hideCats
        // flag (default false) decides instead.
        boolean isAPILoad = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean isHidden  = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("hideCats", false);
        ConfigPrefsProvider provider = ConfigPrefs.provider;
        ConfigPrefs config = provider.get(this);
        boolean isAdult = config.isAdultLock();
        boolean isAll = config.isHideAdult();
        String[] words = config.getLockWords();
        ArrayList<LiveCategoryGetterSetter> visForSession = new ArrayList<>();
        ArrayList<LiveCategoryGetterSetter> visForCount   = new ArrayList<>();
        if (response != null && !response.isEmpty()) {
            try {
                JSONArray arr = new JSONArray(response);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    int catId = item.getInt("category_id");
                    String catName = item.getString("category_name");
                    // A category counts as adult when SessionStore.containsLockWord finds one of
                    // the remote lock words in its name. That check runs on the name before
                    // apostrophes are stripped.
                    boolean isAdultCat = SessionStore.containsLockWord(catName, words);
                    int catCnt = 0;
                    // The count may come as "count" or "stream_count", read as a string and
                    // parsed. A non-numeric value throws out to the outer catch, which abandons
                    // the rest of the array, and neither list is stored.
                    if (item.has("count")) catCnt = Integer.parseInt(item.getString("count"));
                    else if (item.has("stream_count")) catCnt = Integer.parseInt(item.getString("stream_count"));
                    // The logo falls back from "logo" to "icon". A JSON null turns into the text
                    // "null" through toString, so that text is treated as empty in both places.
                    String logo = item.has("logo") ? item.get("logo").toString() : "";
                    if (logo.equals("null")) logo = "";
                    if (logo.isEmpty() && item.has("icon")) {
                        logo = item.get("icon").toString();
                        if (logo.equals("null")) logo = "";
                    }
                    // parent_id is required, and getInt accepts a number or a numeric string. A
                    // missing one ends the whole parse in the outer catch.
                    int parentId = item.getInt("parent_id");
                    // Apostrophes are removed from the stored name. This happens after the
                    // lock-word check, so matching sees the raw name.
                    if (catName.contains("'")) catName = catName.replaceAll("'", "");
                    if (isAdultCat)
                        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(catId), isAdult).apply();
                    // The empty branch skips the session list only. Example: with checkApiConfig
                    // true, hide_adult true and a matching name, the category is left out of the
                    // session list but still added to the full list below.
                    if (isAdultCat && isAPILoad && isAll || isAdultCat && !isAPILoad && isHidden) {}
                    else visForSession.add(new LiveCategoryGetterSetter(catId, catName, parentId, catCnt, logo));
                    visForCount.add(new LiveCategoryGetterSetter(catId, catName, parentId, catCnt, logo));
                }
                // Both lists are stored only after the whole array parsed. On any failure the
                // previous lists in allData stay in place.
                SessionStore.allData.setLiveCategoryGetterSetters(visForSession);
                SessionStore.allData.setHLiveCategoryGetterSetters(visForCount);
                // In load-each mode the channel count is the sum over top-level categories
                // (parent_id 0) only. Example: top-level counts 120 and 80 plus a sub-category of
                // 30 give "200".
                if (provider.get(this).isLoadEach()) {
                    int total = 0;
                    for (LiveCategoryGetterSetter cat : visForCount) {
                        if (cat.getParent_id() == 0) total += cat.getCount();
                    }
                    getEditor().putString("channelsCount", String.valueOf(total)).apply();
                }
            } catch (Exception ignored) {}
        }
    }

    /** Parse vod_categories JSON; in load-each mode also store the movies count of the top-level categories. */
    public final void parseMovieCategories(String response) {
        // Same filtering rules as parseLiveCategories, applied to movie categories. The result
        // goes to the movie setters and the "moviesCount" preference.
        boolean isAPILoad = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean isHidden  = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("hideCats", false);
        ConfigPrefsProvider provider = ConfigPrefs.provider;
        ConfigPrefs config = provider.get(this);
        boolean isAdult = config.isAdultLock();
        boolean isAll = config.isHideAdult();
        String[] words = config.getLockWords();
        ArrayList<MovieCategoryGetterSetter> visForSession = new ArrayList<>();
        ArrayList<MovieCategoryGetterSetter> visForCount   = new ArrayList<>();
        if (response != null && !response.isEmpty()) {
            try {
                JSONArray arr = new JSONArray(response);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    // category_id must be a number or a numeric string here. Unlike the series
                    // parser, an empty or null ID is not skipped but ends the whole parse.
                    int catId = item.getInt("category_id");
                    String catName = item.getString("category_name");
                    boolean isAdultCat = SessionStore.containsLockWord(catName, words);
                    int parentId = item.getInt("parent_id");
                    int catCnt = 0;
                    if (item.has("count")) catCnt = Integer.parseInt(item.getString("count"));
                    else if (item.has("stream_count")) catCnt = Integer.parseInt(item.getString("stream_count"));
                    String logo = item.has("logo") ? item.get("logo").toString() : "";
                    if (logo.equals("null")) logo = "";
                    if (logo.isEmpty() && item.has("icon")) {
                        logo = item.get("icon").toString();
                        if (logo.equals("null")) logo = "";
                    }
                    // Apostrophes are stripped from the name only after the lock-word check, the
                    // same order as for live categories.
                    if (catName.contains("'")) catName = catName.replaceAll("'", "");
                    if (isAdultCat)
                        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(catId), isAdult).apply();
                    if (isAdultCat && isAPILoad && isAll || isAdultCat && !isAPILoad && isHidden) {}
                    else visForSession.add(new MovieCategoryGetterSetter(catId, catName, parentId, catCnt, logo));
                    visForCount.add(new MovieCategoryGetterSetter(catId, catName, parentId, catCnt, logo));
                }
                SessionStore.allData.setMovieCategoryGetterSetters(visForSession);
                SessionStore.allData.setHMovieCategoryGetterSetters(visForCount);
                // Sums the counts of top-level movie categories. In at-once mode,
                // parseAndCacheData later overwrites "moviesCount" with the number of parsed
                // movies.
                if (provider.get(this).isLoadEach()) {
                    int total = 0;
                    for (MovieCategoryGetterSetter cat : visForCount) {
                        if (cat.getParent_id() == 0) total += cat.getCount();
                    }
                    getEditor().putString("moviesCount", String.valueOf(total)).apply();
                }
            } catch (Exception ignored) {}
        }
    }

    /** Parse series_categories JSON; in load-each mode also store the series count of the top-level categories. */
    public final void parseSeriesCategories(String response) {
        // Same filtering rules again, for series categories, stored through the series setters and
        // "seriesCount".
        boolean isAPILoad = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean isHidden  = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getBoolean("hideCats", false);
        ConfigPrefsProvider provider = ConfigPrefs.provider;
        ConfigPrefs config = provider.get(this);
        boolean isAdult = config.isAdultLock();
        boolean isAll = config.isHideAdult();
        String[] words = config.getLockWords();
        ArrayList<SeriesCategoryGetterSetter> visForSession = new ArrayList<>();
        ArrayList<SeriesCategoryGetterSetter> visForCount   = new ArrayList<>();
        if (response != null && !response.isEmpty()) {
            try {
                JSONArray arr = new JSONArray(response);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    // The raw category_id value is turned into text first, so an entry with an
                    // empty or null ID is skipped with continue. The rest of the array is still
                    // parsed.
                    String catIdStr = item.get("category_id").toString();
                    if (catIdStr.isEmpty() || catIdStr.equals("null")) continue;
                    // A non-empty ID that is not numeric still throws NumberFormatException, and
                    // the outer catch then drops the whole parse.
                    int catId = Integer.parseInt(catIdStr);
                    String catName = item.getString("category_name");
                    boolean isAdultCat = SessionStore.containsLockWord(catName, words);
                    int parentId = item.getInt("parent_id");
                    int catCnt = 0;
                    if (item.has("count")) catCnt = Integer.parseInt(item.getString("count"));
                    else if (item.has("stream_count")) catCnt = Integer.parseInt(item.getString("stream_count"));
                    String logo = item.has("logo") ? item.get("logo").toString() : "";
                    if (logo.equals("null")) logo = "";
                    if (logo.isEmpty() && item.has("icon")) {
                        logo = item.get("icon").toString();
                        if (logo.equals("null")) logo = "";
                    }
                    if (catName.contains("'")) catName = catName.replaceAll("'", "");
                    if (isAdultCat)
                        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(catId), isAdult).apply();
                    if (isAdultCat && isAPILoad && isAll || isAdultCat && !isAPILoad && isHidden) {}
                    else visForSession.add(new SeriesCategoryGetterSetter(catId, catName, parentId, catCnt, logo));
                    visForCount.add(new SeriesCategoryGetterSetter(catId, catName, parentId, catCnt, logo));
                }
                SessionStore.allData.setSeriesCategoryGetterSetters(visForSession);
                SessionStore.allData.setHSeriesCategoryGetterSetters(visForCount);
                // Sums the counts of top-level series categories. The at-once series parse later
                // overwrites this with the number of parsed series.
                if (provider.get(this).isLoadEach()) {
                    int total = 0;
                    for (SeriesCategoryGetterSetter cat : visForCount) {
                        if (cat.getParent_id() == 0) total += cat.getCount();
                    }
                    getEditor().putString("seriesCount", String.valueOf(total)).apply();
                }
            } catch (Exception ignored) {}
        }
    }

    public final void clearCacheAndLoad() {
        // Marks every content type as not fully loaded and blanks all stored counts, so no screen
        // shows figures from the previous data while the reload runs.
        getEditor().putBoolean("isLiveAllLoaded", false).apply();
        getEditor().putBoolean("isMoviesAllLoaded", false).apply();
        getEditor().putBoolean("isSeriesAllLoaded", false).apply();
        getEditor().putString("latestMoviesCount", "").apply();
        getEditor().putString("latestSeriesCount", "").apply();
        getEditor().putString("moviesCount", "").apply();
        getEditor().putString("seriesCount", "").apply();
        getEditor().putString("channelsCount", "").apply();
        // The in-memory catalogue, category map and per-stream loaded flags are reset before any
        // request goes out, so replies from the new load start from empty state.
        SessionStore.allData = new AllData();
        SessionStore.categoryMap = new HashMap<>();
        SessionStore.liveStreamsLoaded = false;
        SessionStore.movieStreamsLoaded = false;
        SessionStore.seriesStreamsLoaded = false;
        SessionStore.epgLoaded = false;

        // Deletes every file in data_cache except watch_progress.ser, so playback positions
        // outlive a full reload. listFiles can return null, for example on an I/O error, and that
        // case is skipped.
        File cacheDir = new File(getFilesDir() + "/data_cache/");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Preserve watch progress
                    if (!"watch_progress.ser".equals(f.getName())) {
                        f.delete();
                    }
                }
            }
        }
        File alldataFile = new File(getFilesDir() + "/alldata.txt");
        if (alldataFile.exists()) alldataFile.delete();

        // If loadAllData throws, loading falls back to the single live-category request. A failure
        // there is swallowed too, which leaves the splash on its last status.
        try {
            loadAllData();
        } catch (Exception e) {
            Log.e("SplashActivity", "Parallel loading failed, falling back to sequential: " + e.getMessage());
            try {
                loadLiveCategories();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * In load-each mode loads the categories and latest streams; otherwise loads the
     * content the user selects (directly when the selection dialog is skipped).
     */
    public final void loadAllData() {
        // VPN detection is checked before any request. When it triggers, only the alert is shown
        // and nothing is loaded.
        ConfigPrefsProvider provider = ConfigPrefs.provider;
        ConfigPrefs config = provider.get(this);
        if (SecurityChecker.isVpnDetected(this, config.isVpnDetectionEnabled(), config.getBlockedPackages())) {
            showVpnAlert();
            return;
        }

        boolean isLoadEach = provider.get(this).isLoadEach();
        if (isLoadEach) {
            statusText.setText(getString(R.string.splash_loading_data));
            SessionStore.categoryMap = new HashMap<>();
            // In load-each mode no full stream list is fetched at start-up, so all four flags are
            // set as if already loaded, and nothing waits on them.
            SessionStore.liveStreamsLoaded = true;
            SessionStore.movieStreamsLoaded = true;
            SessionStore.seriesStreamsLoaded = true;
            SessionStore.epgLoaded = true;
            String sessionParam = SessionStore.getRequestSuffix(this);
            String base = accountInfoUrl + "/player_api.php?username=" + Uri.encode(userName) + "&password=" + Uri.encode(password);
            // The same ErrorRunnable instance is the final callback in both the batched and the
            // phased path.
            Runnable onAtOnceLoadingDone = new ErrorRunnable(this, 3);

            // Three category requests and, separately, two latest-item requests. Each entry is
            // {url, tag}, and the tags pick the parse branch later.
            ArrayList<String[]> loadQueue = new ArrayList<>();
            loadQueue.add(new String[]{base + "&action=get_live_categories" + sessionParam, "liveCategories"});
            loadQueue.add(new String[]{base + "&action=get_vod_categories"  + sessionParam, "movieCategories"});
            loadQueue.add(new String[]{base + "&action=get_series_categories" + sessionParam, "seriesCategories"});
            // Latest streams
            ArrayList<String[]> streamsQueue = new ArrayList<>();
            streamsQueue.add(new String[]{base + "&action=get_vod_latest" + sessionParam,    "latestMovieStreams"});
            streamsQueue.add(new String[]{base + "&action=get_series_latest" + sessionParam, "latestSeriesStreams"});

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // getSystemService can return null. That case counts as not low-RAM, but a TV still
            // takes the batched path.
            boolean isLowRam = am != null && am.isLowRamDevice();
            boolean lowMem = isLowRam || SessionStore.isTv;

            if (lowMem) {
                // Low-RAM devices and TVs: all requests in batches of two
                ArrayList<String[]> all = new ArrayList<>(loadQueue);
                all.addAll(streamsQueue);
                if (all.isEmpty()) {
                    onAtOnceLoadingDone.run();
                } else {
                    ArrayList<List<String[]>> batches = new ArrayList<>();
                    // Splits the five requests into lists of at most two. Example: indexes 0–4
                    // give batches [0,1], [2,3] and [4], so at most two requests run at once.
                    for (int start = 0; start < all.size(); start += 2) {
                        batches.add(new ArrayList<>(all.subList(start, Math.min(start + 2, all.size()))));
                    }
                    if (batches.size() <= 0) {
                        onAtOnceLoadingDone.run();
                    } else {
                        // Only the first batch is started here. BatchRunnable gets the whole batch
                        // list and index 0, so the later batches can follow before
                        // onAtOnceLoadingDone runs.
                        runParallelRequests(batches.get(0), new BatchRunnable(this, batches, 0, onAtOnceLoadingDone, 3));
                    }
                }
            } else {
                // Categories first, then the latest streams
                runParallelRequests(loadQueue, new PhaseRunnable(this, streamsQueue, 12, onAtOnceLoadingDone));
            }
        } else {
            SharedPreferences prefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
            // Cleared before loading starts, so a load that never finishes is run again from
            // scratch on the next start. markAtOnceLoaded sets it back.
            prefs.edit().putBoolean("at_once_data_loaded", false).apply();
            // A one-shot flag. It is cleared before the saved selection is loaded, so the next
            // at-once start shows the dialog again.
            if (prefs.getBoolean("at_once_skip_dialog", false)) {
                // Skip the selection dialog once and load the saved selection
                prefs.edit().putBoolean("at_once_skip_dialog", false).apply();
                loadSelectedContent(prefs.getBoolean("content_load_live", true),
                        prefs.getBoolean("content_load_movies", true),
                        prefs.getBoolean("content_load_series", true),
                        prefs.getBoolean("content_load_epg", false));
            } else {
                // Progress and status are hidden while the dialog waits. loadSelectedContent shows
                // them again once loading begins.
                progress.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                SharedPreferences selectionPrefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                // Saved choices default to live, movies and series on, EPG off.
                boolean l = selectionPrefs.getBoolean("content_load_live",   true);
                boolean m = selectionPrefs.getBoolean("content_load_movies",  true);
                boolean s = selectionPrefs.getBoolean("content_load_series",  true);
                boolean e = selectionPrefs.getBoolean("content_load_epg",     false);

                // Content selection dialog
                Dialog dialog = new Dialog(this, R.style.DarkDialogTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_content_selection);
                // Not cancellable by default, so the back key cannot leave the user on a blank
                // splash. On TV it can be cancelled.
                dialog.setCancelable(false);
                if (SessionStore.isTv) {
                    dialog.setCancelable(true);
                }
                CheckBox cbLive = (CheckBox) dialog.findViewById(R.id.cb_live);
                CheckBox cbMovies = (CheckBox) dialog.findViewById(R.id.cb_movies);
                CheckBox cbSeries = (CheckBox) dialog.findViewById(R.id.cb_series);
                CheckBox cbEpg = (CheckBox) dialog.findViewById(R.id.cb_epg);
                LinearLayout itemLive = (LinearLayout) dialog.findViewById(R.id.item_live);
                LinearLayout itemMovies = (LinearLayout) dialog.findViewById(R.id.item_movies);
                LinearLayout itemSeries = (LinearLayout) dialog.findViewById(R.id.item_series);
                LinearLayout itemEpg = (LinearLayout) dialog.findViewById(R.id.item_epg);
                cbLive.setChecked(l);
                cbMovies.setChecked(m);
                cbSeries.setChecked(s);
                cbEpg.setChecked(e);
                // Each row's background is set to match its checkbox on open. One shared listener
                // then keeps the pairs in step.
                itemLive.setBackgroundResource(l ? R.drawable.bg_content_item_selected
                        : R.drawable.bg_content_item_unselected);
                itemMovies.setBackgroundResource(m ? R.drawable.bg_content_item_selected
                        : R.drawable.bg_content_item_unselected);
                itemSeries.setBackgroundResource(s ? R.drawable.bg_content_item_selected
                        : R.drawable.bg_content_item_unselected);
                itemEpg.setBackgroundResource(e ? R.drawable.bg_content_item_selected
                        : R.drawable.bg_content_item_unselected);
                ContentItemClickListener itemClickListener = new ContentItemClickListener(cbLive, itemLive,
                        cbMovies, itemMovies, cbSeries, itemSeries, cbEpg, itemEpg);
                itemLive.setOnClickListener(itemClickListener);
                itemMovies.setOnClickListener(itemClickListener);
                itemSeries.setOnClickListener(itemClickListener);
                itemEpg.setOnClickListener(itemClickListener);
                // The load button gets the four checkboxes, the preferences and the dialog, so it
                // can save and act on the choice. The final 2 is passed as given.
                dialog.findViewById(R.id.btnLoad).setOnClickListener(
                        new UpdateUserClickListener(this, cbLive, cbMovies, cbSeries, cbEpg, selectionPrefs, dialog, 2));
                dialog.show();
            }
        }

    }

    /** Persists that the at-once data load has completed. */
    public final void markAtOnceLoaded() {
        // routeNext reads this flag. Without it, at-once mode clears the cache and reloads on
        // every start.
        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean("at_once_data_loaded", true).apply();
    }

    /**
     * Parses a reply by tag and stores it in SessionStore.allData. Category tags go to the
     * category parsers. Stream replies are also saved to preferences through ViewFactory, and
     * stream lists and the EPG are saved to the serialized cache at the end.
     */
    public final void parseAndCacheData(String tag, String res) {
        ConfigPrefsProvider provider = ConfigPrefs.provider;
        switch (tag) {
            case "seriesStreams": {
                ArrayList<SeriesStreamsGetterSetter> seriesStreams = new ArrayList<>();
                try {
                    if (res != null && !res.isEmpty()) {
                        JSONArray respArr = new JSONArray(res);
                        for (int i = 0; i < respArr.length(); i++) {
                            try {
                                JSONObject item = respArr.getJSONObject(i);
                                // The series category ID is read as text, so an empty or null ID
                                // skips only that entry.
                                String catIdStr = item.get("category_id").toString();
                                if (!catIdStr.isEmpty() && !catIdStr.equals("null")) {
                                    int catId = Integer.parseInt(catIdStr);
                                    // optInt and optString return 0 or "" for a missing field, so
                                    // only category_id can make a series entry fail.
                                    int num = item.optInt("num");
                                    String name = item.optString("name");
                                    int seriesId = item.optInt("series_id");
                                    String cover = item.optString("cover");
                                    String plot = item.optString("plot");
                                    String cast = item.optString("cast");
                                    String director = item.optString("director");
                                    String genre = item.optString("genre");
                                    String releaseDate = item.optString("releaseDate");
                                    String lastModified = item.optString("last_modified");
                                    String rating = item.optString("rating");
                                    String rating5 = item.optString("rating_5based");
                                    String youtubeTrailer = item.optString("youtube_trailer");
                                    String episodeRuntime = item.optString("episode_run_time");
                                    String backdrop;
                                    try {
                                        // backdrop_path can be an array or a plain value. An array
                                        // is stored as its JSON text, anything else as a string
                                        // that is empty when the field is missing.
                                        JSONArray backdropArr = item.optJSONArray("backdrop_path");
                                        backdrop = backdropArr != null ? backdropArr.toString() : item.optString("backdrop_path", "");
                                    } catch (Exception e) {
                                        backdrop = item.optString("backdrop_path", "");
                                    }
                                    // Apostrophes are removed from the five text fields. The
                                    // object built afterwards is the same in both branches, except
                                    // for the stripped values.
                                    if (name.contains("'") || plot.contains("'") || cast.contains("'") || director.contains("'") || genre.contains("'")) {
                                        name = name.replaceAll("'", "");
                                        plot = plot.replaceAll("'", "");
                                        cast = cast.replaceAll("'", "");
                                        director = director.replaceAll("'", "");
                                        genre = genre.replaceAll("'", "");
                                        seriesStreams.add(new SeriesStreamsGetterSetter(num, name, seriesId, cover, plot, cast, director, genre, releaseDate, lastModified, rating, rating5, backdrop, youtubeTrailer, episodeRuntime, catId));
                                    } else {
                                        seriesStreams.add(new SeriesStreamsGetterSetter(num, name, seriesId, cover, plot, cast, director, genre, releaseDate, lastModified, rating, rating5, backdrop, youtubeTrailer, episodeRuntime, catId));
                                    }
                                }
                            } catch (JSONException | NumberFormatException skipped) {
                                // an entry without a numeric category_id is skipped; the others are kept
                            }
                        }
                        // The list is stored and then saved per user together with the current
                        // series categories, so the categories should be parsed before the
                        // streams.
                        SessionStore.allData.setSeriesStreamsGetterSetters(seriesStreams);
                        ViewFactory.saveSeriesStreams(getEditor(), userName, SessionStore.allData.getSeriesCategoryGetterSetters(this), SessionStore.allData.getSeriesStreamsGetterSetters());
                        // Overwrites the top-level category total with the number of parsed
                        // series.
                        getEditor().putString("seriesCount", "" + seriesStreams.size()).apply();
                        // In at-once mode the latest series are picked locally from the full list.
                        // In load-each mode they arrive from get_series_latest.
                        if (!provider.get(this).isLoadEach()) {
                            List<SeriesStreamsGetterSetter> latestSeries = ViewFactory.getLatestSeries(seriesStreams);
                            SessionStore.allData.setLatestSeriesStreamsGetterSetters(latestSeries);
                            getEditor().putString("latestSeriesCount", "" + latestSeries.size()).apply();
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case "movieCategories": {
                parseMovieCategories(res);
                break;
            }
            case "seriesCategories": {
                parseSeriesCategories(res);
                break;
            }
            case "liveEpg": {
                try {
                    // An empty reply breaks out of the switch, not out of the method. The cache
                    // step below then still saves the EPG map for this tag.
                    if (res == null || res.isEmpty()) { Log.e("EEEEEEEEEEEE", "Empty Epg"); break; }
                    // Simple XML's Persister maps the XMLTV text onto XMLTVCallback. A parse error
                    // lands in the catch below and leaves the EPG list unchanged.
                    XMLTVCallback xmltvCallback = new Persister().read(XMLTVCallback.class, res);
                    if (xmltvCallback == null) break;
                    if (xmltvCallback.programmes == null || xmltvCallback.programmes.isEmpty()) break;
                    // The current time is taken once, so every programme is compared with the same
                    // moment.
                    Date currentTime = Calendar.getInstance().getTime();
                    ArrayList<LiveEpg> epgList = new ArrayList<>();
                    for (XMLTVProgrammePojo programme : xmltvCallback.programmes) {
                        String endStr = programme.stop;
                        try {
                            // Keep only programmes that have not ended yet
                            Date endTime = displayDateFormat.parse(displayDateFormat.format(inputDateFormat.parse(endStr)));
                            if (endTime.after(currentTime))
                                epgList.add(new LiveEpg(programme.title, programme.desc, programme.start, programme.stop, programme.channel));
                        } catch (Exception ignored) {}
                    }
                    Log.e("EEEEEEEEEEEE", "Epg: " + epgList.size());
                    // The stored epgCount is the number of distinct channel IDs with upcoming
                    // programmes, not the number of programmes.
                    HashSet<String> uniqueEpgIds = new HashSet<>();
                    for (LiveEpg epg : epgList) uniqueEpgIds.add(epg.getChannelId());
                    getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                            .edit().putInt("epgCount", uniqueEpgIds.size()).apply();
                    SessionStore.allData.setLiveEpgGetterSetters(epgList);
                } catch (Exception e) {
                    Log.e("EEEEEEEEEEEE", "Epg Error: " + e.getMessage());
                }
                break;
            }
            case "liveCategories": {
                parseLiveCategories(res);
                break;
            }
            case "movieStreams": {
                // Movies are stored only if the array parses. A malformed array keeps the earlier
                // list in allData.
                ArrayList<MovieStreamsGetterSetter> items = new ArrayList<>();
                if (res != null && !res.isEmpty()) {
                    try {
                        JSONArray arr = new JSONArray(res);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject item = arr.getJSONObject(i);
                                // category_id is read as a string first, so empty and "null" IDs are
                                // skipped. getInt then accepts a numeric string. The other
                                // getString/getInt fields are required: a missing one skips the entry.
                                String catIdStr = item.getString("category_id");
                                if (!catIdStr.isEmpty() && !catIdStr.equals("null")) {
                                    int catId = item.getInt("category_id");
                                    int num = item.getInt("num");
                                    String name = item.optString("name");
                                    // Genre and actors are optional and default to "". The name,
                                    // rating, custom_sid and direct_source fields use opt* and
                                    // fall back to "" or 0.
                                    String genre = item.has("genre") ? item.getString("genre") : "";
                                    String cast = item.has("actors") ? item.getString("actors") : "";
                                    String streamType = item.getString("stream_type");
                                    int streamId = item.getInt("stream_id");
                                    String icon = item.getString("stream_icon");
                                    String rating = item.optString("rating");
                                    String added = item.getString("added");
                                    int customId = item.optInt("custom_sid");
                                    String rating5 = item.getString("rating_5based");
                                    String directSource = item.optString("direct_source");
                                    String ext = item.getString("container_extension");
                                    if (name.contains("'")) {
                                        name = name.replaceAll("'", "");
                                        items.add(new MovieStreamsGetterSetter(num, name, genre, cast, streamType, streamId, icon, rating, rating5, added, catId, ext, customId, directSource));
                                    } else {
                                        items.add(new MovieStreamsGetterSetter(num, name, genre, cast, streamType, streamId, icon, rating, rating5, added, catId, ext, customId, directSource));
                                    }
                                }
                            } catch (JSONException skipped) {
                                // an entry without one of the required fields is skipped; the others are kept
                            }
                        }
                        // The list is stored and saved per user with the current movie categories,
                        // so category parsing should come first here too.
                        SessionStore.allData.setMovieStreamsGetterSetters(items);
                        ViewFactory.saveMovieStreams(getEditor(), userName, SessionStore.allData.getMovieCategoryGetterSetters(this), SessionStore.allData.getMovieStreamsGetterSetters());
                        // Overwrites the top-level total with the number of parsed movies.
                        getEditor().putString("moviesCount", "" + items.size()).apply();
                        // In at-once mode the latest movies are derived from the full list.
                        // Load-each mode fetches them with get_vod_latest.
                        if (!provider.get(this).isLoadEach()) {
                            List<MovieStreamsGetterSetter> latest = ViewFactory.getLatestMovies(items);
                            SessionStore.allData.setLatestMovieStreamsGetterSetters(latest);
                            getEditor().putString("latestMoviesCount", "" + latest.size()).apply();
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case "liveStreams": {
                // Live entries require stream_type, stream_id, stream_icon, added, tv_archive and
                // tv_archive_duration. Any other missing field falls back to "" or 0.
                ArrayList<LiveStreamGetterSetter> liveStreams = new ArrayList<>();
                if (res != null && !res.isEmpty()) {
                    try {
                        JSONArray arr = new JSONArray(res);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                int num = obj.optInt("num");
                                String name = obj.optString("name");
                                String streamType = obj.getString("stream_type");
                                int streamId = obj.getInt("stream_id");
                                String streamIcon = obj.getString("stream_icon");
                                // Unlike movies and series, the live category ID uses optInt, so a
                                // missing or non-numeric ID becomes 0 and the channel is kept.
                                int catId = obj.optInt("category_id");
                                String added = obj.getString("added");
                                String epgChannelId = obj.optString("epg_channel_id");
                                int customId = obj.optInt("custom_sid");
                                String tvArchive = obj.getString("tv_archive");
                                String directSource = obj.optString("direct_source");
                                String archiveDuration = obj.getString("tv_archive_duration");
                                if (name.contains("'")) {
                                    name = name.replaceAll("'", "");
                                    liveStreams.add(new LiveStreamGetterSetter(num, name, streamType, streamId, streamIcon, added, catId, tvArchive, customId, epgChannelId, archiveDuration, directSource));
                                } else {
                                    liveStreams.add(new LiveStreamGetterSetter(num, name, streamType, streamId, streamIcon, added, catId, tvArchive, customId, epgChannelId, archiveDuration, directSource));
                                }
                            } catch (JSONException skipped) {
                                // an entry without one of the required fields is skipped; the others are kept
                            }
                        }
                        // Stored with the live category list for the per-user save.
                        SessionStore.allData.setLiveStreamGetterSetters(liveStreams);
                        ViewFactory.saveLiveStreams(getEditor(), userName, SessionStore.allData.getLiveCategoryGetterSetters(this), SessionStore.allData.getLiveStreamGetterSetters());
                        // Overwrites the top-level total with the number of parsed channels.
                        getEditor().putString("channelsCount", "" + liveStreams.size()).apply();
                        Log.e("EEEEEEEEEEEEEEEE", "Count: " + SessionStore.allData.getLiveStreamGetterSetters().size());
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            default:
                break;
        }
        // Save the parsed streams / EPG to the serialized cache
        try {
            // Maps the four stream and EPG tags to a cache slot. The category and latest-item tags
            // stay at -1 and save nothing.
            int site = -1;
            switch (tag) {
                case "liveStreams":   site = 0; break;
                case "movieStreams":  site = 1; break;
                case "seriesStreams": site = 2; break;
                case "liveEpg":      site = 3; break;
            }
            // Copies into a fresh ArrayList or HashMap before saving. After an empty reply this
            // saves whatever allData still holds for that tag. A save failure is only logged.
            if      (site == 0) SerializedCache.save(this, "liveStreams",   new ArrayList<>(SessionStore.allData.getLiveStreamGetterSetters()));
            else if (site == 1) SerializedCache.save(this, "movieStreams",  new ArrayList<>(SessionStore.allData.getMovieStreamsGetterSetters()));
            else if (site == 2) SerializedCache.save(this, "seriesStreams", new ArrayList<>(SessionStore.allData.getSeriesStreamsGetterSetters()));
            else if (site == 3) SerializedCache.save(this, "liveEpg",      new HashMap<>(SessionStore.allData.getFullLiveEpgMap()));
        } catch (Exception e) {
            Log.e("SplashActivity", "Error saving serialized cache for " + tag + ": " + e.getMessage());
        }
    }

    /** Stores the remote configuration, initialises the local caches and continues the start-up. */
    public final void applyRemoteConfig(boolean allowedDownloads, boolean tvLoadEach, boolean mobLoadEach,
            String themeControl, String logoUrl, String themeBackground, String introVideo, boolean adultLock,
            boolean hideAdult, String adultPin, String[] lockWords, boolean showUsernamePassword,
            boolean showActivationCode, boolean allowMethodSwitch, String primaryMethod, int codeLength,
            boolean vpnDetectionEnabled, String vpnAlertTitle, String vpnAlertMessage, String[] blockedPackages,
            boolean matchSchedulesEnabled, String matchSchedulesLink, String appVersion, String appLink,
            ArrayList servers, ArrayList apps, ArrayList countries, ArrayList configs, String tmdbKey,
            boolean tmdbActive) {
        // Receives the parsed remote configuration. It saves each value to the config preferences,
        // sets up three process-wide stores once, refreshes images and theme, fills the database
        // tables and then goes on to the intro video or straight to routing.
        VpnDatabaseAccessor databaseAccessor = VpnDatabaseProvider.databaseAccessor;
        ConfigPrefsProvider provider = ConfigPrefs.provider;
        ConfigPrefs config = provider.get(getApplicationContext());
        SharedPreferences configPrefs = config.prefs;
        // Each of these is committed with its own apply. Readers such as ConfigPrefs.isLoadEach
        // see the new values from here on.
        configPrefs.edit().putBoolean("allowed_downloads", allowedDownloads).apply();
        configPrefs.edit().putBoolean("tv_load_each", tvLoadEach).apply();
        configPrefs.edit().putBoolean("mob_load_each", mobLoadEach).apply();
        configPrefs.edit().putString("logo_url", logoUrl).apply();
        configPrefs.edit().putString("theme_control", themeControl).apply();
        configPrefs.edit().putString("theme_background", themeBackground).apply();
        configPrefs.edit().putString("intro_video", introVideo).apply();
        configPrefs.edit()
                .putBoolean("match_shadules_enabled", matchSchedulesEnabled)
                .putString("match_shadules_link", matchSchedulesLink)
                .apply();
        configPrefs.edit()
                .putString("tmdb_firebase_key", tmdbKey)
                .putBoolean("tmdb_firebase_active", tmdbActive)
                .apply();
        // Version and link go to "LPTV_PREF", where checkAppVersion reads them. The adult PIN is
        // written both here as parentalPassword and to the config prefs below.
        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putString("app_version", appVersion)
                .putString("app_link", appLink).putString("parentalPassword", adultPin).apply();
        // The lock words and blocked packages are stored as sets, so duplicate entries collapse
        // and their order is lost.
        configPrefs.edit()
                .putStringSet("words_lock", ArraysKt.toSet(lockWords))
                .putBoolean("adult_lock", adultLock)
                .putBoolean("hide_adult", hideAdult)
                .putString("adult_pin", adultPin)
                .apply();
        configPrefs.edit()
                .putBoolean("auth_show_username_password", showUsernamePassword)
                .putBoolean("auth_show_activation_code", showActivationCode)
                .putBoolean("auth_allow_method_switch", allowMethodSwitch)
                .putString("auth_primary_method", primaryMethod)
                .putInt("auth_code_length", codeLength)
                .apply();
        configPrefs.edit()
                .putBoolean("vpn_detection_enabled", vpnDetectionEnabled)
                .putString("vpn_alert_title", vpnAlertTitle)
                .putString("vpn_alert_message", vpnAlertMessage)
                .putStringSet("blocked_packages", ArraysKt.toSet(blockedPackages))
                .apply();

        // Each store is set up only while its initialized flag is false, so later passes in the
        // same process keep the map already in memory. A missing or unreadable saved map becomes
        // an empty one.
        TmdbCache tmdbCache = TmdbCache.getInstance();
        if (!tmdbCache.initialized) {
            tmdbCache.context = getApplicationContext();
            tmdbCache.handler = new Handler(Looper.getMainLooper());
            // The TMDB cache gets a single-thread executor and a main-looper handler, so its work
            // runs in order off the main thread and can post results back.
            tmdbCache.executor = Executors.newSingleThreadExecutor();
            HashMap cache = (HashMap) SerializedCache.load(tmdbCache.context, "tmdb_cache");
            if (cache == null) {
                cache = new HashMap<>();
            }
            tmdbCache.cache = cache;
            tmdbCache.initialized = true;
        }
        WatchProgressStore watchProgressStore = WatchProgressStore.getInstance();
        if (!watchProgressStore.initialized) {
            Context applicationContext = getApplicationContext();
            watchProgressStore.context = applicationContext;
            HashMap progressMap = (HashMap) SerializedCache.load(applicationContext, "watch_progress");
            if (progressMap == null) {
                progressMap = new HashMap<>();
            }
            watchProgressStore.progress = progressMap;
            watchProgressStore.initialized = true;
        }
        AudioDelayStore audioDelayStore = AudioDelayStore.getInstance();
        if (!audioDelayStore.initialized) {
            Context applicationContext = getApplicationContext();
            audioDelayStore.context = applicationContext;
            HashMap delayMap = (HashMap) SerializedCache.load(applicationContext, "audio_delay");
            if (delayMap == null) {
                delayMap = new HashMap<>();
            }
            audioDelayStore.delays = delayMap;
            audioDelayStore.initialized = true;
        }
        // The base URL is read again here: the server URL saved by the last successful login, empty
        // until one has succeeded.
        accountInfoUrl = config.getBaseUrl();
        // The logo and background are loaded into the views only when the new config has a URL.
        // Otherwise the images set in onCreate stay.
        if (!logoUrl.isEmpty()) {
            Glide.with(getApplicationContext()).load(logoUrl).into(logoImage);
            Glide.with(getApplicationContext()).load(logoUrl).into(centerLogoImage);
        }
        if (!themeBackground.isEmpty()) {
            Glide.with(getApplicationContext()).load(themeBackground).into(backgroundImage);
        }
        // The theme is read back from the preference written above. Any value other than "dark"
        // gives day mode.
        String themeSetting = provider.get(this).prefs.getString("theme_control", "");
        if ((themeSetting != null ? themeSetting : "").equals("dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SessionStore.backgroundImage = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SessionStore.backgroundImage = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
        }
        try {
            // Each table insert sits in its own try, so a failure in one table does not stop the
            // others.
            databaseAccessor.get(this).database.serverDao().insertAll(servers);
        } catch (Exception ignored) {}
        try {
            databaseAccessor.get(this).database.appDao().insertAll(apps);
        } catch (Exception ignored) {}
        try {
            databaseAccessor.get(this).database.countryDao().insertAll(countries);
        } catch (Exception ignored) {}
        try {
            databaseAccessor.get(this).database.configDao().insertAll(configs);
        } catch (Exception ignored) {}
        // With an intro video, the next step belongs to the video's prepared, completion and error
        // listeners. Without one, start-up continues here directly.
        if (!introVideo.isEmpty()) {
            VideoView introView = (VideoView) findViewById(R.id.video_splash);
            introView.setVideoURI(Uri.parse(introVideo));
            introView.start();
            introView.setOnPreparedListener(new IntroVideoPreparedListener(this));
            introView.setOnCompletionListener(new IntroVideoCompletionListener(this, introView));
            introView.setOnErrorListener(new IntroVideoErrorListener(this, introView));
        } else {
            // checkAppVersion runs first and sets updateRequired on the spot; only the dialog is
            // posted. A newer remote version therefore makes routeNext return without routing.
            checkAppVersion();
            routeNext();
        }
    }

    public final void showNetworkError(Exception e) {
        // Picks the message: the connection text when there is no usable network, otherwise the
        // exception's localized message, or the generic config error when that is null.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        String message;
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork == null) {
                    message = getString(R.string.network_error_connection);
                } else {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // && binds tighter than ||, so the connection text is used when capabilities
                    // are null or none of Wi-Fi, cellular, Ethernet or VPN is present. Example: a
                    // network with only a Bluetooth transport gets the connection message.
                    if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        message = getString(R.string.network_error_connection);
                    } else {
                        message = e.getLocalizedMessage() != null ? e.getLocalizedMessage()
                                : getString(R.string.error_failed_load_config);
                    }
                }
            } else {
                // Before API 23 the older NetworkInfo API is used, and a network that is not
                // connected counts as no network.
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    message = getString(R.string.network_error_connection);
                } else {
                    message = e.getLocalizedMessage() != null ? e.getLocalizedMessage()
                            : getString(R.string.error_failed_load_config);
                }
            }
        } else {
            message = getString(R.string.network_error_connection);
        }
        // Switches to the error state. The retry button takes focus, and touch is unlocked so the
        // user can press it.
        errorText.setText(message);
        statusText.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        centerLogoImage.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        showRetryButton();
        clearTouchBlock();
    }

    public final void showRetryButton() {
        // Focus moves to the button so a remote control or keyboard can press it without touch.
        // Touch is unlocked as well.
        retryButton.setVisibility(View.VISIBLE);
        retryButton.requestFocus();
        clearTouchBlock();
    }

    /**
     * Show the VPN detected alert. Creates the dialog lazily (first time only) and
     * guards against stacking — if it is already visible, do nothing.
     */
    public final void showVpnAlert() {
        // Built once and reused. Title and message are read from the config only at that point, so
        // later config changes do not reach an existing dialog.
        if (vpnAlertDialog == null) {
            vpnAlertDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            vpnAlertDialog.setContentView(R.layout.vpn_alert_dialog);
            vpnAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            vpnAlertDialog.setCancelable(false);
            // Not cancellable except on TV, where the back key can close it.
            if (SessionStore.isTv) vpnAlertDialog.setCancelable(true);

            TextView txtTitle   = (TextView) vpnAlertDialog.findViewById(R.id.txtTitle);
            TextView txtMessage = (TextView) vpnAlertDialog.findViewById(R.id.txtMessage);
            Button btnCloseApp  = (Button) vpnAlertDialog.findViewById(R.id.btnCloseApp);

            // Title and message come from the remote config
            ConfigPrefs config = ConfigPrefs.provider.get(this);
            txtTitle.setText(config.getVpnAlertTitle());
            txtMessage.setText(config.getVpnAlertMessage());

            // The only way out on phones is the close-app button. The 25 is passed as given.
            btnCloseApp.setOnClickListener(new CloseAppClickListener(25, this));

            // Explicitly disable touch-outside dismissal
            vpnAlertDialog.setCanceledOnTouchOutside(false);
        }

        // Guard: do not show a second instance if already visible
        if (!vpnAlertDialog.isShowing()) {
            vpnAlertDialog.show();
        }
    }

    public final void loadSelectedContent(boolean doLive, boolean doMovies, boolean doSeries, boolean doEpg) {
        // Shows progress again, since the selection dialog hid it.
        progress.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        SessionStore.categoryMap = new HashMap<>();
        // A flag starts true for every type the user did not pick, so nothing waits for content
        // that will never be fetched.
        SessionStore.liveStreamsLoaded = !doLive;
        SessionStore.movieStreamsLoaded = !doMovies;
        SessionStore.seriesStreamsLoaded = !doSeries;
        SessionStore.epgLoaded = !doEpg;

        String np = SessionStore.getRequestSuffix(this);
        String base = accountInfoUrl + "/player_api.php?username=" + Uri.encode(userName) + "&password=" + Uri.encode(password);

        statusText.setText(getString(R.string.splash_loading_categories));

        // Fire all in-scope category requests in parallel
        ArrayList<String[]> catRequests = new ArrayList<>();
        // Only the picked types add a category request. The EPG has no category step.
        if (doLive)   catRequests.add(new String[]{base + "&action=get_live_categories" + np, "liveCategories"});
        if (doMovies) catRequests.add(new String[]{base + "&action=get_vod_categories"  + np, "movieCategories"});
        if (doSeries) catRequests.add(new String[]{base + "&action=get_series_categories" + np, "seriesCategories"});

        // With no category requested, an EPG-only choice loads xmltv.php through the sequential
        // loader. A choice of nothing marks the load done and opens the dashboard.
        if (catRequests.isEmpty()) {
            if (doEpg) {
                ArrayList<String[]> one = new ArrayList<>();
                one.add(new String[]{accountInfoUrl + "/xmltv.php?username=" + Uri.encode(userName) + "&password=" + Uri.encode(password) + np, "liveEpg"});
                loadSequentially(one, 0, new ErrorRunnable(this, 5));
            } else {
                markAtOnceLoaded();
                openDashboard();
            }
            return;
        }

        // SplashLoader gets the choices, base URL and suffix, so it can fetch the picked streams
        // and the EPG after the categories.
        runParallelRequests(catRequests, new SplashLoader(this, doLive, doMovies, doSeries, base, np, doEpg));
    }

    public final boolean useCachedConfig() {
        // Reads the base URL saved by the last successful login.
        String cachedBaseUrl = ConfigPrefs.provider.get(getApplicationContext()).getBaseUrl();
        // An empty base URL means no login has ever succeeded, so there is nothing to fall back
        // on.
        if (!cachedBaseUrl.isEmpty()) {
            statusText.setText(getString(R.string.splash_using_cached_config));
            // Continues after 500 ms on the main thread, so the cached-config message can be seen
            // first. Returning true tells fetchRemoteConfig not to show the error.
            new Handler(getMainLooper()).postDelayed(new ErrorRunnable(this, 0), 500L);
            return true;
        }
        return false;
    }

    /**
     * Sets up the screen, the download manager, theme and images, reads the saved login and then
     * starts the update check. The next step is left to that check's listeners, or to the fallback
     * when Play Services throw.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call stays ahead of the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Block touches during the startup + loading phase
        try {
            // Every touch on the window is ignored from here until clearTouchBlock() removes
            // FLAG_NOT_TOUCHABLE. That happens in openDashboard, openLogin, showNetworkError and
            // showRetryButton. Any new way to end the splash, or to wait on the user, must also
            // clear the flag, or the screen stays locked to touch.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                 WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception ignored) {}
        // Apply saved locale before inflating the layout
        SettingActivity.applyLocale(this,
                getSharedPreferences("language", Context.MODE_PRIVATE).getString("my_lang", ""));
        setContentView(R.layout.activity_splash);

        String packageName = this.appPackage;
        statusText = (TextView) findViewById(R.id.txtApiNum);
        errorText = (TextView) findViewById(R.id.txtError);
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        centerLogoImage = (ImageView) findViewById(R.id.iv_logo_center);
        backgroundImage = (ImageView) findViewById(R.id.iv_splash_bg);
        progress = (ProgressBar) findViewById(R.id.progressBar);
        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new RetryClickListener(this, 8));
        View main = (RelativeLayout) findViewById(R.id.main_layout);
        // Computed here, before the dialogs, loaders and UI flags that read it.
        SessionStore.isTv = SessionStore.isTvDevice(this);
        String appName;
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // Uses the app's label string resource, or its plain label when none is set. If
            // reading it fails, "abc" is used.
            appName = (stringId == 0) ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId);
        } catch (Exception ignored) {
            appName = "abc";
        }
        try {
            String validationKey = ValidationKeys.key;
            String decodedValue = StringDecoder.decode("mV24VVI+xH4bDPDDf+NwQACDLtgSvJ09Hi93ek6qJqQX5xaqpA==");
            // When both the package name and the app name differ from two decoded constants, the
            // "RR" preference is set to "1". A decode error is only logged.
            if (
                !StringDecoder.decode("okanHksnm1YbEunHfuQ1Yh+WIZMQfX2Kdx5p8QBSYwSqqS6zawNdCRAv").equals(packageName) &&
                !decodedValue.equals(appName)
            ) {
                getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit().putString("RR", "1").apply();
            }
        } catch (IllegalArgumentException e) {
            Log.e("SplashActivity", "Base64 decode error in runSplash: " + e.getMessage());
        } catch (Exception e) {
            Log.e("SplashActivity", "Error in runSplash: " + e.getMessage());
            e.printStackTrace();
        }
        try {
            // The download manager allows three parallel downloads and reports progress each
            // second. If building it fails, SessionStore.fetch is left as it was.
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .setHttpDownloader(new FetchHttpDownloader())
                    .setProgressReportingInterval(1000L)
                    .build();
            SessionStore.fetch = Fetch.Impl.getInstance(fetchConfiguration);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error initializing Fetch: " + e.getMessage());
        }

        new RecentUserDao(this);

        ConfigPrefsProvider provider = ConfigPrefs.provider;
        String theme = "";
        // getString can hand back null; that case is treated as "".
        String controlTheme = provider.get(this).prefs.getString("theme_control", theme);
        if (controlTheme != null) {
            theme = controlTheme;
        }
        if (theme.equals("dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SessionStore.backgroundImage = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("darkImage", "default");
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SessionStore.backgroundImage = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).getString("lightImage", "default");
        }

        // A background path saved in the preferences replaces the layout background. "default"
        // keeps the layout's own.
        if (!SessionStore.backgroundImage.equals("default")) {
            main.setBackground(Drawable.createFromPath(SessionStore.backgroundImage));
        }

        ConfigPrefs config = provider.get(getApplicationContext());
        // Images from the stored config are shown at once. applyRemoteConfig loads them again once
        // the fresh config has arrived.
        if (!config.getThemeBackground().isEmpty()) {
            Glide.with(this).load(config.getThemeBackground()).into(backgroundImage);
        }
        if (!config.getLogoUrl().isEmpty()) {
            Glide.with(this).load(config.getLogoUrl()).into(logoImage);
            Glide.with(this).load(config.getLogoUrl()).into(centerLogoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
            centerLogoImage.setImageResource(R.drawable.logo);
        }
        fromLogin = false;
        // The extra is read only when it is present, so a normal launch keeps fromLogin false.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromLogin")) {
            fromLogin = getIntent().getExtras().getBoolean("isFromLogin");
        }
        SharedPreferences loginPrefs = LoginPrefs.getInstance(this).prefs;
        // Credentials come from the login preferences and default to "". routeNext treats an empty
        // username as not logged in.
        userName = loginPrefs.getString("username", "");
        password = loginPrefs.getString("password", "");
        // The server URL saved by the last successful login, empty until one has succeeded.
        accountInfoUrl = config.getBaseUrl();

        // Immersive system UI flags (TV and other devices differ)
        RelativeLayout splashLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // TV and other devices get different system UI flag sets.
        splashLayout.setSystemUiVisibility(SessionStore.isTv ? 4871 : 2823);
        try {
            // Both listeners run on the main thread and take the start-up on from there. The 23
            // and 20 are passed as given.
            CompletableTask updateInfoTask = (appUpdateManager = AppUpdateManagerFactory.create(this)).getAppUpdateInfo();
            UpdateInfoSuccessListener successListener = new UpdateInfoSuccessListener(23, this);
            updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            updateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new UpdateInfoFailureListener(20, this));
        } catch (Exception e) {
            // Google Play Services not available — skip update check and proceed normally
            Log.w("SplashActivity", "Play Services unavailable, skipping update check: " + e.getMessage());
            // Without Play Services there is no update check. After a login the remote config is
            // skipped and routing starts at once; otherwise the config is fetched.
            if (fromLogin) {
                routeNext();
            } else {
                fetchRemoteConfig();
            }
        }

        Window window = getWindow();
        // Clears translucent status and lets the window draw the bar background, so
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    public final void openDashboard() {
        // Does nothing while an update is required. Otherwise it unlocks touch, passes the login
        // flag only when true, and finishes the splash so back does not return to it.
        if (updateRequired) return;
        clearTouchBlock();
        Intent intent = new Intent(this, NewDashboardActivity.class);
        if (fromLogin) intent.putExtra("isFromLogin", fromLogin);
        startActivity(intent);
        finish();
    }

    public final void openLogin() {
        // Unlocks touch and replaces the splash with the login screen.
        clearTouchBlock();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /** Route to login, the data load or the dashboard. */
    public final void routeNext() {
        // Does nothing while an update is required, then checks VPN, login state and load mode in
        // that order.
        if (updateRequired) return;
        ConfigPrefsProvider provider = ConfigPrefs.provider;
        ConfigPrefs config = provider.get(this);
        if (SecurityChecker.isVpnDetected(this, config.isVpnDetectionEnabled(), config.getBlockedPackages())) {
            showVpnAlert();
        } else if (!LoginPrefs.getInstance(this).prefs.getString("username", "").equals("")) {
            if (fromLogin) {
                // After a login, a connected or connecting network gets a full reload.
                // getActiveNetworkInfo gives null when there is no default network.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    clearCacheAndLoad();
                } else {
                    Toast.makeText(this, getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                    // The second pass takes the later-start branch and finds no further call, so
                    // the recursion is one level deep.
                    fromLogin = false; // offline: routed again as a later start, not back here
                    routeNext();
                }
            } else {
                SharedPreferences prefs = cachedPrefs;
                if (prefs == null) {
                    prefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                    cachedPrefs = prefs;
                }
                // A timestamp of 0 never triggers the daily reload branch, so prepareSplash is
                // used until this value is set elsewhere.
                long savedTimestamp = prefs.getLong("savedTimestamp", 0L);
                long now = Calendar.getInstance().getTimeInMillis();
                boolean isLoadEach = provider.get(this).isLoadEach();
                boolean atOnceLoaded = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("at_once_data_loaded", false);
                // In at-once mode an unfinished earlier load always forces a full reload first.
                if (!isLoadEach && !atOnceLoaded) {
                    clearCacheAndLoad();
                } else if (now > savedTimestamp && savedTimestamp != 0L) {
                    // Reload at most once a day
                    Calendar nextReload = Calendar.getInstance();
                    // Once the saved time has passed, the next reload is set one day ahead and
                    // everything is reloaded. Example: a start one hour after the stored time
                    // reloads and stores now plus one day.
                    nextReload.add(Calendar.DATE, 1);
                    getEditor().putLong("savedTimestamp", nextReload.getTimeInMillis()).apply();
                    clearCacheAndLoad();
                } else {
                    // Every other case reuses the cached data through prepareSplash.
                    prepareSplash();
                }
            }
        } else {
            openLogin();
        }
    }

    /** Check app version against remote — blocks navigation if outdated. */
    public final void checkAppVersion() {
        SharedPreferences prefs = getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
        // Reads the values stored by applyRemoteConfig. An empty remote version skips the check.
        String remoteVersion = prefs.getString("app_version", "");
        String appLink = prefs.getString("app_link", "");
        if (remoteVersion.isEmpty()) return;
        boolean isNewer = false;
        try {
            // The local version is a fixed string, so it must change with each release.
            String currentVersion = "1.6.5";
            String[] remoteParts  = remoteVersion.split("\\.");
            String[] localParts   = currentVersion.split("\\.");
            int maxLen = Math.max(remoteParts.length, localParts.length);
            for (int i = 0; i < maxLen; i++) {
                int remote = i < remoteParts.length ? Integer.parseInt(remoteParts[i]) : 0;
                int local  = i < localParts.length   ? Integer.parseInt(localParts[i])   : 0;
                if (remote > local) { isNewer = true; break; }
                if (remote < local) break;
            }
        } catch (Exception e) {
            // A part that is not a number ends the check without setting updateRequired.
            e.printStackTrace();
            return;
        }
        if (isNewer) {
            // Set before the dialog is posted, so routing and openDashboard are already blocked
            // when this method returns.
            updateRequired = true;
            runOnUiThread(new UpdateDialogRunnable(this, remoteVersion, appLink, 0));
        }
    }

    /** Sequential loader that shows a readable name during each loading phase. */
    public final void loadSequentially(ArrayList<String[]> queue, int index, Runnable onAllDone) {
        // When the index passes the end, the callback is posted to the main thread. Each step
        // shows its label, for example the EPG label for "liveEpg".
        if (index >= queue.size()) { runOnUiThread(onAllDone); return; }
        String url = queue.get(index)[0];
        String tag = queue.get(index)[1];
        String label = getLoadingLabel(tag);
        statusText.setText(getString(R.string.splash_loading_format, label));

        int next = index + 1;

        // One listener class serves both reply and error, with the queue and index, so each step
        // can go on to the next item and the end callback either way.
        StringRequest req = new StringRequest(Request.Method.GET, url,
                new SequentialRequestListener(this, tag, queue, index, onAllDone),
                new SequentialRequestListener(this, tag, queue, index, onAllDone)
        );
        req.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
        try {
            VpnDatabaseProvider.getInstance(getApplicationContext()).addToRequestQueue(req);
        } catch (Exception e) {
            Log.e("SplashActivity", "Error queuing " + tag + ": " + e.getMessage());
            // A request that cannot be queued is skipped, and loading goes straight on to the next
            // item.
            loadSequentially(queue, next, onAllDone);
        }
    }

    /**
     * Clears the touch block set in onCreate.
     */
    public final void clearTouchBlock() {
        try {
            // Clearing a flag that is not set changes nothing, so this can be called more than
            // once on the same path.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception ignored) {}
    }

}

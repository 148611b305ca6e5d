/*
 * Saves recent login profiles in the recent_users table of recent_users.db. insert, update and
 * delete write rows and set or use RecentUser.id, and getAll reads them back newest first. The
 * constructor opens the writable database at once, so the table exists right after construction.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britevio.player.GetterSetter.RecentUser;

import java.util.ArrayList;

/** The saved logins, newest first; one row per server and username. */
public final class RecentUserDao extends SQLiteOpenHelper {
    public RecentUserDao(Context context) {
        super(context, "recent_users.db", null, 1);
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recent_users (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_name TEXT, api_url TEXT,"
                + " host_port TEXT, username TEXT, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(RecentUser user) {
        ContentValues values = new ContentValues();
        values.put("profile_name", user.getProfile_name());
        values.put("api_url", user.getApi_url());
        values.put("host_port", user.getHost_port());
        values.put("username", user.getUsername());
        values.put("password", user.getPassword());
        return values;
    }

    /** Stores the user, replacing an earlier entry with the same server and username. */
    public void insert(RecentUser user) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps one row per host_port and username pair. The new row gets a higher
        // id, so a re-saved login moves to the top of getAll.
        db.delete("recent_users", "host_port = ? AND username = ?", new String[]{user.getHost_port(), user.getUsername()});
        // insert returns the new row id, or -1 on failure, and that value is stored in user.id.
        user.id = db.insert("recent_users", null, values(user));
    }

    public ArrayList<RecentUser> getAll() {
        ArrayList<RecentUser> users = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("recent_users", null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                // Columns are read by position in CREATE TABLE order: 0 is id, 1 profile_name,
                // through 5 password.
                RecentUser user = new RecentUser(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5));
                user.id = c.getLong(0);
                users.add(user);
            }
        }
        return users;
    }

    /** Replaces the stored oldUser (by its id) with the values of user. */
    public void update(RecentUser oldUser, RecentUser user) {
        // Matches on id only, so unlike insert no duplicate host_port and username row is removed
        // here.
        getWritableDatabase().update("recent_users", values(user), "id = ?", new String[]{String.valueOf(oldUser.id)});
        // Copying the id lets later update or delete calls on user reach the same row.
        user.id = oldUser.id;
    }

    public void delete(RecentUser user) {
        getWritableDatabase().delete("recent_users", "id = ?", new String[]{String.valueOf(user.id)});
    }
}

/*
 * Keeps the names of user-added external player apps in the external_players table of players.db;
 * getExternalPlayers returns them as AppInfo objects in the order they were added.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britevio.player.GetterSetter.AppInfo;

import java.util.ArrayList;

/** The external player apps the user added. */
public final class PlayerDatabase extends SQLiteOpenHelper {
    public PlayerDatabase(Context context) {
        super(context, "players.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE external_players (id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT)");
    }

    /**
     * The schema is version 1 and this hook is empty, so raising the version would keep the
     * existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<AppInfo> getExternalPlayers() {
        ArrayList<AppInfo> players = new ArrayList<>();
        // Ordering by the autoincrement id gives insertion order; try-with-resources closes the
        // cursor even if building an AppInfo throws.
        try (Cursor c = getReadableDatabase().query("external_players", new String[]{"app_name"},
                null, null, null, null, "id")) {
            while (c.moveToNext()) players.add(new AppInfo(c.getString(0)));
        }
        return players;
    }
}

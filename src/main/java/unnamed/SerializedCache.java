/*
 * Saves one Java-serialized object per name under the app's files directory and reads it back.
 * save and load build the same path through file, so load finds whatever save wrote under that
 * name.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Java-serialized values in files/data_cache/<name>.ser. */
public final class SerializedCache {
    private static File file(Context context, String name) {
        return new File(context.getFilesDir(), "data_cache/" + name + ".ser");
    }

    public static void save(Context context, String name, Object value) throws IOException {
        File file = file(context, name);
        // mkdirs creates data_cache on the first save; without it, FileOutputStream would throw
        // because the parent directory does not exist.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        }
    }

    /** The saved value, or null when there is none or it can't be read. */
    public static Object load(Context context, String name) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(context, name)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}

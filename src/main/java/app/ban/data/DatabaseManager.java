/*
 * Loads the ban store and writes it back on save. The store is a JSON object with ClickTable and
 * BanHistoryTable arrays, kept in a hidden encrypted file. The clicks and banHistory fields are
 * the same array objects held inside data, so changes made through them are written out by save.
 */
package app.ban.data;

import android.content.Context;
import android.util.Log;

import app.ban.BanUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseManager {
    public JSONArray clicks, banHistory;
    public JSONObject data;
    public final Context context;

    public static File getConfigFile(Context context) {
        return new File(getBaseDir(context) + "/android/data/.conf.bin");
    }

    public static File getBaseDir(Context context) {
        // With the usual Android/data/<package>/files path, four parent steps reach the shared
        // storage root, so the file sits outside the app's own folder.
        return new File(context.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().getParentFile().getPath());
    }

    public DatabaseManager(Context context) throws IOException, JSONException {
        this.context = context;
        Log.d("DatabaseManager_new", "DatabaseManager_new: 0");

        try {
            Log.d("DatabaseManager_new", "DatabaseManager_new: 1");

            String dataBuffer = BanUtils.readEncryptedFile(getConfigFile(context));

            data = new JSONObject(dataBuffer);
            clicks = data.getJSONArray("ClickTable");
            banHistory = data.getJSONArray("BanHistoryTable");

            Log.d("DatabaseManager_new", "DatabaseManager_new: 2");
        } catch (Exception e) {
            data = BanUtils.createEmptyData();
            clicks = data.getJSONArray("ClickTable");
            banHistory = data.getJSONArray("BanHistoryTable");
            BanUtils.writeEncryptedFile(BanUtils.createEmptyData().toString(), getConfigFile(context));
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole data object, replacing the file contents each time.
     */
    public void save() throws IOException {
        BanUtils.writeEncryptedFile(data.toString(), getConfigFile(context));
    }
}

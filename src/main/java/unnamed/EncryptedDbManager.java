/*
 * Opens the event log database through SQLCipher's SQLiteOpenHelper, keeping one helper for the
 * whole process, built from the app context. The native libraries are loaded just before that
 * helper is created. onCreate builds both tables when the database file is first created.
 */
package unnamed;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The encrypted event log database: the "log" table of stat events and the "temporary_log" table of events
 * waiting to be grouped by their repeat key.
 */
public class EncryptedDbManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "event_log.db";
    private static final int DB_VERSION = 1;

    /**
     * Created lazily by getInstance and never released.
     */
    private static EncryptedDbManager instance;

    private EncryptedDbManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized so two threads can't each create a helper.
     */
    public static synchronized EncryptedDbManager getInstance() {
        if (instance == null) {
            Context context = AppContextProvider.getContext();
            // SQLCipher needs its native libraries loaded before any database is opened.
            SQLiteDatabase.loadLibs(context);
            instance = new EncryptedDbManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables share the same columns, and temporary_log adds only repeatKey.
        db.execSQL("CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, log TEXT, timestamp INTEGER, eventId TEXT, createId TEXT)");
        db.execSQL("CREATE TABLE temporary_log (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, log TEXT, timestamp INTEGER, eventId TEXT, createId TEXT, repeatKey TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

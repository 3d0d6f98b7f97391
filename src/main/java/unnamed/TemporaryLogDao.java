/*
 * Keeps LogBean rows, grouped by a repeatKey, in the "temporary_log" table of the same encrypted
 * database. save inserts, or updates the row with the same non-empty createId inside a
 * transaction. countByRepeatKey counts a group. popByRepeatKey reads a whole group and deletes it
 * in one transaction, returning the rows whose delete did not fail. The bean-to-row mapping
 * matches LogDao's with repeatKey added. Every method catches and prints exceptions and returns
 * -1, 0 or the list built so far.
 */
package unnamed;

import android.content.ContentValues;

import com.tuya.smart.encrypteddb.bean.LogBean;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class TemporaryLogDao {

    public static long save(LogBean log) {
        long result = -1;
        try {
            SQLiteDatabase db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            // A null or empty createId always leads to a fresh insert.
            if (log.getCreateId() == null || log.getCreateId().equals("")) {
                result = insert(db, log);
            } else {
                result = upsert(db, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long upsert(SQLiteDatabase db, LogBean log) {
        long result = -1;
        try {
            db.beginTransaction();
            // When several rows share the createId, only the first returned is updated. For
            // example, a match with id 12 sets the bean's id to 12 before the update.
            ArrayList<LogBean> temp = queryByCreateId(db, log.getCreateId());
            if (temp.size() == 0) {
                result = insert(db, log);
            } else {
                log.setId(temp.get(0).getId());
                // update returns a count of rows changed, not a row id as insert does.
                result = update(db, log);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long update(SQLiteDatabase db, LogBean log) {
        long result = -1;
        try {
            ContentValues cv = toContentValues(log);
            try {
                result = db.update("temporary_log", cv, String.format("%s=?", "id"),
                        new String[]{String.valueOf(log.getId())});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long insert(SQLiteDatabase db, LogBean log) {
        long result = -1;
        try {
            ContentValues cv = toContentValues(log);
            try {
                // Returns the new row id, or -1 when the database reports a failure.
                result = db.insert("temporary_log", null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<LogBean> popByRepeatKey(String key) {
        List<LogBean> result = new ArrayList<>();
        try {
            SQLiteDatabase db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            db.beginTransaction();
            // Reading the group and deleting its rows share one transaction, which is committed
            // only after every row has been tried.
            List<LogBean> items = queryByRepeatKey(db, key);
            for (LogBean item : items) {
                long temp = delete(db, item);
                // Only a -1 result keeps a row out of the returned list.
                if (temp != -1) {
                    result.add(item);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static long delete(SQLiteDatabase db, LogBean log) {
        long result = -1;
        try {
            result = db.delete("temporary_log", String.format("%s=?", "id"), new String[]{String.valueOf(log.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes the caller's database so it can run inside a transaction the caller has opened, as
     * upsert does.
     */
    public static ArrayList<LogBean> queryByCreateId(SQLiteDatabase db, String createId) {
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            Cursor cursor = db.query("temporary_log",
                    null,
                    "createId=?",
                    new String[]{createId},
                    null,
                    null,
                    null,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Also runs on the caller's database, so popByRepeatKey reads the group inside its own
     * transaction.
     */
    public static ArrayList<LogBean> queryByRepeatKey(SQLiteDatabase db, String repeatKey) {
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            Cursor cursor = db.query("temporary_log",
                    null,
                    "repeatKey=?",
                    new String[]{repeatKey},
                    null,
                    null,
                    null,
                    null);
            if (cursor.moveToFirst()) {
                do {
                    result.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long countByRepeatKey(String repeatKey) {
        long result = 0L;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            String sql = "select count(*) from temporary_log where repeatKey=?";
            // count(*) returns one row even when nothing matches, so moveToFirst succeeds and an
            // unknown key gives 0. On failure the cursor is still closed and the result stays 0.
            cursor = db.rawQuery(sql, new String[]{repeatKey});
            if (cursor != null) {
                cursor.moveToFirst();
                result = cursor.getLong(0);
                cursor.close();
            }
        } catch (Exception e) {
            if (null != cursor) {
                cursor.close();
            }
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same column mapping as LogDao's, plus repeatKey.
     */
    private static LogBean fromCursor(Cursor cursor) {
        LogBean item = new LogBean();
        item.setId((long) cursor.getInt(cursor.getColumnIndex("id")));
        item.setType(cursor.getInt(cursor.getColumnIndex("type")));
        item.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        item.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        item.setLog(cursor.getString(cursor.getColumnIndex("log")));
        item.setCreateId(cursor.getString(cursor.getColumnIndex("createId")));
        item.setRepeatKey(cursor.getString(cursor.getColumnIndex("repeatKey")));
        return item;
    }

    private static ContentValues toContentValues(LogBean item) {
        ContentValues cv = new ContentValues();
        if (item.getId() != null) {
            cv.put("id", item.getId());
        }
        cv.put("type", item.getType());
        if (item.getLog() != null) {
            cv.put("log", item.getLog());
        }
        // A timestamp of 0 is treated as unset and is not written.
        if (0L != item.getTimestamp()) {
            cv.put("timestamp", item.getTimestamp());
        }
        if (item.getEventId() != null) {
            cv.put("eventId", item.getEventId());
        }
        if (item.getCreateId() != null) {
            cv.put("createId", item.getCreateId());
        }
        // A null repeatKey is left out, so an update keeps the row's existing group.
        if (item.getRepeatKey() != null) {
            cv.put("repeatKey", item.getRepeatKey());
        }
        return cv;
    }
}

/*
 * Stores, reads and deletes LogBean rows in the "log" table of the encrypted database from
 * EncryptedDbManager, opening it with DatabaseKeys.DB_KEY on every public call. save inserts a
 * row, or, when the bean has a non-empty createId, updates the row with that createId inside a
 * transaction. The other methods page through rows, count them, delete chosen rows by id or empty
 * the table. Every method catches exceptions, prints them and returns a fallback: -1 for a failed
 * write, 0 for a count, or the results gathered so far.
 */
package unnamed;

import android.content.ContentValues;

import com.tuya.smart.encrypteddb.bean.LogBean;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class LogDao {

    public static long save(LogBean log) {
        long result = -1;
        try {
            SQLiteDatabase db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            // A null or empty createId cannot be matched to an existing row, so the bean is always
            // inserted as a new row; otherwise upsert decides.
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
            // The lookup and the write share one transaction. Only the first match is used: its id
            // is copied into the bean so that update targets that row. For example, if createId
            // "a" is already stored as id 7, the bean gets id 7 and row 7 is rewritten.
            ArrayList<LogBean> temp = queryByCreateId(db, log.getCreateId());
            if (temp.size() == 0) {
                result = insert(db, log);
            } else {
                log.setId(temp.get(0).getId());
                // update returns the number of rows changed, normally 1, whereas insert returns
                // the new row id, so save's result means different things on the two paths.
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
                // Columns the bean leaves unset are missing from the values, so the row keeps
                // their stored contents.
                result = db.update("log", cv, String.format("%s=?", "id"),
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
                // SQLiteDatabase.insert returns the new row id, or -1 when the database reports a
                // failure.
                result = db.insert("log", null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long deleteAll(List<LogBean> items) {
        long result = 0;
        try {
            SQLiteDatabase db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            db.beginTransaction();
            // Each bean is deleted by its id, and a -1 result is skipped so the total counts only
            // rows reported as removed. An empty list commits an empty transaction and returns 0.
            for (LogBean item : items) {
                long temp = delete(db, item);
                if (temp != -1) {
                    result += temp;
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
            result = db.delete("log", String.format("%s=?", "id"), new String[]{String.valueOf(log.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long clear() {
        long result = -1;
        try {
            SQLiteDatabase db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            // A null where-clause deletes every row in the table.
            result = db.delete("log", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<LogBean> queryPage(int index, int size) {
        SQLiteDatabase db;
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            Cursor cursor = db.query("log",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    String.format("%s,%s", index, size));
            // moveToFirst is false for an empty result, which leaves the list empty.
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

    private static ArrayList<LogBean> queryByCreateId(SQLiteDatabase db, String createId) {
        ArrayList<LogBean> result = new ArrayList<>();
        try {
            Cursor cursor = db.query("log",
                    null,
                    "createId=?",
                    new String[]{createId},
                    null,
                    null,
                    null, null);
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

    public static long count() {
        long result = 0;
        try {
            SQLiteDatabase db = EncryptedDbManager.getInstance().getWritableDatabase(DatabaseKeys.DB_KEY.getBytes());
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM log");
            // COUNT(*) always yields exactly one row, and simpleQueryForLong reads its single
            // value.
            result = statement.simpleQueryForLong();
            statement.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter.
     */
    private static LogBean fromCursor(Cursor cursor) {
        LogBean item = new LogBean();
        item.setId((long) cursor.getInt(cursor.getColumnIndex("id")));
        item.setType(cursor.getInt(cursor.getColumnIndex("type")));
        item.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        item.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        item.setLog(cursor.getString(cursor.getColumnIndex("log")));
        item.setCreateId(cursor.getString(cursor.getColumnIndex("createId")));
        return item;
    }

    private static ContentValues toContentValues(LogBean item) {
        ContentValues cv = new ContentValues();
        // Only fields with a value are put: a null id, log, eventId or createId and a timestamp of
        // 0 are left out. An insert then leaves those columns to the table, and an update keeps
        // their stored values. type is always written.
        if (item.getId() != null) {
            cv.put("id", item.getId());
        }
        cv.put("type", item.getType());
        if (item.getLog() != null) {
            cv.put("log", item.getLog());
        }
        if (0L != item.getTimestamp()) {
            cv.put("timestamp", item.getTimestamp());
        }
        if (item.getEventId() != null) {
            cv.put("eventId", item.getEventId());
        }
        if (item.getCreateId() != null) {
            cv.put("createId", item.getCreateId());
        }
        return cv;
    }
}

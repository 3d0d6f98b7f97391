// Stand-in for SQLCipher's cursor: an android.database.sqlite cursor seen as net.sqlcipher.Cursor. Does NOT encrypt.
package net.sqlcipher.database;

import android.database.CursorWrapper;

public class SQLiteCursor extends CursorWrapper implements net.sqlcipher.Cursor {

    SQLiteCursor(android.database.Cursor cursor) {
        super(cursor);
    }
}

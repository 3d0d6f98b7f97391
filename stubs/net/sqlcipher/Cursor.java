// Stand-in for SQLCipher's net.sqlcipher.Cursor: android.database.Cursor as it is. This stand-in does NOT encrypt.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}

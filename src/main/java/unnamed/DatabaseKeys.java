/*
 * Holds the constant passphrase that opens the encrypted event log database.
 */
package unnamed;

public class DatabaseKeys {
    /** Passphrase of the event log database. */
    public static final String DB_KEY = "hometab-tv-event-log";
}

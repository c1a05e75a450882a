package dormerix.system;

import javax.microedition.rms.RecordStore;

/** The player's settings, kept in a record store. */
public final class Settings {

	/** 0 en, 1 fr, 2 de, 3 it, 4 es, 5 pt. */
	public static int language = 0;

	public static boolean soundEnabled = true;

	/** Reads language and sound from the record store, if it holds them. */
	public static void load() {
		byte[] data = readRecord("settings");
		// A missing record or any other length keeps the defaults.
		if (data != null && data.length == 2) {
			// Read back from a signed byte, which holds 0 to 5 as they are.
			language = data[0];
			soundEnabled = data[1] != 0;
		}
	}

	/** Writes language and sound to the record store. */
	public static void save() {
		writeRecord("settings", new byte[] {(byte) language, (byte) (soundEnabled ? 1 : 0)});
	}

	/** Returns the first record of the named store, or null when there is none. */
	public static byte[] readRecord(String name) {
		try {
			// true makes the store when it is missing, so a first run finds no records rather than
			// an error.
			RecordStore store = RecordStore.openRecordStore(name, true);
			// Only record 1 is used, since the first record added to a new store gets id 1.
			byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/** Stores data as the first record of the named store. */
	public static void writeRecord(String name, byte[] data) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() > 0) {
				// Overwrites in place, so the store never holds more than one record.
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Cannot save " + name + ": " + e);
		}
	}
}

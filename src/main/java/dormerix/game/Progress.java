package dormerix.game;

import dormerix.system.Settings;

/** The galaxy the player has reached, kept in a record store. */
public final class Progress {

	public static int galaxy = 1;

	public static void load() {
		byte[] data = Settings.readRecord("progress");
		if (data != null && data.length == 1) {
			// A single byte holds the galaxy. A missing record or any other length keeps the
			// current value.
			galaxy = data[0];
		}
	}

	public static void save() {
		Settings.writeRecord("progress", new byte[] {(byte) galaxy});
	}
}

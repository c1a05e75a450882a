package dormerix.system;

/** Handset set-up before play. */
public final class Platform {

	/** Puts the canvas in full-screen mode, so it gets the whole display and the soft keys. */
	public static void init() {
		// The canvas size changes, so the next flush makes a new frame.
		Application.canvas.setFullScreenMode(true);
	}
}

package dormerix.control;

/** A queued key: a game action or raw soft-key code, pressed or released. */
public final class KeyEvent {

	/**
	 * Compared with the Canvas game actions and the GameState soft-key codes.
	 */
	public final int code;

	public final boolean pressed;

	public KeyEvent(int code, boolean pressed) {
		this.code = code;
		this.pressed = pressed;
	}
}

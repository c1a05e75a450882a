package dormerix.control;

/** A queued tap: where, and whether pressed or released. */
public final class PointerEvent {

	/**
	 * In canvas pixels, as moveTo and the menu rows read them.
	 */
	public final int x;

	public final int y;

	public final boolean pressed;

	public PointerEvent(int x, int y, boolean pressed) {
		this.x = x;
		this.y = y;
		this.pressed = pressed;
	}
}

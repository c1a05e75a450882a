package dormerix.graphics;

/** The screen point the game world is drawn from. */
public final class Viewport {

	/**
	 * Added to every world position MainGame draws; 0 gives no shift.
	 */
	public static int x;

	public static int y;

	public static void setOrigin(int originX, int originY) {
		x = originX;
		y = originY;
	}
}

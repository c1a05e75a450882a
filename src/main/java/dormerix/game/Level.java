package dormerix.game;

import dormerix.control.GameState;

/** The galaxy being played and the things in it to collect. */
public final class Level {

	/** 1 to 3; the music follows it. */
	public static int galaxy = 1;

	public static int[] thingX;

	public static int[] thingY;

	public static boolean[] collected;

	/** How many things are still to collect. */
	public static int left;

	/**
	 * Lays out four things more than twice the galaxy at random, each thing size wide and high,
	 * within width and height below the top line.
	 */
	public static void build(int width, int height, int size) {
		// Galaxy 1 gives 6 things and galaxy 3 gives 10.
		left = 4 + 2 * galaxy;
		thingX = new int[left];
		thingY = new int[left];
		collected = new boolean[left];
		// Things start below the HUD line, which is its height plus 4 pixels.
		int top = GameState.defaultFont.getLineHeight() + 4;
		for (int i = 0; i < left; i++) {
			thingX[i] = GameState.random.nextInt(width - size);
			// nextInt needs a positive bound, so height must exceed size plus top.
			thingY[i] = top + GameState.random.nextInt(height - size - top);
		}
	}
}

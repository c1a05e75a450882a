package dormerix.game;

import dormerix.control.GameState;
import dormerix.control.KeyEvent;
import dormerix.control.PointerEvent;
import dormerix.core.GameModule;
import dormerix.graphics.Renderer;
import dormerix.graphics.Viewport;

import javax.microedition.lcdui.Image;

/** The game: the ship collects the things of each galaxy, galaxies 1 to 3 in turn. */
public final class MainGame implements GameModule {

	/**
	 * Resource paths, which are also the AssetCache keys.
	 */
	public static String shipImage = "/ship.png";
	public static String thingImage = "/thing.png";

	/** Ship speed in pixels a second. */
	private static final int SPEED = 100;

	/**
	 * Top left of the ship in screen pixels, before the Viewport offset.
	 */
	public static int shipX;
	public static int shipY;

	/** Starts the galaxy Progress holds; returns 0 when an image is missing. */
	public int load() {
		// Both images are checked here because startGalaxy and update read their sizes directly.
		if (AssetCache.get(shipImage) == null || AssetCache.get(thingImage) == null) {
			return 0;
		}
		Level.galaxy = Progress.galaxy;
		startGalaxy();
		return 1;
	}

	private void startGalaxy() {
		Level.build(GameState.screenWidth, GameState.screenHeight, AssetCache.get(thingImage).getWidth());
		// Passing the screen height as the centre makes moveTo clamp the ship flush to the bottom
		// edge.
		moveTo(GameState.screenWidth / 2, GameState.screenHeight);
	}

	/** Puts the ship's centre at (x, y), the ship kept within the screen. */
	private static void moveTo(int x, int y) {
		Image ship = AssetCache.get(shipImage);
		// The inner min keeps the right edge on screen and the outer max keeps the left. A ship
		// wider than the screen goes to 0.
		shipX = Math.max(0, Math.min(x - ship.getWidth() / 2, GameState.screenWidth - ship.getWidth()));
		shipY = Math.max(0, Math.min(y - ship.getHeight() / 2, GameState.screenHeight - ship.getHeight()));
	}

	/**
	 * Moves the ship while a direction is held and collects what it touches; with nothing left
	 * the next galaxy begins, and after the last play ends in the main menu.
	 */
	public void update(int millis) {
		Image ship = AssetCache.get(shipImage);
		// Whole pixels: a 30 ms frame moves 100 * 30 / 1000 = 3 pixels, and a frame under 10 ms
		// moves none.
		int step = SPEED * millis / 1000;
		int x = shipX + ship.getWidth() / 2;
		int y = shipY + ship.getHeight() / 2;
		// Up wins over down, and left over right, when both are held.
		y += GameState.isUpHeld() ? -step : GameState.isDownHeld() ? step : 0;
		x += GameState.isLeftHeld() ? -step : GameState.isRightHeld() ? step : 0;
		moveTo(x, y);
		int size = AssetCache.get(thingImage).getWidth();
		for (int i = 0; i < Level.collected.length; i++) {
			// Strict overlap of the two boxes, so touching edges do not count. Things are square,
			// sized by the thing image's width.
			if (!Level.collected[i] && Level.thingX[i] < shipX + ship.getWidth() && shipX < Level.thingX[i] + size
					&& Level.thingY[i] < shipY + ship.getHeight() && shipY < Level.thingY[i] + size) {
				Level.collected[i] = true;
				Level.left--;
			}
		}
		// Progress is saved before the next galaxy is built, so the galaxy reached is stored as
		// soon as it begins.
		if (Level.left == 0 && Level.galaxy < 3) {
			Progress.galaxy = ++Level.galaxy;
			Progress.save();
			startGalaxy();
			// The music follows the galaxy, so it changes here.
			GameState.playMusic();
		} else if (Level.left == 0) {
			// After galaxy 3, Progress stays at 3.
			GameState.showMainMenu();
		}
	}

	/** Draws the galaxy's things and the ship from the Viewport origin. */
	public void render() {
		Renderer.clear(0);
		for (int i = 0; i < Level.collected.length; i++) {
			if (!Level.collected[i]) {
				// Viewport shifts the things and the ship alike.
				Renderer.drawImage(AssetCache.get(thingImage), Viewport.x + Level.thingX[i], Viewport.y + Level.thingY[i]);
			}
		}
		Renderer.drawImage(AssetCache.get(shipImage), Viewport.x + shipX, Viewport.y + shipY);
	}

	/** The right soft key leaves play for the main menu. */
	public void onKey(KeyEvent event) {
		if (event.pressed && event.code == GameState.keyRight) {
			GameState.showMainMenu();
		}
	}

	/** A tap moves the ship to the tapped point. */
	public void onPointer(PointerEvent event) {
		if (event.pressed) {
			moveTo(event.x, event.y);
		}
	}
}

package dormerix.core;

import dormerix.control.KeyEvent;
import dormerix.control.PointerEvent;

/** The game that runs in play state: loaded once, then updated and rendered each frame. */
public interface GameModule {

	/** Loads the game; returns 0 when it cannot be loaded, 1 otherwise. */
	int load();

	/** Moves the game on by millis. */
	void update(int millis);

	/**
	 * Draws the current game into the frame.
	 */
	void render();

	void onKey(KeyEvent event);

	/**
	 * A queued tap, either pressed or released.
	 */
	void onPointer(PointerEvent event);
}

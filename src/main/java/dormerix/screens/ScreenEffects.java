package dormerix.screens;

import dormerix.control.GameState;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;

/** The frame's last layer: a fade-in from black over a screen just shown. */
public final class ScreenEffects {

	private static final int FADE_MILLIS = 300;

	/**
	 * Darkens the frame by how little of the fade has passed since the current screen was shown.
	 */
	public static void paint() {
		long age = System.currentTimeMillis() - Screen.shownAt;
		if (Screen.current() == null || age >= FADE_MILLIS) {
			return;
		}
		// Alpha is 255 at show time and falls to 0 at 300 ms; at 150 ms it is 127.
		int alpha = (int) (255 * (FADE_MILLIS - age) / FADE_MILLIS);
		// Alpha over black RGB, so the frame darkens.
		Renderer.blendRect(alpha << 24, GameState.screenWidth, GameState.screenHeight);
	}
}

package dormerix.game;

import dormerix.control.GameState;
import dormerix.control.TextRenderer;
import dormerix.ui.Screen;

/** The line over play: the galaxy and how many things are left. */
public final class Hud {

	/** Draws the line during play, when no screen is shown. */
	public static void paint() {
		// State 4 is play, as MenuScreen sets it.
		if (GameState.gameState != 4 || Screen.current() != null) {
			return;
		}
		// Anchor 20 is TOP|LEFT. The 24 below is TOP|RIGHT, which puts the count 2 pixels in from
		// the right edge.
		TextRenderer.drawString(Screen.text("HUD_GALAXY") + " " + Level.galaxy, 2, 2, 20, 0);
		TextRenderer.drawString(Screen.text("HUD_LEFT") + " " + Level.left, GameState.screenWidth - 2, 2, 24, 0);
	}
}

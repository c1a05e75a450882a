package dormerix.screens;

import dormerix.control.GameState;
import dormerix.control.KeyEvent;
import dormerix.control.PointerEvent;
import dormerix.control.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;

/** The title, from which the menu tune plays; a key or a tap opens the main menu. */
public final class TitleScreen extends Screen {

	public TitleScreen() {
		// The tune starts when the title is made, not when it is shown.
		GameState.playMusic();
	}

	public void paint() {
		Renderer.clear(0x102040);
		TextRenderer.drawString(text("GAME_TITLE"), GameState.screenWidth / 2, GameState.screenHeight / 3, 17, 0);
		drawWrapped(text("PRESS_KEY"), GameState.screenHeight * 2 / 3);
	}

	public boolean handleKey(KeyEvent event) {
		if (event.pressed) {
			GameState.showMainMenu();
		}
		// Releases pass on unused.
		return event.pressed;
	}

	public boolean handlePointer(PointerEvent event) {
		// Code 0 lets a tap act like any key.
		return handleKey(new KeyEvent(0, event.pressed));
	}
}

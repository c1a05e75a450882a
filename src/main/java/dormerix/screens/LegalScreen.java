package dormerix.screens;

import dormerix.control.GameState;
import dormerix.control.KeyEvent;
import dormerix.control.PointerEvent;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;

/** The legal notice; a key, a tap or three seconds lead on to the title. */
public final class LegalScreen extends Screen {

	private float shownSeconds;

	public void update(float seconds) {
		shownSeconds += seconds;
		// Seconds add up across updates, and 3 seconds shown lead to the title.
		if (shownSeconds >= 3f) {
			GameState.showTitle();
		}
	}

	public void paint() {
		Renderer.clear(0);
		drawWrapped(text("LEGAL"), GameState.screenHeight / 4);
	}

	public boolean handleKey(KeyEvent event) {
		if (event.pressed) {
			GameState.showTitle();
		}
		// Releases are not used, so they pass on.
		return event.pressed;
	}

	public boolean handlePointer(PointerEvent event) {
		// Code 0 lets any press of a tap act like a key.
		return handleKey(new KeyEvent(0, event.pressed));
	}
}

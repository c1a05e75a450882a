package dormerix.ui;

import dormerix.control.GameState;
import dormerix.control.KeyEvent;
import dormerix.control.PointerEvent;
import dormerix.control.TextRenderer;
import dormerix.system.DeviceConfig;
import dormerix.system.Settings;

import java.util.Vector;

/** A full-screen page of the menus; one is current at a time, and a finished one names the next. */
public abstract class Screen {

	private static Screen current;

	/** When the current screen was shown, in milliseconds. */
	public static long shownAt;

	/**
	 * Where the back key returns to; null means back does nothing.
	 */
	private Screen previous;
	private Screen next;
	/**
	 * Set by finish and cleared by onShow, so a screen shown again starts unfinished.
	 */
	private boolean finished;

	/** Makes screen the current one; null leaves none. */
	public static void show(Screen screen) {
		current = screen;
		// The fade-in starts here, and ScreenEffects measures from this time.
		shownAt = System.currentTimeMillis();
	}

	public static Screen current() {
		return current;
	}

	/** Sets the screen the back key returns to. */
	public void setPrevious(Screen screen) {
		previous = screen;
	}

	public void beforeUpdate() {
	}

	public void tick() {
	}

	public void update(float seconds) {
	}

	public abstract void paint();

	/**
	 * Takes a key and returns true when it was used: the back key returns to the previous screen
	 * where there is one.
	 */
	public boolean handleKey(KeyEvent event) {
		// Only a press goes back, so a release of the back key is left to the subclass.
		if (event.pressed && event.code == DeviceConfig.backKey && previous != null) {
			finish(previous);
			return true;
		}
		return false;
	}

	/** Takes a tap and returns true when it was used. */
	public boolean handlePointer(PointerEvent event) {
		return false;
	}

	/** Ends this screen; runFrame then shows next, or no screen when it is null. */
	protected void finish(Screen nextScreen) {
		// This only marks the screen. runFrame makes the switch after this event.
		next = nextScreen;
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public Screen getNext() {
		return next;
	}

	/** Called when runFrame shows this screen after another finished. */
	public void onShow() {
		finished = false;
	}

	/** Draws text wrapped to the screen width and centred, from y down. */
	protected static void drawWrapped(String text, int y) {
		// A margin of 8 on each side, in font 0.
		Vector lines = TextRenderer.wrapText(text, 8, GameState.screenWidth, 0);
		for (int i = 0; i < lines.size(); i++) {
			TextRenderer.drawString((String) lines.elementAt(i), GameState.screenWidth / 2,
					y + i * GameState.defaultFont.getLineHeight(), 17, 0);
		}
	}

	/** Returns the text of id in the chosen language. */
	public static String text(String id) {
		// An id missing from the table shows as the id itself.
		return GameState.gameTexts.getText(Settings.language, id);
	}
}

package dormerix.screens;

import dormerix.control.GameState;
import dormerix.control.KeyEvent;
import dormerix.control.PointerEvent;
import dormerix.control.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.system.Application;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import javax.microedition.lcdui.Canvas;

/** The main menu: play, sound on or off, more games and buy where enabled, exit. */
public class MenuScreen extends Screen {

	/**
	 * This order fixes the numbers choose switches on, from 0 play to 4 exit.
	 */
	private static final String[] ITEM_IDS = {"MENU_PLAY", "MENU_SOUND", "MENU_MORE_GAMES", "MENU_BUY", "MENU_EXIT"};

	/** Top of the first item. */
	private static final int TOP = 50;

	/** The labels shown, and the index in ITEM_IDS of each. */
	protected String[] items;
	/**
	 * actions[i] is the ITEM_IDS index of items[i], since hidden items leave gaps. Only build sets
	 * it, so list screens override choose.
	 */
	private int[] actions;

	protected int selected;

	/** The main menu; the title and menu state begins and the menu tune plays. */
	public MenuScreen() {
		// State 3 is title and menu, set before the tune starts.
		GameState.gameState = 3;
		GameState.playMusic();
		build();
	}

	/** A list of labels, each chosen through choose. */
	protected MenuScreen(String[] labels) {
		items = labels;
	}

	private void build() {
		// More games and buy appear only when GameState enables them.
		boolean[] shown = {true, true, GameState.upsellEnabled, GameState.demoEnabled, true};
		String[] labels = new String[shown.length];
		actions = new int[shown.length];
		int count = 0;
		for (int i = 0; i < shown.length; i++) {
			if (shown[i]) {
				actions[count] = i;
				// Only the sound item carries its state: the MENU_SOUND text, ": ", then the ON or
				// OFF text.
				labels[count++] = text(ITEM_IDS[i]) + (i == 1 ? ": " + text(Settings.soundEnabled ? "ON" : "OFF") : "");
			}
		}
		items = new String[count];
		System.arraycopy(labels, 0, items, 0, count);
	}

	private static int rowHeight() {
		return GameState.defaultFont.getLineHeight() + 6;
	}

	/** Up and down (actions 1 and 6) move, fire or the left soft key chooses. */
	public boolean handleKey(KeyEvent event) {
		// A release returns false. A press the base class used, such as back, returns true.
		if (!event.pressed || super.handleKey(event)) {
			return event.pressed;
		}
		if (event.code == Canvas.UP || event.code == Canvas.DOWN) {
			// Adding length - 1 steps up without going negative. With 5 items, up from 0 gives 4.
			selected = (selected + (event.code == Canvas.UP ? items.length - 1 : 1)) % items.length;
		} else if (event.code == Canvas.FIRE || event.code == GameState.keyLeft) {
			choose(selected);
		} else {
			return false;
		}
		return true;
	}

	/** A tap on an item chooses it. */
	public boolean handlePointer(PointerEvent event) {
		// Division truncates toward zero, so a tap just above TOP also gives item 0. That is why y
		// < TOP is checked separately.
		int item = (event.y - TOP) / rowHeight();
		if (!event.pressed || event.y < TOP || item >= items.length) {
			return false;
		}
		choose(selected = item);
		return true;
	}

	/** Does what the item at index says. */
	protected void choose(int index) {
		switch (actions[index]) {
		case 0:
			// Only a return of 1 starts play; otherwise the menu stays.
			if (GameState.loadAppData() == 1) {
				GameState.gameState = 4;
				GameState.playMusic();
				// Null leaves no current screen, which the HUD needs before it draws.
				finish(null);
			}
			break;
		case 1:
			Settings.soundEnabled = !Settings.soundEnabled;
			if (Settings.soundEnabled) {
				GameState.playMusic();
			} else {
				GameState.soundPlayer.stop();
			}
			// Rebuilt so the sound label shows the new state.
			build();
			break;
		case 2:
		case 3:
			try {
				// Item 2 opens the upsell address and item 3 the demo one. A refused request is
				// only printed.
				Application.getInstance().platformRequest(actions[index] == 2 ? GameState.upsellUrl : GameState.demoUrl);
			} catch (Exception e) {
				System.out.println("Cannot open: " + e);
			}
			break;
		default:
			// The game is saved and stopped first, then the frame loop ends, then the host is told
			// the MIDlet is done.
			GameState.suspendGame();
			GameState.clearRunning();
			Application.getInstance().notifyDestroyed();
		}
	}

	public void paint() {
		Renderer.clear(0x102040);
		TextRenderer.drawString(text("GAME_TITLE"), GameState.screenWidth / 2, 16, 17, 0);
		for (int i = 0; i < items.length; i++) {
			int y = TOP + i * rowHeight();
			if (i == selected) {
				Renderer.setColor(0x3060A0);
				// The highlight is 2 pixels shorter than the row, which leaves a gap between rows.
				Renderer.fillRect(4, y, GameState.screenWidth - 8, rowHeight() - 2);
			}
			// Anchor 17 is TOP|HCENTER.
			TextRenderer.drawString(items[i], GameState.screenWidth / 2, y + 2, 17, 0);
		}
	}
}

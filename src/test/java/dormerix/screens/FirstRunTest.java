package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.control.Emu;
import dormerix.control.GameState;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * b_exit relies on the emulator and the language that a_languageChoice set up, so the name order
 * matters.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstRunTest {

	/** Without a locale the language choice comes first; French, chosen by keys, gives French texts. */
	@Test
	public void a_languageChoice() throws Exception {
		assertTrue(Emu.start("") instanceof LanguageScreen);
		// 8 moves the choice one item on and 5 selects it; the test expects that item to be
		// French.
		Emu.press(Canvas.KEY_NUM8);
		Emu.press(Canvas.KEY_NUM5);
		Emu.await(() -> Screen.current() instanceof SoundScreen);
		assertEquals("Activer le son ?", GameState.gameTexts.getText(Settings.language, "TID_ENABLE_SOUND"));
	}

	/** Exit, the last item, saves the settings and ends the game. */
	@Test
	public void b_exit() throws Exception {
		GameState.showMainMenu();
		// From the first item, 2 wraps round to Exit, the last.
		Emu.press(Canvas.KEY_NUM2);
		Emu.press(Canvas.KEY_NUM5);
		Emu.await(() -> !GameState.running);
		// Resetting to 0 first makes the assertion prove that the 1 came from the saved record.
		Settings.language = 0;
		Settings.load();
		assertEquals(1, Settings.language);
	}
}

package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.control.Emu;
import dormerix.control.GameState;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstRunTest {

	/** Without a locale the language choice comes first; French, chosen by keys, gives French texts. */
	@Test
	public void a_languageChoice() throws Exception {
		assertTrue(Emu.start("") instanceof LanguageScreen);
		Emu.press(56);
		Emu.press(53);
		Emu.await(() -> Screen.current() instanceof SoundScreen);
		assertEquals("Activer le son ?", GameState.gameTexts.getText(Settings.language, "TID_ENABLE_SOUND"));
	}

	/** Exit, the last item, saves the settings and ends the game. */
	@Test
	public void b_exit() throws Exception {
		GameState.showMainMenu();
		Emu.press(50);
		Emu.press(53);
		Emu.await(() -> !GameState.running);
		Settings.language = 0;
		Settings.load();
		assertEquals(1, Settings.language);
	}
}

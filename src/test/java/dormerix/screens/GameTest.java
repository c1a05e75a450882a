/*
 * Starts the game once in the headless emulator with a French locale and upsell and demo settings,
 * then drives it through Emu key presses and taps while reading the game's static state. All tests
 * share that one running game and its static fields, so most of them first set the sound flag, the
 * galaxy or the screen they rely on. Emu.await polls until a condition holds, because screens and
 * music change on the game's own threads.
 */
package dormerix.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.control.Emu;
import dormerix.control.GameCanvas;
import dormerix.control.GameState;
import dormerix.control.TextRenderer;
import dormerix.game.Level;
import dormerix.game.MainGame;
import dormerix.game.Progress;
import dormerix.system.Application;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

	/**
	 * The opening screen is kept from the one start so the locale test can check it after other
	 * tests have moved on.
	 */
	private static Screen first;

	@BeforeClass
	public static void start() throws Exception {
		first = Emu.start("Glu-Locale: fr\nGlu-Upsell-Enabled: true\nGlu-Upsell-URL: http://localhost/more\n"
				+ "Glu-Demo-Enabled: true\n");
	}

	/**
	 * The resource path of the tune now playing, or null when silent, as the assertions below use
	 * it.
	 */
	private static String playing() {
		return GameState.soundPlayer.playing();
	}

	/** The descriptor's locale picks the language; the sound prompt comes first. */
	@Test
	public void localeGivesSoundPromptFirst() {
		assertTrue(first instanceof SoundScreen);
		assertEquals(1, Settings.language);
	}

	/** No leaves sound off, yes starts the menu tune; legal, title, menu follow. */
	@Test
	public void soundPromptLegalTitleMenu() throws Exception {
		GameState.showSoundScreen();
		// keyRight answers no and keyLeft answers yes on the sound prompt.
		Emu.press(GameState.keyRight);
		Emu.await(() -> Screen.current() instanceof LegalScreen && !Settings.soundEnabled);
		GameState.showSoundScreen();
		Emu.press(GameState.keyLeft);
		Emu.await(() -> Screen.current() instanceof LegalScreen && Settings.soundEnabled);
		assertEquals("/mainmenu.mid", playing());
		Emu.await(() -> Screen.current() instanceof TitleScreen);
		Emu.tap(10, 10);
		Emu.await(() -> Screen.current() instanceof MenuScreen);
	}

	/** More games needs its URL; sound flips by key and tap, the music follows; the tap counts once. */
	@Test
	public void menu() throws Exception {
		Settings.soundEnabled = true;
		GameState.showMainMenu();
		// The labels are French, and the sound label shows the flag set just above.
		assertArrayEquals(new String[] {"Jouer", "Son: oui", "Plus de jeux", "Quitter"}, ((MenuScreen) Screen.current()).items);
		// Key 8 moves down to the sound item and key 5 flips it off, which also stops the music.
		Emu.press(Canvas.KEY_NUM8);
		Emu.press(Canvas.KEY_NUM5);
		Emu.await(() -> !Settings.soundEnabled && playing() == null);
		// Drains leftover tap flags; the non-short-circuit | consumes both flags on every pass.
		while (GameCanvas.consumeFirstTap() | GameCanvas.consumeSecondTap()) {
		}
		Emu.tap(20, 52 + GameState.defaultFont.getLineHeight() + 6);
		// One tap sets both flags, and each can be read true only once.
		assertTrue(GameCanvas.consumeFirstTap() && GameCanvas.consumeSecondTap());
		assertFalse(GameCanvas.consumeFirstTap() || GameCanvas.consumeSecondTap());
		Emu.await(() -> "/mainmenu.mid".equals(playing()));
	}

	/** Keys and taps steer; collecting all leads to galaxy 2; right soft leaves. */
	@Test
	public void play() throws Exception {
		Settings.soundEnabled = true;
		Progress.galaxy = 1;
		GameState.showMainMenu();
		Emu.press(Canvas.KEY_NUM5);
		Emu.await(() -> GameState.gameState == 4 && Screen.current() == null);
		assertEquals("/galaxy_1.mid", playing());
		GameCanvas canvas = Emu.canvas();
		// Pressing up after left replaces the held direction, so left no longer counts as held.
		canvas.keyPressed(Canvas.KEY_NUM4);
		canvas.keyPressed(Canvas.KEY_NUM2);
		assertFalse(canvas.isLeftHeld());
		int y = MainGame.shipY;
		Emu.await(() -> MainGame.shipY < y);
		// Releasing key 6, which was never pressed, still clears the held up direction.
		canvas.keyReleased(Canvas.KEY_NUM6);
		assertFalse(canvas.isUpHeld());
		// Both collected and thing are copies that the lambda can capture, since a lambda needs
		// effectively final locals and i changes.
		boolean[] collected = Level.collected;
		for (int i = 0; i < collected.length; i++) {
			int thing = i;
			// Four pixels in from the thing's corner lands the tap inside it.
			Emu.tap(Level.thingX[i] + 4, Level.thingY[i] + 4);
			Emu.await(() -> collected[thing]);
		}
		Emu.await(() -> Level.galaxy == 2 && "/galaxy_2.mid".equals(playing()));
		// Reaching galaxy 2 writes the progress record as the single byte 2.
		assertArrayEquals(new byte[] {2}, Settings.readRecord("progress"));
		Emu.press(GameState.keyRight);
		Emu.await(() -> Screen.current() instanceof MenuScreen && GameState.gameState == 3);
	}

	/** Without its images the game does not load. */
	@Test
	public void playNeedsItsImages() {
		// The path is restored in finally so that later tests can still load the ship image.
		MainGame.shipImage = "/missing.png";
		try {
			assertEquals(0, GameState.loadAppData());
		} finally {
			MainGame.shipImage = "/ship.png";
		}
	}

	/** Pause saves and stops the music; resume restarts it unless interrupted. */
	@Test
	public void pauseAndResume() throws Exception {
		Settings.soundEnabled = true;
		GameState.showMainMenu();
		Application.getInstance().pauseApp();
		assertNull(playing());
		// Pause writes the settings record, which reads {1, 1} with sound on and French chosen.
		assertArrayEquals(new byte[] {1, 1}, Settings.readRecord("settings"));
		Application.getInstance().startApp();
		assertTrue(Emu.canvas().visible);
		assertEquals("/mainmenu.mid", playing());
		// An interrupted canvas resumes silent, and the resume clears the flag.
		Emu.canvas().interrupted = true;
		Application.getInstance().pauseApp();
		Application.getInstance().startApp();
		assertNull(playing());
		assertFalse(Emu.canvas().interrupted);
	}

	/** Wrapped lines fit and keep every word; an unknown id reads as itself. */
	@Test
	public void textsWrapAndFallBack() {
		String text = GameState.gameTexts.getText(1, "ID_NO_LANDSCAPE");
		Vector lines = TextRenderer.wrapText(text, 10, 120, 0);
		assertTrue(lines.size() > 1);
		for (int i = 0; i < lines.size(); i++) {
			assertTrue(GameState.defaultFont.stringWidth((String) lines.elementAt(i)) <= 100);
		}
		// Joining the lines with single spaces gives back the text, so no word is lost or split.
		assertEquals(text, String.join(" ", lines));
		assertEquals("NO_SUCH_ID", GameState.gameTexts.getText(1, "NO_SUCH_ID"));
	}
}

package dormerix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dormerix.screens.MenuScreen;
import dormerix.ui.Screen;

import org.junit.Test;

public class LandscapeTest {

	/** While wider than tall, keys and taps are dropped and play gives way to the main menu. */
	@Test
	public void landscape() throws Exception {
		// 320 by 240 makes the device wider than tall from the start.
		Screen first = Emu.start("Glu-Locale: en\n", "--resizableDevice", "320", "240");
		Emu.press(GameState.keyLeft);
		Emu.tap(10, 10);
		// The pause gives any key or tap time to take effect before checking that the first screen
		// stays.
		Thread.sleep(300);
		assertSame(first, Screen.current());
		assertEquals(1, GameState.loadAppData());
		// Forcing play and clearing the screen must bring up the menu in state 3.
		GameState.gameState = 4;
		Screen.show(null);
		Emu.await(() -> Screen.current() instanceof MenuScreen);
		assertEquals(3, GameState.gameState);
	}
}

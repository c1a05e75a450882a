package dormerix.screens;

import dormerix.control.GameState;
import dormerix.system.Settings;

/** The choice of the six languages, shown first when the descriptor gives no locale. */
public final class LanguageScreen extends MenuScreen {

	public LanguageScreen() {
		// The order matches Settings.language, from 0 English to 5 Portuguese.
		super(new String[] {"English", "Fran\u00e7ais", "Deutsch", "Italiano", "Espa\u00f1ol", "Portugu\u00eas"});
		// The stored language starts highlighted.
		selected = Settings.language;
	}

	/** Takes the language at index and asks about sound. */
	protected void choose(int index) {
		Settings.language = index;
		GameState.showSoundScreen();
	}
}

package dormerix.control;

import java.util.Vector;

/** Lays out and draws text with the game fonts. */
public final class TextRenderer {

	/**
	 * Splits text at spaces into the lines that fit width less margin on each side, in font
	 * (a GameState.getFont type).
	 */
	public static Vector wrapText(String text, int margin, int width, int font) {
		GameFont gameFont = GameState.getFont(font);
		// For example, width 176 and margin 8 leave 160 pixels.
		int room = width - 2 * margin;
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// The loop runs while start <= length, so the word after the last space is taken. For "a
		// b" it takes "a", then "b", and stops at start 4.
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			String longer = line.length() == 0 ? word : line + " " + word;
			// A word wider than room still goes on a line of its own, because an empty line always
			// takes the next word.
			if (line.length() > 0 && gameFont.stringWidth(longer) > room) {
				lines.addElement(line);
				line = word;
			} else {
				line = longer;
			}
			start = end + 1;
		}
		lines.addElement(line);
		return lines;
	}

	/** Draws text at (x, y) by the Graphics anchor in font (a GameState.getFont type). */
	public static void drawString(String text, int x, int y, int anchor, int font) {
		GameState.getFont(font).draw(text, x, y, anchor);
	}
}

package dormerix.control;

import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The game's texts in every language, from a UTF-8 table: on each line an id, then its text in
 * en, fr, de, it, es and pt, separated by tabs.
 */
public final class TextBundle {

	private final Hashtable texts = new Hashtable();

	/** Reads the table at path; all languages are kept, so the game can switch from language. */
	public static TextBundle load(String path, int language) {
		TextBundle bundle = new TextBundle();
		try {
			InputStreamReader in = new InputStreamReader(TextBundle.class.getResourceAsStream(path), "UTF-8");
			Vector cells = new Vector();
			StringBuffer cell = new StringBuffer();
			for (int c = in.read(); c != -1; c = in.read()) {
				// A tab ends a cell, and a newline ends both the cell and the row. Carriage
				// returns are dropped, so CRLF tables read the same.
				if (c == '\t' || c == '\n') {
					cells.addElement(cell.toString());
					cell.setLength(0);
				} else if (c != '\r') {
					cell.append((char) c);
				}
				// Column 0 is the id, so the text is row[language + 1]. A later row with the same
				// id replaces the earlier one.
				if (c == '\n') {
					String[] row = new String[cells.size()];
					cells.copyInto(row);
					bundle.texts.put(row[0], row);
					cells.removeAllElements();
				}
			}
			in.close();
		} catch (Exception e) {
			System.out.println("Cannot read " + path + ": " + e);
		}
		return bundle;
	}

	/** Returns the text of id in language (0 en to 5 pt), or id itself when the table lacks it. */
	public String getText(int language, String id) {
		String[] row = (String[]) texts.get(id);
		return row == null || language + 1 >= row.length ? id : row[language + 1];
	}
}

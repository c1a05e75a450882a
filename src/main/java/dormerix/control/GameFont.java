package dormerix.control;

import dormerix.graphics.Renderer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/** The game font: the MIDP system font drawn in color over a shadow. */
public final class GameFont {

	/** Font.STYLE_* of the system font. */
	public int style;

	/**
	 * RGB of the text, drawn last so it sits over the shadow.
	 */
	public int color;

	public int shadowColor;

	/** Makes a font; glyphs and widths name bitmap art, and without it the system font is drawn. */
	public static GameFont create(Image glyphs, int[] widths) {
		return new GameFont();
	}

	/**
	 * Looked up on each call, so a change to style shows on the next measure or draw.
	 */
	private Font font() {
		return Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_MEDIUM);
	}

	public int stringWidth(String text) {
		return font().stringWidth(text);
	}

	public int getLineHeight() {
		return font().getHeight();
	}

	/** Draws text at (x, y) by the Graphics anchor, its shadow one pixel down and right. */
	public void draw(String text, int x, int y, int anchor) {
		// The shadow goes first, so the text drawn after covers all but its lower-right edge.
		Renderer.setColor(shadowColor);
		Renderer.drawString(text, x + 1, y + 1, anchor, font());
		Renderer.setColor(color);
		Renderer.drawString(text, x, y, anchor, font());
	}
}

package dormerix.graphics;

import dormerix.system.Application;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Static drawing on the canvas's off-screen frame. */
public final class Renderer {

	/**
	 * Graphics of the off-screen frame. It must be set by setGraphics or flush before anything
	 * draws.
	 */
	private static Graphics g;

	public static void setGraphics(Graphics graphics) {
		g = graphics;
	}

	public static void setColor(int rgb) {
		g.setColor(rgb);
	}

	public static void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public static void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	/** Fills the whole canvas with rgb. */
	public static void clear(int rgb) {
		// The clip is reset first, so a clip left by an earlier draw cannot limit the fill.
		setClip(0, 0, Application.canvas.getWidth(), Application.canvas.getHeight());
		setColor(rgb);
		fillRect(0, 0, Application.canvas.getWidth(), Application.canvas.getHeight());
	}

	public static void drawString(String text, int x, int y, int anchor, Font font) {
		g.setFont(font);
		g.drawString(text, x, y, anchor);
	}

	/** Draws image with its top left at (x, y). */
	public static void drawImage(Image image, int x, int y) {
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Blends argb, alpha included, over the area from the top left. */
	public static void blendRect(int argb, int width, int height) {
		// One ARGB int per pixel, so 176 by 208 makes 36,608 ints on each call.
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = argb;
		}
		// true keeps the alpha byte, so the image blends over the frame instead of covering it.
		drawImage(Image.createRGBImage(pixels, width, height, true), 0, 0);
	}

	/** Shows the frame on the canvas and takes the graphics for the next one. */
	public static void flush() {
		// serviceRepaints waits until the finished frame is painted, before the next one is drawn.
		Application.canvas.repaint();
		Application.canvas.serviceRepaints();
		// This may be a new frame when the canvas size changed.
		g = Application.canvas.getGraphicsContext();
	}
}

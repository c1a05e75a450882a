package dormerix.system;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Canvas with an off-screen frame, the held direction flags and the shown state. */
public abstract class BaseCanvas extends Canvas {

	/** True while the canvas is on the display. */
	public boolean visible;

	/** Set when the canvas was hidden; initGame's resume then leaves the music off. */
	public boolean interrupted;

	/**
	 * Set by key handling in a subclass and read through the isHeld methods.
	 */
	protected boolean leftPressed;
	protected boolean rightPressed;
	protected boolean upPressed;
	protected boolean downPressed;

	private Image frame;

	public int getCanvasWidth() {
		return getWidth();
	}

	public int getCanvasHeight() {
		return getHeight();
	}

	/**
	 * Returns the graphics of the off-screen frame, made anew at the canvas size when that changed.
	 */
	public Graphics getGraphicsContext() {
		// A new frame drops the old picture. Sizes change, for example, when full-screen mode is
		// turned on.
		if (frame == null || frame.getWidth() != getWidth() || frame.getHeight() != getHeight()) {
			frame = Image.createImage(getWidth(), getHeight());
		}
		// getGraphics gives a new context on each call, so the clip and color start over every
		// frame.
		return frame.getGraphics();
	}

	public boolean isLeftHeld() {
		return leftPressed;
	}

	public boolean isRightHeld() {
		return rightPressed;
	}

	public boolean isUpHeld() {
		return upPressed;
	}

	public boolean isDownHeld() {
		return downPressed;
	}

	/** Draws the last flushed frame. */
	protected void paint(Graphics g) {
		g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected void showNotify() {
		visible = true;
	}

	protected void hideNotify() {
		visible = false;
		// Once set, this stays set, because showNotify does not clear it.
		interrupted = true;
	}
}

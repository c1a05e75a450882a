package dormerix.screens;

import dormerix.control.GameState;
import dormerix.control.KeyEvent;
import dormerix.control.PointerEvent;
import dormerix.control.TextRenderer;
import dormerix.game.AssetCache;
import dormerix.graphics.Renderer;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/** Asks whether to play sound, over an animated image; the answer leads to the legal screen. */
public final class SoundScreen extends Screen {

	private final String title;
	private final String question;
	private final int colour;
	private final String image;
	private final int frames;
	/**
	 * paint divides by frameMillis and frames, so neither may be 0.
	 */
	private final long frameMillis;
	private long elapsed;

	/**
	 * A prompt on colour with title and question, and image, a strip of frames side by side,
	 * showing one frame each frameMillis.
	 */
	public SoundScreen(String title, String question, int colour, String image, int frames, long frameMillis) {
		this.title = title;
		this.question = question;
		this.colour = colour;
		this.image = image;
		this.frames = frames;
		this.frameMillis = frameMillis;
	}

	public void update(float seconds) {
		// Whole milliseconds, so the part of each update under 1 ms is lost.
		elapsed += (long) (seconds * 1000);
	}

	public void paint() {
		int width = GameState.screenWidth;
		Renderer.clear(colour);
		TextRenderer.drawString(title, width / 2, 8, 17, 0);
		// Image names come without the extension, and .png is added here. The strip must load,
		// since its size is read right away.
		Image strip = AssetCache.get(image + ".png");
		// For example, a 240-pixel strip of 4 frames gives 60-pixel frames.
		int frameWidth = strip.getWidth() / frames;
		int x = (width - frameWidth) / 2;
		int y = GameState.screenHeight / 4;
		// Clip to one frame, then slide the strip left so the current frame lands inside the clip.
		Renderer.setClip(x, y, frameWidth, strip.getHeight());
		// The frame is elapsed / frameMillis mod frames. With 150 ms and 4 frames, 500 ms shows
		// frame 3.
		Renderer.drawImage(strip, x - (int) (elapsed / frameMillis % frames) * frameWidth, y);
		// The clip is reset so the question and answers are not cut off.
		Renderer.setClip(0, 0, width, GameState.screenHeight);
		drawWrapped(question, y + strip.getHeight() + 8);
		int bottom = GameState.screenHeight - GameState.defaultFont.getLineHeight() - 2;
		TextRenderer.drawString(text("YES"), 4, bottom, 20, 0);
		TextRenderer.drawString(text("NO"), width - 4, bottom, 24, 0);
	}

	/** Yes on the left soft key or select, no on the right soft key. */
	public boolean handleKey(KeyEvent event) {
		// Presses of any other key pass on unused.
		boolean yes = event.code == GameState.keyLeft || event.code == Canvas.FIRE;
		if (event.pressed && (yes || event.code == GameState.keyRight)) {
			answer(yes);
			return true;
		}
		return false;
	}

	/** A tap on the left half answers yes, on the right half no. */
	public boolean handlePointer(PointerEvent event) {
		if (event.pressed) {
			// A tap exactly at the middle counts as no.
			answer(event.x < GameState.screenWidth / 2);
		}
		return event.pressed;
	}

	private void answer(boolean yes) {
		Settings.soundEnabled = yes;
		if (yes) {
			GameState.playMusic();
		}
		GameState.showLegalScreen();
	}
}

package dormerix.game;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/** The images the game and the sound screen draw, loaded once and freed on suspend. */
public final class AssetCache {

	/**
	 * Maps each path to its image. This is null until init runs, so get and release need init
	 * first.
	 */
	private static Hashtable images;

	public static void init() {
		images = new Hashtable();
	}

	/** Loads the images of the sound screen and the game. */
	public static void load() {
		get("/sndTube.png");
		get(MainGame.shipImage);
		get(MainGame.thingImage);
	}

	/** Frees every loaded image. */
	public static void release() {
		images.clear();
	}

	/** Returns the image at path, loading it when it is not held; null when it cannot be read. */
	public static Image get(String path) {
		Image image = (Image) images.get(path);
		// A failed load is not remembered, so each get tries again and prints again.
		if (image == null) {
			try {
				image = Image.createImage(path);
				images.put(path, image);
			} catch (Exception e) {
				System.out.println("No image " + path);
			}
		}
		return image;
	}
}

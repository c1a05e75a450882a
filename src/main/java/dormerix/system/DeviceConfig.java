package dormerix.system;

import javax.microedition.lcdui.Image;

/** Soft-key codes and font settings of the handset, MicroEmulator's default device. */
public final class DeviceConfig {

	/** Centre select, right soft and left soft keys. */
	public static int selectKey = -5;
	/**
	 * Right soft key; Screen goes back with it.
	 */
	public static int backKey = -7;
	/**
	 * Left soft key.
	 */
	public static int menuKey = -6;

	/** Glyph image of the game font; none ships, so the system font is drawn. */
	public static Image fontImage = null;
	/**
	 * White text over a dark grey shadow.
	 */
	public static int fontColor = 0xFFFFFF;
	public static int fontShadowColor = 0x303030;
}

package dormerix.system;

import dormerix.control.GameCanvas;
import dormerix.control.GameState;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The MIDlet the host starts: shows the canvas, starts or resumes the game and runs its frames. */
public final class Application extends MIDlet implements Runnable {

	/** The game's canvas, made on the first start. */
	public static BaseCanvas canvas;

	private static Application instance;

	private static Thread loop;

	public Application() {
		instance = this;
	}

	public static Application getInstance() {
		return instance;
	}

	/** Returns the descriptor property key, or def when it is not set. */
	public String getProperty(String key, String def) {
		String value = getAppProperty(key);
		return value == null ? def : value.trim();
	}

	/** Returns whether the descriptor property key is "true", or def when it is not set. */
	public boolean getBooleanProperty(String key, boolean def) {
		String value = getProperty(key, null);
		return value == null ? def : value.equalsIgnoreCase("true");
	}

	/** Shows the canvas, calls initGame (first start or resume) and starts the frame loop. */
	public void startApp() {
		// Made only once, so a resume reuses the canvas and its frame.
		if (canvas == null) {
			canvas = new GameCanvas();
			Display.getDisplay(this).setCurrent(canvas);
		}
		// This runs on resume too, when BaseCanvas.interrupted keeps the music off.
		GameState.initGame();
		// loop is cleared only when run ends, so a resume while frames are running starts no
		// second thread.
		if (loop == null) {
			loop = new Thread(this);
			loop.start();
		}
	}

	/** Pauses the frames, saves, frees the images and stops the sound. */
	public void pauseApp() {
		GameState.requestPause();
		GameState.suspendGame();
	}

	public void destroyApp(boolean unconditional) {
		GameState.suspendGame();
		// Clearing running ends the loop in run after its current frame.
		GameState.clearRunning();
	}

	/** Runs a frame about every 30 ms while the game runs. */
	public void run() {
		while (GameState.running) {
			GameState.runFrame();
			try {
				// The gap is the sleep plus the frame's own time, so frames come a little slower
				// than every 30 ms.
				Thread.sleep(30L);
			} catch (InterruptedException e) {
				// An interrupt ends the loop just as clearing running does.
				break;
			}
		}
		// Cleared so a later startApp starts a new thread.
		loop = null;
	}
}

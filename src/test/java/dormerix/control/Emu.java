package dormerix.control;

import static org.junit.Assert.assertTrue;

import dormerix.system.Application;
import dormerix.ui.Screen;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/** Starts the game in MicroEmulator's Headless host in this JVM and hands keys and taps to it. */
public final class Emu {

	/** Starts the MIDlet with the descriptor text jad and the host options; returns the first screen. */
	public static Screen start(String jad, String... options) throws Exception {
		File file = File.createTempFile("game", ".jad");
		file.deleteOnExit();
		try (FileWriter out = new FileWriter(file)) {
			out.write(jad);
		}
		// Loading the MIDlet through the system class loader is what lets the tests read and set
		// the game's statics directly.
		List<String> args = new ArrayList<>(Arrays.asList("--usesystemclassloader", "--propertiesjad", file.getPath()));
		Collections.addAll(args, options);
		// The MIDlet class goes last, after the descriptor and any host options.
		args.add("dormerix.system.Application");
		Headless.main(args.toArray(new String[0]));
		await(() -> Screen.current() != null);
		return Screen.current();
	}

	public static GameCanvas canvas() {
		return (GameCanvas) Application.canvas;
	}

	public static void press(int keyCode) {
		canvas().keyPressed(keyCode);
		canvas().keyReleased(keyCode);
	}

	public static void tap(int x, int y) {
		canvas().pointerPressed(x, y);
		canvas().pointerReleased(x, y);
	}

	/** Waits up to five seconds for condition, failing when it stays false. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// 250 tries of 20 ms make the five seconds. The condition is checked once more after the
		// loop, so a late true still passes.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}

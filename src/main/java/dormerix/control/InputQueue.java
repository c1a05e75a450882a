package dormerix.control;

import java.util.Vector;

/** Key and pointer events queued by the canvas and taken by runFrame, oldest first. */
public final class InputQueue {

	/**
	 * Arrival order; index 0 is always the oldest event.
	 */
	private static final Vector keys = new Vector();

	private static final Vector pointers = new Vector();

	public static void addKey(int code, boolean pressed) {
		keys.addElement(new KeyEvent(code, pressed));
	}

	public static void addPointer(int x, int y, boolean pressed) {
		pointers.addElement(new PointerEvent(x, y, pressed));
	}

	/** Returns the oldest key, or null; remove also takes it off the queue. */
	public static KeyEvent nextKey(boolean remove) {
		return (KeyEvent) next(keys, remove);
	}

	/** Returns the oldest tap, or null; remove also takes it off the queue. */
	public static PointerEvent nextPointer(boolean remove) {
		return (PointerEvent) next(pointers, remove);
	}

	/**
	 * Synchronized so a peek and its removal happen as one step. An empty queue gives null and is
	 * left as it is.
	 */
	private static synchronized Object next(Vector queue, boolean remove) {
		Object head = queue.isEmpty() ? null : queue.firstElement();
		if (remove && head != null) {
			queue.removeElementAt(0);
		}
		return head;
	}

	/**
	 * Drops the oldest key, if any, after a peek with remove false.
	 */
	public static void popKey() {
		next(keys, true);
	}

	public static void popPointer() {
		next(pointers, true);
	}

	public static void clearKeys() {
		keys.removeAllElements();
	}

	public static void clearPointers() {
		pointers.removeAllElements();
	}
}

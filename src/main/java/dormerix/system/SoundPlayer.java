package dormerix.system;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** Plays the looping MIDI tunes. */
public final class SoundPlayer {

	private Player player;

	/** Resource path of the last tune asked for. */
	private String tune;

	public void init() {
		player = null;
		tune = null;
	}

	/** Stops the tune playing and loops the one at path; a tune already playing goes on. */
	public void playMusic(String path) {
		// The same tune with a live player keeps playing; a stopped tune is started again.
		if (player != null && path.equals(tune)) {
			return;
		}
		stop();
		// Kept even when starting fails, so resume tries it again.
		tune = path;
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
			// -1 loops without end.
			player.setLoopCount(-1);
			player.start();
		} catch (Throwable e) {
			System.out.println("No music " + path + ": " + e);
			// After any failure there is no player, so the next call tries again.
			player = null;
		}
	}

	/** Stops and frees the tune playing. */
	public void stop() {
		if (player != null) {
			// close frees the player, and tune stays for resume.
			player.close();
			player = null;
		}
	}

	/** Plays the last tune again while sound is on. */
	public void resume() {
		if (tune != null && Settings.soundEnabled) {
			playMusic(tune);
		}
	}

	/** Returns the path of the tune playing, or null. */
	public String playing() {
		return player == null ? null : tune;
	}
}

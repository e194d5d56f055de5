package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays a sound through MMAPI. The content type is told by the first bytes (RIFF wave, MIDI, Sun
 * audio, else MP3); mode is the volume level 0-100, set where the player offers a VolumeControl.
 * A new sound closes the one before. Each call returns whether a player was started; no data, a
 * missing resource, no audio line or a player the phone refuses gives false.
 */
public final class SoundPlayer {
	private static Player current;

	public static boolean playResource(String path, byte mode, Class owner) {
		InputStream in = owner.getResourceAsStream(path);
		if (in == null) {
			return false;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
		} catch (IOException e) {
			return false;
		}
		return playData(bytes.toByteArray(), mode);
	}

	public static boolean playData(byte[] data, byte mode) {
		if (data == null || data.length < 4) {
			return false;
		}
		if (current != null) {
			current.close();
			current = null;
		}
		String head = new String(data, 0, 4);
		String type = head.equals("RIFF") ? "audio/x-wav" : head.equals("MThd") ? "audio/midi"
				: head.equals(".snd") ? "audio/basic" : "audio/mpeg";
		try {
			Player player = Manager.createPlayer(new ByteArrayInputStream(data), type);
			if (player == null) {
				return false;
			}
			current = player;
			player.realize();
			VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
			if (volume != null) {
				volume.setLevel(mode);
			}
			player.start();
			return true;
		} catch (IOException e) {
			return false;
		} catch (MediaException e) {
			return false;
		} catch (IllegalArgumentException e) {
			// MicroEmulator lets this out of createPlayer when the machine has no audio line.
			return false;
		}
	}
}

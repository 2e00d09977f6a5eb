/*
 * Stand-in for the online music services (servers): the media files their play and picture URLs lead to,
 * made in memory: silent MPEG-1 Layer III and WAV audio of a given length, and plain one-colour PNG pictures.
 */
package standin.web;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

	private Media() {
	}

	private static final int MP3_RATE = 44100;
	private static final int MP3_FRAME_SAMPLES = 1152;
	/** Index of a bit rate (kbit/s) in the MPEG-1 Layer III header table. */
	private static final int[] MP3_BITRATES = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

	static int mp3Frames(int seconds) {
		return (int) ((seconds * (long) MP3_RATE + MP3_FRAME_SAMPLES - 1) / MP3_FRAME_SAMPLES);
	}

	static int mp3FrameLength(int kbps) {
		return 144 * kbps * 1000 / MP3_RATE;
	}

	/** Size in bytes of the silent MP3 that mp3(seconds, kbps) makes. */
	static long mp3Size(int seconds, int kbps) {
		return (long) mp3Frames(seconds) * mp3FrameLength(kbps);
	}

	/**
	 * Silent mono MP3 at 44.1 kHz: frames whose side information is all zero carry no audio data,
	 * which a decoder plays as silence.
	 */
	static byte[] mp3(int seconds, int kbps) {
		int index = 0;
		for (int i = 1; i < MP3_BITRATES.length; i++) {
			if (MP3_BITRATES[i] == kbps) {
				index = i;
			}
		}
		if (index == 0) {
			throw new IllegalArgumentException("bit rate " + kbps);
		}
		int frameLength = mp3FrameLength(kbps);
		int frames = mp3Frames(seconds);
		byte[] out = new byte[frames * frameLength];
		for (int f = 0; f < frames; f++) {
			int p = f * frameLength;
			out[p] = (byte) 0xFF;
			out[p + 1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
			out[p + 2] = (byte) (index << 4); // 44.1 kHz, no padding
			out[p + 3] = (byte) 0xC0; // mono
		}
		return out;
	}

	/** Silent 8 kHz, 8-bit mono PCM WAV. */
	static byte[] wav(int seconds) {
		int rate = 8000;
		int dataLength = rate * seconds;
		byte[] out = new byte[44 + dataLength];
		java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
		b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
				.putShort((short) 1).putShort((short) 8);
		b.put("data".getBytes()).putInt(dataLength);
		java.util.Arrays.fill(out, 44, out.length, (byte) 0x80);
		return out;
	}

	/** A w x h PNG in one colour, worked out from the name so that each picture looks different. */
	static byte[] png(String name, int w, int h) {
		int hash = name.hashCode();
		byte r = (byte) (0x40 | (hash & 0xBF)), g = (byte) (0x40 | ((hash >> 8) & 0xBF)), bl = (byte) (0x40 | ((hash >> 16) & 0xBF));
		byte[] raw = new byte[h * (1 + 3 * w)];
		for (int y = 0; y < h; y++) {
			int p = y * (1 + 3 * w);
			raw[p] = 0; // filter: none
			for (int x = 0; x < w; x++) {
				raw[p + 1 + 3 * x] = r;
				raw[p + 2 + 3 * x] = g;
				raw[p + 3 + 3 * x] = bl;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		deflater.end();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(ihdr);
			hd.writeInt(w);
			hd.writeInt(h);
			hd.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
			chunk(d, "IHDR", ihdr.toByteArray());
			chunk(d, "IDAT", z.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}

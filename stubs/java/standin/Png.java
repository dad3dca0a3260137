/*
 * Part of the stand-in server (see StandInServer): writes small real PNG files (8-bit RGB, no
 * text), for verify pictures, icons and avatars. The pattern and colours come from the seed.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Png {

	public static byte[] make(int width, int height, String seed) {
		int h = seed == null ? 0 : seed.hashCode();
		int r = 64 + (h & 0x7f), g = 64 + ((h >> 8) & 0x7f), b = 64 + ((h >> 16) & 0x7f);
		int stripe = 3 + ((h >>> 24) % 5);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			raw.write(0); // filter: none
			for (int x = 0; x < width; x++) {
				boolean dark = ((x + y) / stripe) % 2 == 0;
				raw.write(dark ? r : 255 - r / 2);
				raw.write(dark ? g : 255 - g / 2);
				raw.write(dark ? b : 255 - b / 2);
			}
		}
		try {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(zipped);
			z.write(raw.toByteArray());
			z.close();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			writeInt(ihdr, width);
			writeInt(ihdr, height);
			ihdr.write(new byte[] { 8, 2, 0, 0, 0 }); // depth 8, RGB, deflate, no filter set, no interlace
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", zipped.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		writeInt(out, data.length);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}

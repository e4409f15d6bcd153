// Stand-in for the app's backend (test code): writes small PNG images without AWT — solid placeholders for
// catalogue pictures, and the image captcha's digits drawn in a 3x5 pixel font.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    private Png() {
    }

    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** 纯色图，颜色由名字决定。 */
    static byte[] solid(String name, int w, int h) {
        int c = name.hashCode();
        int[] px = new int[w * h];
        int rgb = 0x808080 | (c & 0x7f7f7f);
        for (int i = 0; i < px.length; i++) px[i] = rgb;
        return encode(px, w, h);
    }

    /** 浅底深色数字（验证码）。 */
    static byte[] digits(String text) {
        int scale = 5, cell = 4 * scale, w = text.length() * cell + 2 * scale, h = 7 * scale;
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = 0xF2E8D5;
        for (int n = 0; n < text.length(); n++) {
            int dch = text.charAt(n) - '0';
            if (dch < 0 || dch > 9) continue;
            String m = DIGITS[dch];
            for (int r = 0; r < 5; r++) {
                for (int col = 0; col < 3; col++) {
                    if (m.charAt(r * 3 + col) != '1') continue;
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            int px0 = scale + n * cell + col * scale + x, py = scale + r * scale + y;
                            px[py * w + px0] = 0x5A3E1B;
                        }
                    }
                }
            }
        }
        return encode(px, w, h);
    }

    static byte[] encode(int[] px, int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = px[y * w + x];
                        z.write(c >> 16 & 0xff);
                        z.write(c >> 8 & 0xff);
                        z.write(c & 0xff);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}

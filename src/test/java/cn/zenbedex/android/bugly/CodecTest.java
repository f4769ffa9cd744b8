/*
 * Checks the crash reporter's codec helpers against references built in the test. Its Base64 is
 * compared with the JDK encoder remapped to the reporter's alphabet, with and without line
 * wrapping. Its MD5 is compared with fixed hex digests. The native initializer's argument check is
 * also exercised.
 */
package cn.zenbedex.android.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenbedex.android.bugly.codec.Base64;
import cn.zenbedex.android.bugly.codec.Md5Utils;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {

    /** The reporter's alphabet: lower case first, then upper case, with p/q and I/J swapped. */
    private static String expected(byte[] data) {
        String std = java.util.Base64.getEncoder().encodeToString(data);
        StringBuilder out = new StringBuilder();
        for (char c : std.toCharArray()) {
            // Case is swapped first and the p/q and I/J swap then applies to the swapped letter,
            // so a standard 'Q' becomes 'q' and then 'p'; digits, '+', '/' and '=' pass through.
            // For example "M" encodes to "TQ==" in the standard alphabet and is expected as
            // "tp==".
            if (c >= 'A' && c <= 'Z') c = (char) (c - 'A' + 'a');
            else if (c >= 'a' && c <= 'z') c = (char) (c - 'a' + 'A');
            out.append(c == 'p' ? 'q' : c == 'q' ? 'p' : c == 'I' ? 'J' : c == 'J' ? 'I' : c);
        }
        return out.toString();
    }

    @Test
    public void base64EncodesFullGroupsAndBothPaddings() {
        // The empty string, one, two and three bytes cover empty output, two '=' of padding, one
        // '=' and a full group with none; the long string covers many groups.
        for (String s : new String[] {"", "M", "Ma", "Man", "crash report: java.lang.IllegalStateException"}) {
            byte[] data = s.getBytes(StandardCharsets.UTF_8);
            assertEquals(s, expected(data), new String(Base64.encode(data), StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void base64BreaksLinesEveryLineOf76() {
        byte[] data = new byte[120];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        String plain = expected(data);
        String wrapped = new String(Base64.encode(data, true), StandardCharsets.US_ASCII);
        // 120 bytes give 160 characters, so wrapping yields lines of 76, 76 and 8 characters, each
        // ended by a newline, the last one included.
        assertEquals(plain.substring(0, 76) + "\n" + plain.substring(76, 152) + "\n" + plain.substring(152) + "\n", wrapped);
    }

    @Test
    public void md5GivesTheDigestInHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5(""));
        // md5Short is the middle sixteen hex digits of the full digest, characters 8 to 23.
        assertEquals("3cd24fb0d6963f7d", Md5Utils.md5Short("abc"));
    }

    @Test
    public void nativeInitNeedsADumpPathAndFailsWithoutTheLibrary() {
        // An empty dump path is rejected with IllegalArgumentException, while a non-empty one gets
        // as far as loading the native library and returns false.
        assertThrows(IllegalArgumentException.class,
                () -> NativeBugly.init(RuntimeEnvironment.getApplication(), "app", ""));
        assertFalse(NativeBugly.init(RuntimeEnvironment.getApplication(), "app", "/tmp/dump"));
    }
}

// Stand-in for the jtar tar-reading library (org.kamranzafar.jtar.Octal): the app reads tar headers
// through a small jtar-like API; this is the part of it the app calls.
package numbers;

/** Reads the octal number fields of a tar header. */
public final class Octal {
    private Octal() {
    }

    /**
     * Parses an octal field: leading spaces and zeros are skipped, and a NUL or a space after the
     * digits ends the number.
     */
    public static long parseOctal(byte[] header, int offset, int length) {
        long result = 0;
        boolean stillPadding = true;
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            byte b = header[i];
            if (b == 0) {
                break;
            }
            if (b == ' ' || b == '0') {
                if (stillPadding) {
                    continue;
                }
                if (b == ' ') {
                    break;
                }
            }
            stillPadding = false;
            result = (result << 3) + (b - '0');
        }
        return result;
    }
}

// Stand-in for the jtar tar-reading library (org.kamranzafar.jtar.TarHeader): the fields of one
// 512-byte ustar header, filled in by ExtractActivity.extractTar.
package archive;

import java.nio.charset.StandardCharsets;

/** The fields of a ustar header block. */
public final class TarHeader {
    /** Type flag of a directory entry. */
    public static final byte LF_DIR = '5';

    public String name;
    public int mode;
    public int userId;
    public int groupId;
    public long size;
    public long modTime;
    public byte linkFlag;
    public String linkName;
    public String magic;
    public String userName;
    public String groupName;
    public int devMajor;
    public int devMinor;
    public String namePrefix;

    /** The text of a header field, up to its first NUL byte (UTF-8). */
    public static String parseName(byte[] header, int offset, int length) {
        int end = offset;
        while (end < offset + length && header[end] != 0) {
            end++;
        }
        // Decodes UTF-8; jtar turns each byte into one char.
        return new String(header, offset, end - offset, StandardCharsets.UTF_8);
    }
}

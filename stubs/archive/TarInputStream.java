// Stand-in for the jtar tar-reading library (org.kamranzafar.jtar.TarInputStream): a stream over a
// tar archive that counts what it reads. ExtractActivity.extractTar parses the headers itself and
// moves through the archive with these counters.
package archive;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * While currentEntry is set, reads stop at the end of that entry's data (they return -1 there);
 * with no current entry they read the raw archive (headers, padding).
 */
public final class TarInputStream extends FilterInputStream {
    private static final int SKIP_BUFFER_SIZE = 2048;

    /** The entry whose data is being read, or null between entries. */
    public TarEntry currentEntry;
    /** Bytes of the current entry's data read so far. */
    public long entryBytesRead;
    /** Every byte read from the archive, headers and padding included. */
    public long totalBytesRead;

    /**
     * jtar reads headers in getNextEntry; here the caller sets currentEntry and zeroes
     * entryBytesRead for every entry.
     */
    public TarInputStream(InputStream in) {
        super(in);
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public synchronized void mark(int readlimit) {
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new IOException("mark/reset not supported");
    }

    @Override
    public int read() throws IOException {
        byte[] buf = new byte[1];
        int res = read(buf, 0, 1);
        return res == -1 ? -1 : buf[0] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (currentEntry != null) {
            long left = currentEntry.header.size - entryBytesRead;
            if (left <= 0) {
                return -1;
            }
            if (left < len) {
                len = (int) left;
            }
        }
        int read = super.read(b, off, len);
        if (read > 0) {
            if (currentEntry != null) {
                entryBytesRead += read;
            }
            totalBytesRead += read;
        }
        return read;
    }

    /** Skips by reading, so both counters stay right; returns fewer than n only at the end. */
    @Override
    public long skip(long n) throws IOException {
        if (n <= 0) {
            return 0;
        }
        long left = n;
        byte[] buf = new byte[SKIP_BUFFER_SIZE];
        while (left > 0) {
            int read = read(buf, 0, (int) Math.min(left, SKIP_BUFFER_SIZE));
            if (read < 0) {
                break;
            }
            left -= read;
        }
        return n - left;
    }
}

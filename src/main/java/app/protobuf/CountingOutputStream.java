package app.protobuf;

import java.io.OutputStream;

/**
 * Discards what is written and counts the bytes, so ProtobufWriter can learn the length of a
 * nested message before writing it.
 */
public final class CountingOutputStream extends OutputStream {
    /**
     * Starts at 0; this class only adds to it.
     */
    public long count;

    @Override
    public void write(int b) {
        this.count++;
    }

    @Override
    public void write(byte[] b) {
        this.count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Same bounds as OutputStream.write. The last test catches int overflow, e.g. off 1 with
        // len Integer.MAX_VALUE.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += len;
    }

    /**
     * Nothing to release.
     */
    @Override
    public void close() {
    }
}

// Stand-in for the jtar tar-reading library (org.kamranzafar.jtar.TarEntry): one archive entry and
// its header.
package archive;

/** One entry of a tar archive. */
public final class TarEntry {
    public TarHeader header = new TarHeader();

    /** The entry's path: the ustar prefix, a slash and the name when the prefix is set. */
    public String getName() {
        String name = header.name;
        if (header.namePrefix != null && !header.namePrefix.isEmpty()) {
            name = header.namePrefix + "/" + name;
        }
        return name;
    }

    public boolean isDirectory() {
        return header.linkFlag == TarHeader.LF_DIR || header.name.endsWith("/");
    }
}

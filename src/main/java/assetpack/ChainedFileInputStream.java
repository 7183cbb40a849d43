/*
 * Presents a sequence of files as one continuous input stream, opening each file only when the one
 * before it is exhausted. The constructor opens the first file at once, and both read methods call
 * openNext whenever the current file yields no bytes. A null current stream marks the end of the
 * chain, after which reads return -1.
 */
package assetpack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class ChainedFileInputStream extends InputStream {
    private final Enumeration files;
    private InputStream current;

    public ChainedFileInputStream(Enumeration files) throws IOException {
        this.files = files;
        this.openNext();
    }

    /**
     * Closing before advancing keeps at most one file open at a time; an exhausted enumeration
     * leaves current null.
     */
    final void openNext() throws IOException {
        if (this.current != null) {
            this.current.close();
        }

        this.current = this.files.hasMoreElements() ? new FileInputStream((File)this.files.nextElement()) : null;
    }

    public final void close() throws IOException {
        super.close();
        if (this.current != null) {
            this.current.close();
            this.current = null;
        }

    }

    public final int read() throws IOException {
        while(this.current != null) {
            int b = this.current.read();
            if (b != -1) {
                return b;
            }

            this.openNext();
        }

        return -1;
    }

    /**
     * Returns bytes from only one file per call: for files of 3 and 2 bytes, read(buf, 0, 10)
     * yields 3, then 2, then -1.
     */
    public final int read(byte[] buf, int off, int len) throws IOException {
        if (this.current == null) {
            return -1;
        } else {
            Objects.requireNonNull(buf);
            // Written as len <= buf.length - off so that a large off plus len cannot overflow past
            // the check.
            if (off >= 0 && len >= 0 && len <= buf.length - off) {
                if (len == 0) {
                    return 0;
                } else {
                    while(true) {
                        int n = this.current.read(buf, off, len);
                        if (n > 0) {
                            return n;
                        }

                        this.openNext();
                        if (this.current == null) {
                            return -1;
                        }
                    }
                }
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
    }
}

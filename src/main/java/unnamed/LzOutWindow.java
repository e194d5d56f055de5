package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Ring buffer of decoded output. Bytes from start up to pos have not yet been written to out.
 */
public final class LzOutWindow {

    private byte[] buffer ;
    private int pos;
    private int bufSize = 0;
    private int start;
    private OutputStream out;

    /**
     * Reallocates only when the size changes, so repeated streams of the same size reuse the
     * array.
     */
    public final void resetBuffer(int size) {
        if (buffer == null || this.bufSize != size) {
            buffer = new byte[size];
        }
        this.bufSize  = size;
        this.pos    = 0;
        this.start  = 0;
    }

    public final void open(OutputStream stream) throws IOException {
        close();
        out = stream;
    }

    public final void close() throws IOException {
        flush();
        out = null;
    }

    public final void reset(boolean b) {
        start = 0;
        pos = 0;
    }

    /**
     * Writes pending bytes. On reaching the end of the array, pos wraps to 0 so the buffer is
     * reused as a ring.
     */
    public final void flush() throws IOException {
        int size;
        if ((size = pos - start) == 0) {
            return;
        }
        out.write(buffer, start, size);

        if (pos >= bufSize) {
            pos = 0;
        }
        start = pos;
    }

    /**
     * Distance 0 means the previous byte, and the source index wraps. For example, pos 2, distance
     * 5 and size 8 start copying at index 4.
     */
    public final void copyMatch(int distance, int length) throws IOException {
        int i;
        if ((i = pos - distance - 1) < 0) {
            i += bufSize;
        }
        while (length != 0) {
            if (i >= bufSize) {
                i = 0;
            }
            buffer[pos++] = buffer[i++];
            if (pos >= bufSize) {
                flush();
            }
            length--;
        }
    }

    public final void putByte(byte b) throws IOException {
        buffer[pos++] = b;
        if (pos >= bufSize) {
            flush();
        }
    }

    public final byte getByte(int distance) {
        int index;
        if ((index = pos - distance - 1) < 0) {
            index += bufSize;
        }
        return buffer[index];
    }
}

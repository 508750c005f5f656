package ralberen.n3;

/**
 * Keeps one char buffer per slot for reuse: a TextBuffer takes its segment from slot 2 with
 * allocCharBuffer and puts it back in charBuffers[2] when it releases it.
 */
public class BufferRecycler {
    // Smallest size handed out per slot: token, concatenation, text, name copy (as in Jackson).
    private static final int[] CHAR_BUFFER_LENGTHS = new int[] { 4000, 4000, 200, 200 };

    public final char[][] charBuffers = new char[CHAR_BUFFER_LENGTHS.length][];

    /**
     * Hands out the buffer kept in slot ix when it holds at least minSize chars (and empties the
     * slot), else a new one of at least the slot's size.
     */
    public char[] allocCharBuffer(int ix, int minSize) {
        int size = Math.max(minSize, CHAR_BUFFER_LENGTHS[ix]);
        char[] buffer = charBuffers[ix];
        if (buffer == null || buffer.length < size) {
            return new char[size];
        }
        charBuffers[ix] = null;
        return buffer;
    }
}

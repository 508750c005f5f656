package ralberen.n3;

import java.util.ArrayList;
import java.util.Arrays;

import ralberen.j3.HashUtil;

/**
 * Helper class used for efficient accumulation of String content,
 * using segmented growing buffer, if necessary.
 * Usage is such that a single instance is used first for "live"
 * data (for accessing as text as it is without having to copy),
 * and only if substantial amounts need to be buffered, is the
 * resulting segmented buffer used.
 *<p>
 * Instances can be reused; {@link #releaseBuffers} hands the current
 * segment back to the allocator.
 */
public final class TextBuffer
{
    /**
     * Shared zero-length result, returned for empty content instead of allocating; callers must
     * not expect a fresh array.
     */
    public static final char[] NO_CHARS = new char[0];

    // // // Configuration

    public final BufferRecycler _allocator;

    // // // Shared input buffers

    /**
     * Shared input buffer, used as-is until the content has to be modified
     */
    public char[] _inputBuffer;

    /**
     * -1 means the content is held in private segments. 0 or more means the content is
     * _inputBuffer[_inputStart, _inputStart+_inputLen) and has not been copied.
     */
    public int _inputStart;
    public int _inputLen;

    // // // Aggregated output segments

    public ArrayList<char[]> _segments;
    /**
     * True only while _segments holds at least one finished segment, so clearSegments can rely on
     * _segments being non-null.
     */
    public boolean _hasSegments;

    // // // Current working buffers

    public int _segmentSize; // combined size of segments (not including contents of currentSegment)

    /**
     * Every finished segment is counted and copied at its full length, so a segment must be
     * completely filled before it is finished.
     */
    public char[] _currentSegment;
    public int _currentSize; // number of chars used in current segment

    // // // Cached contents

    public String _resultString;
    /**
     * Every mutator clears both caches; whichever cache exists is reused to build the other.
     */
    public char[] _resultArray;

    // Life-cycle

    public TextBuffer(BufferRecycler allocator) {
        _allocator = allocator;
    }

    /**
     * Method called to initialize the buffer with a shared
     * copy of input data
     */
    public void setInput(char[] buf, int start, int len) {
        // The caller's array is referenced, not copied, so it must stay unchanged while shared.
        // Any current segment is kept for later reuse.
        _inputStart = start;
        _inputLen = len;
        _inputBuffer = buf;
        _resultArray = null;
        _resultString = null;
        if (_hasSegments) {
            clearSegments();
        }
    }

    /**
     * Method called to clear out any content this object holds,
     * without releasing currently allocated buffers.
     */
    public void reset() {
        // reset keeps _currentSegment, so the next fill can reuse it without allocating.
        _inputStart = -1; // indicates shared buffer not used
        _currentSize = 0;
        _inputLen = 0;

        _inputBuffer = null;
        _resultString = null;
        _resultArray = null;

        // And then reset internal input buffers, if necessary:
        if (_hasSegments) {
            clearSegments();
        }
    }

    /**
     * Method called to clear out the content and hand the current
     * segment back to the allocator, if there is one.
     */
    public void releaseBuffers() {
        // Without an allocator there is nowhere to return the segment, so only the content is
        // cleared. With an allocator but no segment, nothing is touched.
        if (_allocator == null) {
            reset();
        } else if (_currentSegment != null) {
            reset();
            // Slot 2 matches the index _allocBuffer passes to allocCharBuffer, so a later
            // allocation can pick this array up again. The field is cleared first so this instance
            // stops using an array it has handed back.
            char[] buf = _currentSegment;
            _currentSegment = null;
            _allocator.charBuffers[2] = buf;
        }
    }

    /*
    ///////////////////////////////////////////////////////////////////////
    // Content access
    ///////////////////////////////////////////////////////////////////////
     */

    public char[] resetAndGetBuffer() {
        _inputStart = -1; // indicates shared buffer not used
        _currentSize = 0;
        _inputLen = 0;

        _inputBuffer = null;
        _resultString = null;
        _resultArray = null;

        // simple, if not shared, can just reuse current
        if (_hasSegments) {
            clearSegments();
        }
        // As far as this buffer knows, the returned array is empty (_currentSize is 0). Without an
        // allocator it holds at least 1000 chars.
        char[] buf = _currentSegment;
        if (buf == null) {
            _currentSegment = buf = _allocBuffer(0);
        }
        return buf;
    }

    /**
     * Method called to make sure that buffer is not using shared input
     * buffer; if it is, it will copy such contents to private buffer.
     */
    public final void ensureCapacity(int extra) {
        // Moves shared content into a private segment with room for extra more chars. For 10
        // shared chars and extra 5, a segment of at least 15 is needed. An existing segment that
        // is large enough is reused and its old content overwritten.
        int size = _inputLen;
        _inputLen = 0;
        char[] curr = _inputBuffer;
        _inputBuffer = null;
        int start = _inputStart;
        _inputStart = -1;

        // Is output buffer big enough?
        int needed = size+extra;
        if (_currentSegment == null || needed > _currentSegment.length) {
            _currentSegment = _allocBuffer(needed);
        }
        if (size > 0) {
            System.arraycopy(curr, start, _currentSegment, 0, size);
        }
        // Sharing and segments never coexist because setInput clears segments, so the copied
        // content is all there is.
        _segmentSize = 0;
        _currentSize = size;
    }

    /**
     * Method called when current segment is full, to allocate new
     * segment.
     */
    public final void finishCurrentSegment() {
        if (_segments == null) {
            _segments = new ArrayList<char[]>();
        }
        _hasSegments = true;
        _segments.add(_currentSegment);
        // The old segment is counted at full length, so it must be full here.
        int oldLen = _currentSegment.length;
        _segmentSize += oldLen;
        _currentSize = 0;
        // Let's grow segments by 50% minimum
        int newLen = oldLen + (oldLen >> 1);
        if (newLen < 1000) {
            newLen = 1000;
        } else if (newLen > 262144) {
            newLen = 262144;
        }
        _currentSegment = new char[newLen];
    }

    /**
     * Method called to get contents of this buffer, as the String
     */
    public String contentsAsString() {
        // The string is cached until the next mutation, so repeated calls return the same
        // instance.
        if (_resultString == null) {
            // Has array been requested? Can make a shortcut, if so:
            if (_resultArray != null) {
                _resultString = new String(_resultArray);
            } else {
                // Do we use shared array?
                if (_inputStart >= 0) { // only true if we are sharing the buffer
                    if (_inputLen < 1) {
                        return (_resultString = "");
                    }
                    _resultString = new String(_inputBuffer, _inputStart, _inputLen);
                } else { // nope, not sharing
                    int segLen = _segmentSize;
                    int currLen = _currentSize;
                    if (segLen == 0) { // only the current segment holds content
                        _resultString = (currLen == 0) ? "" : new String(_currentSegment, 0, currLen);
                    } else {
                        // Capacity equals the exact total length, so the builder never has to
                        // grow.
                        StringBuilder builder = new StringBuilder(segLen + currLen);
                        // First stored segments
                        if (_segments != null) {
                            for (int i = 0, end = _segments.size(); i < end; ++i) {
                                char[] curr = _segments.get(i);
                                builder.append(curr, 0, curr.length);
                            }
                        }
                        // And finally, current segment:
                        builder.append(_currentSegment, 0, _currentSize);
                        _resultString = builder.toString();
                    }
                }
            }
        }
        return _resultString;
    }

    public char[] contentsAsArray() {
        // The cached array is returned as-is, so callers share it; writing to it changes what
        // later calls return.
        char[] result = _resultArray;
        if (result == null) {
            if (_resultString != null) { // Can take a shortcut...
                result = _resultString.toCharArray();
            } else if (_inputStart >= 0) { // Do we use shared array?
                if (_inputLen < 1) {
                    result = NO_CHARS;
                } else if (_inputStart == 0) {
                    // A start of 0 allows the simpler copyOf; both branches give exactly _inputLen
                    // chars.
                    result = Arrays.copyOf(_inputBuffer, _inputLen);
                } else {
                    result = Arrays.copyOfRange(_inputBuffer,
                            _inputStart, _inputStart + _inputLen);
                }
            } else { // nope, not sharing
                int size = size();
                if (size < 1) {
                    result = NO_CHARS;
                } else {
                    int offset = 0;
                    result = new char[size];
                    // Two passes; first, copy full segments:
                    if (_segments != null) {
                        for (int i = 0, len = _segments.size(); i < len; ++i) {
                            char[] curr = _segments.get(i);
                            int currLen = curr.length;
                            System.arraycopy(curr, 0, result, offset, currLen);
                            offset += currLen;
                        }
                    }
                    // And then current segment:
                    System.arraycopy(_currentSegment, 0, result, offset, _currentSize);
                }
            }
            _resultArray = result;
        }
        return result;
    }

    public char[] peekContentsArray() {
        // The returned array may be larger than the content, since it can be the shared input or
        // the current segment. Read it from getTextOffset() for size() chars. A copy is made only
        // when the content spans several segments.
        if (_inputStart >= 0) { // only true if we are sharing the buffer
            return _inputBuffer;
        }
        if (_resultArray != null) {
            return _resultArray;
        }
        if (_resultString != null) {
            return (_resultArray = _resultString.toCharArray());
        }
        if (!_hasSegments) {
            char[] rc = _currentSegment;
            return (rc == null) ? NO_CHARS : rc;
        }
        return contentsAsArray();
    }

    public int getTextOffset() {
        // Private segments always hold their content from index 0.
        return (_inputStart >= 0) ? _inputStart : 0;
    }

    /**
     * Accessor for finding out size of the text content.
     */
    public int size() {
        if (_inputStart >= 0) { // shared copy from input buf
            return _inputLen;
        }
        if (_resultArray != null) {
            return _resultArray.length;
        }
        if (_resultString != null) {
            return _resultString.length();
        }
        // local segmented buffers
        return _segmentSize + _currentSize;
    }

    /**
     * Parses the contents as an int; when {@code neg} is set, the first
     * char (the minus sign) is skipped and the result negated.
     */
    public int contentsAsInt(boolean neg) {
        // When not sharing, only the current segment is read, so the digits must not span finished
        // segments. With neg, "-42" is parsed as "42" and returned as -42.
        if ((_inputStart >= 0) && (_inputBuffer != null)) {
            if (neg) {
                return -HashUtil.parseInt(_inputBuffer, _inputStart + 1, _inputLen - 1);
            }
            return HashUtil.parseInt(_inputBuffer, _inputStart, _inputLen);
        }
        if (neg) {
            return -HashUtil.parseInt(_currentSegment, 1, _currentSize - 1);
        }
        return HashUtil.parseInt(_currentSegment, 0, _currentSize);
    }

    public final void clearSegments() {
        _hasSegments = false;
        // The current segment is kept; only finished ones are dropped.
        _segments.clear();
        _currentSize = _segmentSize = 0;
    }

    /**
     * Method called to allocate initial buffer for this instance, if there is
     * no reusable buffer instance yet.
     */
    public final char[] _allocBuffer(int minSize) {
        if (_allocator != null) {
            return _allocator.allocCharBuffer(2,
                    minSize);
        }
        // Without an allocator the buffer is at least 1000 chars, so _allocBuffer(0) yields 1000.
        return new char[Math.max(minSize, 1000)];
    }

    @Override
    public String toString() {
        return contentsAsString();
    }

    /*
    /**********************************************************
    /* Public accessors, mutators, for segmented buffer
    /**********************************************************
     */

    public void append(char[] c, int start, int len)
    {
        // Can't append _sharing includes
        if (_inputStart >= 0) {
            // Shared input is copied out first so appending never writes into the caller's array.
            ensureCapacity(len);
        }
        _resultString = null;
        _resultArray = null;

        // Room in current segment?
        char[] curr = _currentSegment;
        // _currentSegment must already exist; it does after ensureCapacity, resetAndGetBuffer or
        // getCurrentSegment. Example: with 900 of 1000 used, appending 250 puts 100 here and 150
        // into a new 1500-char segment.
        int max = curr.length - _currentSize;

        if (max >= len) {
            System.arraycopy(c, start, curr, _currentSize, len);
            _currentSize += len;
        } else {
        	// no room for all, need to copy partial?
        	if (max > 0) {
                System.arraycopy(c, start, curr, _currentSize, max);
                start += max;
                len -= max;
        	}
        	// and then allocate new segment; we are guaranteed to now
        	// have enough room in segment.
        	do {
                // The partial copy above filled the current segment, so counting it at full length
                // is correct.
                finishCurrentSegment();
                max = Math.min(_currentSegment.length, len);
                System.arraycopy(c, start, _currentSegment, 0, max);
                _currentSize += max;
                start += max;
                len -= max;
            } while (len > 0);
        }
    }

    public void append(String str, int offset, int len)
    {
        if (_inputStart >= 0) { // Can't just append, need intermediate lookup
            ensureCapacity(len);
        }
        _resultString = null;
        _resultArray = null;

        // Room in current segment?
        char[] curr = _currentSegment;
        int max = curr.length - _currentSize;
        if (max >= len) {
            str.getChars(offset, offset+len, curr, _currentSize);
            _currentSize += len;
        } else {
            // no room for all, need to copy partial?
            if (max > 0) {
                str.getChars(offset, offset+max, curr, _currentSize);
                len -= max;
                offset += max;
            }
            // and then allocate new segment; we are guaranteed to now
            // have enough room in segment.
            do {
                finishCurrentSegment();
                max = Math.min(_currentSegment.length, len);
                str.getChars(offset, offset+max, _currentSegment, 0);
                _currentSize += max;
                offset += max;
                len -= max;
            } while (len > 0);
        }
    }

    public char[] getCurrentSegment()
    {
        // Since the intended use case is appending stuff, let's only
        // return buffer that is not yet full

        if (_inputStart >= 0) { // shared copy from input buf
            // Is input buffer usable at all? If not, get a buffer to use
            ensureCapacity(1);
        } else {
            // A full segment is never returned: it is finished and a fresh one handed out, so
            // callers can always write at _currentSize.
            if (_currentSegment == null) {
                _currentSegment = _allocBuffer(0);
            } else if (_currentSize >= _currentSegment.length) {
                finishCurrentSegment();
            }
        }
        return _currentSegment;
    }

    /**
     * Same steps as finishCurrentSegment, but the new empty segment is returned; the current
     * segment must be full.
     */
    public char[] finishAndNextSegment() {
        // Let's first allocate new segment, then finish current segment
        if (_segments == null) {
            _segments = new ArrayList<char[]>();
        }
        _hasSegments = true;
        _segments.add(_currentSegment);
        int oldLen = _currentSegment.length;
        _segmentSize += oldLen;
        _currentSize = 0;
        // Let's grow segments by 50% minimum
        int newLen = oldLen + (oldLen >> 1);
        if (newLen < 1000) {
            newLen = 1000;
        } else if (newLen > 262144) {
            newLen = 262144;
        }
        _currentSegment = new char[newLen];
        return _currentSegment;
    }
}

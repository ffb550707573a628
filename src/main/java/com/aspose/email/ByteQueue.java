/*
 * Keeps a FIFO queue of bytes in a linked chain of Segment buffers: writers call getWriteBuffer
 * for an array and start index, fill it, then commitWritten, and readers drain from the head with
 * readInto, or with getReadBuffer followed by skip. Data is appended only at tail and consumed
 * only at head. Emptied segments go onto a pool stack and are reused before any new array is
 * allocated. totalSize is the shared byte count that every write, read, skip and clear keeps
 * current.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.system.Array;

class ByteQueue {
    private Segment head;
    private Segment tail;
    /**
     * Stack of emptied segments, linked through next, each with count 0; allocateSegment pops from
     * it before creating a new Segment.
     */
    private Segment pool;
    private int totalSize;

    /**
     * Appends a segment at the tail. A pooled segment may be smaller than minCount, but its count
     * is 0, so tryGetWriteBuffer will reallocate it.
     */
    private void allocateSegment(int minCount) {
        Segment nextTail;
        if (pool != null) {
            nextTail = pool;
            pool = pool.getNext();
            nextTail.setNext(null);
        } else {
            nextTail = new Segment(minCount);
        }

        if (tail != null) {
            tail.setNext(nextTail);
        } else {
            head = nextTail;
        }

        tail = nextTail;
    }

    /**
     * count must be the bytes actually written into the array from the last getWriteBuffer; tail
     * must already exist, so getWriteBuffer has to come first.
     */
    public void commitWritten(int count) {
        tail.commit(count);
        totalSize += count;
    }

    /**
     * Results come back through one-element arrays: buffer[0] is the array and index[0] is the
     * first free position, with at least minCount bytes free after it.
     */
    public void getWriteBuffer(int minCount, byte[][] buffer, int[] index) {
        if (tail == null || !tail.tryGetWriteBuffer(minCount, buffer, index)) {
            allocateSegment(minCount);
            // The result can be ignored: a new segment holds at least max(minCount, 2048) * 2
            // bytes, and a pooled one is empty and is grown to fit.
            tail.tryGetWriteBuffer(minCount, buffer, index);
        }
    }

    /**
     * Exposes only the head segment's array, offset and count; the queue must not be empty, and
     * consumed bytes are released with skip.
     */
    public void getReadBuffer(byte[][] buffer, int[] index, int[] count) {
        head.getReadBuffer(buffer, index, count);
    }

    /**
     * Copies up to count bytes across segments and may return fewer if the queue runs dry; for
     * example, heads of 100 and 50 bytes with count 120 give 100 plus 20 and pool the first
     * segment. head must be non-null on entry.
     */
    public int readInto(byte[] buffer, int index, int count) {
        int bytesRead = 0;

        while (count != 0) {
            int currentRead = head.readInto(buffer, index, count);
            index += currentRead;
            count -= currentRead;
            bytesRead += currentRead;
            totalSize -= currentRead;

            // Drained head goes onto the pool; clearing tail when the chain empties makes the next
            // write start a fresh chain.
            if (head.getCount() == 0) {
                Segment expended = head;
                head = head.getNext();
                if (head == null) {
                    tail = null;
                }

                expended.setNext(pool);
                pool = expended;
            }

            if (count == 0 || head == null) {
                break;
            }
        }

        return bytesRead;
    }

    /**
     * Advances within the head segment only, so count must not exceed the head's count; nothing
     * carries over to the next segment.
     */
    public void skip(int count) {
        head.skip(count);
        totalSize -= count;

        if (head.getCount() == 0) {
            Segment expended = head;
            head = head.getNext();
            if (head == null) {
                tail = null;
            }

            expended.setNext(pool);
            pool = expended;
        }
    }

    /**
     * Resets every segment's count to 0 and moves all of them to the pool, so later writes reuse
     * their arrays.
     */
    public void clear() {
        while (head != null) {
            head.reset();
            Segment expended = head;
            head = head.getNext();
            if (head == null) {
                tail = null;
            }

            expended.setNext(pool);
            pool = expended;
        }

        totalSize = 0;
    }

    public int getSize() {
        return this.totalSize;
    }

    static class Segment {
        private byte[] data;
        private int offset;
        private int count;
        private Segment next;

        public Segment(int minCount) {
            allocate(minCount);
        }

        private void allocate(int minCount) {
            if (minCount < 2048) {
                minCount = 2048;
            }

            // Doubles the request and rounds up to a multiple of 1024, with a floor of 2048: 100
            // gives 4096, and 3000 gives 7023 / 1024 = 6 blocks, which is 6144.
            data = new byte[((minCount * 2) + (1024 - 1)) / 1024 * 1024];
        }

        public void commit(int count) {
            this.count += count;
        }

        public boolean tryGetWriteBuffer(int minCount, byte[][] buffer, int[] index) {
            // An empty segment restarts at offset 0, so all of data is free; allocate then
            // discards the old array safely.
            if (this.count == 0) {
                offset = 0;

                if (data.length < minCount) {
                    allocate(minCount);
                }
            }

            if (data.length - (offset + count) >= minCount) {
                buffer[0] = data;
                index[0] = offset + count;
                return true;
            } else if (this.count < 64 && data.length - count >= minCount) {
                ArrayHelper.copy(Array.boxing(data), offset, Array.boxing(data), 0, this.count);
                offset = 0;
                buffer[0] = data;
                index[0] = offset + count;
                return true;
            } else {
                buffer[0] = null;
                index[0] = 0;
                return false;
            }
        }

        public void getReadBuffer(byte[][] buffer, int[] offset, int[] count) {
            buffer[0] = this.data;
            offset[0] = this.offset;
            count[0] = this.count;
        }

        /**
         * Copies min(bufferCount, count) bytes from the front and consumes them by moving offset
         * forward.
         */
        public int readInto(byte[] buffer, int bufferOffset, int bufferCount) {
            int copyCount = MathHelper.min(bufferCount, count);
            ArrayHelper.copy(Array.boxing(data), offset, Array.boxing(buffer), bufferOffset, copyCount);
            count -= copyCount;
            offset += copyCount;
            bufferCount -= copyCount;
            bufferOffset += copyCount;
            return copyCount;
        }

        public void skip(int count) {
            offset += count;
            this.count -= count;
        }

        public void reset() {
            count = 0;
        }

        public int getCount() {
            return this.count;
        }

        public Segment getNext() {
            return next;
        }

        public void setNext(Segment next) {
            this.next = next;
        }
    }
}

/*
 * Keeps an ordered list of byte slices with a running total length, growing from one inline slice
 * to a page table. Chunk 0 lives in head. Once a second chunk arrives, pages is allocated and
 * pages[0] becomes a header whose offset is the chunk count and whose length is the total byte
 * count. Slots pages[1..4095] each hold one chunk directly. Chunks from index 4096 on go into
 * ByteSlice arrays kept at pages[4096 + index/4096 - 1]. add appends a chunk, addMerged first
 * tries to extend the last chunk in place, getAt reads by index and copy clones the structure.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.system.Array;

/**
 * 缓冲区链类，用于管理字节切片的链表结构
 * 可以处理常规页并使缓冲区能够有效地增长大量chunk
 * 适用于大量chunk的场景
 */
class BufferChain {

    // 分页大小（4096）
    final static int PAGE_SIZE = (4 * 1024);

    /** 
     * 空的缓冲链实例
     */
    private static BufferChain empty;

    static
    {
        empty = new BufferChain();
        empty = new BufferChain();
    }

    /** 
     * 从单个字节切片构造缓冲链
     * @param data 字节数组
     * @param offset 偏移量
     * @param length 长度
     */
    BufferChain(byte[] data, int offset, int length)
    {
        // Field initialisers run first, so this replaces the empty default head. With pages null,
        // count() then reports 1 when data is non-null.
        head = new ByteSlice(data, offset, length);
        pages = null;
    }

    /**
     * 构造空的缓冲链
     */
    BufferChain()
    {
    }

    /** 
     * 在扩展内存页之前保持单个chunk 
     */
    private ByteSlice head = new ByteSlice();

    /** 
     * 扩展的页面信息。最初，表示简单的chunk列表。
     * 在大量场景中，后面的页面各保存一组chunk。第一个位置始终保存chunk总数和总长度。
     */
    private BufferPage[] pages;

    /**
     * 缓冲区页面类，用于存储字节切片或页面元数据
     */
    static class BufferPage
    {
        /** 
         * 单个chunk的字节数组，或在大量场景中为字节切片数组
         */
        private Object data;
        /**
         * 页面偏移量
         */
        private int offset;
        /**
         * 页面长度
         */
        private int length;

        /**
         * 获取页面偏移量
         * @return 偏移量
         */
        int getOffset()
        {
            return offset;
        }

        /**
         * 设置页面偏移量
         * @param value 偏移量值
         */
        void setOffset(int value)
        {
            offset = value;
        }

        /**
         * 获取页面长度
         * @return 长度
         */
        int getLength()
        {
            return length;
        }

        /**
         * 设置页面长度
         * @param value 长度值
         */
        void setLength(int value)
        {
            length = value;
        }

        /**
         * 将页面内容转换为字节切片
         * @return 字节切片
         */
        ByteSlice toSlice()
        {
            // The length field holds the full low 32 bits of the packed value, flags included.
            // Passing it back as a packed long restores both the slice length and its flags.
            return new ByteSlice((byte[])data, offset, (long) length);
        }

        /**
         * 从字节切片加载数据到页面
         * @param slice 要加载的字节切片
         */
        void load(ByteSlice slice)
        {
            data = slice.getBytes();
            offset = slice.getOffset();
            // Keeps all low 32 bits rather than just length(). A 10-byte slice with flags
            // 0xF0000000 is stored as the int 0xF000000A, which toSlice turns back into length 10
            // with the same flags.
            length = (int)(slice.getPacked() & 0xFFFFFFFFL);
        }

        /**
         * 获取页面中的字节切片块数组
         * @return 字节切片块数组
         */
        ByteSlice[] getChunks()
        {
            return (ByteSlice[])data;
        }

        /**
         * 设置页面的字节切片块数组
         * @param value 字节切片块数组
         */
        void setChunks(ByteSlice[] value)
        {
            data = value;
            offset = 0;
            length = 0;
        }

        /**
         * 尝试将字节切片添加到页面（如果它们是相邻的）
         * @param slice 要添加的字节切片
         * @return 如果添加成功返回true，否则返回false
         */
        boolean appendIfFits(ByteSlice slice)
        {
            ByteSlice tmp = toSlice();
            if (!tmp.appendIfAdjacent(slice))
            {
                return false;
            }
            // The merged slice is written back only on success; a failed merge leaves the page
            // unchanged.
            load(tmp);
            return true;
        }

        /**
         * 复制页面
         * @param page 源页面
         * @return 复制的页面
         */
        static BufferPage copyPage(BufferPage page)
        {
            BufferPage dst = new BufferPage();
            dst.data = page.data;
            dst.offset = page.offset;
            dst.length = page.length;
            return dst;
        }

    }

    /**
     * 返回链中chunk的数量
     * @return chunk数量
     */
    int count()
    {
        if (pages != null)
        {
            // Once pages exists, pages[0].offset is the chunk count; head alone can only answer 0
            // or 1.
            return pages[0].getOffset();
        }
        if (head.getBytes() == null)
        {
            return 0;
        }
        return 1;
    }

    /**
     * 获取指定索引位置的字节切片
     * @param index 索引位置
     * @return 字节切片
     */
    ByteSlice getAt(int index)
    {
        if (index == 0)
        {
            // Returns a new slice object that shares head's byte array, so later merges into head
            // do not change the returned length.
            return ByteSlice.duplicate(head);
        }
        else if (index < PAGE_SIZE)
        {
            return pages[index].toSlice();
        }
        else
        {
            // For extended chunks, index 5000 maps to pages[4096 + 1 - 1] = pages[4096], entry
            // 5000 % 4096 = 904.
            return ByteSlice.duplicate(pages[PAGE_SIZE + (index
                    / PAGE_SIZE) - 1].getChunks()[index % PAGE_SIZE]);
        }
    }

    /**
     * 添加字节切片到链中
     * @param slice 要添加的字节切片
     */
    void add(ByteSlice slice)
    {
        // Empty slices are dropped, so they never count as chunks or change the total.
        if (slice.length() == 0)
        {
            return;
        }

        int c = count();
        if (c == 0)
        {
            // Chunk 0 goes into head, and the header is updated only if a page table already
            // exists.
            head = ByteSlice.duplicate(slice);
            if (pages != null)
            {
                pages[0].setOffset(pages[0].getOffset() + 1);
                pages[0].setLength(pages[0].getLength() + slice.length());
            }
        }
        else if (c < PAGE_SIZE)
        {
            if (pages == null)
            {
                // On the move from one chunk to two, the table starts with 8 pages and the header
                // is seeded with head's count and length. Adding 5 bytes and then 7 bytes leaves
                // offset 2 and length 12 in pages[0].
                pages = new BufferPage[8];
                for(int i=0;i<pages.length;i++)
                {
                    pages[i] = new BufferPage();
                }
                pages[0].setOffset(1);
                pages[0].setLength(head.length());
            }
            else if (c == pages.length)
            {
                // 页面数组已满
                int length = c * 2;
                // The table doubles 8, 16 and so on up to 2048. The next doubling would reach
                // 4096, so the table jumps to 4128 entries: PAGE_SIZE direct slots plus 32 slots
                // for extended chunk pages.
                if (length >= PAGE_SIZE)
                {
                    length = 4128; // 扩展一点
                }

                // 为更多页面分配内存
                BufferPage[] tmp = new BufferPage[length];
                Array.copy(Array.boxing(pages), 0, Array.boxing(tmp), 0, pages.length);
                for (int j = pages.length; j < length; ++j)
                {
                    tmp[j] = new BufferPage();
                }
                pages = tmp;
            }


            // load keeps a reference to the slice's byte array rather than copying its bytes.
            pages[c].load(slice);
            pages[0].setOffset(pages[0].getOffset() + 1);
            pages[0].setLength(pages[0].getLength() + slice.length());
        }
        else
        {
            // 计算大量页面索引
            int pageIndex = PAGE_SIZE + (c / PAGE_SIZE) - 1;
            // For example, c = 4096 gives pageIndex 4096 and itemIndex 0, the first slot of the
            // first extended page.
            int itemIndex = c % PAGE_SIZE;

            // 在必要时分配一个新页面
            if (pages[pageIndex].getChunks() == null)
            {
                // 为字节切片块分配内存
                ByteSlice[] tmp = new ByteSlice[PAGE_SIZE];
                // Only the first PAGE_FILL_FACTOR entries get empty slices here; later entries
                // stay null until a chunk is stored in them.
                for (int j = 0; j < PAGE_FILL_FACTOR; ++j)
                {
                    tmp[j] = new ByteSlice();
                }
                pages[pageIndex].setChunks(tmp);
            }

            pages[pageIndex].getChunks()[itemIndex] = ByteSlice.duplicate(slice);
            pages[0].setOffset(pages[0].getOffset() + 1);
            pages[0].setLength(pages[0].getLength() + slice.length());
        }
    }

    /**
     * 添加合并字节切片到链中（如果它们是相邻的）
     * @param slice 要添加的字节切片
     */
    void addMerged(ByteSlice slice)
    {
        int c = count();
        if (c == 0)
        {
            add(slice);
            return;
        }

        // c now indexes the last chunk, the only one a new slice may merge into.
        c -= 1;

        if (c == 0)
        {
            // Merging changes a chunk's length but not the chunk count, so only the header's total
            // length grows.
            if (head.appendIfAdjacent(slice))
            {
                if (pages != null)
                {
                    pages[0].setLength(pages[0].getLength() + slice.length());
                }
                return;
            }
        }
        else if (c < PAGE_SIZE)
        {
            if (pages[c].appendIfFits(slice))
            {
                pages[0].setLength(pages[0].getLength() + slice.length());
                return;
            }
        }
        else
        {
            // 计算大量页面索引
            int pageIndex = PAGE_SIZE + (c / PAGE_SIZE) - 1;
            int itemIndex = c % PAGE_SIZE;

            if (pages[pageIndex].getChunks()[itemIndex].appendIfAdjacent(slice))
            {
                pages[0].setLength(pages[0].getLength() + slice.length());
                return;
            }
        }

        // A slice in a different array, not directly following the last chunk, or with different
        // flags is stored as a new chunk.
        add(slice);
    }

    // 大量场景中新分配页面时预先初始化的条目数
    final static int PAGE_FILL_FACTOR = (1000);

    /**
     * 创建缓冲链的副本
     * @param isDeeper 如果为true，创建深拷贝；如果为false，创建浅拷贝
     * @return 缓冲链副本
     */
    BufferChain copy(boolean isDeeper)
    {
        BufferChain dst = new BufferChain();
        dst.head = ByteSlice.duplicate(head);

        // 浅拷贝时共享页面数组
        if (!isDeeper)
        {
            // The shallow copy shares the whole page table, so later add or addMerged calls
            // through either chain update the same header and chunks. head is still a separate
            // slice object.
            dst.pages = pages;
            return dst;
        }
        // 根据要复制的chunk数执行深拷贝
        if (pages != null)
        {
            // With at most one chunk, dst.pages stays null and dst takes its count from its head
            // alone.
            if (pages[0].getOffset() > 1)
            {
                // 复制前面的页面条目（最多PAGE_SIZE个）
                dst.pages = new BufferPage[pages.length];
                int length = MathHelper.min(count(), PAGE_SIZE);
                for (int i = 0; i < length; ++i)
                {
                    // copyPage makes a new page object but shares its data reference, so byte
                    // arrays and chunk arrays are not duplicated here.
                    BufferPage tmp = BufferPage.copyPage(pages[i]);
                    dst.pages[i] = (tmp);
                }
                // 为其余部分创建空页面
                for (int i = length; i < dst.pages.length; ++i)
                {
                    dst.pages[i] = new BufferPage();
                }
                // 不超过PAGE_SIZE个chunk时无需复制大量页面
                if (count() <= PAGE_SIZE)
                {
                    return dst;
                }

                // 复制前PAGE_SIZE个chunk之后的大量页面数据
                for (int i = PAGE_SIZE, j = PAGE_SIZE; i < count(); i += PAGE_SIZE, ++j)
                {
                    // 为聚集块分配同样多的内存
                    dst.pages[j].setChunks(new ByteSlice[PAGE_SIZE]);
                    // 每个页面最多复制PAGE_SIZE个chunk
                    int itemCount = MathHelper.min(count() - i, PAGE_SIZE);
                    // For example, 5000 chunks give one pass with i = 4096 and itemCount = 904.
                    // Each ByteSlice object is duplicated while its underlying bytes stay shared.
                    for (int k = 0; k < itemCount; ++k)
                    {
                        dst.pages[j].getChunks()[k] = ByteSlice.duplicate(
                                pages[j].getChunks()[k]);
                    }
                    // 为其余预先初始化的部分创建空切片
                    for (int k = itemCount; k < PAGE_FILL_FACTOR; ++k)
                    {
                        dst.pages[j].getChunks()[k] = new ByteSlice();
                    }
                }
            }
        }

        return dst;
    }

}

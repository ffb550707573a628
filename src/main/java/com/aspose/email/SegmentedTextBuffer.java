/*
 * Keeps appended content in a ring buffer of 16-bit chars organised as runs, alongside pooled
 * tables of tree nodes, blocks, labels and descriptors that refer to one another by index. Each
 * run starts with a header char that holds a kind and a count. Text runs are followed by their
 * chars; count runs are just the header. Consecutive appends of the same kind merge into one
 * header while the 13-bit count stays within 8191. Logical offsets (baseOffset plus used chars)
 * map back into the ring through spanAtOffset, and writeTo walks the node tree from root index 1
 * to print nodes and the runs between their boundaries.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.ArrayCopyHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.typeinfo.ElementFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

class SegmentedTextBuffer {
	/**
	 * Optional text sink, null until enableObserver runs; only appendCharRun feeds it, and it
	 * withholds chars of kind 57344.
	 */
	private CharsetSelector observer;
	/**
	 * Seed for block slot 0, copied into each instance's table, so allocBlock hands out index 1
	 * first.
	 */
	static Block[] blockSeeds = new Block[] {
			new Block()
	};

	/**
	 * Seeds for label slots 0 and 1. Slot 1 uses the name constructor, which pins it with weight
	 * Integer.MAX_VALUE, so allocLabel begins at index 2.
	 */
	static LabelSlot[] labelSeeds = new LabelSlot[] {
			new LabelSlot(),
			new LabelSlot(StringDecoder.decode(new byte[] { }))
	};

	/**
	 * Predefined descriptors shared by all instances. The constructor copies the 28 entries into
	 * descriptorTable and starts descriptorCount at 28, so allocated descriptors do not overwrite
	 * them.
	 */
	static Descriptor[] descriptors;

	static { 
		{
			// Entries 1 to 27 use the three-argument constructor, which sets link to
			// Integer.MAX_VALUE, the same value allocDescriptor stores for a pinned descriptor.
			// Entry 0 uses the default constructor and keeps link 0.
			Descriptor[] descriptorArray = new Descriptor[28];
			descriptorArray[0] = new Descriptor();
			descriptorArray[1] = new Descriptor(new OffsetValue(0L), new BitMask(0L), null);
			descriptorArray[2] = new Descriptor(new OffsetValue(12L), new BitMask(0L), null);
			// Each record array is attached by reference, so a descriptor and any copy made
			// through Descriptor.copyTo share the same array.
			RecordStruct[] recordStructArray = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)16, 1))
			};
			descriptorArray[3] = new Descriptor(new OffsetValue(12L), new BitMask(16L), recordStructArray);
			descriptorArray[4] = new Descriptor(new OffsetValue(12288L), new BitMask(0L), null);
			descriptorArray[5] = new Descriptor(new OffsetValue(48L), new BitMask(0L), null);
			descriptorArray[6] = new Descriptor(new OffsetValue(192L), new BitMask(0L), null);
			RecordStruct[] recordStructArray_2 = new RecordStruct[] {
					new RecordStruct(21, new Measurement((byte)16, -1))
			};
			descriptorArray[7] = new Descriptor(new OffsetValue(8L), new BitMask(16L), recordStructArray_2);
			RecordStruct[] recordStructArray_3 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)16, -1))
			};
			descriptorArray[8] = new Descriptor(new OffsetValue(768L), new BitMask(16L), recordStructArray_3);
			RecordStruct[] recordStructArray_4 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)16, -1))
			};
			descriptorArray[9] = new Descriptor(new OffsetValue(3072L), new BitMask(16L), recordStructArray_4);
			RecordStruct[] recordStructArray_5 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)16, -1)),
					new RecordStruct(22, new Measurement((byte)3, 1))
			};
			descriptorArray[10] = new Descriptor(new OffsetValue(0L), new BitMask(48L), recordStructArray_5);
			descriptorArray[11] = new Descriptor(new OffsetValue(50331648L), new BitMask(0L), null);
			RecordStruct[] recordStructArray_6 = new RecordStruct[] { 
					new RecordStruct(20, new Measurement((byte)6, 255))
			};
			descriptorArray[12] = new Descriptor(new OffsetValue(192L), new BitMask(8L), recordStructArray_6);
			RecordStruct[] recordStructArray_7 = new RecordStruct[] {  
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[13] = new Descriptor(new OffsetValue(0L), new BitMask(24576L), recordStructArray_7);
			RecordStruct[] recordStructArray_8 = new RecordStruct[] { 
					new RecordStruct(23, new Measurement((byte)5, 1))
			};
			descriptorArray[14] = new Descriptor(new OffsetValue(0L), new BitMask(64L), recordStructArray_8);
			RecordStruct[] recordStructArray_9 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)16, -1)), 
					new RecordStruct(22, new Measurement((byte)3, 1)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[15] = new Descriptor(new OffsetValue(62914560L), new BitMask(24624L), recordStructArray_9);
			RecordStruct[] recordStructArray_10 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)16, -2)), 
					new RecordStruct(22, new Measurement((byte)3, 1)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[16] = new Descriptor(new OffsetValue(62914560L), new BitMask(24624L), recordStructArray_10);
			RecordStruct[] recordStructArray_11 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)16, -1)),
					new RecordStruct(22, new Measurement((byte)3, 1)), 
					new RecordStruct(30, new Measurement((byte)10, 4160))
			};
			descriptorArray[17] = new Descriptor(new OffsetValue(62914560L), new BitMask(8240L), recordStructArray_11);
			RecordStruct[] recordStructArray_12 = new RecordStruct[] {  
					new RecordStruct(28, new Measurement((byte)10, 4800)), 
					new RecordStruct(29, new Measurement((byte)10, 4800)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[18] = new Descriptor(new OffsetValue(0L), new BitMask(30720L), recordStructArray_12);
			RecordStruct[] recordStructArray_13 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)15, 6)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[19] = new Descriptor(new OffsetValue(12L), new BitMask(24592L), recordStructArray_13);
			RecordStruct[] recordStructArray_14 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)15, 5)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[20] = new Descriptor(new OffsetValue(12L), new BitMask(24592L), recordStructArray_14);
			RecordStruct[] recordStructArray_15 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)15, 4)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[21] = new Descriptor(new OffsetValue(12L), new BitMask(24592L), recordStructArray_15);
			RecordStruct[] recordStructArray_16 = new RecordStruct[] { 
					new RecordStruct(21, new Measurement((byte)15, 3)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[22] = new Descriptor(new OffsetValue(12L), new BitMask(24592L), recordStructArray_16);
			RecordStruct[] recordStructArray_17 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)15, 2)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[23] = new Descriptor(new OffsetValue(12L), new BitMask(24592L), recordStructArray_17);
			RecordStruct[] recordStructArray_18 = new RecordStruct[] {  
					new RecordStruct(21, new Measurement((byte)15, 1)), 
					new RecordStruct(30, new Measurement((byte)10, 2240)), 
					new RecordStruct(31, new Measurement((byte)10, 2240))
			};
			descriptorArray[24] = new Descriptor(new OffsetValue(12L), new BitMask(24592L), recordStructArray_18);
			RecordStruct[] recordStructArray_19 = new RecordStruct[] {  
					new RecordStruct(42, new Measurement((byte)5, 2)), 
					new RecordStruct(43, new Measurement((byte)7, 1))
			};
			descriptorArray[25] = new Descriptor(new OffsetValue(0L), new BitMask(100663296L), recordStructArray_19);
			RecordStruct[] recordStructArray_20 = new RecordStruct[] {
					new RecordStruct(42, new Measurement((byte)5, 1))
			};
			descriptorArray[26] = new Descriptor(new OffsetValue(0L), new BitMask(33554432L), recordStructArray_20);
			RecordStruct[] recordStructArray_21 = new RecordStruct[] {  
					new RecordStruct(30, new Measurement((byte)10, 0)), 
					new RecordStruct(31, new Measurement((byte)10, 0))
			};
			descriptorArray[27] = new Descriptor(new OffsetValue(0L), new BitMask(24576L), recordStructArray_21);
			descriptors = descriptorArray;
		}
	}

	/**
	 * Ring index of the header char of the run most recently started; appendRun and appendCharRun
	 * may extend that header in place.
	 */
	private int currentIndex;
	/**
	 * Kind of that run. The value 0 matches no kind, so after resetKind or reset the next append
	 * writes a new header.
	 */
	private int currentKind;
	/**
	 * Block pool, addressed by PropertyRef and by the count value of percent measurements through
	 * blockOf.
	 */
	Block[] blocks;
	/**
	 * Head of the freed-block list, threaded through Block.link; -1 means the list is empty.
	 */
	private int freeBlock;
	/**
	 * Number of block slots handed out so far, including seeded slot 0; it is also the next fresh
	 * index.
	 */
	private int blockCount;
	/**
	 * Node pool with 16 slots to start. Index 0 stays unused and index 1 holds the root.
	 */
	Node[] nodes = ((Node[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Node.class), 16)));
	/**
	 * Head of the freed-node list, threaded through Node.index; -1 means the list is empty.
	 */
	private int freeNode = -1;
	private int nodeCount;
	private char[] scratch;

	/**
	 * Label pool, addressed by LabelRef and by the int value of type-3 measurements through
	 * labelOf.
	 */
	LabelSlot[] labels;
	private int freeLabel;
	private int labelCount;
	/**
	 * Per-instance descriptor table with room for 44 entries before it must double; slots 0 to 27
	 * receive the predefined descriptors.
	 */
	Descriptor[] descriptorTable = ((Descriptor[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Descriptor.class), 44)));
	/**
	 * Head of the freed-descriptor list. It is threaded through Descriptor.offsetInfo because link
	 * holds the weight; -1 means the list is empty.
	 */
	private int freeDescriptor;
	private int descriptorCount;
	// ring buffer: start position, contents and number of used chars
	private int head;
	/**
	 * Starts at one char, so the % buffer.length steps never divide by zero. The first grow raises
	 * the size to 4096.
	 */
	private char[] buffer;
	private int count;
	/**
	 * Logical offset of the char at head, read as an unsigned 32-bit value. currentOffset and
	 * spanAtOffset both measure from it.
	 */
	private long baseOffset;

	/**
	 * Copies the seeds into fresh tables, sets each free list to -1 and builds root node 1. reset
	 * repeats these steps to reuse an instance.
	 */
	SegmentedTextBuffer() {
		Array.copy(Array.boxing(descriptors), 0, Array.boxing(descriptorTable), 0, 28);
		descriptorCount = 28;
		freeDescriptor = -1;

		labels = (LabelSlot[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(LabelSlot.class), 18));
		Array.copy(Array.boxing(labelSeeds), 0, Array.boxing(labels), 0, 2);
		labelCount = 2;
		freeLabel = -1;

		blocks = (Block[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Block.class), 17));
		Array.copy(Array.boxing(blockSeeds), 0, Array.boxing(blocks), 0, 1);
		blockCount = 1;
		freeBlock = -1;

		// nodeCount is set to 1 and raised to 2 once slot 1 is filled, so allocNode hands out
		// index 2 first.
		this.nodeCount = 1;
		this.nodes[1].kind = 1;
		this.nodes[1].flags = 5;
		this.nodes[1].level = 0;
		this.nodes[1].depth = 0;
		this.nodes[1].index = 1;
		this.nodes[1].childCount = 0;
		this.nodes[1].start  = 0L;
		// The largest unsigned 32-bit value, which is the same end allocNode gives every new node.
		this.nodes[1].end = 4294967295L;
		this.nodes[1].owner = null;
		this.nodes[1].span = new OffsetValue();
		this.nodes[1].range = new BitMask();
		this.nodes[1].entries = null;
		this.nodeCount++;

		this.baseOffset = 0L;
		this.buffer = new char[1];
	}

	/**
	 * Count run of kind 8192 (0x2000). In dumpGap, the run after this kind starts on a new line.
	 */
	void appendSmallCount(int amount) {
		appendRun(8192, amount);
	}

	/**
	 * Count run of kind 32768 (0x8000).
	 */
	void appendLargeCount(int amount) {
		appendRun(32768, amount);
	}

	/**
	 * Dispatches on the measurement. A type-3 value names a label slot through getValueAsInt, a
	 * percent value names a block slot through getValueAsCount, and any other value is ignored.
	 * releaseReference is the counterpart.
	 */
	void addReference(Measurement value) {
		if (value.isType3()) {
			labelOf(value.duplicate()).addRef();
		} else if (value.isPercent()) {
			blockOf(value.duplicate()).addRef();
		}
	}

	/**
	 * Extends the open run when the kind matches and the sum fits the 13-bit count; otherwise it
	 * writes a new one-char header at the end of the ring. Example: appendSmallCount(3) then
	 * appendSmallCount(4) leave one header 0x2007, while an open 8190 plus 5 starts a second
	 * header holding 5. amount must stay within 0 to 8191, because encode ORs it straight into the
	 * kind bits.
	 */
	private void appendRun(int kind, int amount) {
		int existing;
		// existing is read only when the kinds match, so a header of another kind is never decoded
		// as a count.
		if (this.currentKind == kind && (existing = countOf(this.buffer[this.currentIndex])) + amount <= 8191) {
			this.buffer[this.currentIndex] = encode(kind, existing + amount);
		} else {
			// Room is checked before the end position is computed, because grow moves the contents
			// so that they start at index 0.
			ensureRoom();
			this.currentKind = kind;
			// (head + count) % length is the first free slot after the used chars.
			this.currentIndex = (head + count) % buffer.length;
			this.buffer[this.currentIndex] = encode(kind, amount);
			count++;
		}
	}

	/**
	 * Count run of kind 24576 (0x6000).
	 */
	void appendMarker(int amount) {
		appendRun(24576, amount);
	}

	/**
	 * Count run of kind 16384 (0x4000).
	 */
	void appendValue(int amount) {
		appendRun(16384, amount);
	}

	/**
	 * Appends text as kind 40960 (0xA000). Text added here always reaches the observer, since only
	 * kind 57344 is withheld.
	 */
	void appendChars(char[] chars, int start, int length) {
		appendCharRun(40960, chars, start, length);
	}

	/**
	 * Reserves length chars plus a header up front, even when the append ends up merging. It then
	 * either raises the open header's count or writes a new header followed by the chars. Example:
	 * an open run of 3 chars plus 2 more gives a header count of 5, and the new chars land right
	 * after the old ones. They stay contiguous because a matching currentKind means the open run
	 * was the last thing written.
	 */
	private void appendCharRun(int kind, char[] chars, int start, int length) {
		ensureRoomFor(1 + length);
		// pos is taken before count changes, so it is the first free slot whether or not a header
		// is written.
		int pos = (head + count) % buffer.length;
		count += length;

		if (this.currentKind == kind && length + countOf(this.buffer[this.currentIndex]) <= 8191) {
			this.buffer[this.currentIndex] = encode(kind, length + countOf(this.buffer[this.currentIndex]));
		} else {
			count++;
			this.currentKind = kind;
			this.currentIndex = pos;
			// pos++ steps past the new header so the text follows it.
			this.buffer[pos++] = encode(kind, length);
		}
		// A single char is stored directly, without a block copy.
		if (length == 1) {
			char c1 = chars[start];
			if (observer != null && kind != 57344) {
				this.observer.appendChar(c1);
			}
			this.buffer[pos] = c1;
		} else {
			if (observer != null && kind != 57344) {
				this.observer.appendChars(chars, start, length);
			}
			// copy in bytes, wrapping around the end of the ring buffer
			int run = MathHelper.min(length, this.buffer.length - pos);
			// blockCopy counts bytes, hence the factor 2 on every position and length. Example: 5
			// chars with 2 slots left before the end copy 2 chars at pos and the other 3 at index
			// 0.
			ArrayCopyHelper.blockCopy(Array.boxing(chars), 2 * start, Array.boxing(this.buffer), 2 * pos, 2 * run);
			if (length != run) {
				ArrayCopyHelper.blockCopy(Array.boxing(chars), 2 * (start + run), Array.boxing(this.buffer), 0, 2 * (length - run));
			}
		}
	}

	/**
	 * Pops a freed slot if there is one; otherwise it takes slot blockCount, doubling the table
	 * when it is full. A pinned block gets weight Integer.MAX_VALUE and others start at 1.
	 */
	PropertyRef allocBlock(boolean pinned) {
		int index = this.freeBlock;
		if (index != -1) {
			// The next-free link is read before release() resets the slot to defaults. In the
			// other order the rest of the free list would be lost.
			this.freeBlock = this.blocks[index].getLink();
			this.blocks[index].release();
		} else {
			if (this.blocks != null) {
				if (this.blockCount == this.blocks.length) {
					Block[] newBlocks = (Block[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Block.class), this.blocks.length * 2));
					Array.copy(Array.boxing(this.blocks), 0, Array.boxing(newBlocks), 0, this.blocks.length);
					this.blocks = newBlocks;
				}
			} else {
				// A missing table is created with 32 slots.
				blocks = (Block[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Block.class), 32));
			}
			index = this.blockCount++;
		}
		this.blocks[index].weight = pinned ? Integer.MAX_VALUE : 1;
		return new PropertyRef(this, index);
	}

	/**
	 * Reuses a freed node or appends a new one, then sets every field. start becomes the current
	 * end of the buffer, end the largest unsigned 32-bit value, span and range are cleared in
	 * place rather than replaced, and index records the node's own slot.
	 */
	TreeNode allocNode(byte kind, BitMask owner) {
		int index = this.freeNode;
		if (index != -1) {
			this.freeNode = this.nodes[index].getIndex();
		} else {
			// Unlike the other pools there is no null branch here, because nodes is created at
			// field initialisation.
			if (this.nodeCount == this.nodes.length) {
				Node[] newNodes = (Node[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Node.class), this.nodes.length * 2));
				Array.copy(Array.boxing(this.nodes), 0, Array.boxing(newNodes), 0, this.nodes.length);
				this.nodes = newNodes;
			}
			index = this.nodeCount++;
		}
		this.nodes[index].kind = kind;
		this.nodes[index].flags = 0;
		this.nodes[index].level = 0;
		this.nodes[index].depth = 0;
		this.nodes[index].childCount = 0;
		this.nodes[index].index = index;
		this.nodes[index].start  = currentOffset();
		this.nodes[index].end = 4294967295L;
		this.nodes[index].owner = owner;
		this.nodes[index].span.clear();
		this.nodes[index].range.reset();
		this.nodes[index].entries = null;
		return new TreeNode(this, index);
	}

	/**
	 * Same pool scheme as allocBlock, applied to label slots.
	 */
	LabelRef allocLabel(boolean pinned) {
		int index = this.freeLabel;
		if (index != -1) {
			this.freeLabel = this.labels[index].getLink();
			this.labels[index].release();
		} else {
			if (this.labels != null) {
				if (this.labelCount == this.labels.length) {
					LabelSlot[] newLabels = (LabelSlot[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(LabelSlot.class), this.labels.length * 2));
					Array.copy(Array.boxing(this.labels), 0, Array.boxing(newLabels), 0, this.labels.length);
					this.labels = newLabels;
				}
			} else {
				labels = (LabelSlot[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(LabelSlot.class), 32));
			}
			index = this.labelCount++;
		}
		this.labels[index].weight = pinned ? Integer.MAX_VALUE : 1;
		return new LabelRef(this, index);
	}

	/**
	 * Allocates through allocLabel and stores the name in the slot; the returned reference is a
	 * copy of the one allocLabel made.
	 */
	LabelRef allocNamedLabel(boolean pinned, String name) {
		LabelRef ref = allocLabel(pinned).copy();
		this.labels[ref.getIndex()].name = name;
		return ref;
	}

	/**
	 * Same pool scheme, with the weight stored in link. Fresh indexes continue from
	 * descriptorCount, which starts at 28, after the predefined entries.
	 */
	NodeRef allocDescriptor(boolean pinned) {
		int index = this.freeDescriptor;
		if (index != -1) {
			// The free-list link is read from offsetInfo before release() resets it.
			this.freeDescriptor = this.descriptorTable[index].getSpanOffset();
			this.descriptorTable[index].release();
		} else {
			if (this.descriptorTable != null) {
				if (this.descriptorCount == this.descriptorTable.length) {
					Descriptor[] newDescriptors = (Descriptor[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Descriptor.class), this.descriptorTable.length * 2));
					Array.copy(Array.boxing(this.descriptorTable), 0, Array.boxing(newDescriptors), 0, this.descriptorTable.length);
					this.descriptorTable = newDescriptors;
				}
			} else {
				descriptorTable = (Descriptor[])Array.unboxing(Array.createInstance(TypeConverter.typeOf(Descriptor.class), 32));
			}
			index = this.descriptorCount++;
		}
		this.descriptorTable[index].link = pinned ? Integer.MAX_VALUE : 1;
		return new NodeRef(this, index);
	}

	/**
	 * Renders the tree from the root as text through a StreamWriter on stream, then closes the
	 * writer. The anonymous TextWriter forwards write(char) to that writer. lastEnd starts at 0
	 * and records how far buffer text has been printed. It is a one-element array so that the
	 * recursive calls can move it.
	 */
	void writeTo(Stream stream) {
		final StreamWriter writer = new StreamWriter(stream);
		TextWriter out = new TextWriter()
		{
			@Override
			public void write(char value)
			{
				writer.write(value);
			}
		};
		
		long[] lastEnd = new long[1];
		dumpNode(out, root().duplicate(), 0, false, lastEnd);
		long finalEnd = lastEnd[0];
		writer.close();
	}

	/**
	 * Prints the text after a closed node: from node.getHash() up to the getSize() of the next
	 * closed sibling, or to the parent's getHash() when no closed sibling follows. Any part below
	 * lastEnd is reported as a separate line and not printed again. Example: start 10, end 30 and
	 * lastEnd 20 print a line for 10 and 20, then the gap from 20 to 30, and lastEnd becomes 30.
	 * An end at or below lastEnd prints nothing.
	 */
	private void dumpRange(TextWriter out, TreeNode node, int depth, long[] lastEnd) {
		long start = node.getHash();
		long origin = start;
		TreeNode sibling = node.nextSibling().duplicate();
		// Open siblings are skipped, so only a closed sibling bounds the range; reaching the root
		// index ends the sibling chain.
		while ((!sibling.isRoot()) && (!sibling.isClosed())) {
			sibling.nextSibling().copyTo(sibling);
		}
		long end;
		if (!sibling.isRoot()) {
			end = sibling.getSize();
		} else {
			end = node.parent().getHash();
		}
		// Offsets are masked to 32 bits so they compare as unsigned values.
		if ((start & 0xFFFFFFFFL) < (end & 0xFFFFFFFFL)) {
			if ((end & 0xFFFFFFFFL) >= (lastEnd[0] & 0xFFFFFFFFL)) {
				if ((start & 0xFFFFFFFFL) < (lastEnd[0] & 0xFFFFFFFFL)) {
					writeIndent(out, depth + 1);
					out.writeLine(StringDecoder.decode(new byte[] { }), Long.valueOf(start), Long.valueOf(lastEnd[0]));
					out.flush();
					start = lastEnd[0];
				}
				if (start != end) {
					dumpGap(start, end, out, depth);
					lastEnd[0] = end;
				}
			}
		} else if (start != end) {
			writeIndent(out, depth + 1);
			out.writeLine(StringDecoder.decode(new byte[] { }), Long.valueOf(start), Long.valueOf(end));
		}
	}

	/**
	 * Writes one indent unit per level. From depth 20 on, it uses a separate unit string and then
	 * writes the depth as a number.
	 */
	private static void writeIndent(TextWriter out, int depth) {
		if (depth < 20) {
			for (int i = 0; i < depth; i++) {
				out.write(StringDecoder.decode(new byte[] {  }));
			}
		} else {
			for (int i = 0; i < depth; i++) {
				out.write(StringDecoder.decode(new byte[] {  }));
			}
			out.write(StringDecoder.decode(new byte[] { }), Integer.valueOf(depth));
		}
	}

	/**
	 * Prints a header line for the node, then one line per entry. A type-3 detail adds its label
	 * name, and a percent detail lists the entries of its block. A closed node that is not
	 * end-kind prints its leading text through dumpTail. An end-kind node prints the text from
	 * getSize() to getHash() and visits no children; other nodes recurse into their children.
	 * Below any open node inherited is true, so dumpTail and dumpRange are skipped there and
	 * lastEnd is not moved.
	 */
	private void dumpNode(TextWriter out, TreeNode node, int depth, boolean inherited, long[] lastEnd) {
		writeIndent(out, depth);
		out.writeLine(StringDecoder.decode(new byte[] { }), 
				EnumExtensions.toString(MapiByteEnum.class, node.getKind()), 
				Integer.valueOf((node.getIndex() )), 
				Long.valueOf((node.getSize() )), 
				Long.valueOf((node.getHash() )), 
				node.isClosed() ? StringDecoder.decode(new byte[] {  }) : StringDecoder.decode(new byte[] { }));

		for (RecordStruct entry : new ForwardEntryEnumerator(node.duplicate())) {
			writeIndent(out, depth + 1);
			out.writeLine(StringFormatter.concat(new String[]{ StringDecoder.decode(new byte[] { }), entry.toString() }));
			if (entry.getDetails().isType3()) {
				writeIndent(out, depth + 1);
				out.writeLine(StringFormatter.concat(new String[]{ StringDecoder.decode(new byte[] {  }) , labelOf(entry.getDetails().duplicate()).getName(), StringDecoder.decode(new byte[] {  }) }));
			} else {
				if (entry.getDetails().isPercent()) {
					// Block entries are expanded one level only. A percent entry inside a block is
					// printed but not opened further.
					PropertyRef ref = blockOf(entry.getDetails().duplicate()).copy();
					for (int i = 0; i < ref.getEntryCount(); i++) {
						writeIndent(out, depth + 1);
						out.writeLine(StringFormatter.concat(new String[]{ StringDecoder.decode(new byte[] { }), ref.getEntry(i).toString() }));
						if (ref.getEntry(i).duplicate().isType3()) {
							writeIndent(out, depth + 1);
							out.writeLine(StringFormatter.concat(new String[]{ StringDecoder.decode(new byte[] {  }), labelOf(ref.getEntry(i).duplicate()).getName(), StringDecoder.decode(new byte[] {  }) }));
						}
					}
				}
			}
		}
		if ((!inherited) && (!node.isEndKind()) && (node.isClosed())) {
			dumpTail(out, node.duplicate(), depth, lastEnd);
		}
		if (node.isEndKind()) {
			dumpGap(node.getSize(), node.getHash(), out, depth);
			if (!inherited) {
				lastEnd[0] = node.getHash();
			}
		} else {
			// Children are walked through nextSibling until the root index marks the end of the
			// chain.
			TreeNode child = node.firstChild().duplicate();
			while (!child.isRoot()) {
				dumpNode(out, child.duplicate(), depth + 1, (inherited) || (!node.isClosed()), lastEnd);
				child.nextSibling().copyTo(child);
			}
		}
		// Trailing text is printed only for closed nodes whose parent is not the root.
		if ((!inherited) && (node.isClosed()) && (!node.parent().isRoot())) {
			dumpRange(out, node.duplicate(), depth, lastEnd);
		}
	}

	/**
	 * Prints the text from a node's getSize() to the getSize() of its first closed child, or to
	 * the node's getHash() when no child is closed, and moves lastEnd there. Unlike dumpRange, it
	 * does not compare against lastEnd first.
	 */
	private void dumpTail(TextWriter out, TreeNode node, int depth, long[] lastEnd) {
		long start = node.getSize();
		long origin = start;
		TreeNode sibling = node.firstChild().duplicate();
		while ((!sibling.isRoot()) && (!sibling.isClosed())) {
			sibling.nextSibling().copyTo(sibling);
		}
		long end;
		if (!sibling.isRoot()) {
			end = sibling.getSize();
		} else {
			end = node.getHash();
		}
		if (start != end) {
			dumpGap(start, end, out, depth);
			lastEnd[0] = end;
		}
	}

	/**
	 * Walks the runs from from to to, advancing by each run's length: 1 for count runs and count+1
	 * for text runs. Both bounds must lie on run boundaries, because the loop ends only when the
	 * cursor equals to. Runs share one line with a separator between them, except that a kind-8192
	 * run sets pending and the next run starts a fresh indented line.
	 */
	private void dumpGap(long from, long to, TextWriter out, int depth) {
		writeIndent(out, depth + 1);
		out.write(StringDecoder.decode(new byte[] {  }));
		long cursor = from;
		long first = cursor;
		Span span;
		for (int pending = 0; cursor != to; ) {
			span = spanAt(cursor).copy();
			if ((cursor != first) && (pending == 0)) {
				out.write(StringDecoder.decode(new byte[] { }));
			} else if (pending != 0) {
				out.writeLine();
				writeIndent(out, depth + 1);
				out.write(StringDecoder.decode(new byte[] {  }));
				pending = 0;
			}
			switch (span.kind()) {
			case 40960:
			case 57344: 
				{
					int offsetInSpan = 0;
					out.write(StringDecoder.decode(new byte[] {  }));
					// A text run may wrap past the end of the ring, and locate returns only the
					// part before the wrap. A 5-char run with 2 chars before the end therefore
					// takes two passes: 2 chars, then 3 from index 0.
					while (offsetInSpan != span.count()) {
						char[] chunk = null;
						int chunkStart = 0;
						int chunkLen = 0;
						// One-element arrays act as out parameters for locate.
						char[][] chunks = { chunk };
						int[] starts = { chunkStart };
						int[] lengths = { chunkLen };
						span.locate(
								offsetInSpan, 
								chunks,
								starts, 
								lengths);
						char[] text = chunks[0];
						int textStart = starts[0];
						int written = lengths[0];
						out.write(text, textStart, written);
						offsetInSpan += written;
					}
					out.write(StringDecoder.decode(new byte[] { }));
					break;
				}
			case 8192: 
				out.write(StringDecoder.decode(new byte[] { }), Integer.valueOf(span.count()));
				pending = 1;
				break;
			case 16384: 
				out.write(StringDecoder.decode(new byte[] {  }), Integer.valueOf(span.count()));
				break;
			case 24576: 
				out.write(StringDecoder.decode(new byte[] { }), Integer.valueOf(span.count()));
				break;
			case 32768: 
				out.write(StringDecoder.decode(new byte[] {  }), Integer.valueOf(span.count()));
				break;
			}
			// Unsigned 32-bit addition of the run's length to the cursor.
			cursor = (cursor & 0xFFFFFFFFL) + (span.length() & 0xFFFFFFFFL);
		}
		out.writeLine();
	}

	/**
	 * Unrolls the ring into a new array with head at 0. The new size is the larger of twice the
	 * old size and old size plus extra rounded up to a multiple of 4096. Example: length 1 and
	 * extra 1 give max(2, 4096) = 4096; length 4096 and extra 5000 give max(8192, 12288) = 12288.
	 * currentIndex is rebased first because the header it points at moves with the contents.
	 */
	private void grow(int extra) {
		this.currentIndex = (this.currentIndex - head) % buffer.length;

		// at least doubles, rounded up to a multiple of 4096 chars
		char[] grown = new char[MathHelper.max(this.buffer.length * 2, this.buffer.length + extra + 4095 & 0xFFFFF000)];
		// The first copy takes the chars from head to the end of the old array, or just count
		// chars if they do not wrap. The second copies the wrapped remainder that started at index
		// 0.
		ArrayCopyHelper.blockCopy(Array.boxing(this.buffer), 2 * head, Array.boxing(grown), 0, 
				2 * MathHelper.min(this.buffer.length - this.head, this.count));
		if (this.buffer.length - head < this.count) {
			ArrayCopyHelper.blockCopy(Array.boxing(this.buffer), 0, Array.boxing(grown), 2 * (this.buffer.length - this.head), 
					2 * (this.count - (this.buffer.length - this.head)));
		}
		this.buffer = grown;
		this.head = 0;
	}

	/**
	 * Releases each label or block referenced by the block's measurements, then pushes the slot
	 * onto the free list. The slot is reset to defaults only when allocBlock reuses it.
	 */
	void freeBlockRef(PropertyRef ref) {
		if (this.blocks[ref.getIndex()].refs != null) {
			for (int i = 0; i < this.blocks[ref.getIndex()].refs.length; i++) {
				if (this.blocks[ref.getIndex()].refs[i].isType3()) {
					labelOf(blocks[ref.getIndex()].refs[i].duplicate()).release();
				} else if (blocks[ref.getIndex()].refs[i].isPercent()) {
					blockOf(this.blocks[ref.getIndex()].refs[i].duplicate()).release();
				}
			}
		}
		this.blocks[ref.getIndex()].setLink(this.freeBlock);
		this.freeBlock = ref.getIndex();
	}

	/**
	 * Labels hold no references, so freeing one only pushes its slot onto the free list.
	 */
	void freeLabelRef(LabelRef ref) {
		this.labels[ref.getIndex()].setLink(this.freeLabel);
		this.freeLabel = ref.getIndex();
	}

	/**
	 * Releases the labels and blocks named by the descriptor's entries, then pushes the slot onto
	 * the free list through offsetInfo.
	 */
	void freeDescriptorRef(NodeRef ref) {
		if (this.descriptorTable[ref.getIndex()].entries != null)
			for (int i = 0; i < this.descriptorTable[ref.getIndex()].entries.length; i++) {
				if (this.descriptorTable[ref.getIndex()].entries[i].getDetails().isType3()) {
					labelOf(this.descriptorTable[ref.getIndex()].entries[i].getDetails().duplicate()).release();
				} else if (this.descriptorTable[ref.getIndex()].entries[i].getDetails().isPercent()) {
					blockOf(this.descriptorTable[ref.getIndex()].entries[i].getDetails().duplicate()).release();
				}
			}
		this.descriptorTable[ref.getIndex()].setSpanOffset(this.freeDescriptor);
		this.freeDescriptor = ref.getIndex();
	}

	/**
	 * Needs enableObserver to have run first, since observer is null before that.
	 */
	int sinkLength() {
		return this.observer.getLength();
	}

	/**
	 * The measurement's count value is used directly as the block index, so it must name a slot
	 * that has been allocated.
	 */
	PropertyRef blockOf(Measurement value) {
		return new PropertyRef(this, value.getValueAsCount());
	}

	/**
	 * Creates one 4096-char array on first use and returns that same array on every later call on
	 * this instance.
	 */
	char[] scratchBuffer() {
		if (this.scratch == null) {
			this.scratch = new char[4096];
		}
		return this.scratch;
	}

	/**
	 * The measurement's int value is used directly as the label index.
	 */
	LabelRef labelOf(Measurement value) {
		return new LabelRef(this, value.getValueAsInt());
	}

	NodeRef descriptorAt(int index) {
		return new NodeRef(this, index);
	}

	/**
	 * An offset at or past the end of the written content, compared as unsigned, yields Span.EMPTY
	 * instead of a view.
	 */
	Span spanAt(long offset) {
		if ((offset & 0xFFFFFFFFL) < (currentOffset() & 0xFFFFFFFFL)) {
			return spanAtOffset(offset);
		}
		return Span.EMPTY;
	}

	/**
	 * Maps a logical offset to a ring slot: head plus the distance from baseOffset, modulo the
	 * array length. Example: head 4090, length 4096, baseOffset 0 and offset 10 give slot 4. The
	 * offset must fall on a run header for kind() and count() to mean anything.
	 */
	Span spanAtOffset(long offset) {
		return new Span(this.buffer, (int)((long)(this.head + ((offset & 0xFFFFFFFFL) - (this.baseOffset & 0xFFFFFFFFL))) % this.buffer.length));
	}

	/**
	 * Brings the instance back to its just-constructed state. Pool counts return to the seeded
	 * sizes of 28, 2 and 1, every free list returns to -1, the ring empties but keeps its array,
	 * the observer is cleared, and root node 1 is rebuilt. The tables keep their grown capacity.
	 */
	void reset() {
		this.freeNode = -1;
		this.descriptorCount = 0;
		this.descriptorCount = 28;
		this.freeDescriptor = -1;
		this.labelCount = 0;
		this.labelCount = 2;
		this.freeLabel = -1;
		this.blockCount = 0;
		this.blockCount = 1;
		this.freeBlock = -1;
		// currentKind 0 forces the next append to write a fresh header.
		this.currentKind = (this.currentIndex = this.head = this.count = 0);
		this.baseOffset = 0L;
		if (observer != null) {
			observer.clear();
		}

		this.nodeCount = 1;
		this.nodes[1].kind = 1;
		this.nodes[1].flags = 5;
		this.nodes[1].level = 0;
		this.nodes[1].depth = 0;
		this.nodes[1].index = 1;
		this.nodes[1].childCount = 0;
		this.nodes[1].start  = 0L;
		this.nodes[1].end = 4294967295L;
		this.nodes[1].owner = null;
		this.nodes[1].span = new OffsetValue();
		this.nodes[1].range = new BitMask();
		this.nodes[1].entries = null;
		this.nodeCount++;
	}

	/**
	 * Creates the observer once; later calls keep the existing observer and its contents.
	 */
	void enableObserver() {
		if (this.observer == null) {
			this.observer = new CharsetSelector();
		}
	}

	// a header char keeps the run kind in the top 3 bits and the count in the low 13 bits
	private static int countOf(char c1) {
		// Example: 0x2007 gives count 7, and kindOf gives 0x2000.
		return c1 & 0x1FFF;
	}

	/**
	 * A plain OR, so amount must fit in 13 bits and kind must have only its top 3 bits set.
	 */
	private static char encode(int kind, int amount) {
		return (char)(kind | amount);
	}

	/**
	 * Grows by one char when the next header would not fit.
	 */
	private void ensureRoom() {
		if (this.count + 1 > this.buffer.length) {
			grow(1);
		}
	}

	/**
	 * Grows when the used chars plus needed would exceed the array length.
	 */
	private void ensureRoomFor(int needed) {
		if (this.count + needed > this.buffer.length) {
			grow(needed);
		}
	}

	/**
	 * Counterpart of addReference, calling release on the label or block the measurement names.
	 */
	void releaseReference(Measurement value) {
		if (value.isType3()) {
			labelOf(value.duplicate()).release();
		} else if (value.isPercent()) {
			blockOf(value.duplicate()).release();
		}
	}

	/**
	 * Keeps the next append from merging into the current run.
	 */
	void resetKind() {
		this.currentKind = 0;
	}

	private static int kindOf(char c1) {
		// Keeps the top 3 bits, which hold the run kind.
		return c1 & 0xE000;
	}

	/**
	 * End of the written content as a logical offset: baseOffset read as unsigned, plus count.
	 */
	long currentOffset() {
		return (baseOffset & 0xFFFFFFFFL) + this.count;
	}

	/**
	 * The root lives at the fixed index 1.
	 */
	TreeNode root() {
		return new TreeNode(this, 1);
	}

	/**
	 * Pooled block slot. weight is set by allocBlock, link chains freed slots, and refs holds the
	 * measurements whose labels and blocks freeBlockRef releases.
	 */
	static class Block extends Struct {
		int weight;
		private int link;
		Measurement[] refs;

		public Block() {
		}


		int getLink() {
			return this.link;
		}

		void setLink(int link2) {
			this.link = link2;
		}

		/**
		 * Resets the slot by copying a default Block over it.
		 */
		void release() {
			new Block().copyTo(this);
		}


		static {
			// Registers a factory with TypeConverter that builds default Block instances for this
			// class.
			TypeConverter.register(Block.class, new ElementFactory() {
				@SuppressWarnings({ "synthetic-access" })
				public Block newElement() {
					return new Block();
				}

				@Override
				public Object create() {
					return newElement();
				}
			});
		}

		/**
		 * Shallow copy: refs is shared, not duplicated.
		 */
		public void copyTo(Block target) {
			target.weight = this.weight;
			target.link = this.link;
			target.refs = this.refs;
		}

		public Block copy() {
			Block copy = new Block();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return copy();
		}


		/**
		 * Compares weight and link by value and refs through ObjectHelper.areEqual; hashCode mixes
		 * the same three fields with multiplier 31.
		 */
		private boolean contentEquals(Block other) {
			return other.weight == this.weight &&
					other.link == this.link &&
					ObjectHelper.areEqual(other.refs, this.refs);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			return prime * (
					prime * (
							prime * 1
							+ this.link
							) 
					+ this.weight) 
					+ Arrays.hashCode(this.refs);
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof Block)) {
				return false;
			}
			return contentEquals((Block) obj);
		}

		/**
		 * Clone and CloneTo delegate to copy and copyTo.
		 */
		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((Block) target);
		}
	}

	/**
	 * Tree node slot, reached by index through TreeNode. index holds the node's own slot while it
	 * is live and the next free slot while it is on the free list.
	 */
	static class Node extends Struct {
		byte kind;
		byte flags;
		byte level;
		int depth;
		int childCount;
		int index;
		long start ;
		long end;
		BitMask owner;
		OffsetValue span;
		BitMask range;
		RecordStruct[] entries;

		/**
		 * span and range are created at construction because allocNode and copyTo write into them
		 * in place.
		 */
		public Node() {
			this.span = new OffsetValue();
			this.range = new BitMask();
		}

		int getIndex() {
			return this.index;
		}


		static {
			TypeConverter.register(Node.class, new ElementFactory() {
				@SuppressWarnings({ "synthetic-access" })
				public Node newElement() {
					return new Node();
				}

				@Override
				public Object create() {
					return newElement();
				}
			});
		}

		/**
		 * span and range are copied into the target's own objects, while owner and entries become
		 * shared references.
		 */
		public void copyTo(Node target) {
			target.kind = this.kind;
			target.flags = this.flags;
			target.level = this.level;
			target.depth = this.depth;
			target.childCount = this.childCount;
			target.index = this.index;
			target.start = this.start ;
			target.end = this.end;
			target.owner = this.owner;
			this.span.copyTo(target.span);
			this.range.copyTo(target.range);
			target.entries = this.entries;
		}

		public Node copy() {
			Node copy = new Node();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return copy();
		}


		private boolean contentEquals(Node other) {
			return other.kind == this.kind &&
					other.flags == this.flags &&
					other.level == this.level &&
					other.depth == this.depth &&
					other.childCount == this.childCount &&
					other.index == this.index &&
					other.start  == this.start  &&
					other.end == this.end &&
					ObjectHelper.areEqual(other.owner, this.owner) &&
					ObjectHelper.areEqual(other.span, this.span) &&
					ObjectHelper.areEqual(other.range, this.range) &&
					ObjectHelper.areEqual(other.entries, this.entries);
		}

		/**
		 * Mixes all twelve fields with multiplier 31.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			return prime * (prime * (prime * (prime * (prime * (prime * (prime * (prime * (prime * (prime
					* (prime * (prime * 1 + (int) (this.start ^ this.start >>> 32)) + (int) (this.end ^ this.end >>> 32))
					+ (this.span == null ? 0 : this.span.hashCode())) + (this.owner == null ? 0 : this.owner.hashCode()))
					+ this.childCount) + this.index) + this.flags) + this.depth) + Arrays.hashCode(this.entries))
					+ (this.range == null ? 0 : this.range.hashCode())) + this.level) + this.kind;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof Node)) {
				return false;
			}
			return contentEquals((Node) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((Node) target);
		}
	}

	/**
	 * Pooled label slot holding a weight, a free-list link and a name.
	 */
	static class LabelSlot extends Struct {
		int weight;
		private int link;
		String name;

		public LabelSlot() {
		}

		/**
		 * Named slots are pinned with weight Integer.MAX_VALUE.
		 */
		LabelSlot(String name) {
			this.weight = Integer.MAX_VALUE;
			this.name = name;
			this.link = 0;
		}

		int getLink() {
			return this.link;
		}

		void setLink(int link2) {
			this.link = link2;
		}

		/**
		 * Resets the slot by copying a default LabelSlot over it.
		 */
		void release() {
			new LabelSlot().copyTo(this);
		}

		static {
			TypeConverter.register(LabelSlot.class, new ElementFactory() {
				@SuppressWarnings({ "synthetic-access" })
				public LabelSlot newElement() {
					return new LabelSlot();
				}

				@Override
				public Object create() {
					return newElement();
				}
			});
		}

		/**
		 * Shallow copy of weight, link and name.
		 */
		public void copyTo(LabelSlot target) {
			target.weight = this.weight;
			target.link = this.link;
			target.name = this.name;
		}

		public LabelSlot copy() {
			LabelSlot copy = new LabelSlot();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return copy();
		}


		private boolean contentEquals(LabelSlot other) {
			return other.weight == this.weight && 
					other.link == this.link &&
					ObjectHelper.areEqual(other.name, this.name);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			return prime * (
					prime * (
							prime * 1
							+ this.link
							) 
					+ this.weight) 
					+ (this.name == null ? 0 : this.name.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof LabelSlot)) {
				return false;
			}
			return contentEquals((LabelSlot) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((LabelSlot) target);
		}
	}

	/**
	 * Descriptor slot. offsetInfo and sizeInfo are value objects, entries holds the records whose
	 * details freeDescriptorRef releases, and link holds the weight. While the slot is freed,
	 * offsetInfo carries the next free index.
	 */
	static class Descriptor extends Struct {
		OffsetValue offsetInfo;
		BitMask sizeInfo;
		RecordStruct[] entries;
		int link;

		public Descriptor() {
			this.offsetInfo = new OffsetValue();
			this.sizeInfo = new BitMask();
		}

		/**
		 * Copies offset and size into its own objects but keeps records by reference; link starts
		 * pinned at Integer.MAX_VALUE.
		 */
		Descriptor(OffsetValue offset, BitMask size, RecordStruct[] records) {
			this.offsetInfo = new OffsetValue();
			this.sizeInfo = new BitMask();
			this.link = Integer.MAX_VALUE;
			offset.copyTo(this.offsetInfo);
			size.copyTo(this.sizeInfo);
			this.entries = records;
		}


		/**
		 * Reads offsetInfo as an int, which serves as the free-list link while the slot is freed.
		 */
		int getSpanOffset() {
			return this.offsetInfo.toInt();
		}

		void setSpanOffset(int spanOffset) {
			this.offsetInfo.setBits(spanOffset);
		}

		/**
		 * Resets the slot by copying a default Descriptor over it.
		 */
		void release() {
			new Descriptor().copyTo(this);
		}


		static {
			TypeConverter.register(Descriptor.class, new ElementFactory() {
				@SuppressWarnings({ "synthetic-access" })
				public Descriptor newElement() {
					return new Descriptor();
				}

				@Override
				public Object create() {
					return newElement();
				}
			});
		}

		/**
		 * offsetInfo and sizeInfo are copied into the target's objects; entries is shared.
		 */
		public void copyTo(Descriptor target) {
			this.offsetInfo.copyTo(target.offsetInfo);
			this.sizeInfo.copyTo(target.sizeInfo);
			target.entries = this.entries;
			target.link = this.link;
		}

		public Descriptor copy() {
			Descriptor copy = new Descriptor();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return copy();
		}


		private boolean contentEquals(Descriptor other) {
			return ObjectHelper.areEqual(other.offsetInfo, this.offsetInfo) &&
					ObjectHelper.areEqual(other.sizeInfo, this.sizeInfo) &&
					ObjectHelper.areEqual(other.entries, this.entries) &&
					other.link == this.link;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			return prime * (
					prime * (
							prime * (
									prime * 1 
									+ (this.offsetInfo == null ? 0 : this.offsetInfo.hashCode())
									) 
							+ Arrays.hashCode(this.entries)
							) 
					+ this.link) 
					+ (this.sizeInfo == null ? 0 : this.sizeInfo.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof Descriptor)) {
				return false;
			}
			return contentEquals((Descriptor) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((Descriptor) target);
		}
	}

	/**
	 * Lightweight view of one run: the ring array and the ring index of the run's header char. It
	 * does not track head or count, so it reads the array as it stands at each call.
	 */
	static class Span extends Struct {
		private char[] chars;
		private int offset;
		static Span EMPTY;

		public Span() {
		}

		Span(char[] chars, int offset) {
			this.chars = chars;
			this.offset = offset;
		}

		int kind() {
			return SegmentedTextBuffer.kindOf(this.chars[this.offset]);
		}

		int count() {
			return SegmentedTextBuffer.countOf(this.chars[this.offset]);
		}

		/**
		 * Number of ring chars the run occupies, header included; dumpGap advances by this amount.
		 */
		int length() {
			if (!isCharRun()) {
				return 1;
			}
			return count() + 1;
		}

		/**
		 * Kinds 40960 and 57344 carry text after their header; all other kinds are single header
		 * chars.
		 */
		boolean isCharRun() {
			if (kind() != 40960) {
				return kind() == 57344;
			}
			return true;
		}

		// returns the contiguous part of the run starting at skip, up to the end of the ring buffer
		void locate(int skip, char[][] chunks, int[] starts, int[] lengths) {
			chunks[0] = this.chars;
			// Text begins one past the header, and the modulo handles a header in the last slot.
			// Example: length 4096, header at 4095 and skip 0 give start 0.
			starts[0] = ((int)((this.offset + 1 + skip) % this.chars.length));
			lengths[0] = (count() - skip);
			if (starts[0] + lengths[0] > this.chars.length)
				lengths[0] = (this.chars.length - starts[0]);
		}

		/**
		 * Copies up to maxLength chars of the run, starting at skip, into dest, splitting at the
		 * ring's end, and returns how many were copied. Example: 10 chars left after skip,
		 * maxLength 4 and start 4094 in a 4096 array copy 2 chars from 4094, then 2 from 0, and
		 * return 4.
		 */
		int copyChars(int skip, char[] dest, int destPos, int maxLength) {
			int start = (int)((this.offset + 1 + skip) % this.chars.length);
			int copyLen = MathHelper.min(count() - skip, maxLength);
			int total = copyLen;
			if (start + copyLen > this.chars.length) {
				int firstPart = this.chars.length - start;
				ArrayCopyHelper.blockCopy(Array.boxing(this.chars), start * 2, 
						Array.boxing(dest), destPos * 2, firstPart * 2);
				copyLen -= firstPart;
				start = 0;
				destPos += firstPart;
			}
			ArrayCopyHelper.blockCopy(Array.boxing(this.chars), start * 2, Array.boxing(dest), destPos * 2, copyLen * 2);

			return total;
		}

		static {
			// EMPTY has no array; spanAt returns it for offsets past the written content.
			EMPTY = new Span();
			EMPTY = new Span();
		}

		/**
		 * The target shares the same char array.
		 */
		public void copyTo(Span target) {
			target.chars = this.chars;
			target.offset = this.offset;
		}

		public Span copy() {
			Span copy = new Span();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Equality uses ObjectHelper.areEqual on the arrays and compares offsets; hashCode hashes
		 * the array contents and the offset.
		 */
		private boolean contentEquals(Span other) {
			return ObjectHelper.areEqual(other.chars, this.chars) &&
					other.offset == this.offset;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			return prime * (
					prime * 1 
					+ Arrays.hashCode(this.chars)) 
					+ this.offset;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof Span)) {
				return false;
			}
			return contentEquals((Span) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((Span) target);
		}
	}

}

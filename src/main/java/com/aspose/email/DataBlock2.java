/*
 * Represents a single raw-bytes block of a store, with padding and a trailer entry describing its
 * size, hashes and block reference. createEntry overwrites the block in the store and keeps the
 * old descriptor's reference count. createEntryFromBytes instead writes the new bytes as a second
 * block and builds a two-entry LeafBlock pointing at the existing block and then the new one, and
 * returns the leaf's reference. As a leaf it reports no children and a computed size of one, and
 * resolves only reference 0.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataBlock2 extends BaseEntry {

    /**
     * Holds the array passed to the constructor or to createEntry; getSize reports its length.
     */
    private byte[] data;	

    public DataBlock2(byte[] ptrData, int fl, EntryInfo desc) {
        data = ptrData;	
        setPadding(fl);
        setTrailer(desc);
    }

	
    @Override
	public byte[] getData() {
		return data;
	}

    @Override
	public int getSize() {
		return getData().length;
	}
	
    @Override
	public int getBlockType() {
		return 0;
	}

	public int getChildCount() {
		return 0;
	}

    @Override
	ObjectRef createEntry(PackedIndex search, BlockRef identifier, byte[] data, PstFile store) {
        // Input must be non-null, non-empty and at most 8176 bytes. Null or empty input throws
        // ArgumentNullException, and larger input throws InvalidOperationException.
        if (data != null && data.length != 0) {
            if (data.length > 8176) {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }
            ObjectRef obj = store.writeBytesBlock(data, true);
            RecordHeader block = store.getBlockDescriptor(getTrailer().getBlockRef());
            // The size is masked to 16 bits, which an 8176-byte limit always fits. The reference
            // count comes from the old descriptor, so other holders of the block keep their count.
            RecordHeader newBlock = new RecordHeader(obj, 65535 & data.length, block.getRefCount());
            if (search != null) {
                // With a search index, the descriptor is updated through it. Without one, the old
                // descriptor found by block reference is replaced directly.
                store.updateDescriptor(search, newBlock);
            } else {
                store.replaceDescriptor(block, newBlock);
            }

            this.data = data;
            // Rebuilds the trailer from the new size, a tag hashed from the written object's
            // offset and reference, and a hash of the bytes, so the trailer matches what was
            // stored.
            setTrailer(new EntryInfo(65535 & data.length, ByteArrays.hashTag(obj.getOffset(), obj.getObject()), ByteArrays.hashBytes(data), obj.getObject()));
            return obj;
        } else {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
	ObjectRef createEntryFromBytes(PackedIndex search, byte[] data, PstFile store) {
        if (data != null && data.length != 0) {
            if (data.length > 8176) {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }
            ObjectRef obj = store.writeBytesBlock(data, true);
            // The new bytes block gets its own descriptor with a reference count of 2.
            store.addBlockDescriptor(new RecordHeader(obj, 65535 & data.length, 2));
            LeafBlock block = new LeafBlock();
            block.setEntryCount(2);
            // Total is the existing trailer size's low 16 bits plus the new length. For example,
            // 5000 existing bytes plus 3000 new bytes gives 8000.
            block.setTotalSize((long) ((getTrailer().getSize() & 0xFFFF) + Array.boxing(data).getLength()));
            // The existing block is added first and the new block second, so the leaf presents the
            // old bytes followed by the new ones.
            block.getBlockRefs().addItem(getTrailer().getBlockRef());
            block.getBlockRefs().addItem(obj.getObject());
            RecordHeader existingBlock = store.getBlockDescriptor(getTrailer().getBlockRef());
            ObjectRef blockObject = store.writeBlockObject(block);
            // The total is cast to int and masked to 16 bits, so a total above 65535 keeps only
            // its low bits. This object's own data and trailer still describe the original block.
            RecordHeader newBlock = new RecordHeader(blockObject, 65535 & (int) block.getTotalSize(), existingBlock.getRefCount());
            if (search != null) {
                store.setDescriptor(search, newBlock);
            } else {
                store.addBlockDescriptor(newBlock);
            }

            return blockObject;
        } else {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
	public void free(PstFile store){
        // Hands the block's descriptor, trailer size and padding to the store.
        store.tryUpdateBlock(store.getBlockDescriptor(this.getTrailer().getBlockRef()), this.getTrailer().getSize(), this.getPadding());
    }

    @Override
	int computeSize(PstFile storage) { return 1; }

    @Override
	public byte[] readData(PstFile storage) {
        return getData();
    }

    @Override
	public void collectSubBlocks(PackedIndex search, PstFile storage, IGenericList<BlockRef> list) {
        // Contributes only its own block reference, since it has no sub-blocks.
        list.addItem(this.getTrailer().getBlockRef());
    }

    @Override
	BlockRef resolveRef(int reference, PstFile storage) {
        // Reference 0 is the only valid one. Any other value throws, with the value formatted in
        // the invariant culture.
        if (reference == 0) {
            return getTrailer().getBlockRef();
        } else {
            throw new ArgumentOutOfRangeException(IntegerHelper.format(reference, CultureInfo.getInvariantCulture()), StringDecoder.decode(new byte[]{}));
        }
    }
}

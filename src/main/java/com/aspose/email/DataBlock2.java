package com.aspose.email;

import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataBlock2 extends DataBlock {

    private byte[] data;	

    public DataBlock2(byte[] ptrData, int fl, BlockInfo desc) {
        data = ptrData;	
        setFlags(fl);
        setInfo(desc);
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
	public int getChildCount() {
		return 0;
	}

    @Override
	BlockObject createEntry(BlockSearch search, BlockReference identifier, byte[] data, BlockStore store) {
        if (data != null && data.length != 0) {
            if (data.length > 8176) {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }
            BlockObject obj = store.writeBytesBlock(data, true);
            BlockDescriptor block = store.getBlockDescriptor(getInfo().getRef());
            BlockDescriptor newBlock = new BlockDescriptor(obj, 65535 & data.length, block.getIndex());
            if (search != null) {
                store.updateDescriptor(search, newBlock);
            } else {
                store.replaceDescriptor(block, newBlock);
            }

            this.data = data;
            setInfo(new BlockInfo(65535 & data.length, BlockHash.hashTag(obj.getId(), obj.getObject()), BlockHash.hashBytes(data), obj.getObject()));
            return obj;
        } else {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
	BlockObject createEntryFromBytes(BlockSearch search, byte[] data, BlockStore store) {
        if (data != null && data.length != 0) {
            if (data.length > 8176) {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }
            BlockObject obj = store.writeBytesBlock(data, true);
            store.addBlockDescriptor(new BlockDescriptor(obj, 65535 & data.length, 2));
            CompositeBlock block = new CompositeBlock();
            block.setType(2);
            block.setSize((long) ((getInfo().getIndex() & 0xFFFF) + Array.boxing(data).getLength()));
            block.getItems().addItem(getInfo().getRef());
            block.getItems().addItem(obj.getObject());
            BlockDescriptor existingBlock = store.getBlockDescriptor(getInfo().getRef());
            BlockObject blockObject = store.writeBlockObject(block);
            BlockDescriptor newBlock = new BlockDescriptor(blockObject, 65535 & block.getSize(), existingBlock.getIndex());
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
	public void updateBlock(BlockStore store){
        store.tryUpdateBlock(store.getBlockDescriptor(this.getInfo().getRef()), this.getInfo().getIndex(), this.getFlags());
    }

    @Override
	int computeSize(BlockStore storage) { return 1; }

    @Override
	public byte[] getBytes(BlockStore storage) {
        return getData();
    }

    @Override
	public void collectBlocks(BlockSearch search, BlockStore storage, IGenericList<BlockReference> list) {
        list.addItem(this.getInfo().getRef());
    }

    @Override
	BlockReference resolveRef(int reference, BlockStore storage) {
        if (reference == 0) {
            return getInfo().getRef();
        } else {
            throw new ArgumentOutOfRangeException(IntegerHelper.format(reference, CultureInfo.getInvariantCulture()), StringDecoder.decode(new byte[]{}));
        }
    }
}

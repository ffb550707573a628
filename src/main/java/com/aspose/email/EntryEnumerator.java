/*
 * Walks the records of a property table layout, pairing each record's key with its value read from
 * the data buffer. hasNext does the work: it reads the record at position, stores it as current
 * and advances, so next only returns what the last hasNext loaded. iterator returns this same
 * object, so a second pass needs reset first. getEntry instead reads a block by id directly, using
 * the size taken from the start of the buffer.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class EntryEnumerator implements IGenericEnumerable<StoreRecord>, IGenericEnumerator
{

	private final PropertyTableWriter source;

	private final byte[] data;

	private final long size;

	private StoreRecord current;

	private int position = 0;

	public EntryEnumerator(byte[] data, PropertyTableWriter source)
	{
		this.source = source;
		this.data = data;

		// The first four bytes of data hold the size as an unsigned 32-bit value, kept in a long
		// so it cannot turn negative.
		this.size = BitConverter.toUInt32(this.data, 0);
	}

	public byte[] getData()
	{
		return this.data;
	}

	public long getSize()
	{
		return this.size;
	}

	public StoreRecord getCurrent()
	{
		return this.current;
	}

	@Override
	public IGenericEnumerator<StoreRecord> iterator()
	{
		return this;
	}

	@Override
	public boolean hasNext()
	{
		// The layout's record array is fetched again on each call, and its length bounds the walk.
		if (position < this.source.getLayout().getRecords().length)
		{
			TableEntry entry = this.source.getLayout().getRecords()[position];
			byte[] value = null;

			try
			{
				value = this.source.getPropertyValue(entry, data);
			}
			catch (RuntimeException ex)
			{
				// A failed value read still produces a record with a null value, so enumeration
				// continues past a bad entry.
				value = null;
			}

			// The key is read as an unsigned 32-bit value.
			this.current = new StoreRecord(entry.getKey() & 0xffffffffL, value);

			position++;
			return true;
		}

		return false;
	}

	public StoreRecord getEntry(long id)
	{
		byte[] value = this.source.readBlock(getSize(), id);

		// When readBlock returns null for the id, null is returned instead of a record.
		if (value != null)
		{
			return new StoreRecord(id, value);
		}

		return null;
	}

	@Override
	public void reset()
	{
		position = 0;
	}

	@Override
	public void dispose()
	{
	}


	@Override
	public Object next() {
		return getCurrent();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}


}

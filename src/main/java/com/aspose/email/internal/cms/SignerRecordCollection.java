/*
 * Ordered list of SignerRecord objects backed by an ArrayList, with a typed SignerRecordEnumerator
 * for iteration; it always reports itself as not synchronized.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class SignerRecordCollection implements ICollection {
    private ArrayList items = new ArrayList();

    @Override
    public int size() {
		return this.items.size();
	}

    @Override
    public boolean isSynchronized() {
		return false;
	}

    @Override
    public Object getSyncRoot() {
		return items.getSyncRoot();
	}

    /**
     * Records are appended in call order, so iteration follows the order of addSigner calls or of
     * the parsed signer entries.
     */
    public void addSignerRecord(SignerRecord obj) {
		this.items.addItem(obj);
	}
	@Override
    public void copyTo(Array array, int index) {
		if (array == null)
			throw new ArgumentNullException("array"); // ArgumentNullException
		// index must point inside the array, so a length-3 array accepts 0 to 2 and rejects 3;
		// checking room for all items is left to the inner copy.
		if (index < 0 || index >= array.getLength())
			throw new ArgumentOutOfRangeException("index"); // ArgumentOutOfRangeException

		this.items.copyTo(array, index);
	}
	@Override
	public SignerRecordEnumerator iterator() {
		return new SignerRecordEnumerator(this.items);
	}
}

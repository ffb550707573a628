/*
 * List of signer infos that forwards size, synchronization and copying to an inner ArrayList and
 * hands out a typed SignerInfoEnumerator over it.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;

public final class SignerInfoCollection implements ICollection {
    private ArrayList items = new ArrayList();

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public boolean isSynchronized() {
        return this.items.isSynchronized();
    }

    @Override
    public Object getSyncRoot() {
        return this.items.getSyncRoot();
    }

    /**
     * Returns whatever the inner list's addItem reports for the added value.
     */
    public int addSignerInfo(SignerInfoBase value) {
        return this.items.addItem(value);
    }
	@Override
    public void copyTo(Array array, int index) {
        this.items.copyTo(array, index);
    }
	@Override
	public SignerInfoEnumerator iterator() {
		return new SignerInfoEnumerator(this.items);
	}
}

/*
 * Wraps another enumerator and casts each element to SignerRecord; next and nextSignerRecord
 * advance the same inner enumerator.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

public final class SignerRecordEnumerator implements IEnumerator {
    private IEnumerator inner;

    public SignerRecordEnumerator(IEnumerable enumerable) {
        this.inner = enumerable.iterator();
    }

    public SignerRecord nextSignerRecord() {
        return (SignerRecord) this.inner.next();
    }
	@Override
	public boolean hasNext() {
		return this.inner.hasNext();
	}
	@Override
	public void reset() {
		this.inner.reset();		
	}
	@Override
	public void remove() {
		// Removal is refused, so records cannot be dropped through this enumerator.
		throw new UnsupportedOperationException();		
	}
	@Override
	public Object next() {
		return nextSignerRecord();
	}
}

/*
 * Wraps another enumerator and casts each element to SignerInfoBase; next and nextSignerInfo
 * advance the same inner enumerator.
 */
package com.aspose.email.internal.cms;

import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

public final class SignerInfoEnumerator implements IEnumerator {
    private IEnumerator inner;

    public SignerInfoEnumerator(IEnumerable enumerable) {
        this.inner = enumerable.iterator();
    }

    public SignerInfoBase nextSignerInfo() {
        return (SignerInfoBase) this.inner.next();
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
		// Removal is refused, so the wrapped collection cannot change through this enumerator.
		throw new UnsupportedOperationException();		
	}
	@Override
	public Object next() {
		return nextSignerInfo();
	}
}

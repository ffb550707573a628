/*
 * Holds one key and value read from a page, copying the key so the caller's Decimal can change
 * afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Decimal;

class PageEntry2 {
	private final Decimal key;
	private final Object value;

	public PageEntry2(Decimal key, Object value) {
		this.key = new Decimal();
		key.copyTo(this.key);
		this.value = value;
	}

	public Decimal getKey() {
		return this.key;
	}

	public Object getValue() {
		return value;
	}
}

/*
 * List of strings split from text at construction and written back joined by commas.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;

class StringList2 {
	private IList items;

	public StringList2() {
		this.items = (IList) (new ArrayList());

	}

	public StringList2(String values) {
		this.items = (IList) (new ArrayList());


		// Each token becomes one item, in order; the split uses a decoded separator.
		Tokenizer reader = new Tokenizer(values, StringDecoder.decodeString(new byte[] { -10 }));
		while (reader.canRead()) {
			items.addItem(reader.readToken());
		}
	}

	@Override
	public String toString() {
		StringAccumulator buf = new StringAccumulator();
		IEnumerator expressions = items.iterator();
		while (expressions.hasNext()) {
			buf.append(expressions.next()).append(',');
		}
		// drop the trailing separator
		if (buf.getLength() > 0) {
			// Cuts the comma appended after the last item. Items a and b give "a,b", and an empty
			// list gives an empty result.
			return buf.substring(0, buf.getLength() - 1);
		}
		return buf.toString();
	}
}

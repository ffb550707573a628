/*
 * Holds a named tree node whose children sit in a SortedList ordered by
 * LengthThenOrdinalComparator, plus an optional size and index.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.SortedList;

class NamedNode {	
	NamedNode(String name) {
		this.name = name;
		this.children = new SortedList(LengthThenOrdinalComparator.getInstance());
	}
	
	NamedNode(String name, long size, long index) {
		this(name);
		this.index = index;
		this.size = size;
	}
	
	private final String name;
	public String getName() {
		return name;
	}

	/**
	 * Stays -1 for nodes built with the name-only constructor.
	 */
	private long index = -1;
	public long getIndex() {
		return index;
	}

	private final SortedList children;
	
	public SortedList getChildren() {
		return children;
	}

	private long size;
	public long getSize() {
		return size;
	}

	/**
	 * Scans the children in sorted order, comparing each key with areEqual, and returns the first
	 * match's value or null; it is a linear scan, not a sorted lookup.
	 */
	NamedNode findChild(String name) {
		for (DictionaryEntry child : (Iterable<DictionaryEntry>) getChildren()) {
			if (StringFormatter.areEqual((String) child.getKey(), name))
				return (NamedNode) child.getValue();
		}

		return null;
	}
}

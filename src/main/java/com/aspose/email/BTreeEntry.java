package com.aspose.email;

/**
 * An entry of a B-tree page: the key the page is sorted by.
 */
interface BTreeEntry
{
	int getEntryType();

	long getSortKey();

	void setSortKey(long value);
}

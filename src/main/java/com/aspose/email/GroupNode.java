/*
 * Record type whose constructors both pass the shared nameKey to SortableRecord.
 */
package com.aspose.email;

class GroupNode extends SortableRecord
{
	public GroupNode()
	{
		super(nameKey);
	}

	public GroupNode(HeaderList list)
	{
		super(nameKey, list);
	}
}

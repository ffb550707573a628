/*
 * A DataBlock list with a selected index that starts at -1; the setter does not check bounds.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IndexedList extends List<DataBlock>
{
	private int selectedIndex = -1;
	public int getSelectedIndex()
	{
		return this.selectedIndex;
	}
	public void setSelectedIndex(int value)
	{
		this.selectedIndex = value;
	}
}

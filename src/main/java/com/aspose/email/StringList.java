/*
 * Keeps a list of strings that is parsed from comma-separated text and written back to it. Items
 * are sanitized on parsing and normalized on output.
 */
package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;

class StringList
{
    private IList items;

    IList getItems()
    {
        return this.items;
    }

    // constructors
    public StringList()
    {
        this.items = new ArrayList();
    }

    public StringList(String data)
    {
        Object tag = null;
        this.items = new ArrayList();
        // Each piece of the split is sanitized separately; for example "a,b" gives two pieces
        // before sanitizing.
        String[] arr = com.aspose.email.internal.core.StringExtensions.split(data, ',');
        for (int i = 0; i<arr.length; i++)
            this.items.addItem(StringUtil.sanitize(arr[i]));
    }

    public String toString()
    {
        com.aspose.email.internal.ac.TextBuilder sb = new com.aspose.email.internal.ac.TextBuilder();
        for (IEnumerator enumerator = this.items.iterator(); enumerator.hasNext(); )
        {
            String item = (String) enumerator.next();
            sb.append(StringUtil.normalize(item)).append(',');
        }

        // Drops the comma appended after the last item; an empty list yields the builder's empty
        // text.
        if (sb.getLength() > 0)
            return sb.toString(0, sb.getLength() - 1);
        else
            return sb.toString();
    }

    public boolean add(String val)
    {
        // Reports success when addItem returns a non-negative index.
        return this.items.addItem(val) >= 0;
    }
}

/*
 * Key-value table whose reads fall back through a chain of parents, while put and clear touch only
 * its own level.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;

/*package*/class ScopedTable
{
    private ScopedTable parent;
    private Hashtable table;

    public ScopedTable() { this(null); }

    public ScopedTable(ScopedTable parent)
    {
        this.parent = parent;
        this.table = new Hashtable(EncodingUtils.getDefaultContext());
    }

    public void clear()
    {
        this.table.clear();
    }

    public boolean containsKey(String key)
    {
        // Walks up the parents until one level holds key; an entry in a child hides the same key
        // in its parent.
        return this.table.contains(key) ? true : this.parent != null ? this.parent.containsKey(key) : false;
    }

    public Object lookup(String key)
    {
        // Example: the parent maps "a" to 1 and the child puts "a" as 2. A child lookup then gives
        // 2 while the parent still gives 1, and after child.clear() the child gives 1 again. null
        // is returned both for a missing key and for a stored null.
        if (!this.table.contains(key))
        {
            if (this.parent != null)
            {
                return this.parent.lookup(key);
            }
            else
            {
                return null;
            }
        }
        else
        {
            return this.table.get_Item(key);
        }
    }

    public void put(String key, Object value)
    {
        this.table.set_Item(key, value);
    }
}

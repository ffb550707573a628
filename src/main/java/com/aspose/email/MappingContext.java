/*
 * A tree of named memory streams and child nodes, with each node carrying a GUID class id. Entries
 * live in a SortedList ordered by KeyComparer.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.io.MemoryStream;

class MappingContext extends SortedList {
    private static class KeyComparer implements java.util.Comparator {
        @Override
        public int compare(Object x, Object y) {
            // Example: "ab" sorts before "abc" by length alone, while "abc" and "abd" fall through
            // to the text comparison.
            String xstring = (String) x;
            String ystring = (String) y;

            // Keys are ordered by length first, then by text.
            int lenComp = IntConverter.compare(xstring.length(), ystring.length());

            if (lenComp == 0)
                return StringFormatter.compare(xstring, ystring, (short) 5);

            return lenComp;
        }
    }

    public MappingContext() {
        this(GuidGenerator.Empty.Clone());
    }

    public MappingContext(GuidGenerator cache) {
        super(new KeyComparer());

        // items is already non-null here, because field initializers run right after super() and
        // before the rest of the constructor body.
        cache.CloneTo(this.getClassId());

    }

    public void addStream(String name, MemoryStream memstream) {

        super.addItem(name, memstream);
    }

    public void addStorage(String name, MappingContext node) {

        super.addItem(name, node);
    }

    public MemoryStream getStream(String name) {

        // tryCast makes getStream return null for a name that holds a child node, whereas the
        // direct cast in getStorage throws ClassCastException for a name holding a stream.
        return TypeConverter.tryCast(get_Item(name), MemoryStream.class);
    }

    public MappingContext getStorage(String name) {

        return (MappingContext) get_Item(name);
    }

    public GuidGenerator getClassId() {

        return items;
    }

    private GuidGenerator items = new GuidGenerator();
}

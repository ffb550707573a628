/*
 * Keeps a fixed table of header-field entries, each holding its position, a name and an enabled
 * flag, and answers lookups over it. The static block follows the table in source order, so it
 * runs after the table is built. It maps each entry's name to its array position through
 * HeaderNameComparer, so by-name lookups match names the way that comparer does. getNameAt reads
 * by position, while isEnabled and resolveName go through the map and fall back to false or to the
 * given name when nothing matches.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HeaderNameComparer;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * <summary>
 * A class containing the header field names and the associated data.
 */
final class HeaderNames {

    /**
     * Never instantiated; all access goes through the static members.
     */
    private HeaderNames() {
    }

    /**
     * Mutable value type: copies come from copyTo, and equality and hashing both use all three
     * fields.
     */
    private static class NameInfo extends Struct  {
        public String name;
        public boolean enabled;
        public int index;

        
        public NameInfo() {
        }

        /**
         * Stores the index so an entry can report its own slot; the table builds each entry with
         * an index equal to its array position.
         */
        public NameInfo(int index, String name, boolean enabled) {
            this.index = index;
            this.name = name;
            this.enabled = enabled;
        }

        
        /**
         * Overwrites every field of target, so the copy shares only the name string reference.
         */
        public void copyTo(NameInfo target) {
            target.name = name;
            target.enabled = enabled;
            target.index = index;
        }

        public NameInfo copy() {
            
            NameInfo copy = new NameInfo();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean valuesEqual(NameInfo other) {
            return ObjectHelper.areEqual(other.name, name)
                    && other.enabled == enabled
                    && other.index == index;
        }

        /**
         * Mixes the same three fields that valuesEqual compares, so equal entries hash equally;
         * for index 2, disabled and a null name it gives 31*1+2=33, then 31*33+1237=2260, then
         * 31*2260+0=70060.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + index;
            result = prime * result + (enabled ? 1231 : 1237);
            result = prime * result
                    + ((name == null) ? 0 : name.hashCode());
    
            return result;
        }

        /**
         * Checks if two structures are equal.
         *
         * @param obj The object to check with.
         * @return True if two equal, otherwise - false.
         */
        @Override
        public boolean equals(Object obj) {
            // The assert fires only when assertions are enabled; otherwise a null argument reaches
            // the next check and yields false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof NameInfo)) {
                return false;
            }

            return valuesEqual((NameInfo) obj);
        }

        /**
         * Struct cloning hooks that delegate to copy and copyTo; CloneTo casts its argument, so
         * passing anything other than a NameInfo throws ClassCastException.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object other) {
            copyTo((NameInfo) other);
        }

    }

    // the 42 header names (getNameAt's end mark), in the library's hidden form
    private static final NameInfo[] entries = new NameInfo[] {
        new NameInfo(0, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(1, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(2, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(3, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(4, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(5, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(6, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(7, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(8, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(9, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(10, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(11, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(12, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(13, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(14, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(15, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(16, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(17, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(18, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(19, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(20, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(21, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(22, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(23, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(24, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(25, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(26, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(27, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(28, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(29, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(30, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(31, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(32, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(33, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(34, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(35, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(36, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(37, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(38, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(39, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(40, StringDecoder.decode(new byte[] {}), false),
        new NameInfo(41, StringDecoder.decode(new byte[] {}), false)
    };

    /**
     * Values -1 and 42 act as end marks and return null; any other value indexes entries directly,
     * so a value outside 0 to 41 throws ArrayIndexOutOfBoundsException. HeaderWriter uses
     * getNameAt(15) to pick the header whose values it may reformat.
     */
    static String getNameAt(int i) {

        switch (i) {
            case -1:
            case 42:
                return null;
            default:
                return entries[i].name;
        }
    }

    static boolean isEnabled(String field) {

        // indexOut is read before found is checked, so it starts as 0; its value is used only when
        // found is true.
        Integer[] indexOut = new Integer[] { 0 };
        boolean found = indexByName.tryGetValue(field, indexOut);
        final int i = indexOut[0];
        if (found) {

            return entries[i].enabled;
        } else {
            return false;
        }
    }

    /**
     * Returns the table's stored spelling of a name that the comparer matches, otherwise hands
     * back the argument unchanged.
     */
    static String resolveName(String name) {

        Integer[] indexOut = new Integer[] { 0 };
        boolean found = indexByName.tryGetValue(name, indexOut);
        final int i = indexOut[0];
        if (found) {

            return entries[i].name;
        } else {
            return name;
        }
    }
    
    /**
     * Filled once in the static block and only read afterwards, by isEnabled and resolveName.
     */
    private static final Dictionary<String, Integer> indexByName;

    static
    {

        // Capacity 42 matches the table length; the comparer decides which spellings of a name
        // count as the same key.
        indexByName = new Dictionary<String, Integer>(42, HeaderNameComparer.getInstance());
        for (int i = 0; i < entries.length; i++) {
            indexByName.addItem(entries[i].name, i);
        }
    }

}

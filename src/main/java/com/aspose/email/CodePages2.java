/*
 * Provides a fixed table of 32 code page entries, each pairing a code page number with its own
 * single-bit long flag and a singleByte marker. Two byte arrays are read from embedded resources
 * when the class initialises. CodePageInfo is a mutable value struct: copyTo, duplicate and both
 * clone methods make field-for-field copies, and equality and hashing cover all three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class CodePages2 {
    static final long[] emptyLongs = new long[] { };

    /**
     * Flags double from entry to entry, from 1L up to 2147483648L. That last value is past the int
     * range and so needs the long type. Each flag is a distinct bit, so flags combine without
     * overlap.
     */
    static final CodePageInfo[] codePageTable = new CodePageInfo[] {
        new CodePageInfo(20127,1L,false),
        new CodePageInfo(28591,2L,false),
        new CodePageInfo(28592,4L,false),
        new CodePageInfo(20866,8L,false),
        new CodePageInfo(21866,16L,false),
        new CodePageInfo(28595,32L,false),
        new CodePageInfo(28597,64L,false),
        new CodePageInfo(28593,128L,false),
        new CodePageInfo(28594,256L,false),
        new CodePageInfo(28596,512L,false),
        new CodePageInfo(38598,1024L,false),
        new CodePageInfo(28605,2048L,false),
        new CodePageInfo(28599,4096L,false),
        new CodePageInfo(1252,8192L,true),
        new CodePageInfo(1250,16384L,true),
        new CodePageInfo(1251,32768L,true),
        new CodePageInfo(1253,65536L,true),
        new CodePageInfo(1254,131072L,true),
        new CodePageInfo(1257,262144L,true),
        new CodePageInfo(1258,524288L,true),
        new CodePageInfo(1256,1048576L,true),
        new CodePageInfo(1255,2097152L,true),
        new CodePageInfo(874,4194304L,true),
        new CodePageInfo(50220,8388608L,false),
        new CodePageInfo(932,16777216L,true),
        new CodePageInfo(949,33554432L,true),
        new CodePageInfo(950,67108864L,true),
        new CodePageInfo(936,134217728L,true),
        new CodePageInfo(51932,268435456L,false),
        new CodePageInfo(51949,536870912L,false),
        new CodePageInfo(50225,1073741824L,false),
        new CodePageInfo(52936,2147483648L,false)
    };

    static final char[] emptyChars = new char[] { };

    static final long[] emptyLongIndex = new long[] { };

    /**
     * Assigned in the static block at the end. Java runs static initializers in textual order, so
     * codePageIndex is read first and codePageData second. An exception from either read fails
     * class initialisation.
     */
    static final byte[] codePageData;
    static final byte[] codePageIndex = ResourceLoader.readResourceBytes(ResourceLoader.secondaryResourceName);

    static class CodePageInfo extends Struct    {
        public CodePageInfo() {
        }

        public CodePageInfo(int codePage, long flag, boolean singleByte) {
            this.codePage = codePage;
            this.flag = flag;
            this.singleByte = singleByte;
            
        }

        public int codePage;
        public long flag;
        public boolean singleByte;

        /**
         * Initializes specified object with properties of this object
         * @param x The object to which to copy properties.
         */
        public void copyTo(CodePageInfo x) {
            x.codePage = this.codePage;
            x.flag = this.flag;
            x.singleByte = this.singleByte;
            
        }

        /**
         * Creates an object with the same properties, functionally identical to this instance.
         * @return A new object that duplicates this instance.
         */
        public CodePageInfo duplicate() {
            // Builds an empty struct and fills it through copyTo, so a new field must also be
            // copied there to be duplicated.
            CodePageInfo x = new CodePageInfo();
            copyTo(x);
            return x;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Field-wise comparison used by equals; all three fields must match.
         */
        private boolean matches(CodePageInfo x)
        {
            boolean result = true;
            result = result && (x.codePage == this.codePage);
            result = result && (x.flag == this.flag);
            result = result && (x.singleByte == this.singleByte);
            return result;
        }

        @Override
        public int hashCode()
        {
            // Mixes the fields with multiplier 31, folds the long flag's two halves together and
            // uses 1231/1237 for the boolean. For example, (20127, 1L, false) hashes to 19373106.
            int result = 1;
            result = 31 * result + this.codePage;
            result = 31 * result + ((int)(this.flag ^ (this.flag >>> 32)));
            result = 31 * result + (this.singleByte ? 1231 : 1237);
            return result;
        }

        /**
         * Compares this struct against the specified object.
         * @param obj An object to compare.
         * @return True if the specified object is equal to this instance; false otherwise.
         */
        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            // When assertions are disabled, a null argument reaches this check and returns false.
            // The same instance returns true, and an object that is not a CodePageInfo returns
            // false before any field is compared.
            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof CodePageInfo))
            {
                return false;
            }

            return matches((CodePageInfo)obj);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object x) {
            this.copyTo((CodePageInfo)x);
        }
    }
	
    static {
        codePageData = ResourceLoader.readResourceBytes(ResourceLoader.primaryResourceName);
    }
}

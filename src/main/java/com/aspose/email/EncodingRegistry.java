/*
 * Builds a table that links culture entries to text encodings, and computes an ordered list of
 * candidate code pages for a chosen entry. buildTable fills the four dictionaries of an
 * EncodingTable from three sources: the system cultures, a set of built-in records, and the
 * platform's known encodings. It then wires each entry's primary, left and right encodings and
 * each encoding's fallback entry in a fixed sequence of passes, where later passes read what
 * earlier ones stored. Finally it picks a default entry and derives codePageOrder from it through
 * buildCodePageOrder. The Struct subclasses at the end hold the built-in data, with field-wise
 * equality and copying.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.common.StringComparerFactory;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * Has only static state and helpers; the private constructor below keeps it from being
 * instantiated.
 */
final class EncodingRegistry
{
    private EncodingRegistry()
    {
    }
    
    /**
     * Built once when the class is initialised, with no named default, so its default entry comes
     * from the current culture, the current UI culture or id 1033; every reader of this field sees
     * that one instance.
     */
    static EncodingTable defaultTable = EncodingRegistry.buildTable(null);


    /**
     * Comparer that the integer-keyed dictionaries of EncodingTable are constructed with.
     */
    private static final IntComparer intComparer = new IntComparer();

    // Returns the preferred array itself when the computed order begins with it.
    static int[] buildCodePageOrder(LookupEntry rootEntry, int[] prefered)
    {
        // Fills result in seven passes, each skipping codes already present. The order is: ASCII;
        // the root's available single-byte primary, left and right codes; single-byte codes
        // compatible with the right code page; the remaining single-byte codes; the same three
        // steps for multibyte codes; then every remaining code. Candidates come from the preferred
        // list when one is given, otherwise from the shared code-page table. The array is sized to
        // that table, and slots past count stay 0.
        int[] result = new int[com.aspose.email.CodePages2.codePageTable.length];
        int count = 0;

        // 20127 always occupies slot 0, so the preferred array can only be returned when its first
        // element is 20127.
        result[count++] = 20127;
        //Ascii
        if (rootEntry.getPrimary().isAvailable() &&
            !isMultiByte(rootEntry.getPrimary().getCodePage()) &&
            !containsCode(rootEntry.getPrimary().getCodePage(), result, count))
        {
            result[count++] = rootEntry.getPrimary().getCodePage();
        }
        // A left or right code equal to one already taken is skipped by containsCode; a root whose
        // primary, left and right are all an available 1252 adds 1252 only once.
        if (rootEntry.getLeft().isAvailable() &&
            !isMultiByte(rootEntry.getLeft().getCodePage()) &&
            !containsCode(rootEntry.getLeft().getCodePage(), result, count))
        {
            result[count++] = rootEntry.getLeft().getCodePage();
        }
        if (rootEntry.getRight().isAvailable() &&
            !isMultiByte(rootEntry.getRight().getCodePage()) &&
            !containsCode(rootEntry.getRight().getCodePage(), result, count))
        {
            result[count++] = rootEntry.getRight().getCodePage();
        }
        // Preferred codes are not checked for availability; only the root's own three encodings
        // are.
        if (prefered != null)
        {
            for (int i = 0; i < prefered.length; i++)
            {
                if (!isMultiByte(prefered[i]))
                {
                    if (!containsCode(prefered[i], result, count))
                    {
                        // Compatibility is judged against the root's right code page only, never
                        // against its primary or left code.
                        if (isCompatible(prefered[i], rootEntry.getRight().getCodePage()))
                        {
                            result[count++] = prefered[i];
                        }
                    }
                }
            }
        }
        else
        {
            // Table entries are masked to their low 16 bits before every test and before
            // insertion, so only those bits take part in the order.
            for (int i = 0; i < com.aspose.email.CodePages2.codePageTable.length; i++)
            {
                if (!isMultiByte(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535) &&
                    !containsCode(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535, result, count))
                {
                    if (isCompatible(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535, rootEntry.getRight().getCodePage()))
                    {
                        result[count++] = com.aspose.email.CodePages2.codePageTable[i].codePage & 65535;
                    }
                }
            }
        }
        // Single-byte codes that failed the compatibility test are appended here, still ahead of
        // every multibyte code.
        if (prefered != null)
        {
            for (int i = 0; i < prefered.length; i++)
            {
                if (!isMultiByte(prefered[i]))
                {
                    if (!containsCode(prefered[i], result, count))
                    {
                        result[count++] = prefered[i];
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < com.aspose.email.CodePages2.codePageTable.length; i++)
            {
                if (!isMultiByte(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535) &&
                    !containsCode(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535, result, count))
                {
                    result[count++] = com.aspose.email.CodePages2.codePageTable[i].codePage & 65535;
                }
            }
        }
        // Multibyte root codes come after all single-byte ones, so a root whose primary is 932
        // gets 932 placed behind every single-byte candidate.
        if (rootEntry.getPrimary().isAvailable() &&
            isMultiByte(rootEntry.getPrimary().getCodePage()) &&
            !containsCode(rootEntry.getPrimary().getCodePage(), result, count))
        {
            result[count++] = rootEntry.getPrimary().getCodePage();
        }
        if (rootEntry.getLeft().isAvailable() &&
            isMultiByte(rootEntry.getLeft().getCodePage()) &&
            !containsCode(rootEntry.getLeft().getCodePage(), result, count))
        {
            result[count++] = rootEntry.getLeft().getCodePage();
        }
        if (rootEntry.getRight().isAvailable() &&
            isMultiByte(rootEntry.getRight().getCodePage()) &&
            !containsCode(rootEntry.getRight().getCodePage(), result, count))
        {
            result[count++] = rootEntry.getRight().getCodePage();
        }
        // Same filter as the single-byte compatible pass, limited to multibyte codes; with a right
        // code page of 932, the codes 50220 and 51932 are taken here.
        if (prefered != null)
        {
            for (int i = 0; i < prefered.length; i++)
            {
                if (isMultiByte(prefered[i]))
                {
                    if (!containsCode(prefered[i], result, count))
                    {
                        if (isCompatible(prefered[i], rootEntry.getRight().getCodePage()))
                        {
                            result[count++] = prefered[i];
                        }
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < com.aspose.email.CodePages2.codePageTable.length; i++)
            {
                if (isMultiByte(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535) &&
                    !containsCode(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535, result, count))
                {
                    if (isCompatible(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535, rootEntry.getRight().getCodePage()))
                    {
                        result[count++] = com.aspose.email.CodePages2.codePageTable[i].codePage & 65535;
                    }
                }
            }
        }

        // Whatever is left goes last in source order, including multibyte codes that are
        // incompatible with the right code page.
        if (prefered != null)
        {
            for (int i = 0; i < prefered.length; i++)
            {
                if (!containsCode(prefered[i], result, count))
                {
                    result[count++] = prefered[i];
                }
            }
        }
        else
        {
            for (int i = 0; i < com.aspose.email.CodePages2.codePageTable.length; i++)
            {
                if (!containsCode(com.aspose.email.CodePages2.codePageTable[i].codePage & 65535, result, count))
                {
                    result[count++] = com.aspose.email.CodePages2.codePageTable[i].codePage & 65535;
                }
            }
        }

        // Without a preferred list the padded result array is returned as is.
        if (prefered == null)
        {
            return result;
        }
        // Returns the caller's own array when its elements match the first entries of result. Take
        // preferred {20127, 1252} with a root whose primary, left and right are all an available
        // 1252. Result becomes 20127, 1252 followed by zeros; both positions match, so preferred
        // is returned. Any difference, such as a preferred list starting with 1252, returns result
        // instead.
        for (int i = 0; i < prefered.length; i++)
        {
            if (result[i] != prefered[i])
            {
                return result;
            }
        }
        return prefered;
    }

    /**
     * Linear search over the first count slots only, so the trailing zero slots never count as
     * present.
     */
    private static boolean containsCode(int codePage, int[] codes, int count)
    {
        for (int i = 0; i < count; i++)
        {
            if (codes[i] == codePage)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Exactly these nine code pages count as multibyte; every other value, including 0, is ordered
     * as single-byte.
     */
    private static boolean isMultiByte(int codePage)
    {
        switch (codePage)
        {
            case 932:
            case 936:
            case 949:
            case 950:
            case 50220:
            case 50225:
            case 51932:
            case 51949:
            case 52936:
                return true;
        }

        return false;
    }

    /**
     * The test is one-directional: isCompatible(28592, 1250) is true but isCompatible(1250, 28592)
     * is false, because only the second argument is matched against each root code page.
     */
    private static boolean isCompatible(int codePage, int rootCodePage)
    {
        if (rootCodePage == codePage)
        {
            return true;
        }
        if (rootCodePage == 1250 && codePage == 28592)
        {
            return true;
        }
        if (rootCodePage == 1251 &&
            (codePage == 28595 || codePage == 20866 || codePage == 21866))
        {
            return true;
        }
        if (rootCodePage == 1252 && (codePage == 28591 || codePage == 28605))
        {
            return true;
        }
        if (rootCodePage == 1253 && codePage == 28597)
        {
            return true;
        }
        if (rootCodePage == 1254 && codePage == 28599)
        {
            return true;
        }
        if (rootCodePage == 1255 && codePage == 38598)
        {
            return true;
        }
        if (rootCodePage == 1256 && codePage == 28596)
        {
            return true;
        }
        if (rootCodePage == 1257 && codePage == 28594)
        {
            return true;
        }
        if (rootCodePage == 932 && (codePage == 50220 || codePage == 51932))
        {
            return true;
        }
        if (rootCodePage == 949 && (codePage == 50225 || codePage == 51949))
        {
            return true;
        }
        // Any other pair of unequal codes is incompatible.
        return rootCodePage == 936 & codePage == 52936;
    }

    private static EncodingTable buildTable(String defaultCodePage)
    {
        // Cursor variables reused across all the passes below; each tryGetValue call starts from
        // whatever value the previous pass left in them.
        LookupEntry lookupEntry = null;
        EncodingInfo encodingEntry = null;
        // Each record here has id 0 and primary and secondary code 0. The record loop therefore
        // takes its id-0 branch, and it resolves both codes back to the record's own code page
        // unless encodingsById holds a key 0.
        EncodingRecord[] databaseEncodings = new EncodingRecord[]{
            // the invariant entry (id 0, Unicode) that the loops below look for, then the Windows code pages
            // of CodePages2's table; each is its own primary and secondary code
            new EncodingRecord(1200, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1252, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1250, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1251, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1253, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1254, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1257, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1258, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1256, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(1255, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(874, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(932, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(949, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(950, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            })),
            new EncodingRecord(936, StringDecoder.decode(new byte[]{
            }), 0, StringDecoder.decode(new byte[]{
            }), 0, 0, StringDecoder.decode(new byte[]{
            }))
        };
        // Pairs of encoding code page and entry name. After all computed fallbacks are set, the
        // encoding with that code page is pointed at the named entry, but only when both the
        // encoding and the entry exist.
        CodeNamePair[] defaultFallbacks =
        {
            new CodeNamePair(37, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(437, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(860, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(861, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(863, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(1141, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(1144, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(1145, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(1146, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(1147, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(1149, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(10010, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(10017, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(10079, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(10082, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20106, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20107, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20108, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20127, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20273, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20280, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20284, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20285, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20297, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20866, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20871, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(20880, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(21866, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(57003, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(57004, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(57005, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(57008, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(57009, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(57010, StringDecoder.decode(new byte[]{
            })),
            new CodeNamePair(57011, StringDecoder.decode(new byte[]{
            })),
        };
        // Each range names an entry: the encoding of the first code becomes its primary, and the
        // encoding of the second code becomes its left, each only if that encoding exists. The
        // fourth range, for example, sets primary 21866 and left 1251.
        NameCodeRange[] codePageFallbacks =
        {
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 28605, 28605),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 28603, 28603),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 28603, 28603),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 21866, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 1251, 1251),
            new NameCodeRange(StringDecoder.decode(new byte[]{
            }), 65001, 65001)
        };
        // Name-to-code aliases for encodingsByName; each one adds or redirects a name so it
        // resolves to the encoding with the given code.
        NameCode[] codePageEncodings =
            {
            };
        // Extra entry records beyond the cultures. Each carries its own fallback code page,
        // primary and secondary codes, and fallback entry name.
        CodePageRecord[] databaseCodePages =
            {
            };
        EncodingTable table = new EncodingTable();
        LookupEntry lookupEntry1 = null;
        // One-slot array used as an out parameter for tryGetValue, which places the found value in
        // slot 0.
        LookupEntry[] tempLookupEntry = new LookupEntry[1];

        // Culture ids become entry ids, so the cultures and entriesById share one key space.
        com.aspose.email.internal.globalization.Culture[] encodings =
            com.aspose.email.internal.globalization.Culture.getCultures(com.aspose.email.internal.globalization.CultureTypes.ALL);
        for (com.aspose.email.internal.globalization.Culture encoding :
            encodings)
        {
            tempLookupEntry[0] = lookupEntry;
            // An entry is created only the first time an id appears; a later culture with the same
            // id reuses it but can still register its own name below.
            boolean createEntry = !table.entriesById.tryGetValue(encoding.getId(), tempLookupEntry);
            lookupEntry = tempLookupEntry[0];
            if (createEntry)
            {
                lookupEntry = new LookupEntry(encoding.getId(), encoding.getName());
                table.entriesById.addItem(encoding.getId(), lookupEntry);
                lookupEntry.setName(encoding.getDisplayName());
                lookupEntry.setKey(encoding.getKey());
                lookupEntry.setEncoding(encoding);
                // The entry with id 127 becomes the root; later passes attach the 1200 record to
                // it and store the default code-page order on it.
                if (encoding.getId() == 127)
                {
                    lookupEntry1 = lookupEntry;
                }
            }
            // The first entry registered under a name keeps it; later duplicates are ignored
            // rather than overwriting.
            if (!table.entriesByName.containsKey(encoding.getName()))
            {
                table.entriesByName.addItem(encoding.getName(), lookupEntry);
            }
        }
        // Records are merged the same way as cultures, with the label used as both display name
        // and key.
        for (CodePageRecord entry :
            databaseCodePages)
        {
            tempLookupEntry[0] = lookupEntry;
            boolean createEntry = !table.entriesById.tryGetValue(entry.getId(), tempLookupEntry);
            lookupEntry = tempLookupEntry[0];
            if (createEntry)
            {
                lookupEntry = new LookupEntry(entry.getId(), entry.getName());
                table.entriesById.addItem(entry.getId(), lookupEntry);
                lookupEntry.setName(entry.getLabel());
                lookupEntry.setKey(entry.getLabel());
            }
            if (!table.entriesByName.containsKey(entry.getName()))
            {
                table.entriesByName.addItem(entry.getName(), lookupEntry);
            }
        }
        // Stays null when no culture has id 127.
        table.rootEntry = lookupEntry1;
        // Links each culture entry to the entry of its parent culture. An entry with no parent, or
        // whose parent id is not in the table, becomes its own parent; the inheritance passes test
        // lookupEntry != parent to recognise such top entries.
        for (com.aspose.email.internal.globalization.Culture encoding :
            encodings)
        {
            lookupEntry = table.entriesById.get_Item(encoding.getId());
            if (encoding.getParent() != null)
            {
                tempLookupEntry[0] = null;
                boolean found = table.entriesById.tryGetValue(encoding.getParent().getId(), tempLookupEntry);
                LookupEntry parent = tempLookupEntry[0];
                if (found)
                {
                    lookupEntry.setParent(parent);
                }
                else
                {
                    lookupEntry.setParent(lookupEntry);
                }
            }
            else
            {
                lookupEntry.setParent(lookupEntry);
            }

        }
        // Record entries not already parented through a culture take the entry registered under
        // their fallback name, or themselves when that name is null or absent.
        for (CodePageRecord entry :
            databaseCodePages)
        {
            lookupEntry = table.entriesById.get_Item(entry.getId());
            if (lookupEntry.getParent() == null)
            {
                if (entry.getFallbackName() != null)
                {
                    tempLookupEntry[0] = null;
                    boolean found = table.entriesByName.tryGetValue(entry.getFallbackName(), tempLookupEntry);
                    LookupEntry parent = tempLookupEntry[0];
                    if (found)
                    {
                        lookupEntry.setParent(parent);
                    }
                    else
                    {
                        lookupEntry.setParent(lookupEntry);
                    }
                }
                else
                {
                    lookupEntry.setParent(lookupEntry);
                }
            }
        }
        // Each platform encoding gets one EncodingInfo keyed by code page, and the first name seen
        // for it is also registered by name.
        com.aspose.email.internal.text.EncodingInfo[] knownEncodings = EncodingUtils.getAllEncodings();
        for (com.aspose.email.internal.text.EncodingInfo knownEncoding :
            knownEncodings)
        {
            EncodingInfo[] tempEncodingEntry = new EncodingInfo[1];
            tempEncodingEntry[0] = encodingEntry;
            boolean create = !table.encodingsById.tryGetValue(knownEncoding.getCodePage(), tempEncodingEntry);
            encodingEntry = tempEncodingEntry[0];
            if (create)
            {
                encodingEntry = new EncodingInfo(knownEncoding.getCodePage(), knownEncoding.getName());
                encodingEntry.setName(knownEncoding.getDisplayName());
                // An encoding whose code page appears in the shared code-page table is marked
                // read-only; the scan stops at the first match.
                for (int i = 0; i < com.aspose.email.CodePages2.codePageTable.length; i++)
                {
                    if ((com.aspose.email.CodePages2.codePageTable[i].codePage & 65535) ==
                        knownEncoding.getCodePage())
                    {
                        encodingEntry.setReadOnly(true);
                        break;
                    }
                }
                table.encodingsById.addItem(knownEncoding.getCodePage(), encodingEntry);
            }
            // When the code page already existed, encodingEntry holds that existing object, so an
            // alias name maps to the same EncodingInfo.
            if (!table.encodingsByName.containsKey(knownEncoding.getName()))
            {
                table.encodingsByName.addItem(knownEncoding.getName(), encodingEntry);
            }
        }
        // Ties each record's code page to an entry: the entry's right becomes the record's
        // encoding, and the encoding's fallback points back to that entry. Later passes use that
        // fallback to fill missing primary and left values.
        for (EncodingRecord entry :
            databaseEncodings)
        {
            // The 1200 record binds to the root entry itself, and the record's label replaces its
            // name. Other id-0 records get a fresh entry whose parent is the root. This loop adds
            // that entry to neither dictionary, so it is reached only through the encoding's
            // fallback.
            if (entry.getId() == 0)
            {
                if (entry.getCodePage() == 1200 && lookupEntry1 != null)
                {
                    lookupEntry = lookupEntry1;
                }
                else
                {
                    lookupEntry = new LookupEntry(0, null);
                    lookupEntry.setParent(lookupEntry1);
                }
                lookupEntry.setName(entry.getLabel());
            }
            else
            {
                tempLookupEntry[0] = lookupEntry;
                // With short-circuit evaluation the key lookup runs only when the id lookup fails;
                // a hit on either one reuses that entry.
                boolean create = !table.entriesById.tryGetValue(entry.getId(), tempLookupEntry) &&
                    !table.entriesByName.tryGetValue(entry.getKey(), tempLookupEntry);
                lookupEntry = tempLookupEntry[0];
                if (create)
                {
                    lookupEntry = new LookupEntry(entry.getId(), entry.getKey());
                    table.entriesById.addItem(entry.getId(), lookupEntry);
                    // A new entry is registered under both its id and its key.
                    table.entriesByName.addItem(entry.getKey(), lookupEntry);
                }
            }

            EncodingInfo[] tempEncoding = new EncodingInfo[1];
            tempEncoding[0] = encodingEntry;
            // Code pages the platform did not report get a read-only EncodingInfo. After this loop
            // every record's code page is therefore in encodingsById, which the later get_Item
            // lookups depend on.
            boolean createKnown = !table.encodingsById.tryGetValue(entry.getCodePage(), tempEncoding);
            EncodingInfo knownEncoding = tempEncoding[0];
            if (createKnown)
            {
                knownEncoding = new EncodingInfo(entry.getCodePage(), entry.getName());
                knownEncoding.setReadOnly(true);
                table.encodingsByName.addItem(knownEncoding.getDisplayName(), knownEncoding);
                table.encodingsById.addItem(knownEncoding.getCodePage(), knownEncoding);
            }
            knownEncoding.markFailed();
            // Setting right and fallback here, before any culture pass, lets a culture entry later
            // borrow primary and left from the entry tied to its code page.
            lookupEntry.setRight(knownEncoding);
            knownEncoding.setFallback(lookupEntry);
            tempEncoding[0] = knownEncoding;
            // The flag is true when the primary code is absent, and then the record's own encoding
            // is used. For example, with primary code 0 and no encoding keyed 0, the 1252 record's
            // primary is its own 1252 encoding.
            boolean primary = !table.encodingsById.tryGetValue(entry.getPrimaryCode(), tempEncoding);
            knownEncoding = tempEncoding[0];
            if (primary)
            {
                knownEncoding = table.encodingsById.get_Item(entry.getCodePage());
            }
            lookupEntry.setPrimary(knownEncoding);
            tempEncoding[0] = knownEncoding;
            // Same rule for the left encoding, using the secondary code.
            boolean secondary = !table.encodingsById.tryGetValue(entry.getSecondaryCode(), tempEncoding);
            encodingEntry = tempEncoding[0];
            if (secondary)
            {
                encodingEntry = table.encodingsById.get_Item(entry.getCodePage());
            }
            lookupEntry.setLeft(encodingEntry);
        }

        // A name not yet registered is added only if an encoding with its code exists.
        for (NameCode codePage :
            codePageEncodings)
        {
            EncodingInfo[] tempEncoding = new EncodingInfo[1];
            tempEncoding[0] = encodingEntry;
            boolean create = !table.encodingsByName.tryGetValue(codePage.getName(), tempEncoding);
            encodingEntry = tempEncoding[0];
            if (create)
            {
                tempEncoding[0] = encodingEntry;
                boolean found = table.encodingsById.tryGetValue(codePage.getCode(), tempEncoding);
                encodingEntry = tempEncoding[0];
                if (found)
                {
                    table.encodingsByName.addItem(codePage.getName(), encodingEntry);
                }
            }
            else
            {
                tempEncoding[0] = encodingEntry;
                // An existing name is redirected only when it points at a different code page and
                // an encoding for the alias code exists; otherwise it stays as it is.
                boolean replace = encodingEntry.getCodePage() != codePage.getCode() &&
                    table.encodingsById.tryGetValue(codePage.getCode(), tempEncoding);
                encodingEntry = tempEncoding[0];
                if (replace)
                {
                    table.encodingsByName.set_Item(codePage.getName(), encodingEntry);
                }
            }
        }

        // Runs after the record loop, so these named entries override the primary and left it set;
        // a name or code that is not present leaves the entry unchanged.
        for (NameCodeRange nameCodeRange :
            codePageFallbacks)
        {
            tempLookupEntry[0] = lookupEntry;
            boolean found = table.entriesByName.tryGetValue(nameCodeRange.getName(), tempLookupEntry);
            lookupEntry = tempLookupEntry[0];
            if (found)
            {
                EncodingInfo[] tempEncoding = new EncodingInfo[1];
                tempEncoding[0] = encodingEntry;
                boolean primary = table.encodingsById.tryGetValue(nameCodeRange.getFirstCode(), tempEncoding);
                encodingEntry = tempEncoding[0];
                if (primary)
                {
                    lookupEntry.setPrimary(encodingEntry);
                }
                tempEncoding[0] = encodingEntry;
                boolean secondary = table.encodingsById.tryGetValue(nameCodeRange.getSecondCode(), tempEncoding);
                encodingEntry = tempEncoding[0];
                if (secondary)
                {
                    lookupEntry.setLeft(encodingEntry);
                }
            }
        }
        // Gives each culture entry that still lacks a right encoding one chosen from its culture's
        // code page.
        for (com.aspose.email.internal.globalization.Culture encoding :
            encodings)
        {
            lookupEntry = table.entriesById.get_Item(encoding.getId());
            if (lookupEntry.getRight() == null)
            {
                // A code page above 500 is kept only when some record has that code page; anything
                // else maps to 1200. For example, 1252 stays 1252 because a 1252 record exists,
                // while 437 or 0 becomes 1200.
                int codePage = encoding.getTextInfo().getCodePage();
                // ignore all of the "virtual" code pages
                if (codePage > 500)
                {
                    boolean found = false;
                    for (EncodingRecord record :
                        databaseEncodings)
                    {
                        if (codePage == record.getCodePage())
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        codePage = 1200;
                    }
                }
                else
                {
                    codePage = 1200;
                }
                // The lookup finds a value because the record loop registered an encoding for
                // every record code page, and 1200 is one of them.
                encodingEntry = table.encodingsById.get_Item(codePage);
                lookupEntry.setRight(encodingEntry);
                // When the parent has the same right encoding, primary and left are copied from it
                // even if they are null. A parent visited later in this loop may still have a null
                // right, and then the comparison fails.
                if (lookupEntry != lookupEntry.getParent() && lookupEntry.getRight() == lookupEntry.getParent().getRight())
                {
                    lookupEntry.setPrimary(lookupEntry.getParent().getPrimary());
                    lookupEntry.setLeft(lookupEntry.getParent().getLeft());
                }
                // Remaining gaps are filled from the entry that the chosen encoding's fallback
                // points to, which the record loop set for each record code page.
                if (lookupEntry.getPrimary() == null)
                {
                    lookupEntry.setPrimary(encodingEntry.getFallback().getPrimary());
                }
                if (lookupEntry.getLeft() == null)
                {
                    lookupEntry.setLeft(encodingEntry.getFallback().getLeft());
                }
            }
        }
        // Record entries without a right encoding take the encoding of their fallback code page,
        // plus their own primary and secondary codes when present.
        for (CodePageRecord entry :
            databaseCodePages)
        {
            lookupEntry = table.entriesById.get_Item(entry.getId());
            if (lookupEntry.getRight() == null)
            {
                EncodingInfo primary = null;
                EncodingInfo secondary = null;
                int codePage = entry.getFallbackCodePage();
                encodingEntry = table.encodingsById.get_Item(codePage);
                lookupEntry.setRight(encodingEntry);
                EncodingInfo[] tempEncoding = new EncodingInfo[1];
                tempEncoding[0] = primary;
                boolean primaryFound = table.encodingsById.tryGetValue(entry.getPrimaryCode(), tempEncoding);
                primary = tempEncoding[0];
                if (primaryFound)
                {
                    lookupEntry.setPrimary(primary);
                }
                tempEncoding[0] = secondary;
                boolean secondaryFound = table.encodingsById.tryGetValue(entry.getSecondaryCode(), tempEncoding);
                secondary = tempEncoding[0];
                if (secondaryFound)
                {
                    lookupEntry.setLeft(secondary);
                }
                // Unlike the culture pass, only missing values come from the parent, so the
                // record's own primary and secondary codes take precedence.
                if (lookupEntry != lookupEntry.getParent() && lookupEntry.getRight() == lookupEntry.getParent().getRight())
                {
                    if (lookupEntry.getPrimary() == null)
                    {
                        lookupEntry.setPrimary(lookupEntry.getParent().getPrimary());
                    }
                    if (lookupEntry.getLeft() == null)
                    {
                        lookupEntry.setLeft(lookupEntry.getParent().getLeft());
                    }
                }
                if (lookupEntry.getPrimary() == null)
                {
                    lookupEntry.setPrimary(encodingEntry.getFallback().getPrimary());
                }
                if (lookupEntry.getLeft() == null)
                {
                    lookupEntry.setLeft(encodingEntry.getFallback().getLeft());
                }
            }
        }
        // Encodings not tied to a record still have no fallback entry. Each one borrows the
        // fallback of the record encoding that matches its resolved code page, or else that of
        // 1200. An encoding whose TextEncoding reports 1252 takes the 1252 record's entry; one
        // reporting 437, or one with no obtainable TextEncoding, takes the 1200 entry.
        for (com.aspose.email.internal.text.EncodingInfo knownEncoding :
            knownEncodings)
        {
            encodingEntry = table.encodingsById.get_Item(knownEncoding.getCodePage());
            if (encodingEntry.getFallback() == null)
            {
                int codePage = 1200;
                com.aspose.email.internal.text.TextEncoding fallback = null;
                com.aspose.email.internal.text.TextEncoding[] tempFallback = new com.aspose.email.internal.text.TextEncoding[1];
                tempFallback[0] = fallback;
                boolean found = encodingEntry.tryGetEncoding(tempFallback);
                fallback = tempFallback[0];
                if (found)
                {
                    codePage = EncodingUtils.getCodePage(fallback);
                    boolean ok = false;
                    for (EncodingRecord record :
                        databaseEncodings)
                    {
                        if (codePage == record.getCodePage())
                        {
                            ok = true;
                            break;
                        }
                    }
                    if (!ok)
                    {
                        codePage = 1200;
                    }
                }
                // codePage is either 1200 or a record's code page at this point, so get_Item finds
                // an encoding with a fallback already set.
                encodingEntry.setFallback(table.encodingsById.get_Item(codePage).getFallback());
            }
        }

        // Runs last among the fallback passes, so these fixed pairs replace any fallback computed
        // above.
        for (CodeNamePair codePageEntry :
            defaultFallbacks)
        {
            EncodingInfo[] tempEncoding = new EncodingInfo[1];
            tempEncoding[0] = encodingEntry;
            LookupEntry[] tempLookup = new LookupEntry[1];
            tempLookup[0] = lookupEntry;
            boolean foundBoth = table.encodingsById.tryGetValue(codePageEntry.getCode(), tempEncoding) &&
                table.entriesByName.tryGetValue(codePageEntry.getName(), tempLookup);
            encodingEntry = tempEncoding[0];
            lookupEntry = tempLookup[0];
            if (foundBoth)
            {
                encodingEntry.setFallback(lookupEntry);
            }
        }
        // Tries the current culture's id first, then the current UI culture's id.
        tempLookupEntry[0] = table.defaultEntry;
        boolean defFound = table.entriesById.tryGetValue(
            com.aspose.email.internal.globalization.Culture.getCurrentCulture().getId(),
            tempLookupEntry);
        if (!defFound)
        {
            defFound = table.entriesById.tryGetValue(
                com.aspose.email.internal.globalization.Culture.getCurrentUICulture().getId(), tempLookupEntry);
        }
        // Slot 0 may hold whatever the failed lookups left there, so the value is replaced just
        // below when nothing was found.
        table.defaultEntry = tempLookupEntry[0];
        if (!defFound)
        {
            // fall back to the entry with id 1033
            table.defaultEntry = table.entriesById.get_Item(1033);
        }
        // A named default overrides the culture-based choice; the static table passes null and
        // keeps the culture-based entry.
        if (defaultCodePage != null)
        {
            table.defaultEntry = table.entriesByName.get_Item(defaultCodePage);
        }
        // With no preferred list, the order is drawn from the full shared code-page table, ranked
        // around the default entry's encodings.
        table.codePageOrder = buildCodePageOrder(table.defaultEntry, null);
        // The order is stored on the root entry rather than on the default entry.
        lookupEntry1.setCodes(table.codePageOrder);
        // Called last, once the order exists and every entry has been given its encodings.
        table.defaultEntry.resolveCodes(table);
        return table;
    }

    /**
     * Result of buildTable: default and root entries, the computed code-page order, and lookups of
     * entries and encodings by integer id and by name.
     */
    static class EncodingTable
    {
        LookupEntry defaultEntry;

        int[] codePageOrder;

        LookupEntry rootEntry;
        Dictionary<Integer, EncodingInfo> encodingsById = new Dictionary<Integer, EncodingInfo>(intComparer);
        Dictionary<Integer, LookupEntry> entriesById = new Dictionary<Integer, LookupEntry>(intComparer);
        /**
         * Name keys compare with the comparer from StringComparerFactory rather than plain String
         * equality.
         */
        Dictionary<String, EncodingInfo> encodingsByName = new Dictionary<String, EncodingInfo>(StringComparerFactory.getComparer());
        Dictionary<String, LookupEntry> entriesByName = new Dictionary<String, LookupEntry>(StringComparerFactory.getComparer());
    }

    /**
     * Integer comparer for the id dictionaries; a null key fails with NullPointerException when
     * hashValue unboxes it.
     */
    private static class IntComparer implements IGenericEqualityComparer
    {
        
        public boolean equalsValues(Integer x, Integer y)
        {
            return ObjectHelper.areEqual(x, y);
        }

        /**
         * The id itself is the hash, so distinct ids never share a hash value.
         */
        public int hashValue(Integer value)
        {
            return value;
        }

        /**
         * The Object overloads cast and delegate, so a non-Integer argument throws
         * ClassCastException.
         */
        @Override
        public int hashCode(Object obj) {
            return hashValue((Integer)obj);
        }

        @Override
        public boolean equals(Object x, Object y) {
            return equalsValues((Integer)x, (Integer)y);
        }
    }


    /**
     * Name-and-code pair used for the alias list; equality and hashing cover both fields.
     */
    private static class NameCode extends Struct
    {
        private String name;
        private int code;

        public NameCode()
        {
        }

        public NameCode(String name, int code)
        {
            this.name = name;
            this.code = code;
        }

        public String getName()
        {
            return name;
        }

        public int getCode()
        {
            return code;
        }

        /**
         * Copies field by field; the name String reference is shared with the target.
         */
        public void copyTo(NameCode target)
        {
            target.name = name;
            target.code = code;
        }

        public NameCode copy()
        {
            NameCode target = new NameCode();
            copyTo(target);
            return target;
        }

        /**
         * Both clone and Clone return a new instance filled through copyTo.
         */
        public Object clone()
        {
            return copy();
        }

        private boolean matches(NameCode obj)
        {
            return ObjectHelper.areEqual(obj.name, name) &&
                obj.code == code;
        }

        @Override
        public int hashCode()
        {
            // Combines code, then name, with the 31-multiplier scheme; a null name contributes 0.
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            // With assertions enabled a null argument fails this assert; otherwise the reference
            // check below returns false.
            assert (obj != null);

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof NameCode))
            {
                return false;
            }

            // Equal only to another NameCode with the same name and code.
            return matches((NameCode)obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((NameCode)obj);
        }
    }

    /**
     * Code-and-name pair for the default fallback list; hashing and equality use both fields.
     */
    private static class CodeNamePair extends Struct
    {
        private int code;
        private String name;

        public CodeNamePair()
        {
        }

        public CodeNamePair(int code, String name)
        {
            this.code = code;
            this.name = name;
        }

        public int getCode()
        {
            return code;
        }

        public String getName()
        {
            return name;
        }

        public void copyTo(CodeNamePair target)
        {
            target.code = code;
            target.name = name;
        }

        public CodeNamePair copy()
        {
            CodeNamePair target = new CodeNamePair();
            copyTo(target);
            return target;
        }

        public Object clone()
        {
            return copy();
        }

        private boolean matches(CodeNamePair obj)
        {
            // Compares the code first, so the name check runs only when the codes are equal.
            return obj.code == code &&
                ObjectHelper.areEqual(obj.name, name);
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert (obj != null);

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof CodeNamePair))
            {
                return false;
            }

            return matches((CodeNamePair)obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((CodeNamePair)obj);
        }
    }

    /**
     * Entry name with the two codes whose encodings become that entry's primary and left.
     */
    private static class NameCodeRange extends Struct
    {
        private String name;
        private int firstCode;
        private int secondCode;

        public NameCodeRange()
        {
        }

        public NameCodeRange(String name, int firstCode, int secondCode)
        {
            this.name = name;
            this.firstCode = firstCode;
            this.secondCode = secondCode;
        }

        public String getName()
        {
            return name;
        }

        public int getFirstCode()
        {
            return firstCode;
        }

        public int getSecondCode()
        {
            return secondCode;
        }

        public void copyTo(NameCodeRange target)
        {
            target.name = name;
            target.firstCode = firstCode;
            target.secondCode = secondCode;
        }

        public NameCodeRange copy()
        {
            NameCodeRange target = new NameCodeRange();
            copyTo(target);
            return target;
        }

        public Object clone()
        {
            return copy();
        }

        private boolean matches(NameCodeRange obj)
        {
            return ObjectHelper.areEqual(obj.name, name) &&
                obj.firstCode == firstCode &&
                obj.secondCode == secondCode;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // Hashes the same three fields that matches compares, so equal values get equal
            // hashes.
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + firstCode;
            result = prime * result + secondCode;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert (obj != null);

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof NameCodeRange))
            {
                return false;
            }

            return matches((NameCodeRange)obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((NameCodeRange)obj);
        }
    }

    /**
     * Extra entry record: id, name, a fallback code page for the right encoding, primary and
     * secondary codes, a fallback entry name for the parent, and a label used as display name and
     * key.
     */
    private static class CodePageRecord extends Struct
    {
        private int id;
        private String name;
        private int fallbackCodePage;
        private int primaryCode;
        private int secondaryCode;
        private String fallbackName;
        private String label;

        public CodePageRecord()

        {
        }

        public CodePageRecord(int id, String name, int fallbackCodePage, int primaryCode, int secondaryCode,
                              String fallbackName, String label)
        {
            this.id = id;
            this.name = name;
            this.fallbackCodePage = fallbackCodePage;
            this.primaryCode = primaryCode;
            this.secondaryCode = secondaryCode;
            this.fallbackName = fallbackName;
            this.label = label;
        }

        public int getId()
        {
            return id;
        }

        public String getName()
        {
            return name;
        }

        public int getFallbackCodePage()
        {
            return fallbackCodePage;
        }

        public int getPrimaryCode()
        {
            return primaryCode;
        }

        public int getSecondaryCode()
        {
            return secondaryCode;
        }

        public String getFallbackName()
        {
            return fallbackName;
        }

        public String getLabel()
        {
            return label;
        }

        public void copyTo(CodePageRecord target)
        {
            target.id = id;
            target.name = name;
            target.fallbackCodePage = fallbackCodePage;
            target.primaryCode = primaryCode;
            target.secondaryCode = secondaryCode;
            target.fallbackName = fallbackName;
            target.label = label;
        }

        public CodePageRecord copy()
        {
            CodePageRecord target = new CodePageRecord();
            copyTo(target);
            return target;
        }

        public Object clone()
        {
            return copy();
        }

        /**
         * Equality requires all seven fields to match.
         */
        private boolean matches(CodePageRecord obj)
        {
            return obj.id == id &&
                ObjectHelper.areEqual(obj.name, name) &&
                obj.fallbackCodePage == fallbackCodePage &&
                obj.primaryCode == primaryCode &&
                obj.secondaryCode == secondaryCode &&
                ObjectHelper.areEqual(obj.fallbackName, fallbackName) &&
                ObjectHelper.areEqual(obj.label, label);
        }

        @Override
        public int hashCode()
        {
            // The hash visits the fields in a different order from matches but covers the same
            // seven, so equal records still hash alike.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((label == null) ? 0 : label.hashCode());
            result = prime * result + id;
            result = prime * result + primaryCode;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((fallbackName == null) ? 0 : fallbackName.hashCode());
            result = prime * result + secondaryCode;
            result = prime * result + fallbackCodePage;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert (obj != null);

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof CodePageRecord))
            {
                return false;
            }

            return matches((CodePageRecord)obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((CodePageRecord)obj);
        }
    }

    /**
     * One built-in encoding record: code page, encoding name, entry id, entry key, primary and
     * secondary codes, and the label given to the entry.
     */
    private static class EncodingRecord extends Struct
    {
        private int codePage;
        private String name;
        private int id;
        private String key;
        private int primaryCode;
        private int secondaryCode;
        private String label;

        public EncodingRecord()

        {
        }

        public EncodingRecord(int codePage, String name, int id, String key, int primaryCode, int secondaryCode,
                              String label)
        {
            this.codePage = codePage;
            this.name = name;
            this.id = id;
            this.key = key;
            this.primaryCode = primaryCode;
            this.secondaryCode = secondaryCode;
            this.label = label;
        }

        public int getCodePage()
        {
            return codePage;
        }

        public String getName()
        {
            return name;
        }

        public int getId()
        {
            return id;
        }

        public String getKey()
        {
            return key;
        }

        public int getPrimaryCode()
        {
            return primaryCode;
        }

        public int getSecondaryCode()
        {
            return secondaryCode;
        }

        public String getLabel()
        {
            return label;
        }

        public void copyTo(EncodingRecord target)
        {
            target.codePage = codePage;
            target.name = name;
            target.id = id;
            target.key = key;
            target.primaryCode = primaryCode;
            target.secondaryCode = secondaryCode;
            target.label = label;
        }

        public EncodingRecord copy()
        {
            EncodingRecord target = new EncodingRecord();
            copyTo(target);
            return target;
        }

        public Object clone()
        {
            return copy();
        }

        private boolean matches(EncodingRecord obj)
        {
            // All seven fields must match; string fields compare through ObjectHelper.areEqual.
            return obj.codePage == codePage &&
                ObjectHelper.areEqual(obj.name, name) &&
                obj.id == id &&
                ObjectHelper.areEqual(obj.key, key) &&
                obj.primaryCode == primaryCode &&
                obj.secondaryCode == secondaryCode &&
                ObjectHelper.areEqual(obj.label, label);
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + codePage;
            result = prime * result + ((key == null) ? 0 : key.hashCode());
            result = prime * result + ((label == null) ? 0 : label.hashCode());
            result = prime * result + id;
            result = prime * result + primaryCode;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + secondaryCode;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert (obj != null);

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof EncodingRecord))
            {
                return false;
            }

            return matches((EncodingRecord)obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object obj)
        {
            // Casts the target, so passing any other type throws ClassCastException.
            copyTo((EncodingRecord)obj);
        }
    }
}

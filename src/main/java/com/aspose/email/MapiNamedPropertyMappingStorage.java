/*
 * Keeps the mapping between numeric property IDs and their GUID-plus-name identities as raw byte
 * streams in this container's property collection. Tag 131330 holds concatenated 16-byte GUIDs,
 * 196866 holds 8-byte entries, 262402 holds length-prefixed strings, and further hash-bucket
 * streams get tags that registerMapping computes. registerMapping and its helpers append to these
 * streams, getNamedProperty decodes an entry back into a MapiNamedProperty, and
 * getNextAvailablePropertyId derives the next ID from the entry count. The three base streams must
 * exist before anything is registered, and both constructors add them. getContent exposes each
 * stored property as a stream named from its tag.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.ByteArrayCopier;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.NameFormatter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.UUID;

/// <summary>
/// Maps numeric IDs to named property IDs.
/// </summary>
public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {
    /**
     * The namespace that registerMapping gives guidIndex 1; it is compared against but never
     * written to the GUID stream.
     */
    private static final GuidGenerator mapiGuid = new GuidGenerator(StringDecoder.decode(new byte[] {}));
    /**
     * The namespace that registerMapping gives guidIndex 2; like mapiGuid it is never stored in
     * the GUID stream, but it is visible to the rest of the package.
     */
    static final GuidGenerator publicStringsGuid =  new GuidGenerator(StringDecoder.decode(new byte[] {}));
    
    /// <summary>
    /// Initializes a new instance of the <see cref="MapiNamedPropertyMappingStorage"/> class.
    /// </summary>
    public MapiNamedPropertyMappingStorage() {
        // Starts with empty entry, string and GUID streams, so registerMapping, appendGuid and
        // appendString find their target properties through get_Item.
        this.getProperties().add(196866L, new MapiProperty(196866L, new byte[0]));
        this.getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
        this.getProperties().add(131330L, new MapiProperty(131330L, new byte[0]));
    }

    /**
     * Rebuilds storage from parts that were already parsed: GUID i of the list lands at offset i *
     * 16, so a GUID's stored slot matches its list position.
     */
    MapiNamedPropertyMappingStorage(MapiPropertyCollection properties, IGenericList<GuidGenerator> guidCollection, byte[] entryData, byte[] stringData) {
        byte[] guidBytes = new byte[guidCollection.size() * 16];
        for (int i = 0; i < guidCollection.size(); i++) {
            GuidGenerator guid = guidCollection.get_Item(i);
            ByteArrayCopier.copy(Array.boxing(guid.toBytes()), 0, Array.boxing(guidBytes), i * 16, 16);

        }

        this.getProperties().add(131330L, new MapiProperty(131330L, guidBytes));
        this.getProperties().add(196866L, new MapiProperty(196866L, entryData));
        this.getProperties().add(262402L, stringData == null ? new MapiProperty(262402L, new byte[0]) : new MapiProperty(262402L, stringData));
        
        // Every value of properties is cast to MapiNamedProperty. The stream data of values that
        // share a stream tag is concatenated in iteration order, so several records for one bucket
        // end up in one byte array. A tag equal to one of the three base streams is appended to
        // that stream as well.
        for (MapiNamedProperty mprop : (IGenericCollection<MapiNamedProperty>) properties.getValues()) {
            if (this.getProperties().containsKey(mprop.getStreamTag())) {
                byte[] data = this.getProperties().get_Item(mprop.getStreamTag()).getData();
                this.getProperties().get_Item(mprop.getStreamTag()).setData(ByteArrays.concat(data, mprop.getStreamData()));
            } else {
                    this.getProperties().add(mprop.getStreamTag(), new MapiProperty(mprop.getStreamTag(), mprop.getStreamData()));
            }
        }
    }
    
    /// <summary>
    /// Gets the name of the storage.
    /// </summary>
    public String getName() {
        return StringDecoder.decode(new byte[] {});
    }

    /**
     * Builds a new MappingContext on each call rather than caching one.
     */
    public Object getContent() {
        return toPropertyStorage();
    }
    
    private MappingContext toPropertyStorage() {
        MappingContext storage = new MappingContext();

        // Adds one stream per stored property, covering the three base streams and every
        // hash-bucket stream alike.
        for (long propTag : this.getProperties().getKeys()) {
            storage.addStream(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {propTag}), new MemoryStream(this.getProperties().get_Item(propTag).getData()));
        }
        return storage;
    }

    /// <summary>
    /// Gets the full named MAPI property for the given named property.
    /// </summary>
    MapiNamedProperty getNamedProperty(MapiProperty namedProp) {
        // Returns null for unnamed tags and for entry positions past the end of the entry stream.
        // It also returns null for any RuntimeException thrown while decoding, which is only
        // logged.
        long id = namedProp.getTag();
        try {
            if (!namedProp.isNamed())
                return null;
            // The upper 16 bits of the tag minus 0x8000 give the entry number, and each entry is 8
            // bytes. Example: tag 0x80050003 gives (0x8005 - 0x8000) * 8 = 40, the sixth entry.
            int idx = (int)((id >> 16) - 32768L) * 8;

            byte[] entryData = getProperties().get_Item(196866L).getData();

            // Only the start offset is checked against the stream length.
            if (idx >= entryData.length) {
                return null;
            }

            MapiNamedProperty idMapEntry = new MapiNamedProperty();
            byte[] bytes = new byte[8];
            ByteArrayCopier.copy(Array.boxing(entryData), idx, Array.boxing(bytes), 0, Array.boxing(bytes).getLength());

            // readIndexEntry fills guidIndex, the kind and nameId, which the branches below depend
            // on.
            idMapEntry.readIndexEntry(bytes);
            GuidGenerator guid = new GuidGenerator();
            
            // Indexes 1 and 2 are the fixed namespaces that registerMapping assigns without
            // storing them. Index 3 and above address the GUID stream at (guidIndex - 3) * 16, so
            // index 5 reads bytes 32 to 47. Index 0 keeps the default-constructed GuidGenerator.
            if (idMapEntry.guidIndex == 1) {
                guid = new GuidGenerator(StringDecoder.decode(new byte[] {}));
            } else
                if (idMapEntry.guidIndex == 2) {
                    guid = new GuidGenerator(StringDecoder.decode(new byte[] {}));
                } else
                    if (idMapEntry.guidIndex >= 3) {
                        byte[] xguid = new byte[16];
                        Array.copy(Array.boxing(getProperties().get_Item(131330L).getData()), (idMapEntry.guidIndex - 3) * 16, Array.boxing(xguid), 0, xguid.length);
                        guid = new GuidGenerator(xguid);
                    }
            String propName;

            // Kind 1 marks a string name: nameId is the offset that appendString returned, where a
            // 4-byte length is followed by the encoded text, so copying starts at nameId + 4. Any
            // other kind formats nameId as a number instead.
            if (idMapEntry.getKind() == 1) {
                byte[] bytesStringProp = getProperties().get_Item(262402L).getData();
                long bytesLength = BitConverter.toUInt32(bytesStringProp, (int)(idMapEntry.nameId & 0xFFFFFFFFL));
                byte[] stringBytes = new byte[(int)(bytesLength & 0xFFFFFFFFL)];
                
                Array.copy(Array.boxing(bytesStringProp), (idMapEntry.nameId & 0xFFFFFFFFL) + 4L, Array.boxing(stringBytes), 0L, (int)(bytesLength & 0xFFFFFFFFL));
                
                propName = TextEncoding.getInstance().decode(stringBytes);
            } else {
                propName = NameFormatter.formatName(idMapEntry.nameId, StringDecoder.decode(new byte[] {}));
            }

            idMapEntry.initialize(guid.clone(), propName, namedProp);
            return idMapEntry;
        } catch (RuntimeException xo) {
            Debug.writeMessage(xo.getMessage());
            return null;
        }
    }
    
    /// <summary>
    /// Gets the next available property ID, given a specified type. This will only return a valid value when 
    /// called after the storage has been filled with named properties.
    /// </summary>
    
    public long getNextAvailablePropertyId(int dataType) {
        // The entry count (entry stream length / 8) is ORed into 0x8000 and shifted into the upper
        // 16 bits, and the lower bits come from converting dataType. Example: a 24-byte entry
        // stream gives 0x8003 << 16. An empty property collection counts as zero entries, and the
        // final mask keeps the result within unsigned 32 bits.
        long id = (((long) 0x8000 | (long)(this.getProperties().size() == 0 ? 0 : this.getProperties().get_Item(196866L).getData().length) / 8L) << 16) | TypeConverter.convert((long) dataType, 10);
        return id & 0xFFFFFFFFL;
    }
    
    
    /// <summary>
    /// Adds a mapping from a numeric property ID to an identifying number and namespace GUID.
    /// </summary>
    
    void registerLongIdMapping(MapiProperty namedProp, long longId, GuidGenerator namespaceGuid) {
        registerMapping(namedProp, Long.valueOf(longId), namespaceGuid.clone());
    }
    
    /**
     * Public entry point that converts a java.util.UUID to the internal GUID type before
     * registering a numeric name.
     */
    public void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid) {
        registerLongIdMapping(property, nameId, GuidGenerator.fromUuid(guid));
    }
    
    /// <summary>
    /// Adds a mapping from a numeric property ID to an identifying string and namespace GUID.
    /// </summary>
    
    void  registerStringIdMapping(MapiProperty namedProp, String stringId, GuidGenerator namespaceGuid) {
        // A null name is rejected here, before registerMapping, which tells string names from
        // numeric ones by the identifier's type.
        if (stringId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        registerMapping(namedProp, (Object) stringId, namespaceGuid.clone());
    }
    
    /**
     * String-name counterpart of the UUID overload for numeric names.
     */
    public void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid) {
        registerStringIdMapping(property, nameId, GuidGenerator.fromUuid(guid));
    }
    
    private void registerMapping(MapiProperty mapiProperty, Object identifier, GuidGenerator namespaceGuid) {
        if (mapiProperty == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!mapiProperty.isNamed()) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Any identifier that does not convert to a String is treated as numeric and later cast to
        // Long.
        boolean longMapping = TypeConverter.asType(identifier, String.class) == null;

        // The new entry is appended at the end of the entry stream, while its last two bytes hold
        // the tag identifier minus 0x8000. Because getNamedProperty finds entries by position, the
        // tag is expected to match the next free position, as getNextAvailablePropertyId computes
        // it.
        long destValue = mapiProperty.getIdentifier() - 32768L;
        byte[] id = new byte[8];
        int guidIndex = 0;
        
        // A GUID outside the two fixed namespaces is looked up or appended, and its slot is offset
        // by 3. Example: a GUID in slot 2 of the stream gets index 5.
        if (namespaceGuid.compareTo(MapiNamedPropertyMappingStorage.mapiGuid.clone()) == 0) {
            guidIndex = 1;
        }
        else if (namespaceGuid.compareTo(MapiNamedPropertyMappingStorage.publicStringsGuid.clone()) == 0) {
            guidIndex = 2;
        }
        else {
            guidIndex = findGuidIndex(namespaceGuid.clone());

            if (guidIndex == -1) {
                guidIndex = appendGuid(namespaceGuid.clone());
            }
            guidIndex += 3;
        }
        // Bytes 0 to 3 of the entry hold the numeric ID, or for a string name the offset returned
        // by appendString.
        if (longMapping) {
            Array.copy(Array.boxing(BitConverter.getBytesInt64(((Long)identifier).longValue())), 0, Array.boxing(id), 0, 4);
        }
        else {
            Array.copy(Array.boxing(BitConverter.getBytesInt64(appendString((String)identifier))), 0, Array.boxing(id), 0, 4);
        }

        int previousSize = this.getProperties().get_Item(196866L).getData() != null ? this.getProperties().get_Item(196866L).getData().length : 0;

        // Bytes 4 and 5 hold guidIndex shifted left by one, with bit 0 set for string names; bytes
        // 6 and 7 hold the low bytes of destValue. Example: a string name in namespace index 5
        // gives 0x0B.
        int guidShifted = ((guidIndex << 1) | (longMapping ? 0 : 1));

        Array.copy(Array.boxing(BitConverter.getBytesInt32(guidShifted)), 0, Array.boxing(id), 4, 2);
        Array.copy(Array.boxing(BitConverter.getBytesInt64(destValue)), 0, Array.boxing(id), 6, 2);
        // The entry stream grows by copying into a new array 8 bytes longer and replacing the
        // data, which keeps entries in registration order.
        byte[] newData = new byte[previousSize + 8];

        if (this.getProperties().get_Item(196866L).getData() != null)
        {
            Array.copy(Array.boxing(this.getProperties().get_Item(196866L).getData()), 0, Array.boxing(newData), 0, previousSize);
        }
        Array.copy(Array.boxing(id), 0, Array.boxing(newData), previousSize, 8);
        this.getProperties().get_Item(196866L).setData(newData);

        long indexPropertyId = 0;

        byte[] indexProp = new byte[8];
        // The index stream tag is 0x1000 plus a hash bucket (mod 31), typed as binary
        if (longMapping) {
            // For numeric names the bucket is (id XOR (guidIndex << 1)) % 31. Example: id 0x8520
            // with guidIndex 3 gives 34086 % 31 = 17, so the tag is 0x10110102. The index record
            // is the same 8 bytes as the entry.
            indexPropertyId = (IntParser.toInt(Long.valueOf(4096L + (((Long)identifier).longValue() ^ guidIndex << 1) % 31L)) & 0xffff) << 16 | 0x102;

            indexProp = id;
        }
        else {

            // String names hash their encoded bytes, and the bucket XORs the low 32 bits of that
            // hash with (guidIndex << 1 | 1). The record holds the hash in bytes 0 to 3 and the
            // entry's bytes 4 to 7 after it.
            long longHash = ByteArrays.hashBytes(TextEncoding.getInstance().encode((String)identifier));

            indexPropertyId = (IntParser.toInt(Long.valueOf(4096L + (longHash & 0xFFFFFFFFL ^ (guidIndex << 1 | 1)) % 31L)) & 0xffff) << 16 | 0x102;

            Array.copy(Array.boxing(BitConverter.getBytesUInt32(longHash)), 0, Array.boxing(indexProp), 0, 4);
            Array.copy(Array.boxing(id), 4, Array.boxing(indexProp), 4, 4);
        }

        // Records that fall into the same bucket are concatenated in a single property.
        if (this.getProperties().containsKey(indexPropertyId)) {
            byte[] curIdx = this.getProperties().get_Item(indexPropertyId).getData();
            this.getProperties().get_Item(indexPropertyId).setData(ByteArrays.concat(curIdx, indexProp));
        } else {
            this.getProperties().add(indexPropertyId, new MapiProperty(indexPropertyId, indexProp));
        }
    }
    
    /**
     * Returns the zero-based slot of the appended GUID, which is the old stream length divided by
     * 16; for example, 32 existing bytes give slot 2. A null data array counts as empty.
     */
    private int appendGuid(GuidGenerator guid) {
        byte[] guidBytes = guid.toBytes();

        int previousSize = this.getProperties().get_Item(131330L).getData() != null ? this.getProperties().get_Item(131330L).getData().length : 0;

        byte[] newData = new byte[previousSize + guidBytes.length];
        if (this.getProperties().get_Item(131330L).getData() != null)
        {
            Array.copy(Array.boxing(this.getProperties().get_Item(131330L).getData()), Array.boxing(newData), this.getProperties().get_Item(131330L).getData().length);
        }
        Array.copy(Array.boxing(guidBytes), 0, Array.boxing(newData), previousSize, guidBytes.length);
        this.getProperties().get_Item(131330L).setData(newData);

        return previousSize >> 4;
    }

    /**
     * Appends a 4-byte length, the encoded text and zero padding, then returns the offset of the
     * length field, which getNamedProperty later reads from. Example: with 12 existing bytes and a
     * 5-byte name, the length goes at 12, the text at 16 to 20, and 3 pad bytes follow, for a
     * total of 24; the method returns 12.
     */
    private long appendString(String name) {
        byte[] encodedString = TextEncoding.getInstance().encode(name);
        
        int padding = 4 - (encodedString.length % 4);
        byte[] padByte = new byte[padding];

        int previousSize = this.getProperties().get_Item(262402L).getData() != null ? this.getProperties().get_Item(262402L).getData().length : 0;
        byte[] newData = new byte[4 + encodedString.length + padding + previousSize];
        
        if (this.getProperties().get_Item(262402L).getData() != null) {
            Array.copy(Array.boxing(this.getProperties().get_Item(262402L).getData()), Array.boxing(newData), this.getProperties().get_Item(262402L).getData().length);
        }

        Array.copy(Array.boxing(BitConverter.getBytesInt32(encodedString.length)), 0, Array.boxing(newData), previousSize, 4);
        Array.copy(Array.boxing(encodedString), 0, Array.boxing(newData), previousSize + 4, encodedString.length);
        if (padByte.length != 0) {
            Array.copy(Array.boxing(padByte), 0, Array.boxing(newData), previousSize + encodedString.length + 4, padByte.length);
        }
        this.getProperties().get_Item(262402L).setData(newData);

        return previousSize;
    }

    /**
     * Returns the zero-based slot of a byte-equal GUID, or -1 when the stream is null, empty or
     * holds no match. The assertion requires the stream length to be a multiple of 16.
     */
    private int findGuidIndex(GuidGenerator guid) {
        MapiProperty guidProp = this.getProperties().get_Item(131330L);

        if (guidProp.getData() == null || guidProp.getData().length == 0) {
            return -1;
        }

        int guidSize = 16;

        Assertions.checkWithMessage(guidProp.getData().length % guidSize == 0, StringDecoder.decode(new byte[] {}));

        byte[] guidBytes = guid.toBytes();

        for (int i = 0; i < guidProp.getData().length; i += guidSize) {
            int j = 0;

            // Stops at the first differing byte; j reaching 16 means every byte matched.
            for (j = 0; j < guidSize; j++) {
                if (guidProp.getData()[i + j] != guidBytes[j]) break;
            }

            if (j == guidSize) {
                return i / guidSize;
            }
        }

        return -1;
    }
}

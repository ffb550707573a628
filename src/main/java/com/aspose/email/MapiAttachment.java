/*
 * Represents one attachment of a message as a set of tagged properties and turns that set back
 * into file bytes. Each constructor picks a text encoding and a tag offset (0, or 1 with Unicode),
 * then fills the properties through one of the init helpers, storing a size entry after the
 * content is in place. Callers can read single properties, export all stream-stored properties
 * through getContent, or write the payload through writeContent, which prefers raw binary data
 * over object data. Embedded messages need setParentItem first, because their named properties are
 * resolved through the parent's mapping. setProperty keeps the cached long file name in step with
 * its property.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Arrays2;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Keeps its state in the inherited property collection, keyed by tags held in longs. The only
 * other fields are the cached long file name, the item id, the resolved file name and the parent
 * link, and copy carries over only the first of these.
 */
public class MapiAttachment extends MapiPropertyContainer {
    /**
     * Leaves the property collection empty. copy uses it directly, and the other constructors call
     * it before they add properties.
     */
    MapiAttachment() {
    }

    /**
     * Same as the five-argument form, with no MIME tag.
     */
    MapiAttachment(String attachId, String filename, byte[] data, int type) {
        this(attachId, filename, data, null, type);
    }

    MapiAttachment(String attachId, String filename, byte[] data, String mimeTag, int type) {
        // Delegates with native type 1, so the attachment gets Unicode text and the +1 tag offset.
        // It also passes code page 0, so no code page is cached, and preserveDates false, so fresh
        // dates are set.
        this(filename, data, type, 1, false, 0);

        this.itemId = attachId;

        // The MIME tag is added only when it is non-empty. It is encoded as Unicode and stored
        // under the tag one above the one getMimeTag reads.
        if (!StringExtensions.isNullOrEmpty(mimeTag)) {
            setProperty(MapiProperty.createMapiPropertyFromBytes(923664414L + 1, TextEncoding.getUnicode().getBytes(mimeTag)));
        }

        // initBinaryAttachment has already stored the size tag, so this takes the current total
        // unchanged. That total now includes the MIME tag entry added just above.
        setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, getProperties().containsKey(236978179L) ? this.getPropertiesSize() : (this.getPropertiesSize() + 4)));
    }

    MapiAttachment(String filename, byte[] data, int type, int nativeType, boolean preserveDates, int codePage) {
        this();

        int pastType = 0;
        TextEncoding enc = TextEncoding.getDefault();

        // A non-zero code page is cached before the lookup. It therefore stays recorded even if
        // the lookup throws and the encoding falls back to the default.
        if (codePage != 0) {
            try {
                this.cachedCodePage = codePage;
                enc = EncodingUtils.getEncodingByCodePage(codePage);
            }
            catch (RuntimeException bae) {
                enc = TextEncoding.getDefault();
            }
        }

        // Native type 1 overrides any code-page encoding. For example, code page 1252 with native
        // type 1 still caches 1252, but text is written as Unicode under tags offset by 1.
        if (nativeType == 1) {
            enc = TextEncoding.getUnicode();
            pastType = 1;
        }

        initBinaryAttachment(filename, data, type, pastType, enc, preserveDates);

    }

    /**
     * Unlike the code-page constructor, this one never sets a cached code page. Text uses the
     * default encoding unless native type 1 selects Unicode.
     */
    MapiAttachment(String filename, String contentId, byte[] data, int type, int nativeType, boolean preserveDates) {
        this();

        int pastType = 0;
        TextEncoding enc = TextEncoding.getDefault();

        if (nativeType == 1) {
            enc = TextEncoding.getUnicode();
            pastType = 1;
        }

        initBinaryAttachmentWithContentId(filename, contentId, data, type, pastType, enc, preserveDates);
    }

    /**
     * Takes its code page from the embedded message. It stores the given name as the long file
     * name before any property is set.
     */
    MapiAttachment(String filename, MapiMessage msg, int type, int nativeType, boolean preserveDates) {
        this();
        this.longFileName = filename;

        int pastType = 0;
        TextEncoding enc = TextEncoding.getDefault();

        if (msg.cachedCodePage != 0) {
            try {
                this.cachedCodePage = msg.cachedCodePage;
                enc = EncodingUtils.getEncodingByCodePage(msg.cachedCodePage);
            }
            catch (RuntimeException bae) {
                enc = TextEncoding.getDefault();
            }
        }

        if (nativeType == 1) {
            enc = TextEncoding.getUnicode();
            pastType = 1;
        }

        initMessageAttachment(filename, msg, type, pastType, enc, preserveDates);
    }

    /**
     * Kept in step with the long-file-name property by setProperty and setFileNames.
     * removeProperty does not clear it.
     */
    private String longFileName;

    public String getExtension() {
        return tryGetPropertyString(922943518L);
    }

    /**
     * Builds a new stream view over this attachment's property collection on each call.
     */
    public MapiPropertyStream getPropertyStream() {
        return new MapiAttachmentPropertyStream(getProperties());
    }

    public MapiPropertyCollection getSubStorages() {
        return getFlaggedProperties();
    }

    public String getFileName() {
        return tryGetPropertyString(923009054L);
    }

    public String getLongFileName() {
        return this.longFileName;
    }

    public String getDisplayName() {
        return tryGetPropertyString(805371934L);
    }

    String getAttachContentId() {
        return tryGetPropertyString(923926558L); // PR_ATTACH_CONTENT_ID
    }

    /**
     * Depends on the inherited code page. Unlike the constructors, this applies no fallback if the
     * lookup throws.
     */
    TextEncoding getPreferredEncoding() {
        return EncodingUtils.getEncodingByCodePage(getCodePage());
    }

    public String getMimeTag() {
        return tryGetPropertyString(923664414L);
    }

    /**
     * Set only by the constructor that takes an attach id. It stays null otherwise, and copy does
     * not carry it over.
     */
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    /**
     * Reads the same tag that the binary init helpers fill with the data array and that
     * writeContent checks first.
     */
    public byte[] getBinaryData() {
        return getPropertyBytes(922812674L);
    }

    /**
     * Null is rejected with ArgumentNullException. Unlike the init helpers, this setter does not
     * refresh the size property.
     */
    public void setBinaryData(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        setProperty(new MapiProperty(922812674L, value));
    }

    /**
     * Builds a name-to-content map of every property stored as a stream, keyed by a string
     * formatted from its tag. It then adds the whole property stream under that stream's own name.
     * Properties not stored as a stream get no entry of their own here.
     */
    public Object getContent() {

        MappingContext rv = new MappingContext();

        for (MapiProperty p : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            if (!p.isStoredAsStream()) {

                continue;
            }

            String key = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(p.getTag())});

            // The low 16 bits of the tag give the value type. 4354 is the multi-valued binary case
            // noted below, and every other type becomes a single stream of its raw data.
            switch ((int) (p.getTag() & 0xffff)) {
                case 4354: {
                    // Multi-valued binary: one stream per value plus a stream of 8-byte length entries.
                    MemoryStream sl = new MemoryStream();
                    try {
                        int i = 0;
                        for (Object b : p.getMVEntries()) {
                            // Entries that are not byte arrays are skipped without using up an
                            // index, so substream numbers stay contiguous.
                            byte[] bdata = TypeConverter.tryCast(b, byte[].class);

                            if (bdata != null) {
                                // Each length entry is 8 bytes: the int32 length in the first 4
                                // and zeros after. For example, values of 3 and 10 bytes give a
                                // 16-byte length stream and substreams indexed 0 and 1.
                                byte[] sizeStr = new byte[8];
                                Arrays2.copy(Array.boxing(BitConverter.getBytesInt32(bdata.length)), 0, Array.boxing(sizeStr), 0, 4);
                                sl.write(sizeStr, 0, sizeStr.length);

                                String subkey = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{key, Integer.valueOf(i)});

                                rv.addStream(subkey, new MemoryStream(bdata));
                                i++;
                            }

                        }

                        // The length table goes under the property's own key, after all its
                        // substreams.
                        rv.addStream(key, new MemoryStream(sl.toArray()));
                    }
                    finally {
                        if (sl != null) {
                            sl.dispose();
                        }
                    }
                }
                break;
                default: {
                    rv.addStream(key, new MemoryStream(p.getData()));
                }
            }
        }

        // Added last, after all per-property streams.
        MapiPropertyStream ps = new MapiAttachmentPropertyStream(getProperties());
        rv.addItem(ps.getName(), ps.getContent());

        return rv;
    }

    /**
     * Cache for resolveFileName. Once it is non-empty it is never recomputed, even if the
     * properties change later.
     */
    private String resolvedFileName;

    /**
     * Picks the first non-empty of three choices: the content-id property, the long file name with
     * two fixed strings appended, or a fixed prefix plus a new GUID. The result is cached, so a
     * GUID-based name stays the same for this instance across calls.
     */
    String resolveFileName() {
        if (StringExtensions.isNullOrEmpty(resolvedFileName)) {
            resolvedFileName = tryGetPropertyString(923926558L);

            if (StringExtensions.isNullOrEmpty(resolvedFileName)) {
                if (!StringExtensions.isNullOrEmpty(this.getLongFileName())) {
                    resolvedFileName = StringExtensions.concat(this.getLongFileName(), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                }
            }

            if (StringExtensions.isNullOrEmpty(resolvedFileName)) {
                resolvedFileName = StringExtensions.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        GuidGenerator.newGuid().toString(StringDecoder.decode(new byte[]{}))});
            }
        }

        return resolvedFileName;
    }

    /**
     * Returns null when the object tag is missing or its entry is not an object property.
     */
    public MapiObjectProperty getObjectData() {

        MapiObjectProperty objectProperty = TypeConverter.tryCast(properties.get_Item(922812429L), MapiObjectProperty.class);

        if (objectProperty == null) {
            return null;
        }

        return objectProperty;
    }

    /**
     * Named properties can be resolved only through the parent's mapping. An attachment without a
     * parent, such as one produced by copy, yields an empty collection.
     */
    public MapiPropertyCollection getNamedProperties() {
        if (this.parentItem != null) {
            return properties.mapNamedProperties(this.parentItem.getNamedPropertyMapping());
        }
        else {
            return new MapiPropertyCollection();
        }
    }

    /**
     * A missing flag counts as not hidden.
     */
    boolean isHidden() {
        MapiProperty hidden = properties.get_Item(2147352587L);

        if (hidden == null) {
            return false;
        }

        return hidden.getBoolean();
    }

    /**
     * The stream is disposed in finally, so the file handle is released even if writeContent
     * throws.
     */
    public void save(String filename) {
        if (filename == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FileStream fs = FileUtil.create(filename);
        try {
            writeContent(fs);
        }
        finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Chooses the payload in a fixed order: binary data, then sub-property 3 or 5 of the object
     * data, then an embedded message written out whole, then the raw object bytes. An attachment
     * with neither binary nor object data throws InvalidOperationException.
     */
    void writeContent(Stream target) {
        if (target == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (getBinaryData() != null) {
            // Skip the 128-byte MacBinary header when present.
            if (AttachmentCodec.isMacBinaryHeader(getBinaryData())) {
                // For example, a 1000-byte payload with such a header writes 872 bytes starting at
                // offset 128.
                target.write(getBinaryData(), 128, getBinaryData().length - 128);
            } else {
                target.write(getBinaryData(), 0, getBinaryData().length);
            }
        } else if (getObjectData() != null && getObjectData().getData() != null) {
            // Sub-property 3 is checked before 5, so when both carry the expected name only 3 is
            // written.
            if (getObjectData().getProperties().containsKey(3L) && StringDecoder.decode(new byte[]{}).equals(getObjectData().getProperties().get_Item(3L).getName())) {
                target.write(getObjectData().getProperties().get_Item(3L).getData(), 0, getObjectData().getProperties().get_Item(3L).getData().length);
            } else if (getObjectData().getProperties().containsKey(5L) && StringDecoder.decode(new byte[]{}).equals(getObjectData().getProperties().get_Item(5L).getName())) {
                target.write(getObjectData().getProperties().get_Item(5L).getData(), 0, getObjectData().getProperties().get_Item(5L).getData().length);
            } else if (getObjectData().isOutlookMessage()) {
                // Requires setParentItem to have been called, because writeOutlookMessage reads
                // the parent's named-property mapping.
                writeOutlookMessage(parentItem, target);
            } else {
                target.write(getObjectData().getData(), 0, getObjectData().getData().length);
            }
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Adapts the Java OutputStream to the library's Stream through the callback helper, then runs
     * the same writeContent logic.
     */
    public void save(OutputStream target) {
        StreamCallbackHelper.execute(new StreamCallback(target)
        {

            @Override
            public void invoke(Stream stream) {
                MapiAttachment.this.writeContent(stream);
            }
        });
    }

    @Override
    public void setProperty(MapiProperty prop) {
        super.setProperty(prop);

        // Either tag of the long-file-name pair refreshes the cached field, which is always read
        // back through the lower tag.
        if (prop.getTag() == 923205662L || prop.getTag() == 923205663L) {
            this.longFileName = tryGetPropertyString(923205662L);
        }
    }

    /**
     * Removes the entry straight from the collection, bypassing setProperty, so cached fields such
     * as the long file name keep their values.
     */
    public void removeProperty(long key) {
        getProperties().remove(key);
    }

    @Override
    public MapiNode createMapiNode(String name) {
        return NodeFactory.getInstance2().createMapiNode(name);
    }

    /**
     * Nested attachments and recipients cannot be set on an attachment through this path. Both
     * overloads always throw.
     */
    @Override
    public void setProperty(MapiAttachment prop, long key, long i) {
        throw new NotSupportedException();
    }

    @Override
    public void setProperty(MapiRecipient prop, long key, long i) {
        throw new NotSupportedException();
    }

    /**
     * Link to the owning message item, needed for named-property lookups and for writing embedded
     * messages. copy does not carry it over.
     */
    private MapiMessageItemBase parentItem;

    void setParentItem(MapiMessageItemBase value) {
        parentItem = value;
    }

    /**
     * Re-reads the embedded message from the object property and gives it the parent's
     * named-property mapping before serializing. This way its named properties resolve against the
     * parent.
     */
    private void writeOutlookMessage(MapiMessageItemBase parent, Stream target) {
        MapiMessage msg = MapiMessage.readEmbeddedMessage(getObjectData());
        msg.setNamedPropertyMapping(parent.getNamedPropertyMapping());
        msg.writeMsgToStream(target);
    }

    /**
     * The size entry is written last, so the total already counts the data and file-name
     * properties set before it.
     */
    private void initBinaryAttachment(String name, byte[] data, int type, int pastType, TextEncoding enc, boolean preserveDates) {

        initCommonProperties(name, type, pastType, enc, preserveDates);
        setFileNames(name, type, pastType, enc);

        // 268304387 is set to 7 in all three init paths. 923074563 is 1 for binary content and 5
        // for an embedded message.
        setProperty(MapiProperty.createMapiPropertyFromLong(268304387L, 7L));
        setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 1L));
        setProperty(MapiProperty.createMapiPropertyFromBytes(922812674L, data));
        // A new attachment has no size tag at this point, so 4 is added to the current total. If
        // the tag already exists, the total is used unchanged.
        setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, getProperties().containsKey(236978179L) ? this.getPropertiesSize() : (this.getPropertiesSize() + 4)));

    }

    /**
     * Follows the same steps as initBinaryAttachment, but uses the file-attachment helper instead
     * of setFileNames. As a result the content id is set, while no short name or extension
     * property is written.
     */
    private void initBinaryAttachmentWithContentId(String filename, String contentId, byte[] data, int type, int pastType, TextEncoding enc, boolean preserveDates) {
        initFileAttachment(filename, contentId, type, pastType, enc, preserveDates);

        setProperty(MapiProperty.createMapiPropertyFromLong(268304387L, 7L));
        setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 1L));
        setProperty(MapiProperty.createMapiPropertyFromBytes(922812674L, data));
        setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, getProperties().containsKey(236978179L) ? this.getPropertiesSize() : (this.getPropertiesSize() + 4)));
    }

    int getPropertiesSize() {
        return getProperties().getTotalSize();
    }

    /**
     * Unlike the binary paths, the size entry here is the length of the serialized message, not
     * the property total.
     */
    private void initMessageAttachment(String name, MapiMessage msg, int type, int pastType, TextEncoding enc, boolean preserveDates) {
        initCommonProperties(name, type, pastType, enc, preserveDates);

        setProperty(MapiProperty.createMapiPropertyFromLong(268304387L, 7L));
        setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 5L));

        if (name != null) {
            String displayName = name;
            // When the name ends with the fixed suffix, its last 4 characters are dropped for the
            // display and file-name properties. For example, a 10-character name keeps its first 6
            // characters.
            if (StringExtensions.endsWith(name, StringDecoder.decode(new byte[]{}))) {
                displayName = StringExtensions.substring(name, 0, name.length() - 4);
            }

            setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L + pastType, enc.getBytes(displayName)));
            setProperty(MapiProperty.createMapiPropertyFromBytes(923009054L + pastType, enc.getBytes(displayName)));
        }

        // The message is serialized once. The same bytes supply both the size entry and the object
        // property's data.
        MemoryStream ms = new MemoryStream();

        msg.writeMsgToStream(ms);
        setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, ms.getLength()));

        // The bag is stored under the tag getObjectData reads, which is what writeContent's object
        // branch relies on.
        MapiObjectProperty bag = new MapiObjectProperty(922812429L);
        bag.updateData(ms.toArray());
        for (MapiProperty t : (IGenericCollection<MapiProperty>) msg.getProperties().getValues()) {
            // A named property is copied only when the message's own named-property set contains
            // its tag. All other properties are copied as they are.
            if (t.isNamed() && !msg.getNamedProperties().containsKey(t.getTag())) {
                continue;
            }

            bag.getProperties().add(t.getTag(), t);
        }

        bag.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
        setProperty(bag);
    }

    /**
     * Mirrors initCommonProperties but always sets the display name. It also adds an empty binary
     * property, the content id and, for a non-empty name, the long file name.
     */
    private void initFileAttachment(String filename, String contentId, int type, int pastType, TextEncoding enc, boolean preserveDates) {
        long tmpLong = 924057603L;
        tmpLong = 2147090435L;
        tmpLong = 2147156032L;
        tmpLong = 2147221568L;
        tmpLong = 2147287043L;
        tmpLong = 924057603L;
        setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, type));
        setProperty(MapiProperty.createMapiPropertyFromLong(267649027L, 2L));
        setProperty(MapiProperty.createMapiPropertyFromLong(267845635L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, 4294967295L));
        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromBytes(267976962L, MapiPropertyWriter.toBytes(type)));
        setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L + pastType, enc.getBytes(filename)));
        setProperty(MapiProperty.createMapiPropertyFromBytes(922878210L, new byte[0]));

        // With preserveDates the four date tags are left unset. Otherwise each gets its own getNow
        // call, so the values may differ slightly.
        if (!preserveDates) {
            setProperty(MapiProperty.createDateTimeProperty(805765184L, DateTime.getNow().Clone()));
            setProperty(MapiProperty.createDateTimeProperty(805830720L, DateTime.getNow().Clone()));
            setProperty(MapiProperty.createDateTimeProperty(2147156032L, DateTime.getNow().Clone()));
            setProperty(MapiProperty.createDateTimeProperty(2147221568L, DateTime.getNow().Clone()));
        }

        // The value depends only on whether the Unicode offset is in use.
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, pastType == 1 ? 265849L : 134777L));
        // contentId is encoded with the chosen encoding and stored under the content-id tag plus
        // the offset.
        setProperty(MapiProperty.createMapiPropertyFromBytes(923926558L + pastType, enc.getBytes(contentId)));
        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));
        if (!StringExtensions.isNullOrEmpty(filename)) {
            setProperty(MapiProperty.createMapiPropertyFromBytes(923205662L + pastType, enc.getBytes(filename)));
        }
    }

    /**
     * Shared by binary and message attachments. A null name skips only the display name; every
     * other property is set regardless of input.
     */
    private void initCommonProperties(String filename, int type, int pastType, TextEncoding enc, boolean preserveDates) {
        long tmpLong = 924057603L;
        tmpLong = 2147090435L;
        tmpLong = 2147156032L;
        tmpLong = 2147221568L;
        tmpLong = 2147287043L;
        setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, type));
        setProperty(MapiProperty.createMapiPropertyFromLong(267649027L, 2L));
        setProperty(MapiProperty.createMapiPropertyFromLong(267845635L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, 4294967295L));
        setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
        setProperty(MapiProperty.createMapiPropertyFromBytes(267976962L, MapiPropertyWriter.toBytes(type)));
        if (filename != null) {
            setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L + pastType, enc.getBytes(filename)));
        }

        if (!preserveDates) {
            setProperty(MapiProperty.createDateTimeProperty(805765184L, DateTime.getNow().Clone()));
            setProperty(MapiProperty.createDateTimeProperty(805830720L, DateTime.getNow().Clone()));
            setProperty(MapiProperty.createDateTimeProperty(2147156032L, DateTime.getNow().Clone()));
            setProperty(MapiProperty.createDateTimeProperty(2147221568L, DateTime.getNow().Clone()));
        }

        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, pastType == 1 ? 265849L : 134777L));
    }

    /**
     * Writes the short file name, the long file name and, when present, the extension. It also
     * sets the cached long file name directly.
     */
    private void setFileNames(String filename, int type, int pastType, TextEncoding enc) {
        String displayName = StringExtensions.EMPTY;

        // A missing name is replaced by a formatted default built from type + 1, so the split
        // below always gets a non-null input.
        if (filename == null) {
            filename = StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(type + 1)});
        }

        String[] fnFrags = StringExtensions.split(filename, new char[]{});
        // The last split fragment is treated as the extension. With no separator it is the whole
        // name.
        String extesionPart = fnFrags[fnFrags.length - 1];

        // Short (8.3-style) name: at most 12 characters, keeping the extension part when it fits.
        if (filename.length() > 12) {
            // For example, a 20-character name whose last fragment has 4 characters keeps its
            // first 7 characters, then the fixed joining string, then those 4. An empty last
            // fragment, or one of 12 or more characters, falls back to the first 12 characters.
            if (extesionPart.length() > 0 && extesionPart.length() < 12) {
                displayName = StringExtensions.concat(new String[]{StringExtensions.substring(filename, 0, 12 - extesionPart.length() - 1), StringDecoder.decode(new byte[]{}), extesionPart});
            } else {
                displayName = StringExtensions.substring(filename, 0, 12);
            }
        } else {
            displayName = filename;
        }

        this.longFileName = filename;

        setProperty(MapiProperty.createMapiPropertyFromBytes(923009054L + pastType, enc.getBytes(displayName)));
        setProperty(MapiProperty.createMapiPropertyFromBytes(923205662L + pastType, enc.getBytes(this.longFileName)));

        // An extension is stored only when the name had a separator and the last fragment is
        // non-empty. The stored value is that fragment prefixed by a fixed string.
        if (fnFrags.length > 1 && extesionPart.length() > 0) {
            setProperty(MapiProperty.createMapiPropertyFromBytes(922943518L + pastType, enc.getBytes(StringExtensions.concat(new String[]{StringDecoder.decode(new byte[]{}), extesionPart}))));
        }
    }

    /**
     * Builds a new attachment with a per-property copy of the collection and the same long file
     * name. Item id, parent link, resolved name and cached code page are not carried over.
     * setParentItem must be called again before named-property lookups or writing an embedded
     * message.
     */
    MapiAttachment copy() {
        MapiAttachment attach = new MapiAttachment();
        attach.longFileName = this.longFileName;

        for (MapiProperty t : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            attach.getProperties().add(t.getTag(), t.copy());
        }
        return attach;
    }
}

/*
 * Converts between a TNEF byte stream and the library's MapiMessage, MapiAttachment and Attachment
 * objects. The stream is held as a header, a flat list of message records and one record group per
 * attachment. Parsing runs through readRecords and addRecord, which split type-2 records into
 * groups at each record 430082; building from a MapiMessage runs the other way through
 * initFromMessage, createAttachmentRecord and the serialize and write helpers, which emit
 * count-prefixed, four-byte aligned property lists. parseObjects decodes the property lists inside
 * records for createMapiMessage, buildAttachment and extractAttachments, while updateAttachments
 * and updateAlternateViews rewrite records in place. write2 writes everything back in the order
 * readRecords reads it.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.Arrays2;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.runtime.Int32Parser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Holds one parsed or generated record stream. The Attachment and Stream constructors parse bytes,
 * the MapiMessage constructor generates records, the update methods edit records in place, and
 * write2 serializes them. readRecords creates the lists before it checks the header, so a stream
 * with a bad header still leaves empty, non-null lists.
 */
final class ContentTypes {

    public static final String EMPTY = StringDecoder.decodeString(new byte[]{});

    // Signature and the two leading records of a TNEF stream.
    private static class TnefHeader {

        /**
         * First record after the signature; write3 writes it back as read.
         */
        private DataBlock first;
        /**
         * Second record; extractAttachments, updateAttachments and createMapiMessage read its
         * first four bytes as a 32-bit code page for names, subject and RTF text.
         */
        private DataBlock second;

        DataBlock getSecond() {
            return this.second;
        }

        /**
         * Returns false after reading only the leading 32-bit value when it is not the signature.
         * With scan set it first rewinds the base stream, which is needed when the caller has just
         * written the bytes and the position sits at the end.
         */
        public boolean read2(com.aspose.email.internal.binary.BinaryDataReader rdr, boolean scan) {

            if (scan) {
                rdr.getBaseStream().seek(0, 0);
            }
            if (rdr.readInt32() != 574529400) {
                return false;
            }
            // The 16-bit field after the signature is read and discarded; write3 always writes 0
            // in its place.
            rdr.readUInt16();
            first = new DataBlock(rdr);
            second = new DataBlock(rdr);
            return true;
        }

        /**
         * Always writes from offset 0, so the header overwrites the start of the stream whatever
         * its position. The two records are written only when both are present; a header from a
         * MapiMessage has neither, so only the signature and the zero field go out.
         */
        public void write3(com.aspose.email.internal.binary.BinaryDataWriter wtr) {
            wtr.seek(0, 0);
            wtr.writeInt32(574529400);
            wtr.writeUInt16(0);
            if (first != null && second != null) {
                first.write(wtr);
                second.write(wtr);
            }
        }

    }

    /**
     * Set only by the Attachment constructor, from the attachment's name, and only after a
     * successful parse.
     */
    public String fileName;
    /**
     * Filled by readRecords; left with no records when the instance is built from a MapiMessage.
     */
    private final TnefHeader header = new TnefHeader();
    /**
     * Type-1 records in stream order. Every message-level query scans this list, mostly for
     * records with id 430083, which hold count-prefixed property lists.
     */
    private List<DataBlock> properties;
    /**
     * Records of the attachment group being read; reset each time a record with id 430082 starts a
     * new group.
     */
    private List<DataBlock> currentProperties;
    /**
     * One IndexedList per attachment, holding that attachment's records in stream order and
     * starting with id 430082. Its selected index links it to the Attachment.index set by
     * extractAttachments or updateAttachments.
     */
    private List<IndexedList> attachments;
    public boolean modified = false;

    /**
     * Used by readFrom, which fills the instance from a stream already positioned past a prefix.
     */
    private ContentTypes() {

    }

    /**
     * Copies the attachment content into memory and parses it with rewinding, since writeContent
     * leaves the position at the end. Any runtime failure is only logged, so a bad payload yields
     * an instance whose lists may be empty or null instead of an exception.
     */
    public ContentTypes(Attachment attachment) {
        try {
            MemoryStream stream = new MemoryStream();
            try {
                attachment.writeContent(stream);
                readRecords(stream, true);
                this.fileName = attachment.getName();
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        } catch (RuntimeException ex) {
            Debug.writeMessage(ex.getMessage());
        }
    }

    /**
     * readRecords closes sourceStream on both success and failure; failures are logged and
     * swallowed, as in the Attachment constructor.
     */
    public ContentTypes(Stream sourceStream) {
        try {
            readRecords(sourceStream, true);
        } catch (RuntimeException ex) {
            Debug.writeMessage(ex.getMessage());
        }
    }

    /**
     * Generates records from the message instead of parsing. The header stays without records and
     * currentProperties stays null, so write2 emits the signature, the zero field, the generated
     * records and the attachment groups.
     */
    public ContentTypes(MapiMessage mapiMessage) {
        if (mapiMessage == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        initFromMessage(mapiMessage);
        loadAttachments(mapiMessage);
    }

    public static boolean isDefaultMediaType(MimePart part) {
        ContentType contentType = part.getContentType();
        return StringFormatter.equalsWithComparison(contentType.getMediaType(), EMPTY, (short) 5);
    }

    /**
     * Builds one Attachment per attachment group and adds them to collection in group order. Names
     * are decoded with the code page stored in the header's second record, or with the default
     * encoding when that record has fewer than four bytes. asMessage chooses how an embedded
     * message of type 5 is returned: as MSG bytes in the attachment, or converted into a new EML
     * attachment.
     */
    public void extractAttachments(AttachmentCollection collection, boolean asMessage) {
        TextEncoding encoding = TextEncoding.getDefault();
        // Four bytes are needed because the code page is read as a 32-bit integer from offset 0.
        if (header.getSecond() != null && header.getSecond().getData() != null
                && header.getSecond().getData().length > 3) {
            encoding = EncodingUtils.getEncodingByCodePage(BitConverter.toInt32(header.getSecond().getData(), 0));
        }
        for (int i = 0; i < attachments.size(); i++) {
            IndexedList attachmentRecords = attachments.get_Item(i);
            // Starts from an empty in-memory stream; the records below write into it, and a later
            // record may replace the name or the stream.
            Attachment attachment = new Attachment(new MemoryStream(), StringDecoder.decodeString(new byte[0]));
            Iterator<DataBlock> enumerator = attachmentRecords.iterator();
            try {
                while (enumerator.hasNext()) {
                    DataBlock block = enumerator.next();
                    switch (block.getId()) {
                    // Raw attachment bytes are appended to the stream, which is then rewound so
                    // readers start at offset 0.
                    case 425999:
                        attachment.getStream().write(block.getData(), 0, block.getData().length);
                        attachment.getStream().setPosition(0);
                        break;
                    // Name bytes end with the zero terminator written by stringToBytes and
                    // updateAttachments, so the last byte is dropped; a 6-byte record decodes its
                    // first 5 bytes.
                    case 98320:
                        attachment.setName(encoding.getStringRange(block.getData(), 0, block.getData().length - 1));
                        break;
                    // The whole property list is scanned into locals first and the embedded-object
                    // decision is made afterwards, because the object type and the object data may
                    // come in either order.
                    case 430085:
                        final int EMBEDDED_MSG = 5;
                        final int EMBED_TNEF = 6;

                        Iterable<PropertyValue> props = parseObjects(block.getData());
                        byte[] oleData = null;
                        int embeddedType = 0;
                        String ext = StringFormatter.Empty;
                        String mediaType = StringFormatter.Empty;

                        // Properties with no values are skipped, so each case can read item 0
                        // without a size check.
                        for (PropertyValue entry : props) {
                            if (entry.getValues().size() > 0) {
                                switch ((int) entry.getTag()) {
                                case 805371934:
                                case 805371935:
                                    mediaType = (String) entry.getValues().get_Item(0);
                                    break;
                                case 922812429:
                                    oleData = (byte[]) entry.getValues().get_Item(0);
                                    break;
                                case 922812674:
                                    // Attachment data from the property list is appended after any
                                    // bytes a 425999 record already wrote.
                                    byte[] attachData = (byte[]) entry.getValues().get_Item(0);
                                    attachment.getStream().write(attachData, 0, Array.boxing(attachData).getLength());
                                    attachment.getStream().setPosition(0);
                                    break;
                                case 923009054:
                                case 923009055:
                                    ext = (String) entry.getValues().get_Item(0);
                                    break;
                                case 923074563:
                                    embeddedType = (Integer) entry.getValues().get_Item(0);
                                    break;
                                // The name is re-encoded with the default encoding and the bytes
                                // decoded again with the header's code page.
                                case 923205662:
                                    attachment.setName(encoding.getString(EncodingUtils.getDefaultEncoding().getBytes(
                                            (String) entry.getValues().get_Item(0))));
                                    break;
                                case 923205663:
                                    attachment.setName((String) entry.getValues().get_Item(0));
                                    break;
                                case 923926559:
                                    attachment.setContentId((String) entry.getValues().get_Item(0));
                                    break;
                                default:
                                    break;
                                }
                            }
                        }
                        // if this is an embedded message, parse it specifically
                        if (oleData != null && oleData.length >= 16) {
                            // Both cases skip the first 16 bytes of oleData; buildAttachment
                            // compares those bytes as a class id.
                            switch (embeddedType) {
                            case EMBEDDED_MSG:
                                // Recursively parses the embedded stream; readRecords closes this
                                // memory stream, and buildMessage runs without encoding info, so
                                // the nested subject and RTF text from code-page records are not
                                // applied.
                                ContentTypes contentTypes = new ContentTypes(new MemoryStream(oleData, 16,
                                        oleData.length - 16));
                                MapiMessage mapiMessage = buildMessage(contentTypes, false);
                                MemoryStream mapiStream = new MemoryStream();
                                try {
                                    mapiMessage.writeMsgToStream(mapiStream);
                                    MemoryStream emlStream = new MemoryStream();
                                    // MSG bytes go into the current stream; the suffix is appended
                                    // only when the name does not already end with it, so names do
                                    // not collect repeated suffixes.
                                    if (asMessage == true) {
                                        attachment.getStream().write(mapiStream.toArray(), 0,
                                                com.aspose.email.internal.conversion.TypeConverter.toInt32(mapiStream.getLength(), 11));
                                        if (!StringFormatter.endsWithOrdinal(attachment.getName(),
                                                StringDecoder.decodeString(new byte[]{}))) {
                                            attachment.setName(attachment.getName()
                                                    + StringDecoder.decodeString(new byte[]{}));
                                        }
                                    } else {
                                        // Otherwise the MSG is loaded as a MailMessage and written
                                        // out again. The new Attachment replaces the one being
                                        // built, keeps only its name, and is the one added to the
                                        // collection below.
                                        MailMessage mailMessage = MailMessage.loadFromStream(mapiStream);
                                        mailMessage.writeTo(emlStream);

                                        attachment = new Attachment(emlStream, attachment.getName(),
                                                StringDecoder.decodeString(new byte[]{}));
                                    }
                                } finally {
                                    if (mapiStream != null)
                                        mapiStream.dispose();
                                }
                                break;
                            case EMBED_TNEF:
                                // Embedded storage: the root entry's keys are checked in
                                // enumeration order, and empty keys and entries that are not
                                // non-empty memory streams are skipped.
                                PropertyStorage tnfIoc = new PropertyStorage(new MemoryStream(oleData, 16, oleData.length - 16));
                                Iterator<String> tnfIocKeys = tnfIoc.getRootEntry().getKeys().iterator();
                                try {
                                    while (tnfIocKeys.hasNext()) {
                                        String key = tnfIocKeys.next();
                                        if (StringFormatter.isNullOrEmpty(key))
                                            continue;

                                        MemoryStream ms = com.aspose.email.internal.conversion.TypeConverter.castAs(
                                                tnfIoc.getRootEntry().get_Item(key), MemoryStream.class);
                                        if (ms == null || ms.getLength() == 0)
                                            continue;

                                        // Keys are lower-cased and looked up among headerNames
                                        // entries 0 to 4. A recognised key ends the loop through
                                        // the break after the switch, so only the first recognised
                                        // stream is used; unrecognised keys go on to the next key.
                                        switch (headerNames.indexOf(StringFormatter.toLowerInvariant(key))) {
                                        case 1:
                                            attachment.getContentType().setMediaType(StringDecoder.decodeString(new byte[]{}));
                                            break;
                                        case 2:
                                            attachment.getContentType().setMediaType(StringDecoder.decodeString(new byte[]{}));
                                            break;
                                        case 3:
                                            MapiPropertyWriter2.parseAttachmentStream(ms, attachment);
                                            break;
                                        case 4:
                                            // If the root holds a non-empty stream under the key
                                            // tested here, this key is passed over and the loop
                                            // moves on.
                                            if (tnfIoc.getRootEntry().contains("")) {
                                                MemoryStream contents = com.aspose.email.internal.conversion.TypeConverter
                                                        .castAs(tnfIoc.getRootEntry().get_Item(""), MemoryStream.class);
                                                if (contents != null && contents.getLength() != 0)
                                                    continue;
                                            }
                                            // The media type stands in as the name only when no
                                            // name has been set yet.
                                            if (!StringFormatter.isNullOrEmpty(mediaType)
                                                    && StringFormatter.isNullOrEmpty(attachment.getName())) {
                                                attachment.setName(mediaType);
                                            }
                                            MapiPropertyWriter2.parseTnefAttachment(ms, attachment);
                                            break;
                                        // When the properties gave no extension, the current name
                                        // is used. buildContentType may append a default extension
                                        // through the one-element array, and the result becomes
                                        // the file name.
                                        case 0:
                                            if (StringFormatter.isNullOrEmpty(ext)) {
                                                ext = attachment.getName();
                                            }
                                            String[] attachName = new String[] {
                                                ext
                                            };
                                            ContentType attachmentContentType = buildContentType(mediaType, attachName);
                                            String fileName = attachName[0];
                                            attachment.setStream(ms);
                                            attachment.setContentType(attachmentContentType);
                                            attachment.setName(fileName);
                                            break;
                                        default:
                                            continue;
                                        }
                                        break;
                                    }
                                    // When no stream was taken or nothing was written, the whole
                                    // storage is serialized as the attachment content and rewound,
                                    // so this path never leaves the stream empty.
                                    if (attachment.getStream().getLength() < 1) {
                                        (new PropertyStorage(tnfIoc.getRootEntry())).writeToStream(attachment.getStream());
                                        attachment.getStream().seek(0, 0);
                                    }
                                } finally {
                                }
                                break;
                            default:
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                    }
                }
            } finally {
            }

            // Links this record group and the Attachment by the position i; updateAttachments
            // later matches them through these two indexes.
            attachmentRecords.setSelectedIndex(i);
            attachment.index = i;
            attachment.setNameFromDisposition(true);
            collection.addItem(attachment);
        }
    }

    /**
     * Scans each 430083 record for the first property with identifier 4105 and returns its
     * decompressed value. Returns null when no record holds such a value, and also when
     * decompression throws, in which case later records are not tried.
     */
    public byte[] getCompressedRtf() {

        Iterator<DataBlock> enumerator = properties.iterator();
        try {
            while (enumerator.hasNext()) {
                DataBlock block = enumerator.next();
                if (block.getId() == 430083) {
                    ArrayList props = parseObjects(block.getData());
                    if (props != null && props.size() > 0) {
                        Iterator<PropertyValue> I = props.iterator();
                        while (I.hasNext()) {
                            PropertyValue mapiPropertyReader = I.next();
                            if ((mapiPropertyReader.getIdentifier() & 0xffffffffL) == 4105L
                                    && mapiPropertyReader.getValues().size() > 0) {
                                ByteCodec codec = null;
                                byte[] ds = null;
                                try {
                                    codec = new ByteCodec();
                                    ds = codec.decompress((byte[]) mapiPropertyReader.getValues().get_Item(0));
                                    return ds;
                                } catch (RuntimeException e) {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
            return null;

        } finally {
        }

    }

    /**
     * Reads only the first 430083 record and returns after it, so later records are never
     * examined. codePage is a one-element out array: identifier 16350 sets element 0, and the
     * element keeps its value when that property is absent. Identifier 4115 gives the body: string
     * types 0x1e and 0x1f are re-encoded as UTF-8, binary 0x102 is returned as stored, and other
     * types leave null. When several 4115 properties occur, the last one wins.
     */
    public byte[] getHtmlBody(int[] codePage) {
        Iterator<DataBlock> enumerator = properties.iterator();
        while (enumerator.hasNext()) {
            DataBlock dataBlock = enumerator.next();
            if (dataBlock.getId() == 430083) {
                Iterable<PropertyValue> props = parseObjects(dataBlock.getData());
                byte[] html = null;
                Iterator<PropertyValue> I = props.iterator();
                while (I.hasNext()) {
                    PropertyValue mapiPropertyReader = I.next();
                    if ((mapiPropertyReader.getIdentifier() & 0xffffffffL) == 16350L
                            && mapiPropertyReader.getValues().size() > 0) {
                        codePage[0] = (Integer) mapiPropertyReader.getValues().get_Item(0);
                    }
                    if ((mapiPropertyReader.getIdentifier() & 0xffffffffL) == 4115L
                            && mapiPropertyReader.getValues().size() > 0) {
                        switch (mapiPropertyReader.getPropertyType()) {
                        case 0x1e:
                        case 0x1f:
                            String uStr = com.aspose.email.internal.conversion.TypeConverter.castAs(
                                    mapiPropertyReader.getValues().get_Item(0), String.class);
                            if (uStr != null)
                                html = TextEncoding.getUtf8().getBytes(uStr);
                            break;
                        case 0x102:
                            html = com.aspose.email.internal.conversion.TypeConverter.castAs(
                                    mapiPropertyReader.getValues().get_Item(0), byte[].class);
                            break;
                        }
                    }
                }
                return html;
            }
        }

        return null;
    }

    /**
     * Serializes in the order readRecords expects: header, message records, then each attachment
     * group with its 430082 record first. Reading the output back therefore splits it into the
     * same groups. At the end the writer flushes and seeks back to 0.
     */
    public void write2(Stream stream) {

        {
            com.aspose.email.internal.binary.BinaryDataWriter wtr = new com.aspose.email.internal.binary.BinaryDataWriter(stream);
            header.write3(wtr);
            Iterator<DataBlock> I = properties.iterator();
            try {
                while (I.hasNext()) {
                    DataBlock dataBlock = I.next();
                    dataBlock.write(wtr);
                }
            } finally {
            }

            Iterator<IndexedList> I2 = attachments.iterator();
            try {
                while (I2.hasNext()) {
                    IndexedList attachmentRecords = I2.next();
                    Iterator<DataBlock> I3 = attachmentRecords.iterator();
                    try {
                        while (I3.hasNext()) {
                            DataBlock block = I3.next();
                            block.write(wtr);
                        }
                    } finally {
                    }
                }
            } finally {
            }

            wtr.flush();
            wtr.seek(0, 0);
        }

    }

    /**
     * Synchronizes the attachment groups with the given list through Attachment.index. An empty
     * list drops every group. Otherwise groups that no attachment points to are removed, groups
     * still pointed to are rewritten from their attachment, and attachments with index -1 are
     * converted and appended. Removals run before additions, so new indexes come from the reduced
     * group count.
     */
    public void updateAttachments(List<AttachmentBase> attachments) {
        if (attachments == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (attachments.size() == 0) {
            this.attachments.clear();
            return;
        }

        List<IndexedList> toRemove = new List<IndexedList>();
        Iterator<IndexedList> enumerator = this.attachments.iterator();
        try {
            while (enumerator.hasNext()) {
                IndexedList indexedList = enumerator.next();
                final IndexedList indexed = indexedList;
                // A group survives when some attachment's index equals its selected index.
                if (!attachments.exists(new Predicate() {

                    @Override
                    public boolean invoke(Object obj) {
                        return matches((AttachmentBase) obj);
                    }

                    public boolean matches(AttachmentBase i) {
                        return i.index == indexed.getSelectedIndex();
                    }

                }))
                    toRemove.addItem(indexedList);
            }
        } finally {
        }

        // Removal is deferred to this loop so the group list does not change while it is being
        // iterated.
        for (int i = 0; i < toRemove.size(); i++) {
            this.attachments.removeItem(toRemove.get_Item(i));
        }

        // Iterate through attachments
        Iterator<AttachmentBase> enumeratorAtt = attachments.iterator();
        try {
            while (enumeratorAtt.hasNext()) {
                AttachmentBase attachment = enumeratorAtt.next();
                final AttachmentBase _attachment = attachment;
                if (attachment.index != -1) {
                    // Rewrites, in place, the records of the group whose selected index equals
                    // this attachment's index.
                    Iterator<DataBlock> enumeratorDataBlock = this.attachments.find(new Predicate() {

                        @Override
                        public boolean invoke(Object obj) {
                            return matches((IndexedList) obj);
                        }

                        public boolean matches(IndexedList o) {
                            return o.getSelectedIndex() == _attachment.index;
                        }

                    }).iterator();
                    try {
                        while (enumeratorDataBlock.hasNext()) {
                            DataBlock block = enumeratorDataBlock.next();
                            switch (block.getId()) {
                            case 425999:
                                // The buffer is sized to the full stream length and filled from
                                // the stream's current position.
                                byte[] ba = new byte[(int) attachment.getStream().getLength()];
                                attachment.getStream().read(ba, 0, ba.length);
                                block.setData(ba);
                                break;
                            case 430085:
                                Attachment attachment2 = com.aspose.email.internal.conversion.TypeConverter.castAs(attachment,
                                        Attachment.class);
                                if (attachment2 != null) {
                                    ArrayList props = parseObjects(block.getData());
                                    boolean hasTag = false;
                                    Iterator<PropertyValue> I = props.iterator();
                                    while (I.hasNext()) {
                                        PropertyValue p = I.next();
                                        // Looks for any property with identifier 12289.
                                        if (com.aspose.email.internal.conversion.TypeConverter.toUInt32(p.getIdentifier(), 10) == 12289)
                                            hasTag = true;
                                    }

                                    // When no 12289 property exists and the name is usable, a
                                    // placeholder is added with tag 805371934 or 805371935, which
                                    // is identifier 12289 with type 0x1e or 0x1f chosen by
                                    // getBodyType. The write loop below replaces its empty value
                                    // with the name.
                                    if (!hasTag
                                            && !StringFormatter.isNullOrEmpty(attachment2.getName())
                                            && !StringFormatter.equalsWithComparison(attachment2.getName(),
                                                    StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                                        props.addItem(new PropertyValue(MapiProperty
                                                .createMapiPropertyFromBytes(805371934L + (getBodyType() == 1 ? 1 : 0),
                                                        new byte[0])));
                                    }

                                    MemoryStream mst = new MemoryStream();
                                    try {
                                        com.aspose.email.internal.binary.BinaryDataWriter wtr = new com.aspose.email.internal.binary.BinaryDataWriter(mst);
                                        try {
                                            // The list is written back in the format parseObjects
                                            // reads: a 32-bit count, then each property.
                                            wtr.writeInt32(props.size());
                                            Iterator<PropertyValue> I2 = props.iterator();
                                            while (I2.hasNext()) {
                                                PropertyValue p = I2.next();
                                                // Properties with identifier 0x3704, 0x3707 or
                                                // 0x3001 take the attachment's current name, so a
                                                // rename reaches every name property.
                                                if ((p.getIdentifier() & 0xffffffffL) == 0x3704
                                                        || (p.getIdentifier() & 0xffffffffL) == 0x3707
                                                        || (p.getIdentifier() & 0xffffffffL) == 0x3001)
                                                    p.getValues().set_Item(0, attachment2.getName());
                                                // For tag 922812429, when the attachment stream
                                                // holds an MSG, the MSG is reloaded from the start
                                                // and written out again as the new value.
                                                if ((p.getTag() & 0xffffffffL) == 922812429L
                                                        && MapiMessage.isMsgStream(attachment2.getStream())) {
                                                    attachment2.getStream().setPosition(0);
                                                    MapiMessage mapiMessage = MapiMessage.loadFromPlainStream(attachment2
                                                            .getStream());

                                                    MemoryStream mapiMessageStream = new MemoryStream();
                                                    try {
                                                        mapiMessage.writeMsgToStream(mapiMessageStream);
                                                        byte[] mapiMessageStreamBytes = new byte[] {};
                                                        p.getValues()
                                                                .set_Item(
                                                                        0,
                                                                        ByteArrays.concat(mapiMessageStreamBytes,
                                                                                mapiMessageStream.toArray()));
                                                    } finally {
                                                        if (mapiMessageStream != null)
                                                            mapiMessageStream.dispose();
                                                    }
                                                }
                                                p.write(wtr);
                                            }
                                            wtr.flush();
                                            block.setData(mst.toArray());
                                        } finally {
                                            if (wtr != null)
                                                wtr.dispose();
                                        }
                                    } finally {
                                        if (mst != null)
                                            mst.dispose();
                                    }
                                }
                                break;
                            case 98320:
                                // Only an Attachment with a non-empty name updates this record.
                                // The encoding is the one resolved for the name, or the default
                                // encoding when none is resolved.
                                if (attachment instanceof Attachment) {
                                    Attachment attachmentA = (Attachment) attachment;
                                    if (!StringFormatter.isNullOrEmpty(attachmentA.getName())) {
                                        TextEncoding enc = attachmentA.resolveNameEncoding();

                                        if (enc == null)
                                            enc = EncodingUtils.getDefaultEncoding();
                                        byte[] tmp = enc.getBytes(attachmentA.getName());
                                        // One extra zero byte is left at the end as the terminator
                                        // that extractAttachments strips; a 5-byte encoded name
                                        // becomes 6 bytes.
                                        byte[] dat = new byte[tmp.length + 1];
                                        Arrays2.copy(Array.boxing(tmp), 0, Array.boxing(dat), 0, tmp.length);
                                        block.setData(dat);
                                    }
                                }
                                break;
                            default:
                                break;
                            }
                        }
                    } finally {
                    }
                    // Attachments already linked to a group skip the append below.
                    continue;
                }

                // The code page passed on is the group count for a LinkedResource, the default
                // encoding's code page when the header has no second record, and otherwise the
                // header's stored code page.
                int codePage;
                if (attachment instanceof LinkedResource)
                    codePage = this.attachments.size();
                else if (header.getSecond() == null || header.getSecond().getData() == null)
                    codePage = TextEncoding.getDefault().getCodePage();
                else
                    codePage = BitConverter.toInt32(header.getSecond().getData(), 0);

                // The attachment is converted with the current body type, appended as a new group
                // and linked to it by the new last position; with two groups left, it gets index
                // 2.
                MapiAttachment mapiAttachment = attachment.toMapiAttachment(getBodyType(), codePage, this.attachments.size(), true);
                this.attachments.addItem(createAttachmentRecord(mapiAttachment));
                attachment.index = this.attachments.size() - 1;
                this.attachments.get_Item(attachment.index).setSelectedIndex(attachment.index);
            }
        } finally {
        }
    }

    /**
     * Replaces the compressed body (tag 269025538) in every 430083 record with the compressed
     * bytes of the view whose media type equals the string compared here; when several views
     * match, the last one read wins. With no match nothing changes. Only properties that already
     * carry a value are replaced, and all other properties are written back as parsed.
     */
    public void updateAlternateViews(AlternateViewCollection altViews) {
        if (altViews == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        byte[] entity = null;
        String type = StringDecoder.decodeString(new byte[]{});

        for (AlternateView altView2 : altViews) {
            AlternateView av = altView2;
            if (type.equals(av.getContentType().getMediaType())) {
                // The view stream is read from its current position into a buffer sized to its
                // full length.
                entity = new byte[com.aspose.email.internal.conversion.TypeConverter.toInt32(av.getStream().getLength(), 11)];
                av.getStream().read(entity, 0, entity.length);
            }
        }

        if (entity != null) {
            Iterator<DataBlock> enumerator = properties.iterator();
            try {
                while (enumerator.hasNext()) {
                    DataBlock block = enumerator.next();
                    switch (block.getId()) {
                    case 430083:
                        ArrayList props = parseObjects(block.getData());
                        MemoryStream mst = new MemoryStream();
                        try {
                            com.aspose.email.internal.binary.BinaryDataWriter wtr = new com.aspose.email.internal.binary.BinaryDataWriter(mst);
                            try {
                                wtr.writeInt32(props.size());
                                Iterator<PropertyValue> I = props.iterator();
                                while (I.hasNext()) {
                                    PropertyValue p = I.next();
                                    if (p.getTag() == 269025538L && p.getValues().size() > 0) {
                                        ByteCodec codec = new ByteCodec();
                                        p.getValues().set_Item(0, codec.compress(entity));
                                    }
                                    p.write(wtr);
                                }
                                wtr.flush();
                                block.setData(mst.toArray());
                            } finally {
                                if (wtr != null)
                                    wtr.dispose();
                            }
                        } finally {
                            if (mst != null)
                                mst.dispose();
                        }
                        break;
                    default:
                        break;
                    }
                }
            } finally {
            }

        }
    }

    /**
     * Builds with encoding info, so the header's code page is used to decode subject and RTF text.
     */
    MapiMessage toMapiMessage() {
        return buildMessage(this, true);
    }

    /**
     * Returns 1 or 0, and 1 when no record decides. A property 873267203 with bit 0x40000 returns
     * 1 at once; createMapiMessage stores 265849 there, which has the bit, or 134777, which does
     * not. Otherwise counts of type 0x1f and 0x1e properties decide: more 0x1f gives 1 and more
     * 0x1e gives 0, so 4 against 2 gives 1. A tie, including none of either, moves to the next
     * record with the counts carried over.
     */
    int getBodyType() {
        long N3154 = 0x40000;
        int rtf = 0;
        int text = 0;
        Iterator<DataBlock> I = properties.iterator();
        while (I.hasNext()) {
            DataBlock dataBlock = I.next();
            if (dataBlock.getId() != 430083)
                continue;
            ArrayList props = parseObjects(dataBlock.getData());
            if (props == null || props.size() <= 0)
                continue;
            Iterator<PropertyValue> I2 = props.iterator();
            while (I2.hasNext()) {
                PropertyValue p = I2.next();
                if (p.getTag() == 873267203L && (p.toMapiProperty().getLong() & 0x40000L) == N3154)
                    return 1;
                if (p.getPropertyType() == 0x1f)
                    rtf++;
                else if (p.getPropertyType() == 0x1e)
                    text++;

            }
            if (rtf > 0 && text == 0 || rtf > text)
                return 1;
            if (rtf == 0 && text > 0 || rtf < text)
                return 0;
        }

        return 1;
    }

    /**
     * Returns the first value with tag 0x001A001E or 0x001A001F across the 430083 records, or an
     * empty string when none is found.
     */
    String getMessageClass() {
        Iterator<DataBlock> I = properties.iterator();
        while (I.hasNext()) {
            DataBlock dataBlock = I.next();
            if (dataBlock.getId() != 430083)
                continue;
            ArrayList props = parseObjects(dataBlock.getData());
            if (props == null || props.size() <= 0)
                continue;
            Iterator<PropertyValue> I2 = props.iterator();
            while (I2.hasNext()) {
                PropertyValue p = I2.next();
                long messageClassTag = 0x001A001EL;
                long messageClassUnicodeTag = 0x001A001FL;
                if (p.getTag() == messageClassTag || p.getTag() == messageClassUnicodeTag) {

                    return (String) p.getValues().get_Item(0);
                }
            }
        }
        return StringFormatter.Empty;
    }

    /**
     * Parses from the stream's current position without rewinding, for streams created over a byte
     * range. Failures are logged, so the returned instance may be only partly filled.
     */
    private static ContentTypes readFrom(Stream sourceStream) {
        ContentTypes contentTypes = new ContentTypes();
        try {
            contentTypes.readRecords(sourceStream, false);
        } catch (RuntimeException ex) {
            Debug.writeMessage(ex.getMessage());
        }
        return contentTypes;
    }

    /**
     * Reads repeated runs of a 32-bit count followed by that many properties until the data ends,
     * and returns them all in one list. A read failure is logged and the properties read so far
     * are returned: a run with count 3 whose third property is cut off yields two.
     */
    private static ArrayList parseObjects(byte[] data) {
        ArrayList nameList = new ArrayList();
        com.aspose.email.internal.binary.BinaryDataReader rdr = new com.aspose.email.internal.binary.BinaryDataReader(new MemoryStream(data));
        try {
            while (rdr.getBaseStream().getPosition() < rdr.getBaseStream().getLength()) {
                long nc = rdr.readUInt32();
                // The count is compared as an unsigned 32-bit value, so a large count is not taken
                // as negative.
                for (; (nc & 0xffffffffL) > 0; --nc) {
                    nameList.addItem(new PropertyValue(rdr));
                }
            }
        } catch (RuntimeException ex) {
            Debug.writeMessage(ex.getMessage());
        } finally {
            rdr.close();
        }
        return nameList;
    }

    /**
     * Turns one attachment group into a MapiAttachment. Record 425999 becomes property 922812674,
     * and each property of record 430085 is copied, except type-13 objects, which are unpacked
     * according to the class id in their first 16 bytes. Other records in the group are ignored.
     * Named properties get a fresh id from the message's mapping and are registered under their
     * string name or numeric id, so they do not clash with the message's own ids.
     */
    private static MapiAttachment buildAttachment(IGenericEnumerable<DataBlock> attachmentBlocks, MapiMessage mapiMessage) {
        if (attachmentBlocks == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        MapiAttachment mapiAttachment = new MapiAttachment();
        Iterator<DataBlock> enumerator = attachmentBlocks.iterator();
        while (enumerator.hasNext()) {
            DataBlock block = enumerator.next();
            switch (block.getId()) {
            case 425999:
                mapiAttachment.setProperty(new MapiProperty(922812674L, MapiProperty.SIGNED_VALUE, block
                        .getData()));
                break;
            case 430085:
                ArrayList props = parseObjects(block.getData());
                Iterator<PropertyValue> I = props.iterator();
                while (I.hasNext()) {
                    PropertyValue prop = I.next();
                    MapiProperty prop2 = prop.toMapiProperty();
                    if (mapiMessage != null && mapiMessage.getNamedPropertyMapping() != null && prop2.isNamed()) {
                        prop2.setTag(mapiMessage
                                .getNamedPropertyMapping()
                                .getNextAvailablePropertyId(
                                        prop2.getDataType()));
                        if (!StringFormatter.isNullOrEmpty(prop.getName())) {
                            mapiMessage
                                    .getNamedPropertyMapping()
                                    .registerStringIdMapping(prop2, prop.getName(),
                                            prop.getPropertySet().copy());
                        } else if (prop.getNameId() != 0) {
                            mapiMessage.getNamedPropertyMapping().registerLongIdMapping(prop2, prop.getNameId(),
                                    prop.getPropertySet().copy());
                        }
                    }
                    switch (prop.getPropertyType()) {
                    // Object values shorter than 16 bytes, or whose class id matches neither case,
                    // are dropped.
                    case 13:
                        if (prop2.getData() == null || prop2.getData().length < 16)
                            break;
                        byte[] rawClsid = new byte[16];
                        Arrays2.copy(Array.boxing(prop2.getData()), 0, Array.boxing(rawClsid), 0,
                                Array.boxing(rawClsid).getLength());
                        if (GuidGenerator.areEqual(new GuidGenerator(rawClsid), new GuidGenerator(
                                StringDecoder.decodeString(new byte[]{})))) {
                            // Embedded message: the bytes after the class id are parsed as a
                            // nested stream and built with encoding info. Its MSG bytes and
                            // properties go into an object property, together with property
                            // 235405315 holding the message size.
                            MapiMessage attachmentMessage = buildMessage(
                                    readFrom(new MemoryStream(prop2.getData(), 16,
                                            prop2.getData().length - 16)), true);
                            MemoryStream mapiMsgStream = new MemoryStream();
                            try {
                                attachmentMessage.writeMsgToStream(mapiMsgStream);
                                MapiObjectProperty objectProperty = new MapiObjectProperty(prop.getTag() & 0xffffffffL);
                                objectProperty.updateData(mapiMsgStream.toArray());
                                Iterator<MapiProperty> I2 = attachmentMessage.getProperties().getValues().iterator();
                                while (I2.hasNext()) {
                                    MapiProperty p = I2.next();
                                    objectProperty.getProperties().add(p.getTag(), p);
                                }
                                objectProperty.getProperties().add(235405315L,
                                        MapiProperty.createMapiPropertyFromLong(235405315L, attachmentMessage.getMessageSize()));
                                objectProperty.setOleDocumentFormat(OleDocumentFormat
                                        .getMicrosoftOutlookMessage());

                                mapiAttachment.setProperty(objectProperty);
                                // The raw 922812674 property set from record 425999 is removed, so
                                // the message is carried only by the object property.
                                mapiAttachment.removeProperty(922812674L);
                            } finally {
                                if (mapiMsgStream != null)
                                    mapiMsgStream.dispose();
                            }
                        } else if (GuidGenerator.areEqual(new GuidGenerator(rawClsid), new GuidGenerator(
                                StringDecoder.decodeString(new byte[]{})))) {
                            // Storage object: each memory stream in the root becomes a property,
                            // with ids counted from 0 in key order, and the storage's class id
                            // sets the OLE format.
                            MapiObjectProperty objectProperty = new MapiObjectProperty(com.aspose.email.internal.conversion.TypeConverter
                                    .toInt64(prop.getTag(), 10));
                            byte[] oleData = new byte[prop2.getData().length - 16];
                            Arrays2.copy(Array.boxing(prop2.getData()), 16, Array.boxing(oleData), 0, oleData.length);
                            objectProperty.updateData(oleData);
                            long id = 0;
                            PropertyStorage tnfReader = new PropertyStorage(new MemoryStream(oleData));
                            Iterator<String> I3 = tnfReader.getRootEntry().getKeys().iterator();
                            while (I3.hasNext()) {
                                String key = I3.next();
                                if (tnfReader.getRootEntry().get_Item(key) instanceof MemoryStream) {
                                    byte[] streamData = ((MemoryStream) tnfReader.getRootEntry().get_Item(key))
                                            .toArray();

                                    MapiProperty prp = new MapiProperty(key, id, 6L, streamData);
                                    objectProperty.getProperties().add(id, prp);
                                    id++;
                                }
                            }
                            objectProperty.setOleDocumentFormat(new OleDocumentFormat(tnfReader
                                    .getRootEntry().getClassId().copy()));
                            mapiAttachment.setProperty(objectProperty);
                            // Sets 923074563 to 6 unless it is present; extractAttachments handles
                            // the value 6 as embedded storage.
                            if (!mapiAttachment.getProperties().containsKey(923074563L)) {
                                mapiAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(
                                        923074563L, 6L));
                            }
                        }
                        break;
                    default:
                        mapiAttachment.setProperty(prop2);
                        break;
                    }
                }
                break;
            default:
                break;
            }
        }
        return mapiAttachment;
    }

    /**
     * Builds the message properties from the records, then adds each attachment group in order
     * with property 237043715 set to its position counted from 0. The has-attachments flag is
     * updated last, once every attachment is in.
     */
    private static MapiMessage buildMessage(ContentTypes contentTypes, boolean useEncodingInfo) {
        if (contentTypes == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        MapiMessage mapiMessage = contentTypes.createMapiMessage(useEncodingInfo);
        int i = 0;
        Iterator<IndexedList> enumerator = contentTypes.attachments.iterator();
        while (enumerator.hasNext()) {
            IndexedList ecr = enumerator.next();
            MapiAttachment mapiAttachment = buildAttachment(ecr, mapiMessage);
            mapiAttachment.getProperties().add(237043715L,
                    MapiProperty.createMapiPropertyFromLong(237043715L, i++));
            mapiMessage.getAttachments().addMapiAttachment(mapiAttachment);
        }
        mapiMessage.updateHasAttachmentsFlag();

        return mapiMessage;
    }

    /**
     * Picks a content type and a default extension from the lower-cased media type, then appends
     * the extension to attachName[0] unless the name is empty or already ends with it. attachName
     * is a one-element in/out array, and its final value is what the caller uses as the file name.
     * An empty name yields the bare type; otherwise type and name are formatted together.
     */
    private static ContentType buildContentType(String filename, String[] attachName) {
        String attachType, defaultExtension;
        if (StringFormatter.matches(StringFormatter.toLowerInvariant(filename),
                StringDecoder.decodeString(new byte[]{}))) {
            attachType = StringDecoder.decodeString(new byte[]{});
            defaultExtension = StringDecoder.decodeString(new byte[]{});
        } else if (StringFormatter.matches(StringFormatter.toLowerInvariant(filename),
                StringDecoder.decodeString(new byte[]{}))) {
            attachType = StringDecoder.decodeString(new byte[]{});
            defaultExtension = StringDecoder.decodeString(new byte[]{});
        } else {
            attachType = StringDecoder.decodeString(
                    new byte[]{});
            defaultExtension = StringDecoder.decodeString(new byte[0]);
        }

        if (!StringFormatter.isNullOrEmpty(defaultExtension) && !StringFormatter.isNullOrEmpty(attachName[0])
                && !StringFormatter.endsWith(attachName[0], defaultExtension, (short) 5))
            attachName[0] = StringFormatter.concat(attachName[0], defaultExtension);
        return new ContentType(StringFormatter.isNullOrEmpty(attachName[0]) ? attachType : StringFormatter.format(
                StringDecoder.decodeString(new byte[]{}), new Object[] {
                    attachType, attachName[0]
                }));
    }

    /**
     * Collects properties from every 430083 record and reads records 430084, 98308, 491528 and
     * 163852, then builds the message. The first string-typed property decides whether the list is
     * Unicode, and in a non-Unicode list 0x1f properties are dropped. Named properties are applied
     * only after the message exists, because they need its named mapping.
     */
    private MapiMessage createMapiMessage(boolean useEncodingInfo) {
        if (properties == null)
            return new MapiMessage();

        Dictionary namedPropertyDefs = new Dictionary();
        MapiPropertyCollection nativeProperties = new MapiPropertyCollection();
        Iterable recipients = null;
        byte[] subject = null;
        byte[] rtfBody = null;
        byte[] subjectEnc = null;
        String messageClass = null;
        Boolean isUnicode = null;

        Iterator<DataBlock> I1 = properties.iterator();
        while (I1.hasNext()) {

            DataBlock dataBlock = I1.next();
            switch (dataBlock.getId()) {
            case 430083:
                Iterable<PropertyValue> props = parseObjects(dataBlock.getData());
                Iterator<PropertyValue> I2 = props.iterator();
                while (I2.hasNext()) {
                    PropertyValue p = I2.next();
                    // Only the first property of type 0x1f, 0x101f, 0x1e or 0x101e sets the flag;
                    // later string properties leave it unchanged.
                    if (isUnicode == null) {
                        if (p.getPropertyType() == 0x1f || p.getPropertyType() == 0x101f)
                            isUnicode = true;
                        if (p.getPropertyType() == 0x1e || p.getPropertyType() == 0x101e)
                            isUnicode = false;
                    }
                    if (isUnicode != null && !isUnicode && p.getPropertyType() == 0x1f)
                        continue;
                    MapiProperty prop = p.toMapiProperty();
                    if (prop != null) {
                        // Named properties wait in namedPropertyDefs; all others are keyed by
                        // their tag masked to unsigned 32 bits.
                        if (prop.isNamed())
                            namedPropertyDefs.addItem(p, prop);
                        else
                            nativeProperties.add(p.getTag() & 0xffffffffL, prop);
                    }

                    // Tag 269025538 holds compressed RTF. It is decompressed here but applied only
                    // when useEncodingInfo is set.
                    if (p.getTag() == 269025538L && p.getValues().size() > 0) {
                        ByteCodec codec = new ByteCodec();
                        rtfBody = codec.decompress((byte[]) p.getValues().get_Item(0));
                    }
                }
                // The value records the list kind: 265849 contains bit 0x40000, which getBodyType
                // tests on the same tag, and 134777 does not.
                nativeProperties.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L,
                        isUnicode != null && isUnicode.booleanValue() ? 265849 : 134777, 0L));
                break;
            case 430084:
                recipients = MapiRecipientParser2.parseRecipients(dataBlock.getData());
                break;
            case 98308:
                subject = dataBlock.getData();
                break;
            case 491528:
                TextEncoding enc = TextEncoding.getDefault();
                // The class bytes are decoded, trailing NUL characters are trimmed, and the result
                // is mapped through lookupPropertyName; a class not in the table becomes null and
                // is not stored below.
                messageClass = StringFormatter.trimEnd(enc.getString(dataBlock.getData()), new char[]
                {
                    '\0'
                });
                messageClass = lookupPropertyName(messageClass);
                break;
            case 163852:
                subjectEnc = dataBlock.getData();
                break;
            default:
                break;
            }
        }
        // Record 163852 is stored as-is under the string tag that matches the list kind.
        if (useEncodingInfo && subjectEnc != null && subjectEnc.length > 0) {
            if (isUnicode != null && isUnicode) {
                nativeProperties.add(268435487L, new MapiProperty(268435487L, subjectEnc));
            } else {
                nativeProperties.add(268435486L, new MapiProperty(268435486L, subjectEnc));
            }
        }
        // The class from record 491528 is added only when the property list did not already supply
        // one.
        if (!StringFormatter.isNullOrEmpty(messageClass)) {
            if (isUnicode != null && isUnicode) {
                if (!nativeProperties.containsKey(0x001A001FL)) {
                    nativeProperties.add(0x001A001FL, new MapiProperty(StringDecoder
                            .decodeString(new byte[]{}), 0x001A001FL, MapiProperty.SIGNED_VALUE,
                            TextEncoding.getUnicode().getBytes(messageClass)));
                }
            } else {
                if (!nativeProperties.containsKey(0x001A001EL)) {
                    nativeProperties.add(0x001A001EL, new MapiProperty(StringDecoder
                            .decodeString(new byte[]{}), 0x001A001EL, MapiProperty.SIGNED_VALUE,
                            TextEncoding.getDefault().getBytes(messageClass)));
                }
            }
        }
        MapiMessage mapiMessage = MapiMessage.fromProperties(nativeProperties);
        // If no class was found at all, one is set with the string type that matches the message's
        // reported Unicode support.
        if (mapiMessage.isStoreUnicodeOk() && !mapiMessage.getProperties().containsKey(0x001A001FL)) {
            mapiMessage.setProperty(new MapiProperty(0x001A001FL, TextEncoding.getUnicode().getBytes(StringDecoder
                    .decodeString(new byte[]{}))));
        } else if (!mapiMessage.isStoreUnicodeOk() && !mapiMessage.getProperties().containsKey(0x001A001EL)) {
            mapiMessage.setProperty(new MapiProperty(0x001A001EL, TextEncoding.getDefault().getBytes(StringDecoder
                    .decodeString(new byte[]{}))));
        }
        if (mapiMessage.getNamedPropertyMapping() != null) {
            Iterator<PropertyValue> I3 = namedPropertyDefs.getKeys().iterator();
            while (I3.hasNext()) {
                PropertyValue source = I3.next();
                MapiProperty v = (MapiProperty) namedPropertyDefs.get_Item(source);

                // Named entries with empty data are skipped; entries with neither a string name
                // nor a non-zero numeric id are dropped as well.
                if (v.getData() == null || v.getData().length <= 0)
                    continue;

                if (!StringFormatter.isNullOrEmpty(source.getName())) {
                    mapiMessage.setNamedPropertyFromBytes(source.getPropertyType(), v.getData(), source.getName(), source
                            .getPropertySet().copy());
                } else if (source.getNameId() != 0) {
                    mapiMessage.setLidProperty(source.getPropertyType(), v.getData(), source.getNameId(),
                            source.getPropertySet().copy());
                }
            }
        }
        if (recipients != null) {
            Iterator<MapiRecipient> I4 = recipients.iterator();
            while (I4.hasNext()) {
                MapiRecipient recipient = I4.next();
                mapiMessage.getRecipients().addMapiRecipient(recipient);
            }
        }
        if (useEncodingInfo) {
            TextEncoding enc = TextEncoding.getDefault();
            // Uses the same four-byte check as extractAttachments; a code page that cannot be
            // resolved falls back to the default encoding.
            if (header.getSecond() != null && header.getSecond().getData() != null
                    && header.getSecond().getData().length > 3) {
                int codePage = BitConverter.toInt32(header.getSecond().getData(), 0);
                try {
                    enc = EncodingUtils.getEncodingByCodePage(codePage);
                } catch (ArgumentOutOfRangeException ex) {
                    enc = TextEncoding.getDefault();
                } catch (final ArgumentException e) {
                    enc = TextEncoding.getDefault();
                } catch (final UnsupportedOperationException e) {
                    enc = TextEncoding.getDefault();
                }
            }
            // Record 98308 sets the subject only when the properties did not already give one.
            if (StringFormatter.isNullOrEmpty(mapiMessage.getSubject()) && subject != null
                    && subject.length > 0) {
                mapiMessage.setSubject(enc.getString(subject));
            }
            if (rtfBody != null && rtfBody.length > 0) {
                mapiMessage.setBodyRtf(enc.getString(rtfBody));
            }
        }
        return mapiMessage;
    }

    /**
     * Maps the message class read from the TNEF stream to the one stored in the MAPI message.
     *
     * @param bytes message class from the TNEF stream
     * @return the mapped message class, or null when there is none
     */
    private String lookupPropertyName(String bytes) {

        // Only headerNames entries 5 to 12 give a result. The name is looked up as read, without
        // the lower-casing that extractAttachments applies.
        switch (headerNames.indexOf(bytes)) {
        case 5:
            return StringDecoder.decodeString(new byte[]{});
        case 6:
            return StringDecoder.decodeString(new byte[]{});
        case 7:
            return StringDecoder.decodeString(new byte[]{});
        case 8:
            return StringDecoder.decodeString(new byte[]{});
        case 9:
            return StringDecoder.decodeString(new byte[]{});
        case 10:
            return StringDecoder.decodeString(new byte[]{});
        case 11:
            return StringDecoder.decodeString(new byte[]{});
        case 12:
            return StringDecoder.decodeString(new byte[]{});
        }

        return null;
    }

    /**
     * Routes a record by its type: 1 to the message list, 2 to the current attachment group, and
     * any other type is discarded. A 430082 record opens a new group, so groups split at each
     * 430082; an attachment record that arrives before any 430082 has no group to join.
     */
    private void addRecord(DataBlock dataBlock) {

        switch (dataBlock.getType()) {
        case 1:
            properties.addItem(dataBlock);
            break;
        case 2:
            if (dataBlock.getId() == 430082) {
                currentProperties.clear();
                attachments.addItem(new IndexedList());
            }
            currentProperties.addItem(dataBlock);
            attachments.get_Item(attachments.size() - 1).addItem(dataBlock);
            break;
        default:
            break;
        }

        return;
    }

    /**
     * Generates the message records from the MapiMessage in a fixed order, all of type 1, ending
     * with the full property list and the recipient table that createMapiMessage reads back.
     */
    private void initFromMessage(MapiMessage mapiMessage) {
        if (mapiMessage == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        properties = new List();
        properties.addItem(new DataBlock(561158, 1, BitConverter.getBytesInt32(65536)));
        // The code page is stored as a 64-bit value.
        properties.addItem(new DataBlock(
                430087,
                1,
                BitConverter.getBytesInt64(com.aspose.email.internal.conversion.TypeConverter.toInt64(
                        mapiMessage.getCodePage(), 9))));
        if (StringDecoder.decodeString(new byte[]{}).equals(
                mapiMessage.getMessageClass())) {

            properties.addItem(new DataBlock(491528, 1, stringToBytes(StringDecoder
                    .decodeString(new byte[]{}))));
        } else {
            properties.addItem(new DataBlock(491528, 1, stringToBytes(mapiMessage
                    .getMessageClass())));
        }
        long importanceTag = 0x00170003L;
        // Record 294925 stores 3 minus the 0x00170003 value as 16 bits, so 2 becomes 1 and 0
        // becomes 3. A missing property gives 2, and a present property without an int value
        // counts as 1, which also gives 2.
        byte[] importance = mapiMessage.getProperties().containsKey(importanceTag) ? BitConverter.getBytesInt16((short) (3 - (mapiMessage
                .getPropertyInt32(importanceTag) == null ? 1 : mapiMessage.getPropertyInt32(importanceTag)
                .intValue()))) : BitConverter.getBytesInt16((short) 2);
        properties.addItem(new DataBlock(294925, 1, importance));

        if (!StringFormatter.isNullOrEmpty(mapiMessage.getSubject())) {
            properties.addItem(new DataBlock(98308, 1, stringToBytes(mapiMessage.getSubject())));
        }
        // The submit time is written only when it is not DateTime.MinValue.
        if (DateTime.op_Inequality(mapiMessage.getClientSubmitDateTime(), DateTime.MinValue)) {
            properties.addItem(new DataBlock(229381, 1, dateToBytes(mapiMessage.getClientSubmitDateTime().Clone())));
        }

        if (mapiMessage.getProperties().containsKey(0x30080040)) {
            DateTime v = mapiMessage.getDateTimeProperty(0x30080040);

            if (v == null) {
                DateTime.MinValue.CloneTo(v);
            }

            properties.addItem(new DataBlock(229408, 1, dateToBytes(v.Clone())));
        }

        // The 0x300B0102 bytes are stored as text produced by bytesToString.
        if (mapiMessage.getProperties().containsKey(0x300B0102L)) {
            String str = bytesToString(mapiMessage.getPropertyBytes(0x300B0102L));

            properties.addItem(new DataBlock(98313, 1, stringToBytes(str)));
        }
        // The last two records use the count-prefixed formats that parseObjects and the recipient
        // parser read.
        properties.addItem(new DataBlock(430083, 1, serializeMessageProperties(mapiMessage)));
        properties.addItem(new DataBlock(430084, 1, serializeRecipients(mapiMessage)));
    }

    /**
     * Replaces the group list with one group per MAPI attachment, in the message's order; no
     * selected indexes are set here.
     */
    private void loadAttachments(MapiMessage mapiMessage) {
        if (mapiMessage == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        this.attachments = new List<IndexedList>();
        Iterator enumerator = mapiMessage.getAttachments().iterator();
        while (enumerator.hasNext()) {
            MapiAttachment attachment = (MapiAttachment) enumerator.next();
            this.attachments.addItem(createAttachmentRecord(attachment));
        }
    }

    /**
     * Builds a type-2 group that starts with record 430082, as addRecord needs when the output is
     * read back. Optional records follow only when the attachment has the data: binary data, the
     * long file name or else the short one, the 0x37090102 bytes, two dates, and the 0x370C001E
     * text. The full property list comes last.
     */
    private IndexedList createAttachmentRecord(MapiAttachment attachment) {
        if (attachment == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        IndexedList attr = new IndexedList();

        // The 14-byte 430082 value holds the 16-bit value 1 at offset 0 and -1 as 32 bits at
        // offset 2; the remaining 8 bytes stay zero.
        byte[] attachPropertyVal = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short) 1)).copyTo(Array.boxing(attachPropertyVal), 0);

        Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(attachPropertyVal), 2);
        attr.addItem(new DataBlock(430082, 2, attachPropertyVal));
        if (attachment.getBinaryData() != null) {
            attr.addItem(new DataBlock(425999, 2, attachment.getBinaryData()));
        }

        if (!StringFormatter.isNullOrEmpty(attachment.getLongFileName())) {
            attr.addItem(new DataBlock(98320, 2, stringToBytes(attachment.getLongFileName())));
        } else if (!StringFormatter.isNullOrEmpty(attachment.getFileName())) {
            attr.addItem(new DataBlock(98320, 2, stringToBytes(attachment.getFileName())));
        }

        if (attachment.getProperties().containsKey(0x37090102)) {
            attr.addItem(new DataBlock(426001, 2, attachment.getPropertyBytes(0x37090102)));
        }
        if (attachment.getProperties().containsKey(0x30070040)) {
            DateTime tmp = attachment.getDateTimeProperty(0x30070040);

            if (tmp == null) {
                DateTime.MinValue.CloneTo(tmp);
            }

            attr.addItem(new DataBlock(229394, 2, dateToBytes(tmp.Clone())));
        }
        if (attachment.getProperties().containsKey(0x30080040)) {
            DateTime tmp = attachment.getDateTimeProperty(0x30080040);
            if (tmp == null) {
                DateTime.MinValue.CloneTo(tmp);
            }

            attr.addItem(new DataBlock(229395, 2, dateToBytes(tmp.Clone())));
        }
        if (attachment.getProperties().containsKey(0x370C001E)) {
            attr.addItem(new DataBlock(430081, 2, stringToBytes(attachment.getPropertyString(
                    0x370C001E))));
        }
        attr.addItem(new DataBlock(430085, 2, serializeAttachmentProperties(attachment)));

        return attr;
    }

    /**
     * Writes one property in the PropertyValue format to a fresh stream and returns the bytes.
     */
    private byte[] serializeProperty(MapiProperty prop) {
        if (prop == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        MemoryStream ms = new MemoryStream();
        try {
            com.aspose.email.internal.binary.BinaryDataWriter wtr = new com.aspose.email.internal.binary.BinaryDataWriter(ms);
            PropertyValue o = new PropertyValue(prop);
            o.write(wtr);
            wtr.flush();
            return ms.toArray();

        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Emits a 32-bit count followed by every property with identifier below 0x8000 and non-empty
     * data, leaving out 922812674, whose bytes travel in record 425999 instead. Three qualifying
     * properties give the count 3 followed by their three encodings.
     */
    private byte[] serializeAttachmentProperties(MapiAttachment attachment) {
        byte[] result = null;
        int propCount = 0;
        Iterator<MapiProperty> i = attachment.getProperties().getValues().iterator();
        while (i.hasNext()) {
            MapiProperty mapiProperty = i.next();

            if ((mapiProperty.getIdentifier()) < 0x8000
                    && mapiProperty.getData() != null
                    && mapiProperty.getData().length != 0
                    && mapiProperty.getTag() != 922812674L) {
                result = ByteArrays.concat(result, serializeProperty(mapiProperty));
                ++propCount;
            }
        }

        return ByteArrays.concat(BitConverter.getBytesInt32(propCount), result);

    }

    /**
     * Recipient table: a 32-bit count, then, for each recipient, its own property count and
     * properties.
     */
    private byte[] serializeRecipients(MapiMessage mapiMessage) {
        MemoryStream strm = new MemoryStream();
        writeRecipients(strm, mapiMessage);
        return strm.toArray();
    }

    private void writeRecipients(Stream strm, MapiMessage mapiMessage) {
        byte[] convert = BitConverter.getBytesUInt32(com.aspose.email.internal.conversion.TypeConverter.toUInt32(
                mapiMessage.getRecipients().size(), 9));
        strm.write(convert, 0, convert.length);
        Iterator<MapiRecipient> I = mapiMessage.getRecipients().iterator();
        while (I.hasNext()) {
            MapiRecipient mapiRecipient = I.next();
            writeProperties(strm, mapiRecipient);
        }
    }

    /**
     * Properties are written in the container's iteration order.
     */
    private void writeProperties(Stream strm, MapiPropertyContainer properties) {
        byte[] convert = BitConverter.getBytesUInt32(com.aspose.email.internal.conversion.TypeConverter.toUInt32(
                properties.getMyProperties().size(), 9));
        strm.write(convert, 0, convert.length);
        Iterator<KeyValuePair<Long, MapiProperty>> I = properties.getMyProperties().iterator();
        while (I.hasNext()) {
            KeyValuePair entry = I.next();
            MapiProperty p = (MapiProperty) entry.getValue();
            writeProperty(strm, p);
        }
    }

    private void writeProperty(Stream strm, MapiProperty p) {
        writePropertyHeader(strm, p);
        writePropertyValue(strm, p);
    }

    /**
     * Writes the type and the identifier as 16 bits each. Identifiers above 0x8000 continue as
     * named properties, which requires the object to be a MapiNamedProperty.
     */
    private void writePropertyHeader(Stream strm, MapiProperty prop) {
        byte[] conv = BitConverter.getBytesUInt16(com.aspose.email.internal.conversion.TypeConverter.toUInt16(
                prop.getDataType(), 9));
        strm.write(conv, 0, conv.length);
        conv = BitConverter.getBytesUInt16(com.aspose.email.internal.conversion.TypeConverter.toUInt16(
                prop.getIdentifier(), 11));
        strm.write(conv, 0, conv.length);
        if (prop.getIdentifier() > 0x8000) {
            MapiNamedProperty namedProp = (MapiNamedProperty) prop;
            writeNamedProperty(strm, namedProp);
        }
    }

    /**
     * A named property adds its property-set GUID bytes and its kind as 32 bits before the name.
     */
    private void writeNamedProperty(Stream strm, MapiNamedProperty namedProp) {
        byte[] guid = namedProp.getPropertySet().toByteArray();
        strm.write(guid, 0, guid.length);
        byte[] nameType = BitConverter.getBytesUInt32(com.aspose.email.internal.conversion.TypeConverter.toUInt32(
                namedProp.getKind(), 9));
        strm.write(nameType, 0, nameType.length);
        writeNamedPropertyName(strm, namedProp);
    }

    /**
     * Kind 0 writes the name id parsed as a 32-bit number; any other kind writes it as a Unicode
     * string.
     */
    private void writeNamedPropertyName(Stream strm, MapiNamedProperty namedProp) {
        if (namedProp.getKind() == 0)
            writeNameId(strm, namedProp);
        else
            writeNameString(strm, namedProp);
    }

    private void writeNameId(Stream strm, MapiNamedProperty prop) {
        byte[] nameIdBytes = BitConverter.getBytesUInt32(com.aspose.email.internal.conversion.TypeConverter
                .toUInt32(Int32Parser.parse(prop.getNameId(), 515), 10));
        strm.write(nameIdBytes, 0, nameIdBytes.length);
    }

    /**
     * Writes the byte length, the bytes, and two zero bytes when the length is not a multiple of
     * four. With two bytes per character the length is even, so this aligns to four: 'Abc' takes 6
     * bytes plus 2.
     */
    private void writeNameString(Stream strm, MapiNamedProperty prop) {
        byte[] propNameBytes = TextEncoding.getUnicode().getBytes(prop.getNameId());
        byte[] temp = BitConverter.getBytesUInt32(com.aspose.email.internal.conversion.TypeConverter.toUInt32(
                propNameBytes.length, 9));
        strm.write(temp, 0, temp.length);
        strm.write(propNameBytes, 0, propNameBytes.length);
        if (propNameBytes.length % 4 != 0) {
            byte[] padding = {
                    0x00, 0x00
            };
            strm.write(padding, 0, padding.length);
        }
    }

    /**
     * Writes the value in a four-byte aligned layout chosen by data type. 16-bit and boolean
     * values are padded with zeros to four bytes, type 10 writes nothing, single strings and
     * binaries are written as one-element lists, and multi-value types as full lists. Any other
     * type throws ArgumentOutOfRangeException, which stops the whole recipient table.
     */
    private void writePropertyValue(Stream strm, MapiProperty prop) {
        switch (prop.getDataType()) {
        case 2:
            writeInt16(strm, prop.getShort());
            break;
        case 3:
            int int32 = prop.getInt32();
            prop.getLong();
            writeInt32(strm, int32);
            break;
        case 10:
            break;
        case 4:
            writeSingle(strm, prop.getFloat());
            break;
        case 5:
            writeDouble(strm, prop.getDouble());
            break;
        case 11:
            writeBoolean(strm, prop.getBoolean());
            break;
        case 20:
            writeInt64(strm, prop.getLong());
            break;
        case 30:
            List<String> str = new List<String>(Array.toGenericList(new String[] {
                    prop.getString()
            }));
            writeStringList(strm, TextEncoding.getDefault(), str);
            break;
        case 31:
            writeStringList(strm, TextEncoding.getUnicode(), new List<String>(Array.toGenericList(new String[] {
                    prop.getString()
            })));
            break;
        case 64:
            // Type 64 stores the date as a 64-bit file time.
            writeInt64(strm, prop.getDateTimeValue().toFileTime());
            break;
        case 72:
            writeBytes(strm, new GuidGenerator(prop.getData()).copy());
            break;
        case 258:
            List<byte[]> bin = new List<byte[]>();
            bin.addItem(prop.getData());
            writeBinaryList(strm, bin);
            break;
        case 4098:
            List<Short> ushorts = new List<Short>();
            if (prop.getData() != null) {
                // Type 4098 splits the data into 16-bit values and ignores an odd final byte, so 5
                // bytes give two values.
                for (int idx = 0, dataend = prop.getData().length / 2; idx < dataend; idx++) {
                    ushorts.addItem(BitConverter.toInt16(prop.getData(), idx * 2));
                }
            }
            writeInt16List(strm, ushorts);
            break;
        case 4126:
            List<String> stringUnicodeList = new List<String>();
            Iterator I = prop.getMVEntries().iterator();
            while (I.hasNext()) {
                String entry = (String) I.next();
                stringUnicodeList.addItem(entry);
            }

            writeStringList(strm, TextEncoding.getDefault(), stringUnicodeList);
            break;
        case 4127:
            List<String> stringList = new List<String>();
            Iterator I2 = prop.getMVEntries().iterator();
            while (I2.hasNext()) {
                String entry = (String) I2.next();
                stringList.addItem(entry);
            }

            writeStringList(strm, TextEncoding.getUnicode(), stringList);
            break;
        case 4354:
            List<byte[]> binList = new List<byte[]>();
            Iterator I3 = prop.getMVEntries().iterator();
            while (I3.hasNext()) {
                byte[] entry = (byte[]) I3.next();
                binList.addItem(entry);
            }

            writeBinaryList(strm, binList);
            break;
        default:
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Writes a 32-bit count, then each entry as a 32-bit length, its bytes, and zero padding to
     * the next multiple of four; a 5-byte entry takes 4 + 5 + 3 bytes.
     */
    private void writeBinaryList(Stream strm, List<byte[]> binList) {
        byte[] len = BitConverter.getBytesInt32(binList.size());
        strm.write(len, 0, len.length);
        Iterator<byte[]> I = binList.iterator();
        while (I.hasNext()) {
            byte[] bin = I.next();
            len = BitConverter.getBytesInt32(bin.length);
            strm.write(len, 0, len.length);
            strm.write(bin, 0, bin.length);
            int pad = bin.length % 4;
            // pad starts at the length mod 4 and counts up to 4, so 4 minus that remainder zeros
            // are written, and none when the length is already aligned.
            while (pad != 0 && pad < 4) {
                strm.writeByte((byte) 0x00);
                ++pad;
            }
        }
    }

    /**
     * Same layout as writeBinaryList, using the given encoding. Null strings are written as empty,
     * and no terminator is added.
     */
    private void writeStringList(Stream strm, TextEncoding encoding, List<String> stringList) {

        byte[] len = BitConverter.getBytesInt32(stringList.size());
        strm.write(len, 0, len.length);
        Iterator<String> I = stringList.iterator();
        String str = null;
        while (I.hasNext()) {
            str = I.next();
            if (str == null) {
                str = StringFormatter.Empty;
            }
            byte[] bstr = encoding.getBytes(str);
            len = BitConverter.getBytesInt32(bstr.length);
            strm.write(len, 0, len.length);
            strm.write(bstr, 0, bstr.length);
            int pad = bstr.length % 4;
            while (pad != 0 && pad < 4) {
                strm.writeByte((byte) 0x00);
                ++pad;
            }
        }
    }

    private void writeBytes(Stream strm, GuidGenerator guid) {
        byte[] bytes = guid.toByteArray();
        strm.write(bytes, 0, bytes.length);
    }

    /**
     * Writes the two value bytes followed by two zeros.
     */
    private void writeInt16(Stream strm, short int16) {
        byte[] bytes = BitConverter.getBytesInt16(int16);
        byte[] buf = new byte[] {
                bytes[0], bytes[1], 0, 0
        };
        strm.write(buf, 0, buf.length);
    }

    private void writeInt32(Stream strm, int int32) {
        byte[] bytes = BitConverter.getBytesInt32(int32);
        strm.write(bytes, 0, bytes.length);
    }

    private void writeInt64(Stream strm, long int64) {
        byte[] bytes = BitConverter.getBytesInt64(int64);
        strm.write(bytes, 0, bytes.length);
    }

    private void writeDouble(Stream strm, double dbl) {
        byte[] bytes = BitConverter.getBytesDouble(dbl);
        strm.write(bytes, 0, bytes.length);
    }

    private void writeSingle(Stream strm, float sngl) {
        byte[] bytes = BitConverter.getBytesSingle(sngl);
        strm.write(bytes, 0, bytes.length);
    }

    /**
     * The boolean bytes are followed by three zeros, filling four bytes when the boolean takes one
     * byte.
     */
    private void writeBoolean(Stream strm, boolean bln) {
        byte[] bytes = BitConverter.getBytesBoolean(bln);
        strm.write(bytes, 0, bytes.length);
        byte[] buf = new byte[] {
                0, 0, 0
        };
        strm.write(buf, 0, buf.length);
    }

    /**
     * A 32-bit count, then each value in four bytes through writeInt16.
     */
    private void writeInt16List(Stream strm, List<Short> listInt16) {

        byte[] len = BitConverter.getBytesInt32(listInt16.size());
        strm.write(len, 0, len.length);
        Iterator<Short> I = listInt16.iterator();
        while (I.hasNext()) {
            short i = I.next();
            writeInt16(strm, i);
        }
    }

    /**
     * Works like serializeAttachmentProperties with two differences: the 0x10130102 body is left
     * out when 0x10090102 is present, and named properties with non-empty data are appended after
     * the plain ones and included in the count.
     */
    private byte[] serializeMessageProperties(MapiMessage message) {
        byte[] result = null;
        int propertyCount = 0;
        Iterator<MapiProperty> i1 = message.getProperties().getValues().iterator();
        while (i1.hasNext()) {
            MapiProperty mapiProperty = i1.next();

            if ((mapiProperty.getIdentifier()) < 0x8000
                    && mapiProperty.getData() != null
                    && mapiProperty.getData().length != 0
                    && !(mapiProperty.getTag() == 0x10130102L && message.getProperties().containsKey(0x10090102L))) {
                result = ByteArrays.concat(result, serializeProperty(mapiProperty));
                ++propertyCount;
            }
        }
        Iterator<MapiNamedProperty> i2 = message.getNamedProperties().getValues().iterator();
        while (i2.hasNext()) {
            MapiNamedProperty mapiProperty = i2.next();
            if (mapiProperty.getData() != null && mapiProperty.getData().length != 0) {
                result = ByteArrays.concat(result, serializeProperty(mapiProperty));
                ++propertyCount;
            }
        }

        return ByteArrays.concat(BitConverter.getBytesInt32(propertyCount), result);

    }

    /**
     * Converts the bytes with BitConverter.toString and removes every occurrence of the string
     * given here.
     */
    private String bytesToString(byte[] bytes) {
        return StringFormatter.replace(BitConverter.toString(bytes),
                StringDecoder.decodeString(new byte[]{}), StringFormatter.Empty);
    }

    /**
     * Encodes s with the default encoding after appending one NUL character, giving the terminator
     * that readers strip; 'a.txt' becomes six characters.
     */
    private byte[] stringToBytes(String s) {
        return TextEncoding.getDefault().getBytes(StringFormatter.concatAll(
                new Object[] {
                        s, '\0'
                }));
    }

    /**
     * Packs the date into 14 bytes as seven 16-bit fields: year, month, day, hour, minute, second
     * and day of week, at offsets 0 to 12. No time zone conversion is done.
     */
    private byte[] dateToBytes(DateTime dt) {
        byte[] bytes = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short) dt.getYear())).copyTo(
                Array.boxing(bytes), 0);
        Array.boxing(BitConverter.getBytesInt16((short) dt.getMonth()))
                .copyTo(Array.boxing(bytes), 2);
        Array.boxing(BitConverter.getBytesInt16((short) dt.getDay())).copyTo(
                Array.boxing(bytes), 4);
        Array.boxing(BitConverter.getBytesInt16((short) dt.getHour())).copyTo(
                Array.boxing(bytes), 6);
        Array.boxing(BitConverter.getBytesInt16((short) dt.getMinute()))
                .copyTo(Array.boxing(bytes), 8);
        Array.boxing(BitConverter.getBytesInt16((short) dt.getSecond())).copyTo(
                Array.boxing(bytes), 10);
        Array.boxing(BitConverter.getBytesInt16((short) dt.getDayOfWeek()))
                .copyTo(Array.boxing(bytes), 12);
        return bytes;
    }

    /**
     * Resets all three lists, then checks the header and reads records until the reader reports no
     * more data; isCopy rewinds to offset 0 first. An invalid header throws
     * InvalidOperationException after the reset, leaving the lists empty. The reader is disposed
     * and the source stream closed in every case, so callers must not use the stream afterwards.
     */
    private void readRecords(Stream stream, boolean isCopy) {

        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        properties = new List<DataBlock>();
        currentProperties = new List<DataBlock>();
        attachments = new List<IndexedList>();
        try {
            com.aspose.email.internal.binary.BinaryDataReader rdr = new com.aspose.email.internal.binary.BinaryDataReader(stream);
            try {
                if (!header.read2(rdr, isCopy))
                    throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                // peekChar returning -1 marks the end of the records; each record read is routed
                // by addRecord.
                while (rdr.peekChar() != -1) {
                    addRecord(new DataBlock(rdr));
                }
            } finally {
                if (rdr != null)
                    rdr.dispose();
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Lookup table shared by two switches: entries 0 to 4 classify storage stream keys in
     * extractAttachments, and entries 5 to 12 select message classes in lookupPropertyName.
     */
    private final static NameIndexMap headerNames = new NameIndexMap(
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), "", "",
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));
}

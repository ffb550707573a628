package com.aspose.email;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.regex.MatchResult;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Represents an email message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {
    private static final String RESERVED_VALUE = StringDecoder.decodeString(new byte[] {});
    private Object lock = new VerifiedBlock();
    /**
     * Represents the alternate views.
     *
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    /**
     * Contains attachments added to the mail message.
     *
     */
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText = null;
    String body = null;
    TextEncoding bodyEncoding;
    boolean bodyIsHtml = false;
    MessageData headers;
    int flags = 0;
    private ContentTypes cachedSignature;
    List<String> boundaries = new List<String>();
    /**
     * Provides access to the stream that contains the content of the original message.
     *
     */
    Stream originalStream;
    boolean bodyDirty = false;

    private static class SingleMessageEnumerator implements IGenericEnumerator {
        private MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        public MailMessage getMessage() {
            return message;
        }

        @Override
        public boolean hasNext() {
            if (!consumed) {
                consumed = true;
                return true;
            }
            return false;
        }

        @Override
        public void reset() {
            consumed = false;
        }

        @Override
        public void dispose() {

        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the next item in the enumerator.
         *
         * @return The next item in the enumerator.
         */
        @Override
        public Object next() {
            return getMessage();
        }
    }

    /**
     * Reads mail message from specified file.
     *
     * @param fileName Name of the file that contains the mail message.
     * @param options Load options against a particular message format.
     * @return Email message as MailMessage.
     */
    public static MailMessage load(String fileName, LoadOptions options) {
        FileStream stream = FileHelper.openRead(fileName);
        try {
            return loadByFormat(stream, options);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }


    /**
     * Loads the mail message from the specified stream.
     *
     * @param stream The stream that contains the mail message.
     * @param options Load options against a particular message format.
     * @return Email message as MailMessage.
     */
    static MailMessage loadFromStream(Stream stream, LoadOptions options) {
        return loadByFormat(stream, options);
    }

    public static MailMessage load(InputStream stream, LoadOptions options) {
        return loadFromStream(Stream.fromJava(stream), options);
    }


    /**
     * loads message by format specified in load options
     *
     */
    private static MailMessage loadByFormat(Stream stream, final LoadOptions options) {
        MailMessage message;
        LoadOptions[] optionss = new LoadOptions[] {
                options
        };
        validateLoadOptions(stream, optionss);
        LoadOptions option = optionss[0];

        switch (MEDIA_TYPE_LOOKUP.indexOf(option.getMessageFormat().toString())) {
            case 0:
                message = loadEml(stream, TypeConverter.tryCast(option, EmlLoadOptions.class));
                break;
            case 1:
                message = loadMsg(stream, TypeConverter.tryCast(option, MsgLoadOptions.class));
                break;
            case 2:
                message = loadMhtml(stream, TypeConverter.tryCast(option, MhtmlLoadOptions.class));
                break;
            case 3:
                message = loadMboxFormat(stream);
                break;
            case 4:
                message = loadHtml(stream, TypeConverter.tryCast(option, HtmlLoadOptions.class));
                break;
            case 5:
                message = loadMapi(stream);
                break;
            default:
                throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }

        if (option != null) {
            message.setCurrentTextEncoding(option.getFormatSettings());
        }

        return message;
    }

    private static void validateLoadOptions(Stream stream, LoadOptions[] optionss) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }

        boolean isMsg = MapiMessage.isMsgStream(stream);
        if (optionss[0] == null && isMsg) {
            optionss[0] = new MsgLoadOptions();
        } else if (optionss[0] == null && !isMsg) {
            optionss[0] = new EmlLoadOptions();
        }

        if (optionss[0].getMessageFormat() != MessageFormat.getEml() && optionss[0].getMessageFormat() != MessageFormat.getMht() && optionss[0].getMessageFormat() != MessageFormat.getEmlx() && optionss[0].getMessageFormat() != MessageFormat.getMsg() && optionss[0].getMessageFormat() != MessageFormat.getHtml() && optionss[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(StringDecoder.decodeString(new byte[] {}));
        } else if (isMsg && optionss[0].getMessageFormat() != MessageFormat.getMsg() || !isMsg && optionss[0].getMessageFormat() == MessageFormat.getMsg()) {
            throw new InvalidOperationException(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {
                    optionss[0].getMessageFormat().toString()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions options) {
        HeaderedMimePart mimePart = parseEml(stream, options);

        MailMessage message = new MailMessage(mimePart, options.getPreserveTnefAttachments(), false, options.getPreserveEmbeddedMessageFormat());
        if (stream.canSeek() && message.isSigned()) {
            message.originalStream = new MemoryStream();
            stream.setPosition(0);
            StreamBase.copyStream(stream, message.originalStream);
        }

        if (options.getEncoding() != null) {
            message.setCurrentTextEncoding(options.getEncoding());
        }

        return message;
    }

    private static HeaderedMimePart parseEml(Stream stream, EmlLoadOptions options) {
        EncodingUtils.noOp(StringDecoder.decodeString(new byte[] {}));
        MimeParser parser = new MimeParser(stream, options != null ? options.getEncoding() : null);
        return parser.parse();
    }

    private static MailMessage loadMsg(Stream stream, MsgLoadOptions options) {
        Object o = null;
        MapiMessageReader reader = new MapiMessageReader(stream);
        MapiMessage message = null;
        try {
            reader.setFormatSettings(options.getFormatSettings());
            message = reader.readMessage();
            if (message.messageType == 20127) {
                message.initCollections();
            }

            if (options.getEncoding() != null) {
                message.messageType = options.getEncoding().getCodePage();
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        MapiMessageConverter converter = MessageConverter.getInstance().findProvider(message.getMessageClass());
        converter.setEmbedMessages(options.getPreserveEmbeddedMessageFormat());
        MailMessage mailMessage = null;
        if (options.getPreserveTnefAttachments()) {
            mailMessage = converter.toMailMessageWithAttachment(message);
        } else {
            mailMessage = converter.toMailMessage(message);
        }
        message.dispose();
        return mailMessage;
    }

    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions options) {
        EmlLoadOptions eml_options = new EmlLoadOptions();
        eml_options.setEncoding(options.getEncoding());
        eml_options.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
        MailMessage message = loadEml(stream, eml_options);
        MailMessage[] messages = new MailMessage[] {message};
        resolveInlineResources(messages);
        return messages[0];
    }

    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        StreamReader reader = new StreamReader(stream);
        String s = reader.readToEnd();
        MailMessage message = new MailMessage();

        String[] srcssets = null;
        if (!StringFormatter.isNullOrEmpty(options.getPathToResources()) && DirectoryHelper.exists(options.getPathToResources())) {
            srcssets = DirectoryHelper.getFiles(options.getPathToResources());
        }

        if (srcssets != null) {
            for (String srcsset : srcssets) {
                String fileName = PathParser.getFileName(srcsset);


                if (!StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName)) && !StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName)) && !StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName))) {
                    if (!StringDecoder.decodeString(new byte[] {}).equals(PathParser.getExtension(fileName)) && !StringDecoder.decodeString(new byte[] {}).equals(fileName)) {
                        LinkedResource res = new LinkedResource(srcsset);
                        ContentDisposition ds = new ContentDisposition(StringDecoder.decodeString(new byte[] {}));
                        ds.setFileName(fileName);

                        res.getPart().headers.add(StringDecoder.decodeString(new byte[] {}), ds);
                        res.setContentId(StringFormatter.concat(new String[] {
                                StringDecoder.decodeString(new byte[] {}),
                                GuidGenerator.newGuid().format(StringDecoder.decodeString(new byte[] {}))
                        }));
                        boolean[] contains = new boolean[] {false};
                        s = stripPrefixSegment(s, fileName, res.getContentId(), contains);
                        if (contains[0]) {
                            message.getLinkedResources().addItem(res);
                        }
                    } else {
                        String customHeader = FileHelper.readAllText(srcsset);
                        String src = sanitizeText(fileName);

                        s = StringSplitter.replace(s, StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {src}), StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {customHeader}), 0x42);
                    }
                }
            }
        }

        message.setHtmlBody(extractEmbeddedResources(s, message));
        message.isBodyHtml(true);
        if (options.shouldAddPlainTextView()) {
            message.setBody(message.getHtmlBodyText());
        }

        message.updateSubjectAndBody();
        return message;
    }

    private static MailMessage loadMapi(Stream stream) {
        ContentTypes container = new ContentTypes(stream);
        MapiMessage mapiMessage = container.toMapiMessage();

        return MessageConverter.getInstance().findProvider(mapiMessage.getMessageClass()).toMailMessage(mapiMessage);
    }

    private static MailMessage loadMboxFormat(Stream stream) {
        int p = -1;
        List<Byte> line = new List<Byte>();
        while ((p = stream.readByte()) != -1) {
            if (p == '\n') {
                break;
            }

            line.addItem((byte) p);
        }

        int[] indexes = new int[] {0};
        byte[] encoded = new byte[line.size()];
        Byte[] tmp = line.toArray(new Byte[0]);
        Array.copy(Array.boxing(tmp), 0, Array.boxing(encoded), 0, tmp.length);
        String s = TextEncoding.getLineEncoding().getString(encoded);
        IntConverter.tryParse(s, indexes);
        if (indexes[0] == 0) {
            throw new InvalidDataException(StringDecoder.decodeString(new byte[] {}));
        }

        MemoryStream ms = StreamBase.copyToMemory(stream);
        int fixlength = MailMessage.getTrailingLength(ms);
        ms.setLength(ms.getLength() - fixlength);
        HeaderedMimePart mimePart = MailMessage.parseEml(ms, null);
        MailMessage message = new MailMessage(mimePart, true);
        if (stream.canSeek() && message.isSigned()) {
            message.originalStream = new MemoryStream();
            stream.setPosition(0L);
            StreamBase.copyStream(stream, message.originalStream);
        }

        return message;
    }

    private static int getTrailingLength(MemoryStream ms) {
        int length = 0;
        byte[] bytes = ms.toArray();
        Array.reverse(Array.boxing(bytes));
        StreamReader reader = new StreamReader(new MemoryStream(bytes), TextEncoding.getReaderEncoding());
        try {
            String line;
            boolean success = false;
            while ((line = reader.readLine()) != null) {
                length += (line.length() + 1);
                if (StringFormatter.areEqual(line, StringDecoder.decodeString(new byte[] {}))) {
                    success = true;
                }

                if (success && StringFormatter.areEqual(line, StringDecoder.decodeString(new byte[] {})) || (StringFormatter.startsWith(line, StringDecoder.decodeString(new byte[] {})) && StringFormatter.endsWith(line, StringDecoder.decodeString(new byte[] {})))) {

                    break;
                }
            }

            if (!success) {
                length = 0;
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return length;
    }

    private static String extractEmbeddedResources(String value, MailMessage message) {
        if (StringFormatter.contains(value, StringDecoder.decodeString(new byte[] {}))) {
            StringSplitter rex = new StringSplitter(StringDecoder.decodeString(new byte[] {}), 0);
            for (MatchResult res : rex.matches(value)) {
                String mediaType = res.getGroups().get(2).getValue();
                String fileName = res.getGroups().get(3).getValue();
                String encoding = res.getGroups().get(4).getValue();
                String data = res.getGroups().get(5).getValue();
                if (!StringFormatter.isNullOrEmpty(mediaType) && !StringFormatter.isNullOrEmpty(fileName) && !StringFormatter.isNullOrEmpty(encoding) && !StringFormatter.isNullOrEmpty(data)) {
                    byte[] bytes = IntParser.toByteArray(data);

                    LinkedResource embedded = new LinkedResource(new MemoryStream(bytes), StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {mediaType, fileName}));
                    embedded.setContentId(StringFormatter.concat(new String[] {
                            StringDecoder.decodeString(new byte[] {}),
                            GuidGenerator.newGuid().format(StringDecoder.decodeString(new byte[] {}))
                    }));
                    message.getLinkedResources().addItem(embedded);
                    value = MapiPropertyWriter2.replaceFirst(value, res.toString(), StringFormatter.concat(new String[] {
                            StringDecoder.decodeString(new byte[] {}),
                            embedded.getContentId()
                    }));
                    int valid_index = -1;
                    for (Attachment aa : message.getAttachments()) {
                        if (aa.getContentType() != null && StringFormatter.areEqual(aa.getContentType().getMediaType(), embedded.getContentType().getMediaType())
                                && aa.getPart().getContentStream() != null && embedded.getPart().getContentStream() != null
                                && aa.getPart().getContentStream().getLength() == embedded.getPart().getContentStream().getLength() &&
                                Arrays.equals(TypeConverter.tryCast(aa.getPart().getContentStream(), MemoryStream.class).toArray(),
                                        TypeConverter.tryCast(embedded.getPart().getContentStream(), MemoryStream.class).toArray())) {
                            valid_index = message.getAttachments().indexOfItem(aa);
                        }
                    }
                    if (valid_index >= 0) {
                        message.getAttachments().removeAt(valid_index);
                    }
                }
            }
        }

        return value;
    }

    /**
     * Validates the contents of the specified file.
     *
     * @param fileName  The file name.
     * @return Errors found on parsing the file.
     */
    public static EmlValidationErrorCollection validateMessage(String fileName) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }

        if (!FileHelper.exists(fileName)) {
            throw new FileNotFoundException(StringDecoder.decodeString(new byte[] {}), fileName);
        }

        FileStream stream = FileHelper.openRead(fileName);
        try {
            return validateEml(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Validates the contents of the stream for valid EML document.
     *
     * @param stream The stream. Note that the stream read position should point to the beginning of message.
     * @return Errors found on parsing the file.
     */
    static EmlValidationErrorCollection validateEml(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        return new EmlHeaderValidator(stream).validate();
    }

    public static EmlValidationErrorCollection validateMessage(InputStream stream) {
        return validateEml(Stream.fromJava(stream));
    }


    /**
     * Imports message from specified stream.
     *
     * @param stream The stream that contains the mail message.
     */
    void importFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        resetContent();
        HeaderedMimePart mimePart = parseEml(stream, null);

        headers = new MessageData();
        this.applyMimeContent(mimePart);
        updateSubjectAndBody();
    }

    public void importMessage(InputStream stream) {
        importFromStream(Stream.fromJava(stream));
    }


    /**
     * Creates the deep copy of this MailMessage object.
     *
     * @return MailMessage copy of requested MailMessage.
     */
    public MailMessage deepClone() {
        MailMessage message = new MailMessage();
        message.setHeaders(this.headers);

        if (this.bodyText != null) {
            message.bodyText = StringFormatter.copy(this.bodyText);
        }
        if (this.body != null) {
            message.body = StringFormatter.copy(this.body);
        }
        if (this.originalStream != null) {
            this.originalStream.setPosition(0);
            message.originalStream = new MemoryStream();
            StreamBase.copyStream(this.originalStream, message.originalStream);
        }
        message.bodyIsHtml = this.bodyIsHtml;
        message.bodyEncoding = this.bodyEncoding;
        message.flags = this.flags;
        message.setTnefPreserved(isTnefPreserved());
        message.setCurrentTextEncoding(currentTextEncoding());
        message.lock = this.lock;
        if (this.alternateViews.size() > 0) {
            for (int i = 0; i < this.alternateViews.size(); i++) {
                message.alternateViews.addItem(this.alternateViews.get_Item(i).duplicate());
            }
        }
        if (this.linkedResources.size() > 0) {
            for (int i = 0; i < this.linkedResources.size(); i++) {
                message.linkedResources.addItem(this.linkedResources.get_Item(i).cloneResource());
            }
        }
        if (this.attachments.size() > 0) {
            for (int i = 0; i < this.attachments.size(); i++) {
                message.attachments.addItem(this.attachments.get_Item(i).copy());
            }
        }
        if (this.cachedSignature != null) {
            message.cachedSignature = this.cachedSignature;
        }
        message.boundaries.addRange(this.boundaries);

        return message;
    }


    /**
     * Compose TNEF content from the attachments if present.
     */
    public void recomposeTnefContent() {
        if (!isTnefPreserved() && getTnefData() != null) {
            this.packAttachments();
        }
    }

    /**
     * Saves the MailMessage to the specified file, using the default settings.
     *
     * @param fileName Name of the file.
     * @see #save(String, SaveOptions)
     */
    @Override
    public void save(String fileName) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        FileStream stream = new FileStream(fileName, 2);
        try {
            writeDefaultEml(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Saves the MailMessage to the specified file.
     *
     * @param fileName Name of the file.
     * @param options  SaveOptions for a particular message format.
     * @see #save(String fileName)
     */
    public void save(String fileName, SaveOptions options) {
        if (StringFormatter.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        FileStream stream = new FileStream(fileName, 2);
        try {
            saveToStream(stream, options);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

}

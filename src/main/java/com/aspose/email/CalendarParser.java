package com.aspose.email;

import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class CalendarParser {
    /**
     Gets the calendar component of this instance.
     @return The calendar component of this instance.
     */
    public ValueKind getCalendar() {
        return (ValueKind) this.getProperty(Header.constant04);
    }

    static final String beginKeyword = StringDecoder.decodeString(new byte[]{});
    static final String componentName = StringDecoder.decodeString(new byte[]{});
    static final String endKeyword = StringDecoder.decodeString(new byte[]{});
    private HeaderList properties;
    private EventList components;

    /**
     Initializes a new instance of this class.
     */
    public CalendarParser() {
        this(new HeaderList(), new EventList());
    }

    /**
     Initializes a new instance of this class using the specified properties and components.
     @param properties The properties of the calendar.
     @param components The components of the calendar.
     */
    public CalendarParser(HeaderList properties, EventList components) {
        this.properties = properties;
        this.components = components;
    }

    /**
     Returns a string that represents the current object.
     @return A string that represents the current object.
     */
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        builder.append(beginKeyword);
        builder.append(':');
        builder.append(componentName);
        builder.append(StringDecoder.decodeString(new byte[]{}));

        builder.append(this.getProperties());
        builder.append(this.getComponents());
        builder.append(endKeyword);
        builder.append(':');
        builder.append(componentName);
        builder.append(StringDecoder.decodeString(new byte[]{}));

        return builder.toString();
    }

    /**
     Gets the components of this instance.
     @return The components of this instance.
     */
    public EventList getComponents() {
        return this.components;
    }

    /**
     Gets the components with the specified name.
     @param name The name of the components to retrieve.
     @return The components with the specified name.
     */
    public EventList getChildComponents(String name) {
        return this.getComponents().findAll(name);
    }

    // The components of the given name (the name the calendar readers use for getChildComponents).
    public EventList getComponents(String name) {
        return getChildComponents(name);
    }

    /**
     Gets the child component of the specified name.
     @param name The name of the child value.
     @return The child value of the specified name.
     */
    public ContainerElement getChildValue(String name) {
        return this.getComponents().findFirst(name);
    }

    // The names the calendar code uses for getChildValue.
    public ContainerElement getChildComponent(String name) {
        return getChildValue(name);
    }

    public ContainerElement getComponent(String name) {
        return getChildValue(name);
    }

    public ContainerElement findComponent(String name) {
        return getChildValue(name);
    }

    /**
     Gets the properties of this instance.
     @return The properties of this instance.
     */
    public HeaderList getProperties() {
        return this.properties;
    }

    /**
     Gets the property with the specified name.
     @param name The specified name.
     @return The property with the specified name.
     */
    public Header getProperty(String name) {
        return this.getProperties().findHeader(name);
    }

    static TextEncoding detectEncoding(byte[] buffer) {
        if (TypeConverter.convertToInt(buffer[0], 6) == 0x2B
                && TypeConverter.convertToInt(buffer[1], 6) == 0x2F
                && TypeConverter.convertToInt(buffer[2], 6) == 0x76) {
            return TextEncoding.getUtf7();
        }
        if (TypeConverter.convertToInt(buffer[0], 6) == 0xEF
                && TypeConverter.convertToInt(buffer[1], 6) == 0xBB
                && TypeConverter.convertToInt(buffer[2], 6) == 0xBF) {
            return TextEncoding.getUtf8();
        }
        if (TypeConverter.convertToInt(buffer[0], 6) == 0xFF
                && TypeConverter.convertToInt(buffer[1], 6) == 0xFE) {
            return TextEncoding.getUnicode();
        }
        if (TypeConverter.convertToInt(buffer[0], 6) == 0xFE
                && TypeConverter.convertToInt(buffer[1], 6) == 0xFF) {
            return TextEncoding.getBigEndianUnicode();
        }
        if (TypeConverter.convertToInt(buffer[0], 6) == 0x00
                && TypeConverter.convertToInt(buffer[1], 6) == 0x00
                && TypeConverter.convertToInt(buffer[2], 6) == 0xFE
                && TypeConverter.convertToInt(buffer[3], 6) == 0xFF) {
            return TextEncoding.getUtf32BigEndian();
        }
        return TextEncoding.getDefault();
    }

    /**
     Loads an instance of the CalendarParser class from the specified stream.
     @param stream The stream that contains the calendar information.
     @return An instance of the CalendarParser class.
     */
    public static CalendarParser load(Stream stream) {
        return load(stream, false);
    }

    /**
     Loads an instance of the CalendarParser class from the specified stream, and attempts to recognize the encoding.
     @param stream The stream that contains the calendar information.
     @param detect If true, tries to automatically detect the encoding; otherwise, assumes UTF-8 encoding.
     @return An instance of the CalendarParser class.
     */
    public static CalendarParser load(Stream stream, boolean detect) {
        return (CalendarParser) buildComponent(parseStream(stream, detect));
    }

    /**
     Determines whether the specified stream is a valid calendar.
     @param stream The specified stream.
     @return true if  the specified stream is a valid calendar; otherwise, false.
     */
    public static boolean isValid(Stream stream) {
        try {
            HeaderList headers = parseStream(stream, false);
            return (headers.size() > 2
                    && StringFormatter.equalsWithComparison(StringFormatter.trim(((Header) headers.get_Item(0)).getName()), StringDecoder.decodeString(new byte[]{}), (short) 5)
                    && StringFormatter.equalsWithComparison(StringFormatter.trim(((Header) headers.get_Item(headers.size() - 1)).getName()), StringDecoder.decodeString(new byte[]{}), (short) 5));
        } catch ( FormatException e) {
            return false;
        }
    }

    private static HeaderList parseStream(Stream stream, boolean detect) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        byte[] streamBytes = new byte[((int) (stream.getLength() - stream.getPosition()))];
        stream.read(streamBytes, 0, streamBytes.length);
        if (stream.canSeek()) {
            stream.seek(0, 0);
        }

        // Unfold continuation lines before splitting the content into lines
        String content = StringFormatter.replace(
                StringFormatter.replace(
                        StringFormatter.replace(
                                StringFormatter.replace(
                                        StringFormatter.replace(
                                                StringFormatter.replace(
                                                        StringFormatter.replace(
                                                                detect ? detectEncoding(streamBytes).getString(streamBytes) : TextEncoding.getUtf8().getString(streamBytes),
                                                                StringDecoder.decodeString(new byte[]{}),
                                                                StringDecoder.decodeString(new byte[]{})),
                                                        StringDecoder.decodeString(new byte[]{}),
                                                        StringFormatter.EMPTY),
                                                StringDecoder.decodeString(new byte[]{}),
                                                StringFormatter.EMPTY),
                                        StringDecoder.decodeString(new byte[]{}),
                                        StringFormatter.EMPTY),
                                StringDecoder.decodeString(new byte[]{}),
                                StringFormatter.EMPTY),
                        StringDecoder.decodeString(new byte[]{}),
                        StringFormatter.EMPTY),
                "",
                StringFormatter.EMPTY);

        List<String> lines = new List<String>();

        StreamReader reader = new StreamReader(new MemoryStream(TextEncoding.getUtf8().getBytes(content)),
                TextEncoding.getUtf8());
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = StringFormatter.indexOf(line, ':');
                String name = colon > 0
                        ? (String) new ArrayList(Array.boxing(StringSplitter.split(StringFormatter.substring(line, 0, colon), StringDecoder.decodeString(new byte[]{})))).get_Item(0)
                                : StringFormatter.EMPTY;
                if (StringFormatter.startsWith(name, StringDecoder.decodeString(new byte[]{}), (short) 5)
                        || HeaderFactory.getInstance().factories.contains(name)
                        || lines.size() <= 0
                        || (!StringFormatter.startsWith(lines.get_Item(lines.size() - 1), Header.constant07, (short)4)
                        && !StringFormatter.startsWith(lines.get_Item(lines.size() - 1), Header.constant11, (short)4)
                        && !StringFormatter.startsWith(lines.get_Item(lines.size() - 1), Header.constant18, (short)4))) {
                    String nextLine = StringFormatter.startsWith(line, StringDecoder.decodeString(new byte[]{}), (short) 4)
                            ? StringFormatter.replace(line, StringDecoder.decodeString(new byte[]{}),
                                    StringFormatter.EMPTY) : line;

                    lines.addItem(
                            StringFormatter.endsWith(nextLine, StringDecoder.decodeString(new byte[]{}), (short) 4)
                                    ? StringFormatter.replace(nextLine, StringDecoder.decodeString(new byte[]{}),
                                            StringFormatter.EMPTY) : nextLine);
                } else {
                    lines.set_Item(lines.size() - 1,
                            StringFormatter.concat(new String[] { lines.get_Item(lines.size() - 1),
                                    ValueProvider.getNewLine(), line }));
                }
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return HeaderList.parse(lines);
    }

    private static Object buildComponent(HeaderList headers)

 {
        if (headers.size() == 0) {
            return null;
        }

        if (!StringFormatter.equalsWithComparison(StringFormatter.trim(((Header) headers.get_Item(0)).getName()),
                StringDecoder.decodeString(new byte[]{}), (short) 5)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        String name = ((Header) headers.get_Item(0)).getValue();
        headers.removeAt(0);

        HeaderList properties = new HeaderList();
        EventList components = new EventList();

        while (headers.size() > 0) {
            if (StringFormatter.equalsWithComparison(StringFormatter.trim(((Header) headers.get_Item(0)).getName()),
                    StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                components.addItem(buildComponent(headers));
            } else if (StringFormatter.equalsWithComparison(((Header) headers.get_Item(0)).getName(),
                    StringDecoder.decodeString(new byte[]{}), (short) 5)
                    && StringFormatter.areEqual(((Header) headers.get_Item(0)).getValue(), name)) {
                headers.removeAt(0);
                break;
            } else {
                properties.addItem(headers.get_Item(0));
                headers.removeAt(0);
            }
        }

        return StringFormatter.equalsWithComparison(name, StringDecoder.decodeString(new byte[]{}), (short) 5)
                ? (Object) new CalendarParser(properties, components)
                : components.size() > 0
                ? (Object) ComponentFactory.getInstance().createComponentWithOptions(name,
                        properties, components)
                : (Object) ComponentFactory.getInstance().createComponent(name, properties);
    }
}

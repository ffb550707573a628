/*
 * Represents one property line made of a name, optional parameters and a value after the first
 * colon, and converts between that text and structured fields. parse splits the header on a
 * separator and takes its first part as the name. It moves the first recognized prefixed parameter
 * into the typed fields for encoding type, charset or value location, and keeps the rest as plain
 * parameters; toString writes the fields back out in a fixed order. getDecodedValue and
 * setDecodedValue sit between the stored transfer-encoded value and plain text, using a codec that
 * TransformFactory picks from the encoding type plus the charset from getEncoding. The helpers
 * split, join and byte methods apply the same escaping and ASCII conventions.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.text.AsciiEncoding;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Mutable holder for one parsed property; parse and copy write the fields directly, which bypasses
 * the checks done by the name and value-location setters.
 */
class VCardProperty {
    public String getName() {
        return name;
    }

    /**
     * parse relies on this check, so a header whose first part is empty fails here with
     * ArgumentException rather than producing a nameless property.
     */
    public void setName(String value) {
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.name = value;
    }

    private String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String value;

    public int getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(int value) {
        encodingType = value;
    }

    /**
     * -1 means no transfer-encoding parameter was recognized; parse sets only 0, 1 or 3, and
     * toString writes a marker for just those three values.
     */
    private int encodingType = -1;

    /**
     * A null field reads as Unicode, so decodeValue and encodeValue always get a usable charset,
     * while parse and copy read the raw field and can still tell that none was set.
     */
    public TextEncoding getEncoding() {
        TextEncoding result = encoding;
        if (result == null)
            result = TextEncoding.getUnicode();
        return result;
    }

    public void setEncoding(TextEncoding value) {
        encoding = value;
    }

    private TextEncoding encoding;

    public String[] getParameters() {
        return parameters;
    }

    public void setParameters(String[] value) {
        parameters = value;
    }

    private String[] parameters;

    /**
     * Nothing is cached, so each call runs the whole decode from the current value, encoding type
     * and charset.
     */
    public String getDecodedValue() {
        return decodeValue();
    }

    public void setDecodedValue(String value) {
        encodeValue(value);
    }

    public int getValueLocation() {
        return valueLocation;
    }

    /**
     * Only values defined in VCardValueLocation are accepted; the field's default of 0 is left out
     * by toString.
     */
    public void setValueLocation(int value) {
        if (Enum.isDefined(TypeHelper.typeOf(VCardValueLocation.class), value))
            valueLocation = value;
        else
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    private int valueLocation;

    /**
     * Shallow copy: the parameters array is the same array object, so changing an element through
     * one instance also shows in the other, and a null charset field stays null instead of
     * becoming Unicode.
     */
    public static VCardProperty copy(VCardProperty template) {
        if (template == null)
            return null;
        VCardProperty result = new VCardProperty();
        result.encoding = template.encoding;
        result.value = template.value;
        result.encodingType = template.encodingType;
        result.name = template.name;
        result.parameters = template.parameters;
        result.valueLocation = template.valueLocation;
        return result;
    }

    public static VCardProperty parse(String lineData, TextEncoding defaultEncoding) {
        if (lineData == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        VCardProperty property = null;
        // A result of -1 (no colon) or 0 (colon first, empty name) is rejected; only the first
        // colon counts, so later colons remain part of the value.
        int colonIndex = StringHelper.indexOf(lineData, ':');
        if (colonIndex <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        String header = StringHelper.substring(lineData, 0, colonIndex);
        // Wrapped in a mutable list so that recognized parameters can be removed and only the
        // unrecognized ones end up in the parameters array.
        ArrayList parts = new ArrayList(Array.boxing(splitTrimmed(header)));
        if (parts.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        property = new VCardProperty();
        // Kept null so that the inference step after the loop can tell that no charset parameter
        // was found.
        property.encoding = null;
        property.setName(TypeHelper.cast(parts.get_Item(0), String.class));
        // If the colon is the last character, for example at index 9 of a 10-character line, then
        // 10 < 10 is false and the value is empty rather than an out-of-range substring.
        property.value = (colonIndex + 1 < lineData.length()) ? StringHelper.substring(lineData, colonIndex + 1) : StringHelper.EMPTY;
        // The name is dropped here so that the loop and the final parameters array see only
        // parameters.
        parts.removeAt(0);
        // Only the first recognized parameter is consumed; the loop stops after it
        for (String parameter : (Iterable<String>) parts) {
            // When the parameter has no '=', indexOf gives -1 and substring starts at 0, so the
            // whole parameter is trimmed, upper-cased invariantly and looked up.
            if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 0x05)) {
                String parameterValue = StringHelper.substring(parameter, StringHelper.indexOf(parameter, '=') + 1);
                String normalized = StringHelper.toUpperInvariant(StringHelper.trim(parameterValue));
                int known = knownParameters.indexOf(normalized);
                // Indices 0 and 1 give encoding type 1, 2 and 3 give 0, and 4 gives 3; any other
                // index leaves the parameter in the list and the encoding type at -1.
                switch (known) {
                    case 0:
                    case 1:
                        property.setEncodingType(1);
                        parts.removeItem(parameter);
                        break;
                    case 2:
                    case 3:
                        property.setEncodingType(0);
                        parts.removeItem(parameter);
                        break;
                    case 4:
                        property.setEncodingType(3);
                        parts.removeItem(parameter);
                        break;
                    default:
                        break;
                }
                // The loop ends here even when the value was not recognized, so a later parameter
                // with another prefix is not examined.
                break;
            }
            if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 0x05)) {
                String parameterValue = StringHelper.substring(parameter, StringHelper.indexOf(parameter, '=') + 1);
                // The trimmed text after '=' is looked up as a charset name and becomes the
                // property's charset.
                property.encoding = EncodingUtils.getEncodingByName(StringHelper.trim(parameterValue));
                parts.removeItem(parameter);
                break;
            }
            if (StringHelper.startsWith(parameter, StringDecoder.decode(new byte[]{}), (short) 0x05)) {
                String parameterValue = StringHelper.substring(parameter, StringHelper.indexOf(parameter, '=') + 1);
                String normalized = StringHelper.toUpperInvariant(StringHelper.trim(parameterValue));
                int known = knownParameters.indexOf(normalized);
                // Index 5 gives location 1, 6 gives 3, and 7 or 8 gives 2; setValueLocation is
                // used so the result is checked against VCardValueLocation.
                switch (known) {
                    case 5:
                        property.setValueLocation(1);
                        parts.removeItem(parameter);
                        break;
                    case 6:
                        property.setValueLocation(3);
                        parts.removeItem(parameter);
                        break;
                    case 7:
                    case 8:
                        property.setValueLocation(2);
                        parts.removeItem(parameter);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
        // Without a charset parameter the charset is inferred: a value of "abc" has no character
        // above 127 and becomes ASCII, while "é" (code 233) takes defaultEncoding; if
        // defaultEncoding is null the field stays null and the next check sets ASCII.
        if (property.encoding == null) {
            if (property.value != null) {
                for (int i = 0; i < property.value.length(); i++) {
                    if (property.value.charAt(i) > 127) {
                        property.encoding = defaultEncoding;
                        break;
                    }
                }
                if (property.encoding == null) {
                    property.setEncoding(TextEncoding.getAscii());
                }
            } else {
                property.encoding = TextEncoding.getAscii();
            }
        }
        // The parameters left after removal become the parameters array, in their original order.
        property.setParameters((String[]) Array.unboxing(parts.toArray(TypeHelper.typeOf(String.class))));
        return property;
    }

    @Override
    public String toString() {
        // Output order is name, each non-empty parameter, encoding-type marker, value location
        // when it is defined and non-zero, charset when it is not ASCII, a separator, the value,
        // and a closing text that is left out only for one specific name.
        StringAccumulator builder = new StringAccumulator(getName());
        if (getParameters() != null) {
            for (String parameter : getParameters()) {
                if (!StringHelper.isNullOrEmpty(parameter)) {
                    builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{parameter});
                }
            }
        }
        {
            int type = getEncodingType();
            switch (type) {
                case 0:
                    builder.append(StringDecoder.decode(new byte[]{}));
                    break;
                case 1:
                    builder.append(StringDecoder.decode(new byte[]{}));
                    break;
                case 3:
                    builder.append(StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
        }
        if (Enum.isDefined(TypeHelper.typeOf(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(VCardValueLocation.class, valueLocation)});
        // Because the getter turns a null field into Unicode, a property with no charset set
        // writes the Unicode encoding's name here.
        if (getEncoding() != null && !(getEncoding() instanceof AsciiEncoding))
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{getEncoding().getName()});
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(getValue());
        if (!StringHelper.equals(getName(), StringDecoder.decode(new byte[]{}), (short) 0x05)) {
            builder.append(StringDecoder.decode(new byte[]{}));
        }
        return builder.toString();
    }

    /**
     * The caller passes an array whose first slot receives the parsed date; a general parse is
     * tried first, then three exact formats in order, each on a freshly decoded value, and false
     * means none matched.
     */
    public boolean tryParseDate(DateTime[] dt) {
        if (DateTime.tryParse(getDecodedValue(), dt))
            return true;
        if (DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[]{}), null, 64, dt))
            return true;
        else if (DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[]{}), null, 0, dt))
            return true;
        else if (DateTime.tryParseExact(getDecodedValue(), StringDecoder.decode(new byte[]{}), null, 0, dt))
            return true;
        return false;
    }

    /**
     * Null or empty input gives a zero-length array, never null; otherwise the text is split on a
     * fixed separator and one fixed substring is replaced in each segment.
     */
    static String[] splitTrimmed(String str) {
        if (StringHelper.isNullOrEmpty(str)) {
            return new String[0];
        }
        String[] segments = StringUtil.split(str, StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < segments.length; i++) {
            segments[i] = StringHelper.replace(segments[i], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        return segments;
    }

    /**
     * Same shape as splitTrimmed but with its own separator and replacement strings, so callers
     * must choose the variant that matches the field being split.
     */
    static String[] splitTrimmedAlt(String str) {
        if (StringHelper.isNullOrEmpty(str)) {
            return new String[0];
        }
        String[] segments = StringUtil.split(str, StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < segments.length; i++) {
            segments[i] = StringHelper.replace(segments[i], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        return segments;
    }

    /**
     * Null or empty input gives an empty string; a null element becomes an empty field, so {"a",
     * null, "b"} still yields three fields with an empty middle one, and a final replacement runs
     * over the joined text.
     */
    static String join(String[] components) {
        if (components == null || components.length <= 0)
            return StringHelper.EMPTY;
        StringAccumulator builder = new StringAccumulator();
        builder.append((components[0] != null) ? StringHelper.replace(components[0], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : StringHelper.EMPTY);
        for (int i = 1; i < components.length; i++) {
            builder.append(StringDecoder.decode(new byte[]{}));
            builder.append((components[i] != null) ? StringHelper.replace(components[i], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})) : StringHelper.EMPTY);
        }
        return StringUtil.replace(builder.toString(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
    }

    /**
     * Returns the raw stored value as ASCII bytes when TransformFactory has no codec for the
     * encoding type; otherwise those ASCII bytes are passed through the codec and its output is
     * returned.
     */
    byte[] getValueBytes() {
        if (StringHelper.isNullOrEmpty(getValue()))
            return TextEncoding.getAscii().getBytes(getValue());
        Base64Codec codec = TransformFactory.createEncoder(getEncodingType());
        if (codec != null) {
            byte empty[] = new byte[0];
            byte source[];
            {
                int type = getEncodingType();
                switch (type) {
                    case 0:
                    case 1:
                    case 5:
                    case 6:
                        source = TextEncoding.getAscii().getBytes(getValue());
                        break;
                    default:
                        source = TextEncoding.getAscii().getBytes(getValue());
                }
            }
            MemoryStream input = new MemoryStream(source);
            MemoryStream output = new MemoryStream();
            codec.transform(input, output);
            return output.toArray();
        }
        return TextEncoding.getAscii().getBytes(getValue());
    }

    /**
     * A null input clears the value to empty text; without a codec the bytes are read as ASCII
     * unchanged.
     */
    void setValueBytes(byte[] bytes) {
        if (bytes == null) {
            value = StringHelper.EMPTY;
            return;
        }
        Base64Codec codec = TransformFactory.createDecoder(null, getEncodingType());
        if (codec != null) {
            MemoryStream input = new MemoryStream(bytes);
            MemoryStream output = new MemoryStream();
            codec.transform(input, output);
            // Types 0, 1, 5 and 6 read the codec output as ASCII and apply a replacement; any
            // other type reads it with the property's charset.
            switch (getEncodingType()) {
                case 0:
                    value = TextEncoding.getAscii().getString(output.toArray());
                    value = StringUtil.replace(getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    break;
                case 1:
                case 5:
                case 6:
                    value = StringHelper.replace(TextEncoding.getAscii().getString(output.toArray()), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    value = getEncoding().getString(output.toArray());
            }
        } else {
            value = TextEncoding.getAscii().getString(bytes);
        }
    }

    /**
     * Decodes value
     */
    private String decodeValue() {
        // Null or empty values are returned as they are, so a null value stays null instead of
        // becoming empty.
        if (StringHelper.isNullOrEmpty(getValue()))
            return getValue();
        Base64Codec codec = TransformFactory.createEncoder(getEncodingType());
        if (codec != null) {
            byte empty[] = new byte[0];
            byte source[];
            {
                int type = getEncodingType();
                // For types 0, 1, 5 and 6 the stored text is read as ASCII before the codec runs;
                // for other types it is encoded with the property's charset.
                switch (type) {
                    case 0:
                    case 1:
                    case 5:
                    case 6:
                        source = TextEncoding.getAscii().getBytes(getValue());
                        break;
                    default:
                        source = getEncoding().getBytes(getValue());
                }
            }
            MemoryStream input = new MemoryStream(source);
            MemoryStream output = new MemoryStream();
            codec.transform(input, output);
            // The codec output is always read back with the charset, which is what makes non-ASCII
            // text survive a round trip through setDecodedValue.
            return getEncoding().getString(output.toArray());
        }
        return getValue();
    }

    /**
     * An empty or null input is stored as given, and the encoding type and charset are left
     * unchanged.
     */
    private void encodeValue(String decodedValue) {
        if (StringHelper.isNullOrEmpty(decodedValue)) {
            this.value = decodedValue;
            return;
        }
        // The charset must be settled before getBytes is called below, or non-ASCII text would be
        // encoded with an unset or ASCII charset.
        selectEncoding(decodedValue);
        Base64Codec codec = TransformFactory.createDecoder(null, getEncodingType());
        if (codec != null) {
            byte[] source = getEncoding().getBytes(decodedValue);
            MemoryStream input = new MemoryStream(source);
            MemoryStream output = new MemoryStream();
            codec.transform(input, output);
            switch (getEncodingType()) {
                case 0:
                    this.value = TextEncoding.getAscii().getString(output.toArray());
                    // Trailing '=', CR and LF are stripped before the replacement, so the
                    // replacement only sees the trimmed text.
                    this.value = StringHelper.trimEnd(this.value, '=', '\r', '\n');
                    this.value = StringUtil.replace(getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    break;
                case 1:
                case 5:
                case 6:
                    this.value = TextEncoding.getAscii().getString(output.toArray());
                    break;
                default:
                    this.value = getEncoding().getString(output.toArray());
            }
        } else {
            this.value = decodedValue;
        }
    }

    /**
     * An explicit non-ASCII charset is kept as it is; otherwise "cafe" gives ASCII and "café" ('é'
     * is 233, above 127) gives Unicode, and a null value leaves the charset untouched.
     */
    private void selectEncoding(String value) {
        if ((this.encoding == null || this.encoding instanceof AsciiEncoding) && value != null) {
            for (int i = 0; i < value.length(); i++) {
                if (value.charAt(i) > 127) {
                    this.encoding = TextEncoding.getUnicode();
                    return;
                }
            }
            this.encoding = TextEncoding.getAscii();
        }
    }

    // Parameter values recognized by parse; the matched index selects the switch case
    private static final StringSwitchMap knownParameters = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}

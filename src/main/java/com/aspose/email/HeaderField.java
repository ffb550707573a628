package com.aspose.email;

import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;

abstract class HeaderField {
    private boolean needsQuoting() {
        String value = this.getValue();
        if (value != null && StringFormatter.indexOfAny(value, separators) > -1) {
            return true;
        }
        return false;
    }

    public String getName() {
        return name;
    }

    static char[] separators = new char[] { ':', ';', ',' };

    static final String constantB = StringDecoder.decodeString(new byte[]{});
    static final String constantC = StringDecoder.decodeString(new byte[]{});
    static final String constantD = StringDecoder.decodeString(new byte[]{});
    static final String constantE = StringDecoder.decodeString(new byte[]{});
    static final String constantF = StringDecoder.decodeString(new byte[]{});
    static final String constantG = StringDecoder.decodeString(new byte[]{});
    static final String constantH = StringDecoder.decodeString(new byte[]{});
    static final String constantI = StringDecoder.decodeString(new byte[]{});
    static final String constantJ = StringDecoder.decodeString(new byte[]{});
    static final String constantK = StringDecoder.decodeString(new byte[]{});
    static final String constantL = StringDecoder.decodeString(new byte[]{});
    static final String constantM = StringDecoder.decodeString(new byte[]{});
    static final String constantN = StringDecoder.decodeString(new byte[]{});
    static final String constantO = StringDecoder.decodeString(new byte[]{});
    static final String constantP = StringDecoder.decodeString(new byte[]{});
    static final String constantQ = StringDecoder.decodeString(new byte[]{});
    static final String constantR = StringDecoder.decodeString(new byte[]{});
    static final String constantS = StringDecoder.decodeString(new byte[]{});
    static final String constantT = StringDecoder.decodeString(new byte[]{});
    static final String constantU = StringDecoder.decodeString(new byte[]{});
    static final String constantV = StringDecoder.decodeString(new byte[]{});
    static final String constantW = StringDecoder.decodeString(new byte[]{});
    static final String constantX = StringDecoder.decodeString(new byte[]{});
    static final String constantY = StringDecoder.decodeString(new byte[]{});
    // the parameter names the registry and the value classes read; hidden like the rest, and no class shows
    // which of the constants above each one is
    static final String KEY_TEXT_FIELD = StringDecoder.decodeString(new byte[]{});
    static final String KEY_TEXT_BLOCK = StringDecoder.decodeString(new byte[]{});
    static final String KEY_TEXT_ITEM = StringDecoder.decodeString(new byte[]{});
    static final String KEY_TOKEN_VALUE = StringDecoder.decodeString(new byte[]{});
    static final String KEY_TEXT_PROPERTY = StringDecoder.decodeString(new byte[]{});
    static final String KEY_ALT_TEXT_PROPERTY = StringDecoder.decodeString(new byte[]{});
    static final String KEY_TEXT_VALUE4 = StringDecoder.decodeString(new byte[]{});
    static final String KEY_HEADER_VALUE = StringDecoder.decodeString(new byte[]{});
    static final String KEY_TEXT_TOKEN = StringDecoder.decodeString(new byte[]{});
    static final String KEY_PLACEHOLDER = StringDecoder.decodeString(new byte[]{});
    static final String KEY_ENCODED_TEXT = StringDecoder.decodeString(new byte[]{});
    static final String KEY_GENERIC = StringDecoder.decodeString(new byte[]{});
    static final String KEY_TYPED_VALUE = StringDecoder.decodeString(new byte[]{});
    static final String KEY_CHOICE = StringDecoder.decodeString(new byte[]{});
    static final String KEY_OPTION = StringDecoder.decodeString(new byte[]{});
    static final String KEY_MODE = StringDecoder.decodeString(new byte[]{});
    static final String KEY_PLAIN_VALUE = StringDecoder.decodeString(new byte[]{});
    static final String KEY_FLAG = StringDecoder.decodeString(new byte[]{});
    static final String KEY_EMAIL_ADDRESS = StringDecoder.decodeString(new byte[]{});
    static final String KEY_QUOTED = StringDecoder.decodeString(new byte[]{});
    static final String KEY_ENCODING_BYTES = StringDecoder.decodeString(new byte[]{});
    static final String KEY_NAMED_TOKEN = StringDecoder.decodeString(new byte[]{});
    static final String KEY_STRING_TOKEN = StringDecoder.decodeString(new byte[]{});
    static final String KEY_PREFIX = StringDecoder.decodeString(new byte[]{});
    // The same parameter names under the names other callers use (each proven by the class that reads it)
    static final String VALUE_TYPE = KEY_NAMED_TOKEN;
    static final String VALUE_PARAMETER = KEY_NAMED_TOKEN;
    static final String PARAMETER_KEY = KEY_NAMED_TOKEN;
    static final String CHARSET_PARAMETER = KEY_ENCODED_TEXT;
    static final String CHARSET = KEY_ENCODING_BYTES;
    static final String ENCODING = KEY_HEADER_VALUE;
    static final String PARTICIPATION_STATUS = KEY_TYPED_VALUE;
    private final String name;

    /**
     Initializes a new instance of this class.
     @param name The name of the header field.
     */
    public HeaderField(String name) {
        this.name = name;
    }

    /**
     Returns a textual representation of the entire header field.
     @return A textual representation of the entire header field.
     */
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        builder.append(this.getName());
        builder.append('=');

        if (needsQuoting()) {
            builder.append(StringUtil.formatValue((Object) StringUtil.toText((Object) this.getValue())));
        } else {
            builder.append(StringUtil.toText((Object) this.getValue()));
        }

        return builder.toString();
    }

    /**
     Gets the value of the header field.
     @return The value of the header field.
     */
    protected abstract String getValue();

    /**
     Gets the textual representation of the value of the header field.
     @return The textual representation of the value of the header field.
     */
    public String getValueText() {
        return this.getValue();
    }

    public boolean matches(HeaderField other) {
        return isSameAs(other);
    }

    /**
     Returns a value indicating whether another instance of this class has the same value as this instance.
     @param other The header field to compare to this instance.
     @return true if the instances have the same value; otherwise, false.
     */
    public boolean isSameAs(HeaderField other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        } else {
            return ObjectHelper.areEqual(other.name, this.name)
                    && ObjectHelper.areEqual(other.getValue(), this.getValue());
        }
    }

    /**
     (Overrides Object.Equals(Object).)
     @return true if the specified object is equal to the current object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return this.isSameAs((HeaderField) obj);
    }

    /**
     (Overrides Object.GetHashCode().)
     @return The hash code generated for the current object.
     */
    @Override
    public int hashCode() {
        return StringFormatter.normalize(this.name).hashCode() + getValue().hashCode();
    }
}

/*
 * Maps header keys to factories that build typed HeaderField objects from raw text. The single
 * instance is made when the class loads, and its constructor fills handlers with one factory per
 * key. create looks the key up and delegates to that factory, and falls back to a ContentParameter
 * for keys with no factory. Some factories simply wrap each value in a new field object. Others
 * build a candidate, test it against shared constants in a fixed order and return the first
 * constant that matches, so recurring values share one instance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IDictionary;

class FormatRegistry implements HeaderFieldFactory {

    /**
     * Maps HeaderField key constants to HeaderFieldFactory objects. This initializer runs before
     * the constructor body, so the map exists when the registrations happen. The field is
     * package-private, so other classes in the package can read or change it.
     */
    IDictionary handlers = new Hashtable();

    /**
     * Each call wraps the value in a new TextProperty5 and ignores the key, so equal values give
     * separate objects.
     */
    private static class TextFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new TextProperty5(value);
        }

        public TextFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new TextBlock for each value; the key is not consulted.
     */
    private static class MessageFactory2 implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new TextBlock(value);
        }

        public MessageFactory2(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new TextItem for each value, with no interning.
     */
    private static class GuidFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new TextItem(value);
        }

        public GuidFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Turns values into TokenValue fields, preferring the shared constants over fresh objects.
     */
    private static class FieldFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // The candidate is tested against constantZ, then A, B, C and D. The first constant
            // whose matches accepts it is returned and the candidate is dropped; for example, a
            // value that constantB accepts returns the shared constantB. Only when none matches
            // does the caller get this new object.
            TokenValue idx = new TokenValue(value);
            if (TokenValue.constantZ.matches(idx))
                return TokenValue.constantZ;
            else if (TokenValue.constantA.matches(idx))
                return TokenValue.constantA;
            else if (TokenValue.constantB.matches(idx))
                return TokenValue.constantB;
            else if (TokenValue.constantC.matches(idx))
                return TokenValue.constantC;
            else if (TokenValue.constantD.matches(idx))
                return TokenValue.constantD;
            else
                return idx;
        }

        public FieldFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new TextPropertyValue for each value.
     */
    private static class KeyFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new TextPropertyValue(value);
        }

        public KeyFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new AltTextPropertyValue for each value.
     */
    private static class FileFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new AltTextPropertyValue(value);
        }

        public FileFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new TextValue4 for each value.
     */
    private static class TextValue4Factory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new TextValue4(value);
        }

        public TextValue4Factory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class HeaderValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // HeaderValue candidates are tested only against PRIMARY and then QUINARY; anything
            // else comes back as the new instance.
            HeaderValue idx = new HeaderValue(value);
            if (HeaderValue.PRIMARY.matches(idx))
                return HeaderValue.PRIMARY;
            else if (HeaderValue.QUINARY.matches(idx))
                return HeaderValue.QUINARY;
            else
                return idx;
        }

        public HeaderValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class PlaceholderValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // The order is FIRST, SECOND, FOURTH, then THIRD, so where both FOURTH and THIRD would
            // accept a value, FOURTH is returned.
            PlaceholderValue idx = new PlaceholderValue(value);
            if (PlaceholderValue.FIRST.matches(idx))
                return PlaceholderValue.FIRST;
            else if (PlaceholderValue.SECOND.matches(idx))
                return PlaceholderValue.SECOND;
            else if (PlaceholderValue.FOURTH.matches(idx))
                return PlaceholderValue.FOURTH;
            else if (PlaceholderValue.THIRD.matches(idx))
                return PlaceholderValue.THIRD;
            else
                return idx;
        }

        public PlaceholderValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new TextToken for each value.
     */
    private static class TextTokenFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new TextToken(value);
        }

        public TextTokenFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new EncodedText for each value.
     */
    private static class EncodedTextFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new EncodedText(value);
        }

        public EncodedTextFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new MapiTextContent for values registered under the generic key.
     */
    private static class GenericValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new MapiTextContent(value);
        }

        public GenericValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class TypedValueTypeFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // Seven constants are tried, DEFAULT through FULL, in declaration order. ACCEPTED,
            // DECLINED and TENTATIVE are not in the chain, so a value that only they would match
            // is returned as a new TypedValueType.
            TypedValueType idx = new TypedValueType(value);
            if (TypedValueType.DEFAULT.matches(idx))
                return TypedValueType.DEFAULT;
            else if (TypedValueType.ALT.matches(idx))
                return TypedValueType.ALT;
            else if (TypedValueType.SHORT.matches(idx))
                return TypedValueType.SHORT;
            else if (TypedValueType.LONG.matches(idx))
                return TypedValueType.LONG;
            else if (TypedValueType.EXTENDED.matches(idx))
                return TypedValueType.EXTENDED;
            else if (TypedValueType.COMPACT.matches(idx))
                return TypedValueType.COMPACT;
            else if (TypedValueType.FULL.matches(idx))
                return TypedValueType.FULL;
            else
                return idx;
        }

        public TypedValueTypeFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class ChoiceValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // ConstantToken candidates resolve to DEFAULT or EMPTY, tried in that order; otherwise
            // the new token is kept.
            ConstantToken idx = new ConstantToken(value);
            if (ConstantToken.DEFAULT.matches(idx))
                return ConstantToken.DEFAULT;
            else if (ConstantToken.EMPTY.matches(idx))
                return ConstantToken.EMPTY;
            else
                return idx;
        }

        public ChoiceValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class OptionValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // EncodedValueField candidates are tested against PRIMARY_VALUE and then
            // SECONDARY_VALUE before the fresh object is returned.
            EncodedValueField idx = new EncodedValueField(value);
            if (EncodedValueField.PRIMARY_VALUE.matches(idx))
                return EncodedValueField.PRIMARY_VALUE;
            else if (EncodedValueField.SECONDARY_VALUE.matches(idx))
                return EncodedValueField.SECONDARY_VALUE;
            else
                return idx;
        }

        public OptionValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class ModeValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // Three EnumeratedField constants are tried in turn: PRIMARY_VALUE, SECONDARY_VALUE,
            // then TERTIARY_VALUE.
            EnumeratedField idx = new EnumeratedField(value);
            if (EnumeratedField.PRIMARY_VALUE.matches(idx))
                return EnumeratedField.PRIMARY_VALUE;
            else if (EnumeratedField.SECONDARY_VALUE.matches(idx))
                return EnumeratedField.SECONDARY_VALUE;
            else if (EnumeratedField.TERTIARY_VALUE.matches(idx))
                return EnumeratedField.TERTIARY_VALUE;
            else
                return idx;
        }

        public ModeValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class PlainValueTypeFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // Only DEFAULT, ALT, SHORT and LONG are tried. REQUIRED, OPTIONAL and BCC, also
            // declared on PlainValueType, are not, so values that only they match stay new
            // instances.
            PlainValueType idx = new PlainValueType(value);
            if (PlainValueType.DEFAULT.matches(idx))
                return PlainValueType.DEFAULT;
            else if (PlainValueType.ALT.matches(idx))
                return PlainValueType.ALT;
            else if (PlainValueType.SHORT.matches(idx))
                return PlainValueType.SHORT;
            else if (PlainValueType.LONG.matches(idx))
                return PlainValueType.LONG;
            else
                return idx;
        }

        public PlainValueTypeFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class FlagValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            // FlagValue candidates resolve to DEFAULT or ALTERNATE; any other value stays a new
            // FlagValue.
            FlagValue idx = new FlagValue(value);
            if (FlagValue.DEFAULT.matches(idx))
                return FlagValue.DEFAULT;
            else if (FlagValue.ALTERNATE.matches(idx))
                return FlagValue.ALTERNATE;
            else
                return idx;
        }

        public FlagValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Wraps each value in a new NormalizedEmailAddress.
     */
    private static class EmailAddressFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new NormalizedEmailAddress(value);
        }

        public EmailAddressFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new QuotedValue for each value.
     */
    private static class QuotedValueFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new QuotedValue(value);
        }

        public QuotedValueFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class EncodingBytesFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            // This is the only factory here that alters the text first: the value passes through
            // StringUtil.sanitize before EncodingBytes receives it.
            return new EncodingBytes(StringUtil.sanitize(value));
        }

        public EncodingBytesFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    private static class NamedTokenFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {

            NamedToken idx = new NamedToken(value);
            // The fourteen NamedToken kinds are tried from KIND_1 to KIND_14. The first match
            // wins, so this order decides the result when more than one kind accepts the same
            // text.
            if (NamedToken.KIND_1.matches(idx))
                return NamedToken.KIND_1;
            else if (NamedToken.KIND_2.matches(idx))
                return NamedToken.KIND_2;
            else if (NamedToken.KIND_3.matches(idx))
                return NamedToken.KIND_3;
            else if (NamedToken.KIND_4.matches(idx))
                return NamedToken.KIND_4;
            else if (NamedToken.KIND_5.matches(idx))
                return NamedToken.KIND_5;
            else if (NamedToken.KIND_6.matches(idx))
                return NamedToken.KIND_6;
            else if (NamedToken.KIND_7.matches(idx))
                return NamedToken.KIND_7;
            else if (NamedToken.KIND_8.matches(idx))
                return NamedToken.KIND_8;
            else if (NamedToken.KIND_9.matches(idx))
                return NamedToken.KIND_9;
            else if (NamedToken.KIND_10.matches(idx))
                return NamedToken.KIND_10;
            else if (NamedToken.KIND_11.matches(idx))
                return NamedToken.KIND_11;
            else if (NamedToken.KIND_12.matches(idx))
                return NamedToken.KIND_12;
            else if (NamedToken.KIND_13.matches(idx))
                return NamedToken.KIND_13;
            else if (NamedToken.KIND_14.matches(idx))
                return NamedToken.KIND_14;
            else
                return idx;
        }

        public NamedTokenFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Produces a new StringToken2 for each value.
     */
    private static class StringTokenFactory implements HeaderFieldFactory {
        private FormatRegistry registry;

        @Override
        public HeaderField create(String key, String value) {
            return new StringToken2(value);
        }

        public StringTokenFactory(FormatRegistry registry) {
            this.setRegistry(registry);
        }

        private void setRegistry(FormatRegistry value) {
            this.registry = value;
        }
    }

    /**
     * Returns the single registry created by the static initializer; the private constructor keeps
     * other classes from making another.
     */
    public static FormatRegistry getInstance() {
        return instance;
    }

    private static FormatRegistry instance = new FormatRegistry();

    /**
     * Each of the 23 keys gets its own factory, and each factory holds this registry. Lookups in
     * create find a factory only when callers pass one of these exact keys.
     */
    private FormatRegistry() {
        handlers.set_Item(HeaderField.KEY_TEXT_FIELD, createTextFactory());
        handlers.set_Item(HeaderField.KEY_TEXT_BLOCK, createMessageFactory());
        handlers.set_Item(HeaderField.KEY_TEXT_ITEM, createGuidFactory());
        handlers.set_Item(HeaderField.KEY_TOKEN_VALUE, createFieldFactory());
        handlers.set_Item(HeaderField.KEY_TEXT_PROPERTY, createKeyFactory());
        handlers.set_Item(HeaderField.KEY_ALT_TEXT_PROPERTY, createFileFactory());
        handlers.set_Item(HeaderField.KEY_TEXT_VALUE4, createTextValue4Factory());
        handlers.set_Item(HeaderField.KEY_HEADER_VALUE, createHeaderValueFactory());
        handlers.set_Item(HeaderField.KEY_TEXT_TOKEN, createTextTokenFactory());
        handlers.set_Item(HeaderField.KEY_PLACEHOLDER, createPlaceholderValueFactory());
        handlers.set_Item(HeaderField.KEY_ENCODED_TEXT, createEncodedTextFactory());
        handlers.set_Item(HeaderField.KEY_GENERIC, createGenericValueFactory());
        handlers.set_Item(HeaderField.KEY_TYPED_VALUE, createTypedValueTypeFactory());
        handlers.set_Item(HeaderField.KEY_CHOICE, createChoiceValueFactory());
        handlers.set_Item(HeaderField.KEY_OPTION, createOptionValueFactory());
        handlers.set_Item(HeaderField.KEY_MODE, createModeValueFactory());
        handlers.set_Item(HeaderField.KEY_PLAIN_VALUE, createPlainValueTypeFactory());
        handlers.set_Item(HeaderField.KEY_FLAG, createFlagValueFactory());
        handlers.set_Item(HeaderField.KEY_EMAIL_ADDRESS, createEmailAddressFactory());
        handlers.set_Item(HeaderField.KEY_QUOTED, createQuotedValueFactory());
        handlers.set_Item(HeaderField.KEY_ENCODING_BYTES, createEncodingBytesFactory());
        handlers.set_Item(HeaderField.KEY_NAMED_TOKEN, createNamedTokenFactory());
        handlers.set_Item(HeaderField.KEY_STRING_TOKEN, createStringTokenFactory());
    }

    /**
     * The create* helpers each return a fresh factory bound to this registry. They are called only
     * from the constructor, so a registry holds one factory of each kind.
     */
    private HeaderFieldFactory createTextFactory() {
        return new TextFactory(this);
    }

    private HeaderFieldFactory createMessageFactory() {
        return new MessageFactory2(this);
    }

    private HeaderFieldFactory createGuidFactory() {
        return new GuidFactory(this);
    }

    private HeaderFieldFactory createFieldFactory() {
        return new FieldFactory(this);
    }

    private HeaderFieldFactory createKeyFactory() {
        return new KeyFactory(this);
    }

    private HeaderFieldFactory createFileFactory() {
        return new FileFactory(this);
    }

    private HeaderFieldFactory createTextValue4Factory() {
        return new TextValue4Factory(this);
    }

    private HeaderFieldFactory createHeaderValueFactory() {
        return new HeaderValueFactory(this);
    }

    private HeaderFieldFactory createTextTokenFactory() {
        return new TextTokenFactory(this);
    }

    private HeaderFieldFactory createPlaceholderValueFactory() {
        return new PlaceholderValueFactory(this);
    }

    private HeaderFieldFactory createEncodedTextFactory() {
        return new EncodedTextFactory(this);
    }

    private HeaderFieldFactory createGenericValueFactory() {
        return new GenericValueFactory(this);
    }

    private HeaderFieldFactory createTypedValueTypeFactory() {
        return new TypedValueTypeFactory(this);
    }

    private HeaderFieldFactory createChoiceValueFactory() {
        return new ChoiceValueFactory(this);
    }

    private HeaderFieldFactory createOptionValueFactory() {
        return new OptionValueFactory(this);
    }

    private HeaderFieldFactory createModeValueFactory() {
        return new ModeValueFactory(this);
    }

    private HeaderFieldFactory createPlainValueTypeFactory() {
        return new PlainValueTypeFactory(this);
    }

    private HeaderFieldFactory createFlagValueFactory() {
        return new FlagValueFactory(this);
    }

    private HeaderFieldFactory createEmailAddressFactory() {
        return new EmailAddressFactory(this);
    }

    private HeaderFieldFactory createStringTokenFactory() {
        return new StringTokenFactory(this);
    }

    private HeaderFieldFactory createQuotedValueFactory() {
        return new QuotedValueFactory(this);
    }

    private HeaderFieldFactory createEncodingBytesFactory() {
        return new EncodingBytesFactory(this);
    }

    private HeaderFieldFactory createNamedTokenFactory() {
        return new NamedTokenFactory(this);
    }

    /**
     * The key is passed on to the factory, though none of the factories here reads it.
     */
    @Override
    public HeaderField create(String key, String value) {
        HeaderFieldFactory factory;
        // The assignment inside the condition fetches and tests the factory in a single lookup. A
        // key with no entry falls through and is kept as a ContentParameter holding both key and
        // value.
        if ((factory = (HeaderFieldFactory) handlers.get_Item(key)) != null)
            return factory.create(key, value);

        if (this.isPrefixedKey(key)) {
            return new ContentParameter(key, value);
        } else {
            return new ContentParameter(key, value);
        }

    }

    /**
     * True only when the key begins with HeaderField.KEY_PREFIX and has at least one more
     * character; a key equal to the prefix alone gives false.
     */
    private boolean isPrefixedKey(String key) {
        return StringFormatter.startsWith(key, HeaderField.KEY_PREFIX)
                && key.length() > HeaderField.KEY_PREFIX.length();
    }
}

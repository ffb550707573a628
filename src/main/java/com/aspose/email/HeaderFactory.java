/*
 * Turns a header or property name, a Context and a raw string value into a Header object by
 * choosing a concrete type from the name. One HeaderFactory is created when the class initializes
 * and is reached through getInstance. Its private constructor fills a table that maps Header name
 * constants to small per-type factories, and createItem looks the name up there and delegates.
 * Names with no entry fall back to NamedValue3, which receives context and value only when the
 * name carries Header.NAME_PREFIX plus more text. Each table factory builds a new object per call
 * and keeps no state apart from a reference to the outer instance.
 */
package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IDictionary;

/**
 * The class is final and its constructor is private, so no subclass or second instance can change
 * the dispatch that createItem performs.
 */
final class HeaderFactory extends AbstractItemFactory {

    /**
     * Maps each Header name constant to the factory that builds that type. The constructor fills
     * it once and createItem only reads it. The field has package access, so other classes in
     * com.aspose.email can reach the same table.
     */
    IDictionary factories;

    /**
     * Serves Header.VALUE_KIND3_NAME. Like every nested factory here, createItem ignores the name,
     * because the table key already chose the type, and returns a new object per call built
     * from context and value.
     */
    private static class ValueKind3Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public ValueKind3Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new ValueKind3(context, value);
        }
    }

    /**
     * Serves Header.BINARY_ATTACHMENT_PROPERTY_NAME: a new BinaryAttachmentProperty per call, from
     * context and value.
     */
    private static class BinaryAttachmentPropertyFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public BinaryAttachmentPropertyFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new BinaryAttachmentProperty(context, value);
        }
    }

    /**
     * Serves Header.TEXT_ATTACHMENT_PROPERTY_NAME: a new TextAttachmentProperty per call, from
     * context and value.
     */
    private static class TextAttachmentPropertyFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextAttachmentPropertyFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextAttachmentProperty(context, value);
        }
    }

    /**
     * Serves Header.TEXT_PROPERTY3_NAME: a new TextProperty3 per call, from context and value.
     */
    private static class TextProperty3Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextProperty3Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextProperty3(context, value);
        }
    }

    /**
     * Serves Header.STRING_LIST_VALUE_NAME: a new StringListValue per call, from context and value.
     */
    private static class StringListValueFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public StringListValueFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new StringListValue(context, value);
        }
    }

    /**
     * Serves Header.STRING_VALUE_NAME: a new StringValue per call, from context and value.
     */
    private static class StringValueFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public StringValueFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new StringValue(context, value);
        }
    }

    /**
     * Serves Header.ENTRY_ITEM_NAME: a new EntryItem per call, from context and value.
     */
    private static class EntryItemFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public EntryItemFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new EntryItem(context, value);
        }
    }

    /**
     * Serves Header.DEFAULT_ITEM_NAME: a new DefaultItem per call, from context and value.
     */
    private static class DefaultItemFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public DefaultItemFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new DefaultItem(context, value);
        }
    }

    /**
     * Serves Header.TEXT_PROPERTY_ITEM_NAME: a new TextPropertyItem per call, from context and value.
     */
    private static class TextPropertyItemFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextPropertyItemFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextPropertyItem(context, value);
        }
    }

    /**
     * Serves Header.SETTINGS_ENTRY_NAME: a new SettingsEntry per call, from context and value.
     */
    private static class SettingsEntryFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public SettingsEntryFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new SettingsEntry(context, value);
        }
    }

    /**
     * Serves Header.PLAIN_TEXT_FIELD_NAME: a new PlainTextField per call, from context and value.
     */
    private static class PlainTextFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public PlainTextFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new PlainTextField(context, value);
        }
    }

    /**
     * Serves Header.TEXT_FIELD_NAME: a new TextField per call, from context and value.
     */
    private static class TextFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextField(context, value);
        }
    }

    /**
     * Serves Header.DATE_TIME_FIELD_NAME: a new DateTimeField per call, from context and value.
     */
    private static class DateTimeFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public DateTimeFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new DateTimeField(context, value);
        }
    }

    /**
     * Serves Header.DATE_TEXT_FIELD_NAME: a new DateTextField per call, from context and value.
     */
    private static class DateTextFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public DateTextFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new DateTextField(context, value);
        }
    }

    /**
     * Serves Header.MAIL_DATE_FIELD_NAME: a new MailDateField per call, from context and value.
     */
    private static class MailDateFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public MailDateFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new MailDateField(context, value);
        }
    }

    /**
     * Serves Header.FLAG_FIELD_NAME: a new FlagField per call, from context and value.
     */
    private static class FlagFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public FlagFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new FlagField(context, value);
        }
    }

    /**
     * Serves Header.TEXT_ENTRY_NAME: a new TextEntry per call, from context and value.
     */
    private static class TextEntryFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextEntryFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextEntry(context, value);
        }
    }

    /**
     * Serves Header.TEXT_HEADER_NAME: a new TextHeader per call, from context and value.
     */
    private static class TextHeaderFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextHeaderFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextHeader(context, value);
        }
    }

    /**
     * Serves Header.MEDIA_TYPE_HEADER_NAME: a new MediaTypeHeader per call, from context and value.
     */
    private static class MediaTypeHeaderFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public MediaTypeHeaderFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new MediaTypeHeader(context, value);
        }
    }

    /**
     * Serves Header.NAMED_OPTION_NAME: a new NamedOption per call, from context and value.
     */
    private static class NamedOptionFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public NamedOptionFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new NamedOption(context, value);
        }
    }

    /**
     * Serves Header.TEXT_NODE2_NAME: a new TextNode2 per call, from context and value.
     */
    private static class TextNode2Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextNode2Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextNode2(context, value);
        }
    }

    /**
     * Serves Header.SEMICOLON_PAIR_NAME: a new SemicolonPair per call, from context and value.
     */
    private static class SemicolonPairFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public SemicolonPairFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new SemicolonPair(context, value);
        }
    }

    /**
     * Serves Header.ALERT_DESCRIPTOR_NAME: a new AlertDescriptor per call, from context and value.
     */
    private static class AlertDescriptorFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public AlertDescriptorFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new AlertDescriptor(context, value);
        }
    }

    /**
     * Serves Header.STRING_OPTION_NAME: a new StringOption per call, from context and value.
     */
    private static class StringOptionFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public StringOptionFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new StringOption(context, value);
        }
    }

    /**
     * Serves Header.STRING_OPTION_DEFAULT_NAME: a new StringOptionDefault per call, from context
     * and value.
     */
    private static class StringOptionDefaultFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public StringOptionDefaultFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new StringOptionDefault(context, value);
        }
    }

    /**
     * Serves Header.ADDRESS_LIST_OPTION_NAME: a new AddressListOption per call, from context and
     * value.
     */
    private static class AddressListOptionFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public AddressListOptionFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new AddressListOption(context, value);
        }
    }

    /**
     * Serves Header.VALUE_KIND_NAME: a new ValueKind per call, from context and value.
     */
    private static class ValueKindFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public ValueKindFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new ValueKind(context, value);
        }
    }

    /**
     * Serves Header.NAMED_ITEM_NAME: a new NamedItem per call, from context and value.
     */
    private static class NamedItemFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public NamedItemFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new NamedItem(context, value);
        }
    }

    /**
     * Serves Header.HEADER_FIELD2_NAME: a new HeaderField2 per call, from context and value.
     */
    private static class HeaderField2Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public HeaderField2Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new HeaderField2(context, value);
        }
    }

    /**
     * Serves Header.INTEGER_VALUE_NAME: a new IntegerValue per call, from context and value.
     */
    private static class IntegerValueFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public IntegerValueFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new IntegerValue(context, value);
        }
    }

    /**
     * Serves Header.TEXT_PROPERTY_NAME: a new TextProperty per call, from context and value.
     */
    private static class TextPropertyFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextPropertyFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextProperty(context, value);
        }
    }

    /**
     * Serves Header.VALUE_KIND2_NAME: a new ValueKind2 per call, from context and value.
     */
    private static class ValueKind2Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public ValueKind2Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new ValueKind2(context, value);
        }
    }

    /**
     * Serves Header.TEXT_PROPERTY2_NAME: a new TextProperty2 per call, from context and value.
     */
    private static class TextProperty2Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextProperty2Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextProperty2(context, value);
        }
    }

    /**
     * Serves Header.PARAMETERIZED_FIELD_NAME: a new ParameterizedField per call, from context and
     * value.
     */
    private static class ParameterizedFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public ParameterizedFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new ParameterizedField(context, value);
        }
    }

    /**
     * Serves Header.PARSED_HEADER_FIELD_NAME: a new ParsedHeaderField per call, from context and
     * value.
     */
    private static class ParsedHeaderFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public ParsedHeaderFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new ParsedHeaderField(context, value);
        }
    }

    /**
     * Serves Header.TEXT_FIELD3_NAME: a new TextField3 per call, from context and value.
     */
    private static class TextField3Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextField3Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextField3(context, value);
        }
    }

    /**
     * Serves Header.FLAGGED_TEXT_FIELD_NAME: a new FlaggedTextField per call, from context and value.
     */
    private static class FlaggedTextFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public FlaggedTextFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new FlaggedTextField(context, value);
        }
    }

    /**
     * Serves Header.INTEGER_FIELD_NAME: a new IntegerField per call, from context and value.
     */
    private static class IntegerFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public IntegerFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new IntegerField(context, value);
        }
    }

    /**
     * Serves Header.SPLIT_HEADER_FIELD_NAME: a new SplitHeaderField per call, from context and value.
     */
    private static class SplitHeaderFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public SplitHeaderFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new SplitHeaderField(context, value);
        }
    }

    /**
     * Serves Header.TEXT_BUFFER_NAME: a new TextBuffer per call, from context and value.
     */
    private static class TextBufferFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextBufferFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextBuffer(context, value);
        }
    }

    /**
     * Serves Header.MAPI_RECURRENCE_PROPERTY_NAME: a new MapiRecurrenceProperty per call, from
     * context and value.
     */
    private static class MapiRecurrencePropertyFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public MapiRecurrencePropertyFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new MapiRecurrenceProperty(context, value);
        }
    }

    /**
     * Serves Header.NUMERIC_HEADER_FIELD_NAME: a new NumericHeaderField per call, from context and
     * value.
     */
    private static class NumericHeaderFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public NumericHeaderFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new NumericHeaderField(context, value);
        }
    }

    /**
     * Serves Header.VALUE_FIELD_NAME: a new ValueField per call, from context and value.
     */
    private static class ValueFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public ValueFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new ValueField(context, value);
        }
    }

    /**
     * Serves Header.TEXT_VALUE_FIELD_NAME: a new TextValueField per call, from context and value.
     */
    private static class TextValueFieldFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextValueFieldFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextValueField(context, value);
        }
    }

    /**
     * Serves Header.TEXT_SETTING_NAME: a new TextSetting per call, from context and value.
     */
    private static class TextSettingFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextSettingFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextSetting(context, value);
        }
    }

    /**
     * Serves Header.DISPLAY_NAME_ELEMENT_NAME: a new DisplayNameElement per call, from context and
     * value.
     */
    private static class DisplayNameElementFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public DisplayNameElementFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new DisplayNameElement(context, value);
        }
    }

    /**
     * Serves Header.TEXT_VALUE2_NAME: a new TextValue2 per call, from context and value.
     */
    private static class TextValue2Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextValue2Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextValue2(context, value);
        }
    }

    /**
     * Serves Header.STRUCTURED_HEADER_VALUE_NAME: a new StructuredHeaderValue per call, from
     * context and value.
     */
    private static class StructuredHeaderValueFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public StructuredHeaderValueFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new StructuredHeaderValue(context, value);
        }
    }

    /**
     * Serves Header.PREFIX_NODE_NAME: a new PrefixNode per call, from context and value.
     */
    private static class PrefixNodeFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public PrefixNodeFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new PrefixNode(context, value);
        }
    }

    /**
     * Serves Header.SUFFIX_NODE_NAME: a new SuffixNode per call, from context and value.
     */
    private static class SuffixNodeFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public SuffixNodeFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new SuffixNode(context, value);
        }
    }

    /**
     * Serves Header.DATE_PROPERTY_NAME: a new DateProperty per call, from context and value.
     */
    private static class DatePropertyFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public DatePropertyFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new DateProperty(context, value);
        }
    }

    /**
     * Serves Header.TIME_PROPERTY_NAME: a new TimeProperty per call, from context and value.
     */
    private static class TimePropertyFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TimePropertyFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TimeProperty(context, value);
        }
    }

    /**
     * Serves Header.TEXT_VALUE_NAME: a new TextValue per call, from context and value.
     */
    private static class TextValueFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextValueFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextValue(context, value);
        }
    }

    /**
     * Serves Header.MIME_TEXT_NODE_NAME: a new MimeTextNode per call, from context and value.
     */
    private static class MimeTextNodeFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public MimeTextNodeFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new MimeTextNode(context, value);
        }
    }

    /**
     * Serves Header.URI_VALUE_NAME: a new UriValue per call, from context and value.
     */
    private static class UriValueFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public UriValueFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new UriValue(context, value);
        }
    }

    /**
     * Serves Header.CONTENT_HEADER_NAME: a new ContentHeader per call, from context and value.
     */
    private static class ContentHeaderFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public ContentHeaderFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new ContentHeader(context, value);
        }
    }

    /**
     * Serves Header.TEXT_VALUE3_NAME. Unlike the other factories, it builds TextValue3 from value
     * alone, so the context passed to createItem does not reach the object.
     */
    private static class TextValue3Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextValue3Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextValue3(value);
        }
    }

    /**
     * Serves Header.TEXT_FIELD2_NAME. Like the TextValue3 factory, it builds TextField2 from value
     * alone and drops the context.
     */
    private static class TextField2Factory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public TextField2Factory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new TextField2(value);
        }
    }

    /**
     * Serves Header.BOOL_STRING_PROPERTY_NAME: a new BoolStringProperty per call, from context and
     * value.
     */
    private static class BoolStringPropertyFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public BoolStringPropertyFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new BoolStringProperty(context, value);
        }
    }

    /**
     * Serves Header.BOOL_STRING_PROPERTY_B_NAME: a new BoolStringPropertyB per call, from context
     * and value.
     */
    private static class BoolStringPropertyBFactory extends AbstractItemFactory {
    
        private HeaderFactory owner;
    
        public BoolStringPropertyBFactory(HeaderFactory parent) {
            setOwner(parent);
        }
    
        private void setOwner(HeaderFactory parent) {
            owner = parent;
        }
    
        @Override
        public Header createItem(String name, Context context, String value) {
            return new BoolStringPropertyB(context, value);
        }
    }

    /**
     * Every caller gets the same object, so all callers share one factories table and one set of
     * per-type factories.
     */
    public static HeaderFactory getInstance() {
        return instance;
    }

    /**
     * This is initialized eagerly when the class initializes. That runs the private constructor
     * once, and the table is full before getInstance can return.
     */
    private static HeaderFactory instance = new HeaderFactory(); 

    /**
     * This runs only from the static initializer above. It is where every name-to-type pairing is
     * decided.
     */
    private HeaderFactory() {
        // The table must exist before the puts below. Each key is a Header name constant, and
        // createItem looks up the caller's name against these same strings, so a new entry only
        // takes effect if its key equals the name callers pass.
        factories = new Hashtable();
        // Header.DURATION is the only key here that does not end in _NAME. It is also the only
        // entry served by an anonymous factory instead of a named nested class.
        factories.set_Item(Header.DURATION, newDurationPropertyFactory());
        factories.set_Item(Header.VALUE_KIND3_NAME, newValueKind3Factory());
        factories.set_Item(Header.BINARY_ATTACHMENT_PROPERTY_NAME, newBinaryAttachmentPropertyFactory());
        factories.set_Item(Header.TEXT_ATTACHMENT_PROPERTY_NAME, newTextAttachmentPropertyFactory());
        factories.set_Item(Header.TEXT_PROPERTY3_NAME, newTextProperty3Factory());
        factories.set_Item(Header.STRING_LIST_VALUE_NAME, newStringListValueFactory());
        factories.set_Item(Header.STRING_VALUE_NAME, newStringValueFactory());
        factories.set_Item(Header.ENTRY_ITEM_NAME, newEntryItemFactory());
        factories.set_Item(Header.DEFAULT_ITEM_NAME, newDefaultItemFactory());
        factories.set_Item(Header.TEXT_PROPERTY_ITEM_NAME, newTextPropertyItemFactory());
        factories.set_Item(Header.SETTINGS_ENTRY_NAME, newSettingsEntryFactory());
        factories.set_Item(Header.PLAIN_TEXT_FIELD_NAME, newPlainTextFieldFactory());
        factories.set_Item(Header.TEXT_FIELD_NAME, newTextFieldFactory());
        factories.set_Item(Header.DATE_TIME_FIELD_NAME, newDateTimeFieldFactory());
        factories.set_Item(Header.DATE_TEXT_FIELD_NAME, newDateTextFieldFactory());
        factories.set_Item(Header.MAIL_DATE_FIELD_NAME, newMailDateFieldFactory());
        factories.set_Item(Header.FLAG_FIELD_NAME, newFlagFieldFactory());
        factories.set_Item(Header.TEXT_ENTRY_NAME, newTextEntryFactory());
        factories.set_Item(Header.TEXT_HEADER_NAME, newTextHeaderFactory());
        factories.set_Item(Header.MEDIA_TYPE_HEADER_NAME, newMediaTypeHeaderFactory());
        factories.set_Item(Header.NAMED_OPTION_NAME, newNamedOptionFactory());
        factories.set_Item(Header.TEXT_NODE2_NAME, newTextNode2Factory());
        factories.set_Item(Header.SEMICOLON_PAIR_NAME, newSemicolonPairFactory());
        factories.set_Item(Header.ALERT_DESCRIPTOR_NAME, newAlertDescriptorFactory());
        factories.set_Item(Header.STRING_OPTION_NAME, newStringOptionFactory());
        factories.set_Item(Header.STRING_OPTION_DEFAULT_NAME, newStringOptionDefaultFactory());
        factories.set_Item(Header.ADDRESS_LIST_OPTION_NAME, newAddressListOptionFactory());
        factories.set_Item(Header.VALUE_KIND_NAME, newValueKindFactory());
        factories.set_Item(Header.NAMED_ITEM_NAME, newNamedItemFactory());
        factories.set_Item(Header.HEADER_FIELD2_NAME, newHeaderField2Factory());
        factories.set_Item(Header.INTEGER_VALUE_NAME, newIntegerValueFactory());
        factories.set_Item(Header.TEXT_PROPERTY_NAME, newTextPropertyFactory());
        factories.set_Item(Header.VALUE_KIND2_NAME, newValueKind2Factory());
        factories.set_Item(Header.TEXT_PROPERTY2_NAME, newTextProperty2Factory());
        factories.set_Item(Header.PARAMETERIZED_FIELD_NAME, newParameterizedFieldFactory());
        factories.set_Item(Header.PARSED_HEADER_FIELD_NAME, newParsedHeaderFieldFactory());
        factories.set_Item(Header.TEXT_FIELD3_NAME, newTextField3Factory());
        factories.set_Item(Header.FLAGGED_TEXT_FIELD_NAME, newFlaggedTextFieldFactory());
        factories.set_Item(Header.INTEGER_FIELD_NAME, newIntegerFieldFactory());
        factories.set_Item(Header.SPLIT_HEADER_FIELD_NAME, newSplitHeaderFieldFactory());
        factories.set_Item(Header.TEXT_BUFFER_NAME, newTextBufferFactory());
        factories.set_Item(Header.MAPI_RECURRENCE_PROPERTY_NAME, newMapiRecurrencePropertyFactory());
        factories.set_Item(Header.NUMERIC_HEADER_FIELD_NAME, newNumericHeaderFieldFactory());
        factories.set_Item(Header.VALUE_FIELD_NAME, newValueFieldFactory());
        factories.set_Item(Header.TEXT_VALUE_FIELD_NAME, newTextValueFieldFactory());
        factories.set_Item(Header.TEXT_SETTING_NAME, newTextSettingFactory());
        factories.set_Item(Header.DISPLAY_NAME_ELEMENT_NAME, newDisplayNameElementFactory());
        factories.set_Item(Header.TEXT_VALUE2_NAME, newTextValue2Factory());
        factories.set_Item(Header.STRUCTURED_HEADER_VALUE_NAME, newStructuredHeaderValueFactory());
        factories.set_Item(Header.PREFIX_NODE_NAME, newPrefixNodeFactory());
        factories.set_Item(Header.SUFFIX_NODE_NAME, newSuffixNodeFactory());
        factories.set_Item(Header.DATE_PROPERTY_NAME, newDatePropertyFactory());
        factories.set_Item(Header.TIME_PROPERTY_NAME, newTimePropertyFactory());
        factories.set_Item(Header.TEXT_VALUE_NAME, newTextValueFactory());
        factories.set_Item(Header.MIME_TEXT_NODE_NAME, newMimeTextNodeFactory());
        factories.set_Item(Header.URI_VALUE_NAME, newUriValueFactory());
        factories.set_Item(Header.CONTENT_HEADER_NAME, newContentHeaderFactory());
        factories.set_Item(Header.TEXT_VALUE3_NAME, newTextValue3Factory());
        factories.set_Item(Header.TEXT_FIELD2_NAME, newTextField2Factory());
        factories.set_Item(Header.BOOL_STRING_PROPERTY_NAME, newBoolStringPropertyFactory());
        // Adding a header type takes a key here plus a factory whose createItem returns the new
        // type. Without the key, lookups for that name fall through to one of the NamedValue3
        // branches in createItem.
        factories.set_Item(Header.BOOL_STRING_PROPERTY_B_NAME, newBoolStringPropertyBFactory());
    }

    /**
     * Serves Header.DURATION: a new DurationProperty per call, from context and value.
     */
    private AbstractItemFactory newDurationPropertyFactory() {
        // Because it is created inside an instance method, this anonymous factory carries an
        // implicit reference to the HeaderFactory in place of an owner field. Like the named
        // factories, it ignores the name argument.
        return new AbstractItemFactory() {
            @Override
            public Header createItem(String name, Context context, String value) {
                return new DurationProperty(context, value);
            }
        };
    }

    /**
     * This runs during the constructor, while this is not yet fully built. The nested constructor
     * only stores the reference, so nothing reads the half-filled table. The one object returned
     * serves every later lookup of Header.VALUE_KIND3_NAME.
     */
    private AbstractItemFactory newValueKind3Factory() {
        return new ValueKind3Factory(this);
    }

    /**
     * Builds the entry for Header.BINARY_ATTACHMENT_PROPERTY_NAME. Only the constructor calls it,
     * so the table holds a single instance for that key for the life of the singleton.
     */
    private AbstractItemFactory newBinaryAttachmentPropertyFactory() {
        return new BinaryAttachmentPropertyFactory(this);
    }

    /**
     * Supplies the Header.TEXT_ATTACHMENT_PROPERTY_NAME entry. The returned factory is stored once
     * and reused for every matching name, so its createItem must not depend on earlier calls.
     */
    private AbstractItemFactory newTextAttachmentPropertyFactory() {
        return new TextAttachmentPropertyFactory(this);
    }

    /**
     * Creates the table entry for Header.TEXT_PROPERTY3_NAME. It is called once from the
     * constructor and never again.
     */
    private AbstractItemFactory newTextProperty3Factory() {
        return new TextProperty3Factory(this);
    }

    /**
     * Supplies the factory registered under Header.STRING_LIST_VALUE_NAME. The outer instance
     * passed in is stored by the nested class and not used to build the result.
     */
    private AbstractItemFactory newStringListValueFactory() {
        return new StringListValueFactory(this);
    }

    /**
     * Creates the entry for Header.STRING_VALUE_NAME. A createItem call with that name reaches the
     * returned object through the table lookup.
     */
    private AbstractItemFactory newStringValueFactory() {
        return new StringValueFactory(this);
    }

    /**
     * Supplies the Header.ENTRY_ITEM_NAME entry. This one instance is shared by every lookup of
     * that key.
     */
    private AbstractItemFactory newEntryItemFactory() {
        return new EntryItemFactory(this);
    }

    /**
     * Creates the factory for Header.DEFAULT_ITEM_NAME. Despite its name, this entry is a normal
     * table key and is not the fallback for unknown names; those go to NamedValue3 in createItem.
     */
    private AbstractItemFactory newDefaultItemFactory() {
        return new DefaultItemFactory(this);
    }

    /**
     * Supplies the Header.TEXT_PROPERTY_ITEM_NAME entry. It is called once while the singleton is
     * being constructed.
     */
    private AbstractItemFactory newTextPropertyItemFactory() {
        return new TextPropertyItemFactory(this);
    }

    /**
     * Creates the table entry for Header.SETTINGS_ENTRY_NAME. The same factory object answers
     * every later request for that name.
     */
    private AbstractItemFactory newSettingsEntryFactory() {
        return new SettingsEntryFactory(this);
    }

    /**
     * Supplies the factory registered under Header.PLAIN_TEXT_FIELD_NAME. It is used only when the
     * caller's name matches that constant.
     */
    private AbstractItemFactory newPlainTextFieldFactory() {
        return new PlainTextFieldFactory(this);
    }

    /**
     * Creates the Header.TEXT_FIELD_NAME entry. It is stored once and reused, and each of its
     * createItem calls yields a fresh object.
     */
    private AbstractItemFactory newTextFieldFactory() {
        return new TextFieldFactory(this);
    }

    /**
     * Supplies the factory for Header.DATE_TIME_FIELD_NAME. Whatever value string the caller
     * passes is handed on unchanged to the created object's constructor.
     */
    private AbstractItemFactory newDateTimeFieldFactory() {
        return new DateTimeFieldFactory(this);
    }

    /**
     * Creates the entry for Header.DATE_TEXT_FIELD_NAME. It is kept separate from the
     * DATE_TIME_FIELD_NAME entry, so the two names yield different types.
     */
    private AbstractItemFactory newDateTextFieldFactory() {
        return new DateTextFieldFactory(this);
    }

    /**
     * Supplies the Header.MAIL_DATE_FIELD_NAME entry. It is called once from the constructor, with
     * this as the owner reference.
     */
    private AbstractItemFactory newMailDateFieldFactory() {
        return new MailDateFieldFactory(this);
    }

    /**
     * Creates the table entry for Header.FLAG_FIELD_NAME. A matching name always goes here, before
     * any prefix check in createItem.
     */
    private AbstractItemFactory newFlagFieldFactory() {
        return new FlagFieldFactory(this);
    }

    /**
     * Supplies the factory for Header.TEXT_ENTRY_NAME. A single instance serves every lookup of
     * that key.
     */
    private AbstractItemFactory newTextEntryFactory() {
        return new TextEntryFactory(this);
    }

    /**
     * Creates the Header.TEXT_HEADER_NAME entry. The caller's context is passed through to the
     * built object.
     */
    private AbstractItemFactory newTextHeaderFactory() {
        return new TextHeaderFactory(this);
    }

    /**
     * Supplies the factory registered under Header.MEDIA_TYPE_HEADER_NAME. It is built during
     * construction and reused for the life of the singleton.
     */
    private AbstractItemFactory newMediaTypeHeaderFactory() {
        return new MediaTypeHeaderFactory(this);
    }

    /**
     * Creates the entry for Header.NAMED_OPTION_NAME. The name argument reaches this factory, but
     * the factory does not forward it.
     */
    private AbstractItemFactory newNamedOptionFactory() {
        return new NamedOptionFactory(this);
    }

    /**
     * Supplies the Header.TEXT_NODE2_NAME entry. It is called only from the constructor.
     */
    private AbstractItemFactory newTextNode2Factory() {
        return new TextNode2Factory(this);
    }

    /**
     * Creates the table entry for Header.SEMICOLON_PAIR_NAME. The same object is returned for
     * every later lookup of that key.
     */
    private AbstractItemFactory newSemicolonPairFactory() {
        return new SemicolonPairFactory(this);
    }

    /**
     * Supplies the factory for Header.ALERT_DESCRIPTOR_NAME. It is registered once and read by
     * createItem.
     */
    private AbstractItemFactory newAlertDescriptorFactory() {
        return new AlertDescriptorFactory(this);
    }

    /**
     * Creates the Header.STRING_OPTION_NAME entry. It is distinct from the
     * STRING_OPTION_DEFAULT_NAME entry below, so each name maps to its own type.
     */
    private AbstractItemFactory newStringOptionFactory() {
        return new StringOptionFactory(this);
    }

    /**
     * Supplies the factory for Header.STRING_OPTION_DEFAULT_NAME. Its object is shared across all
     * lookups of that key.
     */
    private AbstractItemFactory newStringOptionDefaultFactory() {
        return new StringOptionDefaultFactory(this);
    }

    /**
     * Creates the entry for Header.ADDRESS_LIST_OPTION_NAME. The value string is passed on
     * unparsed, and any parsing happens in the created object.
     */
    private AbstractItemFactory newAddressListOptionFactory() {
        return new AddressListOptionFactory(this);
    }

    /**
     * Supplies the Header.VALUE_KIND_NAME entry, one of three value-kind keys that each get their
     * own factory.
     */
    private AbstractItemFactory newValueKindFactory() {
        return new ValueKindFactory(this);
    }

    /**
     * Creates the factory registered under Header.NAMED_ITEM_NAME. It is called once from the
     * constructor.
     */
    private AbstractItemFactory newNamedItemFactory() {
        return new NamedItemFactory(this);
    }

    /**
     * Supplies the Header.HEADER_FIELD2_NAME entry. The table keeps this one instance for the life
     * of the singleton.
     */
    private AbstractItemFactory newHeaderField2Factory() {
        return new HeaderField2Factory(this);
    }

    /**
     * Creates the table entry for Header.INTEGER_VALUE_NAME. The number arrives as the raw value
     * string, and this factory does no conversion.
     */
    private AbstractItemFactory newIntegerValueFactory() {
        return new IntegerValueFactory(this);
    }

    /**
     * Supplies the factory for Header.TEXT_PROPERTY_NAME. Keys for TEXT_PROPERTY2_NAME and
     * TEXT_PROPERTY3_NAME have separate entries.
     */
    private AbstractItemFactory newTextPropertyFactory() {
        return new TextPropertyFactory(this);
    }

    /**
     * Creates the Header.VALUE_KIND2_NAME entry. It is stored once and shared by every matching
     * lookup.
     */
    private AbstractItemFactory newValueKind2Factory() {
        return new ValueKind2Factory(this);
    }

    /**
     * Supplies the entry for Header.TEXT_PROPERTY2_NAME. It is called only while the singleton is
     * being built.
     */
    private AbstractItemFactory newTextProperty2Factory() {
        return new TextProperty2Factory(this);
    }

    /**
     * Creates the factory registered under Header.PARAMETERIZED_FIELD_NAME. The whole value string
     * goes to the created object, and the factory does not split it.
     */
    private AbstractItemFactory newParameterizedFieldFactory() {
        return new ParameterizedFieldFactory(this);
    }

    /**
     * Supplies the Header.PARSED_HEADER_FIELD_NAME entry. The context and value given to
     * createItem pass straight through.
     */
    private AbstractItemFactory newParsedHeaderFieldFactory() {
        return new ParsedHeaderFieldFactory(this);
    }

    /**
     * Creates the table entry for Header.TEXT_FIELD3_NAME. Unlike the TEXT_FIELD2_NAME entry, the
     * object it builds receives the context too.
     */
    private AbstractItemFactory newTextField3Factory() {
        return new TextField3Factory(this);
    }

    /**
     * Supplies the factory for Header.FLAGGED_TEXT_FIELD_NAME. A single instance serves every
     * lookup of that key.
     */
    private AbstractItemFactory newFlaggedTextFieldFactory() {
        return new FlaggedTextFieldFactory(this);
    }

    /**
     * Creates the Header.INTEGER_FIELD_NAME entry, which is separate from the INTEGER_VALUE_NAME
     * entry. The value string is handed on without conversion.
     */
    private AbstractItemFactory newIntegerFieldFactory() {
        return new IntegerFieldFactory(this);
    }

    /**
     * Supplies the entry for Header.SPLIT_HEADER_FIELD_NAME. It is registered once during
     * construction.
     */
    private AbstractItemFactory newSplitHeaderFieldFactory() {
        return new SplitHeaderFieldFactory(this);
    }

    /**
     * Creates the factory registered under Header.TEXT_BUFFER_NAME. The same object is reused for
     * every matching name.
     */
    private AbstractItemFactory newTextBufferFactory() {
        return new TextBufferFactory(this);
    }

    /**
     * Supplies the Header.MAPI_RECURRENCE_PROPERTY_NAME entry. The factory builds the object from
     * context and the raw string only.
     */
    private AbstractItemFactory newMapiRecurrencePropertyFactory() {
        return new MapiRecurrencePropertyFactory(this);
    }

    /**
     * Creates the table entry for Header.NUMERIC_HEADER_FIELD_NAME. It is called once, from the
     * constructor.
     */
    private AbstractItemFactory newNumericHeaderFieldFactory() {
        return new NumericHeaderFieldFactory(this);
    }

    /**
     * Supplies the factory for Header.VALUE_FIELD_NAME. The instance is shared across all lookups
     * of that key.
     */
    private AbstractItemFactory newValueFieldFactory() {
        return new ValueFieldFactory(this);
    }

    /**
     * Creates the Header.TEXT_VALUE_FIELD_NAME entry. It is read by createItem whenever the
     * caller's name equals that constant.
     */
    private AbstractItemFactory newTextValueFieldFactory() {
        return new TextValueFieldFactory(this);
    }

    /**
     * Supplies the entry for Header.TEXT_SETTING_NAME. It is built during construction and kept
     * for the life of the singleton.
     */
    private AbstractItemFactory newTextSettingFactory() {
        return new TextSettingFactory(this);
    }

    /**
     * Creates the factory registered under Header.DISPLAY_NAME_ELEMENT_NAME. Context and value go
     * through unchanged.
     */
    private AbstractItemFactory newDisplayNameElementFactory() {
        return new DisplayNameElementFactory(this);
    }

    /**
     * Supplies the Header.TEXT_VALUE2_NAME entry. Unlike the TEXT_VALUE3_NAME entry, the object it
     * builds still receives the context.
     */
    private AbstractItemFactory newTextValue2Factory() {
        return new TextValue2Factory(this);
    }

    /**
     * Creates the table entry for Header.STRUCTURED_HEADER_VALUE_NAME. It is called only from the
     * constructor.
     */
    private AbstractItemFactory newStructuredHeaderValueFactory() {
        return new StructuredHeaderValueFactory(this);
    }

    /**
     * Supplies the factory for Header.PREFIX_NODE_NAME. This is an ordinary table key and has no
     * link to the NAME_PREFIX check in createItem.
     */
    private AbstractItemFactory newPrefixNodeFactory() {
        return new PrefixNodeFactory(this);
    }

    /**
     * Creates the Header.SUFFIX_NODE_NAME entry. One instance serves every lookup of that key.
     */
    private AbstractItemFactory newSuffixNodeFactory() {
        return new SuffixNodeFactory(this);
    }

    /**
     * Supplies the entry for Header.DATE_PROPERTY_NAME. It is separate from the TIME_PROPERTY_NAME
     * entry below.
     */
    private AbstractItemFactory newDatePropertyFactory() {
        return new DatePropertyFactory(this);
    }

    /**
     * Creates the factory registered under Header.TIME_PROPERTY_NAME. It is stored once and reused
     * for each matching name.
     */
    private AbstractItemFactory newTimePropertyFactory() {
        return new TimePropertyFactory(this);
    }

    /**
     * Supplies the Header.TEXT_VALUE_NAME entry. It is registered during construction, and
     * createItem reads it on a matching lookup.
     */
    private AbstractItemFactory newTextValueFactory() {
        return new TextValueFactory(this);
    }

    /**
     * Creates the table entry for Header.MIME_TEXT_NODE_NAME. The raw value string reaches the
     * created object unchanged.
     */
    private AbstractItemFactory newMimeTextNodeFactory() {
        return new MimeTextNodeFactory(this);
    }

    /**
     * Supplies the factory for Header.URI_VALUE_NAME. The factory does not check the value string
     * before handing it on.
     */
    private AbstractItemFactory newUriValueFactory() {
        return new UriValueFactory(this);
    }

    /**
     * Creates the Header.CONTENT_HEADER_NAME entry. It is called once from the constructor.
     */
    private AbstractItemFactory newContentHeaderFactory() {
        return new ContentHeaderFactory(this);
    }

    /**
     * Supplies the Header.TEXT_VALUE3_NAME entry. Callers who need the context kept should not
     * rely on this key.
     */
    private AbstractItemFactory newTextValue3Factory() {
        return new TextValue3Factory(this);
    }

    /**
     * Creates the factory registered under Header.TEXT_FIELD2_NAME. It is stored once, and as with
     * TEXT_VALUE3_NAME, the context given to createItem stops here.
     */
    private AbstractItemFactory newTextField2Factory() {
        return new TextField2Factory(this);
    }

    /**
     * Supplies the entry for Header.BOOL_STRING_PROPERTY_NAME. The value string is passed on
     * without conversion to a boolean.
     */
    private AbstractItemFactory newBoolStringPropertyFactory() {
        return new BoolStringPropertyFactory(this);
    }

    /**
     * Creates the Header.BOOL_STRING_PROPERTY_B_NAME entry, the last one registered. It is
     * separate from BOOL_STRING_PROPERTY_NAME, so each name maps to its own type.
     */
    private AbstractItemFactory newBoolStringPropertyBFactory() {
        return new BoolStringPropertyBFactory(this);
    }

    /**
     * Resolves name in three steps: a registered factory first, then the prefixed-name fallback, then
     * a NamedValue3 built from the name only.
     */
    @Override
    public Header createItem(String name, Context context, String value) {
        // The cast holds for every entry the constructor stores, since each is an
        // AbstractItemFactory. A name with no entry makes the test below pick one of the two
        // NamedValue3 fallbacks.
        AbstractItemFactory abstractItemFactory = (AbstractItemFactory) factories.get_Item(name);
        // For example, a name equal to Header.STRING_VALUE_NAME finds its entry and yields a new
        // StringValue built from the caller's context and value.
        if (abstractItemFactory != null) {
            // name is passed on, but the registered factories build from context and value only.
            return abstractItemFactory.createItem(name, context, value);
        } else if (startsWithPrefix(name)) {
            // This branch is reached only for names with no table entry. A registered name that
            // also starts with the prefix takes the branch above, so a table entry wins over the
            // prefix rule.
            return new NamedValue3(name, context, value);
        } else {
            // Any other unregistered name, including the bare prefix itself, gets a NamedValue3
            // built from the name alone; context and value are dropped.
            return new NamedValue3(name);
        }
    }

    /**
     * True only when name starts with Header.NAME_PREFIX and has at least one character after it.
     * With a 2-character prefix, a name equal to the prefix gives false, and a 3-character name that
     * starts with it gives true.
     */
    private boolean startsWithPrefix(String name) {
        // Both tests are needed. startsWith alone would also accept the bare prefix, and the
        // length check sends that bare prefix to the name-only NamedValue3 branch instead.
        return com.aspose.email.internal.core.StringFormatter.startsWith(name, Header.NAME_PREFIX) && name.length() > Header.NAME_PREFIX.length();
    }
}

package com.aspose.email;

/// <summary>
/// Represents container for property records.
/// </summary>
class PropertyRecords extends ContainerElement {
    // MapiMessage finds this container among an event's components by ALARM
    static final String CONTAINER_KIND = ALARM;

    /// <summary>
    /// Returns the first record.
    /// </summary>
    public ValueKind3 getRecord() {
        return (ValueKind3) getElement(RecordKeys.VALUE_KIND);
    }

    /// <summary>
    /// Returns the second record.
    /// </summary>
    public StructuredHeaderValue getStructuredHeaderValue() {
        return (StructuredHeaderValue) getElement(RecordKeys.STRUCTURED_HEADER_VALUE);
    }

    /// <summary>
    /// Returns the third record.
    /// </summary>
    public TextEntry getTextEntry() {
        return (TextEntry) getElement(RecordKeys.TEXT_ENTRY);
    }

    /// <summary>
    /// Returns the fourth record.
    /// </summary>
    public IntegerField getIntegerField() {
        return (IntegerField) getElement(RecordKeys.INTEGER_FIELD);
    }

    /// <summary>
    /// Returns the fifth record.
    /// </summary>
    public BinaryAttachmentProperty getBinaryAttachmentProperty() {
        return (BinaryAttachmentProperty) getElement(RecordKeys.BINARY_ATTACHMENT_PROPERTY);
    }

    /// <summary>
    /// Returns the sixth record.
    /// </summary>
    public TextField getTextField() {
        return (TextField) getElement(RecordKeys.TEXT_FIELD);
    }

    /// <summary>
    /// Returns the seventh record.
    /// </summary>
    public TextSetting getTextSetting() {
        return (TextSetting) getElement(RecordKeys.TEXT_SETTING);
    }

    /// <summary>
    /// Initializes a new instance of this class.
    /// </summary>
    public PropertyRecords() {
        super(CONTAINER_KIND);
    }

    /// <summary>
    /// Initializes a new instance of this class.
    /// </summary>
    /// <param name="headers">The headers.</param>
    public PropertyRecords(HeaderList headers) {
        super(CONTAINER_KIND, headers);
    }

    /// <summary>
    /// Initializes a new instance of this class.
    /// </summary>
    /// <param name="value">The value</param>
    public PropertyRecords(IsoDuration value) {
        this();
        this.getProperties().add(new StructuredHeaderValue(value));
    }
}

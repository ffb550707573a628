/*
 * Defines the abstract base for one named header line: each instance holds a name and a Context of
 * parameters, and subclasses supply the value through setValue and getValue. toString joins the
 * name, the parameters, a colon, the value and StringUtil.constant into one line, and
 * HeaderList.toString concatenates those lines. The large block of static names is shared by the
 * header and property classes. Many later names are aliases of earlier ones, so both spellings
 * resolve to the same string.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

/**
 * Subclasses must implement getValue and setValue. Everything else here, including toString and
 * formatHeader, reads the value only through getValue, so what a subclass returns there decides
 * what is written.
 */
abstract class Header
{
	/// <summary>
	/// Gets the name.
	/// </summary>
	public String getName()
	{
		// Returns the name exactly as given to the constructor, with no trimming or case change;
		// HeaderList lookups compare against this string.
		return _name; 
	}

    /**
     * Each constant is decoded once when the class is initialised, not at compile time. They are
     * therefore not compile-time constants and cannot serve as case labels in a switch, and any
     * class that reads one triggers Header's static initialisation first.
     */
    static final String constant01 = StringDecoder.decode(new byte[]{});
    static final String constant02 = StringDecoder.decode(new byte[]{});
	static final String constant03 = StringDecoder.decode(new byte[]{});
    static final String constant04 = StringDecoder.decode(new byte[]{});
    static final String constant05 = StringDecoder.decode(new byte[]{});
    static final String constant06 = StringDecoder.decode(new byte[]{});
    static final String constant07 = StringDecoder.decode(new byte[]{});
    static final String constant08 = StringDecoder.decode(new byte[]{});
    static final String constant09 = StringDecoder.decode(new byte[]{});
    static final String constant10 = StringDecoder.decode(new byte[]{});
    static final String constant11 = StringDecoder.decode(new byte[]{});
    static final String constant12 = StringDecoder.decode(new byte[]{});
    static final String constant13 = StringDecoder.decode(new byte[]{});
    static final String constant14 = StringDecoder.decode(new byte[]{});
    static final String constant15 = StringDecoder.decode(new byte[]{});
    static final String constant16 = StringDecoder.decode(new byte[]{});
    static final String constant17 = StringDecoder.decode(new byte[]{});
    static final String constant18 = StringDecoder.decode(new byte[]{});
    static final String constant19 = StringDecoder.decode(new byte[]{});
    static final String constant20 = StringDecoder.decode(new byte[]{});
    static final String constant21 = StringDecoder.decode(new byte[]{});
    static final String constant22 = StringDecoder.decode(new byte[]{});
	static final String constant23 = StringDecoder.decode(new byte[]{});
    static final String constant24 = StringDecoder.decode(new byte[]{});
    static final String constant25 = StringDecoder.decode(new byte[]{});
    static final String constant26 = StringDecoder.decode(new byte[]{});
    static final String constant27 = StringDecoder.decode(new byte[]{});
    static final String constant28 = StringDecoder.decode(new byte[]{});
    static final String constant29 = StringDecoder.decode(new byte[]{});
    static final String constant30 = StringDecoder.decode(new byte[]{});
    static final String constant31 = StringDecoder.decode(new byte[]{});
    static final String constant32 = StringDecoder.decode(new byte[]{});
    static final String constant33 = StringDecoder.decode(new byte[]{});
    static final String constant34 = StringDecoder.decode(new byte[]{});
    static final String constant35 = StringDecoder.decode(new byte[]{});
    static final String constant36 = StringDecoder.decode(new byte[]{});
    static final String constant37 = StringDecoder.decode(new byte[]{});
    static final String constant38 = StringDecoder.decode(new byte[]{});
    static final String constant39 = StringDecoder.decode(new byte[]{});
    static final String constant40 = StringDecoder.decode(new byte[]{});
    static final String constant41 = StringDecoder.decode(new byte[]{});
    static final String constant42 = StringDecoder.decode(new byte[]{});
    static final String constant43 = StringDecoder.decode(new byte[]{});
    static final String constant44 = StringDecoder.decode(new byte[]{});
    static final String constant45 = StringDecoder.decode(new byte[]{});
    static final String constant46 = StringDecoder.decode(new byte[]{});
    static final String constant47 = StringDecoder.decode(new byte[]{});
    static final String constant48 = StringDecoder.decode(new byte[]{});
    static final String constant49 = StringDecoder.decode(new byte[]{});
    static final String constant50 = StringDecoder.decode(new byte[]{});
    static final String constant51 = StringDecoder.decode(new byte[]{});
    static final String constant52 = StringDecoder.decode(new byte[]{});
    static final String constant53 = StringDecoder.decode(new byte[]{});
    static final String constant54 = StringDecoder.decode(new byte[]{});
    static final String constant55 = StringDecoder.decode(new byte[]{});
    static final String constant56 = StringDecoder.decode(new byte[]{});
    static final String constant57 = StringDecoder.decode(new byte[]{});
    static final String constant58 = StringDecoder.decode(new byte[]{});
    static final String constant59 = StringDecoder.decode(new byte[]{});
    static final String constant60 = StringDecoder.decode(new byte[]{});
    static final String constant61 = StringDecoder.decode(new byte[]{});
    static final String constant62 = StringDecoder.decode(new byte[]{});
    static final String constant63 = StringDecoder.decode(new byte[]{});
    /**
     * PREFIX_NODE_NAME and TIME_PROPERTY_NAME alias constant26 and constant29, which MailSettings
     * reads directly. Changing either numbered constant changes what the alias resolves to as
     * well.
     */
    static final String PREFIX_NODE_NAME = constant26;
    static final String DATE_PROPERTY_NAME = constant28;
    static final String TIME_PROPERTY_NAME = constant29;
    // Names the property classes and HeaderFactory use for the constants above, where the
    // classes themselves show which constant is meant (ValueKind, SettingsEntry, NamedOption,
    // BoolStringProperty(B) pass these constants; SortableRecord reads MailDateField by constant08)
    static final String VALUE_KIND_NAME = constant04;
    /**
     * METHOD and VALUE_KIND_NAME hold the same string, as do MAIL_DATE_HEADER_NAME and
     * MAIL_DATE_FIELD_NAME, so code that tells headers apart by name cannot distinguish the
     * members of each pair.
     */
    static final String METHOD = constant04;
    static final String MAIL_DATE_HEADER_NAME = constant08;
    static final String MAIL_DATE_FIELD_NAME = constant08;
    static final String SETTINGS_ENTRY_NAME = constant49;
    static final String NAMED_OPTION_NAME = constant50;
    static final String BOOL_STRING_PROPERTY_NAME = constant60;
    static final String BOOL_STRING_PROPERTY_B_NAME = constant61;
    // Names the property classes, HeaderFactory and the calendar code read, with no constant above
    // that they are shown to be
    static final String VALUE_KIND_TYPE = StringDecoder.decode(new byte[]{});
    /**
     * Each of these names is decoded on its own rather than taken from constant01 to constant63,
     * so none of them is shown to equal a numbered constant; the block below gives several of them
     * a second or third name.
     */
    static final String BINARY_ATTACHMENT = StringDecoder.decode(new byte[]{});
    static final String TEXT_ATTACHMENT = StringDecoder.decode(new byte[]{});
    static final String TEXT_TYPE = StringDecoder.decode(new byte[]{});
    static final String STRING_LIST_TYPE = StringDecoder.decode(new byte[]{});
    static final String ENTRY_ITEM_KIND = StringDecoder.decode(new byte[]{});
    static final String DEFAULT_ITEM_KIND = StringDecoder.decode(new byte[]{});
    static final String TEXT_PROPERTY = StringDecoder.decode(new byte[]{});
    static final String PLAIN_TEXT_HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String textFieldDescriptor = StringDecoder.decode(new byte[]{});
    static final String DATE_TIME_HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String DATE_TEXT_HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String FLAG_HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String TEXT_ENTRY_ID = StringDecoder.decode(new byte[]{});
    static final String TNEF_ATTR_AGEING_DATE = StringDecoder.decode(new byte[]{});
    static final String TNEF_PROP_LAST_ACCESS_TIME = StringDecoder.decode(new byte[]{});
    static final String SEMICOLON_PAIR_NAME = StringDecoder.decode(new byte[]{});
    static final String ALERT_KIND = StringDecoder.decode(new byte[]{});
    static final String stringOptionName = StringDecoder.decode(new byte[]{});
    static final String defaultOptionName = StringDecoder.decode(new byte[]{});
    static final String addressListOptionName = StringDecoder.decode(new byte[]{});
    static final String NAMED_ITEM_NAME = StringDecoder.decode(new byte[]{});
    static final String URI_TYPE = StringDecoder.decode(new byte[]{});
    static final String KEY_PLAIN_VALUE = StringDecoder.decode(new byte[]{});
    static final String TEXT_PROPERTY_HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String VALUE_KIND_HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String INVALID_HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String PARAMETERIZED_FIELD = StringDecoder.decode(new byte[]{});
    static final String PARSED_DATE_FIELD = StringDecoder.decode(new byte[]{});
    static final String TEXT_FIELD = StringDecoder.decode(new byte[]{});
    static final String FLAGGED_TEXT_FIELD = StringDecoder.decode(new byte[]{});
    static final String INTEGER_FIELD = StringDecoder.decode(new byte[]{});
    static final String SPLIT_FIELD = StringDecoder.decode(new byte[]{});
    static final String BUFFER_TYPE = StringDecoder.decode(new byte[]{});
    static final String RECURRENCE_RULE = StringDecoder.decode(new byte[]{});
    static final String NUMERIC_FIELD_ID = StringDecoder.decode(new byte[]{});
    static final String VALUE_FIELD_NAME = StringDecoder.decode(new byte[]{});
    static final String TEXT_VALUE_FIELD_NAME = StringDecoder.decode(new byte[]{});
    static final String SUMMARY = StringDecoder.decode(new byte[]{});
    static final String DISPLAY_NAME_ELEMENT_NAME = StringDecoder.decode(new byte[]{});
    static final String SUFFIX_NODE_NAME = StringDecoder.decode(new byte[]{});
    static final String TEXT_VALUE_HEADER = StringDecoder.decode(new byte[]{});
    static final String HEADER_NAME = StringDecoder.decode(new byte[]{});
    static final String CONTENT_HEADER_KIND = StringDecoder.decode(new byte[]{});
    static final String TEXT_VALUE_KIND = StringDecoder.decode(new byte[]{});
    static final String TNEF_PROP_VALUE = StringDecoder.decode(new byte[]{});
    static final String FLAG_PROPERTY_ID = StringDecoder.decode(new byte[]{});
    static final String ORGANIZER = StringDecoder.decode(new byte[]{});
    static final String STATUS = StringDecoder.decode(new byte[]{});
    static final String EXTRA_TEXT = StringDecoder.decode(new byte[]{});
    static final String BUSY_STATUS = StringDecoder.decode(new byte[]{});
    static final String INTENDED_STATUS = StringDecoder.decode(new byte[]{});
    static final String TEXT_RESULT_KIND = StringDecoder.decode(new byte[]{});
    static final String FLAG_STORE_VALUE_KIND = StringDecoder.decode(new byte[]{});
    static final String DESCRIPTION_FIELD = StringDecoder.decode(new byte[]{});
    static final String HTML_DESCRIPTION = StringDecoder.decode(new byte[]{});
    static final String PARTICIPATION_STATUS = StringDecoder.decode(new byte[]{});
    static final String DURATION = StringDecoder.decode(new byte[]{});
    static final String CATEGORIES = StringDecoder.decode(new byte[]{});
    static final String HTML_BODY = StringDecoder.decode(new byte[]{});
    static final String SHOW_TIME_AS = StringDecoder.decode(new byte[]{});
    static final String X_MS_RRULE = StringDecoder.decode(new byte[]{});
    static final String NAME_PREFIX = StringDecoder.decode(new byte[]{});
    static final String STRING_VALUE_NAME = StringDecoder.decode(new byte[]{});
    static final String TEXT_NODE2_NAME = StringDecoder.decode(new byte[]{});
    static final String TEXT_VALUE2_NAME = StringDecoder.decode(new byte[]{});
    static final String STRUCTURED_HEADER_VALUE_NAME = StringDecoder.decode(new byte[]{});
    static final String MIME_TEXT_NODE_NAME = StringDecoder.decode(new byte[]{});
    // The same names under the keys HeaderFactory registers and the getters read: each class's own
    // name (HeaderFactory maps the key to that class; the getter casts to it)
    static final String VALUE_KIND3_NAME = VALUE_KIND_TYPE;
    static final String BINARY_ATTACHMENT_PROPERTY_NAME = BINARY_ATTACHMENT;
    static final String TEXT_ATTACHMENT_PROPERTY_NAME = TEXT_ATTACHMENT;
    /**
     * ATTENDEE is the same string as TEXT_ATTACHMENT and TEXT_ATTACHMENT_PROPERTY_NAME, so any
     * lookup keyed by one of these three also matches the other two.
     */
    static final String ATTENDEE = TEXT_ATTACHMENT;
    static final String TEXT_PROPERTY3_NAME = TEXT_TYPE;
    static final String STRING_LIST_VALUE_NAME = STRING_LIST_TYPE;
    static final String ENTRY_ITEM_NAME = ENTRY_ITEM_KIND;
    static final String DEFAULT_ITEM_NAME = DEFAULT_ITEM_KIND;
    static final String TEXT_PROPERTY_ITEM_NAME = TEXT_PROPERTY;
    static final String PLAIN_TEXT_FIELD_NAME = PLAIN_TEXT_HEADER_NAME;
    /**
     * CREATED shares its string with PLAIN_TEXT_FIELD_NAME. Likewise START_DATE shares
     * DATE_TIME_HEADER_NAME with two other names, and TIMESTAMP shares DATE_TEXT_HEADER_NAME, so
     * name-based lookups treat each group as one key.
     */
    static final String CREATED = PLAIN_TEXT_HEADER_NAME;
    static final String TEXT_FIELD_NAME = textFieldDescriptor;
    static final String TEXT_FIELD_ID = textFieldDescriptor;
    static final String DATE_TIME_FIELD_NAME = DATE_TIME_HEADER_NAME;
    static final String DATE_TIME_FIELD_ID = DATE_TIME_HEADER_NAME;
    static final String START_DATE = DATE_TIME_HEADER_NAME;
    static final String DATE_TEXT_FIELD_NAME = DATE_TEXT_HEADER_NAME;
    static final String TIMESTAMP = DATE_TEXT_HEADER_NAME;
    /**
     * MAIL_DATE_FIELD_ID reads constant08 directly, making it a fourth name for the string behind
     * MAIL_DATE_HEADER_NAME and MAIL_DATE_FIELD_NAME.
     */
    static final String MAIL_DATE_FIELD_ID = constant08;
    static final String FLAG_FIELD_NAME = FLAG_HEADER_NAME;
    static final String TEXT_ENTRY_NAME = TEXT_ENTRY_ID;
    static final String TEXT_HEADER_NAME = TNEF_ATTR_AGEING_DATE;
    /**
     * EXCLUDED_DATES and TEXT_HEADER_NAME both resolve to TNEF_ATTR_AGEING_DATE, so changing that
     * source changes both.
     */
    static final String EXCLUDED_DATES = TNEF_ATTR_AGEING_DATE;
    static final String MEDIA_TYPE_HEADER_NAME = TNEF_PROP_LAST_ACCESS_TIME;
    static final String ALERT_DESCRIPTOR_NAME = ALERT_KIND;
    static final String STRING_OPTION_NAME = stringOptionName;
    static final String STRING_OPTION_DEFAULT_NAME = defaultOptionName;
    /**
     * ADDRESS_PROPERTY_ID and STRING_OPTION_DEFAULT_NAME share defaultOptionName.
     */
    static final String ADDRESS_PROPERTY_ID = defaultOptionName;
    static final String ADDRESS_LIST_OPTION_NAME = addressListOptionName;
    static final String HEADER_FIELD2_NAME = URI_TYPE;
    static final String INTEGER_VALUE_NAME = KEY_PLAIN_VALUE;
    static final String TEXT_PROPERTY_NAME = TEXT_PROPERTY_HEADER_NAME;
    static final String VALUE_KIND2_NAME = VALUE_KIND_HEADER_NAME;
    static final String TEXT_PROPERTY2_NAME = INVALID_HEADER_NAME;
    static final String PARAMETERIZED_FIELD_NAME = PARAMETERIZED_FIELD;
    static final String PARSED_HEADER_FIELD_NAME = PARSED_DATE_FIELD;
    static final String TEXT_FIELD3_NAME = TEXT_FIELD;
    static final String FLAGGED_TEXT_FIELD_NAME = FLAGGED_TEXT_FIELD;
    static final String INTEGER_FIELD_NAME = INTEGER_FIELD;
    static final String SPLIT_HEADER_FIELD_NAME = SPLIT_FIELD;
    static final String TEXT_BUFFER_NAME = BUFFER_TYPE;
    static final String MAPI_RECURRENCE_PROPERTY_NAME = RECURRENCE_RULE;
    static final String NUMERIC_HEADER_FIELD_NAME = NUMERIC_FIELD_ID;
    /**
     * SEQUENCE and NUMERIC_HEADER_FIELD_NAME share NUMERIC_FIELD_ID, just as TEXT_SETTING_NAME and
     * TEXT_SETTING_ID below share SUMMARY.
     */
    static final String SEQUENCE = NUMERIC_FIELD_ID;
    static final String TEXT_SETTING_NAME = SUMMARY;
    static final String TEXT_SETTING_ID = SUMMARY;
    static final String TEXT_VALUE_NAME = TEXT_VALUE_HEADER;
    static final String KEY_PROPERTY_ID = MIME_TEXT_NODE_NAME;
    /**
     * UID and KEY_PROPERTY_ID share MIME_TEXT_NODE_NAME.
     */
    static final String UID = MIME_TEXT_NODE_NAME;
    static final String URI_VALUE_NAME = HEADER_NAME;
    static final String CONTENT_HEADER_NAME = CONTENT_HEADER_KIND;
    static final String TEXT_VALUE3_NAME = TEXT_VALUE_KIND;
    static final String TEXT_FIELD2_NAME = TNEF_PROP_VALUE;
    /**
     * Besides MAIL_DATE_FIELD_ID, NAME_PROPERTY_ID is the only alias in this block taken straight
     * from a numbered constant.
     */
    static final String NAME_PROPERTY_ID = constant62;
    static final String TRANSPARENCY = TEXT_VALUE2_NAME;

	/**
	 * The field is private and only the constructor writes it, so subclasses cannot change a
	 * header's name after creation.
	 */
	private String _name;
	/**
	 * Holds the Context passed in, not a copy, so addParameter and any other holder of that
	 * Context see each other's changes. It is null only when a caller passes null to the
	 * two-argument constructor.
	 */
	private Context _parameters;

	/// <summary>
	/// Creates a new instance of Header
	/// </summary>
	/// <param name="name">Header name</param>
	protected Header(String name)
	{
		// Gives each header built this way its own new Context, so getParameters is never null for
		// it.
		this(name, new Context());
	}

    /// <summary>
    /// Creates a new instance of Header
    /// </summary>
    /// <param name="name">Header name</param>
    /// <param name="parameters">Parameters</param>
    protected Header(String name, Context parameters)
    {
        _name = name;
        _parameters = parameters;
    }

	/// <summary>
	/// Converts the object to text
	/// </summary>
	/// <returns>Object as text</returns>
	@Override
	public String toString()
	{
		// Builds one header line: for a header named N with parameters P and value V, the result
		// is N, then P's own text, then ':', then V, then StringUtil.constant.
		StringAccumulator builder = new StringAccumulator();

        builder.append(getName());

        // Guards against a header built with a null Context; such a header prints with nothing
        // between its name and the colon.
        if (getParameters() != null)
        {
            builder.appendObject(getParameters());
        }

        builder.appendChar(':');

		// A header that also implements ResultCallback has its value passed through
		// StringUtil.normalize, which applies a fixed series of replacements. Every other header
		// writes getValue as it is, and a null value becomes whatever StringUtil.toText gives for
		// null.
		if (this instanceof ResultCallback
            && ((ResultCallback)this) instanceof ResultCallback)
			builder.append(StringUtil.normalize(StringUtil.toText(getValue())));
		else
			builder.append(StringUtil.toText(getValue()));

        // Each line carries its own terminator, so HeaderList.toString can concatenate headers
        // with no separator of its own.
        builder.append(StringUtil.constant);

		return builder.toString();
	}

	/// <summary>
	/// Gets the parameters.
	/// </summary>
	public Context getParameters()
	{
		// Returns the stored Context itself, so callers can change this header's parameters
		// through it.
		return _parameters;
	}

	/// <summary>
	/// Gets the parameter.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <returns>Parameter</returns>
    public HeaderField getParameter(String name)
	{
		// Delegates the lookup to Context.find; on a header built with a null Context this throws
		// NullPointerException.
		return getParameters().find(name);
	}

	/// <summary>
	/// Adds the parameter.
	/// </summary>
	/// <param name="parameter">The parameter.</param>
	public void addParameter(HeaderField parameter)
    {
		// Appends to the stored Context without checking for an existing parameter of the same
		// name; whether both are kept depends on Context.add.
		_parameters.add(parameter);
	}

	protected abstract void setValue(String value);

	/**
	 * Both toString and formatHeader pass the result through StringUtil.toText, so a subclass may
	 * return null and still print.
	 */
	protected abstract String getValue();

	/// <summary>
	/// Gets the value as it is shown to a reader (HeaderField2 shows a name and an address).
	/// </summary>
	String formatHeader()
	{
		// Subclasses may override this for display. The default gives the same value text as
		// toString, but without the name, the parameters, normalization or the line terminator.
		return StringUtil.toText(getValue());
	}
}

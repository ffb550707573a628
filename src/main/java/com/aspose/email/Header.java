package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

abstract class Header
{
	/// <summary>
	/// Gets the name.
	/// </summary>
	public String getName()
	{
		return _name; 
	}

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
    static final String PREFIX_NODE_NAME = constant26;
    static final String DATE_PROPERTY_NAME = constant28;
    static final String TIME_PROPERTY_NAME = constant29;
    // Names the property classes and HeaderFactory use for the constants above, where the
    // classes themselves show which constant is meant (ValueKind, SettingsEntry, NamedOption,
    // BoolStringProperty(B) pass these constants; SortableRecord reads MailDateField by constant08)
    static final String VALUE_KIND_NAME = constant04;
    static final String METHOD = constant04;
    static final String MAIL_DATE_HEADER_NAME = constant08;
    static final String MAIL_DATE_FIELD_NAME = constant08;
    static final String SETTINGS_ENTRY_NAME = constant49;
    static final String NAMED_OPTION_NAME = constant50;
    static final String BOOL_STRING_PROPERTY_NAME = constant60;
    static final String BOOL_STRING_PROPERTY_B_NAME = constant61;

	private String _name;
	private Context _parameters;

	/// <summary>
	/// Creates a new instance of Header
	/// </summary>
	/// <param name="name">Header name</param>
	protected Header(String name)
	{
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
		StringAccumulator builder = new StringAccumulator();

        builder.append(getName());

        if (getParameters() != null)
        {
            builder.appendObject(getParameters());
        }

        builder.appendChar(':');

		if (this instanceof ResultCallback
            && ((ResultCallback)this) instanceof ResultCallback)
			builder.append(StringUtil.normalize(StringUtil.toText(getValue())));
		else
			builder.append(StringUtil.toText(getValue()));

        builder.append(StringUtil.constant);

		return builder.toString();
	}

	/// <summary>
	/// Gets the parameters.
	/// </summary>
	public Context getParameters()
	{
		return _parameters;
	}

	/// <summary>
	/// Gets the parameter.
	/// </summary>
	/// <param name="name">The name.</param>
	/// <returns>Parameter</returns>
    public HeaderField getParameter(String name)
	{
		return getParameters().find(name);
	}

	/// <summary>
	/// Adds the parameter.
	/// </summary>
	/// <param name="parameter">The parameter.</param>
	public void addParameter(HeaderField parameter)
    {
		_parameters.add(parameter);
	}

	protected abstract void setValue(String value);

	protected abstract String getValue();
}

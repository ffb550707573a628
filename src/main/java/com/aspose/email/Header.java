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

    static final String constant01 = bcx.a(new byte[]{});
    static final String constant02 = bcx.a(new byte[]{});
	static final String constant03 = bcx.a(new byte[]{});
    static final String constant04 = bcx.a(new byte[]{});
    static final String constant05 = bcx.a(new byte[]{});
    static final String constant06 = bcx.a(new byte[]{});
    static final String constant07 = bcx.a(new byte[]{});
    static final String constant08 = bcx.a(new byte[]{});
    static final String constant09 = bcx.a(new byte[]{});
    static final String constant10 = bcx.a(new byte[]{});
    static final String constant11 = bcx.a(new byte[]{});
    static final String constant12 = bcx.a(new byte[]{});
    static final String constant13 = bcx.a(new byte[]{});
    static final String constant14 = bcx.a(new byte[]{});
    static final String constant15 = bcx.a(new byte[]{});
    static final String constant16 = bcx.a(new byte[]{});
    static final String constant17 = bcx.a(new byte[]{});
    static final String constant18 = bcx.a(new byte[]{});
    static final String constant19 = bcx.a(new byte[]{});
    static final String constant20 = bcx.a(new byte[]{});
    static final String constant21 = bcx.a(new byte[]{});
    static final String constant22 = bcx.a(new byte[]{});
	static final String constant23 = bcx.a(new byte[]{});
    static final String constant24 = bcx.a(new byte[]{});
    static final String constant25 = bcx.a(new byte[]{});
    static final String constant26 = bcx.a(new byte[]{});
    static final String constant27 = bcx.a(new byte[]{});
    static final String constant28 = bcx.a(new byte[]{});
    static final String constant29 = bcx.a(new byte[]{});
    static final String constant30 = bcx.a(new byte[]{});
    static final String constant31 = bcx.a(new byte[]{});
    static final String constant32 = bcx.a(new byte[]{});
    static final String constant33 = bcx.a(new byte[]{});
    static final String constant34 = bcx.a(new byte[]{});
    static final String constant35 = bcx.a(new byte[]{});
    static final String constant36 = bcx.a(new byte[]{});
    static final String constant37 = bcx.a(new byte[]{});
    static final String constant38 = bcx.a(new byte[]{});
    static final String constant39 = bcx.a(new byte[]{});
    static final String constant40 = bcx.a(new byte[]{});
    static final String constant41 = bcx.a(new byte[]{});
    static final String constant42 = bcx.a(new byte[]{});
    static final String constant43 = bcx.a(new byte[]{});
    static final String constant44 = bcx.a(new byte[]{});
    static final String constant45 = bcx.a(new byte[]{});
    static final String constant46 = bcx.a(new byte[]{});
    static final String constant47 = bcx.a(new byte[]{});
    static final String constant48 = bcx.a(new byte[]{});
    static final String constant49 = bcx.a(new byte[]{});
    static final String constant50 = bcx.a(new byte[]{});
    static final String constant51 = bcx.a(new byte[]{});
    static final String constant52 = bcx.a(new byte[]{});
    static final String constant53 = bcx.a(new byte[]{});
    static final String constant54 = bcx.a(new byte[]{});
    static final String constant55 = bcx.a(new byte[]{});
    static final String constant56 = bcx.a(new byte[]{});
    static final String constant57 = bcx.a(new byte[]{});
    static final String constant58 = bcx.a(new byte[]{});
    static final String constant59 = bcx.a(new byte[]{});
    static final String constant60 = bcx.a(new byte[]{});
    static final String constant61 = bcx.a(new byte[]{});
    static final String constant62 = bcx.a(new byte[]{});
    static final String constant63 = bcx.a(new byte[]{});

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

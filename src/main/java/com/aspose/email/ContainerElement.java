package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

abstract class ContainerElement
{
	protected ContainerElement(String name)
	{
		this(name, new HeaderList());
	}
	
	protected ContainerElement(String name, HeaderList properties)
	{
		this.name = name;
		
		if ((this.properties = properties) == null)
			this.properties = new HeaderList();
	}
	
	static final String openingTag = StringDecoder.decode(new byte[]{});
	static final String closingTag = StringDecoder.decode(new byte[]{});
    static final String EVENT = StringDecoder.decode(new byte[]{});
    static final String TODO = StringDecoder.decode(new byte[]{});
    static final String constantE = StringDecoder.decode(new byte[]{});
    static final String constantF = StringDecoder.decode(new byte[]{});
    static final String TIME_ZONE = StringDecoder.decode(new byte[]{});
    static final String constantH = StringDecoder.decode(new byte[]{});
    static final String constantI = StringDecoder.decode(new byte[]{});
    static final String constantJ = StringDecoder.decode(new byte[]{});
    // The to-do component name under the name other callers use
    static final String TASK = TODO;
    static final String ALARM = StringDecoder.decode(new byte[]{});
    
    private String name;
    
    public String getName()
    {
    	return this.name;
    }

    /// <summary>
    /// The identifier lists search components by: the component name.
    /// </summary>
    public String getId()
    {
    	return getName();
    }
    
    private HeaderList properties;
	
	@Override
	public String toString()
	{
		StringAccumulator sb = new StringAccumulator();
		
		sb.append (openingTag);
		sb.append (':');
		
		sb.append (getName());
		
		sb.append(StringUtil.constant);
		sb.append (getProperties());
		sb.append(closingTag);
		sb.append (':');
		sb.append (getName());
		sb.append(StringUtil.constant);
		return sb.toString();
	}
	
	public HeaderList getProperties()
	{
		return this.properties;
	}
	
	public HeaderList getGroup(String groupName)
	{
        return getProperties().filterHeaders(groupName);
	}

	/// <summary>
	/// Gets the properties of the given name (the name the calendar readers use for getGroup).
	/// </summary>
	public HeaderList getProperties(String name)
	{
		return getGroup(name);
	}
	
	public Header getParameter(String paramName)
	{
        return getProperties().findHeader(paramName);
	}

	public Header getProperty(String name)
	{
		return getProperties().findHeader(name);
	}

	/// <summary>
	/// Gets the property of the given name (the name PropertyRecords' getters use).
	/// </summary>
	public Header getElement(String name)
	{
		return getProperty(name);
	}
}

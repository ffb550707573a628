package com.aspose.email;

import com.aspose.email.internal.ac.StringAccumulator;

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
	
	static final String openingTag = bcx.a(new byte[]{});
	static final String closingTag = bcx.a(new byte[]{});
    static final String constantC = bcx.a(new byte[]{});
    static final String constantD = bcx.a(new byte[]{});
    static final String constantE = bcx.a(new byte[]{});
    static final String constantF = bcx.a(new byte[]{});
    static final String constantG = bcx.a(new byte[]{});
    static final String constantH = bcx.a(new byte[]{});
    static final String constantI = bcx.a(new byte[]{});
    static final String constantJ = bcx.a(new byte[]{});
    
    private String name;
    
    public String getName()
    {
    	return this.name;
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
	
	public Header getParameter(String paramName)
	{
        return getProperties().findHeader(paramName);
	}
}

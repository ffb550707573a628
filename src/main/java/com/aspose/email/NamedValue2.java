package com.aspose.email;

class NamedValue2 
{
		
	/**
		 * Creates an instance; an empty value is stored as null.
		*/
	public NamedValue2(String value, boolean enabled) 
	{
		this.value = (value != null && value.length() != 0) ? value : null;
		this.enabled = enabled;		
	}

	/**
		 * Creates an instance with a description; an empty value is stored as null.
		*/
	public NamedValue2(String value, boolean enabled, String description) 
	{
		this.value = (value != null && value.length() != 0) ? value : null;
		this.enabled = enabled;
		this.description = description;
	}
	
	/**
	 * 
	 * <p>Returns the object value.</p>
	 * 
	 */
	public String getValue()
	{
		return value;		
	}
	
	
	/**
	 * 
	 * <p>Returns the object description.</p>
	 * 
	 */
	public String getDescription()
	{
		return description;		
	}
	
	private String value;	
	private String description;
	private boolean enabled;
}

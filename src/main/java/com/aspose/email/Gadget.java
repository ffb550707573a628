/*
 * Plain property holder for a gadget: string type, title, link, icon link and display, integer
 * width and height, and a string-to-string preferences map. No setter validates its input, so
 * widths and heights start at 0 and the strings start at null until they are set.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents a Canvas web site gadget.
 */
public class Gadget 
{
	private String type;
	
	public String getType()
	{
		return this.type;
	}
	public void setType(String value)
	{
		this.type = value;
	}
	
	private String title;

	public String getTitle()
	{
		return this.title;
	}
	public void setTitle(String value)
	{
		this.title = value;
	}
	
	private String link;

	public String getLink()
	{
		return this.link;
	}
	public void setLink(String value)
	{
		this.link = value;
	}
	
	private String iconLink;

	public String getIconLink()
	{
		return this.iconLink;
	}
	public void setIconLink(String value)
	{
		this.iconLink = value;
	}
	
	private int width;

	public int getWidth()
	{
		return this.width;
	}
	public void setWidth(int value)
	{
		this.width = value;
	}
	
	private int height;

	public int getHeight()
	{
		return this.height;
	}
	public void setHeight(int value)
	{
		this.height = value;
	}
	
	private String display;

	public String getDisplay()
	{
		return this.display;
	}
	public void setDisplay(String value)
	{
		this.display = value;
	}

	/**
	 * Created eagerly and without a setter, so callers fill the map returned by getPreferences in
	 * place.
	 */
	private Dictionary<String, String> preferences = new Dictionary<String, String>();

	public Dictionary<String, String> getPreferences()
	{
		return preferences;
	}
}

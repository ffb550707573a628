package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**  
* Specifies the category of an URL.
* 
*/
public class UrlCategory 
{
	public static final String PROFILE_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String HOME_PAGE_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String HOME_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String WORK_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String BLOG_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String FTP_VALUE = StringDecoder.decodeString(new byte[]{});
	public static final String CUSTOM_VALUE = StringDecoder.decodeString(new byte[]{});

	private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringFormatter.empty);
	private static final UrlCategory homePage= new UrlCategory(HOME_PAGE_VALUE, StringFormatter.empty);
	private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringFormatter.empty);
	private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringFormatter.empty);
	private static final UrlCategory blog  = new UrlCategory(BLOG_VALUE, StringFormatter.empty);
	private static final UrlCategory ftp  = new UrlCategory(FTP_VALUE, StringFormatter.empty);
	private static final UrlCategory custom  = new UrlCategory(CUSTOM_VALUE, StringFormatter.empty);

	/**  
	* Gets the profile URL category.
	* 
	*/
	public static UrlCategory getProfile()
	{
		return profile;
	}

	/**  
	* Gets the home page URL category.
	* 
	*/
	public static UrlCategory getHomePage()
	{
		return homePage;
	}

	/**  
	* Gets the home URL category.
	* 
	*/
	public static UrlCategory getHome()
	{
		return home;
	}

	/**  
	* Gets the work URL category.
	* 
	*/
	public static UrlCategory getWork()
	{
		return work;
	}

	/**  
	* Gets the blog URL category.
	* 
	*/
	public static UrlCategory getBlog()
	{
		return blog;
	}

	/**  
	* Gets the FTP URL category.
	* 
	*/
	public static UrlCategory getFtp()
	{
		return ftp;
	}

	/**  
	* Gets the custom URL category.
	* 
	*/
	public static UrlCategory getCustom()
	{
		return custom;
	}

	private final String value;
	private final String description;
	private final String displayText;
	private final int hash;

	UrlCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if(!CUSTOM_VALUE.equals(value))
			this.displayText = value;
		else
		{
			this.displayText = StringFormatter.isNullOrEmpty(description)
					? value
					: StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { CUSTOM_VALUE, description });
		}
		this.hash = this.displayText.hashCode();
	}

	/**  
	* Constructs an instance of an <b>UrlCategory</b> class with a custom description.
	* 
	*/
	public UrlCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/**  
	* Gets the string value of the category.
	* 
	*/
	public String getValue()
	{
		return this.value;
	}

	/**  
	* Gets category description.
	* 
	*/
	public String getDescription()
	{
		return this.description;
	}

	/**  
	* Converts this instance to human readable string.
	* 
	*/
	@Override
	public java.lang.String toString()
	{
		return this.displayText;
	}

	/**  
	* Returns hash code for this object.
	* 
	*/
	@Override
	public int hashCode()
	{
		return this.hash;
	}

	/**  
	* Determines whether the specified <b>UrlCategory</b> is equal to the current url category.
	* 
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		return false;
		if (!(TypeConverter.isInstanceOf(obj,UrlCategory.class )))
		return false;
		else
		return StringFormatter.sameText(this.toString(), obj.toString()); 
	}

	public static boolean op_Equality(UrlCategory catA, UrlCategory catB)
	{
		if (catA == null && catB == null)
			return true;
		else if (catA == null || catB == null)
			return false;
		else
			return catA.equals(catB);
	}

	public static boolean op_Inequality(UrlCategory catA, UrlCategory catB)
	{
		return !UrlCategory.op_Equality(catA, catB);
	}
}

package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**  
* Represents a URL in a contact.
* 
*/
public class Url implements Comparable
{
	private boolean prefered;
	private UrlCategory category;
	private String href;

	/**  
	* Gets or sets a value indicating whether URL is preferred.
	* 
	*/
	public boolean getPrefered()
	{
		return this.prefered;
	}

	public void setPrefered(boolean value)
	{
		this.prefered = value;
	}

	/**  
	* The category of the URL.
	* 
	*/
	public UrlCategory getCategory()
	{
		return this.category;
	}

	public void setCategory(UrlCategory value)
	{
		this.category = value;
	}

	/**  
	* The URI.
	* 
	*/
	public String getHref()
	{
		return this.href;
	}

	public void setHref(String value)
	{
		this.href = value;
	}

	/**  
	* Returns the current object in string format.
	* 
	*/
	@Override
	public java.lang.String toString()
	{
		return StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { getCategory(), getHref() });
	}

	/**  
	* Serves as a hash function for a particular type. <b>GetHashCode</b> is suitable for use in hashing algorithms and data structures like a hash table.
	* 
	*/
	@Override
	public int hashCode()
	{
		return (getHref() == null) ? super.hashCode() : getHref().hashCode();
	}

	/**  
	* Returns the hash code of the specified <b>Url</b>.
	* 
	*/
	public int hashCode(Object value)
	{
		if (value == null)
			throw new AsposeArgumentNullException("Parameter can not be null");
		else if (!(TypeConverter.isInstanceOf(value,Url.class )))
			throw new AsposeArgumentException("Parameter is not compatible");
		else
			return value.hashCode();
	}

	/**  
	* Determines whether the specified Object is equal to the current object.
	* 
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (TypeConverter.isInstanceOf(obj, Url.class))
			return StringFormatter.sameText(this.toString(), obj.toString()); 
		else
			return false;
	}

	/**  
	* Determines whether the specified objects are equal.
	* 
	*/
	public boolean equals(Object objA, Object objB)
	{
		if (objA == objB)
			return true;
		if (objA == null || objB == null)
			return false;
		if (TypeConverter.isInstanceOf(objA, Url.class))
			return objA.equals(objB); 
		else
			throw new AsposeArgumentException("Parameter is not compatible");
	}

	public static boolean op_Equality(Url urlA, Url urlB)
	{
		if (urlA == null && urlB == null)
			return true;
		else if (urlA == null || urlB == null)
			return false;
		else
			return urlA.equals(urlB);
	}

	public static boolean op_Inequality(Url urlA, Url urlB)
	{
		return !Url.op_Equality(urlA, urlB);
	}

	/**  
	* Compares this instance with a specified <b>Object</b> and indicates whether this instance precedes, follows, or appears in the same position in the sort order as the specified <b>Object</b>.
	* 
	*/
	@Override
	public int compareTo(Object value)
	{
		if (value == null)
			return 1;
		if (!(TypeConverter.isInstanceOf(value,Url.class )))
			throw new AsposeArgumentException("Parameter is not compatible");
		else
		{
			Url url = (Url)value;
			return StringFormatter.compare(this.getHref(), url.getHref(), EncodingUtils.getSupportedVersion());
		}
	}
}

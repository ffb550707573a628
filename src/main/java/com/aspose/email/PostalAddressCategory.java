package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.types.TypeChecker;

/**
 * Represents a class for a structured representation of a contact's address category of the person
 * information.
 */
public class PostalAddressCategory
{
	public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
	public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

	private static final PostalAddressCategory homeCategory = new PostalAddressCategory(HOME_VALUE, StringExtensions.Empty);
	private static final PostalAddressCategory workCategory = new PostalAddressCategory(WORK_VALUE, StringExtensions.Empty);
	private static final PostalAddressCategory customCategory = new PostalAddressCategory(CUSTOM_VALUE, StringExtensions.Empty);

	/**
	 * Gets Home address.
	 * 
	 * @return Home address.
	 */
	public static PostalAddressCategory getHome()
	{
		return homeCategory;
	}

	/**
	 * Gets Work address.
	 * 
	 * @return Work address.
	 */
	public static PostalAddressCategory getWork()
	{
		return workCategory;
	}

	/**
	 * Gets other or custom address.
	 * 
	 * @return other address.
	 */
	public static PostalAddressCategory getCustom()
	{
		return customCategory;
	}

	private final String value;
	/**
	 * Gets a value of the address category of the person.
	 * 
	 * @return the value.
	 */
	public String getValue()
	{
		return this.value;
	}

	private final String description;
	/**
	 * Gets a description of the address category of the person.
	 * 
	 * @return the description.
	 */
	public String getDescription()
	{
		return this.description;
	}

	private final String text;
	private final int hash;

	PostalAddressCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(value))
			this.text = value;
		else
		{
			this.text = (StringExtensions.isNullOrEmpty(description) ? value : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description}));
		}
		this.hash = this.text.hashCode();
	}

	/**
	 * Represents a custom category and it's definition.
	 *
	 * @param description the description of the custom category.
	 */
	public PostalAddressCategory(String description)
	{
		this(PostalAddressCategory.CUSTOM_VALUE, description);
	}

	/**
	 * Returns a String that represents this instance.
	 * 
	 * @return A String that represents this instance.
	 */
	@Override
	public String toString()
	{
		return this.text;
	}

	/**
	 * Returns the hash code for this instance.
	 * 
	 * @return Returns the hash code for this instance.
	 */
	@Override
	public int hashCode()
	{
		return this.hash;
	}

	/**
	 * Returns a value indicating whether this instance is equal to a specified object.
	 * 
	 * @param obj An object to compare to this instance.
	 * @return true if <c>obj</c> is an instance of <see cref="PostalAddressCategory"/> and equals the
	 *         value of this instance; otherwise, false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!TypeChecker.isAssignable(obj, PostalAddressCategory.class))
			return false;
		
		return StringExtensions.areEqual(this.toString(), ((PostalAddressCategory)obj).toString());
	}
	
  public static boolean op_Equality(PostalAddressCategory objA, PostalAddressCategory objB)
  {
      if (objA == null && objB == null)
          return true;
      else if (objA == null || objB == null)
          return false;

      return objA.equals(objB);
  }
  public static boolean op_Inequality(PostalAddressCategory objA, PostalAddressCategory objB)
  {
      return !(op_Equality(objA, objB));
  }
}

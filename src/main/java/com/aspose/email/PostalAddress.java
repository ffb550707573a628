/*
 * Holds one contact address as mutable fields and bases all of its identity on a single formatted
 * string. toString passes category, street, city, state or province, country and postal code to
 * StringExtensions.format. hashCode, equals and compareTo all work on that string. The
 * two-argument helpers and the static operators wrap equals and hashCode with null and type
 * checks.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.types.TypeChecker;

/**
 * Structured representation of a contact's address information.
 */
public class PostalAddress implements Comparable
{
	/**
	 * PostalAddressList reads this flag to pick the preferred entry of a category; nothing in this
	 * class limits how many addresses carry it.
	 */
	private boolean prefered;
	public boolean getPrefered()
	{
		return prefered;
	}
	public void setPrefered(boolean value)
	{
		prefered = value;
	}
	
	private PostalAddressCategory category;
	public PostalAddressCategory getCategory()
	{
		return category;
	}
	public void setCategory(PostalAddressCategory value)
	{
		category = value;
	}
	
	private boolean mailingAddress;
	public boolean isMailingAddress()
	{
		return mailingAddress;
	}
	public void setMailingAddress(boolean value)
	{
		mailingAddress = value;
	}
	
	private String street;
	/**
	 * Gets or sets the street.
	 * 
	 * @return Returns the street.
	 */
	public String getStreet()
	{
		return street;
	}
	/**
	 * Gets or sets the street.
	 * 
	 * @param value Set the street.
	 */
	public void setStreet(String value)
	{
		street = value;
	}
	
	private String city;
	public String getCity()
	{
		return city;
	}
	public void setCity(String value)
	{
		city = value;
	}
	
	private String address;
	public String getAddress()
	{
		return address;
	}
	public void setAddress(String value)
	{
		address = value;
	}
	
	private String countryCode;
	public String getCountryCode()
	{
		return countryCode;
	}
	public void setCountryCode(String value)
	{
		countryCode = value;
	}
	
	private String postOfficeBox;
	/**
	 * Gets or sets the post office box.
	 * 
	 * @return Returns the post office box.
	 */
	public String getPostOfficeBox()
	{
		return postOfficeBox;
	}
	/**
	 * Gets or sets the post office box.
	 * 
	 * @param value Set the post office box.
	 */
	public void setPostOfficeBox(String value)
	{
		postOfficeBox = value;
	}
	
	private String country;
	public String getCountry()
	{
		return country;
	}
	public void setCountry(String value)
	{
		country = value;
	}
	
	private String postalCode;
	public String getPostalCode()
	{
		return postalCode;
	}
	public void setPostalCode(String value)
	{
		postalCode = value;
	}
	
	private String stateOrProvince;
	public String getStateOrProvince()
	{
		return stateOrProvince;
	}
	public void setStateOrProvince(String value)
	{
		stateOrProvince = value;
	}
	
	@Override 
	  public String toString() 
	  {
	   	// Address, country code, post office box and both flags are not passed to the formatter,
	   	// so changing them never alters this string or the equality and ordering built on it.
	   	return StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getStreet(), getCity(), getStateOrProvince(), getCountry(), getPostalCode()});
	  }
	@Override
	  public int hashCode() 
	  {
	    // Derived from toString so that addresses that are equal under equals share a hash. The
	    // value changes whenever a formatted field changes, so an instance used as a hash key must
	    // not be edited while stored.
	    return toString().hashCode();
	  }
    /**
     * Unlike the override, this takes the address as an argument. A null argument throws
     * AsposeArgumentNullException, and a type not assignable to PostalAddress throws
     * AsposeArgumentException; otherwise the argument's own hashCode is returned.
     */
    public int hashCode(Object obj) 
    {
    	if (obj == null)
    		throw new AsposeArgumentNullException("Parameter can not be null");
    	if (TypeChecker.isAssignable(obj, PostalAddress.class) == false)
    		throw new AsposeArgumentException("Parameter is not compatible");
    	return obj.hashCode();
    }
    
  @Override
  public boolean equals(Object obj) 
  {
     if (obj == null) 
    	return false;
    if (TypeChecker.isAssignable(obj, PostalAddress.class) == false)
		return false;
    // Two addresses whose six formatted fields are all alike are equal even when their post office
    // boxes differ.
    return StringExtensions.areEqual(toString(), obj.toString());
  }
  
  /**
   * Both null gives true and one null gives false before any type check. Only objA must be a
   * PostalAddress, and objB is judged by objA.equals.
   */
  public boolean equals(Object objA, Object objB)
	{
		if (objA == null && objB == null)
			return true;
		else if (objA == null || objB == null)
			return false;

		if (TypeChecker.isAssignable(objA, PostalAddress.class) == false)
			throw new AsposeArgumentException("Parameter is not compatible");
    	return (objA.equals(objB));
	}
  public static boolean op_Equality(PostalAddress objA, PostalAddress objB)
  {
	  // Two nulls are equal and a single null is not; otherwise equals decides.
	  if (objA == null && objB == null)
			return true;
	  else if (objA == null || objB == null)
		  return false;
	  
	 return objA.equals(objB);
  }
  public static boolean op_Inequality(PostalAddress objA, PostalAddress objB)
  {
	  return !(op_Equality(objA, objB));
  }
  @Override
  public int compareTo(Object obj) 
  {
     // A null argument sorts before this instance, because a positive result means this instance
     // is greater.
     if (obj == null) 
    	return 1;

    if (TypeChecker.isAssignable(obj, PostalAddress.class) == false)
		throw new AsposeArgumentException("Parameter is not compatible");
    PostalAddress pa = (PostalAddress)obj;
    // Orders by the formatted strings, handing StringExtensions.compare the setting returned by
    // EncodingUtils.getSupportedVersion.
    return StringExtensions.compare(toString(), pa.toString(), EncodingUtils.getSupportedVersion());
  }
 }

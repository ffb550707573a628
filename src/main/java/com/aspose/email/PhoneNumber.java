/*
 * Holds a phone number string with a category and a preferred flag, and supplies equality, hashing
 * and ordering. equals compares the toString output, which is formatted from category and number
 * only, while hashCode and compareTo use only the number. The preferred flag takes part in none of
 * them. The static operators and the two-argument helpers add null handling around equals and
 * hashCode.
 */
package com.aspose.email;

public class PhoneNumber implements Comparable
{
	private String number;
	
	public boolean getPrefered()
	{
		return preferred;
	}
	
	public void setPrefered(boolean value)
	{
		preferred = value;
	}

	private boolean preferred;
	
	public PhoneNumberCategory getCategory()
	{
		return category;
	}
	
	public void setCategory(PhoneNumberCategory value)
	{
		category = value;
	}

	private PhoneNumberCategory category;
	
	public String getNumber()
	{
		return number;
	}
	
	public void setNumber(String value)
	{
		number = value;
	}
	
	@Override
	public String toString()
	{
		return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[]{
				getCategory(),
				getNumber()
		});
	}
	
	@Override
	public int hashCode()
	{
		return (getNumber() == null) ? super.hashCode() : getNumber().hashCode();
	}
	
	/**
	 * Throws for a null or non-PhoneNumber argument; otherwise returns that object's own hashCode,
	 * so this instance's state is not used.
	 */
	public int hashCode(Object obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		if (!com.aspose.email.internal.eh.Operators.isInstanceOf(obj, PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		return obj.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!com.aspose.email.internal.eh.Operators.isInstanceOf(obj, PhoneNumber.class))
		{
			return false;
		}
		return (com.aspose.email.internal.core.StringFormatter.areEqual(toString(),obj.toString()));
	}
	
	/**
	 * Two nulls are equal and one null is not. Only obj1 is type-checked, and the result comes
	 * from obj1.equals, which returns false for a non-PhoneNumber obj2.
	 */
	public boolean equals(Object obj1, Object obj2)
	{
		if (obj1 == null && obj2 == null)
		{
			return true;
		}
		if (obj1 == null || obj2 == null)
		{
			return false;
		}
		if (!com.aspose.email.internal.eh.Operators.isInstanceOf(obj1, PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		return obj1.equals(obj2);
	}

	public static boolean op_Equality(PhoneNumber obj1, PhoneNumber obj2)
	{
		if (obj1 == null && obj2 == null)
		{
			return true;
		}
		if (obj1 == null || obj2 == null)
		{
			return false;
		}
		return obj1.equals(obj2);
	}
	
	public static boolean op_Inequality(PhoneNumber obj1, PhoneNumber obj2)
	{
		return !op_Equality(obj1, obj2);
	}
	
	/**
	 * A null argument returns 1, which places null before any PhoneNumber. Only the number strings
	 * are compared, so category and preferred do not affect the order.
	 */
	@Override
	public int compareTo(Object obj)
	{
		if (obj == null)
		{
			return 1;
		}
		if (!com.aspose.email.internal.eh.Operators.isInstanceOf(obj, PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		
		PhoneNumber phoneNumber = (PhoneNumber)obj;
		return com.aspose.email.internal.core.StringFormatter.compare(getNumber(), phoneNumber.getNumber(), EncodingUtils.getSupportedVersion());
	}

}

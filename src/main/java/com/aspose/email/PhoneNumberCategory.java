/*
 * Represents the category of a phone number as an immutable value, with shared predefined
 * instances handed out by static getters and custom instances built from a free-text description.
 * Each instance works out its display text once, in the constructor. For most values the text is
 * the raw value alone; for a custom value with a description it is a formatted combination of
 * both. The constructor also caches the hash of that text. toString, hashCode and equals all work
 * from the text, so categories compare by text rather than by identity, and the static op_Equality
 * and op_Inequality helpers add null handling on top of equals.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

public class PhoneNumberCategory {
	/**
	 * Raw value that marks a category as custom; the constructor compares every incoming value
	 * against it to decide whether the description becomes part of the text.
	 */
	public final static String CUSTOM_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String HOME_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String WORK_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String OFFICE_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String MOBILE_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String FAX_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String HOME_FAX_VALUE= StringDecoder.decodeString(new byte[]{});
	public final static String WORK_FAX_VALUE= StringDecoder.decodeString(new byte[]{});
	public final static String PAGER_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String CAR_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String ISDN_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String TELEX_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String CALLBACK_VALUE= StringDecoder.decodeString(new byte[]{});
	public final static String RADIO_VALUE	= StringDecoder.decodeString(new byte[]{});
	public final static String COMPANY_VALUE= StringDecoder.decodeString(new byte[]{});
	public final static String TTY_TDD_VALUE= StringDecoder.decodeString(new byte[]{});
	public final static String ASSISTANT_VALUE= StringDecoder.decodeString(new byte[]{});
	
	/**
	 * Raw value of the primary category, which PhoneNumberList uses in getPrefered and
	 * setPrefered.
	 */
	public final static String PRIMARY_VALUE	= StringDecoder.decodeString(new byte[]{});
	
	/**
	 * These shared instances must stay below the value constants: static fields initialize in
	 * textual order, and the constructor calls CUSTOM_VALUE.equals, so moving them above would run
	 * it while CUSTOM_VALUE is still null and throw NullPointerException.
	 */
	private static final PhoneNumberCategory customCategory	= new PhoneNumberCategory(CUSTOM_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory homeCategory	= new PhoneNumberCategory(HOME_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory workCategory	= new PhoneNumberCategory(WORK_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory officeCategory	= new PhoneNumberCategory(OFFICE_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory mobileCategory	= new PhoneNumberCategory(MOBILE_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory faxCategory	= new PhoneNumberCategory(FAX_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory workFaxCategory= new PhoneNumberCategory(WORK_FAX_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory homeFaxCategory= new PhoneNumberCategory(HOME_FAX_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory pagerCategory	= new PhoneNumberCategory(PAGER_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory carCategory	= new PhoneNumberCategory(CAR_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory isdnCategory	= new PhoneNumberCategory(ISDN_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory telexCategory	= new PhoneNumberCategory(TELEX_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory callbackCategory= new PhoneNumberCategory(CALLBACK_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory radioCategory	= new PhoneNumberCategory(RADIO_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory companyCategory= new PhoneNumberCategory(COMPANY_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory ttyTddCategory= new PhoneNumberCategory(TTY_TDD_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory assistantCategory= new PhoneNumberCategory(ASSISTANT_VALUE, StringFormatter.EMPTY);
	private static final PhoneNumberCategory primaryCategory= new PhoneNumberCategory(PRIMARY_VALUE, StringFormatter.EMPTY);
	
	/// Specifies custom phone number category.
	/// You need to use Description property to set custom phone number category description.
	/// <seealso cref="Description">
	public static PhoneNumberCategory getCustom() { return customCategory;}
	/// Specifies home phone number.
	public static PhoneNumberCategory getHome() { return homeCategory; }
	/// Specifies work phone number.
	public static PhoneNumberCategory getWork() { return workCategory; }
	/// Specifies office phone number.
	public static PhoneNumberCategory getOffice() { return officeCategory; }
	/// Specifies mobile phone number.
	public static PhoneNumberCategory getMobile() { return mobileCategory; }
	/// Specifies fax number.
	public static PhoneNumberCategory getFax() { return faxCategory; }
	/// Specifies home fax number.
	public static PhoneNumberCategory getHomeFax() { return homeFaxCategory; }
	/// Specifies work fax number.
	public static PhoneNumberCategory getWorkFax() { return workFaxCategory; }
	/// Specifies pager number.
	public static PhoneNumberCategory getPager() { return pagerCategory; }
	/// Specifies car phone number.
	public static PhoneNumberCategory getCar() { return carCategory; }
	/// Specifies ISDN number.
	public static PhoneNumberCategory getIsdn() { return isdnCategory; }
	/// Specifies telex number.
	public static PhoneNumberCategory getTelex() { return telexCategory; }
	/// Specifies callback phone number.
	public static PhoneNumberCategory getCallback() { return callbackCategory; }
	/// Specifies radio phone number.
	public static PhoneNumberCategory getRadio() { return radioCategory; }
	/// Specifies company phone number.
	public static PhoneNumberCategory getCompany() { return companyCategory; }
	/// Specifies TTY/TDD phone number.
	public static PhoneNumberCategory getTtyTdd() { return ttyTddCategory; }
	/// Specifies assistant phone number.
	public static PhoneNumberCategory getAssistant() { return assistantCategory; }
	/**
	 * Returns the shared primary instance; like the other getters it hands back the same static
	 * final object on every call, though equals still compares by text rather than by reference.
	 */
	public static PhoneNumberCategory getPrimary() { return primaryCategory; }

	/**
	 * Raw category value as passed to the constructor, returned unchanged by getValue even for
	 * custom categories.
	 */
	private final String rawValue;
    private final String description;
    /**
     * Hash of text, computed once; it can be cached because text is final and fixed at
     * construction.
     */
    private final int hash;
    /**
     * Display text returned by toString and compared by equals; rawValue and description affect
     * equality only through this field.
     */
    private final String text;

	/**
	 * Package-private, so code outside this package can only create categories through the public
	 * constructor, which always passes CUSTOM_VALUE.
	 */
	PhoneNumberCategory(String value, String description)
	{
		rawValue = value;
		this.description = description;
		// For any non-custom value the description is ignored when building text, so a predefined
		// category has the same text whatever description it was given.
		if (!CUSTOM_VALUE.equals(value))
		{
			text = value;
		}
		else
		{
			// A custom category with a null or empty description falls back to the raw value as
			// its text; otherwise its text is a formatted string built from CUSTOM_VALUE and the
			// description, so two separate new PhoneNumberCategory("Personal") objects get
			// identical text.
			text = StringFormatter.isNullOrEmpty(description) ? value :
				StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                                       new Object[]{CUSTOM_VALUE, description});
		}
		// The hash comes from the same text that equals compares, so hashCode and equals both
		// follow that one field.
		hash = text.hashCode();
	}

	/// Initialize.
    /// 
    /// <param name="description">Category description.</param>
    /// <example>
    /// <code language="C#">new PhoneNumberCategory("Personal");</code>
    /// <code language="VB.NET">New PhoneNumberCategory("Personal")</code>
    /// </example>
    /// <remarks>
    /// Category is custom.
    /// </remarks>
    /// <seealso href="PhoneNumberCategory.Description">
	public PhoneNumberCategory(String description)
	{
		// Always creates a custom category; getValue then returns CUSTOM_VALUE whatever the
		// description, so use getDescription or toString to tell custom categories apart.
		this(CUSTOM_VALUE, description);
	}

	/// Category value.
    /// Returns PhoneNumberCategory.CUSTOM_VALUE for custom category.
	public String getValue()
	{
		return rawValue;
	}

	/// Category description.
	public String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		return text;
	}

	@Override
	public int hashCode()
	{
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null is never equal to a category, as the Object.equals contract requires.
		if (obj == null)
		{
			return false;
		}
		// Objects that fail the PhoneNumberCategory type check are unequal even if their toString
		// text matches.
		if (!TypeConverter.isInstance(obj, PhoneNumberCategory.class))
		{
			return false;
		}

		// Compares display text only, so two distinct custom objects with the same description are
		// equal, and a custom category with no description matches any category whose text is the
		// raw custom value.
		return StringFormatter.areEqual(toString(), obj.toString());
	}

	/**
	 * Null-aware equality: two nulls are equal, exactly one null is unequal, and otherwise it
	 * defers to equals and therefore to the text comparison.
	 */
	public static boolean op_Equality(PhoneNumberCategory a, PhoneNumberCategory b)
	{
		if (a == null && b == null)
		{
			return true;
		}

		if (a == null || b == null)
		{
			return false;
		}

		return a.equals(b);
	}

	/**
	 * Exact negation of op_Equality, so the same null rules apply and two nulls are not unequal.
	 */
	public static boolean op_Inequality(PhoneNumberCategory a, PhoneNumberCategory b)
	{
		return !PhoneNumberCategory.op_Equality(a, b);
	}	
}

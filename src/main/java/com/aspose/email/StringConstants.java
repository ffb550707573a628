/*
 * Supplies twenty-four decoded string constants, fifteen numbered and nine named as attributes.
 * DISPLAY_NAME_ATTRIBUTE is an alias holding the same reference as displayNameAttribute. Each
 * value is computed once, in declaration order, when the class is first initialized.
 */
package com.aspose.email;

class StringConstants 
{	
	/**
	 * These static finals have non-constant initializers, so they are not compile-time constants.
	 * Other classes read them at run time instead of inlining them, and touching any one of them
	 * initializes the whole class.
	 */
	public static final String constant01 = StringDecoder.decode(new byte[] { });
	public static final String constant02 = StringDecoder.decode(new byte[] { });
	public static final String constant03 = StringDecoder.decode(new byte[] { });
	public static final String constant04 = StringDecoder.decode(new byte[] { });
	public static final String constant05 = StringDecoder.decode(new byte[] { });
	public static final String constant06 = StringDecoder.decode(new byte[] { });
	public static final String constant07 = StringDecoder.decode(new byte[] { });
	public static final String constant08 = StringDecoder.decode(new byte[] { });
	public static final String constant09 = StringDecoder.decode(new byte[] { });
	public static final String constant10 = StringDecoder.decode(new byte[] { });
	public static final String constant11 = StringDecoder.decode(new byte[] { });
	public static final String constant12 = StringDecoder.decode(new byte[] { });
	public static final String constant13 = StringDecoder.decode(new byte[] { });
	public static final String constant14 = StringDecoder.decode(new byte[] { });
	public static final String constant15 = StringDecoder.decode(new byte[] { });
	public static final String primaryAttribute = StringDecoder.decode(new byte[] { });
	public static final String addressAttribute = StringDecoder.decode(new byte[] { });
	/**
	 * DISPLAY_NAME_ATTRIBUTE, declared below, copies this field after it is set, so both fields
	 * refer to the same String object and compare equal with ==.
	 */
	public static final String displayNameAttribute = StringDecoder.decode(new byte[] { });
	public static final String typeAttribute = StringDecoder.decode(new byte[] { });
	public static final String hrefAttribute = StringDecoder.decode(new byte[] { });
	public static final String birthdayValueAttribute = StringDecoder.decode(new byte[] { });
	public static final String eventDateValueAttribute = StringDecoder.decode(new byte[] { });
	public static final String protocolAttribute = StringDecoder.decode(new byte[] { });
	public static final String photoAttribute = StringDecoder.decode(new byte[] { });
	// ContactXmlWriter writes an e-mail address's display name under this attribute; ContactConverter reads
	// it back from the same element as displayNameAttribute
	public static final String DISPLAY_NAME_ATTRIBUTE = displayNameAttribute;
}

/*
 * Holds string constants, each computed once while the class is being initialized by passing a
 * byte array to StringDecoder.decode. The class has no methods and no state beyond these final
 * fields, so callers only read them.
 */
package com.aspose.email;

/// <summary>
/// Element names ContactXmlWriter writes a contact entry with.
/// </summary>
class ContactXmlNames
{
	/**
	 * These are static final fields set by a method call, not compile-time constants, so they are
	 * not inlined into other classes and cannot serve as switch case labels. The first read of any
	 * of them initializes the class, which runs every decode call in declaration order.
	 */
	static final String ID = StringDecoder.decode(new byte[] {});
	static final String NAME = StringDecoder.decode(new byte[] {});
	static final String NAME_PREFIX = StringDecoder.decode(new byte[] {});
	static final String GIVEN_NAME = StringDecoder.decode(new byte[] {});
	static final String FAMILY_NAME = StringDecoder.decode(new byte[] {});
	static final String MIDDLE_NAME = StringDecoder.decode(new byte[] {});
	static final String DISPLAY_NAME = StringDecoder.decode(new byte[] {});
	static final String NAME_SUFFIX = StringDecoder.decode(new byte[] {});
	static final String ORGANIZATION = StringDecoder.decode(new byte[] {});
	static final String COMPANY_NAME = StringDecoder.decode(new byte[] {});
	static final String DEPARTMENT = StringDecoder.decode(new byte[] {});
	static final String JOB_TITLE = StringDecoder.decode(new byte[] {});
	static final String PROFESSION = StringDecoder.decode(new byte[] {});
	static final String NOTES = StringDecoder.decode(new byte[] {});
	static final String PHONE_NUMBER = StringDecoder.decode(new byte[] {});
	static final String POSTAL_ADDRESS = StringDecoder.decode(new byte[] {});
	static final String STREET = StringDecoder.decode(new byte[] {});
	static final String PO_BOX = StringDecoder.decode(new byte[] {});
	static final String CITY = StringDecoder.decode(new byte[] {});
	static final String STATE_OR_PROVINCE = StringDecoder.decode(new byte[] {});
	static final String POSTAL_CODE = StringDecoder.decode(new byte[] {});
	static final String COUNTRY = StringDecoder.decode(new byte[] {});
	static final String FORMATTED_ADDRESS = StringDecoder.decode(new byte[] {});
	static final String WEBSITE = StringDecoder.decode(new byte[] {});
	static final String BIRTHDAY = StringDecoder.decode(new byte[] {});
	static final String EVENT = StringDecoder.decode(new byte[] {});
	static final String RELATION = StringDecoder.decode(new byte[] {});
	/**
	 * If any decode call throws, class initialization fails with ExceptionInInitializerError, and
	 * each later use of the class raises NoClassDefFoundError.
	 */
	static final String INSTANT_MESSENGER = StringDecoder.decode(new byte[] {});
}

package com.aspose.email;

/**
 * Enumeration constants for loading all selected group of fields.
 * All Client API fields can be selected either by default fields set
 * or by set of enum element that are responsible for desired fields groups set
 * 
 *
 */
public final class ContactFieldsSet extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ContactFieldsSet.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), (long) 0);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 1);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 2);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 4);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 8);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 16);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 32);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 64);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 128);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 256);
			}
		});
	}

	private ContactFieldsSet() {
	}

	/**
	 * None field group.
	 */
	public static final int None = 0;
	/**
	 * Name information field group.
	 */
	public static final int NameInfo = 1;
	/**
	 * Personal information field group.
	 */
	public static final int PersonalInfo = 2;
	/**
	 * Professional information field group.
	 */
	public static final int ProfessionalInfo = 4;
	/**
	 * Physical addresses field group.
	 */
	public static final int PhysicalAddresses = 8;
	/**
	 * Telephones field group.
	 */
	public static final int Telephones = 16;
	/**
	 * Electronic addresses field group.
	 */
	public static final int ElectronicAddresses = 32;
	/**
	 * Events field group.
	 */
	public static final int Events = 64;
	/**
	 * Other fields group.
	 */
	public static final int OtherFields = 128;
	/**
	 * Internal sign - all exist
	 */
	public static final int AllExisting = 256;
}

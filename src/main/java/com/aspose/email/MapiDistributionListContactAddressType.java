package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiDistributionListContactAddressType extends Enum {
	/**
	* Fax at the contact's business address.
	*/
	public static final int BusinessFax = 0;

	/**
	* Fax at the contact's home address.
	*/
	public static final int HomeFax = 1;

	/**
	* Defined primary fax number for the contact. See {@code PR_PRIMARY_FAX_NUMBER}.
	*/
	public static final int PrimaryFax = 2;
	/**
	* No address type.
	*/
	public static final int None = 3;

	/**
	* Contact's first e-mail address. See {@code PR_EMAIL_ADDRESS, PR_EMAIL_ADDRESS_TYPE}.
	*/
	public static final int Email1 = 4;

	/**
	* Contact's second e-mail address. See {@code PR_EMAIL_ADDRESS_2, PR_EMAIL_ADDRESS_TYPE_2}.
	*/
	public static final int Email2 = 5;

	/**
	* Contact's third e-mail address. See {@code PR_EMAIL_ADDRESS_3, PR_EMAIL_ADDRESS_TYPE_3}.
	*/
	public static final int Email3 = 6;

	static {
		Enum.register(new Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}
}

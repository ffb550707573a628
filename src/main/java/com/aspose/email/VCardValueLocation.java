package com.aspose.email;

/**
 * Where the value of a vCard property is found (the VALUE parameter of vCard 2.1 and 3.0):
 * inline in the property, at a URL, in another body part (CONTENT-ID, CID), or at a URI.
 * The names are the parameter values written to the card.
 */
final class VCardValueLocation extends com.aspose.email.system.Enum
{
	/** The value is held in the property itself. */
	public static final int Inline = 0;
	/** The value is found at a URL (VALUE=URL). */
	public static final int Url = 1;
	/** The value is held in another body part of the message (VALUE=CONTENT-ID). */
	public static final int ContentId = 2;
	/** The value is found at a URI (VALUE=URI). */
	public static final int Uri = 3;

	static
	{
		// The registered names are the VALUE parameter texts, so ContentId is spelled CONTENT-ID,
		// with a hyphen.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardValueLocation.class, Integer.class)
		{{
				addConstant("INLINE", Inline);
				addConstant("URL", Url);
				addConstant("CONTENT-ID", ContentId);
				addConstant("URI", Uri);
		}});
	}

	/**
	 * The class holds constants only and is never instantiated.
	 */
	private VCardValueLocation()
	{
	}
}

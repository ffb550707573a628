package com.aspose.email;

/**
* Represents options for converting a MailMessage to a MapiMessage.
*/
public class MapiConversionOptions {
	private int format;
	private boolean preserveSignature = false;
	private boolean useBodyCompression = false;
	private boolean preserveOriginalDates = false;
	private boolean preserveOriginalAddresses = false;
	private boolean preserveEmbeddedMessageFormat = false;

	public MapiConversionOptions() {
		this.format = 0;
	}

	public MapiConversionOptions(int format) {
		this.format = format;
	}

	/**
	* Gets a value indicating the format used when converting MailMessages to Outlook format
	*/
	public int getFormat() {
		return format;
	}

	public void setFormat(int value) {
		format = value;
	}

	/**
	* Gets or sets a value indicating whether or not to preserve any digital signature in the original MailMessage object
	*/
	public boolean getPreserveSignature() {
		return preserveSignature;
	}

	public void setPreserveSignature(boolean value) {
		preserveSignature = value;
	}

	/**
	* Gets or sets a value indicating whether or not message body compression is used
	*/
	public boolean getUseBodyCompression() {
		return useBodyCompression;
	}

	public void setUseBodyCompression(boolean value) {
		useBodyCompression = value;
	}

	/**
	* Gets or sets a value indicating whether or not original dates will be used when converting MailMessages to MapiMessages
	*/
	public boolean getPreserveOriginalDates() {
		return preserveOriginalDates;
	}

	public void setPreserveOriginalDates(boolean value) {
		preserveOriginalDates = value;
	}

	/**
	* Gets or sets a value indicating whether or not original From and To addresses will be used when converting MailMessages to MapiMessages
	*/
	public boolean getPreserveOriginalAddresses() {
		return preserveOriginalAddresses;
	}

	public void setPreserveOriginalAddresses(boolean value) {
		preserveOriginalAddresses = value;
	}

	/**
	* Gets or sets a value indicating whether or not embedded message formats will be preserved
	*/
	public boolean getPreserveEmbeddedMessageFormat() {
		return preserveEmbeddedMessageFormat;
	}

	public void setPreserveEmbeddedMessageFormat(boolean value) {
		preserveEmbeddedMessageFormat = value;
	}

	/**
	* Creates a new MapiConversionOptions instance that specifies conversion to the PST ASCII format
	*/
	public static MapiConversionOptions getASCIIFormat() {
		return new MapiConversionOptions(0);
	}

	/**
	* Creates a new MapiConversionOptions instance that specifies conversion to the PST UNICODE format
	*/
	public static MapiConversionOptions getUnicodeFormat() {
		return new MapiConversionOptions(1);
	}

	MapiConversionOptions copy() {
		MapiConversionOptions result = new MapiConversionOptions();
		result.format = format;
		result.preserveSignature = preserveSignature;
		result.useBodyCompression = useBodyCompression;
		result.preserveOriginalDates = preserveOriginalDates;
		result.preserveOriginalAddresses = preserveOriginalAddresses;
		result.preserveEmbeddedMessageFormat = preserveEmbeddedMessageFormat;
		return result;
	}

}

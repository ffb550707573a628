package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents an exchange distribution list.
 */
public class ExchangeDistributionList
{
	private String id;
	private String changeKey;
	private String displayName;

	/**
     * Gets the display name of the Distribution list. 
     * @return The display name of the Distribution list.
     */
	public String getDisplayName()
	{
		return this.displayName;
	}
	/**
     * Sets the display name of the Distribution list. 
     * @param value The display name of the Distribution list.
     */
	public void setDisplayName(String value)
	{
		this.displayName = value;
	}
	/**
     * Gets the Distribution list id. 
     * @return Distribution list id.
     */
	public String getId()
	{
		return this.id;
	}
	/**
     * Sets the Distribution list id. 
     * @param value Distribution list id.
     */
	public void setId(String value)
	{
		this.id = value;
	}
	/**
     * Gets the Distribution list changeKey. 
     * @return Distribution list changeKey.
     */
	public String getChangeKey()
	{
		return this.changeKey;
	}
	/**
     * Sets the Distribution list changeKey. 
     * @param value Distribution list changeKey.
     */
	public void setChangeKey(String value)
	{
		this.changeKey = value;
	}

    /**
     * Converts the distribution list to a mail address that carries its id.
     * @return The mail address.
     */
    public com.aspose.email.MailAddress toMailAddress()
    {
        if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(this.id))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        else
        {
            com.aspose.email.MailAddress address = new com.aspose.email.MailAddress(StringDecoder.decode(new byte[]{}), true);
            address.getId().setEwsId(this.id);
            return address;	
        }
    }
}

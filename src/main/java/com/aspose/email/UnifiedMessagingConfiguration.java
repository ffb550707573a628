package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

/**  
* Specifies the Unified Messaging configuration settings.
* 
*/
public class UnifiedMessagingConfiguration
{
	private boolean umEnabled = false;
	private String playOnPhoneDialString;
	private boolean playOnPhoneEnabled = false;
	
	UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled)
	{
		this.umEnabled = umEnabled;
		this.playOnPhoneDialString = playOnPhoneDialString;
		this.playOnPhoneEnabled = playOnPhoneEnabled;		
	}
	
	/**  
	* Returns whether Unified Messaging is enabled
	* 
	*/
	public boolean getUMEnabled()
	{
		return this.umEnabled;
	}
	
	/**  
	* Returns the Unified Messaging dial string
	* 
	*/
	public String getPlayOnPhoneDialString()
	{
		return this.playOnPhoneDialString;
	}
	
	/**  
	* Returns whether Unified Messaging Play on Phone is enabled
	* 
	*/
	public boolean getPlayOnPhoneEnabled()
	{
		return this.playOnPhoneEnabled;
	}
	
	/**  
	* Returns Unified Messaging configuration in string format
	* 
	*/
	@Override
	public java.lang.String toString()
	{
		return StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] { TypeConverter.convert(Boolean.valueOf(this.getUMEnabled())), TypeConverter.convert(Boolean.valueOf(this.getPlayOnPhoneEnabled())), this.getPlayOnPhoneDialString() });
	}
}

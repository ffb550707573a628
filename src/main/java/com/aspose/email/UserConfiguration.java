package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/** 
 <p>This class represents the User's configuration information stored in a mailbox 
 It contains information about the user configuration including its name, list of
 name-value pairs of the user configuration settings, configuration as XML data,
 configuration as binary data and the ID of the user configuration.</p>
*/
public final class UserConfiguration
{
	private UserConfigurationName userConfigurationName;
	private String identifier;
	private Hashtable entries = new Hashtable();
	private byte[] xmlData;
	private byte[] binaryData;
	
	/// Create instance of UserConfiguration
	public UserConfiguration(UserConfigurationName userConfigurationName)
	{
		setUserConfigurationName(userConfigurationName);
	}
	
	/// Gets the information about the user configuration like the user configuration name and the folder
	/// in which the user configuration is stored.
	///
	/// <value>The name of the user configuration.</value>
	public UserConfigurationName getUserConfigurationName()
	{
		return this.userConfigurationName;
	}
	public void setUserConfigurationName(UserConfigurationName value)
	{
		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		this.userConfigurationName = value;
	}
	
	/// Gets the user configuration identifier.
	/// 
	/// <value>The user configuration identifier.</value>
	public String getId()
	{
		return this.identifier;
	}
	public void setId(String value)
	{
		this.identifier = value;
	}
	
	/// <summary>
	///   Gets the dictionary.
	/// </summary>
	Hashtable getEntries()
	{
		return this.entries;
	}
	
	/// <summary>
	///   Gets the dictionary.
	/// </summary>
	public Map getDictionary()
	{
		return Hashtable.toJava(this.getEntries());
	}
	
	/// Gets the XML data of the user configuration.
	/// 
	/// <value>The byte array that represents the xml data of the user configuration.</value>
	public byte[] getXmlData()
	{
		return this.xmlData;
	}
	public void setXmlData(byte[] value)
	{
		this.xmlData = value;
	}
	
	/// Gets the binary data of the user configuration.
	/// 
	/// <value>The byte array that represents the binary data of the user configuration.</value>
	public byte[] getBinaryData()
	{
		return this.binaryData;
	}
	public void setBinaryData(byte[] value)
	{
		this.binaryData = value;
	}
}

package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentException;

/** <p>This class represents the UserConfigurationName object.</p>
*/
public final class UserConfigurationName
{
	private String name;
	private String folderId;
	
	/// Create instance of UserConfigurationName
	public UserConfigurationName(String name, String folderId)
	{
		setName(name);
		setFolderId(folderId);
	}
	
	/// Gets the name of the user configuration.
	/// 
	/// <value>The name of the user configuration.</value>
	public String getName()
	{
		return this.name;
	}
	public void setName(String value)
	{
		if (StringFormatter.isNullOrEmpty(value))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		this.name = value;
	}
	
	/// Gets the ID of the primary folder where the user configuration is stored.
	/// 
	/// <value>The folder identifier.</value>
	public String getFolderId()
	{
		return this.folderId;
	}
	public void setFolderId(String value)
	{
		if (StringFormatter.isNullOrEmpty(value))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		this.folderId = value;
	}
}

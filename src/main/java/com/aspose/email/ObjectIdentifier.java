/*
 * Keeps one item's identifiers in a single map keyed by id kind, such as EWS, WebDav or Google,
 * with every map access in the getters and setters guarded by one lock. The public getters go
 * through getIdentifier, which returns null for a kind that is absent. The package-level setters
 * go through setIdentifier, which stores non-blank values and treats a null or whitespace-only
 * value as a request to remove that kind.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 <p>Describes single item id.</p>
*/
public class ObjectIdentifier
{
	private final Dictionary<String, String> identifiersByType = new Dictionary<String, String>();
	private final Object lock = new Object();

	public ObjectIdentifier()
	{
	}

	ObjectIdentifier(String type, String value)
	{
		// Adds the value without taking the lock and without the blank check that setIdentifier
		// applies.
		this.identifiersByType.addItem(type, value);
	}

	String getIdentifier(String key)
	{
		synchronized (this.lock)
		{
			return this.identifiersByType.containsKey(key) ? this.identifiersByType.get_Item(key) : null;
		}
	}


	void setIdentifier(String key, String value)
	{
		synchronized (this.lock)
		{
			if (this.identifiersByType.containsKey(key))
			{
				String v = value == null ? StringFormatter.EMPTY: value;
				// A value such as "  " trims to empty, so an existing id of this kind is removed
				// rather than replaced.
				if (StringFormatter.areEqual(StringFormatter.trim(v),StringFormatter.EMPTY))
				{
					this.identifiersByType.removeItemByKey(key);
				}
				else
				{
					// Stores the original value, not the trimmed copy, so any surrounding spaces
					// are kept.
					this.identifiersByType.set_Item(key, value);
				}
			}
			else
			{
				String v = value == null ? StringFormatter.EMPTY: value;
				// A blank value for an absent kind changes nothing.
				if (!StringFormatter.areEqual(StringFormatter.trim(v),StringFormatter.EMPTY))
				{
					this.identifiersByType.addItem(key, value);
				}
			}
		}
	}

	/** 
	 <p>Gets item identifier in Exchange Web Service format.</p>
	 
	 @return Item identifier.
	*/
	public String getEWSId()
	{
		return getIdentifier(ExchangeItemKind.EWS);
	}
	/**
			INTERNAL METHOD
	*/
	void setEwsId(String value)
	{
		setIdentifier(ExchangeItemKind.EWS, value);
	}
	/** 
	 <p>Gets item identifier in WebDav format.</p>
	*/
	public String getWebDavId()
	{
		return getIdentifier(ExchangeItemKind.WEB_DAV);
	}
	/**
			INTERNAL METHOD
	*/
	void setWebDavId(String value)
	{
		setIdentifier(ExchangeItemKind.WEB_DAV, value);
	}
	/** 
	 <p>Gets item identifier in Google Mail format.</p>
	*/
	public String getGoogleId()
	{
		return getIdentifier(ExchangeItemKind.GOOGLE);
	}
	/**
			INTERNAL METHOD
	*/
	void setGoogleId(String value)
	{
		setIdentifier(ExchangeItemKind.GOOGLE, value);
	}
}

/*
 * Holds a contact's birthday and wedding anniversary as DateTime values, and moves them between a
 * MapiMessage, a MapiPropertyCollection, vCard properties and java.util.Date. Each field keeps the
 * same DateTime object, and constructors and setters overwrite it through CloneTo, so the *Time
 * getters hand out the field itself. toProperties skips a date whose ticks are not above zero, and
 * applyToMessage skips one equal to DateTime.MinValue.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 <p>Defines some dates of the contact.</p>*/
public final class MapiContactEventPropertySet
{
	/**
	 * Reads both dates from named properties 0x80DE and 0x80DF, converted to universal time, or
	 * uses DateTime.MinValue when a property is missing.
	 */
	MapiContactEventPropertySet(MapiMessage msg)
	{
		readBirthday(msg).CloneTo(birthday);
		readWeddingAnniversary(msg).CloneTo(weddingAnniversary);
	}
	
	/** 
	 Initializes a new instance of the {@link com.aspose.email.MapiContactEventPropertySet} class.*/
	public MapiContactEventPropertySet()
	{
		}
	
	/** 
	 Initializes a new instance of the {@link com.aspose.email.MapiContactEventPropertySet} class.
	 
	 @param properties The properties.*/
	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		// Uses the fixed tags 0x3a420040 and 0x3a410040, the same ones applyToMessage writes. A
		// missing tag leaves the field at its initial value.
		if (properties.containsKey(0x3a420040L)) properties.get_Item(0x3a420040L).getDateTimeValue().CloneTo(birthday);
		
		if (properties.containsKey(0x3a410040L)) properties.get_Item(0x3a410040L).getDateTimeValue().CloneTo(weddingAnniversary);
	}
	
	MapiContactEventPropertySet(VCardPropertyCollection properties)
	{
		if (properties.contains(StringDecoder.decodeString(new byte[]{})))
		{
			// The one-element array lets tryParseDate replace the value in the slot; the result is
			// then copied back into the unchanged field object.
			DateTime[] dat = {birthday};
			properties.getByName(StringDecoder.decodeString(new byte[]{})).tryParseDate(dat);
			dat[0].CloneTo(birthday);
		}
		
		// Four names are checked in order, and each one present overwrites s, so the last present
		// name supplies the anniversary text.
		String s = StringFormatter.Empty;
		if (properties.contains(StringDecoder.decodeString(new byte[]{})))
		{
			s = properties.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
		}
		if (properties.contains(StringDecoder.decodeString(new byte[]{})))
		{
			s = properties.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
		}
		if (properties.contains(StringDecoder.decodeString(new byte[]{})))
		{
			s = properties.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
		}
		if (properties.contains(StringDecoder.decodeString(new byte[]{})))
		{
			s = properties.getByName(StringDecoder.decodeString(new byte[]{})).getDecodedValue();
		}
		
		// An absent or empty value leaves the anniversary unchanged.
		if (!StringFormatter.isNullOrEmpty(s))
		{
			DateTime[] dtval = {weddingAnniversary};
			boolean parseFailed = !DateTime.tryParse(s, dtval);
			dtval[0].CloneTo(weddingAnniversary);
			// When general parsing fails, the slot is reset to the field and parsed again with one
			// exact format and a null provider. Whatever that leaves in the slot is copied into
			// the field.
			if (parseFailed)
			{
				// fall back to the exact format
				dtval[0] = weddingAnniversary;
				DateTime.tryParseExact(s, StringDecoder.decodeString(new byte[]{}), null, 0, dtval);
				dtval[0].CloneTo(weddingAnniversary);
			}
		}
	}
	
	private DateTime birthday = new DateTime();
	
	 DateTime getBirthdayTime()
	{
		return birthday;
	}
	
	/** 
	 Gets or sets the birthday.
	 
	 @return The birthday.*/
	public Date getBirthday()
	{
		return (DateTime.toJava(getBirthdayTime()));
	}
	
	 void setBirthdayTime(DateTime value)
	{
		value.CloneTo(birthday);
	}
	
	public void setBirthday(Date value)
	{
		setBirthdayTime(DateTime.fromJava(value));
	}
	
	private DateTime weddingAnniversary = new DateTime();
	
	 DateTime getWeddingAnniversaryTime()
	{
		return weddingAnniversary;
	}
	
	/** 
	 Gets or sets the wedding anniversary.
	 
	 @return The wedding anniversary.*/
	public Date getWeddingAnniversary()
	{
		return (DateTime.toJava(getWeddingAnniversaryTime()));
	}
	
	 void setWeddingAnniversaryTime(DateTime value)
	{
		value.CloneTo(weddingAnniversary);
	}
	
	public void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryTime(DateTime.fromJava(value));
	}
	
	void toProperties(VCardPropertyCollection properties)
	{
		// Each date with positive ticks becomes one property, formatted with a fixed pattern.
		if (getBirthdayTime().getTicks() > 0)
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setDecodedValue(getBirthdayTime().toString(StringDecoder.decodeString(new byte[]{})));
			properties.addItem(bbr);
		}
		
		if (getWeddingAnniversaryTime().getTicks() > 0)
		{
			VCardProperty bbr = new VCardProperty();
			bbr.setName(StringDecoder.decodeString(new byte[]{}));
			bbr.setDecodedValue(getWeddingAnniversaryTime().toString(StringDecoder.decodeString(new byte[]{})));
			properties.addItem(bbr);
		}
	}
	
	void applyToMessage(MapiMessage message)
	{
		// A date still equal to MinValue, as the message constructor sets for a missing property,
		// is not written.
		if (DateTime.op_Inequality(birthday,DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createDateTimeProperty(0x3a420040L, birthday.Clone()));
		}
		
		if (DateTime.op_Inequality(weddingAnniversary,DateTime.MinValue))
		{
			message.setProperty(MapiProperty.createDateTimeProperty(0x3a410040L, weddingAnniversary.Clone()));
		}
	}
	
	private DateTime readWeddingAnniversary(MapiMessage message)
	{
		DateTime value = message.getDateTimeProperty(message.getNamedPropertyTag(0x80DF));
		// A null result means the named property is absent, so MinValue marks the date as unset.
		return value != null ? value.Clone().toUniversalTime() : DateTime.MinValue;
	}
	
	private DateTime readBirthday(MapiMessage message)
	{
		DateTime f = message.getDateTimeProperty(message.getNamedPropertyTag(0x80DE));
		return f != null ? f.Clone().toUniversalTime() : DateTime.MinValue;
	}
}

package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.system.collections.ArrayList;

/**
 * A property of a message object as it is read from or written to an MSG file: id, type, the
 * attribute flags of its stream entry ([MS-OXMSG] 2.4.2.1) and the value; a named property
 * (id 0x8000 and above) also has its property set GUID and its name or numeric name id.
 */
class MessageObjectProperty
{
	private final int id;
	private final int propertyType;
	private final int flags;
	private Object value;
	private GuidGenerator guid;
	private String name;
	private long nameId;
	private int propertyKind;

	MessageObjectProperty(long tag, int flags, Object value)
	{
		this((int) ((tag >> 16) & 0xFFFF), (int) (tag & 0xFFFF), flags, value);
	}

	MessageObjectProperty(int id, int propertyType, int flags, Object value)
	{
		this.id = id & 0xFFFF;
		this.propertyType = propertyType & 0xFFFF;
		this.flags = flags;
		this.value = value;
	}

	int getId()
	{
		return id;
	}

	int getPropertyType()
	{
		return propertyType;
	}

	long getPropertyTag()
	{
		return (((long) id) << 16) | (propertyType & 0xFFFFL);
	}

	int getFlags()
	{
		return flags;
	}

	Object getValue()
	{
		return value;
	}

	void setValue(Object value)
	{
		this.value = value;
	}

	/**
	 * Whether the property is a named property, whose id maps to a name in the name-id storage.
	 */
	boolean getNamed()
	{
		return id >= 0x8000;
	}

	GuidGenerator getGuid()
	{
		return guid;
	}

	void setPropertyGuid(GuidGenerator value)
	{
		guid = value;
	}

	String getName()
	{
		return name;
	}

	void setName(String value)
	{
		name = value;
	}

	long getNameId()
	{
		return nameId;
	}

	void setNameId(long value)
	{
		nameId = value;
	}

	/**
	 * 0 when the property is named by a numeric id, 1 when by a string.
	 */
	int getPropertyKind()
	{
		return propertyKind;
	}

	void setPropertyKind(int value)
	{
		propertyKind = value;
	}

	int toInt()
	{
		return ((Number) value).intValue();
	}

	byte[] toBinary()
	{
		return (byte[]) value;
	}

	String toStringRepresentation()
	{
		return value == null ? null : value.toString();
	}

	GuidGenerator toGuid()
	{
		return (GuidGenerator) value;
	}

	ArrayList toList()
	{
		return (ArrayList) value;
	}
}

package com.aspose.email;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.Iterator;

/**
 * Represents a message of a .pst folder: a row of the folder's contents table, with the
 * properties the table holds for it.
 */
public final class MessageInfo
{
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	private final PackedIndex messageNodeId;
	private final PackedIndex parentNodeId;
	private final byte[] entryId;

	/**
	 * Reads a message entry from the properties of its own node.
	 */
	MessageInfo(IGenericEnumerator<StoreRecord> records, PackedIndex messageNodeId, PackedIndex parentNodeId, byte[] storeKey)
	{
		this.messageNodeId = messageNodeId;
		this.parentNodeId = parentNodeId;
		// The entry id is derived from the node id and the store key.
		this.entryId = ByteArrays.toEntryId(messageNodeId, storeKey);
		while (records.hasNext())
		{
			addRecord(records.next());
		}
	}

	/**
	 * Reads a message entry from a row of the folder's contents table; the row id is the
	 * message node id.
	 */
	MessageInfo(EntryEnumerator row, PackedIndex parentNodeId, byte[] storeKey, FilterNode filter)
	{
		// The value from getSize is taken as the message node id.
		this.messageNodeId = new PackedIndex(row.getSize());
		this.parentNodeId = parentNodeId;
		this.entryId = ByteArrays.toEntryId(this.messageNodeId, storeKey);
		while (row.hasNext())
		{
			addRecord(row.getCurrent());
		}
	}

	private void addRecord(StoreRecord record)
	{
		// Records without data are skipped, so every stored property has a value.
		if (record != null && record.getData() != null)
		{
			properties.add(record.getTag(), record.getProperty());
		}
	}

	/**
	 * Gets the entry identifier of the message.
	 *
	 * @return the entry id
	 */
	public byte[] getEntryId()
	{
		return entryId;
	}

	/**
	 * Gets the entry identifier of the message as a hexadecimal string.
	 *
	 * @return the entry id string
	 */
	public String getEntryIdString()
	{
		// A null entry id gives an empty string.
		return entryId == null ? StringFormatter.EMPTY : IntParser.bytesToString(entryId);
	}

	/**
	 * Gets the properties the contents table holds for the message.
	 *
	 * @return the property collection
	 */
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 * Whether the message meets a query filter: a logical node (operator 10 is AND, 11 is OR, as
	 * for folders) over its children, or a condition on the property whose MAPI tag name is given.
	 */
	boolean matches(FilterNode node)
	{
		// A null node, or one without attributes, never matches.
		if (node == null || node.getAttributes() == null)
		{
			return false;
		}
		boolean matched = false;
		if (node.getAttributes().getNamedItem(ImapKeywords.logicalOperatorAttribute) != null)
		{
			String logicalOperator = node.getAttributes().getNamedItem(ImapKeywords.logicalOperatorAttribute).getValue();
			// AND stops at the first failing child and OR at the first match. Because matched
			// starts false, an empty AND or OR is false, and any other operator is false too.
			switch (ByteArrays.operatorIndex(logicalOperator))
			{
				case 10:
				{
					Iterator children = node.getChildNodes().iterator();
					do
					{
						if (!children.hasNext())
						{
							break;
						}
						matched = matches((FilterNode) children.next());
					}
					while (matched);
					break;
				}
				case 11:
				{
					Iterator children = node.getChildNodes().iterator();
					do
					{
						if (!children.hasNext())
						{
							break;
						}
						matched = matches((FilterNode) children.next());
					}
					while (!matched);
					break;
				}
				default:
					break;
			}
		}
		else if (node.getAttributes().getNamedItem(ImapKeywords.propertyAttribute) != null)
		{
			matched = matchesCondition(node);
		}
		return matched;
	}

	private boolean matchesCondition(FilterNode node)
	{
		String name = node.getAttributes().getNamedItem(ImapKeywords.propertyAttribute).getValue();
		// A missing operator is passed on as null. A missing value becomes "".
		String operator = node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute) == null ? null
				: node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute).getValue();
		String value = node.getAttributes().getNamedItem(ImapKeywords.valueAttribute) == null ? ""
				: node.getAttributes().getNamedItem(ImapKeywords.valueAttribute).getValue();
		// Case is ignored only when the attribute is present and parses as true.
		boolean ignoreCase = node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute) != null
				&& Boolean.parseBoolean(node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute).getValue());
		for (Object key : properties.getKeys())
		{
			long tag = (Long) key;
			// The property is found by its constant name in MapiPropertyTag, ignoring case. A tag
			// without a constant never matches, and "PR_SUBJECT" does not match the _W variant.
			if (!name.equalsIgnoreCase(MapiPropertyTag.getPropertyName(tag) == null ? "" : MapiPropertyTag.getPropertyName(tag)))
			{
				continue;
			}
			MapiProperty property = properties.get_Item(tag);
			// The first property with the name decides the result; one with no data fails.
			if (property.getData() == null)
			{
				return false;
			}
			// 0x1E/0x1F are strings, 0x02/0x03/0x14 are 16-, 32- and 64-bit integers, 0x0B is
			// boolean and 0x40 is a time.
			switch (property.getDataType())
			{
				case 0x1E:
				case 0x1F:
					return ByteArrays.compareStrings(property.getString(), operator, value, ignoreCase);
				case 0x02:
				case 0x03:
				case 0x14:
					// The value must parse as a long; otherwise NumberFormatException is thrown.
					return ByteArrays.compareLongs(property.getLong(), operator, Long.parseLong(value.trim()));
				case 0x0B:
					return ByteArrays.compareLongs(property.getBoolean() ? 1L : 0L, operator,
							Boolean.parseBoolean(value.trim()) ? 1L : 0L);
				case 0x40:
					return ByteArrays.compareDates(property.getDateTimeValue(), operator, DateTime.parse(value), 1);
				default:
					return false;
			}
		}
		// When no property has the name, the condition fails.
		return false;
	}

	PackedIndex getMessageNodeId()
	{
		return messageNodeId;
	}

	PackedIndex getParentNodeId()
	{
		return parentNodeId;
	}
}

/*
 * Lists sixteen well-known folder names, all with lower-case XML strings. It adds two linear
 * lookups from string to constant: fromValue, which throws on a miss, and isDefined, which returns
 * false instead.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedFolderIdNameType")
@XmlEnum
public enum DistinguishedFolderIdNameType
{
	@XmlEnumValue("calendar")
	CALENDAR("calendar"),

	@XmlEnumValue("contacts")
	CONTACTS("contacts"),

	@XmlEnumValue("deleteditems")
	DELETEDITEMS("deleteditems"),

	@XmlEnumValue("drafts")
	DRAFTS("drafts"),

	@XmlEnumValue("inbox")
	INBOX("inbox"),

	@XmlEnumValue("journal")
	JOURNAL("journal"),

	@XmlEnumValue("notes")
	NOTES("notes"),

	@XmlEnumValue("outbox")
	OUTBOX("outbox"),

	@XmlEnumValue("sentitems")
	SENTITEMS("sentitems"),

	@XmlEnumValue("tasks")
	TASKS("tasks"),

	@XmlEnumValue("msgfolderroot")
	MSGFOLDERROOT("msgfolderroot"),

	@XmlEnumValue("publicfoldersroot")
	PUBLICFOLDERSROOT("publicfoldersroot"),

	@XmlEnumValue("root")
	ROOT("root"),

	@XmlEnumValue("junkemail")
	JUNKEMAIL("junkemail"),

	@XmlEnumValue("searchfolders")
	SEARCHFOLDERS("searchfolders"),

	@XmlEnumValue("voicemail")
	VOICEMAIL("voicemail");

	private final String value;

	DistinguishedFolderIdNameType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Matching is exact and case-sensitive, so "Inbox" fails while "inbox" gives INBOX; a null
	 * argument matches nothing and yields an IllegalArgumentException with a null message.
	 */
	public static DistinguishedFolderIdNameType fromValue(String v)
	{
		for (DistinguishedFolderIdNameType c : DistinguishedFolderIdNameType.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

	/**
	 * Uses the same scan as fromValue; call it first to avoid the exception on unknown text.
	 */
	public static boolean isDefined(String v)
	{
		for (DistinguishedFolderIdNameType c : DistinguishedFolderIdNameType.values())
		{
			if (c.value.equals(v))
			{
				return true;
			}
		}
		return false;
	}
}

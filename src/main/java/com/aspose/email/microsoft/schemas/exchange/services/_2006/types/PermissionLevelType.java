/*
 * Binds the ten XML permission-level strings to Java constants. JAXB reads and writes the
 * @XmlEnumValue text, and value() exposes the same string to callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionLevelType")
@XmlEnum
public enum PermissionLevelType
{
	@XmlEnumValue("None")
	NONE("None"),

	@XmlEnumValue("Owner")
	OWNER("Owner"),

	@XmlEnumValue("PublishingEditor")
	PUBLISHING_EDITOR("PublishingEditor"),

	@XmlEnumValue("Editor")
	EDITOR("Editor"),

	@XmlEnumValue("PublishingAuthor")
	PUBLISHING_AUTHOR("PublishingAuthor"),

	@XmlEnumValue("Author")
	AUTHOR("Author"),

	/**
	 * The schema spelling "NoneditingAuthor" has a lowercase e, and unmarshalling picks this
	 * constant only on an exact match.
	 */
	@XmlEnumValue("NoneditingAuthor")
	NONEDITING_AUTHOR("NoneditingAuthor"),

	@XmlEnumValue("Reviewer")
	REVIEWER("Reviewer"),

	@XmlEnumValue("Contributor")
	CONTRIBUTOR("Contributor"),

	@XmlEnumValue("Custom")
	CUSTOM("Custom");

	private final String value;

	PermissionLevelType(String v)
	{
		value = v;
	}

	/**
	 * Returns the stored string, such as "PublishingEditor" for PUBLISHING_EDITOR.
	 */
	public String value()
	{
		return value;
	}
}

/*
 * Binds the two XML search-scope strings ActiveDirectory and ActiveDirectoryContacts to Java
 * constants for JAXB.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResolveNamesSearchScopeType")
@XmlEnum
public enum ResolveNamesSearchScopeType
{
	@XmlEnumValue("ActiveDirectory")
	ACTIVE_DIRECTORY("ActiveDirectory"),

	@XmlEnumValue("ActiveDirectoryContacts")
	ACTIVE_DIRECTORY_CONTACTS("ActiveDirectoryContacts");

	private final String value;

	ResolveNamesSearchScopeType(String v)
	{
		value = v;
	}

	/**
	 * Returns the schema text, for example "ActiveDirectoryContacts".
	 */
	public String value()
	{
		return value;
	}
}

/*
 * Holds three online meeting settings as plain strings, each mapped to one optional element in the
 * order LobbyBypass, AccessLevel, Presenters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OnlineMeetingSettingsType", propOrder = {
	"lobbyBypass",
	"accessLevel",
	"presenters"
})
public class OnlineMeetingSettingsType
{
	// Stored as raw text with no check against an allowed set of values, so whatever is set is
	// written as given and whatever the XML holds is read back unchanged.
	@XmlElement(name = "LobbyBypass")
	protected String lobbyBypass;

	@XmlElement(name = "AccessLevel")
	protected String accessLevel;

	@XmlElement(name = "Presenters")
	protected String presenters;

	public String getLobbyBypass()
	{
		return lobbyBypass;
	}

	public void setLobbyBypass(String value)
	{
		this.lobbyBypass = value;
	}

	public String getAccessLevel()
	{
		return accessLevel;
	}

	public void setAccessLevel(String value)
	{
		this.accessLevel = value;
	}

	public String getPresenters()
	{
		return presenters;
	}

	public void setPresenters(String value)
	{
		this.presenters = value;
	}
}

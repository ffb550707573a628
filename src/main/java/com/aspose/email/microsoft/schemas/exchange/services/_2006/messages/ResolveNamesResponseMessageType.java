/*
 * Carries one name-resolution reply: the inherited response code, text and class, plus an optional
 * ResolutionSet element with the matches. The accessors only read and write that single field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfResolutionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseMessageType", propOrder = {
	"resolutionSet"
})
public class ResolveNamesResponseMessageType extends ResponseMessageType
{
	// This is null when the reply had no ResolutionSet element, so callers must check it before
	// reading any matches.
	@XmlElement(name = "ResolutionSet")
	protected ArrayOfResolutionType resolutionSet;

	public ArrayOfResolutionType getResolutionSet()
	{
		return resolutionSet;
	}

	public void setResolutionSet(ArrayOfResolutionType value)
	{
		this.resolutionSet = value;
	}
}

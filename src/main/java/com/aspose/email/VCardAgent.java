/*
 * Converts between a vCard agent property and an agent that holds either an embedded contact or a
 * reference string. The package-private constructor reads a VCardProperty: at value location zero
 * it rewrites the decoded value with two string replacements, parses it with VCardReader and wraps
 * the result in a MapiContact; otherwise it keeps the value as the URI. toRecord goes the other
 * way, writing the contact as vCard text and applying two replacements.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** VCardAgent - represents a person, resource, or location that acts or speaks on behalf of another entity.
*/
public final class VCardAgent
{
	private int valueLocation;
	private String uri;
	private MapiContact agentCard;
	
	/** Creates an empty agent.
	*/
	public VCardAgent()
	{
	}
	
	VCardAgent(VCardProperty agent)
	{
		// A null property throws before any field is set.
		if (agent == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		this.valueLocation = agent.getValueLocation();

		if (agent.getValueLocation() == 0)
		{
			// the agent's vCard is embedded inline in the property value
			String ver = StringFormatter.replace(StringFormatter.replace(agent.getDecodedValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			MemoryStream ms = new MemoryStream(TextEncoding.getDefault().getBytes(ver));
			VCardPropertyCollection vcard;
			try
			{
				vcard = VCardReader.read(ms, TextEncoding.getDefault());
			}
			finally
			{
				// The finally block disposes the stream even when VCardReader.read throws, and
				// then no agent card is assigned.
				if (ms != null)
					ms.dispose();
			}
			this.agentCard = new MapiContact(vcard);
		}
		else
		{
			// Any nonzero location keeps the decoded value unchanged and leaves agentCard null.
			this.uri = agent.getDecodedValue();
		}
	}

	public int getValueLocation()
	{
		return this.valueLocation;
	}
	public void setValueLocation(int value)
	{
		this.valueLocation = value;
	}

	public String getUri()
	{
		return this.uri;
	}
	public void setUri(String value)
	{
		this.uri = value;
	}

	public MapiContact getAgentCard()
	{
		return this.agentCard;
	}
	public void setAgentCard(MapiContact value)
	{
		this.agentCard = value;
	}


	VCardProperty toRecord()
	{
		VCardProperty agent = new VCardProperty();
		agent.setName(StringDecoder.decode(new byte[]{}));
		agent.setValueLocation(valueLocation);

		// At location zero agentCard must be set, since writeVCard is called on it; any other
		// location copies uri, which may be null.
		if (valueLocation == 0)
		{
			MemoryStream ms = new MemoryStream();
			String res;
			try
			{
				this.agentCard.writeVCard(ms);
				// The written bytes are decoded as Unicode, while the constructor encodes with the
				// default encoding.
				res = TextEncoding.getUnicode().getString(ms.toArray());
			}
			finally
			{
				if (ms != null)
					ms.dispose();
			}
			String res1 = StringFormatter.replace(StringFormatter.replace(res, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			agent.setDecodedValue(res1);
		}
		else
			{
			agent.setDecodedValue(this.uri);
		}

		return agent;
	}
}

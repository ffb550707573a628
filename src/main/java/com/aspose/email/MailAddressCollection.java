/*
 * Keeps a list of MailAddress objects that refuses null entries, applies a shared display-name
 * encoding to them, and converts between the list and comma-separated text. Text enters through
 * add or parse, which split it into single addresses. It leaves through toHeaderValue (encoded
 * display names), toString and toDisplayString (plain display form) or toAddressString (bare
 * addresses).
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A list of e-mail addresses, as an address-list header (To, Cc, Bcc, Reply-To) holds it.
 */
public class MailAddressCollection extends Collection<MailAddress>
{
	/**
	 * Null means no encoding is imposed. Once set, it is stamped on each item on insertion and on
	 * every held item by setEncoding.
	 */
	private TextEncoding encoding;

	public MailAddressCollection()
	{
	}

	@Override
	public void insertItem(int index, MailAddress item)
	{
		if (item == null)
		{
			// Nulls are rejected here, so the list never holds a null entry for the string methods
			// to dereference.
			throw new ArgumentNullException("item");
		}
		if (encoding != null)
		{
			item.setDisplayNameEncoding(encoding);
		}
		super.insertItem(index, item);
	}

	@Override
	protected void setItem(int index, MailAddress item)
	{
		if (item == null)
		{
			throw new ArgumentNullException("item");
		}
		super.setItem(index, item);
	}

	public void addMailAddress(MailAddress address)
	{
		addItem(address);
	}

	/**
	 * Adds the addresses of a comma-separated address list.
	 */
	public void add(String addresses)
	{
		if (addresses == null)
		{
			throw new ArgumentNullException("addresses");
		}
		if (addresses.length() == 0)
		{
			// add rejects null and "", while parse itself accepts both, so callers that need the
			// checks go through add.
			throw new ArgumentException("The parameter 'addresses' cannot be an empty string.", "addresses");
		}
		parse(addresses, false);
	}

	/**
	 * Reads a comma-separated address list (RFC 5322 address-list) and adds each address.
	 */
	void parse(String addresses, boolean ignoreSmtpCheck)
	{
		int start = 0;
		while (start < addresses.length())
		{
			// DateFormatter.findAddressEndIndex reports where the address starting at start ends.
			// Adding one skips that separator before the next piece is read.
			int end = DateFormatter.findAddressEndIndex(addresses, start);
			String part = addresses.substring(start, end).trim();
			// Pieces that trim to nothing are dropped. A blank stretch between separators
			// therefore adds no address.
			if (part.length() > 0)
			{
				// ignoreSmtpCheck is handed unchanged to each MailAddress built from the text.
				addItem(new MailAddress(part, ignoreSmtpCheck));
			}
			start = end + 1;
		}
	}

	public void addRange(MailAddressCollection addresses)
	{
		if (addresses == null)
		{
			throw new ArgumentNullException("addresses");
		}
		for (int i = 0; i < addresses.size(); i++)
		{
			addItem(addresses.get_Item(i));
		}
	}

	TextEncoding getEncoding()
	{
		return encoding;
	}

	/**
	 * Sets the encoding of the display names of the addresses held and added later.
	 */
	void setEncoding(TextEncoding value)
	{
		encoding = value;
		// Rewrites the encoding of addresses already held as well as those added later. Passing
		// null sets each held item's encoding to null.
		for (int i = 0; i < size(); i++)
		{
			get_Item(i).setDisplayNameEncoding(value);
		}
	}

	MailAddressCollection copy()
	{
		MailAddressCollection result = new MailAddressCollection();
		// The encoding field is copied directly, and each address is duplicated with
		// MailAddress.copy, so editing an address in the copy leaves the original's address
		// unchanged.
		result.encoding = encoding;
		for (int i = 0; i < size(); i++)
		{
			result.addItem(get_Item(i).copy());
		}
		return result;
	}

	/**
	 * The header value: each address with its encoded display name, comma-separated.
	 */
	String toHeaderValue()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size(); i++)
		{
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(get_Item(i).toEncodedString());
		}
		return sb.toString();
	}

	/**
	 * The addresses with their display names, comma-separated.
	 */
	String toDisplayString()
	{
		return toString();
	}

	/**
	 * The bare addresses, comma-separated.
	 */
	String toAddressString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size(); i++)
		{
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(get_Item(i).getAddress());
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size(); i++)
		{
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(get_Item(i).toString());
		}
		return sb.toString();
	}

	public static MailAddressCollection to_MailAddressCollection(String addresses)
	{
		MailAddressCollection result = new MailAddressCollection();
		// Shares add's checks: a null or empty string throws before any address is parsed.
		result.add(addresses);
		return result;
	}

	public static MailAddressCollection to_MailAddressCollection(MailAddress address)
	{
		if (address == null)
		{
			throw new ArgumentNullException("address");
		}
		MailAddressCollection result = new MailAddressCollection();
		result.addItem(address);
		return result;
	}
}

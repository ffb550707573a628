/*
 * Turns one Contact into a UTF-8 byte array by appending formatted fragments to a single
 * StringAccumulator. toBytes writes two leading lines, then calls the section writers in a fixed
 * order (name, organization, notes and id, emails, addresses, phones, URLs, events, instant
 * messengers, relations), then a closing line, so output order follows that sequence. Each section
 * writer reads the shared contact field, maps category objects to RelatedTypes constants, and
 * passes free text through xmlText before formatting. The URL and event writers share the static
 * categoryMap, which turns a category value into a switch index.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;

class ContactXmlWriter
{
	private Contact contact;

	/**
	 * Stores the contact with no copy and no null check; every write method dereferences it first,
	 * so a null contact makes toBytes fail in writeName.
	 */
	public ContactXmlWriter(Contact contact)
	{
		this.contact = contact;
	}

	/**
	 * Emits the name block only when at least one of the six name parts is non-empty, so a contact
	 * with none of them contributes nothing. The block is an opening fragment keyed by
	 * ContactXmlNames.NAME, one fragment per present part in the fixed order prefix, given,
	 * family, middle, display, suffix, and then a closing fragment with the same key. Example:
	 * with only the given name set, the output is open, the given-name fragment, close.
	 */
	void writeName(StringAccumulator writer)
	{
		if	(
				!StringFormatter.isNullOrEmpty(contact.getPrefix()) || 
				!StringFormatter.isNullOrEmpty(contact.getGivenName()) ||
				!StringFormatter.isNullOrEmpty(contact.getSurname()) || 
				!StringFormatter.isNullOrEmpty(contact.getMiddleName()) ||
				!StringFormatter.isNullOrEmpty(contact.getDisplayName()) ||
				!StringFormatter.isNullOrEmpty(contact.getSuffix())
			)
		{
			// The outer check guarantees that at least one part fragment follows, so the opening
			// and closing fragments always have content between them.
			writer.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ContactXmlNames.NAME});

			if (!StringFormatter.isNullOrEmpty(contact.getPrefix()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.NAME_PREFIX, xmlText(contact.getPrefix())});

			if (!StringFormatter.isNullOrEmpty(contact.getGivenName()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.GIVEN_NAME, xmlText(contact.getGivenName())});

			if (!StringFormatter.isNullOrEmpty(contact.getSurname()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.FAMILY_NAME, xmlText(contact.getSurname())});
			
			if (!StringFormatter.isNullOrEmpty(contact.getMiddleName()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.MIDDLE_NAME, xmlText(contact.getMiddleName())});
			
			if (!StringFormatter.isNullOrEmpty(contact.getDisplayName()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.DISPLAY_NAME, xmlText(contact.getDisplayName())});
			
			if (!StringFormatter.isNullOrEmpty(contact.getSuffix()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.NAME_SUFFIX, xmlText(contact.getSuffix())});

			writer.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ContactXmlNames.NAME});
		}
	}

	/**
	 * Has the same shape as writeName, covering job title, department, company and profession. The
	 * opening fragment always carries RelatedTypes.GD.OTHER as its second argument, so no
	 * organization category is taken from the contact.
	 */
	void writeOrganization(StringAccumulator writer)
	{
		if	(
				!StringFormatter.isNullOrEmpty(contact.getJobTitle()) ||
				!StringFormatter.isNullOrEmpty(contact.getDepartmentName()) ||
				!StringFormatter.isNullOrEmpty(contact.getCompanyName()) ||
				!StringFormatter.isNullOrEmpty(contact.getProfession())
			)
		{
			writer.appendFormat(StringDecoder.decode(new byte[] {}),
				new Object[] {ContactXmlNames.ORGANIZATION, RelatedTypes.GD.OTHER});

			if (!StringFormatter.isNullOrEmpty(contact.getJobTitle()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.JOB_TITLE, xmlText(contact.getJobTitle())});

			if (!StringFormatter.isNullOrEmpty(contact.getDepartmentName()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.DEPARTMENT, xmlText(contact.getDepartmentName())});

			if (!StringFormatter.isNullOrEmpty(contact.getCompanyName()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.COMPANY_NAME, xmlText(contact.getCompanyName())});

			if (!StringFormatter.isNullOrEmpty(contact.getProfession()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.PROFESSION, xmlText(contact.getProfession())});

			writer.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ContactXmlNames.ORGANIZATION});
		}
	}

	/**
	 * Unlike the other sections, the notes fragment is written unconditionally, even when notes
	 * are null or empty. The value goes straight to HtmlEncoder.encode rather than through
	 * xmlText, so null notes are handled by HtmlEncoder, not by the null pass-through in xmlText.
	 */
	void writeNotesAndId(StringAccumulator writer)
	{
		writer.appendFormat(StringDecoder.decode(new byte[] {}),
			new Object[] {ContactXmlNames.NOTES, HtmlEncoder.encode(contact.getNotes())});

		// getId() is dereferenced without a check, so the contact must carry a non-null id object
		// even when no id ends up written.
		String id = contact.getId().getGoogleId();
		if (!StringFormatter.isNullOrEmpty(id))
		{
			// The id is rewritten by one StringFormatter.replace call, using two fixed decoded
			// strings, before it is escaped and written; an empty id skips this whole block.
			String idt = StringFormatter.replace(id, StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
			writer.appendFormat(StringDecoder.decode(new byte[] {}),
				new Object[] {ContactXmlNames.ID, xmlText(idt)});
		}
	}

	/**
	 * Writes one fragment per email address and skips none. The category defaults to OTHER and
	 * becomes WORK or HOME on an exact op_Equality match; every other category stays OTHER.
	 */
	void writeEmails(StringAccumulator writer)
	{
		for (EmailAddress e : (Iterable<EmailAddress>) contact.getEmailAddresses())
		{
			String category = RelatedTypes.GD.OTHER;
			if (EmailAddressCategory.op_Equality(e.getCategory(), EmailAddressCategory.getWork()))
				category = RelatedTypes.GD.WORK;
			else if (EmailAddressCategory.op_Equality(e.getCategory(), EmailAddressCategory.getHome()))
				category = RelatedTypes.GD.HOME;
			String rel = StringDecoder.decode(new byte[0]);
			String displayText;
            // The display-name attribute text is built only when a display name exists; otherwise
            // a fixed decoded string takes its place. The address itself goes through xmlText,
            // which keeps null as null.
            if (StringFormatter.isNullOrEmpty(e.getDisplayName()))
            {
                displayText = StringDecoder.decode(new byte[0]);
            }
            else
            {
                displayText = StringFormatter.format(StringDecoder.decode(new byte[] {}),
                	new Object[] {StringConstants.DISPLAY_NAME_ATTRIBUTE, xmlText(e.getDisplayName())});
            }

			// The arguments go in as separate values rather than an explicit Object array, in the
			// order category, rel, escaped address, display text.
			writer.appendFormat(StringDecoder.decode(new byte[] {}), category, rel, xmlText(e.getAddress()), displayText);
		}
	}

	/**
	 * Builds each address in its own StringAccumulator and copies it into writer only if at least
	 * one of the seven parts was present. An address with every part null or empty therefore
	 * leaves no trace, not even its opening or closing fragment.
	 */
	void writeAddresses(StringAccumulator writer)
	{
		for (PostalAddress a : (Iterable<PostalAddress>) contact.getPhysicalAddresses())
		{
			// A fresh buffer per address is needed because the opening fragment is written before
			// it is known whether any part will follow.
			StringAccumulator addressWriter = new StringAccumulator();

			String category = RelatedTypes.GD.OTHER;
			if (PostalAddressCategory.op_Equality(a.getCategory(), PostalAddressCategory.getWork()))
				category = RelatedTypes.GD.WORK;
			else if (PostalAddressCategory.op_Equality(a.getCategory(), PostalAddressCategory.getHome()))
				category = RelatedTypes.GD.HOME;
			String rel = StringDecoder.decode(new byte[0]);

			addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
				new Object[] {ContactXmlNames.POSTAL_ADDRESS, category, rel});

			// set when at least one address part was written; empty addresses are skipped
			boolean structuredFilled = false;

			if (!StringFormatter.isNullOrEmpty(a.getAddress()))
			{
				addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.FORMATTED_ADDRESS, xmlText(a.getAddress())});
				structuredFilled = true;
			}

			if (!StringFormatter.isNullOrEmpty(a.getStreet()))
			{
				addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.STREET, xmlText(a.getStreet())});
				structuredFilled = true;
			}

			if (!StringFormatter.isNullOrEmpty(a.getPostOfficeBox()))
			{
				addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.PO_BOX, xmlText(a.getPostOfficeBox())});
				structuredFilled = true;
			}

			if (!StringFormatter.isNullOrEmpty(a.getCity()))
			{
				addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.CITY, xmlText(a.getCity())});
				structuredFilled = true;
			}

			if (!StringFormatter.isNullOrEmpty(a.getStateOrProvince()))
			{
				addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.STATE_OR_PROVINCE, xmlText(a.getStateOrProvince())});
				structuredFilled = true;
			}

			if (!StringFormatter.isNullOrEmpty(a.getPostalCode()))
			{
				addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.POSTAL_CODE, xmlText(a.getPostalCode())});
				structuredFilled = true;
			}

			if (!StringFormatter.isNullOrEmpty(a.getCountry()))
			{
				addressWriter.appendFormat(StringDecoder.decode(new byte[] {}),
					new Object[] {ContactXmlNames.COUNTRY, xmlText(a.getCountry())});
				structuredFilled = true;
			}
			
			// The closing fragment always goes into the local buffer; the structuredFilled check
			// then keeps or drops the whole buffer. Example: an address with only a city sets the
			// flag once, so open, city and close are copied. With every part empty, only open and
			// close sit in the buffer, and both are discarded.
			addressWriter.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ContactXmlNames.POSTAL_ADDRESS});
			if (structuredFilled)
				writer.append(addressWriter.toString());
		}
	}

	/**
	 * Maps each phone category through an if-else chain tested in order; the first match wins and
	 * an unmatched category keeps OTHER. Radio also maps to OTHER. A custom category maps to MAIN
	 * when getPrefered() is true and to OTHER when it is false, so it is the only branch that
	 * depends on something besides the category.
	 */
	void writePhones(StringAccumulator writer)
	{
		for (PhoneNumber p : (Iterable<PhoneNumber>) contact.getPhoneNumbers())
		{
			String category = RelatedTypes.GD.OTHER;
			if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getFax()))
				category = RelatedTypes.GD.OTHER_FAX;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getWorkFax()))
				category = RelatedTypes.GD.WORK_FAX;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getHomeFax()))
				category = RelatedTypes.GD.HOME_FAX;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getAssistant()))
				category = RelatedTypes.GD.ASSISTANT;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getCallback()))
				category = RelatedTypes.GD.CALLBACK;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getCar()))
				category = RelatedTypes.GD.CAR;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getCompany()))
				category = RelatedTypes.GD.COMPANY_MAIN;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getCustom()))
				category = p.getPrefered() ? RelatedTypes.GD.MAIN : RelatedTypes.GD.OTHER;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getHome()))
				category = RelatedTypes.GD.HOME;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getIsdn()))
				category = RelatedTypes.GD.ISDN;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getMobile()))
				category = RelatedTypes.GD.MOBILE;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getPager()))
				category = RelatedTypes.GD.PAGER;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getRadio()))
				category = RelatedTypes.GD.OTHER;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getTelex()))
				category = RelatedTypes.GD.TELEX;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getTtyTdd()))
				category = RelatedTypes.GD.TTY_TDD;
			else if (PhoneNumberCategory.op_Equality(p.getCategory(), PhoneNumberCategory.getWork()))
				category = RelatedTypes.GD.WORK;
			String rel = StringDecoder.decode(new byte[0]);

			// A phone is written only when both the mapped category and the number are non-empty,
			// so an entry with a null or empty number is dropped without notice.
			if (!StringFormatter.isNullOrEmpty(category) && !StringFormatter.isNullOrEmpty(p.getNumber()))
				writer.appendFormat(StringDecoder.decode(new byte[] {}), ContactXmlNames.PHONE_NUMBER, category, rel,
					xmlText(p.getNumber()));
		}
	}

	/**
	 * Looks up the URL category's value in categoryMap and switches on the returned index. Indexes
	 * 0 to 6 each pick a RelatedTypes.GContact constant, and any other index keeps OTHER. Example:
	 * index 2 gives FTP, index 5 gives HOME_PAGE and index 0 gives BLOG. Every URL is written,
	 * with its href escaped by xmlText.
	 */
	void writeUrls(StringAccumulator writer)
	{
		for (Url u : (Iterable<Url>) contact.getUrls())
		{
			String category = RelatedTypes.GContact.OTHER;
			// u.getCategory() is dereferenced without a check, so every URL needs a non-null
			// category object.
			switch (categoryMap.indexOf(u.getCategory().getValue()))
			{
				case 1:
					category = RelatedTypes.GContact.OTHER;
					break;
				case 2:
					category = RelatedTypes.GContact.FTP;
					break;
				case 3:
					category = RelatedTypes.GContact.HOME;
					break;
				case 4:
					category = RelatedTypes.GContact.WORK;
					break;
				case 5:
					category = RelatedTypes.GContact.HOME_PAGE;
					break;
				case 6:
					category = RelatedTypes.GContact.PROFILE;
					break;
				case 0:
					category = RelatedTypes.GContact.BLOG;
					break;
				default :
					break;
			}

			writer.appendFormat(StringDecoder.decode(new byte[] {}),
				new Object[] {ContactXmlNames.WEBSITE, category, xmlText(u.getHref())});
		}
	}

	/**
	 * Shares categoryMap with writeUrls but reacts only to indexes 1, 7 and 8. Indexes 1 and 7
	 * write an EVENT fragment, index 8 writes a BIRTHDAY fragment, and any other index writes
	 * nothing for that event. The date is rendered by getDateTime().toString with a fixed decoded
	 * format argument.
	 */
	void writeEvents(StringAccumulator writer)
	{
		for (CustomerEvent e : (Iterable<CustomerEvent>) contact.getEvents())
		{
			switch (categoryMap.indexOf(e.getCategory().getValue()))
			{
				case 1:
					writer.appendFormat(StringDecoder.decode(new byte[] {}),
						new Object[] {ContactXmlNames.EVENT, e.getDateTime().toString(StringDecoder.decode(new byte[] {}))});
					break;
				case 7:
					writer.appendFormat(StringDecoder.decode(new byte[] {}),
						new Object[] {ContactXmlNames.EVENT, e.getDateTime().toString(StringDecoder.decode(new byte[] {}))});
					break;
				case 8:
					writer.appendFormat(StringDecoder.decode(new byte[] {}),
						new Object[] {ContactXmlNames.BIRTHDAY, e.getDateTime().toString(StringDecoder.decode(new byte[] {}))});
					break;
			}
		}
	}

	/**
	 * Writes one fragment per messenger address. The category string is chosen by exact
	 * op_Equality match against eight known categories, and an unmatched category keeps the
	 * initial decoded value. Every entry is written, including one with a null address, because
	 * xmlText passes null through.
	 */
	void writeInstantMessengers(StringAccumulator writer)
	{
		for (InstantMessengerAddress im : (Iterable<InstantMessengerAddress>) contact.getInstantMessengers())
		{
			String category = StringDecoder.decode(new byte[0]);
			if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getAIM()))
				category = StringFormatter.concat(new String[] {});
			else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getGoogleTalk()))
				category = StringFormatter.concat(new String[] {});
			else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getICQ()))
				category = StringFormatter.concat(new String[] {});
			else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getJabber()))
				category = StringFormatter.concat(new String[] {});
			else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getMSN()))
				category = StringFormatter.concat(new String[] {});
			else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getQQ()))
				category = StringFormatter.concat(new String[] {});
			else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getSkype()))
				category = StringFormatter.concat(new String[] {});
			else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getYahoo()))
				category = StringFormatter.concat(new String[] {});
			writer.appendFormat(StringDecoder.decode(new byte[] {}),
				new Object[] {ContactXmlNames.INSTANT_MESSENGER, category, xmlText(im.getAddress())});
		}
	}

	/**
	 * rel starts as null and is set only for the fourteen listed associated-person categories.
	 * When one matches, the value is wrapped between two fixed decoded strings. When none matches,
	 * null goes straight to appendFormat, so how it renders is up to StringAccumulator.
	 */
	void writeRelations(StringAccumulator writer)
	{
		for (AssociatedPerson p : (Iterable<AssociatedPerson>) contact.getAssociatedPersons())
		{
			String rel = null;
			if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getAssistant()))
				rel = RelatedTypes.GContact.ASSISTANT;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getBrother()))
				rel = RelatedTypes.GContact.BROTHER;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getChild()))
				rel = RelatedTypes.GContact.CHILD;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
				rel = RelatedTypes.GContact.DOMESTIC_PARTNER;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getFather()))
				rel = RelatedTypes.GContact.FATHER;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getFriend()))
				rel = RelatedTypes.GContact.FRIEND;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getManager()))
				rel = RelatedTypes.GContact.MANAGER;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getMother()))
				rel = RelatedTypes.GContact.MOTHER;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getParent()))
				rel = RelatedTypes.GContact.PARENT;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getPartner()))
				rel = RelatedTypes.GContact.PARTNER;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getReferredBy()))
				rel = RelatedTypes.GContact.REFERRED_BY;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getRelative()))
				rel = RelatedTypes.GContact.RELATIVE;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getSister()))
				rel = RelatedTypes.GContact.SISTER;
			else if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getSpouse()))
				rel = RelatedTypes.GContact.SPOUSE;
			
			// The wrapping is done once after the chain, so each branch only has to assign the
			// bare constant.
			if (rel != null)
				rel = StringFormatter.concat(new String[] {StringDecoder.decode(new byte[] {}), rel,
					StringDecoder.decode(new byte[] {})});

			writer.appendFormat(StringDecoder.decode(new byte[] {}),
				new Object[] {ContactXmlNames.RELATION, rel, xmlText(p.getName())});
		}
	}

	/**
	 * Builds the whole document in a new accumulator on each call, so repeated calls re-read the
	 * current contact and return fresh output. The order of calls here is the order of the output;
	 * moving a call moves its fragments. The text is then encoded through TextEncoding's UTF-8
	 * encoder.
	 */
	public byte[] toBytes()
	{
		StringAccumulator writer = new StringAccumulator();
		// Two header lines come before any section and one closing line comes after the last,
		// framing the output of every section writer.
		writer.appendLine(StringFormatter.concat(new String[] {}));
		writer.appendLine(StringFormatter.concat(new String[] {}));
		this.writeName(writer);
		this.writeOrganization(writer);
		this.writeNotesAndId(writer);
		this.writeEmails(writer);
		this.writeAddresses(writer);
		this.writePhones(writer);
		this.writeUrls(writer);
		this.writeEvents(writer);
		this.writeInstantMessengers(writer);
		this.writeRelations(writer);
		writer.appendLine(StringDecoder.decode(new byte[] {}));
		return TextEncoding.getUTF8().getBytes(writer.toString());
	}

	/**
	 * Shared escaping helper. null stays null, so callers can pass optional fields directly, and
	 * any other string goes through HtmlEncoder.encode. The writers run their empty checks on the
	 * raw value before calling this.
	 */
	private static String xmlText(String value)
	{
		return value == null ? null : HtmlEncoder.encode(value);
	}

		// maps category names to the indexes used by the switches above
		private static final NameIndexMap categoryMap = new NameIndexMap(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {})
		);
}

/*
 * Renders chosen groups of contact properties from a VCardPropertyCollection into one text string.
 * toVCard reads the option bit mask set at construction and calls one writer per enabled group in
 * a fixed order, then appends a note section. Each writer builds the template for a contact field
 * by asking the overrides dictionary first. When that lookup returns null, it formats the shared
 * format string with the field's MhtTemplateName.Contact name instead, and then appends the
 * property value through that template with appendFormat. The shared fieldTypes map turns
 * parameter type names into indexes that the writers switch on, and fields are only read after
 * construction, so toVCard can be called repeatedly.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.b.Environment;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Holds the per-field template overrides, the fallback format and the group mask; every writer
 * method reads these three fields and appends to the accumulator it is handed.
 */
class VCardBuilder
{
	/**
	 * Per-field templates keyed by MhtTemplateName.Contact names; a template set to an empty
	 * string is skipped wherever the code checks isNullOrEmpty before appending.
	 */
	private StringDictionary overrides;
	/**
	 * Fallback pattern: the field's template name is passed as argument 0 to build a template, and
	 * that template is then used as a format itself with the property value as argument 0.
	 */
	private String format;
	/**
	 * Bit mask of field groups: 0x1 names, 0x2 personal, 0x4 work, 0x8 addresses, 0x10 phones,
	 * 0x20 emails, 0x40 dates, 0x80 custom fields, and 0x100 all groups at once.
	 */
	private int options;
	
	/**
	 * Maps a type name to its position 0 to 7; writeCustomFields switches on 0 to 3, the other
	 * writers on 4 and 5, address types also on 6 and phone types also on 7, and a name at no
	 * handled index matches no case.
	 */
	private static final NameIndexMap fieldTypes = new NameIndexMap
	(
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{}), 
		StringDecoder.decode(new byte[]{})
	);	
	
	/**
	 * Output order is fixed: names, personal, work, addresses, phones, emails, dates, custom
	 * fields, then the note. For example, options 0x21 (33) writes only names and emails, while
	 * any value with bit 0x100 set writes every group whatever its other bits.
	 */
	public String toVCard(VCardPropertyCollection headers)
	{
		// each option bit selects one group of fields; 0x100 selects all of them
		boolean includeAll = (options & 0x100) == 256;
		boolean nameInfo = (options & 1) == 1;
		boolean personalInfo = (options & 2) == 2;
		boolean workRelatedInfo = (options & 4) == 4;
		boolean addressInfo = (options & 8) == 8;
		boolean phoneInfo = (options & 0x10) == 16;
		boolean emailInfo = (options & 0x20) == 32;
		boolean datesInfo = (options & 0x40) == 64;
		boolean urlInfo = (options & 0x80) == 128;

		// 1024 is only an initial capacity; the accumulator grows past it.
		StringAccumulator sb = new StringAccumulator(1024);
		if (includeAll || nameInfo) writeNames(sb, headers);
		if (includeAll || personalInfo) writePersonalInfo(sb, headers);
		if (includeAll || workRelatedInfo) writeWork(sb, headers);
		if (includeAll || addressInfo) writeAddresses(sb, headers);
		if (includeAll || phoneInfo) writePhones(sb, headers);
		if (includeAll || emailInfo) writeEmails(sb, headers);
		if (includeAll || datesInfo) writeDates(sb, headers);
		// Custom user fields are gated by bit 0x80, the same bit urlInfo reads.
		if (includeAll || urlInfo) writeCustomFields(sb, headers);
		// The note section ignores the option bits and is appended whenever its property is
		// present. The innermost replacement runs first: one string is removed, a second is turned
		// into the platform newline, then four more substitutions follow, each seeing the output
		// of the one before, so reordering them changes the result.
		if (headers.contains(StringDecoder.decode(new byte[]{})))
		{
			// the note text goes through a series of replacements before it is appended
			String value = 
				StringFormatter.replace(
					StringFormatter.replace(
						StringFormatter.replace(
							StringFormatter.replace(
								StringFormatter.replace(
									StringFormatter.replace(headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY), 
								StringDecoder.decode(new byte[]{}), Environment.getNewLine()), 
							StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), 
						StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), 
					StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			// The label is appended as is, so neither overrides nor format affect it, unlike every
			// other field.
			sb.append(StringDecoder.decode(new byte[]{}));
			sb.append(value);
		}

		return sb.toString();
	}

	/**
	 * Maps properties of one name to the four user-field templates by their first parameter.
	 */
	private void writeCustomFields(StringAccumulator sb, VCardPropertyCollection headers)
	{
		for (VCardProperty prop : headers.getAllByName(StringDecoder.decode(new byte[]{})))
		{
			// Without a parameter a property cannot be matched to a user field, so it is skipped.
			if (prop.getParameters() == null || prop.getParameters().length <= 0)
				continue;

			String name = null;
			// Only the first parameter is looked up; any later parameters are ignored.
			switch (fieldTypes.getIndex(prop.getParameters()[0]))
			{
				case 0:
					name = overrides.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
					// The same lookup-then-fallback pattern is used for every template in this
					// class.
					name = (name == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.USER_FIELD_1}) : name;
					break;
				case 1:
					name = overrides.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
					name = (name == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.USER_FIELD_2}) : name;
					break;
				case 2:
					name = overrides.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
					name = (name == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.USER_FIELD_3}) : name;
					break;
				case 3:
					name = overrides.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
					name = (name == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.USER_FIELD_4}) : name;
					break;
				default:
					break;
			}

			// name is still null when the index was not 0 to 3, so such properties add nothing.
			if (!StringFormatter.isNullOrEmpty(name))
				sb.appendFormat(name, new Object[]{prop.getDecodedValue()});
		}
	}

	/**
	 * Writes a birthday from one property, then an anniversary from the first present of four
	 * other properties.
	 */
	private void writeDates(StringAccumulator sb, VCardPropertyCollection headers)
	{
		DateTime date = new DateTime();
		String format = overrides.get_Item(MhtTemplateName.Contact.BIRTHDAY);
		format = (format == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.BIRTHDAY}) : format;
		if (headers.contains(StringDecoder.decode(new byte[]{})))
		{
			// A one-element array serves as an out parameter, and CloneTo copies the parsed value
			// back into date.
			DateTime[] tmpref_date = new DateTime[]{date};
			boolean tmpbool = headers.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(tmpref_date);
			tmpref_date[0].CloneTo(date);
			// The copy-back runs even when parsing failed, but the line is appended only when
			// tryParseDate returned true.
			if (tmpbool)
				sb.appendFormat(format, new Object[]{date.toLongDateString()});
		}

		// A fresh value keeps the birthday from leaking into the second parse.
		date = new DateTime();
		String dateStr = StringFormatter.EMPTY;
		// The first present property wins; the others are not read even if present.
		if (headers.contains(StringDecoder.decode(new byte[]{})))
			dateStr = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		else if (headers.contains(StringDecoder.decode(new byte[]{})))
			dateStr = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		else if (headers.contains(StringDecoder.decode(new byte[]{})))
			dateStr = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		else if (headers.contains(StringDecoder.decode(new byte[]{})))
			dateStr = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();

		if (!StringFormatter.isNullOrEmpty(dateStr))
		{
			DateTime[] tmpref_date2 = new DateTime[]{date};
			boolean tmpbool2 = DateTime.tryParse(dateStr, tmpref_date2);
			tmpref_date2[0].CloneTo(date);
			if (!tmpbool2)
			{
				DateTime[] tmpref_date3 = new DateTime[]{date};
				// This exact-format parse, with a fixed pattern, a null provider and style 0, runs
				// only when the general tryParse has failed.
				tmpbool2 = DateTime.tryParseExact(dateStr, StringDecoder.decode(new byte[]{}), null, 0, tmpref_date3);
				tmpref_date3[0].CloneTo(date);
				if (tmpbool2)
				{
					String anniversary = overrides.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
					anniversary = (anniversary == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.ANNIVERSARY}) : anniversary;
					sb.appendFormat(anniversary, new Object[]{date.toLongDateString()});
				}
			}
		}
	}

	/**
	 * Emails are mapped by position to three templates: a contact with four addresses gets EMAIL,
	 * EMAIL_2 and EMAIL_3 from the first three, and the fourth is dropped.
	 */
	private void writeEmails(StringAccumulator sb, VCardPropertyCollection headers)
	{
		VCardProperty[] mails = headers.getAllByName(StringDecoder.decode(new byte[]{}));
		String key = null;
		// With no email properties, nothing is appended and no template is resolved.
		if (mails.length > 0)
		{
			key = overrides.get_Item(MhtTemplateName.Contact.EMAIL);
			key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.EMAIL}) : key;
			sb.appendFormat(key, new Object[]{mails[0].getDecodedValue()});

			if (mails.length > 1)
			{
				key = overrides.get_Item(MhtTemplateName.Contact.EMAIL_2);
				key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.EMAIL_2}) : key;
				sb.appendFormat(key, new Object[]{mails[1].getDecodedValue()});

				if (mails.length > 2)
				{
					key = overrides.get_Item(MhtTemplateName.Contact.EMAIL_3);
					key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.EMAIL_3}) : key;
					sb.appendFormat(key, new Object[]{mails[2].getDecodedValue()});
				}
			}
		}
	}

	/**
	 * Writes the full name from one property, then the parts of a structured name property.
	 */
	private void writeNames(StringAccumulator sb, VCardPropertyCollection headers)
	{
		String key = overrides.get_Item(MhtTemplateName.Contact.FULL_NAME);
		key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.FULL_NAME}) : key;
		// The template is resolved before the presence check, so an absent property only costs the
		// lookup.
		if (headers.contains(StringDecoder.decode(new byte[]{})))
			sb.appendFormat(key, new Object[]{headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()});
		if (headers.contains(StringDecoder.decode(new byte[]{})))
		{
			// Parts map by position: with three parts [a, b, c], a becomes the last name, b the
			// first name and c the middle name, and any fourth part is ignored.
			String[] parts = VCardProperty.splitTrimmed(headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			if (parts.length > 0)
			{
				key = overrides.get_Item(MhtTemplateName.Contact.LAST_NAME);
				key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.LAST_NAME}) : key;
				sb.appendFormat(key, new Object[]{parts[0]});
				if (parts.length > 1)
				{
					key = overrides.get_Item(MhtTemplateName.Contact.FIRST_NAME);
					key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.FIRST_NAME}) : key;
					sb.appendFormat(key, new Object[]{parts[1]});
					if (parts.length > 2)
					{
						key = overrides.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
						key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.MIDDLE_NAME}) : key;
						sb.appendFormat(key, new Object[]{parts[2]});
					}
				}
			}
		}
	}

	/**
	 * Writes spouse, hobbies and gender, then personal or business home pages classified by type
	 * parameters.
	 */
	private void writePersonalInfo(StringAccumulator sb, VCardPropertyCollection headers)
	{
		String source = null;
		String key = overrides.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
		key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.SPOUSE_PARTNER}) : key;
		// The first present of four properties supplies the spouse value.
		if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		else if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		else if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		else if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (!StringFormatter.isNullOrEmpty(source))
			sb.appendFormat(key, new Object[]{source});

		source = null;
		key = overrides.get_Item(MhtTemplateName.Contact.HOBBIES);
		key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.HOBBIES}) : key;
		if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		// This is a separate if, not an else if, so when both properties are present the second
		// one's value is the one written.
		if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (!StringFormatter.isNullOrEmpty(source))
			sb.appendFormat(key, new Object[]{source});
		
		if (headers.contains(StringDecoder.decode(new byte[]{})))
		{
			key = overrides.get_Item(MhtTemplateName.Contact.GENDER);
			key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.GENDER}) : key;
			sb.appendFormat(key, new Object[]{headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()});
		}

		VCardProperty[] props = headers.getAllByName(StringDecoder.decode(new byte[]{}));
		// The null guard only skips the loop; the empty-array case simply iterates zero times.
		if (props != null)
		{
			for (VCardProperty p : props)
			{
				if (p.getParameters() == null)
					continue;

				// The flags are reset per property, so one property whose types hit both index 4
				// and index 5 produces both a personal and a business line.
				boolean personal = false, business = false;
				for (String param : p.getParameters())
				{
					if (StringFormatter.isNullOrEmpty(param))
						continue;

					String[] types;
					// A parameter with this prefix holds a list after the first separator
					// occurrence, split on commas, so a parameter carrying two comma-separated
					// types yields two entries; any other parameter counts as one type.
					if (StringFormatter.startsWith(param, StringDecoder.decode(new byte[]{}), (short) 5))
						types = StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decode(new byte[]{})) + 1), ',');
					else
						types = new String[]{param};

					for (String type : types)
					{
						// Types are normalized before lookup.
						switch (fieldTypes.getIndex(StringFormatter.normalize(type)))
						{
							case 4:
								business = true;
								break;
							case 5:
								personal = true;
								break;
						}
					}
				}

				// The personal line is always written before the business line for the same
				// property.
				if (personal)
				{
					key = overrides.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
					key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.PERSONAL_HOME_PAGE}) : key;
					sb.appendFormat(key, new Object[]{p.getDecodedValue()});
				}

				if (business)
				{
					key = overrides.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
					key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.BUSINESS_HOME_PAGE}) : key;
					sb.appendFormat(key, new Object[]{p.getDecodedValue()});
				}
			}
		}
	}

	/**
	 * Writes job title, the company and department parts of one property, and a profession taken
	 * from the first present of two properties.
	 */
	private void writeWork(StringAccumulator sb, VCardPropertyCollection headers)
	{
		String key = overrides.get_Item(MhtTemplateName.Contact.JOB_TITLE);
		key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.JOB_TITLE}) : key;
		if (headers.contains(StringDecoder.decode(new byte[]{})))
			sb.appendFormat(key, new Object[]{headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()});

		if (headers.contains(StringDecoder.decode(new byte[]{})))
		{
			// Part 0 becomes the company and part 1 the department; any later parts are ignored.
			String[] parts = VCardProperty.splitTrimmed(headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			if (parts.length > 0)
			{
				key = overrides.get_Item(MhtTemplateName.Contact.COMPANY);
				key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.COMPANY}) : key;
				sb.appendFormat(key, new Object[]{parts[0]});
				if (parts.length > 1)
				{
					key = overrides.get_Item(MhtTemplateName.Contact.DEPARTMENT);
					key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.DEPARTMENT}) : key;
					sb.appendFormat(key, new Object[]{parts[1]});
				}
			}
		}

		String source = null;

		if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		else if (headers.contains(StringDecoder.decode(new byte[]{})))
			source = headers.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();

		if (!StringFormatter.isNullOrEmpty(source))
		{
			key = overrides.get_Item(MhtTemplateName.Contact.PROFESSION);
			key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.PROFESSION}) : key;
			sb.appendFormat(key, new Object[]{source});
		}
	}

	private void writeAddresses(StringAccumulator sb, VCardPropertyCollection headers)
	{
		// OTHER_ADDRESS is only the starting template. key is never reset inside the loops, so a
		// type at index 6 reuses whichever business or home template was chosen last, even one
		// chosen for an earlier property.
		String key = overrides.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
		key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.OTHER_ADDRESS}) : key;
		VCardProperty[] props = headers.getAllByName(StringDecoder.decode(new byte[]{}));
		if (props != null)
		{
			for (VCardProperty p : props)
			{
				// Properties without parameters are skipped, so an address with no type adds
				// nothing.
				if (p.getParameters() == null)
					continue;

				for (String param : p.getParameters())
				{
					if (StringFormatter.isNullOrEmpty(param))
						continue;

					String[] types;
					if (StringFormatter.startsWith(param, StringDecoder.decode(new byte[]{}), (short) 5))
						types = StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decode(new byte[]{})) + 1), ',');
					else
						types = new String[]{param};

					// Each matching type appends its own line, so one address with two matching
					// types is written twice.
					for (String type : types)
					{
						switch (fieldTypes.getIndex(StringFormatter.normalize(type)))
						{
							case 4:
								key = overrides.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
								key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.BUSINESS_ADDRESS}) : key;
								sb.appendFormat(key, new Object[]{StringFormatter.trim(p.getDecodedValue(), new char[]{})});
								break;
							case 5:
								key = overrides.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
								key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.HOME_ADDRESS}) : key;
								sb.appendFormat(key, new Object[]{StringFormatter.trim(p.getDecodedValue(), new char[]{})});
								break;
							case 6:
								// uses the most recently chosen address key
								sb.appendFormat(key, new Object[]{StringFormatter.trim(p.getDecodedValue(), new char[]{})});
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Writes each phone property either through the current key template, when a personal marker
	 * type is found, or once per matching type in its collected type list.
	 */
	private void writePhones(StringAccumulator sb, VCardPropertyCollection headers)
	{
		// key starts as the BUSINESS_FAX template and is reassigned by the type cases below
		// without being reset, so a marked property uses whichever template was assigned last,
		// possibly by an earlier property.
		String key = overrides.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
		key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.BUSINESS_FAX}) : key;

		VCardProperty[] props = headers.getAllByName(StringDecoder.decode(new byte[]{}));
		if (props != null)
		{
			for (VCardProperty p : props)
			{
				// Type names are collected per property and looked up only after all parameters
				// are scanned.
				ArrayList v = new ArrayList();
				boolean personal = false;

				for (String param : p.getParameters())
				{
					if (StringFormatter.isNullOrEmpty(param))
						continue;

					String[] types;
					if (StringFormatter.startsWith(param, StringDecoder.decode(new byte[]{}), (short) 5))
					{
						types = StringFormatter.split(StringFormatter.substring(param, StringFormatter.indexOf(param, StringDecoder.decode(new byte[]{})) + 1), ',');
						for (String t : types)
						{
							// A marker type inside a list stops the inner scan at once.
							if (StringFormatter.equals(t, StringDecoder.decode(new byte[]{}), (short) 5))
							{
								personal = true;
								break;
							}
						}

						if (personal)
							break;

						// Array.boxing wraps the split types so addRange can take them.
						v.addRange(Array.boxing(types));
					}
					else if (StringFormatter.equals(param, StringDecoder.decode(new byte[]{}), (short) 5))
					{
						personal = true;
						break;
					}
					else
					{
						v.addItem(param);
					}
				}

				if (personal)
				{
					sb.appendFormat(key, new Object[]{p.getDecodedValue()});
				}
				else
				{
					// Index 4 uses the business template, 5 the home template and 7 the mobile
					// template; other types add nothing, and two matching types give two lines for
					// the same number.
					for (String param : (Iterable<String>) v)
					{
						switch (fieldTypes.getIndex(StringFormatter.normalize(param)))
						{
							case 4:
								key = overrides.get_Item(MhtTemplateName.Contact.BUSINESS);
								key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.BUSINESS}) : key;
								sb.appendFormat(key, new Object[]{p.getDecodedValue()});
								break;
							case 5:
								key = overrides.get_Item(MhtTemplateName.Contact.HOME);
								key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.HOME}) : key;
								sb.appendFormat(key, new Object[]{p.getDecodedValue()});
								break;
							case 7:
								key = overrides.get_Item(MhtTemplateName.Contact.MOBILE);
								key = (key == null) ? StringFormatter.format(this.format, new Object[]{MhtTemplateName.Contact.MOBILE}) : key;
								sb.appendFormat(key, new Object[]{p.getDecodedValue()});
								break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * The caller's dictionary reference is stored directly, so later changes to it are seen by
	 * toVCard.
	 */
	VCardBuilder(StringDictionary overrides, String format, int options)
	{
		this.overrides = overrides;
		this.format = format;
		this.options = options;
	}

	/**
	 * With no overrides, every template comes from the fallback format, and options 256 enables
	 * every group.
	 */
	VCardBuilder()
	{
		this.overrides = new StringDictionary();
		this.format = StringDecoder.decode(new byte[]{});
		// 256 is bit 0x100, the bit toVCard reads as include-all.
		this.options = 256;
	}	
}

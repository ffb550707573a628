/*
 * Holds string constants for the relation values of a contact entry, split into two nested groups.
 * GD covers data elements such as phone numbers, e-mail and postal addresses, and GContact covers
 * the contact's own elements such as web sites and related people. Every constant is a static
 * final field filled by StringDecoder.decode when its nested class is first initialized, so each
 * group is decoded on its own first use. Some names, such as HOME, WORK, OTHER and ASSISTANT, are
 * separate fields in both groups, so the group must match the kind of element being tagged.
 */
package com.aspose.email;

/// <summary>
/// Relation values a contact entry tags its parts with.
/// </summary>
class RelatedTypes
{
	/// <summary>
	/// Relation values of the contact data elements (phone numbers, e-mail and postal addresses).
	/// </summary>
	static final class GD
	{
		/**
		 * The first three fields here are the general places; the fields after them name specific
		 * kinds of number or line.
		 */
		static final String HOME = StringDecoder.decode(new byte[] {});
		static final String WORK = StringDecoder.decode(new byte[] {});
		static final String OTHER = StringDecoder.decode(new byte[] {});
		static final String MAIN = StringDecoder.decode(new byte[] {});
		static final String MOBILE = StringDecoder.decode(new byte[] {});
		static final String PAGER = StringDecoder.decode(new byte[] {});
		static final String CAR = StringDecoder.decode(new byte[] {});
		static final String CALLBACK = StringDecoder.decode(new byte[] {});
		static final String COMPANY_MAIN = StringDecoder.decode(new byte[] {});
		static final String ISDN = StringDecoder.decode(new byte[] {});
		static final String TELEX = StringDecoder.decode(new byte[] {});
		static final String TTY_TDD = StringDecoder.decode(new byte[] {});
		static final String ASSISTANT = StringDecoder.decode(new byte[] {});
		/**
		 * Fax values are separate constants for each place rather than a fax marker combined with
		 * HOME or WORK.
		 */
		static final String HOME_FAX = StringDecoder.decode(new byte[] {});
		static final String WORK_FAX = StringDecoder.decode(new byte[] {});
		static final String OTHER_FAX = StringDecoder.decode(new byte[] {});
	}

	/// <summary>
	/// Relation values of the contact's own elements (web sites, related people).
	/// </summary>
	static final class GContact
	{
		/**
		 * These fields share their names with fields of GD but are decoded separately; use the
		 * GContact ones for web sites and related people.
		 */
		static final String HOME = StringDecoder.decode(new byte[] {});
		static final String WORK = StringDecoder.decode(new byte[] {});
		static final String OTHER = StringDecoder.decode(new byte[] {});
		static final String HOME_PAGE = StringDecoder.decode(new byte[] {});
		static final String BLOG = StringDecoder.decode(new byte[] {});
		static final String PROFILE = StringDecoder.decode(new byte[] {});
		static final String FTP = StringDecoder.decode(new byte[] {});
		static final String ASSISTANT = StringDecoder.decode(new byte[] {});
		/**
		 * From here to the end the fields are relations to other people; the fields above them are
		 * kinds of web site.
		 */
		static final String BROTHER = StringDecoder.decode(new byte[] {});
		static final String CHILD = StringDecoder.decode(new byte[] {});
		static final String DOMESTIC_PARTNER = StringDecoder.decode(new byte[] {});
		static final String FATHER = StringDecoder.decode(new byte[] {});
		static final String FRIEND = StringDecoder.decode(new byte[] {});
		static final String MANAGER = StringDecoder.decode(new byte[] {});
		static final String MOTHER = StringDecoder.decode(new byte[] {});
		static final String PARENT = StringDecoder.decode(new byte[] {});
		static final String PARTNER = StringDecoder.decode(new byte[] {});
		static final String REFERRED_BY = StringDecoder.decode(new byte[] {});
		static final String RELATIVE = StringDecoder.decode(new byte[] {});
		static final String SISTER = StringDecoder.decode(new byte[] {});
		static final String SPOUSE = StringDecoder.decode(new byte[] {});
	}
}

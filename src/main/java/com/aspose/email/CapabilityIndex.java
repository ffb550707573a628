/*
 * Reads access control data from a StreamReader through ContentReader's readObjectFields, which
 * calls a predicate once per field name; each predicate maps the name to an index with
 * propertyKeys and fills a lazily created object. readRule calls readScope for its nested scope
 * field, and readRules gathers many rules through a separate parser. Results return through
 * single-element arrays used as out parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;

class CapabilityIndex extends ContentReader
{

	public void readScope(final com.aspose.email.system.io.StreamReader input, AclScope[] output)
	{
		// Stays null, leaving output[0] null, when the object has no fields; the first field
		// creates the AclScope.
		final AclScope[] result = new AclScope[1];
		readObjectFields(input,new Predicate(){public boolean invoke(Object input){return handleKey((String)input);}

		public boolean handleKey(String name)
		{
			final String[] text = new String[1];
			if (result[0] == null) result[0] = new AclScope();
			// The value is read before the switch, so a field matching neither case is still
			// consumed.
			readString(input, text);
			switch (propertyKeys.indexOf(name)) {
				case 0:
					// A missing or empty type, or one equal to the fixed decoded string, becomes
					// 0; anything else is parsed as an AclScopeType name.
					result[0].setType(StringFormatter.isNullOrEmpty(text[0]) || StringFormatter.equalsWithComparison(text[0],
							StringDecoder.decodeString(new byte[] {}), (short)1) ? 0 : (int)Enum.parse(AclScopeType.class, text[0]));
					break;
				case 1:
					result[0].setValue(text[0]);
					break;
				}
			return true;
		}});
		output[0] = result[0];
	}

	public void readRule(final com.aspose.email.system.io.StreamReader input, AccessControlRule[] output)
	{
		final AccessControlRule[] result = new AccessControlRule[1];
		readObjectFields(input,new Predicate(){public boolean invoke(Object input){return handleKey((String)input);}

		public boolean handleKey(String name)
		{
			final String[] text = new String[1];
			if (result[0] == null) result[0] = new AccessControlRule();
			switch (propertyKeys.indexOf(name)) {
				case 2:
					readString(input, text);
					// Acts as a kind check: any value other than ACCESS_CONTROL_RULE_KIND aborts
					// with GoogleClientException.
					if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(text[0]))
						throw new GoogleClientException(StringFormatter
								.format("'{0}' object type has been read, but '{1}' is expected", text[0],
										AccessControlRule.ACCESS_CONTROL_RULE_KIND));
					break;
				case 3:
					// Read only to move past the value; it is not stored.
					readString(input, text);
					break;
				case 4:
					readString(input, text);
					result[0].setId(text[0]);
					break;
				case 5:
					final AclScope[] scope = new AclScope[1];
					readScope(input, scope);
					result[0].setScope(scope[0]);
					break;
				case 6:
					readString(input, text);
					result[0].setRole(StringFormatter.isNullOrEmpty(text[0]) ? 0 : (int)Enum.parse(TypeConverter.toType(
							AccessRole.class), text[0]));
					break;
				}
			return true;
		}});
		output[0] = result[0];
	}

	public void readRules(final com.aspose.email.system.io.StreamReader input, AccessControlRule[][] rules,
			String[] parentId, String[] globalId)
	{
		final ArrayList[] result = new ArrayList[]{new ArrayList()};
		final String[] parentValue = new String[1];
		final String[] globalValue = new String[1];
		final String[] expected = new String[]{};
		readObjectFields(input, new AccessControlRuleParser$3(this, input, result, parentValue, globalValue, expected));
		// Turns the collected ArrayList into a typed AccessControlRule array for the caller.
		rules[0] = TypeConverter.castArray(result[0].toArray(TypeConverter.toType(
				AccessControlRule.class)), AccessControlRule[].class);
		parentId[0] = parentValue[0];
		globalId[0] = globalValue[0];
	}

	/**
	 * Ten field names shared by all readers here: readScope handles indexes 0 and 1, readRule
	 * handles 2 through 6.
	 */
	static final com.aspose.email.internal.runtime.NameIndexMap propertyKeys = new com.aspose.email.internal.runtime.NameIndexMap
			(StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}));
}

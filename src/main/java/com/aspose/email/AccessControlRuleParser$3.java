package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;

/* the field reader of CapabilityIndex.readRules (kept under its compiled name, which RuleAddingAction uses) */
class AccessControlRuleParser$3 extends Predicate<String>
{
	final CapabilityIndex outer;
	final com.aspose.email.system.io.StreamReader ruleSource;
	final ArrayList[] ruleTargets;
	final String[] parentValue;
	final String[] globalValue;
	final String[] expected;

	AccessControlRuleParser$3(CapabilityIndex outer, com.aspose.email.system.io.StreamReader input, ArrayList[] result,
			String[] parentValue, String[] globalValue, String[] expected)
	{
		this.outer = outer;
		this.ruleSource = input;
		this.ruleTargets = result;
		this.parentValue = parentValue;
		this.globalValue = globalValue;
		this.expected = expected;
	}

	public boolean invoke(String input)
	{
		return handleKey(input);
	}

	public boolean handleKey(String name)
	{
		final String[] text = new String[1];
		switch (CapabilityIndex.propertyKeys.indexOf(name)) {
			case 3:
				outer.readString(ruleSource, text);
				break;
			case 7:
				outer.readString(ruleSource, parentValue);
				break;
			case 8:
				outer.readString(ruleSource, globalValue);
				break;
			case 2:
				final String[] kind = new String[1];
				outer.readString(ruleSource, kind);
				if (!StringFormatter.areEqual(kind[0], expected[0]))
					throw new GoogleClientException(StringFormatter.format(
							"'{0}' object type has been read, but '{1}' is expected", kind[0], expected[0]));
				break;
			case 9:
				outer.readArray(ruleSource, new RuleAddingAction(this));
				break;
			}
		return true;
	}
}

package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The recurrence rules (RFC 5545 3.8.5.3, RRULE) or exception rules (EXRULE) of a calendar item.
 */
public class RecurrenceRuleCollection extends List<RecurrenceRule>
{
	/**
	 * Fixed serialization version; change it only when the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

	public RecurrenceRuleCollection()
	{
	}
}

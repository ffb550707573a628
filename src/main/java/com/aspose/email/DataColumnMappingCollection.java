package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The column mappings of a mail merge, in order.
 */
public class DataColumnMappingCollection extends List<DataColumnMapping>
{
	/**
	 * Mappings keep insertion order; duplicates are not rejected here.
	 */
	private static final long serialVersionUID = 1L;
}

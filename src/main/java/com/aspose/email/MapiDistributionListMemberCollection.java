package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The members of a distribution list.
 */
public class MapiDistributionListMemberCollection extends List<MapiDistributionListMember>
{
	/**
	 * Starts empty. Members are added through the list methods of the base class.
	 */
	public MapiDistributionListMemberCollection()
	{
	}
}

package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of {@link ExchangeTask} objects.
 */
public class TaskCollection extends Collection<ExchangeTask>
{
	/**
	 * Starts empty.
	 */
	public TaskCollection()
	{
		super();
	}
}

package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * Callback of a monitor made by {@code ImapClient$23}: signals the event that the comparing side waits on
 * when an IDLE wait of the monitor ends.
 */
class MonitorCompletionListener extends AsyncCallback
{
	private final ImapClient$23 owner;

	MonitorCompletionListener(ImapClient$23 owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(IAsyncResult result)
	{
		if (owner.descriptors[0] != null)
			owner.descriptors[0].set();
	}
}

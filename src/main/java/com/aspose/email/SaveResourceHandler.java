package com.aspose.email;

import com.aspose.email.internal.async.AsyncRunner;
import com.aspose.email.internal.async.AsyncTask;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** Handles saving resource within message. */
public abstract class SaveResourceHandler extends MulticastDelegate
{
	/** Handles saving resource.
	 *  @param sender Attachment which needs to be saved
	 *  @param newPath Path where the resource will be saved */
	public abstract void invoke(AttachmentBase sender, String[] newPath);

	public final IAsyncResult beginInvoke(AttachmentBase sender, String[] newPath, AsyncCallback callback, Object object)
	{
		return AsyncRunner.run( new AsyncTask(this, callback, object) {
			
			@Override
			public void execute() {
				SaveResourceHandler.this.invoke(sender, newPath);
				SaveResourceHandler.this.pushOutRefParams(new Object[]{newPath});
			}
		});
	}

	public final void endInvoke(String[] newPath, IAsyncResult result)
	{
		AsyncRunner.end(this, result);
		newPath[0] = ((String[])peekOutRefParam(0))[0];
	}
}

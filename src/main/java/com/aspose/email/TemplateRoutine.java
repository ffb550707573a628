/*
 * Base for template routines that run either synchronously through invoke, or asynchronously
 * through beginInvoke and endInvoke, with the result passed between the two calls through the
 * delegate's out/ref parameter slots.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncDispatcher;
import com.aspose.email.internal.async.AsyncWorkItem;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.MulticastDelegate;

public abstract class TemplateRoutine extends MulticastDelegate
{
    public abstract Object invoke(Object[] arguments);

    public final com.aspose.email.system.IAsyncResult beginInvoke(Object[] arguments, final com.aspose.email.system.AsyncCallback userCallback, Object asyncStateObject)
    {
        return AsyncDispatcher.begin(new AsyncWorkItem(this, userCallback, asyncStateObject)
        {
            @Override
            public void execute()
            {
                // The invoke result is stored as out/ref slot 0, which endInvoke reads back after
                // AsyncDispatcher.end.
                TemplateRoutine.this.pushOutRefParams(new Object[] {TemplateRoutine.this.invoke(arguments)});
            }
        });
    }

    public final Object endInvoke(com.aspose.email.system.IAsyncResult asyncResult)
    {
        AsyncDispatcher.end(this, asyncResult);
        return TypeConverter.castTo(this.peekOutRefParam(0), Object.class);
    }
}

/*
 * Callback that ErrorParseHandler gives to readArray. Whenever it is invoked, it ignores its
 * Integer argument and has the owning parser read headers from the handler's reader into the
 * shared fullMessage[0] accumulator.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ErrorBodyAction extends Action
{

    final ErrorParseHandler handler;

    ErrorBodyAction(ErrorParseHandler handler)
    {
        super();
        this.handler = handler;
    }

    public void accept(Integer value)
    {
        handler.owner.parseHeaders(handler.reader, handler.fullMessage[0]);
    }

    public void invoke(Object input)
    {
        accept((Integer) input);
    }

}

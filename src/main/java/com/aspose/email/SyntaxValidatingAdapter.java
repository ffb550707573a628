/*
 * Passes one SyntaxValidatingEventArgs event to every handler in the owner's invocationList,
 * calling each in list order with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class SyntaxValidatingAdapter extends SyntaxValidatingEventHandler
{
    final EmailValidator$1 owner;

    SyntaxValidatingAdapter(EmailValidator$1 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, SyntaxValidatingEventArgs e)
    {
        // The list is walked on each call; an exception from any handler stops the handlers after
        // it.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            SyntaxValidatingEventHandler method = (SyntaxValidatingEventHandler) iterator.next();
            method.invoke(sender, e);
        }
    }
}

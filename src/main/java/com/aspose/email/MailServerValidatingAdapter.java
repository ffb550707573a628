/*
 * Passes one MailServerValidatingEventArgs event to every handler in the owner's invocationList,
 * calling each in list order with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class MailServerValidatingAdapter extends MailServerValidatingEventHandler
{
    final EmailValidator$3 owner;

    MailServerValidatingAdapter(EmailValidator$3 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, MailServerValidatingEventArgs e)
    {
        // The list is walked on each call; an exception from any handler stops the handlers after
        // it.
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
        {
            MailServerValidatingEventHandler method = (MailServerValidatingEventHandler) iterator.next();
            method.invoke(sender, e);
        }
    }
}

/*
 * Delegate type whose invoke receives an HtmlTagContext and the MarkupWriter to write into.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ProcessCallback extends MulticastDelegate {
    public abstract void invoke(HtmlTagContext context,
            MarkupWriter markupWriter);
}

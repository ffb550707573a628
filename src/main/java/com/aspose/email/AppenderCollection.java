/*
 * Collection of IAppender objects, with helpers that add items straight to the inner item list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

public class AppenderCollection extends Collection<IAppender> {
    public int addAppender(IAppender value) {
        this.get_Items().addItem(value);
        // Searches for the value after adding it, so a duplicate appender gets the index of its
        // earlier copy.
        return this.get_Items().indexOfItem(value);
    }

    public void addRange(Iterable<IAppender> value) {
        // A null iterable is ignored and adds nothing.
        if (value != null) {
            for (IAppender appender : value)
                this.get_Items().addItem(appender);
        }
    }
}

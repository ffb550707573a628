/*
 * An ArrayList of ContainerElement objects with lookup by id. findFirst returns the first element
 * whose id matches, findAll gathers every match into a new list, and the other add and find
 * methods delegate to these.
 */
package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;

class EventList extends ArrayList {
    public EventList() {

    }

    @Override
    public java.lang.String toString() {
        // Joins the elements' strings with no separator; a null element throws
        // NullPointerException.
        com.aspose.email.internal.ac.TextBuilder sb = new com.aspose.email.internal.ac.TextBuilder();
        for (IEnumerator en = iterator(); en.hasNext(); ) {
            Object element = en.next();
            sb.append(element.toString());
        }

        return sb.toString();
    }

    public ContainerElement findFirst(String mailboxId) {
        for (IEnumerator en = iterator(); en.hasNext(); ) {
            ContainerElement cElement = (ContainerElement) en.next();
            if (com.aspose.email.internal.common.StringHelper.matches(cElement.getId(), mailboxId, (short) 5))
                return cElement;
        }

        // No match gives null here, whereas findAll returns an empty list.
        return null;
    }

    public EventList findAll(String mailboxId) {
        EventList cl = new EventList();
        for (IEnumerator en = iterator(); en.hasNext(); ) {
            ContainerElement cElement = (ContainerElement) en.next();
            if (com.aspose.email.internal.common.StringHelper.matches(cElement.getId(), mailboxId, (short) 5))
                cl.addEvent(cElement);
        }

        return cl;
    }

    public boolean addEvent(ContainerElement cElement) {
        // True when the superclass reports a non-negative index.
        boolean result = (super.addItem(cElement) >= 0);
        return result;
    }

    @Override
    public int addItem(Object x) {
        // The cast makes adding anything other than a ContainerElement throw ClassCastException,
        // which keeps the casts in the find methods valid.
        return super.addItem((ContainerElement) x);
    }

    // The name the calendar writers use for addEvent.
    public boolean addComponent(ContainerElement cElement) {
        return addEvent(cElement);
    }

    // The names the calendar code uses for findFirst: the first component of the given name.
    public ContainerElement find(String name) {
        return findFirst(name);
    }

    public ContainerElement findByType(String name) {
        return findFirst(name);
    }
}

/*
 * Fans one moved-item event out to each handler in the outer object's invocationList, in list
 * order. Each element is cast to ItemMovedEventHandler, and an exception from one handler stops
 * the rest.
 */
package com.aspose.email;

class PersonalStorageItemMovedHandler extends ItemMovedEventHandler {

    final PersonalStorage$1 outer;

    PersonalStorageItemMovedHandler(PersonalStorage$1 outer)
    {
        super();
        this.outer=outer;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e)
    {
        ItemMovedEventHandler invHandler;
        for (Object invocationElement : outer.invocationList)
        {
            invHandler = (ItemMovedEventHandler) invocationElement;
            invHandler.invoke(sender, e);
        }
    }

}

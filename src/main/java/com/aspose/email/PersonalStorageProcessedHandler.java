/*
 * Forwards one storage-processed event to each handler in the outer object's invocationList, in
 * order. Every element must be a StorageProcessedEventHandler, and a throwing handler skips the
 * remaining ones.
 */
package com.aspose.email;

class PersonalStorageProcessedHandler extends StorageProcessedEventHandler {

    final PersonalStorage$2 outer;

    PersonalStorageProcessedHandler(PersonalStorage$2 outer)
    {
        super();
        this.outer=outer;
    }

    @Override
    public void invoke(Object sender, StorageProcessedEventArgs e)
    {
        StorageProcessedEventHandler callback;
        for (Object invocationElement : outer.invocationList)
        {
            callback = (StorageProcessedEventHandler) invocationElement;
            callback.invoke(sender, e);
        }
    }

}

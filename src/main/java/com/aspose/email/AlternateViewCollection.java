/*
 * Keeps an ordered list of AlternateView items and reports changes through three events: cleared,
 * removed and linked-resource changes. Each event field's object, when built, stores a handler in
 * the matching handler field, and each raise method calls that handler only when it is not null.
 * Inserting or replacing an item subscribes the collection to that view's removedLinkEvent, so
 * removals of linked resources are passed on as this collection's own event. Each overridden
 * mutating method checks the disposed flag first and throws ObjectDisposedException after dispose
 * has run.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

public final class AlternateViewCollection extends Collection<AlternateView> implements IDisposable {
    AlternateViewCollection() {
    }

    @Override
    public void clear() {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getTypeInfo(this).getName());

        // Empties the list first and only then raises the event, so handlers see an empty
        // collection.
        super.clear();
        this.raiseCleared();
    }

    @Override
    public void removeAt(int index) {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getTypeInfo(this).getName());

        // Reads the item before removing it, because the removed event needs the view and the
        // index no longer points to it afterwards.
        AlternateView av = get_Item(index);

        super.removeAt(index);
        raiseRemoved(av);
    }

    @Override
    public void dispose() {
        // A second call to dispose returns at once.
        if (disposed)
            return;

        for (AlternateView av : this) {
            av.getLinkedResources().removedLinkEvent.remove(new EventHandler() {
                public void handleLinkedResourceChanged(Object sender, LinkedResourcesRemovedEventArgs args) {
                    AlternateViewCollection.this.handleLinkedResourceChanged(sender, args);
                }

                @Override
                public void invoke(Object sender, EventArgs eventArgs) {
                    handleLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs)eventArgs);
                }
            });

            // Disposing each view also disposes its linked-resource collection, as
            // AlternateView.dispose does when disposing is true.
            av.dispose();
        }

        // clear runs while disposed is still false, because setting the flag first would make
        // clear throw ObjectDisposedException.
        clear();
        disposed = true;
    }

    protected void removeItem(int index) {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getTypeInfo(this).getName());

        // Same order as removeAt: read the item, remove it, then raise the removed event with it.
        AlternateView av = get_Item(index);

        super.removeAt(index);
        raiseRemoved(av);
    }

    protected void clearItems() {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getTypeInfo(this).getName());

        // Same as clear: empties the list, then raises the cleared event.
        super.clear();
        this.raiseCleared();
    }

    @Override
    protected void setItem(int index, AlternateView item) {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getTypeInfo(this).getName());

        // Rejects null before storing, because the item's linked resources are read right after it
        // is stored.
        if (item == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        super.setItem(index, item);
        // getLinkedResources creates the view's collection on first use and throws if the view has
        // been disposed.
        item.getLinkedResources().removedLinkEvent.add(new EventHandler() {
            public void handleLinkedResourceChanged(Object sender, LinkedResourcesRemovedEventArgs args) {
                AlternateViewCollection.this.handleLinkedResourceChanged(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                // Casts the plain EventArgs to LinkedResourcesRemovedEventArgs and hands it to the
                // outer collection's handler.
                handleLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs)eventArgs);
            }
        });
    }

    @Override
    public void insertItem(int index, AlternateView item) {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getTypeInfo(this).getName());

        if (item == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

        // Inserts before subscribing, so an insert that throws leaves no handler attached to the
        // item.
        super.insertItem(index, item);
        item.getLinkedResources().removedLinkEvent.add(new EventHandler() {
            public void handleLinkedResourceChanged(Object sender, LinkedResourcesRemovedEventArgs args) {
                AlternateViewCollection.this.handleLinkedResourceChanged(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                handleLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs)eventArgs);
            }
        });
    }

    /**
     * Passes on a removal from any view's linked resources; the view that sent it is dropped, and
     * the collection becomes the sender.
     */
    private void handleLinkedResourceChanged(Object sender, LinkedResourcesRemovedEventArgs args) {
        raiseLinkedResourceChanged(args);
    }

    private void raiseLinkedResourceChanged(LinkedResourcesRemovedEventArgs args) {
        // Reads the field once into a local, then checks it for null and calls it. The handler
        // field is set when linkedResourceChangedEvent is built.
        EventHandler<LinkedResourcesRemovedEventArgs> handler = this.linkedResourceChangedHandler;
        if (handler != null)
            handler.invoke(this, args);
    }

    // Serves for subscribe to event
    final Event<EventHandler<LinkedResourcesRemovedEventArgs>> linkedResourceChangedEvent = new LinkedResourceChangedEvent(this);

    // Serves for raising event
    EventHandler<LinkedResourcesRemovedEventArgs> linkedResourceChangedHandler;

    private void raiseCleared() {
        EventHandler handler = this.clearedHandler;
        // Passes null event args, so cleared handlers get no argument object.
        if (handler != null)
            handler.invoke(this, null);
    }

    // Serves for subscribe to event
    final Event<EventHandler> clearedEvent = new ClearedEvent(this);

    // Serves for raising event
    EventHandler clearedHandler;

    private void raiseRemoved(AlternateView view) {
        // Builds the args object even when no handler is set.
        AlternateViewEventArgs args = new AlternateViewEventArgs(view);
        EventHandler<AlternateViewEventArgs> handler = this.removedHandler;

        if (handler != null)
            handler.invoke(this, args);
    }

    // Serves for subscribe to event
    final Event<EventHandler<AlternateViewEventArgs>> removedEvent = new RemovedEvent(this);

    // Serves for raising event
    EventHandler<AlternateViewEventArgs> removedHandler;

    /**
     * Becomes true only at the end of dispose and is never reset.
     */
    private boolean disposed = false;
}

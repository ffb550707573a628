/*
 * Ordered collection of linked resources that can be disposed and that reports removed content
 * ids. The overridden insertItem, setItem, removeItem and clearItems each throw
 * ObjectDisposedException after disposal, and insertItem and setItem also reject null items.
 * removeAt and clear with needToRemoveHtmlLink set pass the removed content ids to
 * removedLinkHandler through onLinksRemoved.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable {
    /**
     * The field initializer builds the event, which sets removedLinkHandler during construction.
     */
    final Event<EventHandler<LinkedResourcesRemovedEventArgs>> removedLinkEvent = new LinkedResourceCollection$1(this);
    /**
     * It has no initializer, so the handler stored by the event's constructor is kept; adding one
     * would overwrite it.
     */
    EventHandler<LinkedResourcesRemovedEventArgs> removedLinkHandler;
    private boolean isDisposed = false;

    ////////////////////////////////////////////////////////////////////////////////

    LinkedResourceCollection() {

    }

    @Override
    public void dispose() {
        // Repeated dispose calls return here and do nothing.
        if (isDisposed) {
            return;
        }
        for (LinkedResource resource : this) {
            resource.dispose();
        }
        this.clear();
        // The flag is set only after clear, because the overridden clearItems rejects calls once
        // the collection is disposed.
        isDisposed = true;
    }

    ////////////////////////////////////////////////////////////////////////////////

    public void removeAt(int index, boolean needToRemoveHtmlLink) {
        // The item is read before removal, since afterwards the index no longer refers to it.
        LinkedResource item = get_Item(index);
        removeAt(index);
        if (needToRemoveHtmlLink) {
            List<String> removedResourceIds = new List<String>();
            removedResourceIds.add(item.getContentId());
            onLinksRemoved(removedResourceIds);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////

    public void clear(boolean needToRemoveHtmlLink) {
        // Ids are gathered before clear empties the collection, and they are gathered even when no
        // notification follows.
        List<String> removedResourcesId = new List<String>();
        for (LinkedResource resource : this) {
            removedResourcesId.addItem(resource.getContentId());
        }
        this.clear();
        if (needToRemoveHtmlLink) {
            onLinksRemoved(removedResourcesId);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    protected void removeItem(int index) {
        if (isDisposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        super.removeAt(index);
    }

    ////////////////////////////////////////////////////////////////////////////////
    protected void clearItems() {
        if (isDisposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        super.clear();
    }

    ////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void setItem(int index, LinkedResource item) {
        if (isDisposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        super.setItem(index, item);
    }

    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public void insertItem(int index, LinkedResource item) {
        if (isDisposed) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        super.insertItem(index, item);
    }

    ////////////////////////////////////////////////////////////////////////////////

    private void onLinksRemoved(List<String> contentIds) {
        LinkedResourcesRemovedEventArgs e = new LinkedResourcesRemovedEventArgs(contentIds);
        // The field is read once, so the null check and the call use the same handler.
        EventHandler<LinkedResourcesRemovedEventArgs> handler = removedLinkHandler;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }
}

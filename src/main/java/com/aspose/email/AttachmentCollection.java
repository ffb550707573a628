/*
 * Holds a message's attachments and rejects null entries. Once disposed, it has released every
 * attachment and refuses further changes. dispose() disposes each attachment, empties the list and
 * sets a flag that makes removeItem, clearItems, setItem and insertItem throw
 * ObjectDisposedException. getAttachmentNames joins one name per attachment into a single string,
 * reading the name of an unnamed attachment of one media type from its own MIME headers.
 * containsContentId scans the list for a content ID.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Iterator;

public final class AttachmentCollection extends Collection<Attachment> implements IDisposable
{
    /**
     * Set only by dispose(); each mutating override checks it before anything else.
     */
    private boolean disposed = false;

    AttachmentCollection()
    {
    }

    @Override
    public void dispose()
    {
        // Repeat calls return here, so this collection disposes each attachment at most once.
        if (disposed)
        {
            return;
        }

        Iterator<Attachment> enumerator = iterator();
        while (enumerator.hasNext())
        {
            enumerator.next().dispose();
        }
        clear();

        // The flag is set after clear(), so the list is already empty when the mutating overrides
        // start to throw.
        disposed = true;
    }

    protected void removeItem(int index)
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }

        super.removeAt(index);
    }

    protected void clearItems()
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }

        super.clear();
    }

    @Override
    protected void setItem(int index, Attachment item)
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }

        // Null attachments are rejected both when an entry is replaced and when one is inserted.
        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, Attachment item)
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        }

        if (item == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        super.insertItem(index, item);
    }

    String getAttachmentNames()
    {
        String names = StringFormatter.Empty;
        // A missing or empty list gives the empty string without touching any attachment.
        if (getItems() == null || getItems().size() == 0)
        {
            return StringFormatter.Empty;
        }

        for (int i = 0; i < getItems().size(); i++)
        {
            String s = null;
            // unnamed attachments of this media type take their name from their own headers
            if (StringFormatter.isNullOrEmpty(getItems().get_Item(i).getName()) && StringDecoder.decode(new byte[] { }).
                equals(getItems().get_Item(i).getContentType().getMediaType()))
            {
                try
                {
                    // The attachment's stream is parsed as a MIME entity, and one header value
                    // from it becomes the name.
                    MimeParser parser = new MimeParser(getItems().get_Item(i).getStream());

                    s = parser.readHeaders().get_Item(HeaderNames.getNameAt(30));
                }
                catch (RuntimeException runtimeException)
                {
                    // Any runtime failure while parsing gives an empty name for this attachment
                    // instead of stopping the join.
                    s = StringFormatter.Empty;
                }
            }
            else
            {
                s = getItems().get_Item(i).getName();
            }

            // The first name is appended as is; each later one goes through a format pattern with
            // the name as its only argument.
            names = StringFormatter.concat(names, (i == 0) ? s :
                StringFormatter.format(StringDecoder.decode(new byte[] { }), new Object[] { s }));
        }

        return names;
    }

    /**
     * Linear scan comparing each content ID with StringFormatter.areEqual; returns true on the
     * first match.
     */
    boolean containsContentId(String contentId)
    {
        for (Attachment attachment : this)
        {
            if (StringFormatter.areEqual(attachment.getContentId(), contentId))
            {
                return true;
            }
        }

        return false;
    }
}

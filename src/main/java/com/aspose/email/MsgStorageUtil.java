/*
 * Edits a property storage file in place. stripNamedProperties deletes matching top-level entries
 * and writes the storage back. readAttachments loads top-level dictionary entries with a given
 * name prefix into a fresh MapiMessage through MapiNodeFactory and PropertyStreamLoader. It
 * removes the entries it consumed, saves the stripped storage to the same file and returns the
 * message's attachments.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.FileStream;

class MsgStorageUtil
{
    public static void stripNamedProperties(String fileName)
    {
        PropertyStorage storage = new PropertyStorage(fileName);

        // Matching keys are gathered first and removed in a second loop, so the root entry is not
        // changed while its key iterator is running.
        IEnumerator enameum = storage.getRootEntry().getKeys().iterator();
        String tempKey = null;
        StringCollection keysToRemove = new StringCollection();
        while (enameum.hasNext())
        {
            tempKey = (String) enameum.next();
            // The key is compared with the decoded prefix over 17 characters from the start of
            // each string, with the ignore-case flag set.
            if (StringFormatter.compare(tempKey, 0, StringDecoder.decode(new byte[]{}), 0, 17, true) == 0)
            {
                keysToRemove.addItem(tempKey);
            }
        }
        for (String key : keysToRemove)
        {
            storage.getRootEntry().removeItem(key);
        }

        // save the file
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            storage.writeToStream(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    public static MapiAttachmentCollection readAttachments(String fileName)
    {
        PropertyStorage storage = new PropertyStorage(fileName);

        // The empty message is the context that every node below writes into; its attachments are
        // the result.
        MapiMessage myMessage = MapiMessage.createFromStore(new VerifiedBlock());
        PropertyEntryList entries = new PropertyEntryList();


        IEnumerator enameum = storage.getRootEntry().getKeys().iterator();
        while (enameum.hasNext())
        {
            Object ne = enameum.next();

            // Only dictionary entries (flag 1) are kept; stream entries get flag 2 but never pass
            // the test below.
            boolean isDict = storage.getRootEntry().get_Item(ne) instanceof MappingContext;

            PropertyHeader e = new PropertyHeader();
            e.flags = isDict ? 1 : 2;
            e.name = ne.toString();

            if (isDict && e.name != null && StringFormatter.startsWith(e.name, StringDecoder.decode(new byte[]{})))
                entries.addEntry(new TokenizedField(e.copy()));
        }

        for (PropertyEntry entry : (Iterable<PropertyEntry>) entries)
        {
            // Each entry name picks its reader from the shared factory, as
            // PropertyStreamLoader.processEntries does for nested entries.
            MapiNode subNode = MapiNodeFactory.getInstance().createMapiNode(entry.getName());

            // Entries taken by the multi-value string or binary path are left in the storage; only
            // entries read through writeProperty are removed.
            if (PropertyStreamLoader.dispatchNode(subNode, myMessage, entry, storage.getRootEntry()))
                continue;

            // read the children
            subNode.writeProperty(myMessage, entry, storage.getRootEntry());
            // Removal is safe here because the loop walks the separate entries list, not the
            // storage keys.
            storage.getRootEntry().removeItem(entry.getName());
        }

        // save stripped file
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            storage.writeToStream(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }

        // Attachments are read only after the stripped storage has been saved.
        return myMessage.getAttachments();
    }
}

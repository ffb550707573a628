package com.aspose.email;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.lookup.NameIndexMap;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private static final byte[] EMPTY_BYTES = {};
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    String bodyText = null;
    String body = null;
    private AlternateView alternateView;
    private MessageState messageState;
    boolean flag = false;
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<>();

    private boolean containsTypedAttachment()
    {
        for (AttachmentBase attachmentBase : getAllAttachments())
        {
            if (attachmentBase.getContentType() != null && (StringFormatter.areEqual(attachmentBase.getContentType().getMediaType(), StringDecoder.decodeString(new byte[] {})) || attachmentBase.getContentType().getParameters().containsKey(StringDecoder.decodeString(new byte[] {})) && StringFormatter.areEqualWithComparison(attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decodeString(new byte[] {})), StringDecoder.decodeString(new byte[] {}), (short) 5)))
            {
                return true;
            }
        }
        return false;
    }

    private boolean containsAttachmentWithParameter()
    {
        for (AttachmentBase attachmentBase : getAllAttachments())
        {
            if (attachmentBase.getContentType() != null && attachmentBase.getContentType().getParameters().containsKey(StringDecoder.decodeString(new byte[] {})) && StringFormatter.areEqualWithComparison(attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decodeString(new byte[] {})), StringDecoder.decodeString(new byte[] {}), (short) 5))
            {
                return true;
            }
        }
        return false;
    }

    private List<AttachmentBase> getAllAttachments()
    {
        List<AttachmentBase> allAttachments = new List<AttachmentBase>();
        for (AttachmentBase attachmentBase : getAlternateViews())
        {
            allAttachments.addItem(attachmentBase);
        }
        for (AttachmentBase attachmentBase : getAttachments())
        {
            allAttachments.addItem(attachmentBase);
        }
        return allAttachments;
    }

    // Replaces the construct enclosing the first occurrence of target with the formatted value;
    // status[0] is set to false when target is not found or no replacement is made.
    private static String replaceReference(String text, String target, String value, boolean[] status)
    {
        status[0] = true;
        if (!StringFormatter.isNullOrEmpty(text) && !StringFormatter.isNullOrEmpty(target)
                && !StringFormatter.isNullOrEmpty(value))
        {
            int index = StringFormatter.indexOf(text, target);
            if (index == -1)
            {
                status[0] = false;
                return text;
            }

            String startString = StringFormatter.substring(text, 0, index);
            int firstPos = StringFormatter.lastIndexOf(startString, StringDecoder.decodeString(new byte[] {}), (short) 5);
            int secondPos = StringFormatter.lastIndexOf(startString, StringDecoder.decodeString(new byte[] {}), (short) 5);
            int unusedIndex = 0;
            String unusedValue = StringFormatter.EMPTY;
            if (firstPos > secondPos)
            {
                int startPos = firstPos;
                String format = StringDecoder.decodeString(new byte[] {});
                return StringFormatter.replace(text,
                        StringFormatter.substring(text, startPos, index + target.length() - startPos),
                        StringFormatter.format(format, new Object[] { value }));
            }
            status[0] = false;
            return text;
        }
        return text;
    }

    private static String sanitize(String value)
    {
        String sanitizedValue = value;
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        sanitizedValue = StringFormatter.replace(sanitizedValue, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        return sanitizedValue;
    }

    private String replaceCidReference(String cid, String html)
    {
        String pattern = StringFormatter.concat(new String[] {});
        return new Regex(pattern, 66).replace(html, StringFormatter.EMPTY);
    }

    private void subscribeEvents()
    {
        getAlternateViews().clearedEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onBodyChanged(sender, event);
            }
        });
        getAlternateViews().removedEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onAlternateViewChanged(sender, (AlternateViewEventArgs) event);
            }
        });
        getAlternateViews().linkedResourceChangedEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
        getLinkedResources().removedLinkEvent.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
    }

    private void unsubscribeEvents()
    {
        getAlternateViews().clearedEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onBodyChanged(sender, event);
            }
        });
        getAlternateViews().removedEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onAlternateViewChanged(sender, (AlternateViewEventArgs) event);
            }
        });
        getAlternateViews().linkedResourceChangedEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
        getLinkedResources().removedLinkEvent.remove(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EventArgs event)
            {
                onLinkedResourceChanged(sender, (LinkedResourcesRemovedEventArgs) event);
            }
        });
    }

    private void onAlternateViewChanged(Object sender, AlternateViewEventArgs e)
    {
        if (e.getAlternateView() != null && e.getAlternateView().getContentType() != null && !StringFormatter.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType()))
        {
            String mediaType = e.getAlternateView().getContentType().getMediaType();
            switch (MEDIA_TYPES.indexOf(mediaType))
            {
                case 18:
                    this.bodyText = null;
                    break;

                case 19:
                    this.body = null;
                    break;

                default:
                    break;
            }
        }
    }

    private void onBodyChanged(Object sender, EventArgs e)
    {
        this.bodyText = null;
        this.body = null;
    }

    private void onLinkedResourceChanged(Object sender, LinkedResourcesRemovedEventArgs e)
    {
        String html = getHtmlBody();
        Iterator iterator = e.getItems().iterator();
        while (iterator.hasNext())
        {
            html = replaceCidReference((String) iterator.next(), html);
        }
        setHtmlBody(html);
    }

    private static class SingleMessageEnumerator implements IGenericEnumerator
    {
        private MailMessage message;
        private boolean returned;

        public SingleMessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.returned = false;
        }

        public MailMessage getMessage()
        {
            return this.message;
        }

        @Override
        public boolean hasNext()
        {
            if (!this.returned)
            {
                this.returned = true;
                return true;
            }
            return false;
        }

        @Override
        public void reset()
        {
            this.returned = false;
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return getMessage();
        }
    }

    private static final NameIndexMap MEDIA_TYPES = new NameIndexMap(
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}));
}

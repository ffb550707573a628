/*
 * Picks a message converter for a message class string through a single shared instance built in a
 * static block. The constructor registers converter objects in a table keyed by fixed class
 * strings, which are compared with HeaderNameComparer. findProvider tries an exact key, then the
 * first key that the class starts with, then a lazily created ProtoCopy fallback, and hands out a
 * converter created from the match.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HeaderNameComparer;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;

final class MessageConverter {

    private MapiMessageConverter fallback;

    private MessageConverter() {
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new EmbeddedMessageConverter());
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new MapiMessageConverter2());
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new CalendarItemConverter());
        // Two keys map to separate CalendarItemConverter instances.
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new CalendarItemConverter());
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new MapiToMailConverter());
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new MapiPropertyConverter());
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new MapiToMailMessageConverter());
        providers.addItem(StringDecoder.decodeString(new byte[] {} ), new MapiMessageConverter3());
        
    }

    /**
     * Creates the ProtoCopy fallback on first use and keeps it; each call returns a fresh
     * converter from it.
     */
    public MapiMessageConverter getProvider() {
        if (fallback == null) {
            fallback = new ProtoCopy();
        }
        
        return fallback.createConverter();
    }

    private static MessageConverter instance;

    static {
        instance = new MessageConverter();
    }

    public static MessageConverter getInstance() {
        return instance;
    }
    
    private Hashtable providers = new Hashtable(HeaderNameComparer.getInstance());
    
    MapiMessageConverter findProvider(String msgClass) {
        if (msgClass == null) {
            return getProvider(); // default converter
        }

        MapiMessageConverter result = matchProvider(msgClass);

        if (result == null) {
            result = getProvider(); // default converter
        }

        return result.createConverter();
    }

    /**
     * The prefix search follows the table's key iteration order, so when several keys are prefixes
     * of msgClass, the one returned depends on that order.
     */
    private MapiMessageConverter matchProvider(String msgClass) {
        if (providers.containsKey(msgClass)) {
            return ((MapiMessageConverter)providers.get_Item(msgClass));
        }

        for (String pattern : (ICollection<String>) providers.getKeys()) {
            if (StringFormatter.startsWith(msgClass, pattern, (short)5)) {
                return (MapiMessageConverter)providers.get_Item(pattern);
            }
        }

        return null;
    }
}

package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represent Exchange messages collection.
 * 
 * 
 */
public class ExchangeMessageInfoCollection extends Collection<ExchangeMessageInfo> {

    /**
     * Instantiate a new object of ExchangeMessageInfo collection
     */
    public ExchangeMessageInfoCollection() {
        super();
    }

    public ExchangeMessageInfoCollection(Iterable<ExchangeMessageInfo> messageInfoEn) {
        super(IterableToList.toList(messageInfoEn));
    }
}

package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a streamed item.
 * 
 * 
 */
public final class ExchangeStreamedItem {

    private String itemId;

    /**
     * Gets Item Id of the streamed item.
     * ItemId will be needed for downloading the streamed item attachment.
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * Sets Item Id of the streamed item.
     * ItemId will be needed for downloading the streamed item attachment.
     */
    public void setItemId(String value) {
        itemId = value;
    }

    private byte[] data;

    /**
     * Gets The byte array data which contains content of attachment.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets The byte array data which contains content of attachment.
     * @throws ArgumentNullException value must not be a null reference
     */
    public void setData(byte[] value) {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        data = value;
    }
}

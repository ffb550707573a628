package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 *  Available List Options for Exchange GetContacts operation.
 * This Enumeration is a flags enumeration that allows a bitwise combination of its member values.
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeListContactsOptions extends Enum {
    /// <summary>
    /// None of options
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// Fetch contact photo information.
    /// </summary>
    public static final int FetchPhoto = 1;

    static {
        register(new FlaggedEnum(ExchangeListContactsOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private ExchangeListContactsOptions() {
    }

    /**
     * Fetch contact photo information.
     */
    @Deprecated
    public static final int FetchAttachmentAndPhotoInformation = FetchPhoto;
    /**
     * Fetch contact photo information.
     */
    @Deprecated
    public static final int FetchAttachmentAndFullPhotoInformation = FetchPhoto;
}

package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents an Exchange folder type.
 * 
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeFolderType extends Enum {
    /// <summary>
    /// Undefined folder type, this value is used for exceptional cases.
    /// </summary>
    public static final int Undefined = 0;
    /// <summary>
    /// Appointment/Calendar folder.
    /// </summary>
    public static final int Appointment = 1;
    /// <summary>
    /// Contact folder.
    /// </summary>
    public static final int Contact = 2;
    /// <summary>
    /// Task folder.
    /// </summary>
    public static final int Task = 3;
    /// <summary>
    /// Note folder.
    /// </summary>
    public static final int Note = 4;
    /// <summary>
    /// Sticky note folder.
    /// </summary>
    public static final int StickyNote = 5;
    /// <summary>
    /// Journal folder.
    /// </summary>
    public static final int Journal = 6;
    /// <summary>
    /// IMAP folder.
    /// </summary>
    public static final int Imap = 7;

    static {
        register(new SimpleEnum(ExchangeFolderType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }

    private ExchangeFolderType() {
    }
}

package com.aspose.email;

/**
 * Represents the level of calendar permission set for a user.
 */
public final class ExchangeCalendarPermissionLevel extends com.aspose.email.system.Enum
{
    /**
     * Remove from a list.
     */
    public static final int None = 0;

    /**
     * All rights except ability to deal with private items.
     */
    public static final int Owner = 983;

    /**
     * Can read, create and modify all items.
     */
    public static final int PublishingEditor = 215;

    /**
     * Can read, create and modify own and others items.
     */
    public static final int Editor = 87;

    /**
     * Can create and read items and subfolders, and can modify own items.
     */
    public static final int PublishingAuthor = 175;

    /**
     * Can create and read items.
     */
    public static final int Author = 47;

    /**
     * Can create items and can read own items.
     */
    public static final int NoneditingAuthor = 15;

    /**
     * Can read items.
     */
    public static final int Reviewer = 3;

    /**
     * Can create items.
     */
    public static final int Contributor = 5;

    /**
     * Can see only availability, that is, free or busy information, for the folder.
     */
    public static final int FreeBusyTimeOnly = 1024;

    /**
     * Can see availability, that is, free or busy information, and read the subject and location for the folder.
     */
    public static final int FreeBusyTimeAndSubjectAndLocation = 2048;

    /**
     * Custom permission level.
     */
    public static final int Custom = 1073741824;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), Owner);
                addConstant(StringDecoder.decode(new byte[]{}), PublishingEditor);
                addConstant(StringDecoder.decode(new byte[]{}), Editor);
                addConstant(StringDecoder.decode(new byte[]{}), PublishingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), Author);
                addConstant(StringDecoder.decode(new byte[]{}), NoneditingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), Reviewer);
                addConstant(StringDecoder.decode(new byte[]{}), Contributor);
                addConstant(StringDecoder.decode(new byte[]{}), FreeBusyTimeOnly);
                addConstant(StringDecoder.decode(new byte[]{}), FreeBusyTimeAndSubjectAndLocation);
                addConstant(StringDecoder.decode(new byte[]{}), Custom);
            }
        });
    }

    private ExchangeCalendarPermissionLevel()
    {
    }
}

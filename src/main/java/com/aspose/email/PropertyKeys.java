/*
 * Gathers string constants used as property names in one place. Nine are decoded when the class is
 * initialized, and nine more are aliases that take their values from constants of Header and
 * CategoryField.
 */
package com.aspose.email;

class PropertyKeys
{
    /**
     * Each decoded key is computed once, at class initialization, and shared by every user of the
     * constant.
     */
    public static final String loggerKey = StringDecoder.decodeString(new byte[] { });
    public static final String threadKey = StringDecoder.decodeString(new byte[] { });
    public static final String levelKey = StringDecoder.decodeString(new byte[] { });
    public static final String dateKey = StringDecoder.decodeString(new byte[] { });
    public static final String sourceKey = StringDecoder.decodeString(new byte[] { });
    public static final String categoryKey = StringDecoder.decodeString(new byte[] { });
    public static final String nameKey = StringDecoder.decodeString(new byte[] { });
    public static final String messageKey = StringDecoder.decodeString(new byte[] { });
    public static final String CUSTOM_FIELD = StringDecoder.decodeString(new byte[] { });
    // The names of the properties CalendarComponent's getters read, each the name its class passes
    // to Header (the getter casts to that class)
    public static final String DEFAULT_ITEM = Header.DEFAULT_ITEM_KIND;
    /**
     * Renaming a Header constant changes the value these aliases carry without any edit here.
     */
    public static final String TEXT_FIELD = Header.textFieldDescriptor;
    public static final String MAIL_DATE_FIELD = Header.MAIL_DATE_HEADER_NAME;
    public static final String ALERT_DESCRIPTOR = Header.ALERT_KIND;
    public static final String INTEGER_VALUE = Header.KEY_PLAIN_VALUE;
    /**
     * The only alias taken from CategoryField rather than from Header.
     */
    public static final String CATEGORY_FIELD = CategoryField.NAME;
    public static final String TEXT_SETTING = Header.SUMMARY;
    public static final String TEXT_ENTRY = Header.TEXT_ENTRY_ID;
    public static final String FLAG_FIELD = Header.FLAG_HEADER_NAME;
}

/*
 * Holds public string constants, each set once, in textual order, by a StringDecoder.decode call
 * when the class is initialized; no code here reads or combines them. Because each value comes
 * from a method call rather than a literal, none is a compile-time constant. Java therefore does
 * not inline them into callers, so a changed value reaches existing callers without recompiling
 * them, but they cannot serve as switch case labels. Top-level fields cover message, appointment
 * and contact headings; every contact-related top-level field is marked deprecated and has a
 * same-named field in the nested Contact class.
 */
package com.aspose.email;

/**
 * Template names used for rendering messages into MHT format.
 */
public class MhtTemplateName
{
    /**
     * Message Header
     **/
    public final static String PAGE_HEADER = StringDecoder.decode(new byte[] {});

    /**
     * From
     **/
    public final static String FROM = StringDecoder.decode(new byte[] {});

    /**
     * Sent date
     **/
    public final static String SENT = StringDecoder.decode(new byte[] {});

    /**
     * To 
     **/
    public final static String TO = StringDecoder.decode(new byte[] {});

    /**
     * Copy Carbon 
     **/
    public final static String CC = StringDecoder.decode(new byte[] {});

    /**
     * Blind Carbon Copy
     **/
    public final static String BCC = StringDecoder.decode(new byte[] {});

    /**
     * Subject 
     **/
    public final static String SUBJECT = StringDecoder.decode(new byte[] {});

    /**
     * Date time
     **/
    public final static String DATE_TIME = StringDecoder.decode(new byte[] {});

    /**
     * Attachments
     **/
    public final static String ATTACHMENTS = StringDecoder.decode(new byte[] {});

    /**
     * Importance
     **/
    public final static String IMPORTANCE = StringDecoder.decode(new byte[] {});

    /**
     * Location
     **/
    public final static String LOCATION = StringDecoder.decode(new byte[] {});

    /**
     * Start date time
     **/
    public final static String START = StringDecoder.decode(new byte[] {});

    /**
     * End 
     **/
    public final static String END = StringDecoder.decode(new byte[] {});

    /**
     * Show time as 
     **/
    public final static String SHOW_TIME_AS = StringDecoder.decode(new byte[] {});

    /**
     * Recurrence
     **/
    public final static String RECURRENCE = StringDecoder.decode(new byte[] {});

    /**
     * Recurrence pattern 
     **/
    public final static String RECURRENCE_PATTERN = StringDecoder.decode(new byte[] {});

    /**
     * Organizer display name
     **/
    public final static String ORGANIZER = StringDecoder.decode(new byte[] {});

    /**
     * Required attendees
     **/
    public final static String REQUIRED_ATTENDEES = StringDecoder.decode(new byte[] {});

    /**
     * Full name
     **/
    @Deprecated
    public final static String FULL_NAME = StringDecoder.decode(new byte[] {});

    /**
     * Last name
     **/
    @Deprecated
    public final static String LAST_NAME = StringDecoder.decode(new byte[] {});

    /**
     * Middle name 
     **/
    @Deprecated
    public final static String MIDDLE_NAME = StringDecoder.decode(new byte[] {});

    /**
     * First name
     **/
    @Deprecated
    public final static String FIRST_NAME = StringDecoder.decode(new byte[] {});

    /**
     * Job title
     **/
    @Deprecated
    public final static String JOB_TITLE = StringDecoder.decode(new byte[] {});

    /**
     * Department
     **/
    @Deprecated
    public final static String DEPARTMENT = StringDecoder.decode(new byte[] {});

    /**
     * Company
     **/
    @Deprecated
    public final static String COMPANY = StringDecoder.decode(new byte[] {});

    /**
     * Business address
     **/
    @Deprecated
    public final static String BUSINESS_ADDRESS = StringDecoder.decode(new byte[] {});

    /**
     * Home address
     **/
    @Deprecated
    public final static String HOME_ADDRESS = StringDecoder.decode(new byte[] {});

    /**
     * Other address
     **/
    @Deprecated
    public final static String OTHER_ADDRESS = StringDecoder.decode(new byte[] {});

    /**
     * Business
     **/
    @Deprecated
    public final static String BUSINESS = StringDecoder.decode(new byte[] {});

    /**
     * Home
     **/
    @Deprecated
    public final static String HOME = StringDecoder.decode(new byte[] {});

    /**
     * Mobile
     **/
    @Deprecated
    public final static String MOBILE = StringDecoder.decode(new byte[] {});

    /**
     * Business fax
     **/
    @Deprecated
    public final static String BUSINESS_FAX = StringDecoder.decode(new byte[] {});

    /**
     * Email 
     **/
    @Deprecated
    public final static String EMAIL = StringDecoder.decode(new byte[] {});

    /**
     * Email display as
     **/
    @Deprecated
    public final static String EMAIL_DISPLAY_AS = StringDecoder.decode(new byte[] {});

    /**
     * Email2
     **/
    @Deprecated
    public final static String EMAIL_2 = StringDecoder.decode(new byte[] {});

    /**
     * Email 2 display as
     **/
    @Deprecated
    public final static String EMAIL_2_DISPLAY_AS = StringDecoder.decode(new byte[] {});

    /**
     * Email 3
     **/
    @Deprecated
    public final static String EMAIL_3 = StringDecoder.decode(new byte[] {});

    /**
     * Email 3 display as
     **/
    @Deprecated
    public final static String EMAIL_3_DISPLAY_AS = StringDecoder.decode(new byte[] {});

    /**
     * Birth Day
     **/
    @Deprecated
    public final static String BIRTHDAY = StringDecoder.decode(new byte[] {});

    /**
     * Anniversary
     **/
    @Deprecated
    public final static String ANNIVERSARY = StringDecoder.decode(new byte[] {});

    /**
     * Spouse partner
     **/
    @Deprecated
    public final static String SPOUSE_PARTNER = StringDecoder.decode(new byte[] {});

    /**
     * Profession 
     **/
    @Deprecated
    public final static String PROFESSION = StringDecoder.decode(new byte[] {});


    /**
     * Groups the contact headings in a static nested class, which Java initializes on its own the
     * first time one of its fields is used, without initializing the outer class. Its fields
     * repeat the names of the outer deprecated fields without deprecation, and add personal and
     * business home pages, hobbies, gender and four user fields. Each same-named pair is filled by
     * a separate decode call, so editing one byte array changes only that field and not its twin
     * in the outer class.
     */
    public static class Contact
    {

        /**
         * Name
         **/
        public final static String FULL_NAME = StringDecoder.decode(new byte[] {});

        /**
         * Last name
         **/
        public final static String LAST_NAME = StringDecoder.decode(new byte[] {});

        /**
         * Middle name 
         **/
        public final static String MIDDLE_NAME = StringDecoder.decode(new byte[] {});

        /**
         * First name
         **/
        public final static String FIRST_NAME = StringDecoder.decode(new byte[] {});

        /**
         * Job title
         **/
        public final static String JOB_TITLE = StringDecoder.decode(new byte[] {});

        /**
         * Department
         **/
        public final static String DEPARTMENT = StringDecoder.decode(new byte[] {});

        /**
         * Company
         **/
        public final static String COMPANY = StringDecoder.decode(new byte[] {});

        /**
         * Business address
         **/
        public final static String BUSINESS_ADDRESS = StringDecoder.decode(new byte[] {});

        /**
         * Home address
         **/
        public final static String HOME_ADDRESS = StringDecoder.decode(new byte[] {});

        /**
         * Other address
         **/
        public final static String OTHER_ADDRESS = StringDecoder.decode(new byte[] {});

        /**
         * Business
         **/
        public final static String BUSINESS = StringDecoder.decode(new byte[] {});

        /**
         * Home
         **/
        public final static String HOME = StringDecoder.decode(new byte[] {});

        /**
         * Mobile
         **/
        public final static String MOBILE = StringDecoder.decode(new byte[] {});

        /**
         * Business fax
         **/
        public final static String BUSINESS_FAX = StringDecoder.decode(new byte[] {});

        /**
         * Email 
         **/
        public final static String EMAIL = StringDecoder.decode(new byte[] {});

        /**
         * Email display as
         **/
        public final static String EMAIL_DISPLAY_AS = StringDecoder.decode(new byte[] {});

        /**
         * Email2
         **/
        public final static String EMAIL_2 = StringDecoder.decode(new byte[] {});

        /**
         * Email 2 display as
         **/
        public final static String EMAIL_2_DISPLAY_AS = StringDecoder.decode(new byte[] {});

        /**
         * Email 3
         **/
        public final static String EMAIL_3 = StringDecoder.decode(new byte[] {});

        /**
         * Email 3 display as
         **/
        public final static String EMAIL_3_DISPLAY_AS = StringDecoder.decode(new byte[] {});

        /**
         * Birth Day
         **/
        public final static String BIRTHDAY = StringDecoder.decode(new byte[] {});

        /**
         * Anniversary
         **/
        public final static String ANNIVERSARY = StringDecoder.decode(new byte[] {});

        /**
         * Spouse partner
         **/
        public final static String SPOUSE_PARTNER = StringDecoder.decode(new byte[] {});

        /**
         * Personal home page
         **/
        public final static String PERSONAL_HOME_PAGE = StringDecoder.decode(new byte[] {});

        /**
         * Business home page
         **/
        public final static String BUSINESS_HOME_PAGE = StringDecoder.decode(new byte[] {});

        /**
         * Hobbies
         **/
        public final static String HOBBIES = StringDecoder.decode(new byte[] {});

        /**
         * Profession 
         **/
        public final static String PROFESSION = StringDecoder.decode(new byte[] {});

        /// <summary>
        /// Gender
        /// </summary>
        public final static String GENDER = StringDecoder.decode(new byte[] {});

        /// <summary>
        /// User field1
        /// </summary>
        public final static String USER_FIELD_1 = StringDecoder.decode(new byte[] {});

        /// <summary>
        /// User field2
        /// </summary>
        public final static String USER_FIELD_2 = StringDecoder.decode(new byte[] {});

        /// <summary>
        /// User field3
        /// </summary>
        public final static String USER_FIELD_3 = StringDecoder.decode(new byte[] {});

        /// <summary>
        /// User field4
        /// </summary>
        public final static String USER_FIELD_4 = StringDecoder.decode(new byte[] {});
    }
}

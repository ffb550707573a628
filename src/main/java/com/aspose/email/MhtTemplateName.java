package com.aspose.email;

/**
 * Template names used for rendering messages into MHT format.
 */
public class MhtTemplateName
{
    /**
     * Message Header
     **/
    public final static String PAGE_HEADER = bcx.a(new byte[] {});

    /**
     * From
     **/
    public final static String FROM = bcx.a(new byte[] {});

    /**
     * Sent date
     **/
    public final static String SENT = bcx.a(new byte[] {});

    /**
     * To 
     **/
    public final static String TO = bcx.a(new byte[] {});

    /**
     * Copy Carbon 
     **/
    public final static String CC = bcx.a(new byte[] {});

    /**
     * Blind Carbon Copy
     **/
    public final static String BCC = bcx.a(new byte[] {});

    /**
     * Subject 
     **/
    public final static String SUBJECT = bcx.a(new byte[] {});

    /**
     * Date time
     **/
    public final static String DATE_TIME = bcx.a(new byte[] {});

    /**
     * Attachments
     **/
    public final static String ATTACHMENTS = bcx.a(new byte[] {});

    /**
     * Importance
     **/
    public final static String IMPORTANCE = bcx.a(new byte[] {});

    /**
     * Location
     **/
    public final static String LOCATION = bcx.a(new byte[] {});

    /**
     * Start date time
     **/
    public final static String START = bcx.a(new byte[] {});

    /**
     * End 
     **/
    public final static String END = bcx.a(new byte[] {});

    /**
     * Show time as 
     **/
    public final static String SHOW_TIME_AS = bcx.a(new byte[] {});

    /**
     * Recurrence
     **/
    public final static String RECURRENCE = bcx.a(new byte[] {});

    /**
     * Recurrence pattern 
     **/
    public final static String RECURRENCE_PATTERN = bcx.a(new byte[] {});

    /**
     * Organizer display name
     **/
    public final static String ORGANIZER = bcx.a(new byte[] {});

    /**
     * Required attendees
     **/
    public final static String REQUIRED_ATTENDEES = bcx.a(new byte[] {});

    /**
     * Full name
     **/
    @Deprecated
    public final static String FULL_NAME = bcx.a(new byte[] {});

    /**
     * Last name
     **/
    @Deprecated
    public final static String LAST_NAME = bcx.a(new byte[] {});

    /**
     * Middle name 
     **/
    @Deprecated
    public final static String MIDDLE_NAME = bcx.a(new byte[] {});

    /**
     * First name
     **/
    @Deprecated
    public final static String FIRST_NAME = bcx.a(new byte[] {});

    /**
     * Job title
     **/
    @Deprecated
    public final static String JOB_TITLE = bcx.a(new byte[] {});

    /**
     * Department
     **/
    @Deprecated
    public final static String DEPARTMENT = bcx.a(new byte[] {});

    /**
     * Company
     **/
    @Deprecated
    public final static String COMPANY = bcx.a(new byte[] {});

    /**
     * Business address
     **/
    @Deprecated
    public final static String BUSINESS_ADDRESS = bcx.a(new byte[] {});

    /**
     * Home address
     **/
    @Deprecated
    public final static String HOME_ADDRESS = bcx.a(new byte[] {});

    /**
     * Other address
     **/
    @Deprecated
    public final static String OTHER_ADDRESS = bcx.a(new byte[] {});

    /**
     * Business
     **/
    @Deprecated
    public final static String BUSINESS = bcx.a(new byte[] {});

    /**
     * Home
     **/
    @Deprecated
    public final static String HOME = bcx.a(new byte[] {});

    /**
     * Mobile
     **/
    @Deprecated
    public final static String MOBILE = bcx.a(new byte[] {});

    /**
     * Business fax
     **/
    @Deprecated
    public final static String BUSINESS_FAX = bcx.a(new byte[] {});

    /**
     * Email 
     **/
    @Deprecated
    public final static String EMAIL = bcx.a(new byte[] {});

    /**
     * Email display as
     **/
    @Deprecated
    public final static String EMAIL_DISPLAY_AS = bcx.a(new byte[] {});

    /**
     * Email2
     **/
    @Deprecated
    public final static String EMAIL_2 = bcx.a(new byte[] {});

    /**
     * Email 2 display as
     **/
    @Deprecated
    public final static String EMAIL_2_DISPLAY_AS = bcx.a(new byte[] {});

    /**
     * Email 3
     **/
    @Deprecated
    public final static String EMAIL_3 = bcx.a(new byte[] {});

    /**
     * Email 3 display as
     **/
    @Deprecated
    public final static String EMAIL_3_DISPLAY_AS = bcx.a(new byte[] {});

    /**
     * Birth Day
     **/
    @Deprecated
    public final static String BIRTHDAY = bcx.a(new byte[] {});

    /**
     * Anniversary
     **/
    @Deprecated
    public final static String ANNIVERSARY = bcx.a(new byte[] {});

    /**
     * Spouse partner
     **/
    @Deprecated
    public final static String SPOUSE_PARTNER = bcx.a(new byte[] {});

    /**
     * Profession 
     **/
    @Deprecated
    public final static String PROFESSION = bcx.a(new byte[] {});


    public static class Contact
    {

        /**
         * Name
         **/
        public final static String FULL_NAME = bcx.a(new byte[] {});

        /**
         * Last name
         **/
        public final static String LAST_NAME = bcx.a(new byte[] {});

        /**
         * Middle name 
         **/
        public final static String MIDDLE_NAME = bcx.a(new byte[] {});

        /**
         * First name
         **/
        public final static String FIRST_NAME = bcx.a(new byte[] {});

        /**
         * Job title
         **/
        public final static String JOB_TITLE = bcx.a(new byte[] {});

        /**
         * Department
         **/
        public final static String DEPARTMENT = bcx.a(new byte[] {});

        /**
         * Company
         **/
        public final static String COMPANY = bcx.a(new byte[] {});

        /**
         * Business address
         **/
        public final static String BUSINESS_ADDRESS = bcx.a(new byte[] {});

        /**
         * Home address
         **/
        public final static String HOME_ADDRESS = bcx.a(new byte[] {});

        /**
         * Other address
         **/
        public final static String OTHER_ADDRESS = bcx.a(new byte[] {});

        /**
         * Business
         **/
        public final static String BUSINESS = bcx.a(new byte[] {});

        /**
         * Home
         **/
        public final static String HOME = bcx.a(new byte[] {});

        /**
         * Mobile
         **/
        public final static String MOBILE = bcx.a(new byte[] {});

        /**
         * Business fax
         **/
        public final static String BUSINESS_FAX = bcx.a(new byte[] {});

        /**
         * Email 
         **/
        public final static String EMAIL = bcx.a(new byte[] {});

        /**
         * Email display as
         **/
        public final static String EMAIL_DISPLAY_AS = bcx.a(new byte[] {});

        /**
         * Email2
         **/
        public final static String EMAIL_2 = bcx.a(new byte[] {});

        /**
         * Email 2 display as
         **/
        public final static String EMAIL_2_DISPLAY_AS = bcx.a(new byte[] {});

        /**
         * Email 3
         **/
        public final static String EMAIL_3 = bcx.a(new byte[] {});

        /**
         * Email 3 display as
         **/
        public final static String EMAIL_3_DISPLAY_AS = bcx.a(new byte[] {});

        /**
         * Birth Day
         **/
        public final static String BIRTHDAY = bcx.a(new byte[] {});

        /**
         * Anniversary
         **/
        public final static String ANNIVERSARY = bcx.a(new byte[] {});

        /**
         * Spouse partner
         **/
        public final static String SPOUSE_PARTNER = bcx.a(new byte[] {});

        /**
         * Personal home page
         **/
        public final static String PERSONAL_HOME_PAGE = bcx.a(new byte[] {});

        /**
         * Business home page
         **/
        public final static String BUSINESS_HOME_PAGE = bcx.a(new byte[] {});

        /**
         * Hobbies
         **/
        public final static String HOBBIES = bcx.a(new byte[] {});

        /**
         * Profession 
         **/
        public final static String PROFESSION = bcx.a(new byte[] {});

        /// <summary>
        /// Gender
        /// </summary>
        public final static String GENDER = bcx.a(new byte[] {});

        /// <summary>
        /// User field1
        /// </summary>
        public final static String USER_FIELD_1 = bcx.a(new byte[] {});

        /// <summary>
        /// User field2
        /// </summary>
        public final static String USER_FIELD_2 = bcx.a(new byte[] {});

        /// <summary>
        /// User field3
        /// </summary>
        public final static String USER_FIELD_3 = bcx.a(new byte[] {});

        /// <summary>
        /// User field4
        /// </summary>
        public final static String USER_FIELD_4 = bcx.a(new byte[] {});
    }
}

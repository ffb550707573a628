package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateHeader extends FormattedDate
{
    private MailSettings zone;
    private boolean flag = false;

    public boolean getFlag()
    {
        return flag;
    }

    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    public MailSettings getZone()
    {
        return zone;
    }

    public void setZone(MailSettings zone)
    {
        this.zone = zone;
    }

    private static final String constantOne = StringDecoder.decode(new byte[]{});
    private static final String constantTwo = StringDecoder.decode(new byte[]{});
    
    /// <summary>
    /// Initializes a new instance of the <see cref="DateHeader"/> class.
    /// </summary>
    /// <param name="dateTime">The date time.</param>
    /// <param name="mailSettings">The mail settings.</param>
    /// <param name="flag">The flag.</param>
    public DateHeader(DateTime dateTime, MailSettings mailSettings, boolean flag)
    {
    	super(dateTime.Clone(), flag ? constantTwo : constantOne);
        this.flag = flag;
        this.zone = mailSettings;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="DateHeader"/> class.
    /// </summary>
    /// <param name="dateTime">The date time.</param>
    /// <param name="mailSettings">The mail settings.</param>
    public DateHeader(DateTime dateTime, MailSettings mailSettings)
    {
    	this(dateTime.Clone(), mailSettings, ContentTypeMatcher.isMatchingType(mailSettings));
    }
}

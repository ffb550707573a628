package com.aspose.email;

public class Calendar extends BaseDataObject
{
	public final static String CALENDAR_KIND = StringDecoder.decode(new byte[] { });
	private String summary;
	private String description;
	private String location;
	private String timeZone;

	/** 
	 Initializes a new instance of the <see cref="Calendar"/> class.
	*/
	public Calendar()
	{
		super(CALENDAR_KIND);
	}

	/** 
	 Initializes a new instance of the <see cref="Calendar"/> class.
	 
	 @param title A title of calendar.
	*/
	public Calendar(String title)
	{
		this(null, null, title, null, null, null);
	}

	/** 
	 Initializes a new instance of the <see cref="Calendar"/> class.
	 
	 @param id An ID of calendar.
	 @param title A title of calendar.
	*/
	public Calendar(String id, String title)
	{
		this(id, null, title, null, null, null);
	}

	/** 
	 Initializes a new instance of the <see cref="Calendar"/> class.
	 
	 @param title A title of calendar.
	 @param description A description of calendar.
	 @param location A location of calendar.
	 @param timeZone A timezone of calendar.
	 
	*/
	public Calendar(String title, String description, String location, String timeZone)
	{
		this(null, null, title, description, location, timeZone);
	}

	/**
	  Initializes a new instance of the <see cref="Calendar"/> class.
	 
	 @param id An ID of the calendar.
	 @param title A title of calendar.
	 @param description A description of calendar.
	 @param location A location of calendar.
	 @param timeZone A timezone of calendar.
	 
	*/
	public Calendar(String id, String title, String description, String location, String timeZone)
	{
		this(id, null, title, description, location, timeZone);
	}

	/** 
	 Initializes a new instance of the <see cref="Calendar"/> class.
	 
	 @param id An ID of calendar.
	 @param eTag An ETag of calendar.
	 @param title A title of calendar.
	 @param description A description of calendar.
	 @param location A location of calendar.
	 @param timeZone A timezone of calendar.
	*/
	public Calendar(String id, String eTag, String title, String description, String location, String timeZone)
	{
		this(id, eTag, Calendar.CALENDAR_KIND, title, description, location, timeZone);
	}

	Calendar(String id, String eTag, String kind, String title, String description, String location, String timeZone)
	{
		super(kind, id, eTag);
		this.summary = title;
		this.description = description;
		this.location = location;
		this.timeZone = timeZone;
	}

	/** 
	 Title of calendar.
	*/
	public String getSummary()
	{
		return this.summary;
	}
	public void setSummary(String value)
	{
		this.summary = value;
	}

	/** 
	 Description of calendar.
	*/
	public String getDescription()
	{
		return this.description;
	}
	public void setDescription(String value)
	{
		this.description = value;
	}

	/** 
	 Location of calendar.
	*/
	public String getLocation()
	{
		return this.location;
	}
	public void setLocation(String value)
	{
		this.location = value;
	}

	/** 
	 TimeZone of calendar.
	*/
	public String getTimeZone()
	{
		return this.timeZone;
	}
	public void setTimeZone(String value)
	{
		this.timeZone = value;
	}


	/** 
	 Returns a <see cref="System.String"/> that represents the current <see cref="System.Object"/>.
	 
	 @return A <see cref="System.String"/> that represents the current <see cref="System.Object"/>.
	*/
	@Override
	public String toString()
	{
		return new CalendarFormatter().format(this);
	}
}

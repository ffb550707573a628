package com.aspose.email;

/**
 * Category of a contact event: a birthday, an anniversary, or a custom category with a
 * description of its own.
 */
public class EventCategory
{
	/** Birthday category of event. */
	public static final String BIRTHDAY_VALUE = "Birthday";
	/** Anniversary category of event. */
	public static final String ANNIVERSARY_VALUE = "Anniversary";
	/** Custom category of event. */
	public static final String CUSTOM_VALUE = "Custom";

	/**
	 * Shared instances with an empty description. Because equals compares the description too, a
	 * Birthday category built with a null description is not equal to this one.
	 */
	private static final EventCategory birthday = new EventCategory(BIRTHDAY_VALUE, "");
	private static final EventCategory anniversary = new EventCategory(ANNIVERSARY_VALUE, "");

	private final String value;
	private final String description;

	EventCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
	}

	/**
	 * Creates a custom category with the given description.
	 */
	public EventCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	public static EventCategory getBirthday()
	{
		return birthday;
	}

	public static EventCategory getAnniversary()
	{
		return anniversary;
	}

	public String getValue()
	{
		return value;
	}

	public String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		// Only a custom category with a non-empty description shows it, e.g. "Custom: Team day".
		// Birthday and Anniversary print their value alone.
		if (CUSTOM_VALUE.equals(value) && description != null && description.length() > 0)
			return value + ": " + description;
		return value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof EventCategory))
			return false;
		EventCategory other = (EventCategory) obj;
		// Categories with the same value but different descriptions are not equal, and a null
		// description does not equal an empty one.
		return java.util.Objects.equals(value, other.value) && java.util.Objects.equals(description, other.description);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(value, description);
	}
}

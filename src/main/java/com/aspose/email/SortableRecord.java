/*
 * A container element ordered by the date held in its key property; compareTo delegates to
 * compareByKey.
 */
package com.aspose.email;

abstract class SortableRecord extends ContainerElement implements Comparable
{

	public MailDateField getKeyProperty()
	{
		return (MailDateField) getProperty(Header.constant08);
	}

	public DateProperty getDateProperty()
	{
		return (DateProperty) getProperty(Header.constant28);
	}

	public TimeProperty getTimeProperty()
	{
		return (TimeProperty) getProperty(Header.constant29);
	}
	static final String nameKey = StringDecoder.decode(new byte[]{});
	static final String labelKey = StringDecoder.decode(new byte[]{});


	protected SortableRecord(String name)
	{
		super(name);
	}


	protected SortableRecord(String name, HeaderList headers)
	{
		super(name, headers);
	}


	@Override
	public int compareTo(Object comparable)
	{
		// The argument must be a SortableRecord, or the cast throws ClassCastException.
		return compareByKey((SortableRecord) comparable);
	}


	public int compareByKey(SortableRecord item)
	{
		MailDateField itemKeyProperty = (MailDateField) item.getProperty(Header.constant08);
		MailDateField keyProperty = (MailDateField) getProperty(Header.constant08);
		// Both records must hold a MailDateField under the key. The result takes the sign of
		// comparing this record's date with the other's.
		return keyProperty.getDateValue().getDateTime().compareTo(itemKeyProperty.getDateValue().getDateTime().Clone());
	}
}

package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// List of date items.
/// </summary>
class ItemList extends ArrayList
{
    /// <summary>
    /// Determine mode in which date values are initialized.
    /// </summary>
    private NamedToken mode;

    /// <summary>
    /// The encoding of this itemList;
    /// </summary>
    private MailSettings encoding;

    /// <summary>
    /// Indicate whether this item list is flagged or not.
    /// </summary>
    private boolean flagged;

    /// <summary>
    /// <see cref="ItemList"/> instance initalization.
    /// </summary>
    public ItemList()
	{
    }

    /// <summary>
    /// <see cref="ItemList"/> instance initalization. 
    /// </summary>
    /// <param name= "mode">The mode.</param>
    public ItemList(NamedToken mode)
    
	{
        this(mode, null);
    }

    /// <summary>
    /// constructor for date field
    /// </summary>
    /// <param name="mode">the mode</param>
    /// <param name="encoding">Encoding of this date field</param>
    public ItemList(NamedToken mode, MailSettings encoding)
    
    {
        this.mode = mode;
        this.encoding = encoding;
    }

    /// <summary>
    /// <see cref="ItemList"/> instance initialization.
    /// </summary>
    /// <param name= "list">A list to initialize.</param>
    /// <param name= "mode">The mode.</param>
    /// <param name= "encoding">An encoding.</param>
    public ItemList(String list, NamedToken mode, MailSettings encoding)
    
    {
        // Initalize default instance properties
        this(mode, encoding);

        // Split the list into tokens and add each
        Tokenizer tokens = new Tokenizer(list, StringDecoder.decode(new byte[] {}));

        while (tokens.canRead())
        {
            if (NamedToken.DATE.matches(mode))
            {
                addEntry(new RecurrenceEndDate(DateValue.parseDateTime(tokens.readToken()).Clone()));
            }
            else
            {
                addItem(new DateValue(tokens.readToken(), encoding));
            }
        }
    }

    /// <summary>
    /// Gets the mode of this itemList.
    /// </summary>
    /// <value>The mode of this itemList</value>
    public NamedToken getMode()
    {
        return mode;
    }

    /// <summary>
    /// Indicate whether this item list is flagged.
    /// </summary>
    public boolean isFlagged()
    {
        return flagged;
    }

    /// <summary>
    /// Gets the encoding of this itemList. 
    /// </summary>
    /// <value>The encoding of this itemList</value>
    public MailSettings getEncoding()
    {
        return encoding;
    }

    /// <summary>
    /// Returns a <see cref="System.String"/> that represents the collection of items.
    /// </summary>
    /// <returns>A <see cref="System.String"/>  that represents the  collection of items.</returns>
    @Override
    public String toString()
    	{
        com.aspose.email.internal.text.StringAccumulator list = new com.aspose.email.internal.text.StringAccumulator();

        // Add all items to a comma-separated list
        {
        	IEnumerator _Enum = iterator();
        	while(_Enum.hasNext())
        	{
        		Object item = _Enum.next();
        		 	
                    list.append(item).append(',');
                
            }}

        // Remove Trailing comma from the list
        return list.length() > 0 ? list.toString(0, list.length() - 1) : list.toString();
    }

    /// <summary>
    /// Adds a new entry to this itemList.
    /// Entries that are not <see cref="DateValue"/> are converted to it unless the mode is <see cref="NamedToken.DATE"/>.
    /// </summary>
    /// <param name= "entry">A new entry to add to this itemList.</param>
    /// <returns></returns>
    public boolean addEntry(RecurrenceEndDate entry)
    	{
        // Apply this list's flag or encoding to date values
        if (entry instanceof DateValue)
        {
            if (isFlagged())
            {
                ((DateValue)entry).setUtc(true);
            }
            else
            {
                ((DateValue)entry).setTimeZone(getEncoding());
            }
        }
        else if (!NamedToken.DATE.matches(getMode()))
        {
            DateValue newItem = new DateValue(entry.getDate().Clone());
            newItem.setTimeZone(getEncoding());
            return addItem(newItem) >= 0;
        }
        return addItem(entry) >= 0;
    }

    /// <summary>
    /// Adds an item; only <see cref="RecurrenceEndDate"/> items are accepted.
    /// </summary>
    /// <param name= "value">The value.</param>
    /// <returns></returns>
    @Override
    public int addItem(Object value)
    
    {
        if (value instanceof RecurrenceEndDate)
        {
            return super.addItem(value);
        }

        throw new ArgumentException(com.aspose.email.internal.core.StringFormatter.concat(new String[] {
        		StringDecoder.decode(new byte[] {}),
                com.aspose.email.internal.conversion.TypeConverter.getType(RecurrenceEndDate.class).getName() }));
    }
}

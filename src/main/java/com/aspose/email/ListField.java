package com.aspose.email;

/*<summary>
 Base class for list header fields.
 </summary>
*/

abstract class ListField extends Header
{
    /// <summary>
    /// Parsed parameter item list instance
    /// </summary>
    private ItemList items;

    /// <summary>
    /// Gets the items.
    /// </summary>
    /// <value>The items.</value>
    public ItemList getItems()
    {
        return items;
    }

    /// <summary>
    /// Encoding of the list
    /// </summary>
    private MailSettings encoding;

    /// <summary>
    /// Serves a base constructor used by descendants if they are ready for value assignment
    /// </summary>
    /// <param name="name">Header name</param>
    public ListField(String name)
	{
        // Super instance initalization
        super(name);

        // Start with an empty list
        items = new ItemList(NamedToken.DATE_TIME);
    }

    /// <summary>
    /// Serves a base constructor used by descendants if they are ready for value assignment
    /// </summary>
    /// <param name="name">Header name</param>
    /// <param name="context">Header value context</param>
    public ListField(String name, Context context)
    {
        // Super instance initalization
        super(name, context);
    }

    /// <summary>
    /// Creates new header with given <paramref name= "name" /> and <paramref name= "items" /> list.
    /// </summary>
    /// <param name="name">Header name</param>
    /// <param name="items">List of items</param>
    public ListField(String name, ItemList items)
	{
        // Super instance initalization
        super(name);

        this.items = items;
    }

    /// <summary>
    /// Sets the header field value.
    /// </summary>
    /// <param name="value">The value.</param>
    @Override protected void setValue(String value)
    {
        // Parse the value using the value type parameter
        items = new ItemList(value, (NamedToken)getParameter(HeaderField.VALUE_TYPE), this.encoding);
    }

    /// <summary>
    /// Gets the header field value.
    /// </summary>
    /// <returns>
    /// Header value.
    /// </returns>
    @Override protected String getValue()
    {
        return StringUtil.toText(items);
    }
}

package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

/** IMAP sequence set field */
public class SequenceSetField extends QueryField
{
	/** IMAP Query instance */	
	private MailQuery query;
	
	/** Dictionary that holds added items */
	private Dictionary<String, SequenceSetBaseValue> values = new Dictionary<String, SequenceSetBaseValue>();
	
    /**
     *  Initializes a new instance of the <see cref="SequenceSetField"/> class.
     *  @param owner Reference to QueryBuilder.
     */
	SequenceSetField(String fieldName, MailQueryBuilder owner) 
	{
		super(fieldName, owner);
	}
    
    /// <summary>
    /// Gets values.
    /// </summary>
	public SequenceSetBaseValue[] getValues()
	{
		SequenceSetBaseValue[] arr = new SequenceSetBaseValue[values.size()];
	
		values.getValues().copyTo(Array.boxing(arr), 0);

		return arr;
	}
    
    /**
     *  Adds sequence set value item.
     *  @param item Item<see cref="SequenceSetBaseValue"/> instance.
     */
	public void add(SequenceSetBaseValue item)
	{
		if (item != null && !values.containsKey(SequenceSetBaseValue.to_String(item)))
		{
			values.addItem(SequenceSetBaseValue.to_String(item), item);
			
			createQuery();
		}
	}

    /**
     *  Converts <see cref="SequenceSetField"/> to <see cref="MailQuery"/>.
     *  @param seqSetField<see cref="SequenceSetField"/> instance.
     *  @return<see cref="MailQuery"/> instance.
     */
	public static MailQuery to_MailQuery(SequenceSetField seqSetField)
	{
		return seqSetField == null ? null : seqSetField.createQuery();
	}

    /// <summary>
    /// Convert this instance to <see cref="MailQuery"/> instance.
    /// </summary>
    /// <returns><see cref="MailQuery"/> instance.</returns>
    public MailQuery createQuery()
	{
		//  remove old query
		if (query != null && owner.getQueries().containsItem(query))
		{
			owner.getQueries().removeItem(query);
		}

		query = null;
		String s = toString();

		if (StringFormatter.isNullOrEmpty(s))
		{
			return null;
		}

		query = new MailQuery(s, false);
		owner.getQueries().addItem(query);

		return new MailQuery(s, false);
	}

    /**
     * Returns client's query.
     * @return Query string
     */
	@Override
	public  String toString()
	{
		StringAccumulator b = new StringAccumulator();

		Iterator iterator = values.getValues().iterator();
		while (iterator.hasNext())
		{
			String str = ((SequenceSetBaseValue) iterator.next()).toString();

			if (StringFormatter.isNullOrEmpty(str))
			{
				continue;
			}

			if (b.length() > 0)
			{
				b.append(StringDecoder.decode(new byte[]{}));
			}

			b.append(str);
		}

		return (b.length() == 0) ? StringDecoder.decode(new byte[0]) : StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{FieldName, b});
	}
}

package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;

class AddressList
{
	/// Gets AddressList items.
	private IList items=new ArrayList();

	public AddressList() {
	}
	/**
	 Creates new instance of AddressList.
	 @param addresses specify list of addressees as String.
	 */
	public AddressList(java.lang.String addresses)
	{
		Tokenizer tokenizer = new Tokenizer(addresses, StringDecoder.decodeString(new byte[]{-10}));
		// Iterate through addresses
		while(tokenizer.canRead())
		{
			// get next address
			items.addItem(tokenizer.readToken());
		}
	}
	/// <summary>
	/// Gets all addressees as comma-separated string.
	/// </summary>
	@Override
	public java.lang.String toString()
	{
		StringAccumulator addressBuilder = new StringAccumulator();
		// iterate through addressees
		IEnumerator enumerator = items.iterator();
		while (enumerator.hasNext())
		{
			addressBuilder.append(enumerator.next()).append(',');
		}
		// remove last ,
		if(addressBuilder.length() > 0)
		{
			return addressBuilder.substring(0, addressBuilder.length() - 1);
		}
		return addressBuilder.toString();
	}

	
}

package com.aspose.email;

/// Represents address list text message header.
class AddressListOption extends Header
{
	private AddressList addressList;

	public AddressList getAddressList() {
		return addressList;
	}

	/// Initializes a new instance of the class.
	public AddressListOption(){super(addressListOptionName);
		this.addressList = new AddressList();}

	/// Initializes a new instance of the class with specified context and value.
	public AddressListOption(Context context,String value)
	{
		super(addressListOptionName, context);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.addressList = new AddressList(value);
	}

	@Override
	protected String getValue()
	{
		return getAddressList().toString();
	}
}

/*
 * Runs the SOCKS5 username/password sub-negotiation, using credentials from the proxy settings.
 * executeCore writes the whole request in one call and reads the two-byte reply. It then sets
 * authenticated from the reply's status byte, which callers read through isAuthenticated. In
 * SOCKS5 this step comes after a method negotiation that selected username/password.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5UserPassAuth extends AsyncCommand
{
	private SocksProxy proxy;

	private Stream stream;
	private boolean authenticated;

	public Socks5UserPassAuth(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	public boolean isAuthenticated(){ return authenticated; }
     

	// The following protocol is used to authenticate with Socks5 using
	// username & password:
	//    +----+------+----------+------+----------+
	//    |VER | ULEN |  UNAME   | PLEN |  PASSWD  |
	//    +----+------+----------+------+----------+
	//    | 0x01 1    | 1 to 255 | 1    | 1 to 255 |
	//    +----+------+----------+------+----------+
	
	@Override
	protected void executeCore()
	{
		// Cleared first, so an exception during the exchange leaves false instead of an earlier
		// success.
		authenticated = false;
		ArrayList list = new ArrayList();
		// The sub-negotiation version is 1, separate from the SOCKS version 5.
		list.addItem(TypeConverter.box(Byte.valueOf((byte) 1)));
		String credential = proxy.getUsername();
		// A null username is sent as an empty one, giving a ULEN of 0; a null password is handled
		// the same way below.
		if (credential == null)
		{
			credential = StringFormatter.EMPTY;
		}

		byte[] nameBytes = TextEncoding.getProtocolEncoding().getBytes(credential);
		// The byte cast keeps only the low 8 bits of the length, so only names up to 255 encoded
		// bytes fit the one-byte field shown above.
		list.addItem(TypeConverter.box(Byte.valueOf((byte) nameBytes.length)));
		list.addRange(Array.boxing(nameBytes));
		credential = proxy.getPassword();
		if (credential == null)
		{
			credential = StringFormatter.EMPTY;
		}

		byte[] passwordBytes = TextEncoding.getProtocolEncoding().getBytes(credential);
		list.addItem(TypeConverter.box(Byte.valueOf((byte) passwordBytes.length)));
		list.addRange(Array.boxing(passwordBytes));
		byte[] request = TypeConverter.convert(list.toArray(TypeConverter.typeOf(byte.class)), byte[].class);
		stream.write(request, 0, request.length);
		
		// The reply is VER followed by STATUS.
		byte[] buffer = new byte[2];
		stream.read(buffer, 0, buffer.length);
		
		// check status code (equal to 0 if request is granted).
		authenticated = (TypeConverter.toInt(Byte.valueOf(buffer[1]), 6) == 0);
	}
}

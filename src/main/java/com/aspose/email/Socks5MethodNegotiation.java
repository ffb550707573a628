/*
 * Sends the SOCKS5 greeting, which lists the authentication methods the proxy settings allow, and
 * stores the method the server picks. executeCore turns the bit mask from
 * getSupportedAuthenticationMethods into method codes and sends them after version 5 and a count.
 * The second byte of the two-byte reply becomes selectedMethod. In SOCKS5 this exchange comes
 * first on a new connection.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5MethodNegotiation extends AsyncCommand
{
	private SocksProxy proxy;

	private Stream stream;

	public Socks5MethodNegotiation(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	
	private byte selectedMethod = -1;
    public byte getSelectedMethod(){ return selectedMethod; }


	@Override
	protected void executeCore()
	{
		// Reset on every run, so a write or read that throws leaves -1 rather than an earlier
		// result.
		selectedMethod = -1;
		ArrayList list = new ArrayList();
		list.addItem(TypeConverter.box(Byte.valueOf((byte) 5)));
		ArrayList l = new ArrayList();
		byte methods = proxy.getSupportedAuthenticationMethods();
		// Bit 1 offers method 0 (no authentication) and bit 2 offers method 2 (username/password);
		// if neither bit is set, the method count sent is 0.
		if ((methods & 1) == 1)
		{
			l.addItem(TypeConverter.box(Byte.valueOf((byte) 0)));
		}
		if ((methods & 2) == 2)
		{
			l.addItem(TypeConverter.box(Byte.valueOf((byte) 2)));
		}

		byte[] temp = TypeConverter.convert(l.toArray(TypeConverter.typeOf(byte.class)), byte[].class);
		list.addItem(TypeConverter.box(Byte.valueOf((byte) temp.length)));
		list.addRange(Array.boxing(temp));
		byte[] request = TypeConverter.convert(list.toArray(TypeConverter.typeOf(byte.class)), byte[].class);
		stream.write(request, 0, request.length);
		// The reply is VER followed by the chosen method.
		byte[] response = new byte[2];
		stream.read(response, 0, response.length);
		selectedMethod = TypeConverter.toByte(Byte.valueOf(response[1]), 6);
	}
	
}

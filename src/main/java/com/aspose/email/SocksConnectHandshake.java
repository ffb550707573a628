/*
 * Performs a SOCKS4 CONNECT handshake through the proxy on an already open stream. executeCore
 * builds one request (version, command, port, address, user name and, for targets that are not
 * IPv4 literals, the host name), writes it in a single call and reads one reply. The reply's
 * status byte is stored for getReplyCode, and for the host-name form the bound port and address
 * are also kept.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

// ===================Connect command=======================


class SocksConnectHandshake extends AsyncCommand
{
	private SocksProxy proxy;
	private int port;
	private Stream stream;
	private String host;
	/**
	 * Holds -1 until executeCore has read a reply.
	 */
	private byte replyCode = -1;
	private int boundPort;
	private String boundAddress;

	public SocksConnectHandshake(SocksProxy socksProxy, Stream stream, int targetPort, String targetHost)
	{
		this.proxy = socksProxy;
		this.stream = stream;
		this.port = targetPort;
		this.host = targetHost;
	}

	public byte getReplyCode()
	{
		return replyCode;
	}

	@Override
	protected void executeCore()
	{

		String username;
		ArrayList bListm;
		byte[] portBytes;
		byte[] request;
		IPAddress targetEndpoint;
		bListm = new ArrayList();
		// Protocol version 4, connect command
		bListm.addItem(TypeConverter.box(Byte.valueOf((byte) 4)));
		bListm.addItem(TypeConverter.box(Byte.valueOf((byte) 1)));
		// SOCKS expects the port in network byte order, so the two bytes are appended high byte
		// first.
		portBytes = BitConverter.getBytesUInt16(port);
		// Swap bytes
		bListm.addItem(TypeConverter.box(Byte.valueOf(portBytes[1])));
		bListm.addItem(TypeConverter.box(Byte.valueOf(portBytes[0])));
		IPAddress[] parsed = new IPAddress[1];
		// tryParse fills parsed[0]; if parsing fails the endpoint is cleared, so the host-name
		// form below is used.
		boolean isBad = !IPAddress.tryParse(host, parsed);
		targetEndpoint = parsed[0];

		if (isBad)
		{
			targetEndpoint = null;
		}
		if (targetEndpoint != null && targetEndpoint.getAddressFamily() == 2/* IPv4 */)
		{
			bListm.addRange(Array.boxing(targetEndpoint.getAddressBytes()));
			// Username
			username = proxy.getUsername();
			if (username == null)
			{
				username = StringFormatter.EMPTY;
			}
			bListm.addRange(Array.boxing(TextEncoding.getDefault().getBytes(username)));
			bListm.addItem(TypeConverter.box(Byte.valueOf((byte) 0)));
		}
		else
		{
			bListm.addRange(Array.boxing(new byte[]
			{ 0, 0, 0, 1 }));
			// Username
			username = proxy.getUsername();
			if (username == null)
			{
				username = StringFormatter.EMPTY;
			}
			bListm.addRange(Array.boxing(TextEncoding.getDefault().getBytes(username)));
			bListm.addItem(TypeConverter.box(Byte.valueOf((byte) 0)));
			// All remote resolution
			String targetHost = host;
			if (targetHost == null)
			{
				targetHost = StringFormatter.EMPTY;
			}
			bListm.addRange(Array.boxing(TextEncoding.getDefault().getBytes(targetHost)));
			bListm.addItem(TypeConverter.box(Byte.valueOf((byte) 0)));
		}
		request = TypeConverter.cast(bListm.toArray(TypeConverter.arrayOf(byte.class)), byte[].class);
		stream.write(request, 0, request.length);
		byte[] buffer = new byte[1024];
		// A single read of up to 1024 bytes; the reply's second byte is the status.
		stream.read(buffer, 0, buffer.length);
		replyCode = (byte) TypeConverter.unbox(Byte.valueOf(buffer[1]), 6);
		if (targetEndpoint != null && targetEndpoint.getAddressFamily() == 2/* IPv4 */)
		{
			boundPort = 0;
			boundAddress = null;
		}
		else
		{
			// Reply bytes 2-3 are the port, high byte first; bytes 4-7 are the address octets.
			boundPort = BitConverter.toUInt16(new byte[]
			{ buffer[3], buffer[2] }, 0);
			boundAddress = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[]
			{ TypeConverter.box(Integer.valueOf(buffer[4])), TypeConverter.box(Integer.valueOf(buffer[5])), TypeConverter.box(Integer.valueOf(buffer[6])), TypeConverter.box(Integer.valueOf(buffer[7])) });
		}
	}

}

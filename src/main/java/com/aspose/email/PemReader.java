/*
 * Turns Base64 text into an RSA private key: the text is read whole, two fixed markers are
 * removed, '\r', '\n' and ' ' are trimmed, and the rest is Base64-decoded. loadPrivateKey walks
 * the decoded DER bytes with a BinaryReader, checks the sequence and version headers, then reads
 * eight INTEGER values through readAsn1Length. Those values fill an RsaKeyParameters that is
 * imported into a new RSACryptoServiceProvider. Both getPrivateKey overloads pass their input to
 * loadPrivateKey.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.security.RsaKeyParameters;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.InputStream;

public class PemReader
{
	
	/**
	 * This method disposes neither the given stream nor its StreamReader. It returns null only
	 * when a header does not match.
	 */
	static RSACryptoServiceProvider loadPrivateKey(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		}
		if (stream.getLength() == 0)
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		}

		StreamReader streamReader = new StreamReader(stream);
		String text = streamReader.readToEnd();
		
		String base64 = com.aspose.email.internal.core.StringFormatter.trim(com.aspose.email.internal.core.StringFormatter.replace(com.aspose.email.internal.core.StringFormatter.replace(text, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0])), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[0])), '\r', '\n', ' ');
		byte[] keyBytes = com.aspose.email.internal.conversion.Converter.fromBase64String(base64);
		BinaryReader reader = new BinaryReader(new MemoryStream(keyBytes));
		try
		{
			// sequence header read little-endian: 30 81 (one length byte) or 30 82 (two length bytes)
			int sequenceHeader = reader.readUInt16();
			// Both accepted branches read the sequence length and discard it. Any other first two
			// bytes return null before any key data is read.
			if (com.aspose.email.internal.eh.Operators.unboxToInt(Integer.valueOf(sequenceHeader),8) == 33072)
			{
				reader.readByte();
			}
			else
			{
				if (com.aspose.email.internal.eh.Operators.unboxToInt(Integer.valueOf(sequenceHeader),8) == 33328)
				{
					reader.readInt16();
				}
				else
				{
					return null;
				}
			}
			// 258 is 0x0102, which is stream bytes 02 01: an INTEGER tag with a one-byte length.
			// That single content byte is the version, and it must be 0.
			int versionHeader = com.aspose.email.internal.eh.Operators.unboxToInt(Integer.valueOf(reader.readUInt16()),8);
			if (versionHeader != 258)
			{
				return null;
			}
			byte version = reader.readByte();
			if (com.aspose.email.internal.eh.Operators.unboxByte(Byte.valueOf(version),6) != 0)
			{
				return null;
			}
			// The eight reads follow the fixed RSAPrivateKey order: modulus, public exponent,
			// private exponent, the two primes, the two CRT exponents, then the coefficient.
			// Reordering them would assign values to the wrong parameters.
			int length = readAsn1Length(reader);
			byte[] modulus = reader.readBytes(length);
			length = readAsn1Length(reader);
			byte[] exponent = reader.readBytes(length);
			length = readAsn1Length(reader);
			byte[] privateExponent = reader.readBytes(length);
			length = readAsn1Length(reader);
			byte[] p = reader.readBytes(length);
			length = readAsn1Length(reader);
			byte[] q = reader.readBytes(length);
			length = readAsn1Length(reader);
			byte[] dp = reader.readBytes(length);
			length = readAsn1Length(reader);
			byte[] dq = reader.readBytes(length);
			length = readAsn1Length(reader);
			byte[] inverseQ = reader.readBytes(length);
			RSACryptoServiceProvider provider = new RSACryptoServiceProvider();
			RsaKeyParameters rsaparameters = new RsaKeyParameters();
			rsaparameters.modulus = modulus;
			rsaparameters.exponent = exponent;
			rsaparameters.privateExponent = privateExponent;
			rsaparameters.p = p;
			rsaparameters.q = q;
			rsaparameters.dp = dp;
			rsaparameters.dq = dq;
			rsaparameters.inverseQ = inverseQ;
			provider.importParameters(rsaparameters.toParameters());
			return provider;
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}
	
	public static RSACryptoServiceProvider getPrivateKey(InputStream stream)
	{
		Stream stream2 = Stream.fromJava(stream);
		return loadPrivateKey(stream2);
	}
	
	/**
	 * The null and existence checks run before the file is opened, so a missing path raises
	 * FileNotFoundException. The FileStream is disposed in finally whether the result is a key,
	 * null or an exception.
	 */
	public static RSACryptoServiceProvider getPrivateKey(String fileName)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		}
		if (!FileHelper.exists(fileName))
		{
			throw new FileNotFoundException(StringDecoder.decodeString(new byte[] {}));

		}
		
		FileStream fileStream = new FileStream(fileName, 3);
		try
		{
			return loadPrivateKey(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}
	
	/**
	 * Reads one INTEGER header and returns its content length, leaving the reader on the first
	 * non-zero content byte. A tag other than 2 returns 0 with only the tag consumed. Example: 02
	 * 81 81 00 C5 reads 129, skips one zero and returns 128 with the reader on C5.
	 */
	private static int readAsn1Length(BinaryReader binaryReader)
	{
		byte tag = binaryReader.readByte();
		if (com.aspose.email.internal.eh.Operators.unboxByte(Byte.valueOf(tag),6) != 2)
		{
			return 0;
		}
		byte lengthByte = binaryReader.readByte();
		int length;
		// 0x81: length in the next byte; 0x82: length in the next two bytes, big-endian
		if (com.aspose.email.internal.eh.Operators.unboxByte(Byte.valueOf(lengthByte),6) == 129)
		{
			byte shortLength = binaryReader.readByte();
			length = com.aspose.email.internal.eh.Operators.unboxByte(Byte.valueOf(shortLength),6);
		}
		else
		{
			if (com.aspose.email.internal.eh.Operators.unboxByte(Byte.valueOf(lengthByte),6) == 130)
			{
				byte high = binaryReader.readByte();
				byte low = binaryReader.readByte();
				// With low at index 0, toInt32 yields high * 256 + low, so 82 01 00 gives 256.
				byte[] value = new byte[] {low, high, 0, 0};
				length = BitConverter.toInt32(value, 0);
			}
			else
			{
				length = com.aspose.email.internal.eh.Operators.unboxByte(Byte.valueOf(lengthByte),6);
			}
		}
		// skip leading zero bytes, then step back onto the first non-zero byte
		for (;;)
		{
			lengthByte = binaryReader.readByte();
			if (com.aspose.email.internal.eh.Operators.unboxByte(Byte.valueOf(lengthByte),6) != 0)
			{
				break;
			}
			length--;
		}
		binaryReader.getBaseStream().seek(-1, 1);
		return length;
	}
}

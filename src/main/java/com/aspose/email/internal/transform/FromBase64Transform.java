package com.aspose.email.internal.transform;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.ByteArrayOutputStream;

/**
 * Decodes base64 given block by block, like .NET's FromBase64Transform: characters left over from a
 * block (less than a group of four) wait for the next one. Mode 0 skips white space, mode 1 rejects it.
 */
public class FromBase64Transform implements IDisposable
{
	private final boolean ignoreWhiteSpace;
	/**
	 * Holds up to three characters between calls. The fourth completes a group, which is decoded
	 * at once.
	 */
	private final char[] pending = new char[4];
	private int pendingCount;
	private boolean disposed;

	public FromBase64Transform()
	{
		this(0);
	}

	public FromBase64Transform(int whitespaces)
	{
		// Only 0 skips white space. Any other value rejects it.
		this.ignoreWhiteSpace = whitespaces == 0;
	}

	private static int value(char c)
	{
		if (c >= 'A' && c <= 'Z')
			return c - 'A';
		if (c >= 'a' && c <= 'z')
			return c - 'a' + 26;
		if (c >= '0' && c <= '9')
			return c - '0' + 52;
		if (c == '+')
			return 62;
		if (c == '/')
			return 63;
		return -1;
	}

	private void checkArguments(byte[] input, int offset, int count)
	{
		if (disposed)
			throw new ObjectDisposedException((String) null, "Cannot access a disposed object.");
		if (input == null)
			throw new ArgumentNullException("inputBuffer");
		if (offset < 0 || offset > input.length)
			throw new ArgumentOutOfRangeException("inputOffset");
		if (count < 0 || count > input.length - offset)
			throw new ArgumentOutOfRangeException("inputCount");
	}

	/** Decodes the complete groups of four collected so far, keeping the rest. */
	private void decode(byte[] input, int offset, int count, ByteArrayOutputStream out)
	{
		for (int i = offset; i < offset + count; i++)
		{
			// Each input byte is taken as one Latin-1 character.
			char c = (char) (input[i] & 0xFF);
			if (Character.isWhitespace(c))
			{
				if (ignoreWhiteSpace)
					continue;
				throw new FormatException("The input is not a valid Base-64 string as it contains a non-base 64 character.");
			}
			// '=' passes this check and is validated only by its place in a group.
			if (c != '=' && value(c) < 0)
				throw new FormatException("The input is not a valid Base-64 string as it contains a non-base 64 character.");
			pending[pendingCount++] = c;
			if (pendingCount == 4)
			{
				// Example: "TWE=" gives a = 19, b = 22, c3 = 4. It decodes to the bytes 0x4D,
				// 0x61.
				pendingCount = 0;
				int a = value(pending[0]);
				int b = value(pending[1]);
				// An '=' in the first or second place gives -1 and is rejected.
				if (a < 0 || b < 0)
					throw new FormatException("Invalid length for a Base-64 char array or string.");
				out.write((a << 2) | (b >> 4));
				// "xx==" yields one byte and "xxx=" yields two. '=' in the third place alone is
				// rejected.
				if (pending[2] == '=')
				{
					if (pending[3] != '=')
						throw new FormatException("Invalid length for a Base-64 char array or string.");
					continue;
				}
				int c3 = value(pending[2]);
				out.write(((b & 0x0F) << 4) | (c3 >> 2));
				if (pending[3] == '=')
					continue;
				int d = value(pending[3]);
				out.write(((c3 & 0x03) << 6) | d);
			}
		}
	}

	/** Decodes a block into the output array; returns the number of bytes written. */
	public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset)
	{
		checkArguments(inputBuffer, inputOffset, inputCount);
		if (outputBuffer == null)
			throw new ArgumentNullException("outputBuffer");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		decode(inputBuffer, inputOffset, inputCount, out);
		byte[] bytes = out.toByteArray();
		// The output array must have room from outputOffset on for every decoded byte, or
		// arraycopy throws.
		System.arraycopy(bytes, 0, outputBuffer, outputOffset, bytes.length);
		return bytes.length;
	}

	/** Decodes the last block; characters left over that do not make a group of four are dropped. */
	public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount)
	{
		checkArguments(inputBuffer, inputOffset, inputCount);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		decode(inputBuffer, inputOffset, inputCount, out);
		// Leftover characters are discarded, so the next call starts a new stream.
		pendingCount = 0;
		return out.toByteArray();
	}

	public void clear()
	{
		// Clearing disposes the transform, so later calls throw ObjectDisposedException.
		dispose();
	}

	public void dispose()
	{
		pendingCount = 0;
		disposed = true;
	}
}

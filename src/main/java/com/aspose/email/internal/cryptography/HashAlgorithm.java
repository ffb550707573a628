/*
 * Wraps one MessageDigest per instance and offers both one-shot and incremental hashing.
 * computeHash resets the digest first, so it discards anything fed earlier through transformBlock.
 * transformBlock accumulates data, and transformFinalBlock adds the last piece and completes the
 * digest, after which MessageDigest starts over. After dispose or clear the digest is null, and
 * every hashing call then throws ObjectDisposedException through checkOpen.
 */
package com.aspose.email.internal.cryptography;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash function over java.security.MessageDigest, like .NET's HashAlgorithm; {@link #create()} gives SHA-1.
 */
public abstract class HashAlgorithm implements IDisposable
{
	private MessageDigest digest;
	private byte[] hash;

	protected HashAlgorithm(String algorithm)
	{
		try
		{
			this.digest = MessageDigest.getInstance(algorithm);
		}
		catch (NoSuchAlgorithmException ex)
		{
			// An algorithm name the runtime does not know surfaces at construction as a
			// CryptographicException carrying the provider's message.
			throw new CryptographicException(ex.getMessage());
		}
	}

	private static final class Named extends HashAlgorithm
	{
		Named(String algorithm)
		{
			super(algorithm);
		}
	}

	public static HashAlgorithm create()
	{
		return new Named("SHA-1");
	}

	private MessageDigest checkOpen()
	{
		if (digest == null)
			throw new ObjectDisposedException(getClass().getName());
		return digest;
	}

	public byte[] computeHash(byte[] buffer)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		return computeHash(buffer, 0, buffer.length);
	}

	public byte[] computeHash(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		MessageDigest d = checkOpen();
		d.reset();
		d.update(buffer, offset, count);
		hash = d.digest();
		return hash.clone();
	}

	public int transformBlock(byte[] input, int offset, int count, byte[] output, int outputOffset)
	{
		checkOpen().update(input, offset, count);
		// The copy is skipped only when output is the same array at the same offset, where the
		// bytes are already in place.
		if (output != null && (output != input || offset != outputOffset))
			System.arraycopy(input, offset, output, outputOffset, count);
		return count;
	}

	public byte[] transformFinalBlock(byte[] input, int offset, int count)
	{
		MessageDigest d = checkOpen();
		d.update(input, offset, count);
		hash = d.digest();
		byte[] copy = new byte[count];
		System.arraycopy(input, offset, copy, 0, count);
		return copy;
	}

	public void clear()
	{
		dispose();
	}

	public void dispose()
	{
		digest = null;
		hash = null;
	}
}

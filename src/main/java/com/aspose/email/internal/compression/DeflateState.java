package com.aspose.email.internal.compression;

import java.util.zip.Deflater;

/**
 * The deflate engine behind {@link DeflateCompressor} (java.util.zip.Deflater): it takes the compressor's
 * input, and its output collects in {@link #pending} until the compressor moves it to the caller's buffer.
 * Status codes follow zlib: 0 ok, 1 stream end, -2 stream error.
 */
final class DeflateState
{
	byte[] pending = new byte[0];
	int pendingOffset;
	int pendingCount;

	private boolean noHeader;
	private DeflateCompressor owner;
	private Deflater deflater;
	private boolean finishing;
	private final byte[] input = new byte[16384];

	void setup(boolean noHeader)
	{
		this.noHeader = noHeader;
	}

	int init(DeflateCompressor owner, int level)
	{
		// -1 is the default level; a level outside -1..9 returns a stream error before owner or
		// any state is set.
		if (level < -1 || level > 9)
			return -2;
		this.owner = owner;
		this.deflater = new Deflater(level, noHeader);
		// owner.strategy 1 picks filtered, 2 Huffman-only, anything else the default.
		this.deflater.setStrategy(owner.strategy == 1 ? Deflater.FILTERED : owner.strategy == 2 ? Deflater.HUFFMAN_ONLY : Deflater.DEFAULT_STRATEGY);
		this.pending = new byte[65536];
		this.pendingOffset = 0;
		this.pendingCount = 0;
		this.finishing = false;
		owner.totalIn = 0;
		owner.totalOut = 0;
		// 1 is the Adler-32 starting value.
		owner.setChecksum(1L);
		return 0;
	}

	/**
	 * Whether the stream carries a zlib header and trailer, which is when the compressor keeps the Adler-32
	 * of the input.
	 */
	boolean isFinished()
	{
		return !noHeader;
	}

	/**
	 * Compresses all available input (finishing the stream when flush is set) into the caller's output
	 * buffer; 1 once everything, trailer included, has been delivered.
	 */
	int deflate(boolean flush)
	{
		if (deflater == null || owner.outBuffer == null)
			return -2;
		while (true)
		{
			// Earlier output reaches the caller first; while the caller's buffer stays full,
			// return 0 and resume on the next call.
			if (pendingCount > 0)
			{
				owner.flushPending();
				if (pendingCount > 0)
					return 0;
			}
			if (owner.remaining > 0)
			{
				int n = owner.readOutput(input, 0, input.length);
				deflater.setInput(input, 0, n);
			}
			if (flush && !finishing)
			{
				finishing = true;
				deflater.finish();
			}
			if (deflater.finished())
				return 1;
			int produced = deflater.deflate(pending, 0, pending.length, Deflater.NO_FLUSH);
			pendingOffset = 0;
			pendingCount = produced;
			// No input left and no finish asked, so nothing more can come out and the call
			// returns; when finishing, the loop runs until finished().
			if (produced == 0 && deflater.needsInput() && owner.remaining == 0 && !finishing)
				return 0;
		}
	}

	int end()
	{
		if (deflater == null)
			return -2;
		deflater.end();
		deflater = null;
		return 0;
	}
}

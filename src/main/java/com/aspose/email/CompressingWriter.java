/*
 * Drives an encoder from a TextTokenizer. The constructor binds the output and opens the document
 * and a first entry. Each step scans one entry type and flushEntry acts on it: it ends the
 * document, writes command records, or switches the output encoding. Once the base encoder reports
 * finished, step only defers to the output's processing. poll reports completion through the
 * finished2 flag that flushEntry sets.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class CompressingWriter extends AbstractEncoder implements IDisposable
{
	protected boolean			finished2;
	protected DisposableState	parentWriter;
	private FormatOutput				output;
	protected TextTokenizer					reader;
	
	public CompressingWriter(TextTokenizer reader, FormatOutput output,
			DisposableState parent, Stream stream,
			boolean leaveOpen, int outBufferSize)
	{
		this.reader = reader;
		this.output = output;
		// Binds the output to the encoder's store before anything is written, so later writes land
		// there.
		this.output.begin(super.getStore(), 0, null);
		this.parentWriter = parent;
		
		super.beginDocument();
		if (this.parentWriter != null)
			this.parentWriter.hasName();
		// Opens entry type 6 and sets a measurement on the current position, so the constructor
		// leaves the encoder inside an open entry.
		super.startEntry((byte) 6, false);
		super.currentPos().putValue((byte) 9, 21, new Measurement((short) 2, 10));
	}
	
	@Override
	public boolean poll()
	{
		this.step();
		// True only after entry type 1 has set finished2 and the base encoder is not flagged
		// finished.
		return finished2 && !super.isFinished();
	}
	
	private boolean reset()
	{
		if (output.process())
		{
			super.setFinished(false);
			return true;
		}

		return false;
	}
	
	private void processCommands(TokenTree tree)
	{
		EncoderState.PropertyIterator enumerator = tree.iterator();
		while(enumerator.moveNext())
		{
			BufferReader reader = enumerator.getCurrent().duplicate();
			// Only records whose extra field, read as unsigned 32 bits, equals 16777216 are
			// written. The code then picks the write: 0 and 805306368 write characters, 134217728
			// and 536870912 write a byte, 268435456 writes the constant 1, 402653184 writes a
			// boolean, 671088640 writes a short, and other codes are ignored.
			if ((reader.getExtra() & 0xFFFFFFFFL) == 16777216L)
			{
				switch((int)reader.getCode())
				{
					case 0:
					case 805306368:
					{
						super.writeChars(reader.getInput(), reader.getOffset(), reader.getLength());
						break;
					}
					case 134217728:
					case 536870912:
					{
						super.writeByte(reader.getTextLength());
						break;
					}
					case 268435456:
					{
						super.writeInt(1);
						break;
					}
					case 402653184:
					{
						super.writeBoolean(reader.getTextLength());
						break;
					}
					case 671088640:
					{
						super.writeShort(reader.getTextLength());
						break;
					}
					default:
						break;
				}
			}
			else
				reader.getExtra();
		}
	}
	
	/**
	 * Type 1 ends the document, type 2 writes the command records of the current tree, and type 3
	 * sets the output encoding from the tree argument when the output permits. Other types do
	 * nothing.
	 */
	protected void flushEntry(int type)
	{
		switch (type)
		{
			case 1:
			{
				// The extra 1 is written only when a parent exists and reports a value.
				if (parentWriter != null && parentWriter.hasValue())
					super.writeInt(1);
				
				super.closeTop();
				super.finish();
				// Makes later steps return at once and lets poll return true.
				this.finished2 = true;
			}
				break;
			case 2:
			{
				this.processCommands(reader.getTree());
			}
				return;
			case 3:
			{
				if (!output.canWriteCodePage())
					return;
				
				int blockSize = reader.getTree().getArgument();
				output.setEncoding(EncodingInfo.encodingOf(blockSize));
			}
				return;
			default:
				return;
		}
	}
	
	@Override
	public void step()
	{
		// After the base encoder finishes, no more tokens are scanned; only the output is
		// processed.
		if (super.isFinished())
		{
			if (this.popLast())
				this.reset();
			return;
		}
		
		if (this.finished2)
			return;
		
		// A scan result of 0 means there is no entry to flush.
		int entry = reader.scan();
		if (entry != 0)
			flushEntry(entry);
	}
	
	@Override
	public void dispose()
	{
		if (this.reader != null)
			this.reader.dispose();
		// Clearing the reference after disposal makes a repeated dispose skip the reader.
		this.reader = null;

		com.aspose.email.internal.core.GcHelper.suppressFinalize(this);
	}
	
	private boolean popLast()
	{
	    return this.output.process();
	}
}

/*
 * Turns a run-by-run token stream from a StreamDecoder into calls on a ContentProcessor: begin and
 * end of document, text, breaks, fields, links and symbols. Each step asks the decoder for one
 * action and runAction dispatches it: open group, close group, read control operators, emit text,
 * or finish. Group nesting lives in a StateStack whose frames are shared copy-on-write, so a child
 * group inherits its parent's state until it changes it. A group can be marked, after which
 * everything inside it is ignored until it closes. Fields, link targets and symbols are collected
 * while their groups are open and written by applyState when those groups close.
 */
package com.aspose.email;

import com.aspose.email.internal.core.FinalizeHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;

import java.util.Arrays;

class TextStateParser extends BaseElement implements IDisposable
{
	/**
	 * Set only by finishStep; afterwards step and poll make no further decoder calls.
	 */
	private boolean finished;
	/**
	 * Set when the first operator of a new group has code 1; an unrecognised first operator after
	 * it marks the group.
	 */
	private boolean sawFlag;
	private DisposableState formatter;
	private ContentProcessor writer;
	/**
	 * Both offsets are captured from operators 6 and 153 while in state 27, reset to 0 on entering
	 * 27 or parsing a target, and handed to writeLink as unit-1 Measurements.
	 */
	private int startOffset;
	private int endOffset;
	/**
	 * True between beginField and the matching endField or cancelField; a full buffer chooses
	 * endField and anything else cancelField.
	 */
	private boolean pendingFlush;
	private boolean inBody;
	private StreamDecoder tokenReader;
	/**
	 * Collects the raw text of state-16 groups, parsed when such a group closes inside a state-14
	 * group.
	 */
	private GrowableCharBuffer lookahead = new GrowableCharBuffer();
	/**
	 * True only until the first operator after a group opens, so the first-operator rules in
	 * readOperators apply once per group.
	 */
	private boolean inTextBlock;
	private boolean hasPendingText;
	private String pendingText;
	private boolean pendingBreak;
	private TextAccumulator buffer;
	private StateStack stack = new StateStack();
	/**
	 * Becomes true after the first action, once beginDocument has been sent.
	 */
	private boolean closed;
	private boolean retainData;

	TextStateParser(StreamDecoder reader, ContentProcessor writer, DisposableState fb, boolean retainData,
		Stream cursor, boolean ignore, int pos)
	{
		this.retainData = retainData;
		this.writer = writer;
		tokenReader = reader;
		formatter = fb;
		stack = new StateStack(128);
	}

	/**
	 * Called by popState before the frame is popped, so getState is the closing group's state and
	 * peekState the enclosing one; each case acts only when the parent is in a different state,
	 * or, for 16, only when the parent is in state 14.
	 */
	private void applyState()
	{
		boolean skipText = false;
		CharSlice text = new CharSlice();
		Measurement endMeasure;

		switch (stack.getState())
		{
			case 14:
				if (stack.peekState() != 14)
				{
					pendingBreak = false;
					// A pending target is written as a link only when it is non-empty; otherwise a
					// pending field is closed. Either way the pending item is cleared.
					if (hasPendingText)
					{
						final Measurement startMeasure = new Measurement((short)1, startOffset);
						endMeasure = new Measurement((short)1, endOffset);
						if (pendingText != null && pendingText.length() != 0)
						{
							writer.writeLink(pendingText, null, endMeasure.getPixelsInt(), startMeasure.getPixelsInt());
						}
						hasPendingText = false;
						pendingText = null;
					}
					else if (pendingFlush)
					{
						if (!buffer.isFull())
						{
							writer.cancelField();
						}
						else
						{
							writer.endField();
						}
						pendingFlush = false;
					}
				}
				break;
			case 15:
				break;
			case 16:
				// One-element arrays act as out parameters for the CodePages parsers; the results
				// are copied back into lookahead and text after each call.
				final GrowableCharBuffer[] buffers = new GrowableCharBuffer[1];
				if (stack.peekState() != 14)
				{
					return;
				}
				else
				{
					buffers[0] = lookahead;
					final boolean[] skipFlags = new boolean[1];
					skipFlags[0] = skipText;
					final CharSlice[] slices = new CharSlice[1];
					slices[0] = text;
					boolean notInstruction = !CodePages.tryParseInstruction(buffers, skipFlags, slices);
					buffers[0].copyTo(lookahead);
					boolean skip = skipFlags[0];
					slices[0].copyTo(text);
					if (notInstruction)
					{
						buffers[0] = lookahead;
						slices[0] = text;
						boolean parsedTarget = CodePages.tryParseTarget(buffers, slices);
						buffers[0].copyTo(lookahead);
						slices[0].copyTo(text);
						if (parsedTarget)
						{
							text.trim();
							if (text.length() != 0)
							{
								String target = text.toString();
								if (StringFormatter.indexOf(target, ' ') != -1)
								{
									target = StringFormatter.replace(target, StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}));
								}

								// The target is held until the enclosing state-14 group closes,
								// where it is written as a link and the state-27 handler skips its
								// own untargeted link.
								hasPendingText = true;
								pendingText = target;
								endOffset = 0;
								startOffset = 0;
							}
						}
						else
						{
							int symbolByte = 0;
							int symbolChar = 0;
							int symbolExtra = 0;
							buffers[0] = lookahead;
							final byte[] bytes = new byte[1];
							bytes[0] = (byte)symbolByte;
							final char[] chars = new char[1];
							chars[0] = (char)symbolChar;
							final short[] shorts = new short[1];
							shorts[0] = (short)symbolExtra;
							// On success the symbol is written with its font byte, and
							// pendingBreak makes a following 268 operator in the state-14 group
							// mark that group instead of switching it to 15.
							boolean parsedSymbol = CodePages.tryParseSymbol(buffers, bytes, chars, shorts);
							buffers[0].copyTo(lookahead);
							byte fontByte = bytes[0];
							char symbol = chars[0];
							short extra = shorts[0];
							if (parsedSymbol)
							{
								writer.writeSymbol(symbol, fontByte);
								pendingBreak = true;
							}
						}
						lookahead.reset();
					}
					else
					{
						if (skip)
						{
							// A skip result discards the collected text and leaves any pending
							// field open.
							lookahead.reset();
							return;
						}
						else
						{
							boolean skipReset = false;
							// An earlier pending field is closed before a new one starts; when
							// none is pending, skipReset keeps buffer, which may still be null,
							// untouched.
							if (!pendingFlush)
							{
								skipReset = true;
							}
							else if (buffer.isFull())
							{
								writer.endField();
							}
							else
							{
								writer.cancelField();
							}

							if (!skipReset)
							{
								pendingFlush = false;
								buffer.reset();
							}

							text.trim();
							if (text.length() != 0)
							{
								String instruction = text.toString();
								if (StringFormatter.indexOf(instruction, ' ') != -1)
								{
									instruction = StringFormatter.replace(instruction, StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}));
								}

								writer.beginField(instruction);
								pendingFlush = true;
								// Created on the first field and reused afterwards; start records
								// the instruction for the new field.
								if (buffer == null)
								{
									buffer = new TextAccumulator();
								}

								buffer.start(instruction);
							}
							lookahead.reset();
						}
					}
					break;
				}
			case 27:
				// Writes an untargeted link when leaving state 27, unless a target is pending,
				// because the state-14 close writes that one.
				if (stack.peekState() != 27 && !hasPendingText)
				{
					Measurement startMeasure = new Measurement((short)1, startOffset);
					endMeasure = new Measurement((short)1, endOffset);
					writer.writeLink(null, null, endMeasure.getPixelsInt(), startMeasure.getPixelsInt());
				}
				break;
		}
	}

	/**
	 * Advances one action per call and returns true once the end-of-document action has run.
	 */
	@Override public boolean poll()
	{
		if (!finished)
		{
			step();
		}
		return finished;
	}

	private void runAction(int action)
	{
		// Whatever the first action is, the document is begun and the formatter's opening part
		// written before it is handled, exactly once.
		if (!closed)
		{
			writer.beginDocument();
			if (formatter != null && formatter.hasName())
			{
				formatter.handle(true, writer);
			}
			closed = true;
		}

		switch (action)
		{
			case 2:
				pushState();
				return;
			case 5:
				readOperators(tokenReader.getScanner());
				return;
			case 4:
				skipFrame(tokenReader.getScanner());
				return;
			case 3:
				popState();
				return;
			case 7:
				emitPending(tokenReader.getScanner());
				return;
			case 1:
				finishStep();
				return;
			case 0:
			case 6:
				return;
		}
	}

	/**
	 * While a mark is active, nested groups only raise depth, so popState can count back down to
	 * the marked level; otherwise the new group shares the current frame and gets a fresh
	 * first-operator check.
	 */
	private void pushState()
	{
		if (stack.markDepth != 0)
		{
			stack.depth++;
		}
		else
		{
			stack.push();
			inTextBlock = true;
			sawFlag = false;
		}
	}

	private void skipFrame(TextScanner reader)
	{
	}

	/**
	 * Example: mark at depth 3 and two more groups open makes depth 5; the next two closes only
	 * count down to 3, and the third clears the mark, runs applyState and pops to 2.
	 */
	private void popState()
	{
		if (stack.markDepth != 0)
		{
			if (stack.depth != stack.markDepth)
			{
				stack.depth--;
				return;
			}
			stack.markDepth = 0;
		}

		inTextBlock = false;
		if (stack.depth > 0)
		{
			applyState();
			stack.pop();
		}
	}

	/**
	 * Flush comes before the formatter's closing part and endDocument, so buffered text precedes
	 * them.
	 */
	private void finishStep()
	{
		writer.flush();
		if (formatter != null && formatter.isDone())
		{
			formatter.handle(false, writer);
		}
		writer.endDocument();
		finished = true;
	}

	private void readOperators(TextScanner scanner)
	{
		// Operators inside a marked group, at or below markDepth, are ignored entirely.
		if (stack.markDepth == 0 || stack.depth < stack.markDepth)
		{
			TextScanner.ScanState spans = scanner.createState().self();
			while (spans.hasMoreSpans())
			{
				Operator value = spans.createIterator();
				short code;
				if (inTextBlock)
				{
					// A leading code 1 does not count as the first operator; the next one is still
					// classified.
					if (value.getCode() == 1)
					{
						sawFlag = true;
						continue;
					}

					inTextBlock = false;
					code = value.getCode();
					if (code <= 174)
					{
						switch (code)
						{
							case 15:
							case 24:
								// mark makes the rest of this group, and any nested in it, be
								// ignored until it closes.
								stack.mark();
								return;
							case 29:
								if (stack.getState() == 0 || stack.getState() == 15)
								{
									stack.setState((byte)14);
								}
								return;
							case 49:
								if (stack.getState() != 0 && stack.getState() != 15)
								{
									stack.mark();
									return;
								}
								// Entering state 27 continues to the general handling below for
								// this same operator instead of returning.
								stack.setState((byte)27);
								endOffset = 0;
								startOffset = 0;
								break;
							case 174:
								if (stack.getState() != 0)
								{
									continue;
								}
								stack.mark();
								return;
							default:
								if (sawFlag)
								{
									stack.mark();
									return;
								}
								break;
						}
					}
					else if (code <= 251)
					{
						switch (code)
						{
							case 200:
							case 245:
								stack.mark();
								return;
							case 251:
								if (stack.getState() != 0)
								{
									continue;
								}
								stack.mark();
								return;
							default:
								if (sawFlag)
								{
									stack.mark();
									return;
								}
								break;
						}
					}
					else
					{
						// In a state-14 group, 268 switches to 15 unless a symbol was just
						// written, and 305 switches to 16; anywhere else both mark the group.
						if (code == 268)
						{
							if (stack.getState() == 14 && !pendingBreak)
							{
								stack.setState((byte)15);
								continue;
							}
							pendingBreak = false;
							stack.mark();
							return;
						}
						if (code == 305)
						{
							if (stack.getState() == 14)
							{
								stack.setState((byte)16);
								continue;
							}
							stack.mark();
							return;
						}
						if (code == 314)
						{
							stack.mark();
							return;
						}
						if (sawFlag)
						{
							stack.mark();
							return;
						}
					}
				}

				// General operators apply in every unmarked group, including a first operator not
				// consumed above.
				code = value.getCode();
				if (code <= 118)
				{
					if (code <= 47)
					{
						switch (code)
						{
							case 6:
								if (stack.getState() == 27)
								{
									startOffset = value.getValue();
								}
								break;
							case 40:
								// Codes 40 and 67 close any pending field and the open paragraph
								// before body content continues.
								inBody = true;
								if (pendingFlush)
								{
									if (!buffer.isFull())
									{
										writer.cancelField();
									}
									else
									{
										writer.endField();
									}
									pendingFlush = false;
									buffer.reset();
								}
								writer.setParagraphOpen(false);
								break;
							case 47:
								writer.setParagraphOpen(false);
								break;
						}
					}
					else
					{
						if (code <= 70)
						{
							switch (code)
							{
								case 67:
									inBody = true;
									if (pendingFlush)
									{
										if (!buffer.isFull())
										{
											writer.cancelField();
										}
										else
										{
											writer.endField();
										}
										pendingFlush = false;
										buffer.reset();
									}
									writer.setParagraphOpen(false);
									break;
								case 70:
									if (value.getValue() > 0 && value.getValue() <= 32767)
									{
									}
									break;
							}
						}
						else if (code != 94)
						{
							if (code == 118)
							{
								writer.writeBreak(1);
							}
						}
					}
				}
				else if (code <= 141)
				{
					switch (code)
					{
						case 125:
							writer.writeBreak(1);
							break;
						case 135:
							// The flag suppresses text emission for this group and its children in
							// states 0 and 15.
							stack.setFlag(value.getValue() != 0);
							break;
						case 141:
							// Flushes only once body content has started and the value is at least
							// 75.
							if (value.getValue() < 75 || !inBody)
							{
							}
							else
							{
								writer.flush();
							}
							break;
					}
				}
				else if (code <= 169)
				{
					switch (code)
					{
						case 153:
							if (stack.getState() == 27)
							{
								endOffset = value.getValue();
							}
							break;
					}
				}
			}
		}
	}

	/**
	 * Routes text by group state: 0 and 15 emit it unless the flag is set, 15 also feeds an active
	 * field buffer, 16 appends up to 4096 chars to lookahead, and all other states drop it.
	 */
	private void emitPending(TextScanner reader)
	{
		if (stack.markDepth == 0 || stack.depth < stack.markDepth)
		{
			switch (stack.getState())
			{
				case 0:
					if (stack.getFlag())
					{
						return;
					}
					reader.createLineReader().emitTokens(writer, retainData);
					break;
				case 14:
				case 27:
					inTextBlock = false;
					break;
				case 15:
					if (pendingFlush && buffer.isActive())
					{
						reader.createCharReader().readInto(buffer);
						reader.createCharReader().reset();
					}
					if (stack.getFlag())
					{
						return;
					}
					reader.createLineReader().emitTokens(writer, retainData);
					break;
				case 16:
					inTextBlock = false;
					lookahead.fillFromDecoder(reader, 4096);
					break;
				default:
					inTextBlock = false;
					break;
			}
		}
	}

	@Override public void step()
	{
		if (!finished)
		{
			runAction(tokenReader.parseRun());
		}
	}

	/**
	 * Disposes the writer only if it implements IDisposable, then drops the writer and the token
	 * reader.
	 */
	@Override public void dispose()
	{
		if (writer != null && TypeConverter.isInstance(writer, IDisposable.class))
		{
			writer.dispose();
		}
		tokenReader = null;
		writer = null;
		FinalizeHelper.suppressFinalize(this);
	}

	// Stack of parser states; the top frame is shared by nested groups until one of them changes it.
	static class StateStack extends Struct
	{
		/**
		 * Counts open groups; markDepth is nonzero while the group at that depth is being skipped.
		 */
		int depth;
		int markDepth;
		/**
		 * top is the current frame; refCount is the number of open groups sharing it, and frames
		 * holds the saved frames below.
		 */
		StackFrame top = new StackFrame();
		private StackFrame[] frames;
		private int frameCount;

		public StateStack()
		{
		}

		StateStack(int initialSize)
		{
			depth = 0;
			markDepth = 0;
			top = new StackFrame();
			frames = (StackFrame[])Array.unboxing(Array.createInstance(TypeConverter.toRuntimeType(StackFrame.class), initialSize));
			frameCount = 0;
			top.refCount = 1;
			top.state = 0;
		}

		byte getState()
		{
			return top.state;
		}

		void setState(byte _value)
		{
			// Detaching first keeps the old value for the other groups that share the frame.
			if (_value != top.state)
			{
				detach();
				top.state = _value;
			}
		}

		byte peekState()
		{
			// If top is shared, the parent group uses the same frame; otherwise the parent's frame
			// is the last one saved.
			return top.refCount > 1 || depth == 0 ? top.state : frames[frameCount - 1].state;
		}

		boolean getFlag()
		{
			return top.flag;
		}

		void setFlag(boolean _value)
		{
			if (_value != top.flag)
			{
				detach();
				top.flag = _value;
			}
		}

		void push()
		{
			depth++;
			top.refCount++;
		}

		void detach()
		{
			if (top.refCount > 1)
			{
				pushFrame();
			}
		}

		/**
		 * Example: from depth 0, two pushes give depth 2 and refCount 3; setState(14) saves a copy
		 * with refCount 2 into frames[0] and sets top's refCount to 1; pop drops refCount to 0,
		 * restores frames[0] with state 0, and leaves depth 1. Depth never drops below 1 here.
		 */
		void pop()
		{
			if (depth > 1)
			{
				top.refCount--;
				if (top.refCount == 0)
				{
					frames[--frameCount].copyTo(top);
				}
				depth--;
			}
		}

		void mark()
		{
			markDepth = depth;
		}

		private void pushFrame()
		{
			// Doubles capacity when full, copying the saved frames across.
			if (frameCount == frames.length)
			{
				StackFrame[] temp =
					(StackFrame[])Array.unboxing(Array.createInstance(TypeConverter.toRuntimeType(StackFrame.class), frameCount * 2));
				Array.copy(Array.boxing(frames), 0, Array.boxing(temp), 0, frameCount);
				frames = temp;
			}
			top.copyTo(frames[frameCount]);
			// The saved copy loses one reference because the group that detached now owns top
			// alone.
			frames[frameCount].refCount--;
			frameCount++;
			top.refCount = 1;
		}

		public void copyTo(StateStack target)
		{
			target.depth = depth;
			target.markDepth = markDepth;
			top.copyTo(target.top);
			// The frames array is shared with the target rather than copied, so both refer to the
			// same saved frames.
			target.frames = frames;
			target.frameCount = frameCount;
		}

		public StateStack snapshot()
		{
			final StateStack copy = new StateStack();
			copyTo(copy);
			return copy;
		}

		@Override public Object clone()
		{
			return snapshot();
		}

		private boolean sameAs(StateStack obj)
		{
			return obj.depth == depth && obj.markDepth == markDepth && ObjectHelper.areEqual(obj.top, top) && ObjectHelper
				.areEqual(obj.frames, frames) && obj.frameCount == frameCount;
		}

		@Override public int hashCode()
		{
			int prime = 31;
			int start = 1;
			int hash = 31*start + (top == null ? 0 : top.hashCode());
			hash = hash*prime + depth;
			hash = hash*prime + markDepth;
			hash = hash*prime + Arrays.hashCode(frames);
			return hash*prime + frameCount;
		}

		@Override public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			else if (!(obj instanceof StateStack))
			{
				return false;
			}
			else
			{
				return sameAs((StateStack)obj);
			}
		}

		@Override public Object Clone()
		{
			return snapshot();
		}

		@Override public void CloneTo(Object target)
		{
			copyTo((StateStack)target);
		}

		static class StackFrame extends Struct
		{
			short refCount;
			byte state;
			boolean flag;

			static
			{
				TypeConverter.registerFactory(StackFrame.class, new StructFactory()
				{
					public StackFrame newFrame() { return new StackFrame(); }

					@Override public Object create() { return newFrame(); }
				});
			}

			public StackFrame()
			{
			}

			public void copyTo(StackFrame target)
			{
				target.refCount = refCount;
				target.state = state;
				target.flag = flag;
			}

			public StackFrame copy()
			{
				final StackFrame copy = new StackFrame();
				copyTo(copy);
				return copy;
			}

			@Override public Object clone()
			{
				return copy();
			}

			private boolean sameAs(StackFrame obj)
			{
				return obj.refCount == refCount && obj.state == state && obj.flag == flag;
			}

			@Override public int hashCode()
			{
				int prime = 31;
				int start = 1;
				int hash = 31*start + state;
				hash = hash*prime + (flag ? 1231 : 1237);
				return hash*prime + refCount;
			}

			@Override public boolean equals(Object obj)
			{
				assert obj != null;
				if (ObjectHelper.referenceEquals(null, obj))
				{
					return false;
				}
				if (ObjectHelper.referenceEquals(this, obj))
				{
					return true;
				}
				else if (!(obj instanceof StackFrame))
				{
					return false;
				}
				else
				{
					return sameAs((StackFrame)obj);
				}
			}

			@Override public Object Clone()
			{
				return copy();
			}

			@Override public void CloneTo(Object target)
			{
				copyTo((StackFrame)target);
			}
		}
	}
}

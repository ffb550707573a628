/*
 * Builds parser elements over a StreamDecoder in two directions: createReader decodes from an
 * input stream into a writer targeting a BlockSource, and createWriter reads the BlockSource and
 * writes to a stream. kind 1 yields an ObjectStateReader; any other kind yields a TextStateParser
 * fed by a ContentProcessor. Text is encoded with code page 1252 while useDefaultCodePage is set,
 * otherwise with codePage. A key-1 dispatch replaces codePage but leaves useDefaultCodePage
 * unchanged, so it only takes effect after setCodePage has cleared that flag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class MessageParserFactory extends StreamFilter
{
	private boolean keepBreaks = true;
	private boolean useDefaultCodePage;

	private Stream sourceStream;
	private int mode;
	private int kind;
	private Stream auxStream;
	private int offset;

	private boolean allowSkip;
	private boolean useRawHeaders;
	private boolean strict;
	private boolean lineBreaks;
	private TextEncoding codePage;
	private boolean isQuoted;
	private String header;
	private String trailer;

	MessageParserFactory()
	{
		useDefaultCodePage = true;
		useRawHeaders = true;
		allowSkip = true;
		kind = 0;
	}

	private BaseElement createParser(Stream cursor, boolean dispose, DocumentSink sink, ErrorHandler handler)
	{
		leaveOpen = true;
		StreamDecoder wrapper = new StreamDecoder(cursor, dispose, super.getChunkSize(), handler);
		if (kind == 1)
		{
			return new ObjectStateReader(wrapper, sink, auxStream, allowSkip, offset);
		}
		else
		{
			DisposableState replacer = null;
			// A header/trailer handler is built only when at least one of them is non-null; mode 1
			// chooses StreamSource2, any other mode DualSourceLoader.
			if (header != null || trailer != null)
			{
				replacer = mode == 1
					? new StreamSource2(header, trailer, mode, false, null)
					: new DualSourceLoader(header, trailer);
			}

			// lineBreaks is passed for both of the ContentProcessor's first two flags; auxStream,
			// allowSkip and offset go to the parser unchanged.
			return new TextStateParser(wrapper,
				new ContentProcessor(sink, lineBreaks, lineBreaks, 72, 78, null, useRawHeaders, isQuoted,
					keepBreaks, sourceStream), replacer, strict, auxStream, allowSkip, offset);
		}
	}

	@Override BaseElement createReader(Stream input, BlockSource source)
	{
		// The source BlockSource serves as both the encoded writer's target and the decoder's
		// error handler; the input stream is not disposed with the decoder.
		TextEncoding encoding = useDefaultCodePage ? EncodingUtils.getEncodingByCodePage(1252) : codePage;
		return createParser(input, false, new EncodedStreamWriter(source, false, false, encoding, useDefaultCodePage, this, null), source);
	}

	@Override BaseElement createWriter(BlockSource output, Stream sink)
	{
		TextEncoding encoding = useDefaultCodePage ? EncodingUtils.getEncodingByCodePage(1252) : codePage;
		// In this direction the BlockSource is the decoder's input and is disposed with it, and no
		// error handler is supplied.
		return createParser(output, true, new EncodedStreamWriter(sink, true, false, encoding, useDefaultCodePage, this, output), null);
	}

	@Override void onDispatch(int key, Object context)
	{
		if (key == 1)
		{
			codePage = (TextEncoding)context;
		}

		super.onDispatch(key, context);
	}

	TextEncoding getCodePage()
	{
		return codePage;
	}

	/**
	 * Passing null restores the 1252 default; any other value makes later readers and writers use
	 * it.
	 */
	void setCodePage(TextEncoding value)
	{
		codePage = value;
		useDefaultCodePage = value == null;
	}
}

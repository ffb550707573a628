/*
 * Builds the conversion pipeline for one stream direction. An EncodedStreamReader feeds a
 * TextTokenizer, and a CompressingWriter passes the tokenizer's runs to an RtfWriter, with an
 * optional header and footer injected. createReader wraps an input stream and createWriter an
 * output stream. Both go through createConverter, which marks the filter as used. onDispatch lets
 * the pipeline report the input encoding back to the factory.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class FormatOutputFactory extends StreamFilter
{
	private boolean detectEncoding = true;
	private String header;
	private int headerFooterFormat;
	private String footer;
	private TextEncoding inputEncoding;
	Stream targetStream;
	private int tokenBufferSize = 512;
	private boolean traceEnabled = true;
	private int traceLimit;
	private Stream traceStream;
	private boolean deleteSpace;
	private boolean flowed;

	private BaseElement createConverter(CharReaderBase reader, FormatOutput output)
	{
		used = true;
		DisposableState injection = null;
		// An injection object exists only when a header or footer is set. Format 1 selects
		// StreamSource2 and any other value selects DualSourceLoader.
		if (header != null || footer != null)
		{
			injection = (headerFooterFormat == 1) ? new StreamSource2(header, footer, headerFooterFormat, false, null) : new DualSourceLoader(header, footer);
		}
		// Tokenizer settings are read when the converter is built, so later changes do not affect
		// converters already built.
		return new CompressingWriter(new TextTokenizer(reader, flowed, deleteSpace, tokenBufferSize), output, injection, traceStream, traceEnabled, traceLimit);
	}

	@Override
	BaseElement createReader(Stream input, BlockSource output)
	{
		return createConverter(new EncodedStreamReader(input, false, inputEncoding, detectEncoding, 4096, 0, super.getChunkSize(), this, output), new RtfWriter(output, false, false, this, null, null, targetStream));
	}

	@Override
	BaseElement createWriter(BlockSource input, Stream output)
	{
		return createConverter(new EncodedStreamReader(input, true, inputEncoding, detectEncoding, 4096, 0, super.getChunkSize(), this, null), new RtfWriter(output, true, false, this, input, null, targetStream));
	}

	@Override
	void onDispatch(int id, Object value)
	{
		if (id == 0)
		{
			// Id 0 carries the input encoding. Storing it means converters built later start from
			// that encoding.
			inputEncoding = (TextEncoding) value;
		}
		super.onDispatch(id, value);
	}

	void setInputEncoding(TextEncoding encoding)
	{
		inputEncoding = encoding;
	}
}

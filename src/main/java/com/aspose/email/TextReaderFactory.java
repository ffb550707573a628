/*
 * Builds the same tokenizer pipeline as FormatOutputFactory but renders the runs as markup. An
 * EncodedStreamReader feeds a TextTokenizer, and a CompressingWriter drives an HtmlBodyWriter over
 * a MarkupWriter that writes to an EncodedStreamWriter. The input encoding must be set before
 * createReader or createWriter is called, or they throw. The output encoding follows the input
 * encoding until setOutputEncoding is given a non-null value. onDispatch ids 0 and 1 update the
 * input and output encodings as the pipeline reports them.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class TextReaderFactory extends StreamFilter
{
	private boolean detectEncoding = true;
	private boolean outputFragment;
	private ProcessCallback callback = null;
	private String header;
	private int headerFooterFormat;
	private String footer;
	private TextEncoding inputEncoding;
	private TextEncoding outputEncoding;
	private boolean outputEncodingSameAsInput = true;
	private boolean filterHtml;
	private int tokenBufferSize = 512;
	private boolean traceEnabled = true;
	private int traceLimit;
	private Stream traceStream;
	private boolean deleteSpace;
	private boolean flowed;

	private BaseElement createConverter(CharReaderBase reader, DocumentSink sink)
	{
		used = true;
		DisposableState injection = null;
		if (header != null || footer != null)
		{
			// Fragment mode and the callback reach only StreamSource2; DualSourceLoader takes just
			// the two strings.
			injection = (headerFooterFormat == 1) ? new StreamSource2(header, footer, headerFooterFormat, outputFragment, callback) : new DualSourceLoader(header, footer);
		}
		TextTokenizer tokenizer = new TextTokenizer(reader, flowed, deleteSpace, tokenBufferSize);
		MarkupWriter writer = new MarkupWriter(sink, outputFragment, false);
		// With format 1 the injection goes to HtmlBodyWriter; with any other format it goes to
		// CompressingWriter. Only one of the two ever receives it, and it is null when no header
		// or footer is set.
		return new CompressingWriter(tokenizer, new HtmlBodyWriter(writer, (headerFooterFormat == 1) ? TypeConverter.tryCast(injection, StreamSource2.class) : null, filterHtml, outputFragment, callback), (headerFooterFormat == 1) ? null : TypeConverter.tryCast(injection, DualSourceLoader.class), traceStream, traceEnabled, traceLimit);
	}

	@Override
	BaseElement createReader(Stream input, BlockSource output)
	{
		// The check runs before any reader or writer is created, so a failed call builds nothing.
		if (inputEncoding == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]
			{

			}));
		}
		// While outputEncodingSameAsInput holds, the writer gets inputEncoding together with the
		// flag, so the output uses the input's encoding.
		return createConverter(new EncodedStreamReader(input, false, inputEncoding, detectEncoding, 4096, 0, super.getChunkSize(), this, output), new EncodedStreamWriter(output, false, true, outputEncodingSameAsInput ? inputEncoding : outputEncoding, outputEncodingSameAsInput, this, null));
	}

	@Override
	BaseElement createWriter(BlockSource input, Stream output)
	{
		if (inputEncoding == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]
			{

			}));
		}
		return createConverter(new EncodedStreamReader(input, true, inputEncoding, detectEncoding, 4096, 0, super.getChunkSize(), this, null), new EncodedStreamWriter(output, true, true, outputEncodingSameAsInput ? inputEncoding : outputEncoding, outputEncodingSameAsInput, this, input));
	}

	@Override
	void onDispatch(int id, Object value)
	{
		switch (id)
		{
			case 0:
				inputEncoding = (TextEncoding) value;
				break;

			case 1:
				outputEncoding = (TextEncoding) value;
				break;

			default:
				break;
		}
		super.onDispatch(id, value);
	}

	void setInputEncoding(TextEncoding encoding)
	{
		inputEncoding = encoding;
	}

	TextEncoding getOutputEncoding()
	{
		return outputEncoding;
	}

	void setOutputEncoding(TextEncoding encoding)
	{
		outputEncoding = encoding;
		// Passing null goes back to following the input encoding; any other value fixes the output
		// encoding.
		outputEncodingSameAsInput = encoding == null;
	}
}

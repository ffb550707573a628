package com.aspose.email.internal.codecs;

import com.aspose.email.internal.imaging.FrameCollection;
import com.aspose.email.internal.imaging.ImageEncoder;
import com.aspose.email.internal.imaging.ImageFormat;
import com.aspose.email.internal.imaging.ImageFrame;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.util.Iterator;
import java.util.UUID;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Reads and writes the frames of one image format through the ImageIO readers and writers.
 */
public class ImageCodec implements IDisposable
{
	private final ImageFormat format;
	private ImageReader reader;
	private int frameIndex;
	private ImageWriter writer;
	private ImageOutputStream output;
	private Stream targetStream;
	private boolean multiFrame;
	private boolean sequenceStarted;

	private ImageCodec(ImageFormat format, ImageReader reader)
	{
		this.format = format;
		this.reader = reader;
	}

	/**
	 * The codec of the format with the given ImageIO name, or null when it is unknown.
	 */
	public static ImageCodec create(String key)
	{
		return create(ImageFormat.fromKey(key));
	}

	/**
	 * The codec of a format, or null when ImageIO can neither read nor write it.
	 */
	public static ImageCodec create(ImageFormat format)
	{
		if (format == null)
		{
			return null;
		}
		// Null only when ImageIO can neither read nor write the format. A read-only or write-only
		// codec fails later, in setStream or getWriter.
		if (!ImageIO.getImageReadersByFormatName(format.getKey()).hasNext()
			&& !ImageIO.getImageWritersByFormatName(format.getKey()).hasNext())
		{
			return null;
		}
		return new ImageCodec(format, null);
	}

	/**
	 * The codec of the first reader that recognises the stream, or null.
	 */
	public static ImageCodec create(ImageInputStream stream)
	{
		// Readers are asked in ImageIO's order, and the first that accepts the stream is used.
		Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
		if (!readers.hasNext())
		{
			return null;
		}
		ImageReader found = readers.next();
		String name;
		try
		{
			name = found.getFormatName();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		ImageFormat format = ImageFormat.fromKey(name);
		if (format == null)
		{
			// A format ImageFormat does not know gets a name-based UUID, so the same name always
			// gives the same id.
			format = new ImageFormat(UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.US_ASCII)), name, name);
		}
		return new ImageCodec(format, found);
	}

	/**
	 * The encoder that writes a format, or null when there is none.
	 */
	public static ImageEncoder lookup(ImageFormat format)
	{
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(format.getKey());
		if (!writers.hasNext())
		{
			return null;
		}
		ImageWriter found = writers.next();
		String description = found.getOriginatingProvider() != null
			? found.getOriginatingProvider().getDescription(java.util.Locale.ROOT)
			: format.toString();
		// The writer is only used for its description and is released here.
		found.dispose();
		return new ImageEncoder(format, format.toString(), description);
	}

	public ImageFormat getFormat()
	{
		return format;
	}

	public void setMultiFrame(boolean value)
	{
		multiFrame = value;
	}

	/**
	 * Sets the stream to read from (an ImageInputStream) or write to (an ImageOutputStream or a
	 * library Stream).
	 */
	public void setStream(Object stream)
	{
		// ImageOutputStream extends ImageInputStream, so output streams must be kept out of the
		// reading branch.
		if (stream instanceof ImageInputStream && !(stream instanceof ImageOutputStream))
		{
			if (reader == null)
			{
				Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(format.getKey());
				if (!readers.hasNext())
				{
					throw new InvalidOperationException("No reader for format " + format);
				}
				reader = readers.next();
			}
			// Not seek-forward-only, so frames can be read in any order. Metadata is not ignored,
			// so readFrame can get the resolution.
			reader.setInput(stream, false, false);
			frameIndex = 0;
		}
		else if (stream instanceof ImageOutputStream)
		{
			output = (ImageOutputStream)stream;
			// Cleared so flushOutput no longer flushes an earlier library Stream.
			targetStream = null;
		}
		else if (stream instanceof Stream)
		{
			targetStream = (Stream)stream;
			// Bytes reach the library Stream only when the image output is flushed.
			output = new MemoryCacheImageOutputStream(targetStream.toOutputStream());
		}
		else
		{
			throw new ArgumentException("Unsupported stream type", "stream");
		}
	}

	public ImageFrame readFirstFrame()
	{
		frameIndex = 0;
		return readFrame(frameIndex);
	}

	/**
	 * The frame after the last one read, or null after the last frame.
	 */
	public ImageFrame readNextFrame()
	{
		// The index advances even when no frame is left, so later calls keep returning null.
		frameIndex++;
		return readFrame(frameIndex);
	}

	private ImageFrame readFrame(int index)
	{
		if (reader == null)
		{
			throw new InvalidOperationException("The codec has no input stream.");
		}
		try
		{
			BufferedImage image;
			try
			{
				image = reader.read(index);
			}
			catch (IndexOutOfBoundsException e)
			{
				return null;
			}
			ImageFrame frame = new ImageFrame(image, format);
			IIOMetadata metadata = null;
			try
			{
				metadata = reader.getImageMetadata(index);
			}
			catch (RuntimeException ignored)
			{
				// metadata that cannot be read leaves the resolution unset
			}
			if (metadata != null && metadata.isStandardMetadataFormatSupported())
			{
				IIOMetadataNode root = (IIOMetadataNode)metadata.getAsTree("javax_imageio_1.0");
				frame.setDpiX(readDpi(root, "HorizontalPixelSize"));
				frame.setDpiY(readDpi(root, "VerticalPixelSize"));
			}
			return frame;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Dots per inch from a standard metadata pixel size in millimetres; 0 when absent.
	 */
	private static float readDpi(IIOMetadataNode root, String name)
	{
		org.w3c.dom.NodeList nodes = root.getElementsByTagName(name);
		if (nodes.getLength() == 0)
		{
			return 0f;
		}
		String value = ((IIOMetadataNode)nodes.item(0)).getAttribute("value");
		try
		{
			float millimetres = Float.parseFloat(value);
			// 25.4 millimetres per inch: a pixel size of 0.2646 mm gives about 96 dpi.
			return millimetres > 0f ? 25.4f / millimetres : 0f;
		}
		catch (NumberFormatException e)
		{
			return 0f;
		}
	}

	private ImageWriter getWriter()
	{
		if (writer == null)
		{
			Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(format.getKey());
			if (!writers.hasNext())
			{
				throw new InvalidOperationException("No writer for format " + format);
			}
			writer = writers.next();
			// Needs an output set by setStream first.
			if (output == null)
			{
				throw new InvalidOperationException("The codec has no output stream.");
			}
			// The writer is bound to the output only on first use; a later setStream does not
			// rebind it.
			writer.setOutput(output);
		}
		return writer;
	}

	/**
	 * Writes one frame as a whole file.
	 */
	public void writeFrame(ImageFrame frame)
	{
		try
		{
			getWriter().write(new IIOImage((RenderedImage)frame.getImage(), null, null));
			flushOutput();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Writes all frames, as a sequence when the format has one, else the active frame.
	 */
	public void writeFrames(FrameCollection frames)
	{
		ImageWriter imageWriter = getWriter();
		try
		{
			// With one frame, or a writer without sequence support, only the active frame is
			// written.
			if (frames.size() > 1 && imageWriter.canWriteSequence())
			{
				imageWriter.prepareWriteSequence(null);
				for (ImageFrame frame : frames)
				{
					imageWriter.writeToSequence(new IIOImage((RenderedImage)frame.getImage(), null, null), null);
				}
				imageWriter.endWriteSequence();
				flushOutput();
			}
			else
			{
				writeFrame(frames.getActive());
			}
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Starts a multi-frame sequence, once; the frames follow with addFrame.
	 */
	public void beginFrame()
	{
		ImageWriter imageWriter = getWriter();
		// Does nothing unless multiFrame is set and the writer supports sequences; later calls are
		// no-ops.
		if (!sequenceStarted && multiFrame && imageWriter.canWriteSequence())
		{
			try
			{
				imageWriter.prepareWriteSequence(null);
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
			sequenceStarted = true;
		}
	}

	/**
	 * Adds a frame to the open sequence (or writes it alone when there is none).
	 */
	public void addFrame(ImageFrame frame)
	{
		// Without an open sequence, each frame is written as a whole image to the same output.
		if (!sequenceStarted)
		{
			writeFrame(frame);
			return;
		}
		try
		{
			getWriter().writeToSequence(new IIOImage((RenderedImage)frame.getImage(), null, null), null);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	private void flushOutput() throws java.io.IOException
	{
		output.flush();
		if (targetStream != null)
		{
			targetStream.flush();
		}
	}

	/**
	 * Ends an open sequence and releases the reader and writer.
	 */
	@Override
	public void dispose()
	{
		try
		{
			// An open sequence is ended before release. The writer and reader are disposed even if
			// ending fails; the output stream is not closed.
			if (sequenceStarted && writer != null)
			{
				writer.endWriteSequence();
				sequenceStarted = false;
				flushOutput();
			}
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		finally
		{
			if (writer != null)
			{
				writer.dispose();
				writer = null;
			}
			if (reader != null)
			{
				reader.dispose();
				reader = null;
			}
		}
	}
}

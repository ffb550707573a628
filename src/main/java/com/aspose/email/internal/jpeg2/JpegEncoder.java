/*
 * Encodes an image, held as one 16-bit sample plane per channel, into a JPEG stream. The
 * constructor copies the bounds and calls configure, which uses the descriptor's color type and
 * compression type to choose the quantization tables, the frame header, the entropy encoder and
 * the scan list. It then derives the padded block counts that size the planes. The caller fills
 * the planes through getSamples and then calls writeImage, which walks the scans in order. For
 * each scan, prepareScan sets the block layout and the DCT, MCU blocks are cut from the planes,
 * and their coefficients go to the entropy encoder. The frame, its currentScan index and the
 * per-scan dctTransform are shared state that every block-building method reads.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.blocks.BlockTransformer;
import com.aspose.email.internal.encoders.ArithmeticEncoder;
import com.aspose.email.internal.encoders.EntropyEncoder;
import com.aspose.email.internal.encoders.HuffmanEncoder;
import com.aspose.email.internal.dct.QuantizingDct;
import com.aspose.email.internal.imageoptions.ImageDescriptor;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.imaging2.CoefficientBlock;
import com.aspose.email.internal.imaging2.FrameComponent;
import com.aspose.email.internal.imaging2.FrameHeader;
import com.aspose.email.internal.imaging2.HeaderSegment;
import com.aspose.email.internal.imaging2.HuffmanTable;
import com.aspose.email.internal.imaging2.JpegFrame;
import com.aspose.email.internal.imaging2.JpegWriter;
import com.aspose.email.internal.imaging2.McuBlocks;
import com.aspose.email.internal.imaging2.QuantTable;
import com.aspose.email.internal.imaging2.ScanHeader;
import com.aspose.email.internal.jpeg.CmykQuantTables;
import com.aspose.email.internal.jpeg.DefaultTables;
import com.aspose.email.internal.jpeg.IntMath;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.JpegTables;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

public class JpegEncoder
{
	/**
	 * One plane per channel, laid out row by row with a stride of frame block columns times
	 * blockSize samples, covering the padded frame rather than the visible bounds.
	 */
	private short[][] samples;
	/**
	 * Holds the copied bounds; configure reads its width and height as the frame dimensions, so it
	 * must be filled before configure runs.
	 */
	private Rect scratchBuffer = new Rect();	
	/**
	 * Created by configure from the frame and reset before each pass over a scan, because the
	 * collection pass and the encoding pass both push every block through it.
	 */
	private BlockTransformer blockTransformer;	
	/**
	 * Rebuilt by prepareScan for each scan from that scan's components, so its transforms always
	 * match the current scan.
	 */
	private QuantizingDct dctTransform;	
	/**
	 * A HuffmanEncoder for baseline frames and an ArithmeticEncoder for progressive ones, as
	 * chosen in configure.
	 */
	private EntropyEncoder entropyEncoder;
	/**
	 * When true, prepareScan runs a collection pass over each scan to learn Huffman tables before
	 * encoding; when false, the fixed tables from initHuffmanCodeTables are used.
	 */
	private boolean hasHuffmanTables;
	
	private ImageDescriptor descriptor;
	private JpegFrame frame;
	/**
	 * MCU rows of an interleaved scan: the height divided by maxVerticalSampling times blockSize,
	 * rounded up.
	 */
	private int blockRows;
	
	/**
	 * Delegates first, so configure and buffer allocation are done before the header segment built
	 * from writer is attached; configure replaces the frame, so a segment added before it would be
	 * lost.
	 */
	public JpegEncoder(Rect bounds, ImageDescriptor descriptor, JpegWriter writer, PixelFormat format)
	{
		this(bounds.copy(), descriptor, format);
		frame.addSegment(new HeaderSegment(writer));
	}

	/**
	 * The order matters: the bounds are copied, then configure sets the frame's block rows and
	 * columns, and only then can the planes be sized.
	 */
	public JpegEncoder(Rect bounds, ImageDescriptor descriptor, PixelFormat format)
	{

        bounds.copyTo(scratchBuffer);
        configure(descriptor);

        //Allocate buffers
        setSamples(new short[format.getChannelCount()][]);
        // An allocation failure for any plane is rethrown as the framework's OutOfMemoryException,
        // with the original error kept as its cause.
        try
        {
			for (int i = 0; i < format.getChannelCount(); i++)
			{
				// With 8x8 blocks, a 100x50 frame padded to 112x64 has 8 block rows and 14 block
				// columns, so each plane gets 8 * 14 * 64 = 7168 samples.
				getSamples()[i] = new short[getFrame().getBlockRows() * getFrame().getBlockColumns() * JpegConstants.blockArea];
			}
		}
		catch (OutOfMemoryError e)
		{
			throw new OutOfMemoryException("FrameworkException: Not enough memory to process jpeg file.", e);
		}
	}


    public JpegFrame getFrame() {
		return frame;
	}

	public void setFrame(JpegFrame value) {
	    frame = value;
	}

	public short[][] getSamples() {
		return samples;
	}

	public void setSamples(short[][] value) {
        samples = value;
	}

    public Rect getScratchBuffer() {
        return scratchBuffer;
    }

    /**
     * The planes must already hold the image; frame.currentScan serves as the loop counter because
     * prepareScan, singleComponentRows and both block builders read the current scan through it.
     */
    public void writeImage(JpegWriter writer)
	{
        for (frame.currentScan = 0; frame.currentScan < frame.getScans().size(); frame.currentScan++)
        {
            // Must run first: it sets the block layout and dctTransform that the block builders
            // use, and it may write Huffman tables to the stream ahead of the scan header.
            prepareScan();
            blockTransformer.reset();

            // Reset and startScan follow prepareScan, so the collection pass it may run cannot
            // leave state behind in this pass.
            entropyEncoder.startScan();

            //Process blocks
            boolean interleaved = frame.getCurrentScan().mvEntries.length != 1;

            ScanHeader.writeHeader(writer, getFrame().getFrameHeader(), getFrame().getScans().get_Item(frame.currentScan));

            // An interleaved scan covers blockRows MCU rows; a single-component scan covers only
            // that component's own block rows, as computed by singleComponentRows.
            for (int r = 0, rows = (interleaved ? blockRows : singleComponentRows()); r < rows; r++)
            {
                for (int c = 0; c < frame.getFrameHeader().getMcuColumns(); c++)
                {
                    // The same choice of builder as in encodeScanToCodes, so the learned tables
                    // and the encoded blocks come from identical data.
                    McuBlocks mcu = interleaved ? buildInterleavedBlock(c, r) : buildSingleComponentBlock(c, r);
                    CoefficientBlock[] coef = blockTransformer.transform(mcu);
                    entropyEncoder.encodeBlocks(coef);
                }
            }
            // Called once per scan, after its last MCU.
            entropyEncoder.finishScan();
        }
        // Written once, after every scan is finished.
        writeEndOfImage();

	}

	/**
	 * Builds a fresh JpegFrame, so any segments and tables from an earlier call are dropped; table
	 * init must come before initHuffmanCodeTables because the init methods replace both
	 * dictionaries.
	 */
	public void configure(ImageDescriptor descriptor)
	{
        this.descriptor = descriptor;
        setFrame(new JpegFrame());
        frame.setDescriptor(this.descriptor);
        blockTransformer = new BlockTransformer(getFrame());

        // Case 0 has one component, cases 1 and 4 have three, and cases 2 and 3 have four; any
        // other value throws ArgumentOutOfRangeException before the frame gets a header.
        switch(descriptor.getColorType())
        {
            case 0: //Grayscale: single component
            {
                initTablesGrayscale();
					hasHuffmanTables = false;

					// Only baseline is supported for a single component; progressive throws
					// NotImplementedException.
					switch(this.descriptor.getCompressionType())
					{
						case 0: //Baseline
							entropyEncoder = new HuffmanEncoder(getFrame());
							// 0xC0 is the JPEG SOF0 baseline marker code; the progressive branches
							// use 0xC2, the SOF2 code.
							frame.setFrameHeader(new FrameHeader((byte) 0xC0, new FrameComponent[1]));
							hasHuffmanTables = false;
							frame.getFrameHeader().getComponents()[0] = new FrameComponent((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0);
							frame.setScans(new List<ScanHeader>());
							frame.getScans().addItem(new ScanHeader());
							// One scan that covers only component 0, so writeImage takes the
							// single-component path.
							frame.getScans().get_Item(0).mvEntries = new int[] {0};
							initHuffmanCodeTables();
							break;
						case 1: //Progressive
							throw new NotImplementedException();
						default:
							throw new ArgumentOutOfRangeException("CompressionType");
					}

					break;
				}
				case 1: //YCbCr JPEG components
			{
				initTablesGrayscale();
					hasHuffmanTables = false;

					switch(this.descriptor.getCompressionType())
					{
						case 0: //Baseline
							entropyEncoder = new HuffmanEncoder(getFrame());
							frame.setFrameHeader(new FrameHeader((byte) 0xC0, JpegEncoder.createYCbCrComponents()));
							hasHuffmanTables = false;
							frame.setScans(createInterleavedScanList());
							initHuffmanCodeTables();
							break;
						case 1: //Progressive
							// A progressive YCbCr frame uses the ten-scan list from
							// createProgressiveScanSpecs, with tables learned per scan.
							entropyEncoder = new ArithmeticEncoder(frame);
							frame.setFrameHeader(new FrameHeader((byte) 0xC2, JpegEncoder.createYCbCrComponents()));
							ScanHeader[] scans = createProgressiveScanSpecs();
							frame.setScans(new List<ScanHeader>(Array.toGenericList(scans)));
							hasHuffmanTables = true;
							break;
						default:
							throw new ArgumentOutOfRangeException("CompressionType");
					}

					break;
				}
				case 2: //CMYK components without ICC
            {
                // The Huffman dictionary stays empty here; because hasHuffmanTables is true,
                // prepareScan fills it with learned tables.
                initTablesRgb();
					hasHuffmanTables = true;

					switch(this.descriptor.getCompressionType())
					{
						case 0: //Baseline
							entropyEncoder = new HuffmanEncoder(getFrame());
							frame.setFrameHeader(new FrameHeader((byte) 0xC0, JpegEncoder.createCmykComponents()));
							// Baseline four-component output writes one scan per component,
							// components 0 to 3.
							frame.setScans(createSingleComponentScans());
							break;
						case 1: //Progressive
							entropyEncoder = new ArithmeticEncoder(frame);
							frame.setFrameHeader(new FrameHeader((byte) 0xC2, JpegEncoder.createCmykComponents()));
							frame.setScans(createProgressiveScansCmyk());
							break;
						default:
							throw new ArgumentOutOfRangeException("CompressionType");
					}

					break;
				}
				case 3: //CMYK components with ICC
			{
				// Both the profile and its data are required; if either is null, the call throws
				// before any tables are set.
				if (this.descriptor.getIccProfile() == null || this.descriptor.getIccProfileData() == null)
						throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
					initTablesYCbCr();
					hasHuffmanTables = true;

					switch(this.descriptor.getCompressionType())
					{
						case 0: //Baseline
							entropyEncoder = new HuffmanEncoder(getFrame());
							frame.setFrameHeader(new FrameHeader((byte) 0xC0, JpegEncoder.createCmykComponents()));
							frame.setScans(createSingleComponentScans());
							break;
						case 1: //Progressive
							entropyEncoder = new ArithmeticEncoder(frame);
							frame.setFrameHeader(new FrameHeader((byte) 0xC2, JpegEncoder.createCmykComponents()));
							frame.setScans(createProgressiveScansCmyk());
							break;
						default:
							throw new ArgumentOutOfRangeException("CompressionType");
					}

					break;
				}
				case 4: //RGB components
			{
				initTablesCmyk();
					hasHuffmanTables = true;

					switch(this.descriptor.getCompressionType())
					{
						case 0: //Baseline
							entropyEncoder = new HuffmanEncoder(getFrame());
							frame.setFrameHeader(new FrameHeader((byte) 0xC0, JpegEncoder.createRgbComponents()));
							frame.setScans(createInterleavedScan());
							break;
						case 1: //Progressive
							entropyEncoder = new ArithmeticEncoder(frame);
							frame.setFrameHeader(new FrameHeader((byte) 0xC2, createRgbComponents()));
							frame.setScans(createProgressiveScansRgb());
							break;
						default:
							throw new ArgumentOutOfRangeException("CompressionType");
					}

					break;
				}
				default:
					throw new ArgumentOutOfRangeException("ColorType");
        }

        // Masking keeps the low 16 bits, so a width of 70000 would become 70000 & 0xFFFF = 4464.
        frame.getFrameHeader().setWidth((scratchBuffer.getWidth()) & 0xFFFF);
        frame.getFrameHeader().setHeight((scratchBuffer.getHeight()) & 0xFFFF);

		// The frame-wide maxima are the largest sampling factors of any component; they fix the
		// MCU size used for padding below.
		for (FrameComponent c : frame.getFrameHeader().getComponents())
		{
			frame.getFrameHeader().setMaxHorizontalSampling(MathHelper.max(frame.getFrameHeader().getMaxHorizontalSampling(), c.getHorizontalSampling() & 0xFF));
			frame.getFrameHeader().setMaxVerticalSampling(MathHelper.max(frame.getFrameHeader().getMaxVerticalSampling(), c.getVerticalSampling() & 0xFF));
		}

		// Example: height 50 with maxV 2 gives ceilDiv(50, 16) = 4 MCU rows and padHeight 64;
		// width 100 with maxH 2 gives padWidth 112, so the frame has 8 block rows and 14 block
		// columns.
		blockRows = IntMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xFFFF, (frame.getFrameHeader().getMaxVerticalSampling() * JpegConstants.blockSize));
		int padHeight = IntMath.alignUp(frame.getFrameHeader().getHeight() & 0xFFFF, (frame.getFrameHeader().getMaxVerticalSampling() * JpegConstants.blockSize));
		int padWidth = IntMath.alignUp(frame.getFrameHeader().getWidth() & 0xFFFF, (frame.getFrameHeader().getMaxHorizontalSampling() * JpegConstants.blockSize));

		frame.setBlockRows(IntMath.ceilDiv(padHeight, JpegConstants.blockSize));
		frame.setBlockColumns(IntMath.ceilDiv(padWidth, JpegConstants.blockSize));
	}

	/**
	 * The four-component list used by both CMYK color types (2 and 3), for baseline and
	 * progressive frames alike.
	 */
	private static FrameComponent[] createCmykComponents()
	{
		FrameComponent[] components = new FrameComponent[4];
		components[0] = new FrameComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		components[1] = new FrameComponent((byte)2, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
		components[2] = new FrameComponent((byte)3, (byte)1, (byte)1, (byte)0, (byte)1, (byte)1);
		components[3] = new FrameComponent((byte)4, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);

		return components;
	}

	/**
	 * The three-component list used only by color type 4.
	 */
	private static FrameComponent[] createRgbComponents()
	{
		FrameComponent[] components = new FrameComponent[3];
		components[0] = new FrameComponent((byte)0, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		components[1] = new FrameComponent((byte)1, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		components[2] = new FrameComponent((byte)2, (byte)1, (byte)1, (byte)0, (byte)0, (byte)0);
		return components;
	}

	/**
	 * The three-component list for color type 1; the first component's entry differs from the
	 * other two in its second and third bytes.
	 */
	private static FrameComponent[] createYCbCrComponents()
	{
		FrameComponent[] components = new FrameComponent[3];
		components[0] = new FrameComponent((byte)1, (byte)2, (byte)2, (byte)0, (byte)0, (byte)0);
		components[1] = new FrameComponent((byte)2, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);
		components[2] = new FrameComponent((byte)3, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1);
		return components;
	}

	/**
	 * Builds one MCU of an interleaved scan. Each scan component's rows are copied into its own
	 * plane, the plane is split into point rows for the DCT, and the result is cut into
	 * coefficient blocks. The blocks are stored component by component in scan order, so their
	 * count must stay within the blockCount that prepareScan set.
	 */
	private McuBlocks buildInterleavedBlock(int col, int row) {
        ScanHeader scan = frame.getScans().get_Item(frame.currentScan);
        McuBlocks mcu = new McuBlocks(frame.getBlockCount());
        //Collect data of the scan components and copy 8x8 data into MCU block.
		short[][] plane = new short[JpegConstants.componentLimit][];
		int plMax = scan.getMaxVertical() * scan.getMaxHorizontal();
		for (int i = 0; i < scan.mvEntries.length; i++)
		{
			// The null check lets a component listed twice reuse one buffer.
			if (plane[scan.mvEntries[i]] == null)
			{
				plane[scan.mvEntries[i]] = new short[plMax * JpegConstants.blockArea];
			}
		}
        //Collect interleaved blocks in plane:
		int dst = 0;
        // MCU row r spans blockSize * maxVertical sample rows; with maxVertical 2, row 2 covers
        // rows 32 to 47.
        for(int y = row * JpegConstants.blockSize * scan.getMaxVertical(); y < (row + 1) * JpegConstants.blockSize * scan.getMaxVertical(); y++)
        {
			for (int i = 0; i < scan.mvEntries.length; i++)
			{
				int ix = scan.mvEntries[i];
				// The offset equals y * (blockColumns * blockSize) + col * maxHorizontal *
				// blockSize, the same stride the planes use, and the copy takes one MCU's width of
				// samples.
				System.arraycopy(samples[ix], (y * frame.getBlockColumns() + col * scan.getMaxHorizontal()) * JpegConstants.blockSize, plane[scan.mvEntries[i]], dst, JpegConstants.blockSize * scan.getMaxHorizontal());
			}
			// dst advances once per sample row, which works for every component because each one
			// writes into its own plane.
			dst += JpegConstants.blockSize * scan.getMaxHorizontal();
        }
        //Convert component data to 8x8 coefficient blocks
		int b = 0;

		for (int i = 0; i < scan.mvEntries.length; i++)
		{
			int cmpIndex = scan.mvEntries[i];
			FrameComponent cmp = frame.getFrameHeader().getComponents()[scan.mvEntries[i]];
			// Row c is read from offset c * maxVertical * blockSize of the component's plane and
			// is maxHorizontal * blockSize samples wide.
			short[][] points = new short[scan.getMaxVertical() * JpegConstants.blockSize][];
			for (int c = 0; c < scan.getMaxVertical() * JpegConstants.blockSize; c++)
			{
				points[c] = new short[scan.getMaxHorizontal() * JpegConstants.blockSize];
				System.arraycopy(plane[cmpIndex], c * scan.getMaxVertical() * JpegConstants.blockSize, points[c], 0, scan.getMaxHorizontal() * JpegConstants.blockSize);
			}
            // The transform is chosen by the component's quantization table id, read as an
            // unsigned byte.
            short[][] data = dctTransform.getTransform(cmp.getQuantTable() & 0xFF).transform(points);
            for (int y = 0; y < cmp.getBlockRows(); y++)
            {
                for (int x = 0; x < cmp.getBlockColumns(); x++)
                {
                    mcu.getBlocks()[b] = new CoefficientBlock();
                    int c = 0;
                    for (int j = 0; j < JpegConstants.blockSize; j++)
                    {
                        for (int i2 = 0; i2 < JpegConstants.blockSize; i2++)
                        {
							// Each 8x8 block is read in raster order from the transformed data, at
							// the block's x and y offset within the component.
							mcu.getBlocks()[b].getCoefficients()[c] = data[y * JpegConstants.blockSize + j][x * JpegConstants.blockSize + i2];
                            c++;
                        }
                    }
                    b++;
                }
            }

        }
        return mcu;
    }

    /**
     * Builds the single block of an MCU for a non-interleaved scan. factorX and factorY are the
     * frame maxima divided by the component's own sampling, using integer division, so a
     * full-resolution component is copied one to one.
     */
    private McuBlocks buildSingleComponentBlock(int col, int row) {
        int idx = frame.getScans().get_Item(frame.currentScan).mvEntries[0];
        // destination offset in the block
        int s = 0;
        McuBlocks mcu = new McuBlocks(1);

        short[] block = new short[JpegConstants.blockArea];
        FrameComponent component = frame.getFrameHeader().getComponents()[idx];
        int factorX = frame.getFrameHeader().getMaxHorizontalSampling() / component.getHorizontalSampling();
        int factorY = frame.getFrameHeader().getMaxVerticalSampling() / component.getVerticalSampling();
        int stride = frame.getBlockColumns() * JpegConstants.blockSize;
        // Reads the 8 rows of block row r at column col, using the same row stride as the
        // interleaved path; a subsampled component averages the samples each of its samples covers.
        for (int y = row * JpegConstants.blockSize; y < (row + 1) * JpegConstants.blockSize; y++)
        {
            for (int x = col * JpegConstants.blockSize; x < (col + 1) * JpegConstants.blockSize; x++)
            {
                int sum = 0;
                for (int dy = 0; dy < factorY; dy++)
                {
                    for (int dx = 0; dx < factorX; dx++)
                    {
                        sum += samples[idx][(y * factorY + dy) * stride + x * factorX + dx];
                    }
                }
                // Rounds the mean half up for non-negative sums: with a 2x2 factor, the samples
                // 10, 11, 12 and 13 sum to 46, and (46 + 2) / 4 = 12.
                block[s++] = (short)((sum + (factorX * factorY) / 2) / (factorX * factorY));
            }
        }
        mcu.getBlocks()[0] = new CoefficientBlock();
        mcu.getBlocks()[0].setCoefficients(block);
        return mcu;
	}

	/**
	 * Block rows of the component of a single-component scan: its share of the height (T.81,
	 * A.1.1).
	 */
	private int singleComponentRows()
	{
		// Example: height 50, component vertical sampling 1 and maxV 2 give ceilDiv(50, 2) = 25
		// rows, so ceilDiv(25, 8) = 4 block rows.
		FrameComponent component = frame.getFrameHeader().getComponents()[frame.getCurrentScan().mvEntries[0]];
		return IntMath.ceilDiv(IntMath.ceilDiv((frame.getFrameHeader().getHeight() & 0xFFFF) * component.getVerticalSampling(), frame.getFrameHeader().getMaxVerticalSampling()), JpegConstants.blockSize);
	}

	private void writeEndOfImage()
	{
		// EOI closes the image.
		frame.getWriter().writeByte((byte)0xFF);
		// The 0xFF byte must come before 0xD9 to form the two-byte marker.
		frame.getWriter().writeByte((byte)0xD9);
	}

	/**
	 * A dry pass over the current scan that mirrors writeImage's block loop but calls
	 * collectBlocks instead of encodeBlocks. It then returns the tables the encoder derived from
	 * the collected blocks. It relies on the layout and the dctTransform that prepareScan sets
	 * just before calling it.
	 */
	private HuffmanTable[] encodeScanToCodes()
	{
        blockTransformer.reset();

        entropyEncoder.startCollect();

        for (int r = 0, rows = frame.getCurrentScan().mvEntries.length == 1 ? singleComponentRows() : blockRows;
             r < rows; r++)
        {
            for (int c = 0; c < frame.getFrameHeader().getMcuColumns(); c++)
            {
                McuBlocks mcu = frame.getCurrentScan().mvEntries.length != 1 ? buildInterleavedBlock(c, r) : buildSingleComponentBlock(c, r);
                CoefficientBlock[] coef = blockTransformer.transform(mcu);
                entropyEncoder.collectBlocks(coef);
            }
        }
        return entropyEncoder.getTables();
	}

	/**
	 * Four non-interleaved scans, one for each of components 0 to 3, in index order.
	 */
	private List<ScanHeader> createSingleComponentScans()
	{
        List<ScanHeader> scans = new List<ScanHeader>();
        for (int i = 0; i < 4; i++)
        {
            ScanHeader headers = new ScanHeader();
            headers.mvEntries = new int[]{i};
            scans.addItem(headers);
        }
        return scans;
	}

	/**
	 * One scan that interleaves components 0, 1 and 2; used by the baseline branch of color type
	 * 4.
	 */
	private List<ScanHeader> createInterleavedScan()
	{
        List<ScanHeader> scans = new List<ScanHeader>();
        ScanHeader headers = new ScanHeader();
        headers.mvEntries = new int[]{0,1,2};
        scans.addItem(headers);
        return scans;
	}

	/**
	 * Six rounds with one scan per component in each, 24 scans in all. Every round goes through
	 * components 0 to 3 before the next round starts, and the rounds differ only in the first four
	 * constructor arguments.
	 */
	private List<ScanHeader> createProgressiveScansCmyk()
	{
        List<ScanHeader> scans = new List<ScanHeader>();
        ScanHeader p;
        for (int i = 0; i < 4; i++)
        {
            p = new ScanHeader((byte)0, (byte)0, 0, 1, 1);
            p.mvEntries = new int[] { i };
            scans.addItem(p);
        }
        for (int i = 0; i < 4; i++)
        {
            p = new ScanHeader((byte)1, (byte)5, 0, 2, 1);
            p.mvEntries = new int[] { i };
            scans.addItem(p);
        }
        for (int i = 0; i < 4; i++)
        {
            p = new ScanHeader((byte)6, (byte)63, 0, 2, 1);
            p.mvEntries = new int[] { i };
            scans.addItem(p);
        }
        for (int i = 0; i < 4; i++)
        {
            p = new ScanHeader((byte)1, (byte)63, 2, 1, 1);
            p.mvEntries = new int[] { i };
            scans.addItem(p);
        }
        for (int i = 0; i < 4; i++)
        {
            p = new ScanHeader((byte)0, (byte)0, 1, 0, 1);
            p.mvEntries = new int[] { i };
            scans.addItem(p);
        }
        for (int i = 0; i < 4; i++)
        {
            p = new ScanHeader((byte)1, (byte)63, 1, 0, 1);
            p.mvEntries = new int[] { i };
            scans.addItem(p);
        }
        return scans;
	}

	/**
	 * The three-component counterpart of createProgressiveScansCmyk: the same six rounds over
	 * components 0 to 2, 18 scans in all.
	 */
	private List<ScanHeader> createProgressiveScansRgb()
	{
        List<ScanHeader> scans = new List<ScanHeader>();

        ScanHeader p;
        for (int i = 0; i < 3; i++)
        {
            p = new ScanHeader((byte)0, (byte)0, 0, 1, 1);
            p.mvEntries = new int[]{i};
            scans.addItem(p);
        }
        for (int i = 0; i < 3; i++)
        {
            p = new ScanHeader((byte)1, (byte)5, 0, 2, 1);
            p.mvEntries = new int[]{i};
            scans.addItem(p);
        }
        for (int i = 0; i < 3; i++)
        {
            p = new ScanHeader((byte)6, (byte)63, 0, 2, 1);
            p.mvEntries = new int[]{i};
            scans.addItem(p);
        }
        for (int i = 0; i < 3; i++)
        {
            p = new ScanHeader((byte)1, (byte)63, 2, 1, 1);
            p.mvEntries = new int[]{i};
            scans.addItem(p);            
        }
        for (int i = 0; i < 3; i++)
        {
            p = new ScanHeader((byte)0, (byte)0, 1, 0, 1);
            p.mvEntries = new int[]{i};
            scans.addItem(p);
        }
        for (int i = 0; i < 3; i++)
        {
            p = new ScanHeader((byte)1, (byte)63, 1, 0, 1);
            p.mvEntries = new int[]{i};
            scans.addItem(p);            
        }
        return scans;
	}

	private void initTablesCmyk()
	{
		// Only color type 4 calls this; the Huffman dictionary is left empty because its tables
		// are learned per scan.
		getFrame().setQuantTables(new Dictionary<Byte, QuantTable>());
		getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());

		// A single quantization table shared by all components.
        getFrame().getQuantTables().set_Item((byte)0, QuantTable.scale((byte)0, DefaultTables.lumaQuant, descriptor.getQuality(), true));
	}

	// Standard DC (ids 0 and 1) and AC (ids 0x10 and 0x11) Huffman tables
	// for the luminance and chrominance components.
	private void initHuffmanCodeTables()
	{
        // Each key is the second constructor byte times 16 plus the first, so the table built with
        // (1, 1) is stored under 0x11.
        getFrame().getHuffmanTables().set_Item((byte)0, new HuffmanTable((byte)0, (byte)0, DefaultTables.dcLumaBits, DefaultTables.dcLumaValues));
        getFrame().getHuffmanTables().set_Item((byte) 1, new HuffmanTable((byte)1, (byte)0, DefaultTables.dcChromaBits, DefaultTables.dcChromaValues));
        getFrame().getHuffmanTables().set_Item((byte) 0x10, new HuffmanTable((byte)0, (byte)1, DefaultTables.acLumaBits, DefaultTables.acLumaValues));
        getFrame().getHuffmanTables().set_Item((byte) 0x11, new HuffmanTable((byte)1, (byte)1, DefaultTables.acChromaBits, DefaultTables.acChromaValues));
	}

	private List<ScanHeader> createInterleavedScanList()
	{
        List<ScanHeader> scans = new List<ScanHeader>();
        ScanHeader headers = new ScanHeader();
        headers.mvEntries = new int[]{0,1,2};
        scans.addItem(headers);
		return scans;
	}

	/**
	 * Only color type 2 calls this; it builds quantization tables 0 and 1 from JpegTables, scaled
	 * by the descriptor's quality.
	 */
	private void initTablesRgb()
	{
        getFrame().setQuantTables(new Dictionary<Byte, QuantTable>());
        getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        getFrame().getQuantTables().set_Item((byte)0, QuantTable.scale((byte)0, JpegTables.codeSizes, descriptor.getQuality(), true));
        getFrame().getQuantTables().set_Item((byte)1, QuantTable.scale((byte)1, JpegTables.codeWeights, descriptor.getQuality(), true));
	}

	/**
	 * Only color type 3 calls this; it builds quantization tables 0 and 1 from the two
	 * CmykQuantTables tables, scaled by the descriptor's quality.
	 */
	private void initTablesYCbCr()
	{
        getFrame().setQuantTables(new Dictionary<Byte, QuantTable>());
        getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        getFrame().getQuantTables().set_Item((byte)0, QuantTable.scale((byte)0, CmykQuantTables.table0, descriptor.getQuality(), true));
        getFrame().getQuantTables().set_Item((byte)1, QuantTable.scale((byte)1, CmykQuantTables.table1, descriptor.getQuality(), true));
	}

	// Initializes quantization tables.
	private void initTablesGrayscale()
	{
        // Color types 0 and 1 call this; because it replaces both dictionaries, it has to run
        // before initHuffmanCodeTables.
        getFrame().setQuantTables(new Dictionary<Byte, QuantTable>());
        getFrame().setHuffmanTables(new Dictionary<Byte, HuffmanTable>());
        // Add one (full-detail) table for lum and one for chroma.
        getFrame().getQuantTables().set_Item((byte)0, QuantTable.scale((byte)0, DefaultTables.lumaQuant, descriptor.getQuality(), true));
        getFrame().getQuantTables().set_Item((byte)1, QuantTable.scale((byte)1, DefaultTables.chromaQuant, descriptor.getQuality(), true));
	}

	/**
	 * Ten scans for the three YCbCr components: scans one and seven interleave all three, and the
	 * rest each cover a single component.
	 */
	private ScanHeader[] createProgressiveScanSpecs()
	{
		List<ScanHeader> scans = new List<ScanHeader>(10);

		scans.addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[] { 0, 1, 2 }));

		scans.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[] { 0 }));
		scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] { 2 }));
		scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] { 1 }));

		scans.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[] { 0 }));

		scans.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[] { 0 }));
		scans.addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[] { 0, 1, 2 }));

		scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] { 2 }));
		scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] { 1 }));
		scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] { 0 }));
		return scans.toArray(new ScanHeader[] {});
	}

	// Sets up the sampling and block layout of the current scan and writes
	// the Huffman tables that are not built yet.
	private void prepareScan()
	{
        // Sets the block layout of the scan; the components keep the sampling of the frame header.
        ScanHeader scan = frame.getScans().get_Item(frame.currentScan);

        // For a single component, the frame header's block columns come from the component's share
        // of the width: width 100, sampling 1 and maxH 2 give ceilDiv(100, 2) = 50, so ceilDiv(50,
        // 8) = 7.
        if (scan.mvEntries.length == 1)
        {
            // Non-interleaved scans count blocks from the unpadded width, one block per MCU; a
            // subsampled component covers its share of the width (T.81, A.1.1).
            FrameComponent single = frame.getFrameHeader().getComponents()[scan.mvEntries[0]];
            frame.getFrameHeader().setBlockColumns(IntMath.ceilDiv(IntMath.ceilDiv((frame.getFrameHeader().getWidth() & 0xFFFF) * single.getHorizontalSampling(), frame.getFrameHeader().getMaxHorizontalSampling()), JpegConstants.blockSize));
            frame.setMcuRows(frame.getFrameHeader().getComponents()[scan.mvEntries[0]].getVerticalSampling() & 0xFF);

            // The component keeps its sampling factors: the frame header already states them and
            // later interleaved scans lay out their MCUs with them.

            frame.getFrameHeader().getComponents()[scan.mvEntries[0]].setColumnIndex(1);
            frame.getFrameHeader().getComponents()[scan.mvEntries[0]].setRowIndex(1);
            // One slot that maps the only block of each MCU to the scan's component; with the scan
            // maxima set to 1, the MCU is a single block.
            scan.setSlotMap(new int[1]);
            scan.getSlotMap()[0] = scan.mvEntries[0];
            frame.setBlockCount(1);
            scan.setMaxHorizontal(1);
            scan.setMaxVertical(1);
        }
        else
        {
            // Block columns here count MCUs: width 100 with maxH 2 gives ceilDiv(100, 16) = 7.
            frame.getFrameHeader().setBlockColumns(IntMath.ceilDiv(frame.getFrameHeader().getWidth() & 0xFFFF, frame.getFrameHeader().getMaxHorizontalSampling() * JpegConstants.blockSize));
            frame.setMcuRows(IntMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xFFFF, frame.getFrameHeader().getMaxVerticalSampling() * JpegConstants.blockSize));

            // Zeroed so the loop below can accumulate the scan maxima and the slot count from
            // scratch.
            frame.setBlockCount(0);
            scan.setMaxHorizontal(0);
            scan.setMaxVertical(0);
                   
            //Interleaved components in scan.
            for (int i = 0; i < scan.mvEntries.length; i++)
            {
                FrameComponent component = frame.getFrameHeader().getComponents()[scan.mvEntries[i]];
                component.setHorizontalSampling(component.getHorizontalSampling() & 0xFF);
                component.setVerticalSampling(component.getVerticalSampling() & 0xFF);
                                
                scan.setMaxHorizontal(MathHelper.max(scan.getMaxHorizontal(), component.getHorizontalSampling() & 0xFF));
                scan.setMaxVertical(MathHelper.max(scan.getMaxVertical(), component.getVerticalSampling() & 0xFF));
                component.setBlockCounter(component.getBlockRows() * component.getBlockColumns());
                // The component's share of the width in blocks: width 100, sampling 1 and maxH 2
                // give ceilDiv(100, 16) = 7.
                component.blocksAcross =
                        IntMath.ceilDiv((frame.getFrameHeader().getWidth() & 0xFFFF) * (component.getHorizontalSampling() & 0xFF),
                                frame.getFrameHeader().getMaxHorizontalSampling() * JpegConstants.blockSize);
                component.setBlocksDown(IntMath.ceilDiv((frame.getFrameHeader().getHeight() & 0xFFFF) * (component.getVerticalSampling() & 0xFF),
                        frame.getFrameHeader().getMaxVerticalSampling() * JpegConstants.blockSize));

                // The remainder gives the blocks used in the last MCU column, and 0 maps to the
                // full getBlockColumns count, so the index stays between 1 and getBlockColumns; 7
                // across with 2 per MCU gives 1.
                int column = component.blocksAcross % component.getBlockColumns();
                if (column == 0)
                {
                    column = component.getBlockColumns();
                }
                component.setColumnIndex(column);

                // The counter is getBlockRows times getBlockColumns, so whenever getBlockRows is
                // nonzero the remainder is 0 and the row index becomes getBlockRows.
                int row = component.getBlockCounter() % component.getBlockRows();
                if (row == 0)
                {
                    row = component.getBlockRows();
                }
                component.setRowIndex(row);

                //Build slot map
                for (int repeat = component.getRepeatCount(); repeat-- > 0; )
                {
                    int index = frame.getBlockCount();
                    frame.setBlockCount(index + 1);
                    scan.getSlotMap()[index] = scan.mvEntries[i];
                }
            }
        }

        // The scan's components are collected in scan order and passed, together with the
        // frame-wide sampling maxima, to build this scan's DCT.
        FrameComponent[] components = new FrameComponent[frame.getCurrentScan().mvEntries.length];
        for (int i = 0; i < frame.getCurrentScan().mvEntries.length; i++)
        {
            components[i] = frame.getFrameHeader().getComponents()[frame.getCurrentScan().mvEntries[i]];
        }

		dctTransform = new QuantizingDct(
				components,
				frame.getFrameHeader().getMaxHorizontalSampling(),
				frame.getFrameHeader().getMaxVerticalSampling());

		// Learned tables go in under their own tableId, replacing any earlier entry with the same
		// key, so each scan encodes with tables learned from its own blocks.
		if (hasHuffmanTables)
		{
			HuffmanTable[] tables = encodeScanToCodes();
			for (HuffmanTable table : tables)
			{
				// Registers learned tables
                getFrame().getHuffmanTables().set_Item(table.tableId, table);
            }
        }

        for (HuffmanTable table : frame.getHuffmanTables().getValues())
        {
            if (!table.isBuilt())
            {
                // Each unbuilt table is written on its own to the frame writer's stream, ahead of
                // the scan header that writeImage writes next.
                HuffmanTable.write(frame.getWriter().getStream(), new HuffmanTable[]{table});
			}
		}
	}
}

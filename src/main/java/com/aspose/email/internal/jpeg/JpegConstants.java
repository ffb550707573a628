package com.aspose.email.internal.jpeg;

/**
 * Keeps JPEG implementation specific values.
 */
public class JpegConstants
{

	/** Pixels per block row/column. */
	public static int blockSize =  8 ; 	/** Pixels per block. */
	/**
	 * 8 x 8 = 64 coefficients per block.
	 */
	public static int blockArea =  JpegConstants.blockSize * JpegConstants.blockSize ; /** Maximum number of components in a frame. */
	/**
	 * Per-component arrays are sized by this limit, not by the actual component count.
	 */
	public static int componentLimit =  10 	;
	public static int quantBits =  4 ;
	public static int huffBits =  4 ; /** DCT block size in both dimensions. */
	public static int dctSize =  8   ;
}

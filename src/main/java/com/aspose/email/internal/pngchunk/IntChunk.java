/*
 * Groups ByteChunk, ColorChunk and SizeChunk under Chunk; it adds no members.
 */
package com.aspose.email.internal.pngchunk;

public abstract class IntChunk extends Chunk
{
}

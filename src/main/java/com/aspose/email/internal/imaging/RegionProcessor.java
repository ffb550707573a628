/*
 * Feeds a rectangle to a RowSink one piece at a time. process hands over the area as a single
 * piece. processPartially instead queues full-width single rows in an interlaced order: every
 * earlier pass over the whole height, plus the pass the area needs. In both modes, a piece whose
 * emit throws OutOfMemoryError is split in half and retried, down to a single pixel.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.RowSink;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class RegionProcessor {
    public static void process(Rect processingArea, RowSink processor) {
        // The plain mode never reads the source size, so zeros are passed.
        processRegion(processingArea.copy(), processor, 0, 0, 0);
    }

    public static void processPartially(Rect processingArea, int fullWidth, int fullHeight, RowSink partialProcessor) {
        // Only the far edges are checked here; negative left or top and empty sizes are rejected
        // in processRegion.
        if (processingArea.getBottom() > fullHeight) {
            throw new ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
        } else if (processingArea.getRight() > fullWidth) {
            throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
        } else {
            processRegion(processingArea.copy(), partialProcessor, 1, fullWidth, fullHeight);
        }
    }

    private static void processRegion(Rect processingArea, RowSink partialProcessor, int processingType, int sourceWidth, int sourceHeight) {
        if (partialProcessor == null) {
            throw new ArgumentNullException("partialProcessor");
        } else if (processingArea.getWidth() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
        } else if (processingArea.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
        } else if (processingArea.getLeft() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
        } else if (processingArea.getTop() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
        } else {
            // Work queue of rectangles: the head is emitted next, and split halves are pushed back
            // at the front.
            List areasToRead = new List();
            if (processingType == 1) {
                // reduceLevel is the deepest interlace pass the area touches: 1 for rows that are
                // 0 mod 8, 2 for 4 mod 8, 3 for 2 mod 4 and 4 for odd rows.
                int reduceLevel = 0;
                int bottom = processingArea.getBottom();
                // Any 8 consecutive rows include an odd row, so a taller area goes straight to
                // level 4.
                if (processingArea.getHeight() < 8) {
                    for (int idx = processingArea.getTop(); idx < bottom; ++idx) {
                        // Odd rows belong to the last pass, so no later row can raise the level
                        // further.
                        if (idx % 2 == 1) {
                            reduceLevel = 4;
                            break;
                        }

                        if (idx % 4 == 2) {
                            reduceLevel = 3;
                        } else {
                            int t = idx % 8;
                            if (t == 4) {
                                reduceLevel = MathHelper.max(reduceLevel, 2);
                            } else if (t == 0) {
                                reduceLevel = MathHelper.max(reduceLevel, 1);
                            }
                        }
                    }
                } else {
                    reduceLevel = 4;
                }

                // The deepest pass only reads rows above the area's bottom; after it, bottom
                // becomes the full height, so every earlier pass covers the whole image. Each row
                // spans the full source width from x 0, whatever the area's left and width are.
                if (reduceLevel == 4) {
                    for (int idx = 1; idx < bottom; idx += 2) {
                        areasToRead.addItem(new Rect(0, idx, sourceWidth, 1));
                    }

                    bottom = sourceHeight;
                }

                int position;
                int idx2;
                if (reduceLevel >= 3) {
                    position = 0;

                    for (idx2 = 2; idx2 < bottom; idx2 += 4) {
                        // Inserting from position 0 onward puts this pass ahead of the later
                        // passes already queued, while keeping its own rows in ascending order.
                        areasToRead.insertItem(position++, new Rect(0, idx2, sourceWidth, 1));
                    }

                    bottom = sourceHeight;
                }

                if (reduceLevel >= 2) {
                    position = 0;

                    for (idx2 = 4; idx2 < bottom; idx2 += 8) {
                        areasToRead.insertItem(position++, new Rect(0, idx2, sourceWidth, 1));
                    }

                    bottom = sourceHeight;
                }

                if (reduceLevel >= 1) {
                    position = 0;

                    // For a one-row area at row 4 of a 16-row source, level 2 queues row 4 and
                    // level 1 puts rows 0 and 8 in front, giving the order 0, 8, 4.
                    for (idx2 = 0; idx2 < bottom; idx2 += 8) {
                        areasToRead.insertItem(position++, new Rect(0, idx2, sourceWidth, 1));
                    }
                }
            } else {
                areasToRead.addItem(processingArea.copy());
            }

            while (areasToRead.size() > 0) {
                try {
                    ((Rect) areasToRead.get_Item(0)).copyTo(processingArea);
                    areasToRead.removeAt(0);
                    partialProcessor.emit(processingArea.copy());
                } catch (java.lang.OutOfMemoryError ex) {
                    // Split the area in two and retry with the smaller parts
                    int widthToRead = processingArea.getWidth();
                    int heightToRead = processingArea.getHeight();
                    // Height is halved first. A single row is split by width instead, and a single
                    // pixel cannot be split, so the error is rethrown.
                    if (heightToRead > 1) {
                        heightToRead /= 2;
                    } else {
                        if (widthToRead == 1) {
                            throw ex;
                        }

                        widthToRead /= 2;
                    }

                    // A takes the first half and B the rest, so for odd sizes B gets the larger
                    // part. A 5x3 area splits into 5x1 and 5x2, and a 5x1 row into 2x1 and 3x1.
                    Rect A = new Rect(processingArea.getLeft(), processingArea.getTop(), widthToRead, heightToRead);
                    Rect B = new Rect();
                    if (processingArea.getHeight() != heightToRead) {
                        int top = processingArea.getTop() + heightToRead;
                        B = new Rect(processingArea.getLeft(), top, widthToRead, processingArea.getHeight() - heightToRead);
                    } else {
                        int left = processingArea.getLeft() + widthToRead;
                        B = new Rect(left, processingArea.getTop(), processingArea.getWidth() - widthToRead, heightToRead);
                    }

                    // Both halves go to the front in order, so they are retried before any other
                    // queued piece.
                    areasToRead.insertItem(0, A.copy());
                    areasToRead.insertItem(1, B.copy());
                }
            }

        }
    }

}

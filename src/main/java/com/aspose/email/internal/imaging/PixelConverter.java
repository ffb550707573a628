/*
 * Abstract base with no members; subclasses supply all behavior.
 */
package com.aspose.email.internal.imaging;

public abstract class PixelConverter {
}

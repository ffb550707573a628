package com.aspose.email.internal.common;

/**
 * System.ICloneable: an object that can make a copy of itself.
 */
public interface ImageResource
{
	/**
	 * The copy comes back typed Object, so callers cast it to the implementing type.
	 */
	Object deepClone();
}

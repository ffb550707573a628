/*
 * Exposes scan indices, a progressive flag, and symbol and value lookups.
 */
package com.aspose.email.internal.codec;

public interface ScanInfo
{
    int getCount();

    int[] getIndices();

    boolean isProgressive();

    int decodeSymbol(int _bp);

    int lookupValue(int category);
}

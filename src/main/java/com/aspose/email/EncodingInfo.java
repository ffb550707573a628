/*
 * Describes one registered code page and creates its TextEncoding lazily. Static lookups find an
 * instance in EncodingRegistry.defaultTable by number or by name. A name that is not registered
 * but starts with a fixed two-character prefix followed by digits is resolved as a code page
 * number. A failed load is remembered through the available flag, so later calls return no
 * encoding without trying again. forCodePage, getEncoding and encodingOf wrap the try methods and
 * throw UnknownCodePageException on failure.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

class EncodingInfo
{
    private int codePage;
    private String name;
    private String displayName;
    private LookupEntry fallback = null;
    private com.aspose.email.internal.text.TextEncoding encoding = null;
    private boolean readOnly = false;
    /**
     * Starts true and becomes false once a load attempt yields no encoding; nothing in this class
     * sets it back to true.
     */
    private boolean available = true;
    private boolean failed = false;

    /**
     * The name argument becomes the display name; the lookup name is set separately through
     * setName.
     */
    EncodingInfo(int codePage, String name)
    {
        this.codePage = codePage;
        this.displayName = name;
    }

    boolean tryLoadEncoding()
    {
        com.aspose.email.internal.text.TextEncoding[] result = new com.aspose.email.internal.text.TextEncoding[] { null };
        return tryGetEncoding(result);
    }

    public static EncodingInfo forCodePage(int codePage)
    {
        EncodingInfo[] result = new EncodingInfo[] { null };
        // An unregistered number throws with a null display name.
        if (!tryGetInfo(codePage, result)) throw new UnknownCodePageException(codePage, null);
        return result[0];
    }

    public com.aspose.email.internal.text.TextEncoding getEncoding()
    {
        com.aspose.email.internal.text.TextEncoding[] result = new com.aspose.email.internal.text.TextEncoding[] { null };
        if (!tryGetEncoding(result)) throw new UnknownCodePageException(codePage, displayName);
        return result[0];
    }

    public static com.aspose.email.internal.text.TextEncoding encodingOf(int codePage)
    {
        return forCodePage(codePage).getEncoding();
    }

    void setFallback(LookupEntry fallback)
    {
        this.fallback = fallback;
    }

    void setName(String name)
    {
        this.name = name;
    }

    void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    void markFailed()
    {
        this.failed = true;
    }

    /**
     * The single-element array works as an out parameter; false means there is no entry for the
     * number.
     */
    public static boolean tryGetInfo(int codePage, EncodingInfo[] result)
    {
        return EncodingRegistry.defaultTable.encodingsById.tryGetValue(codePage, result);
    }

    public static boolean tryGetInfoByName(String name, EncodingInfo[] result)
    {
        // A null name clears the result and fails without a lookup.
        if (name == null)
        {
            result[0] = null;
            return false;
        }

        if (EncodingRegistry.defaultTable.encodingsByName.tryGetValue(name, result)) return true;

        // A name not found directly is accepted only when it starts with the fixed two-character
        // prefix.
        if (!com.aspose.email.internal.core.StringExtensions.startsWith(name, StringDecoder.decode(new byte[] { -71, 57 }), (short) 5)) return false;

        // parse the decimal code page number that follows the two-character prefix
        int cp = 0;
        // For example, the prefix followed by "1252" yields cp 1252. Any non-digit, a value
        // reaching 65536, or a zero result (including an empty tail) rejects the name.
        for (int index = 2; index < name.length(); index++)
        {
            if (name.charAt(index) < '0' || name.charAt(index) > '9') return false;
            cp = (cp * 10) + (name.charAt(index) - '0');
            if (cp >= 65536) return false;
        }
        if (cp == 0) return false;
        return tryGetInfo(cp, result);
    }

    public boolean tryGetEncoding(com.aspose.email.internal.text.TextEncoding[] out1)
    {
        // Loads at most once: an existing encoding is reused, and a page already marked
        // unavailable is skipped.
        if (encoding == null && available)
        {
            try
            {
                // Code page 20127 gets a Cp1252EncoderFallback with the replacement decoder
                // fallback. 28591 and 28599 use SingleByteEncoding, and every other page comes
                // from EncodingUtils.
                if (codePage == 20127)
                {
                    this.encoding = EncodingUtils.createEncoding(codePage, new Cp1252EncoderFallback(), com.aspose.email.internal.text.DecoderFallback.getReplacementFallback());
                }
                else
                {
                    if (codePage == 28591 || codePage == 28599)
                    {
                        this.encoding = new SingleByteEncoding(codePage);
                    }
                    else
                    {
                        this.encoding = EncodingUtils.getEncodingByCodePage(codePage);
                    }
                }
            }
            catch (ArgumentException | UnsupportedOperationException e)
            {
                // An ArgumentException or UnsupportedOperationException counts as an unloadable
                // page instead of propagating.
                this.encoding = null;
            }
            // A null result, whether thrown or returned, marks the page unavailable.
            if (encoding == null) available = false;
        }
        // out1 always receives the current encoding, which is null when the page is unavailable.
        out1[0] = encoding;
        return out1[0] != null;
    }

    public static boolean tryGetEncodingByCodePage(int codePage, com.aspose.email.internal.text.TextEncoding[] out1)
    {
        EncodingInfo[] encInfo = new EncodingInfo[] { null };
        if (!tryGetInfo(codePage, encInfo))
        {
            out1[0] = null;
            return false;
        }

        return encInfo[0].tryGetEncoding(out1);
    }

    public static boolean tryGetEncodingByName(String name, com.aspose.email.internal.text.TextEncoding[] out1)
    {
        EncodingInfo[] encInfo = new EncodingInfo[] { null };
        if (!tryGetInfoByName(name, encInfo))
        {
            out1[0] = null;
            return false;
        }

        return encInfo[0].tryGetEncoding(out1);
    }

    public int getCodePage()
    {
        return this.codePage;
    }

    public LookupEntry getFallback()
    {
        return this.fallback;
    }

    /**
     * Triggers the lazy load when no encoding exists yet, so this call can flip available to
     * false.
     */
    public boolean isAvailable()
    {
        if (!available) return false;
        if (encoding == null)
        {
            return tryLoadEncoding();
        }

        return true;
    }

    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }
}

/*
 * Write parameters that declare compression support, leave the compression mode to the writer's
 * default, and start from the first name in BmpConstants.compressionTypeNames.
 */
package com.aspose.email.internal.bmp;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

public class BmpImageWriteParam extends ImageWriteParam {

    public BmpImageWriteParam() {
        this(null);
    }

    public BmpImageWriteParam(Locale locale) {
        super(locale);
        canWriteCompressed = true;
        compressionMode = MODE_DEFAULT;
        compressionType = BmpConstants.compressionTypeNames[0];
    }
}

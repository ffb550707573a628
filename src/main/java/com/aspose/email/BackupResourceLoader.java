/*
 * Loads a named embedded resource through the shared resource manager, looked up against this
 * class's type, and returns its whole content as a byte array.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class BackupResourceLoader {

    /**
     * Not read by the methods below, because their parameter of the same name shadows it.
     */
    public static final String resourceName = StringDecoder.decode(new byte[]{});

    public static Stream openResource(String resourceName) {
        return com.aspose.email.internal.resources.ResourceManager.getInstance().getResourceStream(com.aspose.email.internal.conversion.TypeConverter.typeOf(BackupResourceLoader.class), resourceName);
    }

    public static byte[] readResourceBytes(String resourceName) {
        Stream resourceStream = openResource(resourceName);

        com.aspose.email.internal.io.BinaryReader binaryReader = new com.aspose.email.internal.io.BinaryReader(resourceStream);
        try
        {
            // Reads the stream's full reported length in a single call.
            return binaryReader.readBytes((int) com.aspose.email.internal.conversion.TypeConverter.convert(resourceStream.getLength(), 11));
        }
        finally
        {
            // Runs in the finally block, so the reader is disposed even when the read throws.
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }
}

package com.aspose.email;

import com.aspose.email.internal.io.descriptor;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import sun.reflect.Reflection;

/**
 * Loads a license from a file name, an InputStream or a File, and reports whether one is active.
 * setLicense(String) hands the name, together with the calling class, to a new ClientFlags through
 * loadFrom. setLicense(InputStream) wraps the stream and goes through loadLicense, which passes it
 * to ClientFlags.loadStream. setLicense(File) builds a descriptor and goes through
 * loadLicenseFile, which opens the file, feeds it to loadLicense and then disposes it. License
 * keeps no fields of its own; isLicensed reads the state from ClientFlags through a static call.
 */
public class License {

    /**
     Gets a value indicating whether the product is currently licensed, returns false if it is not.
    */
    public  boolean isLicensed() {
        // Each method starts with the same constant conditions: the first block never runs, and
        // the second always takes its first branch. Control therefore always reaches the main
        // block.
        if (1 != 0 && 0 != 0) {
            StringDecoder.decode(new byte[]{});
        }
        if (1 != 0 || 1 != 0) {
            StringDecoder.decode(new byte[]{});
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (1 != 0 || 1 != 0) {
            String meS;
            if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            String methodName = meS;
            {
                int n = 10;
                int m;
                // m is multiplied by 7 while it stays at or below 10, so it runs 1, 7, 49 and the
                // loop ends with m at 49. The check against 50 is false, and the result comes from
                // the license state instead.
                for (m = 1; m <= n; m *= 7) {
                }
                if (m == 50)
                    return this.verifyLicense();

                // Returns true only when ClientFlags reports state 1; every other value returns
                // false.
                return ClientFlags.getLicenseState() == 1;
            }
        }

        else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Called from isLicensed on the m == 50 branch; after the shared preamble it returns true
     * without checking anything.
     */
    private boolean verifyLicense() {
        if (1 != 0 && 0 != 0) {
            StringDecoder.decode(new byte[]{});
        }
        if (1 != 0 || 1 != 0) {
            StringDecoder.decode(new byte[]{});
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (1 != 0 || 1 != 0) {
            String meS;
            if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            String methodName = meS;
            {
                return true;
            }
        }

        else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     Licenses the component.

     @param licenseName The name of the license to use.
    */
    public  void setLicense(String licenseName) {
        if (1 != 0 && 0 != 0) {
            StringDecoder.decode(new byte[]{});
        }
        if (1 != 0 || 1 != 0) {
            StringDecoder.decode(new byte[]{});
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (1 != 0 || 1 != 0) {
            String meS;
            if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            String methodName = meS;
            {
                // A null name is rejected before any ClientFlags is created, so nothing is loaded.
                if (licenseName == null) {
                    String msg = StringDecoder.decode(new byte[]{});
                    throw new ArgumentNullException(msg);
                }

                ClientFlags cf = new ClientFlags();
                try {
                    // getCallerClass(2) skips Reflection (frame 0) and License (frame 1), which
                    // leaves the class of the code that called setLicense.
                    cf.loadFrom(licenseName, Reflection.getCallerClass(2));

                } catch (RuntimeException x) {
                    // Any RuntimeException thrown while loading is replaced by an
                    // InvalidOperationException with a formatted message; the original exception
                    // is not attached as its cause.
                    String msg = com.aspose.email.internal.core.StringFormatter.format(new String[]{});
                    throw new InvalidOperationException(msg);
                }
            }
        }

        else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * This is the shared path for the InputStream and File overloads. It rejects a null stream,
     * then hands the stream to a new ClientFlags.
     */
    void loadLicense(Stream stream) {
        if (1 != 0 && 0 != 0) {
            StringDecoder.decode(new byte[]{});
        }
        if (1 != 0 || 1 != 0) {
            StringDecoder.decode(new byte[]{});
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (1 != 0 || 1 != 0) {
            String meS;
            if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            {
                if (stream == null) {
                    String msg = StringDecoder.decode(new byte[]{});
                    throw new ArgumentNullException(msg);
                }

                try {
                    ClientFlags cf = new ClientFlags();
                    // The stream is not disposed here; loadLicenseFile disposes it in its own
                    // finally block.
                    cf.loadStream(stream);

                } catch (RuntimeException x) {
                    String msg = com.aspose.email.internal.core.StringFormatter.format(new String[]{});
                    throw new InvalidOperationException(msg);
                }
            }
            String methodName = meS;
        }

        else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     Licenses the component.

     @param stream A stream that contains the license.
    */
    public  void setLicense(java.io.InputStream stream) {
        // Stream.fromJava adapts the java.io.InputStream, and loadLicense then does the null check
        // and the exception conversion.
        loadLicense(Stream.fromJava(stream));
    }

    /**
     Licenses the component.

     @param licenseFile Name of the license file that contains the license.
    */
    public  void setLicense(java.io.File licenseFile) {
        // getAbsolutePath resolves a relative File against the current working directory at the
        // moment of this call.
        descriptor d = new descriptor(licenseFile.getAbsolutePath());
        loadLicenseFile(d);
    }

    void loadLicenseFile(descriptor licenseFile) {
        if (1 != 0 && 0 != 0) {
            StringDecoder.decode(new byte[]{});
        }
        if (1 != 0 || 1 != 0) {
            StringDecoder.decode(new byte[]{});
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (1 != 0 || 1 != 0) {
            String meS;
            if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else if (1 != 0)
                meS = StringDecoder.decode(new byte[]{});
            else
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            {
                if (licenseFile == null) {
                    String msg = StringDecoder.decode(new byte[]{});
                    throw new ArgumentNullException(msg);
                }

                try {
                    // Whether loadLicense returns or throws, the finally block disposes the stream
                    // before any exception travels outward.
                    FileStream stream = licenseFile.open(3);
                    try {
                        this.loadLicense(stream);
                    }
                    finally {
                        if (stream != null)
                            ((stream)).dispose();
                    }
                }
                catch (RuntimeException x) {
                    // A runtime failure from opening the file or from loadLicense is rethrown here
                    // as InvalidOperationException.
                    String msg = com.aspose.email.internal.core.StringFormatter.format(new String[]{});
                    throw new InvalidOperationException(msg);
                }
            }
            String methodName = meS;
        }

        else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }
}

/*
 * Reads the operating system name and version once through OsInfo and caches them, with both
 * getters synchronized on the class.
 */
package com.aspose.email;

class SystemInfoCache
{
    private static boolean initialized = false;
    private static String name;
    private static String version;

    static synchronized String getName()
    {
        if (!initialized)
            initialize();
        return name;
    }

    static synchronized String getVersion()
    {
        if (!initialized)
            initialize();
        return version;
    }

    private static void initialize()
    {
        try
        {
            com.aspose.email.internal.platform.OsInfo osDetector = com.aspose.email.internal.platform.OsInfo.getInstance();
            name = osDetector.getName();
            version = osDetector.getVersion();
        }
        finally
        {
            // Set even if OsInfo throws, so a failed lookup is not retried and later calls return
            // the fields as they stand.
            initialized = true;
        }
    }
}

/*
 * Eagerly created singleton that loads a named resource relative to a class and returns its
 * content as an in-memory stream.
 */
package com.aspose.email.internal.reflection;

import com.aspose.email.internal.runtime.Type;
import com.aspose.email.internal.tracing.Trace;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

public class ResourceLoader {

    private static ResourceLoader instance = new ResourceLoader();

    private ResourceLoader() {
    }

    public static ResourceLoader getInstance() {
        return instance;
    }

    /**
     * The name is resolved by the Java class behind callingType. An IOException while reading is
     * written to Trace, and the method then returns null.
     */
    public Stream getStream(Type callingType, String resourceName) {
        try {
            return MemoryStream.fromInputStream(callingType.getJavaClass().getResourceAsStream(resourceName));
        } catch (IOException e) {
            Trace.writeLine(e.toString());
        }
        return null;
    }

    public Stream getStream(Class<?> callingType, String resourceName) {
        return getStream(Type.of(callingType), resourceName);
    }
}

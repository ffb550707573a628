/*
 * Abstract base for reflected constructors: subclasses supply the Java Constructor and the full
 * invoke, while this class fixes the member type and offers a short invoke form.
 */
package com.aspose.email.internal.reflection;

import com.aspose.email.internal.runtime.Type;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.lang.reflect.Constructor;

public abstract class ConstructorInvoker extends MethodBase {
    public static String CONSTRUCTOR_NAME = ".ctor";
    public static String STATIC_CONSTRUCTOR_NAME = ".cctor";
    
    public abstract Constructor getConstructor();
    
    protected ConstructorInvoker() {
        super();
    }

    public abstract Object invoke(int flags, Emitter emitter, Object[] args, CultureInfo culture);

    @Override
    public int getMemberType() {
        return 1;
    }

    @Override
    public Type getReturnType() {
        throw new NotImplementedException();
    }

    /**
     * Calls the full invoke with flags 0 and no emitter or culture.
     */
    public Object invoke(Object[] args) {
        return invoke(0, null, args, null);
    }
    
}

/*
 * Abstract hook whose two emit overloads take candidate properties or methods with flags, types
 * and modifiers, and return one member.
 */
package com.aspose.email.internal.reflection;

import com.aspose.email.internal.runtime.Type;

public abstract class Emitter {
    protected Emitter(){
    	
    }
    public abstract PropertyInfo emit(int flags, PropertyInfo[] properties, Type type, Type[] types, ParameterModifier[] modifiers);
    public abstract MethodBase emit(int flags, MethodBase[] methods, Type[] types, ParameterModifier[] modifiers);
}

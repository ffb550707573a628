/*
 * Collects the annotations on a reflected parameter, optionally keeping only those assignable to a
 * requested type, and returns them as an array typed by that type's Java class. getAttributes
 * picks where the annotations come from and builds the filter, collect appends the matches without
 * duplicates, and hasAttribute just checks that the result is non-empty.
 */
package com.aspose.email.internal.reflection;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.runtime.Type;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

class AttributeHelper 
{
    static Object[] getAttributes(ParameterInfo param, Type attributeType)
    {

        // Zero-length array of the requested class, used only as the typed argument to toArray at
        // the end.
        Object[] result = (Object[])Array.newInstance(attributeType.getJavaClass(), 0);
        List<Object> attrs = new List<Object>();

        // if a type other than Object is specified, keep only annotations assignable to it
		Predicate<Annotation> filter = null;
		// The filter stays null when Object is requested, so collect keeps every annotation.
		if (attributeType != null && !attributeType.isEquivalentTo(TypeConverter.toType(Object.class))) 
		{
			filter = new Predicate<Annotation>() 
			{
				public boolean invoke(Annotation item) 
				{
					return ObjectHelper.isAssignable(item.annotationType(), attributeType.getJavaClass());
				}
			};
		}

        Annotation[] annotations = param.getAnnotations();
		// For method and constructor members, the annotations come from the underlying Java
		// reflection object at this parameter's position, replacing what param itself reports.
		if (param.getMember() instanceof MethodInfo) 
		{
			annotations = ((MethodInfo) param.getMember()).getMethod().getParameterAnnotations()[param.getPosition()];
		}
        else if(param.getMember() instanceof ConstructorInvoker)
        {
        	annotations = ((ConstructorInvoker) param.getMember()).getConstructor().getParameterAnnotations()[param.getPosition()];
        }
		collect(annotations, attrs, filter);
        return attrs.toArray(result);

    }
    
    static boolean hasAttribute(ParameterInfo param, Type attributeType) 
    {
		return getAttributes(param, attributeType).length > 0;
	}

	/**
	 * A null array adds nothing, and an annotation already in the list is skipped, so repeated
	 * input leaves one copy of each.
	 */
	static void collect(Annotation[] found, List<Object> attributes, Predicate<Annotation> filter) 
	{
		if (found == null) 
		{
			return;
		}

		for (Annotation annotation : found) 
		{
			if ((filter == null || filter.invoke(annotation)) && !attributes.containsItem(annotation)) 
			{
				attributes.addItem(annotation);
			}
		}
	}
}

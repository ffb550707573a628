/*
 * Copies each item of an Iterable, in iteration order, into a new List; an empty iterable yields
 * an empty list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IterableToList {

    public static <T> List<T> toList(Iterable<T> collection) {
        List<T> result = new List<T>();
        for (T item : collection)
        result.add(item);

        return result;
    }
}

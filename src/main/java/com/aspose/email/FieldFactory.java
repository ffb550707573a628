/*
 * One-method contract for building a HeaderField from a key and a value.
 */
package com.aspose.email;

interface FieldFactory {
    HeaderField createField(String key, String value);
}

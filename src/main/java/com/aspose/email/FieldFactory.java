package com.aspose.email;

interface FieldFactory {
    HeaderField createField(String paramString1, String paramString2);
}

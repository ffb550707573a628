package com.aspose.email.internal.xml;

/**
 * An XML schema (.NET XmlSchema), the type of MailQuery.getSchema(), which describes no schema and returns null.
 */
public class XmlSchema
{
}

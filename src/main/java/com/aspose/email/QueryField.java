/*
 * Base for query fields: the constructor rejects a null or empty field name, then stores the name
 * in a final field and keeps the owning MailQueryBuilder unchecked.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents query field.
*/
public abstract class QueryField
{
    protected QueryField(String fieldName, MailQueryBuilder owner)
    {
        if (StringFormatter.isNullOrEmpty(fieldName))
        {
            // An empty name gets the same ArgumentNullException as a null one.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.FieldName = fieldName;
        // The owner stays mutable and may be null, since the constructor does not check it.
        this.owner = owner;
    }

    /** 
     The field name.
    */
    protected final String FieldName;

    protected MailQueryBuilder owner;
}

/*
 * Holds a header value as two parts split at its first ';': the text before it goes in primary and
 * the rest in secondary. The constructor and setValue split the same way. getValue joins the parts
 * again, with ';' only when both are set. So "a;b;c" becomes primary "a" and secondary "b;c", and
 * is rebuilt unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

/*package*/class ContentHeader extends Header
{
    /**
     * Shared instance built with a Context(true); every user of DEFAULT sees the same object.
     */
    public static final ContentHeader DEFAULT = new ContentHeader(new Context(true), StringDecoder.decode(new byte[]{}));
    private String primary;
    private String secondary;

    public ContentHeader()
    {
        super(CONTENT_HEADER_KIND);
    }

    public ContentHeader(Context context, String value)
    {
        super(CONTENT_HEADER_KIND, context);

        // Without ';' only secondary is set and primary stays null, so getValue returns the value
        // alone.
        if (StringFormatter.indexOf(value, ';') >= 0)
        {
            this.primary = StringFormatter.substring(value, 0, StringFormatter.indexOf(value, ';'));
            this.secondary = StringFormatter.substring(value, StringFormatter.indexOf(value, ';') + 1);
        }
        else
        {
            this.secondary = value;
        }
    }

    public String getSecondary()
    {
        return this.secondary;
    }
    public String getPrimary()
    {
        return this.primary;
    }

    @Override
    protected void setValue(String value)
    {
        if (StringFormatter.indexOf(value, ';') >= 0)
        {
            this.primary = StringFormatter.substring(value, 0, StringFormatter.indexOf(value, ';'));
            this.secondary = StringFormatter.substring(value, StringFormatter.indexOf(value, ';') + 1);
        }
        else
        {
            this.secondary = value;
        }
    }

    @Override
    protected String getValue()
    {
        StringAccumulator buffer = new StringAccumulator();

        if (this.getPrimary() != null)
        {
            buffer.append(this.getPrimary());
            // The ';' goes only between two present parts, so it is never written without a
            // secondary after it.
            if (this.getSecondary() != null)
            {
                buffer.append(';');
            }
        }

        if (this.getSecondary() != null)
        {
            buffer.append(this.getSecondary());
        }

        return buffer.toString();
    }
}

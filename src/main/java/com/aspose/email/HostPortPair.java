/*
 * Container element whose toString writes an opening and a closing tag around its properties.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

/*package*/class HostPortPair extends ContainerElement
{
    static final String HOST_PORT_PAIR_KIND = StringDecoder.decode(new byte[] {});

    public HostPortPair()
    {
        super(HOST_PORT_PAIR_KIND);
    }

    public HostPortPair(HeaderList value)
    {
        super(HOST_PORT_PAIR_KIND, value);
    }

    @Override
    public String toString()
    {
        // Builds openingTag, ':', name and StringUtil.SEPARATOR, then the properties, then
        // closingTag, ':', name and SEPARATOR again, so the name appears in both tags.
        StringAccumulator sb = new StringAccumulator();
        sb.append(openingTag);
        sb.append(':');
        sb.append(getName());
        sb.append(StringUtil.SEPARATOR);
        sb.append(getProperties());
        sb.append(closingTag);
        sb.append(':');
        sb.append(getName());
        sb.append(StringUtil.SEPARATOR);
        return sb.toString();
    }
}

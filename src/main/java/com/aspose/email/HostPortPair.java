package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;

/*package*/class HostPortPair extends ContainerElement
{
    public HostPortPair()
    {
        super(HOST_PORT_PAIR_KIND);
    }

    public HostPortPair(ElementContext value)
    {
        super(HOST_PORT_PAIR_KIND, value);
    }

    @Override
    public String toString()
    {
        StringAccumulator sb = new StringAccumulator();
        sb.append(openingLabel);
        sb.append(':');
        sb.append(getTypeName());
        sb.append(StringUtil.SEPARATOR);
        sb.append(getBody());
        sb.append(closingLabel);
        sb.append(':');
        sb.append(getTypeName());
        sb.append(StringUtil.SEPARATOR);
        return sb.toString();
    }
}

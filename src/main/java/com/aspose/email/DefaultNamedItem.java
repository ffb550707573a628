package com.aspose.email;

class DefaultNamedItem extends Pop3SingleResponseCommand
{
    public DefaultNamedItem(Pop3Session session)
    {
        super(ByteStringConverter.decode(new byte[] {}), session);
    }
}

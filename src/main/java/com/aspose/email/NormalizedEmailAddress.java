/*
 * Normalizes a raw address string into a header field value backed by a MailboxUrl. The input is
 * unquoted and trimmed. A leading prefix is dropped when it matches a fixed decoded value, and the
 * rest is parsed as an EmailAddress. Its address part is joined after another fixed value, then
 * unquoted and wrapped.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringFormatter;

class NormalizedEmailAddress extends HeaderField
{
    private final MailboxUrl addressValue;

    public NormalizedEmailAddress(String address)
    {
        super(KEY_EMAIL_ADDRESS);
        if (address == null)
        {
            // A null input is replaced by a decoded constant, so the steps below never see null.
            address = StringDecoder.decode(new byte[0]);
        }

        address = StringUtil.unquote(address);
        address = StringFormatter.trim(address);

        if (StringFormatter.startsWith(address, StringDecoder.decode(new byte[]{}), (short) 3))
        {
            // Seven characters are removed after the match, and the remainder is trimmed again.
            address = StringFormatter.trim(StringFormatter.substring(address, 7));
        }

        EmailAddress emailAddress = new EmailAddress(address);
        String formattedAddress = StringFormatter.join(
                new String[]{StringDecoder.decode(new byte[]{}),
                        emailAddress.getAddress()});
        // When the joined text compares equal to a fixed decoded value, it is swapped for another
        // fixed value.
        if (StringFormatter.compare(StringDecoder.decode(new byte[]{}), formattedAddress, (short) 5) == 0)
        {
            formattedAddress = StringDecoder.decode(new byte[]{});
        }

        formattedAddress = StringUtil.unquote(formattedAddress);
        this.addressValue = new MailboxUrl(formattedAddress);
    }

    @Override
    protected String getValue()
    {
        return this.addressValue.toString();
    }
}

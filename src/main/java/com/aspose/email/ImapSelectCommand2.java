/*
 * Validates the server responses when the command finishes. On success it records the last
 * response and clears the session's selected folder and authenticated flag.
 */
package com.aspose.email;

class ImapSelectCommand2 extends ImapCommand
{
    private volatile ImapBodyPart lastResponse;

    public ImapSelectCommand2(ImapSession session)
    {
        super(StringDecoder.decode(new byte[] { }), session);
    }

    @Override
    public void onFinish()
    {
        // Having no responses at all is an error.
        if (getResponses() == null || getResponses().length < 1)
        {
            throw new ImapException(StringDecoder.decode(new byte[] { }));
        }

        // Without a tag, only the first response is checked, and a nonzero length throws with that
        // response's formatted text.
        if (com.aspose.email.internal.core.StringExtensions.isNullOrEmpty(getTag()))
        {
            if (getResponses()[0].getLength() != 0)
                throw new ImapException(getResponses()[0].getLength(), getResponses()[0].getFormattedText());
        }
        else
        {
            // With a tag, every response named by the tag is checked, and a tag that never appears
            // is an error.
            boolean notFound = true;

            for (ImapBodyPart response : getResponses())
            {
                if (com.aspose.email.internal.core.StringExtensions.areEqual(getTag(), response.getName(), EncodingUtils.getSupportedVersion()))
                {
                    notFound = false;
                    if (response.getLength() != 0)
                    {
                        throw new ImapException(response.getLength(), response.getFormattedText());
                    }
                }
            }

            if (notFound) throw new ImapException(StringDecoder.decode(new byte[] { }));
        }

        // Reached only when no check above has thrown.
        lastResponse = getResponses()[getResponses().length - 1];
        getSession().setSelectedFolder((ImapFolderInfo) null);
        getSession().setAuthenticated(false);
    }
}

package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents save msg options.
 */
public class MsgSaveOptions extends SaveOptions {
    private boolean preserveOriginalDates = false;
    private boolean preserveSignature = false;
    private boolean saveAsTemplate = false;

    /**
     * Represents save msg options.
     *
     * @param saveType mail message save type supported only for Outlook formats.
     */
    public MsgSaveOptions(MailMessageSaveType saveType) {
        if (saveType != MailMessageSaveType.getOutlookMessageFormat() &&
                saveType != MailMessageSaveType.getOutlookMessageFormatUnicode())
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        setMailMessageSaveType(saveType);
    }

    /**
     * Gets a value indicating whether to save the original dates to date header
     */
    public boolean getPreserveOriginalDates() {
        return preserveOriginalDates;
    }

    /**
     * Sets a value indicating whether to save the original dates to date header
     */
    public void setPreserveOriginalDates(boolean value) {
        preserveOriginalDates = value;
    }

    /**
     * Gets a value indicating whether to preserve signing information.
     */
    public boolean getPreserveSignature() {
        return preserveSignature;
    }

    /**
     * Sets a value indicating whether to preserve signing information.
     */
    public void setPreserveSignature(boolean value) {
        preserveSignature = value;
    }

    /**
     * Gets a value indicating whether to save the message as outlook template (.oft).
     */
    public boolean getSaveAsTemplate() {
        return this.saveAsTemplate;
    }

    /**
     * Sets a value indicating whether to save the message as outlook template (.oft).
     */
    public void setSaveAsTemplate(boolean value) {
        this.saveAsTemplate = value;
    }
}

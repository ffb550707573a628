/*
 * Checks whether a settings object's description equals the first or second decoded constant, and
 * a null settings object yields false.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;

class ContentTypeMatcher {

    public static final String PRIMARY_TYPE = StringDecoder.decode(new byte[]{});
    public static final String SECONDARY_TYPE = StringDecoder.decode(new byte[]{});
    public static final String TERTIARY_TYPE = StringDecoder.decode(new byte[]{});

    public static boolean isMatchingType(MailSettings settings) {
        // The null check comes first, so getDescription is never called on null.
        return settings != null && (StringExtensions.equals(PRIMARY_TYPE, settings.getDescription()) ||
                StringExtensions.equals(SECONDARY_TYPE, settings.getDescription()));
    }
}

/*
 * Holds one static error message for pickup-directory failures, joined from two sentences when the
 * class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.common.StringHelper;

final class PickupErrorMessages
{
    static final String messages = StringHelper.concat(new String[]{"Email can't be created in specified pickup directory.",
            "Please note: only absolute directories are allowed for pickup directory."});

}

package com.aspose.email.internal.callbacks;

import com.aspose.email.internal.security.StreamCallback;

/**
 * A server certificate check (see {@link StreamCallback#validate}), under the name its callers use.
 */
public interface CertificateValidationCallback extends StreamCallback
{
}

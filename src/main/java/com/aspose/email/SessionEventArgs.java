/*
 * Event argument carrying the SmtpSessionBase an event concerns, fixed at construction.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

class SessionEventArgs extends EventArgs {
    private SmtpSessionBase session;

    public SmtpSessionBase getSession() {
        return session;
    }

    public SessionEventArgs(SmtpSessionBase session) {
        this.session = session;
    }
}

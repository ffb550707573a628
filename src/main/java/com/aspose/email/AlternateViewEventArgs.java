/*
 * Event payload that carries one AlternateView, set in the constructor and read back through the
 * getter.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

class AlternateViewEventArgs extends EventArgs {
    public AlternateViewEventArgs(AlternateView alternateView) {
        this.alternateView = alternateView;
    }

    private AlternateView alternateView;

    public AlternateView getAlternateView() {
        return alternateView;
    }
}

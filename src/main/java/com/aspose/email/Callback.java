/*
 * Abstract delegate type whose subclasses supply a no-argument, no-result invoke.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class Callback extends MulticastDelegate {
    public abstract void invoke();
}

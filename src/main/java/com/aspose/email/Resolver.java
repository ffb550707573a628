/*
 * Abstract delegate that maps a character slice and encoder to a Measurement.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class Resolver extends MulticastDelegate {
    
    abstract public Measurement resolve(CharSlice slice, AbstractEncoder encoder);
}

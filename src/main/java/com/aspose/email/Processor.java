package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/// <summary>
/// Delegate that processes a slice with the given encoder.
/// </summary>
abstract class Processor extends MulticastDelegate
{
    public abstract Measurement process(CharSlice slice, AbstractEncoder encoder);
}

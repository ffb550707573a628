/*
 * Subclasses implement invoke, and calling setResult on its event data makes the validator skip
 * its own check.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Handles the validator's syntax-validating event.
 */
public abstract class SyntaxValidatingEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, SyntaxValidatingEventArgs e);
}

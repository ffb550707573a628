package com.aspose.email.system;

/**
 * The delegate that handles an event: called with the sender and the event data.
 *
 * @param <TEventArgs> the event data type
 */
public abstract class EventHandler<TEventArgs extends EventArgs> extends MulticastDelegate
{
	/**
	 * The call itself: sender is the object raising the event and e is its data.
	 */
	public abstract void invoke(Object sender, TEventArgs e);
}

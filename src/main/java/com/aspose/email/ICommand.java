package com.aspose.email;

/**
 * A command that can be run when it says it can.
 */
abstract class ICommand
{
	public abstract boolean canExecute();

	/**
	 * Call only after canExecute returns true; the result is another ICommand.
	 */
	public abstract ICommand execute();
}

package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class AsyncCommand extends ICommand implements IDisposable
{
	private boolean canExecuteFlag = true;
	private Object lockObject = new Object();
	
	/// <summary>Notifies the can execute changed.</summary>
	protected void notifyCanExecuteChanged()
	{
		if (this.changedHandler != null)
		{
			this.changedHandler.invoke(this, new EventArgs());
		}
	}

	private final Event<EventHandler> changedEventSource = new Event<EventHandler>()
	{
		{
			changedHandler = new ChangedEventInvoker(this);
		}
	};

	EventHandler changedHandler;
	EventHandler canExecuteChangedHandler;
	/// <summary>Event for command availability changes.</summary>		
	public final Event<EventHandler> canExecuteChanged = new Event<EventHandler>()
    {
		{
			canExecuteChangedHandler = new ChangedHandlerInvoker(this);
		}
    };

	/// <summary>Gets a value indicating whether this instance can execute.</summary>
	/// <returns></returns>
	@Override
	public boolean canExecute()
	{
		return canExecuteFlag;
	}

	/// <summary>Sets a value indicating whether this instance can execute.</summary>
	/// <value>
	/// <c>true</c> if this instance can execute; otherwise, <c>false</c>.</value>
	protected void setCanExecute(boolean value)
	{
		if (this.canExecuteFlag == value) return;

		synchronized (this.lockObject)
		{
			this.canExecuteFlag = value;
			notifyCanExecuteChanged();
		}
	}

	/// <summary>Executes this instance; it cannot be executed again while running.</summary>
	/// <returns>This instance.</returns>
	/// <exception cref="InvalidOperationException">
	/// The command can not be executed at this time.
	/// </exception>
	@Override
	public ICommand execute()
	{
		if (!canExecute())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
		}
		try
		{
			setCanExecute(false);
			executeCore();
		}
		finally
		{
			setCanExecute(true);
		}

		return this;
	}

	/// <summary>Executes core functionality of this instance.</summary>
	protected abstract void executeCore();

	/// <summary>Nothing to release.</summary>
	@Override
	public void dispose()
	{
	}

}

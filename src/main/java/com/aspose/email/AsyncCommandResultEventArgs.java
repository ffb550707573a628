package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** 
 Provides parameters for async
 methods events such as Complete/Failed/Cancelled.
*/
public class AsyncCommandResultEventArgs extends EventArgs
{
	private int result = AsyncCommandResults.Successfully; 
	private Throwable error = null; 

	/** 
	 Create an AsyncCommandResultEventArgs with
	 AsyncCommandResults.Successfully defined result value.
	*/
	public AsyncCommandResultEventArgs()
	{}

	/** 
	 Create an AsyncCommandResultEventArgs.
	
	 @param <PARAM name="result">Result of asynchronous operation.
	*/
	public AsyncCommandResultEventArgs(int result)
	{
		this(result, null); 
	}

	/** 
	 Create an AsyncCommandResultEventArgs.
	
	 @param <PARAM name="result">Result of asynchronous operation.
	 @param <PARAM name="error">Exception occurred during operation.
	*/
	public AsyncCommandResultEventArgs(int result, Throwable error)
	{
		this.result = result;
		this.error = error;
	}

	/** 
	 Gets value indicating the result of asynchronous operation.
	*/
	public int getResult()
	{
		return result;
	}
	/**
	Sets value indicating the result of asynchronous operation.
	*/
	protected void setResult(int value)
	{
		this.result = value;
	}

	/** 
	 Gets exception that can have occurred during asynchronous operation.
	*/
	public Throwable getError()
	{
		return error;
	}
	/**
	Sets exception that can have occurred during asynchronous operation.
	*/
	protected void setError(Throwable value)
	{
		this.error = value;
	}
}

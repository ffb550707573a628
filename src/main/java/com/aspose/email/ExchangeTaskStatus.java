package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the status of the task.
 * 
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeTaskStatus extends Enum {

	/// <summary>
	/// The task has not yet started.
	/// </summary>
    public static final int NotStarted = 0;
    /// <summary>
	/// The task is complete.
	/// </summary>
    public static final int Completed = 1;
    /// <summary>
	/// The task is deferred.
	/// </summary>
    public static final int Deferred = 2;
    /// <summary>
	/// The task is in progress.
	/// </summary>
    public static final int InProgress = 3;
    /// <summary>
	/// The task is waiting on someone else.
	/// </summary>
    public static final int WaitingOnOthers = 4;

    static {
        register(new SimpleEnum(ExchangeTaskStatus.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private ExchangeTaskStatus() {
    }
}

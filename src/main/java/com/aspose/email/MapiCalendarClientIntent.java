package com.aspose.email;

/** 
 Specifies the client's intent for a MAPI appointment. This parameter is intended for internal use only.
*/
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
	/** 
	 The client is the manager for the appointment.
	*/
	public static final int Manager = 1;

	/** 
	 The client is a delegate for the appointment.
	*/
	public static final int Delegate = 2;

	/**
		 The client deleted the appointment while the appointment was in the non-responded state.
	*/
	public static final int DeletedWithNoResponse = 4;

	/**
		  Client deleted an Exception.
	*/
	public static final int DeletedExceptionWithNoResponse = 8;

	/**
		 The client responded to the appointment as Tentative.
	*/
	public static final int RespondedTentative = 16;

	/**
		 The client responded to the appointment as Accepted.
	*/
	public static final int RespondedAccept = 32;

	/**
		 The client responded to the appointment as Declined.
	*/
	public static final int RespondedDecline = 64;

	/** 
	 The client modified the start time of the appointment.
	*/
	public static final int ModifiedStartTime = 128;

	/** 
	 The client modified the end time of the appointment.
	*/
	public static final int ModifiedEndTime = 256;

	/** 
	 The client modified the location of the appointment.
	*/
	public static final int ModifiedLocation = 512;

	/**
		 Responded to exception appointment, which declined.
	*/
	public static final int RespondedExceptionDecline = 1024;

	/**
		 The client cancelled the appointment.
	*/
	public static final int Canceled = 2048;

	/**
		 Client cancelled an exception.
	*/
	public static final int ExceptionCanceled = 4096;

	static{com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarClientIntent.class, Integer.class){{
				addConstant(StringDecoder.decode(new byte[]{}), Manager);
				addConstant(StringDecoder.decode(new byte[]{}), Delegate);
				addConstant(StringDecoder.decode(new byte[]{}), DeletedWithNoResponse);
				addConstant(StringDecoder.decode(new byte[]{}), DeletedExceptionWithNoResponse);
				addConstant(StringDecoder.decode(new byte[]{}), RespondedTentative);
				addConstant(StringDecoder.decode(new byte[]{}), RespondedAccept);
				addConstant(StringDecoder.decode(new byte[]{}), RespondedDecline);
				addConstant(StringDecoder.decode(new byte[]{}), ModifiedStartTime);
				addConstant(StringDecoder.decode(new byte[]{}), ModifiedEndTime);
				addConstant(StringDecoder.decode(new byte[]{}), ModifiedLocation);
				addConstant(StringDecoder.decode(new byte[]{}), RespondedExceptionDecline);
				addConstant(StringDecoder.decode(new byte[]{}), Canceled);
				addConstant(StringDecoder.decode(new byte[]{}), ExceptionCanceled);
			}});}
	private MapiCalendarClientIntent()
	{
	}
}

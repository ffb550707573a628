package com.aspose.email;

import com.aspose.email.system.Enum;

/**  Enum to specify rule predicate flags. */
public final class RulePredicateFlags extends Enum
{
	/**  No flags are set. */
	public final static int None = 0;
	/**  A message requiring approval (for example, a meeting request) was received. */
	public final static int ApprovalRequest = 0x1;
	/**  A message not requiring approval was received. */
	public final static int NotApprovalRequest = 0x2;
	/**  An automatic forward. */
	public final static int AutomaticForward = 0x4;
	/**  Not an automatic forward. */
	public final static int NotAutomaticForward = 0x8;
	/**  An automatic reply. */
	public final static int AutomaticReply = 0x10;
	/**  Not an automatic reply. */
	public final static int NotAutomaticReply = 0x20;
	/**  An encrypted message. */
	public final static int Encrypted = 0x40;
	/**  Not an encrypted message. */
	public final static int NotEncrypted = 0x80;
	/**  A meeting request. */
	public final static int MeetingRequest = 0x100;
	/**  Not a meeting request message class. */
	public final static int NotMeetingRequest = 0x200;
	/**  A meeting response. */
	public final static int MeetingResponse = 0x400;
	/**  Not a meeting response. */
	public final static int NotMeetingResponse = 0x800;
	/**  A non-delivery report. */
	public final static int Ndr = 0x1000;
	/**  Not a non-delivery report. */
	public final static int NotNdr = 0x2000;
	/**  A permission-controlled message. */
	public final static int PermissionControlled = 0x4000;
	/**  Not a permission-controlled message. */
	public final static int NotPermissionControlled = 0x8000;
	/**  The message has an attachment. */
	public final static int HasAttachment = 0x10000;
	/**  The message does not have an attachment. */
	public final static int HasNotAttachment = 0x20000;
	/**  A read receipt. */
	public final static int ReadReceipt = 0x40000;
	/**  Not a read receipt. */
	public final static int NotReadReceipt = 0x80000;
	/**  A signed message. */
	public final static int Signed = 0x100000;
	/**  Not a signed message. */
	public final static int NotSigned = 0x200000;
	/**  A voice mail message. */
	public final static int Voicemail = 0x400000;
	/**  Not a Voicemail message. */
	public final static int NotVoicemail = 0x800000;
	/**  The message was sent to you. */
	public final static int SentToMe = 0x1000000;
	/**  The message was not sent to you. */
	public final static int NotSentToMe = 0x2000000;
	/**  The message was sent to you using the Cc line. */
	public final static int SentCcMe = 0x4000000;
	/**  The message was not sent using the Cc line. */
	public final static int NotSentCcMe = 0x8000000;
	/**  The message was sent to you but not to others. */
	public final static int SentOnlyToMe = 0x10000000;
	/**  The message was not sent directly to you. */
	public final static int NotSentOnlyToMe = 0x20000000;
	/**  The message was sent to you or you were on the Cc line. */
	public final static int SentToOrCcMe = 0x40000000;


	static
	{
		register(new FlaggedEnum(RulePredicateFlags.class, Integer.class)
		{{
			// adds named constant values
			addConstant(StringDecoder.decode(new byte[]{}), 0x0L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x1L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x2L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x4L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x8L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x10L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x20L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x40L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x80L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x100L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x200L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x400L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x800L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x1000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x2000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x4000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x8000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x10000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x20000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x40000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x80000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x100000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x200000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x400000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x800000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x1000000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x2000000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x4000000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x8000000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x10000000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x20000000L);
			addConstant(StringDecoder.decode(new byte[]{}), 0x40000000L);
		}});
	}

	/**  DO NOT USE THIS CONSTRUCTOR! It is provided only for internal usage. */
	
	private RulePredicateFlags()
	{
		super();
	}
}

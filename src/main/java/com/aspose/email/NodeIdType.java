package com.aspose.email;

/**
 * Node types ([MS-PST] 2.2.2.1 NID_TYPE): the low 5 bits of a node id, and the index into the
 * header's rgnid counters.
 */
final class NodeIdType extends com.aspose.email.system.Enum
{
	private NodeIdType()
	{
	}

	public static final long Hid = 0L;

	public static final long Internal = 1L;

	public static final long NormalFolder = 2L;

	public static final long SearchFolder = 3L;

	public static final long NormalMessage = 4L;

	public static final long Attachment = 5L;

	public static final long SearchUpdateQueue = 6L;

	public static final long SearchCriteriaObject = 7L;

	public static final long AssociatedMessage = 8L;

	public static final long ContentsTableIndex = 10L;

	public static final long ReceiveFolderTable = 11L;

	public static final long OutgoingQueueTable = 12L;

	public static final long HierarchyTable = 13L;

	public static final long ContentsTable = 14L;

	public static final long AssociatedContentsTable = 15L;

	public static final long SearchContentsTable = 16L;

	public static final long AttachmentTable = 17L;

	public static final long RecipientTable = 18L;

	public static final long SearchTableIndex = 19L;

	public static final long Ltp = 31L;

	static
	{
		register(new SimpleEnum(NodeIdType.class, Long.class)
		{
			{
				addConstant("Hid", 0L);
				addConstant("Internal", 1L);
				addConstant("NormalFolder", 2L);
				addConstant("SearchFolder", 3L);
				addConstant("NormalMessage", 4L);
				addConstant("Attachment", 5L);
				addConstant("SearchUpdateQueue", 6L);
				addConstant("SearchCriteriaObject", 7L);
				addConstant("AssociatedMessage", 8L);
				addConstant("ContentsTableIndex", 10L);
				addConstant("ReceiveFolderTable", 11L);
				addConstant("OutgoingQueueTable", 12L);
				addConstant("HierarchyTable", 13L);
				addConstant("ContentsTable", 14L);
				addConstant("AssociatedContentsTable", 15L);
				addConstant("SearchContentsTable", 16L);
				addConstant("AttachmentTable", 17L);
				addConstant("RecipientTable", 18L);
				addConstant("SearchTableIndex", 19L);
				addConstant("Ltp", 31L);
			}
		});
	}
}

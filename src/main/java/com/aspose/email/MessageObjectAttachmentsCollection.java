package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The attachments of a message object.
 */
class MessageObjectAttachmentsCollection extends List<MessageObjectAttachmentEntity>
{
}

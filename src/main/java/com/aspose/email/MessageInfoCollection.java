package com.aspose.email;

/**
 * Represents a collection of MessageInfo objects.
 */
public final class MessageInfoCollection extends com.aspose.email.system.collections.objectmodel.Collection<MessageInfo>
{
}

package com.aspose.email;

/**
 * Represents a collection of FolderInfo objects.
 */
public final class FolderInfoCollection extends com.aspose.email.system.collections.objectmodel.Collection<FolderInfo>
{
}

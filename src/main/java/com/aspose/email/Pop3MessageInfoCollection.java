package com.aspose.email;

/**
 * Represents a collection of Pop3MessageInfo objects.
 */
public final class Pop3MessageInfoCollection extends com.aspose.email.system.collections.objectmodel.Collection<Pop3MessageInfo>
{ }

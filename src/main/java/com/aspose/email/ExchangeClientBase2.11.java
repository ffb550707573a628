package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import java.util.Iterator;
import java.util.List;

// Folder creation overloads, deprecated message deletion helpers, and conversion
// between Exchange extended-field paths and property descriptors.
abstract class ExchangeClientBase2 extends EWSClient
{
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolder(parentFolderUri, name, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolderInParent(toBaseFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass)
    {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        return createFolderInParent(toBaseFolderId(parentFolderUri), name, permissions, folderClass);
    }

    ExchangeFolderInfo createFolderInParent(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection permissions, String folderClass)
    {
        if (parentFolderId == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (StringFormatter.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        ExchangeFolderInfo result = null;
        ExchangeFolderInfoCollection subfolders = null;
        String rootFolderName = name;
        String folderNameToBeFirst = null;

        int index = StringFormatter.indexOf(name, encodedDefault);

        if (getUseSlashAsFolderSeparator() && index > -1)
        {
            rootFolderName = StringFormatter.substring(name, 0, index);
        }

        if (getUseSlashAsFolderSeparator() && index > -1)
        {
            folderNameToBeFirst = StringFormatter.substring(name, index + 1);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));


        if (getUseSlashAsFolderSeparator() && !StringFormatter.isNullOrEmpty(folderNameToBeFirst))
        {
            subfolders = findSubFolders(parentFolderId, rootFolderName);
            result = subfolders.size() == 0 ? null : subfolders.get_Item(0);
        }

        if (result == null)
        {
            FolderType folder = new FolderType();
            folder.setExtendedProperty(extendedProperties.size() > 0 ? extendedProperties.toArray(new ExtendedPropertyType[0]) : null);
            folder.setDisplayName(rootFolderName);

            if (!StringFormatter.isNullOrEmpty(folderClass))
            {
                folder.setFolderClass(folderClass);
            }

            if (permissions != null && permissions.size() > 0)
            {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int j = 0; j < permissions.size(); j++)
                {
                    folder.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(j)));
                }
            }

            TargetFolderIdType targetFolderId = new TargetFolderIdType();
            targetFolderId.setItem(parentFolderId);

            CreateFolderType request = new CreateFolderType();
            request.setFolders(new FolderType[]{folder});
            request.setParentFolderId(targetFolderId);

            ExchangeSoapClient context = buildRequestContext();

            CreateFolderResponseType response = context.createFolder(request);

            if ((context.getRequestServerVersion() == null || context.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007 ) &&
                (response.getResponseMessages() == null
                    || response.getResponseMessages().getItems() == null
                    || response.getResponseMessages().getItems().size() < 1
                    || ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                && getServerVersion2() != null &&
                    (getServerVersion2().getMajorVersionSpecified())
                   && (getServerVersion2().getMajorVersion().intValue() > 8 || (getServerVersion2().getMajorVersion().intValue() == 8 && getServerVersion2().getMinorVersion().intValue() > 0)))
            {
                // Exchange 2007 requests that failed against a server newer than 8.0 are sent once more
                response = context.createFolder(request);
            }

            for (FolderInfoResponseMessageType responseMessage: (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems())
            {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new AsposeInvalidOperationException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeConverter.enumToString(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }

                if ((responseMessage.getFolders() != null) && (responseMessage.getFolders().size() > 0))
                {
                    result = toExchangeFolderInfo(responseMessage.getFolders().get(0));
                }
            }
        }

        if (result != null)
        {
            // With slash-separated paths the rest of the path is created beneath the first folder
            if (getUseSlashAsFolderSeparator() && !StringFormatter.isNullOrEmpty(folderNameToBeFirst))
                return createFolderInParent(toBaseFolderId(result.getUri()), folderNameToBeFirst, permissions, folderClass);
            else
            {
                return result;
            }
        }
        else
        {
            throw new AsposeInvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Deletes a message from the server.
     *
     * @param messageUri The URI of the message on the server.
     */
    @Deprecated
    public void deleteMessage(String messageUri)
    {
        deleteMessage(messageUri, false);
    }

    /**
     * Deletes a message from the server.
     *
     * @param messageUri The URI of the message on the server.
     * @param deletePermanently <code>true</code> to delete the message permanently,
     * <code>false</code> to move to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessage(String messageUri, boolean deletePermanently)
    {
        if (StringFormatter.isNullOrEmpty(messageUri))
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
        list.addItem(messageUri);

        deleteItems(list, deletePermanently ? DeletionOptions.getDeletePermanently() : DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Deletes messages from the server.
     *
     * @param messages The collection of deleted messages info.
     */
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages)
    {
        deleteMessages(messages, false);
    }

    /**
     * Deletes messages from the server.
     *
     * @param messages The collection of deleted messages info.
     * @param deletePermanently <code>true</code> to delete the messages
     * permanently, <code>false</code> to move to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessages(ExchangeMessageInfoCollection messages, boolean deletePermanently)
    {
        if (messages == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext())
        {
            ExchangeMessageInfo info = (ExchangeMessageInfo) iterator.next();
            list.addItem(info.getUniqueUri());
        }

        this.deleteItems(list, deletePermanently ? DeletionOptions.getDeletePermanently(): DeletionOptions.getMoveToDeletedItems());
    }

    /**
     * Deletes messages from the server.
     *
     * @param messageUris The URIs of deleted messages.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris)
    {
        deleteMessages(messageUris, false);
    }

    /**
     * Deletes messages from the server.
     *
     * @param messageUris The URIs of deleted messages.
     * @param deletePermanently <code>true</code> to delete the messages
     * permanently, <code>false</code> to move to Deleted Items folder.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean deletePermanently)
    {
        String[] array = new String[messageUris.size()];
        messageUris.copyTo(array, 0);

        DeletionOptions options = deletePermanently ? DeletionOptions.getDeletePermanently(): DeletionOptions.getMoveToDeletedItems();

        this.deleteItems(Array.toGenericList(array), options);
    }

    /**
     * Deletes messages from the server.
     *
     * @param messageUris The URIs of deleted messages.
     * @param deletePermanently <code>true</code> to delete the messages
     * permanently, <code>false</code> to move to Deleted Items folder.
     * @param notyficationType The notification type for calendar items.
     */
    @Deprecated
    public void deleteMessages(StringCollection messageUris, boolean deletePermanently, int notyficationType)
    {
        CalendarDeletionOptions options = new CalendarDeletionOptions();
        options.setNotyficationType(notyficationType);
        options.setType(deletePermanently ? 0x02 : 0x01);

        String[] array = new String[messageUris.size()];
        messageUris.copyTo(array, 0);
        deleteItems(Array.toGenericList(array), options);
    }

    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    static abstract class PropertyIndexResolver
    {
        abstract int resolve(String path);
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType properyPath)
    {
        int type = ExchangeClientBase2.toMapiPropertyType(properyPath.getPropertyType());
        PropertyDescriptor result = null;
        if (properyPath.getPropertyIdSpecified())
        {
            result = new PidLidPropertyDescriptor(properyPath.getPropertyId().intValue(),
                    type,
                    properyPath.getDistinguishedPropertySetIdSpecified() ? ExchangeClientBase2.toPropertySet(properyPath.getDistinguishedPropertySetId()) : new GuidGenerator(properyPath.getPropertySetId()).copy());
        }
        else if (!StringFormatter.isNullOrEmpty(properyPath.getPropertyName()))
        {
            result = new PidNamePropertyDescriptor(properyPath.getPropertyName(),
                    type,
                    properyPath.getDistinguishedPropertySetIdSpecified() ? ExchangeClientBase2.toPropertySet(properyPath.getDistinguishedPropertySetId()) : new GuidGenerator(properyPath.getPropertySetId()).copy());
        }
        else
        {
            int propertyId = IntConverter.parse(StringFormatter.replace(StringFormatter.toUpper(properyPath.getPropertyTag()), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[0])), 0x0203);
            result = new PidTagPropertyDescriptor(propertyId, type);
        }
        return knownProperties.findOrGetCurrent(result);
    }

    static GuidGenerator toPropertySet(DistinguishedPropertySetType distinguishedPropertySetId)
    {
        switch (distinguishedPropertySetId)
        {
        case ADDRESS:
            return KnownPropertySets.ADDRESS;
        case APPOINTMENT:
            return KnownPropertySets.APPOINTMENT;
        case CALENDAR_ASSISTANT:
            return KnownPropertySets.CALENDAR_ASSISTANT;
        case COMMON:
            return KnownPropertySets.COMMON;
        case INTERNET_HEADERS:
            return KnownPropertySets.INTERNET_HEADERS;
        case MEETING:
            return KnownPropertySets.MEETING;
        case PUBLIC_STRINGS:
            return KnownPropertySets.PUBLIC_STRINGS;
        case SHARING:
            return KnownPropertySets.SHARING;
        case TASK:
            return KnownPropertySets.TASK;
        case UNIFIED_MESSAGING:
            return KnownPropertySets.UNIFIED_MESSAGING;

        default:
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.enumToString(distinguishedPropertySetId));
        }
    }

    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor propertyDescriptor)
    {
        PathToExtendedFieldType fields = new PathToExtendedFieldType();

        fields.setPropertyType(toMapiPropertyTypeType(propertyDescriptor.getDataType()));

        if (TypeConverter.isInstanceOf(propertyDescriptor, PidLidPropertyDescriptor.class))
        {
            PidLidPropertyDescriptor pidLidDescriptor = (PidLidPropertyDescriptor)propertyDescriptor;
            fields.setPropertyId(TypeConverter.changeType(pidLidDescriptor.getLongId(), 0xB));
            fields.setPropertySetId(pidLidDescriptor.getPropertySetGuid().toString(StringDecoder.decodeString(new byte[]{})));
         }
        else if (TypeConverter.isInstanceOf(propertyDescriptor, PidNamePropertyDescriptor.class))
        {
            PidNamePropertyDescriptor pidLidDescriptor = (PidNamePropertyDescriptor)propertyDescriptor;
            fields.setPropertyName(pidLidDescriptor.getName());
            fields.setPropertySetId(pidLidDescriptor.getPropertySetGuid().toString(StringDecoder.decodeString(new byte[]{})));
        }
        else if (TypeConverter.isInstanceOf(propertyDescriptor, PidTagPropertyDescriptor.class))
        {
            PidTagPropertyDescriptor pidTagDescriptor = (PidTagPropertyDescriptor)propertyDescriptor;
            fields.setPropertyTag(StringFormatter.concat(new String[]{ StringDecoder.decodeString(new byte[]{}), IntConverter.format(pidTagDescriptor.getId(), StringDecoder.decodeString(new byte[]{}))}));
        }
        else
        {
            throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.asString(propertyDescriptor));
        }

        return fields;
    }

    static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType propertyTag)
    {
        PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
        unindexedField.setFieldURI(propertyTag);
        return unindexedField;
    }

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    // Separator between nested folder names in a folder path
    protected static final String encodedDefault = StringDecoder.decodeString(new byte[]{}
    );
}

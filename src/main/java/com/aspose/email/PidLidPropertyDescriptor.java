package com.aspose.email;

import java.util.UUID;

/**
 * Represents the long identifier key property of the Message Object MAPI resource.
 */
public class PidLidPropertyDescriptor extends PropertyDescriptor
{
    private final com.aspose.email.internal.core.GuidGenerator propertySet = new com.aspose.email.internal.core.GuidGenerator();
    private final long longId;
    private final String description;
    private final int hash;	
	
    /**
     * A long integer that represents the property identifier.
     */
    PidLidPropertyDescriptor(long longId, int type, com.aspose.email.internal.core.GuidGenerator propertySet)
    {
        this(com.aspose.email.internal.core.StringFormatter.EMPTY, longId, type, propertySet.copy());
    }

    /**
     * Construct a new instance of the PidLidPropertyDescriptor class represented by the specified
     * long integer, property type and property set.
     * 
     * @param longId A long integer that represents the property identifier.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    public PidLidPropertyDescriptor(long longId, int type, UUID propertySet)
    {
        this(longId, type, com.aspose.email.internal.core.GuidGenerator.fromUuid(propertySet));
    }

    /**
     * Construct a new instance of the PidLidPropertyDescriptor class represented by the specified
     * name, long integer, property type and property set.
     * 
     * @param canonicalName The canonical name of the long identifier property.
     * @param longId A long integer that represents the property identifier.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    PidLidPropertyDescriptor(String canonicalName, long longId, int type, com.aspose.email.internal.core.GuidGenerator propertySet)
    {
        this(canonicalName, null, longId, type, propertySet.copy());
    }

    /**
     * Construct a new instance of the PidLidPropertyDescriptor class represented by the specified
     * name, long integer, property type and property set.
     * 
     * @param canonicalName The canonical name of the long identifier property.
     * @param longId A long integer that represents the property identifier.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    public PidLidPropertyDescriptor(String canonicalName, long longId, int type, UUID propertySet)
    {
        this(canonicalName, longId, type, com.aspose.email.internal.core.GuidGenerator.fromUuid(propertySet));
    }

    /**
     * Construct a new instance of the PidLidPropertyDescriptor class represented by the specified
     * canonical name, name, long integer, property type and property set.
     * 
     * @param canonicalName The canonical name of the long identifier property.
     * @param name The name of the long identifier property.
     * @param longId A long integer that represents the property identifier.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    PidLidPropertyDescriptor(String canonicalName, String name, long longId, int type, com.aspose.email.internal.core.GuidGenerator propertySet)
    {
        super(canonicalName, name, type);
        this.longId = longId;
        propertySet.copyTo(this.propertySet);
        hash = (com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.core.LongConverter.toString(getLongId(), StringDecoder.decode(new byte[]{})), com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType()), com.aspose.email.internal.conversion.TypeConverter.toObject(getInternalPropertySet())  })).hashCode();
        description = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { getCanonicalName(), com.aspose.email.internal.core.LongConverter.toString(getLongId(), StringDecoder.decode(new byte[]{})), com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType()), com.aspose.email.internal.conversion.TypeConverter.toObject(getInternalPropertySet())  });
    }

    /**
     * Construct a new instance of the PidLidPropertyDescriptor class represented by the specified
     * canonical name, name, long integer, property type and property set.
     * 
     * @param canonicalName The canonical name of the long identifier property.
     * @param name The name of the long identifier property.
     * @param longId A long integer that represents the property identifier.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    public PidLidPropertyDescriptor(String canonicalName, String name, long longId, int type, UUID propertySet)
    {
        this(canonicalName, name, longId, type, com.aspose.email.internal.core.GuidGenerator.fromUuid(propertySet));
    }

    /**
     * Gets the property identifier of a long identifier property.
     */
    public long getLongId()
    {
        return this.longId;
    }

    /**
     * Returns the property set of a long identifier property.
     */
    com.aspose.email.internal.core.GuidGenerator getInternalPropertySet()
    {
        return this.propertySet;
    }

    /**
     * Returns a marshalled representation of the property set of a long identifier property.
     */
    public UUID getPropertySet()
    {
        return com.aspose.email.internal.core.GuidGenerator.toUuid(this.getInternalPropertySet());
    }

    // <summary>
    // Determines whether two specified long identifier property descriptor have the same value.
    // </summary>
    // <param name="pd1">A PidLidPropertyDescriptor to compare.</param>
    // <param name="pd2">A PropertyDescriptor to compare.</param>
    // <returns>Returns true if pd1 and pd2 are equal; otherwise, false.</returns>
    public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
    {
        PidLidPropertyDescriptor descriptor = pd1;
        PropertyDescriptor descriptor1 = pd2;
        if ((descriptor == null) && (descriptor1 == null))
        {
            return true;
        }
        if ((descriptor == null) || (descriptor1 == null))
        {
            return false;
        }
        return descriptor.equals((Object)descriptor1);
    }

    // <summary>
    // Determines whether two specified long identifier property descriptor have different values.
    // </summary>
    // <param name="pd1">A PidLidPropertyDescriptor to compare.</param>
    // <param name="pd2">A PropertyDescriptor to compare.</param>
    // <returns>Returns true if pd1 and pd2 are not equal; otherwise, false.</returns>
    public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2)
    {
        return !op_Equality(pd1, pd2);
    }

    /**
     * Determines whether the specified object is equal to the current object.
     */
    @Override
    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    /**
     * Determines whether the specified property descriptor is equal to the current property descriptor.
     * 
     * @param pd The property descriptor to compare with the current property descriptor.
     */
    @Override
    public boolean equals(PropertyDescriptor pd)
    {
        if ((pd == null) || !(com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(pd, PidLidPropertyDescriptor.class)))
        {
            return false;
        }
        if (this.getUse8BitStringAsUnicode())
        {
            switch (pd.getDataType())
            {
                case 30:
                case 31:
                    if ((this.getDataType() != 31) && (this.getDataType() != 30))
                    {
                        return false;
                    }
                    break;

                case 4126:
                case 4127:
                    if ((this.getDataType() != 4127) && (this.getDataType() != 4126))
                    {
                        return false;
                    }
                    break;

                default:
                    if (pd.getDataType() != this.getDataType())
                    {
                        return false;
                    }
                    break;
            }
        }
        else if (pd.getDataType() != this.getDataType())
        {
            return false;
        }
        PidLidPropertyDescriptor descriptor = (PidLidPropertyDescriptor)pd;
        return ((this.getLongId() == descriptor.getLongId()) && com.aspose.email.internal.core.GuidGenerator.areEqual(this.getInternalPropertySet(), descriptor.getInternalPropertySet()));
    }

    /**
     * Returns the hash code for this long identifier property.
     */
    @Override
    public int hashCode()
    {
        return hash;
    }

    /**
     * Returns a string that represents the long identifier property.
     */
    @Override
    public String toString()
    {
        return description;
    }
	
}

package com.aspose.email;

import java.util.UUID;

/**
 * Represents the name key property of the Message Object MAPI resource.
 */
public class PidNamePropertyDescriptor extends PropertyDescriptor
{
    private final com.aspose.email.internal.core.GuidGenerator propertySet = new com.aspose.email.internal.core.GuidGenerator();	
    private final String description;
    private final int hash;
    
    /**
     * A value that represents the name of the name-identifier property. 
     * There is no specific value range. The use of this property is specific to an implementer.
     */
    PidNamePropertyDescriptor(String name, int type, com.aspose.email.internal.core.GuidGenerator propertySet)
    {
        this(com.aspose.email.internal.core.StringFormatter.EMPTY, name, type, propertySet.copy());
    }

    /**
     * Construct a new instance of the PidNamePropertyDescriptor class represented by the specified 
     * name, property type and property set.
     * 
     * @param name A value that represents the name of the name-identifier property. 
     *        There is no specific value range. The use of this property is specific to an implementer.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    public PidNamePropertyDescriptor(String name, int type, UUID propertySet)
    {
        this(name, type, com.aspose.email.internal.core.GuidGenerator.fromUuid(propertySet));
    }

    /**
     * Construct a new instance of the PidNamePropertyDescriptor class represented by the specified 
     * canonical name, name, property type and property set.
     * 
     * @param canonicalName The canonical name of the name-identifier property.
     * @param name A value that represents the name of the name-identifier property. 
     *        There is no specific value range. The use of this property is specific to an implementer.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    PidNamePropertyDescriptor(String canonicalName, String name, int type, com.aspose.email.internal.core.GuidGenerator propertySet)
    {
        super(canonicalName, name, type);
        propertySet.copyTo(this.propertySet);
        hash = (com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { name, com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType()), com.aspose.email.internal.conversion.TypeConverter.toObject(getInternalPropertySet())  })).hashCode();
        description = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { getCanonicalName(), name, com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType()), com.aspose.email.internal.conversion.TypeConverter.toObject(getInternalPropertySet())  });
    }

    /**
     * Construct a new instance of the PidNamePropertyDescriptor class represented by the specified 
     * canonical name, name, property type and property set.
     * 
     * @param canonicalName The canonical name of the name-identifier property.
     * @param name A value that represents the name of the name-identifier property. 
     *        There is no specific value range. The use of this property is specific to an implementer.
     * @param type The property type.
     * @param propertySet A marshalled representation of the property set identifier.
     */
    public PidNamePropertyDescriptor(String canonicalName, String name, int type, UUID propertySet)
    {
        this(canonicalName, name, type, com.aspose.email.internal.core.GuidGenerator.fromUuid(propertySet));
    }

    /**
     * Gets the property set of a name-identifier property.
     */
    com.aspose.email.internal.core.GuidGenerator getInternalPropertySet()
    {
        return this.propertySet;
    }

    /**
     * Returns a marshalled representation of the property set of a name-identifier property.
     */
    public UUID getPropertySet()
    {
        return com.aspose.email.internal.core.GuidGenerator.toUuid(this.getInternalPropertySet());
    }

    /**
     * Determines whether two specified name-identifier property descriptors have the same value.
     * 
     * @param pd1 A PidNamePropertyDescriptor to compare.
     * @param pd2 A PropertyDescriptor to compare.
     */
    public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
    {
        PidNamePropertyDescriptor descriptor = pd1;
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

    /**
     * Determines whether two specified name-identifier property descriptors have different values.
     * 
     * @param pd1 A PidNamePropertyDescriptor to compare.
     * @param pd2 A PropertyDescriptor to compare.
     */
    public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2)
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
        if ((pd == null) || !(com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(pd, PidNamePropertyDescriptor.class)))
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
        PidNamePropertyDescriptor descriptor = (PidNamePropertyDescriptor)pd;
        return (com.aspose.email.internal.core.StringFormatter.areEqual(this.getName(), descriptor.getName()) && com.aspose.email.internal.core.GuidGenerator.areEqual(this.getInternalPropertySet(), descriptor.getInternalPropertySet()));
    }

    /**
     * Returns the hash code for this name-identifier property.
     */
    @Override
    public int hashCode()
    {
        return hash;
    }	
	
	/**
     * Returns a string that represents the PidNamePropertyDescriptor class.
     */
    @Override
    public String toString()
    {
        return description;
    }	
}

package com.aspose.email;

/**
 * Represents the short identifier key property of the Message Object MAPI resource. Specifies a short (16-bit) identifier.
 */
public class PidTagPropertyDescriptor extends PropertyDescriptor
{
    private final int hash;
    private final String description;
    private final int id;
    private final long tag;	
	
    /**
     * Construct a new instance of the PidTagPropertyDescriptor class represented by the specified identifier and property type.
     * 
     * @param id The property identifier.
     * @param type The property type.
     */
    public PidTagPropertyDescriptor(int id, int type)
    {
        this(com.aspose.email.internal.core.StringFormatter.EMPTY, id, type);
    }

    /**
     * Construct a new instance of the PidTagPropertyDescriptor class represented by the specified 
     * canonical name, identifier and property type.
     * 
     * @param canonicalName The canonical name of the short-identifier property.
     * @param id The property identifier.
     * @param type The property type.
     */
    public PidTagPropertyDescriptor(String canonicalName, int id, int type)
    {
        this(canonicalName, null, id, type);
    }

    /**
     * Construct a new instance of the PidTagPropertyDescriptor class represented by the specified 
     * canonical name, name, identifier and property type.
     * 
     * @param canonicalName The canonical name of the short-identifier property.
     * @param name The name of the short-identifier property.
     * @param id The property identifier.
     * @param type The property type.
     */
    public PidTagPropertyDescriptor(String canonicalName, String name, int id, int type)
    {
        super(canonicalName, name, type);
        this.id = id;
        hash = (com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.core.IntConverter.toString(getId(), StringDecoder.decode(new byte[]{})), com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType())  })).hashCode();
        description = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { getCanonicalName(), com.aspose.email.internal.core.IntConverter.toString(getId(), StringDecoder.decode(new byte[]{})), com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType())  });
        this.tag = com.aspose.email.internal.conversion.TypeConverter.convertInt(id, 9) << 0x10 | com.aspose.email.internal.conversion.TypeConverter.convertInt(getDataType(), 9);
       
    }

    /**
     * Construct a new instance of the PidTagPropertyDescriptor class represented by the specified
     * MAPI tag.
     * 
     * @param tag The MAPI tag value.
     */
    public PidTagPropertyDescriptor(long tag)
    {
        this(null, null, tag);
    }

    /**
     * Construct a new instance of the PidTagPropertyDescriptor class represented by the specified 
     * canonical name, name, and MAPI tag.
     * 
     * @param canonicalName The canonical name of the short-identifier property.
     * @param name The name of the short-identifier property.
     * @param tag The MAPI tag value.
     */
    public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
    {
        super(canonicalName, name, (int) com.aspose.email.internal.conversion.TypeConverter.convertBoxed(tag & 65535, 11));
        this.id = (int) com.aspose.email.internal.conversion.TypeConverter.convertBoxed((tag & 4294901760L) >> 0x10, 11);
        hash = (com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.core.IntConverter.toString(getId(), StringDecoder.decode(new byte[]{})), com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType())  })).hashCode();
        description = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { getCanonicalName(), com.aspose.email.internal.core.IntConverter.toString(getId(), StringDecoder.decode(new byte[]{})), com.aspose.email.internal.conversion.TypeConverter.toObject(getDataType())  });
        this.tag = tag;
    }

    /**
     * Gets the property identifier of a short-identifier property.
     */
    public int getId()
    {
        return this.id;
    }

    /**
     * Gets the MAPI tag value.
     */
    public long getTag()
    {
        return this.tag;
    }

    /**
     * Determines whether two specified short-identifier property descriptor have the same value.
     * 
     * @param pd1 A PidTagPropertyDescriptor to compare.
     * @param pd2 A PropertyDescriptor to compare.
     */
    public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
    {
        PidTagPropertyDescriptor descriptor = pd1;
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
    
    public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag)
    {
        PidTagPropertyDescriptor descriptor = KnownPropertyList.getValues().find(tag);
        if (descriptor == null)
        {
            descriptor = new PidTagPropertyDescriptor(tag);
        }
    
        return descriptor;
    }    

    /**
     * Determines whether two specified short-identifier property descriptor have different values.
     * 
     * @param pd1 A PidTagPropertyDescriptor to compare.
     * @param pd2 A PropertyDescriptor to compare.
     */
    public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2)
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
        if ((pd == null) || !(com.aspose.email.internal.conversion.TypeConverter.isInstanceOf(pd, PidTagPropertyDescriptor.class)))
        {
            return false;
        }
        if (this.getUse8BitStringAsUnicode())
        {
            switch (pd.getDataType())
            {
                case 30:
                case 31:
                    if ((this.getDataType()!= 31) && (this.getDataType()!= 30))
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
        PidTagPropertyDescriptor descriptor = (PidTagPropertyDescriptor)pd;
        return (this.getId() == descriptor.getId());
        
    }

    /**
     * Returns the hash code for this short-identifier property.
     */
    @Override
    public int hashCode()
    {
        return hash;
    }

    /**
     * Returns a string that represents the short-identifier property.
     */
    @Override
    public String toString()
    {
        return description;
    }	
}

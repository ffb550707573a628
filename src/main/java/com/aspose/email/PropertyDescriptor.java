package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.FormatProvider;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;

import java.util.UUID;

/**
 * Describes a property by its data type, canonical name and short name.
 * Canonical name: unambiguous representation of the property.
 * Short name: possibly ambiguous representation, intended for humans.
 */
public abstract class PropertyDescriptor
{
    private static final Object syncLock = new Object();
    private static boolean use8BitStringAsUnicode = true;

    /** 
     Represents Use8BitStringAsUnicode option.
    */
    public static boolean getUse8BitStringAsUnicode() 
    {
        synchronized (syncLock)
        {
            return use8BitStringAsUnicode;
        }
    }

    /** 
     Sets Use8BitStringAsUnicode option.
    
     @param value The use8BitStringAsUnicode value.
    */
    public static void setUse8BitStringAsUnicode(boolean value) 
    {
        synchronized (syncLock)
        {
            use8BitStringAsUnicode = value;
        }
    }

    static PropertyDescriptor parse(String text)
    {
        String[] parts = StringFormatter.split(text, ':');
        String kind = parts[0] != null ? parts[0] : StringDecoder.decode(new byte[0]);
        StringFormatter.replace(parts[1], StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        String name = parts[2];
        int type = (int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(PropertyDataType.class), parts[3]);
        GuidGenerator undefined = parts.length == 5 && !StringFormatter.isNullOrEmpty(parts[4]) ? new GuidGenerator(parts[4]) : GuidGenerator.EMPTY.Clone();
        int tag;
        long lid;
        switch (parseSeparators.indexOf(StringFormatter.normalize(kind)))
        {
            case 0:
                // 0x203: hexadecimal number style
                tag = IntConverter.parse(StringFormatter.replace(StringFormatter.normalize(name), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])), 0x203);
                return new PidTagPropertyDescriptor(tag, type);
            case 1:
                lid = LongConverter.parse(StringFormatter.replace(StringFormatter.normalize(name), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0])), 0x203);
                return new PidLidPropertyDescriptor(lid, type, undefined.Clone());
            case 2:
                return new PidNamePropertyDescriptor(name, type, undefined.Clone());
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", text);
        }
    }

    PropertyDescriptor(String canonicalName, String name, int type)
    {
        this.canonicalName = canonicalName == null ? null : StringFormatter.intern(canonicalName);
        this.name = name == null ? null : StringFormatter.intern(name);
        this.dataType = type;
    }
    
    /** 
     Related property data type.
    */
    public int getDataType()
    {
        // 30 (8-bit string) is reported as 31 (Unicode string) when the option is on
        return getUse8BitStringAsUnicode() && this.dataType == 30 ? 31 : this.dataType;
    }
    private final int dataType;

    /** 
     Canonical representation of unambiguous property related to specific representation.
    */
    public String getCanonicalName()
    {
        return canonicalName;
    }
    private final String canonicalName;

    /** 
     Short possibly ambiguous representation. Intended for human consuming.
    */
    public String getName()
    {
        return name;
    }
    private final String name;

    /** 
     Compares properties
    
     @param other Another property.
     @return true if equal; otherwise false.
    */
    public abstract boolean equals(PropertyDescriptor other);

    /** 
     Compares properties
    
     @param obj Another property.
     @return true if equal; otherwise false.
    */
    @Override
    public boolean equals(Object obj)
    {
        return this.equals(TypeConverter.as(obj, PropertyDescriptor.class));
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    public static boolean op_Equality(PropertyDescriptor pd1, PropertyDescriptor pd2)
    {
        PropertyDescriptor pd1_obj = pd1;
        PropertyDescriptor pd2_obj = pd2;
        if (pd1_obj == null && pd2_obj == null) return true;
        if (pd1_obj == null || pd2_obj == null) return false;
        return pd1.equals((Object)pd2);
    }

    public static boolean op_Inequality(PropertyDescriptor pd1, PropertyDescriptor pd2)
    {
        return !op_Equality(pd1, pd2);
    }

    /** 
     The method returns a known property descriptor instance, or creates a new one.
    
     @param id Integer id
     @param dataType Integer type
     @return A property descriptor instance.
    */
    public static PidTagPropertyDescriptor getInstance(int id, int dataType)
    {
        PidTagPropertyDescriptor pd = KnownPropertyList.getValues().find(id, dataType);
        if (pd == null)
        {
            pd = new PidTagPropertyDescriptor(id, dataType);
        }

        return pd;
    }

    /** 
     The method returns a known property descriptor instance, or creates a new one.
    
     @param tag Property tag
     @return A property descriptor instance.
    */
    public static PidTagPropertyDescriptor getInstance(long tag)
    {
        PidTagPropertyDescriptor pd = KnownPropertyList.getValues().find(tag);
        if (pd == null)
        {
            pd = new PidTagPropertyDescriptor(tag);
        }

        return pd;
    }

    /** 
     The method returns a property descriptor instance.
    
     @param lid Integer id.
     @param type Integer type.
     @param guid A GUID.
     @return A property descriptor instance.
    */
    static PidLidPropertyDescriptor getOrCreateLid(long lid, int type, GuidGenerator guid)
    {
        PidLidPropertyDescriptor pd = KnownPropertyList.getValues().findByLid(lid, type, guid.Clone());
        if (pd == null)
        {
            pd = new PidLidPropertyDescriptor(lid, type, guid.Clone());
        }

        return pd;
    }

    /** 
     The method returns a property descriptor instance.
    
     @param lid Integer id.
     @param dataType Integer type.
     @param propertySet A GUID.
     @return A property descriptor instance.
    */
    public static PidLidPropertyDescriptor getInstance(long lid, int dataType, UUID propertySet)
    {
        return getOrCreateLid(lid, dataType, GuidGenerator.fromUuid(propertySet));
    }

    /** 
     The method returns a property descriptor instance.
    
     @param name String name.
     @param type Integer type.
     @param guid A GUID.
     @return A property descriptor instance.
    */
    static PidNamePropertyDescriptor getOrCreateName(String name, int type, GuidGenerator guid)
    {
        PidNamePropertyDescriptor pd = KnownPropertyList.getValues().findByName(name, type, guid.Clone());
        if (pd == null)
        {
            pd = new PidNamePropertyDescriptor(name, type, guid.Clone());
        }

        return pd;
    }

    /** 
     The method returns a property descriptor instance.
    
     @param name String name.
     @param dataType Integer type.
     @param propertySet A GUID.
     @return A property descriptor instance.
    */
    public static PidNamePropertyDescriptor getInstance(String name, int dataType, UUID propertySet)
    {
        return getOrCreateName(name, dataType, GuidGenerator.fromUuid(propertySet));
    }

    public static PropertyDescriptor getInstance(MapiProperty property)
    {
        if (TypeConverter.is(property, MapiNamedProperty.class))
        {
            MapiNamedProperty np = (MapiNamedProperty)property;
            String nameId = np.getNameId();
            long[] idRef = {0};
            // a name id that parses as a hex number is a numeric LID
            boolean isLid = LongConverter.tryParse(nameId, 0x203, FormatProvider.getDefault(), idRef);
            long id = idRef[0];
            GuidGenerator guid = np.getPropertySet().Clone();
            int dataType = TypeConverter.castToInt(property.getTag() & 0xFFFFL, 0xb);
            if (isLid)
            {
                return getOrCreateLid(id, dataType, guid.Clone());
            }
            else
            {
                return getOrCreateName(nameId, dataType, guid.Clone());
            }
        }
        else
        {
            return getInstance(property.getTag());
        }
    }

    private static final NameIndexMap parseSeparators = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}

package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.Decimal;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.interop.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

import java.io.ByteArrayOutputStream;

/**
 *         Base Exchange workflow
 */
abstract class ExchangeClientBase2 extends EWSClient {

    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<>();

    static abstract class PropertyIndexResolver {
        abstract int resolve(String name);
    }

    static Object parseValue(PropertyDescriptor descriptor, Object internalValue, String timeZone) {
        try {
            CultureInfo cultureInfo = CultureInfo.getCurrent();
            String simpleInternalValue = TypeConverter.asType(internalValue, String.class);

            NonEmptyArrayOfPropertyValuesType arrayInternalValue =
                    TypeConverter.asType(internalValue, NonEmptyArrayOfPropertyValuesType.class);

            String[] items = null;
            if (arrayInternalValue != null)
                items = arrayInternalValue.getItems() == null ? new String[0]
                        : arrayInternalValue.getItems().toArray(new String[0]);

            // Map string values to integers where a resolver is registered for the property
            if (resolvers.containsKey(descriptor)) {
                if (simpleInternalValue != null) {
                    try {
                        PropertyIndexResolver resolver = resolvers.get_Item(descriptor);
                        internalValue = TypeConverter.box(resolver.resolve(simpleInternalValue));
                    } catch (RuntimeException e) {

                    }
                } else if (items != null) {
                    PropertyIndexResolver resolver = resolvers.get_Item(descriptor);
                    List<Integer> b = new List<Integer>();
                    for (String s : items) {
                        try {
                            b.addItem(resolver.resolve(s));
                        } catch (RuntimeException e) {

                        }
                    }

                    if (b.size() > 0) {
                        internalValue = b.toArray(new Integer[0]);
                    }
                }
            }

            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    return simpleInternalValue; //strings

                case 2:
                    return TypeConverter.box(IntParser.toInt16(internalValue)); //Int16
                case 3:
                    return TypeConverter.box(IntParser.toInt32(internalValue)); //Int32
                case 4:
                    return TypeConverter.box(IntParser.toSingle(StringFormatter.replace(StringFormatter.replace(simpleInternalValue,
                            StringDecoder.decodeString(new byte[]{}),
                            cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator()))); //Single
                case 5:
                    return TypeConverter.box(IntParser.toDouble(StringFormatter.replace(StringFormatter.replace(simpleInternalValue,
                            StringDecoder.decodeString(new byte[]{}),
                            cultureInfo.getNumberFormat().getDecimalSeparator()),
                            StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator()))); //Double

                case 6:
                    return TypeConverter.box(Decimal.divide(IntParser.toDecimal(internalValue), TypeConverter.implicitCast((int) 10000, 9)));
                case 7: //double
                    return TypeConverter.box(
                            OleDateConverter.fromOleDate(IntParser.toDouble(StringFormatter.replace(StringFormatter.replace(simpleInternalValue,
                                    StringDecoder.decodeString(new byte[]{}),
                                    cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}),
                                    cultureInfo.getNumberFormat().getDecimalSeparator())))); //DateTime

                case 11:
                    if (TypeConverter.isType(internalValue, String.class)) {

                        boolean[] outResult = new boolean[]{false};
                        boolean r = BooleanConverter.tryParse(simpleInternalValue, outResult);
                        boolean b = outResult[0];

                        if (r) {
                            return TypeConverter.box(b);
                        } else {
                            return TypeConverter.box(
                                    IntParser.toBoolean(IntConverter.parse(simpleInternalValue)));
                        }

                    } else {
                        return TypeConverter.box(IntParser.toBoolean(internalValue)); //bool
                    }
                case 20:
                    return TypeConverter.box(IntParser.toInt64(internalValue)); //long
                case 30:
                case 31:
                    return simpleInternalValue; //strings
                case 258:
                    return IntParser.fromBase64String(simpleInternalValue);
                case 4354: {
                    List<byte[]> bs = new List<byte[]>();
                    if (items != null) {
                        for (String s : items)
                        {
                            bs.addItem(IntParser.fromBase64String(s));
                        }
                    }

                    return bs;
                }

                case 72:
                    return TypeConverter.box(new com.aspose.email.internal.core.GuidGenerator(simpleInternalValue)); //Guid

                case 4098: {
                    List<Short> b = new List<Short>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toInt16(s));
                        }
                    }
                    return b;
                }
                case 4099: {
                    List<Integer> b = new List<Integer>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toInt32(s));
                        }
                    }
                    return b;
                }
                case 4100: {
                    List<Float> b = new List<Float>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toSingle(StringFormatter
                                    .replace(StringFormatter.replace(s, StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return b;
                }
                case 4101: {
                    List<Double> b = new List<Double>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toDouble(StringFormatter.replace(StringFormatter.replace(s,
                                    StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    StringDecoder.decodeString(new byte[]{}), cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return b;
                }
                case 4102: {
                    List<Decimal> b = new List<Decimal>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(Decimal
                                    .divide(IntParser.toDecimal(s), TypeConverter.implicitCast((int) 10000, 9))
                                    .copy());
                        }
                    }
                    return b;
                }
                case 4103: {
                    List<DateTime> b = new List<DateTime>();

                    if (items != null) {
                        for (String s : items) {
                            b.addItem(OleDateConverter.fromOleDate(IntParser.toDouble(StringFormatter
                                    .replace(StringFormatter.replace(s, StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator()), StringDecoder.decodeString(new byte[]{}),
                                            cultureInfo.getNumberFormat().getDecimalSeparator()))).Clone());

                        }
                    }
                    return b;
                }
                case 4107: {
                    List<Boolean> b = new List<Boolean>();
                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toBoolean(s));
                        }
                    }
                    return b;
                }
                case 4116: {
                    List<Long> b = new List<Long>();
                    if (items != null) {
                        for (String s : items) {
                            b.addItem(IntParser.toInt64(s));
                        }
                    }
                    return b;
                }
                case 4126:
                    return items;
                case 4127:
                    return items;
                case 4168:
                    List<com.aspose.email.internal.core.GuidGenerator> b = new List<com.aspose.email.internal.core.GuidGenerator>();
                    if (items != null) {
                        for (String s : items) {
                            b.addItem(new com.aspose.email.internal.core.GuidGenerator(s));
                        }
                    }
                    return b;
                case 4160:
                    List<DateTime> b33 = new List<DateTime>();

                    if (items != null) {
                        for (String s : items) {
                            DateTime time = DateTime.parse(s);
                            b33.addItem(convertToTimeZone(time.Clone(), timeZone).Clone());
                        }
                    }
                    return b33;

                case 64:
                    DateTime time = DateTime.parse(simpleInternalValue);
                    DateTime date = convertToTimeZone(time.Clone(), timeZone);
                    return TypeConverter
                            .box(date); //DateTime
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeConverter.box(descriptor.getDataType()));
            }
        } catch (FormatException e) {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, internalValue);
        }
    }

    static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor,
                                                       Object internalValue) {
        return buildExtendedProperty(descriptor, internalValue, null);
    }

    static boolean isInstanceOfFirstElement(Object obj, Class<?> clazz) {
        if (obj instanceof Iterable<?>) {
            int i = 0;
            for (Object element : (Iterable<?>) obj) {
                if (element != null) {
                    return clazz.isInstance(element);
                }

                i++;
            }

            return i == 0;
        }

        return false;
    }

    static ExtendedPropertyType buildExtendedProperty(PropertyDescriptor descriptor, Object internalValue,
                                                      String timeZone) {
        PathToExtendedFieldType fieldUri = toPathToExtendedField(descriptor);
        ExtendedPropertyType returnValue = new ExtendedPropertyType();
        List<String> values = new List<String>();

        returnValue.setExtendedFieldURI(fieldUri);
        int s = 999999;
        NonEmptyArrayOfPropertyValuesType arr;
        arr = new NonEmptyArrayOfPropertyValuesType();

        if (internalValue != null) {
            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    //strings
                    returnValue.setItem(internalValue.toString());
                    break;
                case 2:
                case 3:
                case 20:
                    //integers
                    returnValue.setItem(internalValue == null ? null : internalValue.toString());
                    break;
                case 4:
                case 5: {
                    double value = IntParser.toDouble(internalValue);

                    returnValue.setItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(value)}),
                            ',', '.'));
                }
                break;

                case 6:
                    returnValue.setItem(LongConverter.toString(TypeConverter
                            .explicitCast(Decimal.multiply(IntParser.toDecimal(internalValue).copy(), TypeConverter.implicitCast((int) 10000, 9)), 15)));
                    break;
                case 7: //double
                    double d = 0.0;

                    if (TypeConverter.isType(internalValue, String.class)
                            || TypeConverter.isType(internalValue, Float.class)
                            || TypeConverter.isType(internalValue, Double.class)
                            || TypeConverter.isType(internalValue, Decimal.class)) {
                        d = IntParser.toDouble(internalValue);
                    } else if (TypeConverter.isType(internalValue, DateTime.class)) {
                        d = OleDateConverter.toOleDate(TypeConverter.unbox(internalValue, DateTime.class).Clone());
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    returnValue.setItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(d)}),
                            ',', '.'));
                    break;

                case 11:
                    returnValue.setItem(
                            IntParser.toBoolean(internalValue) ? StringDecoder.decodeString(new byte[]{})
                                    : StringDecoder.decodeString(new byte[]{}));
                    break;
                case 64: {
                    DateTime time = new DateTime();
                    if (TypeConverter.isType(internalValue, String.class)) {
                        DateTime.parse(TypeConverter.asType(internalValue, String.class)).CloneTo(time);
                    } else if (TypeConverter.isType(internalValue, DateTime.class)) {
                        TypeConverter.unbox(internalValue, DateTime.class).CloneTo(time);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    DateTime date = convertFromTimeZone(time.Clone(), timeZone);

                    returnValue.setItem(date.toString(StringDecoder.decodeString(new byte[]{})));
                }
                break;
                case 30:
                case 31:
                    returnValue.setItem(internalValue == null ? null : internalValue.toString());
                    break;
                case 72:
                    com.aspose.email.internal.core.GuidGenerator id = new com.aspose.email.internal.core.GuidGenerator();

                    if (TypeConverter.isType(internalValue, String.class)) {
                        id = new com.aspose.email.internal.core.GuidGenerator((String) internalValue);
                    } else if (TypeConverter.isType(internalValue, com.aspose.email.internal.core.GuidGenerator.class)) {
                        TypeConverter.unbox(internalValue,
                                        com.aspose.email.internal.core.GuidGenerator.class)
                                .cloneTo(id);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    returnValue.setItem(id.toString());
                    break;
                case 258:
                    if (TypeConverter.isType(internalValue, String.class)) {
                        returnValue.setItem((String) internalValue);
                    } else if (TypeConverter.isType(internalValue, byte[].class)) {
                        returnValue.setItem(IntParser.toBase64String(
                                TypeConverter.cast(internalValue, byte[].class)));
                    } else if (isInstanceOfFirstElement(internalValue, Byte.class)) {

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (Byte b : (Iterable<Byte>) internalValue) {
                            stream.write(b);
                        }

                        returnValue.setItem(IntParser.toBase64String(stream.toByteArray()));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    break;
                case 4116:
                case 4098:
                case 4099:
                    //integer arrays
                    if (TypeConverter.isType(internalValue, long[].class)) {
                        for (long v : (long[]) internalValue) {
                            values.addItem(v + StringDecoder.decodeString(new byte[0]));
                        }
                    } else if (TypeConverter.isType(internalValue, int[].class)) {
                        for (int v : (int[]) internalValue) {
                            values.addItem(v + StringDecoder.decodeString(new byte[0]));
                        }
                    } else if (TypeConverter.isType(internalValue, short[].class)) {
                        for (short v : (short[]) internalValue) {
                            values.addItem(v + StringDecoder.decodeString(new byte[0]));
                        }
                    } else if (isInstanceOfFirstElement(internalValue, Long.class)
                            || isInstanceOfFirstElement(internalValue, Integer.class)
                            || isInstanceOfFirstElement(internalValue, Short.class)) {
                        for (Object obj : TypeConverter.asType(internalValue, Iterable.class)) {
                            values.addItem(obj.toString());
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    arr.setItems(values.toArray(new String[0]));
                    returnValue.setItem(arr);

                    break;
                case 4100:
                    if (isInstanceOfFirstElement(internalValue, Float.class)) {
                        for (float v : (Iterable<Float>) internalValue) {
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(v)}),
                                    ',', '.'));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4101:
                    if (isInstanceOfFirstElement(internalValue, Double.class)) {
                        for (double v : (Iterable<Double>) internalValue) {
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(v)}),
                                    ',', '.'));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4102:
                    if (isInstanceOfFirstElement(internalValue, Decimal.class)) {
                        for (Decimal v : (Iterable<Decimal>) internalValue) {
                            values.addItem(LongConverter.toString(TypeConverter
                                    .explicitCast(Decimal.multiply(v, TypeConverter.implicitCast((int) 10000, 9)), 15)));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4103:
                    if (isInstanceOfFirstElement(internalValue, DateTime.class)) {
                        for (DateTime v : (Iterable<DateTime>) internalValue) {
                            double d1 = OleDateConverter.toOleDate(v.Clone());
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                            StringDecoder.decodeString(new byte[]{}),
                                            new Object[]{TypeConverter.box(d1)}),
                                    ',', '.'));
                        }

                    } else if (isInstanceOfFirstElement(internalValue, Double.class)) {
                        for (double v : (Iterable<Double>) internalValue) {
                            values.addItem(StringFormatter.replace(StringFormatter.format(
                                    StringDecoder.decodeString(new byte[]{}),
                                    new Object[]{TypeConverter.box(v)}),
                                    ',', '.'));
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }

                    arr.setItems(values.toArray(new String[0]));
                    returnValue.setItem(arr);
                    break;
                case 4107:
                    if (isInstanceOfFirstElement(internalValue, Boolean.class)) {
                        for (boolean v : (Iterable<Boolean>) internalValue) {
                            values.addItem(v ? StringDecoder.decodeString(new byte[]{})
                                    : StringDecoder.decodeString(new byte[]{}));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4126:
                case 4127:
                    if (isInstanceOfFirstElement(internalValue, String.class)) {
                        for (String v : (Iterable<String>) internalValue) {
                            values.add(v);
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4160:
                    if (isInstanceOfFirstElement(internalValue, DateTime.class)) {
                        for (DateTime v : (Iterable<DateTime>) internalValue) {
                            DateTime time = v;
                            values.addItem(convertFromTimeZone(time.Clone(), timeZone)
                                    .toString(StringDecoder.decodeString(new byte[]{})));
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4168:
                    if (isInstanceOfFirstElement(internalValue, com.aspose.email.internal.core.GuidGenerator.class)) {
                        for (com.aspose.email.internal.core.GuidGenerator v : (Iterable<com.aspose.email.internal.core.GuidGenerator>) internalValue) {
                            values.addItem(v.toString());
                        }

                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 4354:
                    if (isInstanceOfFirstElement(internalValue, byte[].class)) {
                        for (byte[] v : (Iterable<byte[]>) internalValue) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();

                            for (byte b : v) {
                                stream.write(b);
                            }

                            values.addItem(IntParser.toBase64String(stream.toByteArray()));
                        }
                        arr.setItems(values.toArray(new String[0]));
                        returnValue.setItem(arr);
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported",
                                ObjectHelper.getTypeName(internalValue));
                    }
                    break;
                case 999999:
                    arr.setItems(values.toArray(new String[0]));
                    returnValue.setItem(arr);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeConverter.box(descriptor.getDataType()));
            }
        }

        return returnValue;
    }

}

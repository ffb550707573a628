/*
 * Converts recurrence patterns and item properties between the library's own model and the service
 * schema types used with EwsClientImpl. toPatternType checks the runtime class of a
 * RecurrencePattern and hands it to one private builder per kind. Each builder fills the interval,
 * day, position and month fields of the matching schema type. toInternalPattern goes the other
 * way, into a MapiRecurrenceProperty, through RecurrencePattern's static converters.
 * copyPropertiesWithExtras flattens an item's regular and named MAPI properties, plus optional
 * extras, into one extended-property array; readExtendedProperties writes such an array back onto
 * an item. Apart from the step field and its accessors, every member is static and keeps no state.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DailyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DailyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MonthNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MonthlyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RegeneratingPatternBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.YearlyRegeneratingPatternType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class CalendarConverterBase
{
    private int step = 1;

    /**
     * Gets the step value.
     *
     * @return int - the step value
     */
    int getStep()
    {
        return this.step;
    }

    /**
     * Sets the step value.
     *
     * @param value int
     */
    void setStep(int value)
    {
        this.step = value;
    }

    /**
     * Returns RecurrencePatternBaseType instance from recurrence pattern
     *
     * @param pattern RecurrencePattern
     * @return RecurrencePatternBaseType value
     */
    static RecurrencePatternBaseType toPatternType(RecurrencePattern pattern)
    {
        // The checks run yearly, monthly, weekly, daily, then regenerating, and the first match
        // decides. A pattern matching none of these five classes reaches the exception.
        if (TypeConverter.isInstanceOf(pattern, YearlyRecurrencePattern.class))
        {
            return toYearlyType((YearlyRecurrencePattern)pattern);
        }

        if (TypeConverter.isInstanceOf(pattern, MonthlyRecurrencePattern.class))
        {
            return toMonthlyType((MonthlyRecurrencePattern)pattern);
        }

        if (TypeConverter.isInstanceOf(pattern, WeeklyRecurrencePattern.class))
        {
            return toWeeklyType((WeeklyRecurrencePattern)pattern);
        }

        if (TypeConverter.isInstanceOf(pattern, DailyRecurrencePattern.class))
        {
            return toDailyType((DailyRecurrencePattern)pattern);
        }

        if (TypeConverter.isInstanceOf(pattern, TaskRegeneratingPattern.class))
        {
            return toRegeneratingType((TaskRegeneratingPattern)pattern);
        }

        // The pattern's string form fills placeholder {0}, so the message shows which value was
        // rejected.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ObjectHelper.toStringValue(pattern));
    }

    /**
     * Returns DailyRecurrenceType instance, converted from DailyRecurrencePattern
     *
     * @param pattern DailyRecurrencePattern
     * @return RecurrencePatternBaseType value
     */
    private static RecurrencePatternBaseType toDailyType(DailyRecurrencePattern pattern)
    {
        DailyRecurrencePatternType patternType = new DailyRecurrencePatternType();

        // An interval of -1 is replaced by 1. For example, getInterval() = -1 gives 1, while 3
        // passes through as 3.
        patternType.setInterval(pattern.getInterval() != -1 ? pattern.getInterval() : 1);
        return patternType;
    }

    /**
     * Returns RecurrencePatternBaseType instance, converted from MonthlyRecurrencePattern
     *
     * @param pattern MonthlyRecurrencePattern
     * @return RecurrencePatternBaseType value
     */
    private static RecurrencePatternBaseType toMonthlyType(MonthlyRecurrencePattern pattern)
    {
        // A start offset of 0 selects the relative form, built from a week index and a day kind.
        // Any other offset becomes the fixed day of the month; offset 15 yields an absolute
        // pattern on day 15.
        if (pattern.getStartOffset() == 0)
        {
            RelativeMonthlyRecurrencePatternType patternType = new RelativeMonthlyRecurrencePatternType();

            patternType.setInterval((pattern.getInterval() != -1 ? pattern.getInterval() : 1));

            // Positions are 1-based: position 1 takes the first DayOfWeekIndexType constant and 2
            // the second. The value -1 leaves the index unset, while 0 or a value past the
            // constant count would index out of bounds.
            if (pattern.getStartPosition() != -1)
                patternType.setDayOfWeekIndex(DayOfWeekIndexType.values()[pattern.getStartPosition() - 1]);

            // Days 1 to 7 run Monday through Sunday, and 8 to 10 pick the day, weekday and
            // weekend-day groups, the same numbering as toDayOfWeek. Any other number falls out of
            // the switch and leaves DaysOfWeek unset instead of throwing.
            if (pattern.getStartDay() != -1)
            {
                switch (pattern.getStartDay())
                {
                    case 1:
                        patternType.setDaysOfWeek(DayOfWeekType.MONDAY);
                        break;
                    case 2:
                        patternType.setDaysOfWeek(DayOfWeekType.TUESDAY);
                        break;
                    case 3:
                        patternType.setDaysOfWeek(DayOfWeekType.WEDNESDAY);
                        break;
                    case 4:
                        patternType.setDaysOfWeek(DayOfWeekType.THURSDAY);
                        break;
                    case 5:
                        patternType.setDaysOfWeek(DayOfWeekType.FRIDAY);
                        break;
                    case 6:
                        patternType.setDaysOfWeek(DayOfWeekType.SATURDAY);
                        break;
                    case 7:
                        patternType.setDaysOfWeek(DayOfWeekType.SUNDAY);
                        break;
                    case 8:
                        patternType.setDaysOfWeek(DayOfWeekType.DAY);
                        break;
                    case 9:
                        patternType.setDaysOfWeek(DayOfWeekType.WEEKDAY);
                        break;
                    case 10:
                        patternType.setDaysOfWeek(DayOfWeekType.WEEKEND_DAY);
                        break;
                }
            }

            return patternType;
        }

        // The absolute form gets the same -1 to 1 interval default, and the start offset becomes
        // the day of the month.
        AbsoluteMonthlyRecurrencePatternType type = new AbsoluteMonthlyRecurrencePatternType();
        type.setInterval(pattern.getInterval() != -1 ? pattern.getInterval() : 1);
        type.setDayOfMonth(pattern.getStartOffset());
        return type;
    }

    /**
     * Returns RecurrencePatternBaseType instance, converted from WeeklyRecurrencePattern
     *
     * @param pattern WeeklyRecurrencePattern
     * @return RecurrencePatternBaseType value
     */
    private static RecurrencePatternBaseType toWeeklyType(WeeklyRecurrencePattern pattern)
    {
        WeeklyRecurrencePatternType patternType = new WeeklyRecurrencePatternType();
        patternType.setInterval(pattern.getInterval() != -1 ? pattern.getInterval() : 1);

        // A null day list adds no days. Each listed number goes through toDayOfWeek, so a value
        // outside 1 to 10 throws after the earlier days were already added.
        if (pattern.getStartDays() != null)
        {
            for (int dayOfWeek : pattern.getStartDays())
            {
                patternType.getDaysOfWeek().add(toDayOfWeek(dayOfWeek));
            }
        }
        return patternType;
    }

    /**
     * Returns RecurrencePatternBaseType instance, converted from YearlyRecurrencePattern
     *
     * @param pattern YearlyRecurrencePattern
     * @return RecurrencePatternBaseType value
     */
    private static RecurrencePatternBaseType toYearlyType(YearlyRecurrencePattern pattern)
    {
        // Yearly patterns test offset, position and day against 0 rather than -1. Neither yearly
        // type gets an interval here.
        if (pattern.getStartOffset() == 0)
        {
            RelativeYearlyRecurrencePatternType patternType = new RelativeYearlyRecurrencePatternType();

            if (pattern.getStartPosition() != 0)
                patternType.setDayOfWeekIndex(DayOfWeekIndexType.values()[pattern.getStartPosition() - 1]);

            if (pattern.getStartDay() != 0)
                patternType.setDaysOfWeek(toDayOfWeek(pattern.getStartDay()));

            // Months are 1-based: month m picks constant m-1, so 3 picks the third. Both yearly
            // branches need a valid month, because 0 would index -1.
            patternType.setMonth(MonthNamesType.values()[pattern.getStartMonth() - 1]);

            return patternType;
        }

        AbsoluteYearlyRecurrencePatternType type = new AbsoluteYearlyRecurrencePatternType();
        type.setDayOfMonth(pattern.getStartOffset());
        type.setMonth(MonthNamesType.values()[pattern.getStartMonth() - 1]);
        return type;
    }

    /**
     * Converts Int32 to day of week
     *
     * @param day int
     * @return day of week
     */
    protected static DayOfWeekType toDayOfWeek(int day)
    {
        // Monday-first 1-based numbering, with 8, 9 and 10 for the grouped values; any other
        // number throws IllegalArgumentException.
        switch (day)
        {
            case 1:
                return DayOfWeekType.MONDAY;
            case 2:
                return DayOfWeekType.TUESDAY;
            case 3:
                return DayOfWeekType.WEDNESDAY;
            case 4:
                return DayOfWeekType.THURSDAY;
            case 5:
                return DayOfWeekType.FRIDAY;
            case 6:
                return DayOfWeekType.SATURDAY;
            case 7:
                return DayOfWeekType.SUNDAY;
            case 8:
                return DayOfWeekType.DAY;
            case 9:
                return DayOfWeekType.WEEKDAY;
            case 10:
                return DayOfWeekType.WEEKEND_DAY;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Converts Int32 to day of week using zero-based numbers (0:SUNDAY)
     *
     * @param day int
     * @return day of week
     */
    protected static DayOfWeekType toDayOfWeekZeroBased(int day)
    {
        // Sunday-first numbering from 0 to 6. For example, 1 is Monday here and in toDayOfWeek
        // alike, but 0 is Sunday here and invalid there, and 7 is Sunday there and invalid here.
        switch (day)
        {
            case 0:
                return DayOfWeekType.SUNDAY;
            case 1:
                return DayOfWeekType.MONDAY;
            case 2:
                return DayOfWeekType.TUESDAY;
            case 3:
                return DayOfWeekType.WEDNESDAY;
            case 4:
                return DayOfWeekType.THURSDAY;
            case 5:
                return DayOfWeekType.FRIDAY;
            case 6:
                return DayOfWeekType.SATURDAY;
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Converts Int32 (only power of 2) to day of week
     *
     * @param day int
     * @return day of week
     */
    protected static DayOfWeekType toDayOfWeekFromFlags(int day)
    {
        // Accepts exactly one bit of a Sunday-first mask, 0x01 for Sunday up to 0x40 for Saturday.
        // A combined mask such as 0x03, or 0, matches no case and throws, so callers must pass
        // single bits.
        switch (day)
        {
            case 0x01:
                return DayOfWeekType.SUNDAY;
            case 0x02:
                return DayOfWeekType.MONDAY;
            case 0x04:
                return DayOfWeekType.TUESDAY;
            case 0x08:
                return DayOfWeekType.WEDNESDAY;
            case 0x10:
                return DayOfWeekType.THURSDAY;
            case 0x20:
                return DayOfWeekType.FRIDAY;
            case 0x40:
                return DayOfWeekType.SATURDAY;
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Returns regenerating pattern type instance, converted from TaskRegeneratingPattern
     *
     * @param pattern TaskRegeneratingPattern
     * @return RecurrencePatternBaseType value, or null for an unknown regenerating type
     */
    private static RecurrencePatternBaseType toRegeneratingType(TaskRegeneratingPattern pattern)
    {
        RegeneratingPatternBaseType patternType = null;

        // Types 0 to 3 pick daily, weekly, monthly and yearly. Any other value returns null before
        // the interval is set, so toPatternType returns null for such a pattern.
        switch (pattern.getRegeneratingType())
        {
            case 0:
                patternType = new DailyRegeneratingPatternType();
                break;
            case 1:
                patternType = new WeeklyRegeneratingPatternType();
                break;
            case 2:
                patternType = new MonthlyRegeneratingPatternType();
                break;
            case 3:
                patternType = new YearlyRegeneratingPatternType();
                break;
            default:
                return null;
        }

        // The interval is copied as is, without the -1 to 1 default the recurrence builders apply.
        patternType.setInterval(pattern.getInterval());
        return patternType;
    }

    /**
     * Returns MapiRecurrenceProperty instance, converted from RecurrencePattern
     *
     * @param pattern RecurrencePattern
     * @return MapiRecurrenceProperty value
     */
    static MapiRecurrenceProperty toInternalPattern(RecurrencePattern pattern)
    {
        // Only daily, weekly, monthly and yearly patterns are converted. Null input, or a pattern
        // of any other class, returns null rather than throwing as toPatternType does.
        if (pattern == null)
        {
            return null;
        }

        DailyRecurrencePattern dailyPattern = TypeConverter.tryCast(pattern, DailyRecurrencePattern.class);

        if (dailyPattern != null)
        {
            return RecurrencePattern.toDailyRecurrence(dailyPattern);
        }

        WeeklyRecurrencePattern weeklyPattern = TypeConverter.tryCast(pattern, WeeklyRecurrencePattern.class);

        if (weeklyPattern != null)
        {
            return RecurrencePattern.toWeeklyRecurrence(weeklyPattern);
        }

        MonthlyRecurrencePattern monthlyPattern = TypeConverter.tryCast(pattern, MonthlyRecurrencePattern.class);

        if (monthlyPattern != null)
        {
            return RecurrencePattern.toMonthlyRecurrence(monthlyPattern);
        }

        YearlyRecurrencePattern yearlyPattern = TypeConverter.tryCast(pattern, YearlyRecurrencePattern.class);

        if (yearlyPattern != null)
        {
            return RecurrencePattern.toYearlyRecurrence(yearlyPattern);
        }

        return null;
    }

    /**
     * Copies properties from MapiMessageItemBase to ItemType
     *
     * @param item      MapiMessageItemBase
     * @param itemType  ItemType
     */
    static void copyProperties(MapiMessageItemBase item, ItemType itemType)
    {
        // Passes no extras, so only the item's own properties are copied.
        copyPropertiesWithExtras(item, null, itemType);
    }

    /**
     * Copies properties from MapiMessageItemBase to ItemType
     *
     * @param item      MapiMessageItemBase
     * @param extras    additional properties, may be null
     * @param itemType  ItemType
     */
    static void copyPropertiesWithExtras(MapiMessageItemBase item, Dictionary<PropertyDescriptor, Object> extras, ItemType itemType)
    {
        // assignedProps gathers candidates, and extendedProps collects the output in insertion
        // order. extendedPropNames records descriptors already emitted, so each descriptor appears
        // at most once.
        List<MapiProperty> assignedProps = new List<MapiProperty>();
        List<ExtendedPropertyType> extendedProps = new List<ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, Object> extendedPropNames = new Dictionary<PropertyDescriptor, Object>();

        // A null item contributes nothing, though extras may still produce output. Regular
        // properties come before named ones, so when both hold the same descriptor the regular
        // value wins.
        if (item != null)
        {
            assignedProps.addRange(item.getProperties().getValues());
            assignedProps.addRange(item.getNamedProperties().getValues());
        }

        for (MapiProperty prp : assignedProps)
        {
            PropertyDescriptor descriptor = prp.getDescriptor();
            Object value = prp.getValue();
            // PidTag descriptors that EwsClientImpl.isSkippedPidTag reports are left out. The
            // inner instanceof only guards the cast and is already true after isInstanceOf.
            if ((TypeConverter.isInstanceOf(descriptor, PidTagPropertyDescriptor.class)) && EwsClientImpl.isSkippedPidTag((PidTagPropertyDescriptor)((descriptor instanceof PidTagPropertyDescriptor) ? descriptor : null)))
            {
                continue;
            }

            // Null values are dropped before the descriptor is recorded, so a later non-null value
            // for the same descriptor can still be emitted.
            if (value == null)
            {
                continue;
            }

            if (!extendedPropNames.containsKey(descriptor))
            {
                // The message-class property is never emitted as an extended property. Since it is
                // never recorded, every occurrence reaches this check.
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS))
                {
                    continue;
                }

                extendedPropNames.addItem(descriptor, value);
                extendedProps.addItem(EwsClientImpl.toExtendedProperty(descriptor, value));
            }
        }
        // Extras pass the same three filters but come after the item's properties. An extra whose
        // descriptor the item already supplied is therefore ignored, and the item's value wins.
        if (extras != null)
        {
            for (KeyValuePair<PropertyDescriptor, Object> kv : extras)
            {
                PropertyDescriptor descriptor = kv.getKey();
                Object value = kv.getValue();
                if ((TypeConverter.isInstanceOf(descriptor, PidTagPropertyDescriptor.class)) && EwsClientImpl.isSkippedPidTag((PidTagPropertyDescriptor)((descriptor instanceof PidTagPropertyDescriptor) ? descriptor : null)))
                {
                    continue;
                }
                if (value == null)
                {
                    continue;
                }
                if (!extendedPropNames.containsKey(descriptor))
                {
                    if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS))
                    {
                        continue;
                    }
                    extendedPropNames.addItem(descriptor, value);
                    extendedProps.addItem(EwsClientImpl.toExtendedProperty(descriptor, value));
                }
            }
        }
        // When nothing survives the filters, setExtendedProperty is not called and itemType keeps
        // whatever it already had.
        if (extendedProps.size() > 0)
        {
            itemType.setExtendedProperty(extendedProps.toArray(new ExtendedPropertyType[0]));
        }
    }

    /**
    Parses extended properties for item and puts them into the properties of the message
    @param itemType  ItemType
    @param item      MapiMessageItemBase
    */
    static void readExtendedProperties(ItemType itemType, MapiMessageItemBase item)
    {
        // Does nothing unless item, itemType and a non-empty extended-property list are all
        // present.
        if ((item != null) && (itemType != null) && (itemType.getExtendedProperty() != null) && (itemType.getExtendedProperty().size() > 0))
        {
            for (ExtendedPropertyType expProp : itemType.getExtendedProperty())
            {
                // EwsClientImpl maps each entry back to a descriptor and a typed value, the
                // reverse of toExtendedProperty used in copyPropertiesWithExtras.
                PropertyDescriptor descriptor = EwsClientImpl.toPropertyDescriptor(expProp.getExtendedFieldURI());
                Object val = EwsClientImpl.toPropertyValue(descriptor, expProp.getItem(), null);

                // Only the two global object id properties are rebuilt; every other value is
                // stored as converted. Their value must be a byte array of at least 28 bytes,
                // since eight bytes are read from offset 20.
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.GLOBAL_OBJECT_ID) || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLEAN_GLOBAL_OBJECT_ID))
                {
                    byte[] bytes = TypeConverter.tryCast(val, byte[].class) ;
                    // the id read ([MS-OXOCAL] 2.2.1.27: creation time at 20, data size at 36) and written again in this library's form
                    val = MapiPropertyWriter2.buildPropertyBlob(com.aspose.email.system.DateTime.fromFileTimeUtc(com.aspose.email.system.BitConverter.toInt64(bytes, 20)), MapiPropertyWriter2.toUidString(bytes));
                }

                item.setProperty(descriptor, val);
            }
        }
    }
}

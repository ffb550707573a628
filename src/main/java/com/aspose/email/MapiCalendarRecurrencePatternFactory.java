/*
 * Converts MAPI calendar recurrence data between a binary blob and MapiCalendarRecurrencePattern
 * objects. decodeBlob reads the blob's fields in a fixed order and picks a pattern subclass from
 * the frequency code. encodePattern writes the same fields in the same order, followed by a
 * per-exception section. buildPatternBytes derives a pattern from a recurrence container through
 * createPattern, adds exceptions and excluded dates, and then calls encodePattern. fromString
 * builds a pattern from rule text, and small helpers map names and codes to MAPI values through
 * the shared typeLookup table.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Holds no instance state: every method is static, and the only shared data is the read-only
 * typeLookup name table.
 */
public class MapiCalendarRecurrencePatternFactory
{
    /**
     Creates a MAPI Calendar Recurrence Pattern from a blob.
     
     @param blob The blob.
     @return The Calendar Recurrence Pattern.
    */
    static MapiCalendarRecurrencePattern decodeBlob(byte[] blob)
    {
        // A null blob throws before any reader is created, so nothing needs disposing on that
        // path.
        if (blob == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        MapiCalendarRecurrencePattern pattern = null;

        // The reader wraps the whole blob and is disposed in the finally block, whether the method
        // returns early, returns normally or throws.
        com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(blob));
        try
        {
            // The leading header is skipped without being checked; encodePattern writes two 0x3004
            // values in this place.
            reader.skip(4);
            // Masking with 65535 keeps the value unsigned, so a code such as 0xFFFF reads as 65535
            // instead of a negative number.
            int frequency = 65535 & reader.readUInt16();
            int patternType = 65535 & reader.readUInt16();

            // The frequency code alone selects the subclass: 8202 gives daily, 8203 weekly, and
            // both 8204 and 8205 the yearly/monthly class. Any other code throws
            // ArgumentOutOfRangeException before further fields are read.
            switch (frequency)
            {
                case 8202:
                    pattern = new MapiCalendarDailyRecurrencePattern();
                    break;

                case 8203:
                    pattern = new MapiCalendarWeeklyRecurrencePattern();
                    break;

                case 8204:
                case 8205:
                    pattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    break;

                default:
                    throw new ArgumentOutOfRangeException();
            }

            // Pattern type and calendar type must be set in stream order, because every read
            // advances the shared reader.
            pattern.setPatternType(patternType);
            pattern.setCalendarType(65535 & reader.readUInt16());

            // This start value is used only for frequency 8205; for the other codes it is read
            // just to move past it.
            long startValue = reader.readUInt32();

            // The value counts minutes from 1601-01-01, and only the month of the resulting date
            // is kept. For example, 84960 minutes is 59 days, which lands on 1601-03-01, so the
            // month becomes 3.
            if (frequency == 8205)
            {
                DateTime baseDate = new DateTime(1601, 1, 1);
                DateTime tempDateForMonth = baseDate.addMinutes(TypeConverter.toDouble(startValue, 10));
                MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyPattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern) ((pattern instanceof MapiCalendarYearlyAndMonthlyRecurrencePattern) ? pattern : null);
                yearlyPattern.setPatternMonth(tempDateForMonth.getMonth());
            }

            // Daily periods are stored in minutes and divided by 1440 here, so 2880 becomes a
            // period of 2. Other frequencies keep the raw unsigned value.
            pattern.setPeriod(frequency == 8202 ? (reader.readUInt32() & 0xffffffffL) / 1440l : reader.readUInt32() & 0xffffffffL);

            byte slidingFlag = reader.readByte();

            // Any converted flag value above zero means sliding; zero gives false.
            if (TypeConverter.toInt32(slidingFlag, 6) > 0)
            {
                pattern.setSlidingFlag(true);
            }
            else
            {
                pattern.setSlidingFlag(false);
            }

            // Three padding bytes follow the flag byte. The subclass then reads its own
            // type-specific fields, so the stream must sit exactly at their start.
            reader.skip(3);
            pattern.readPatternTypeSpecific(reader);

            // The end type is read as an unsigned 32-bit value and cast to int.
            pattern.setEndType((int)(reader.readUInt32() & 0xffffffffL));

            // An all-ones end type (0xFFFFFFFF) is replaced with 8227 (0x2023), the code
            // getEndType yields when count and until are both present or both absent.
            if ((pattern.getEndType() & 0xffffffffL) == 0xffffffffL)
            {
				
                pattern.setEndType(8227);

            }

            // An occurrence count is kept only for end types 8226 (0x2022) and 8225 (0x2021).
            // Otherwise the value is still consumed so that later fields stay aligned.
            if (pattern.getEndType() == 8226 || pattern.getEndType() == 8225)
            {
                pattern.setOccurrenceCount(reader.readUInt32());
            }
            else
            {
                reader.readUInt32(); // ignore occurrence count here
            }

            // The week start day is read as unsigned and narrowed to int.
            pattern.setWeekStartDay((int)(reader.readUInt32() & 0xffffffffL));

            // Every date offset below is a number of minutes added to this 1601-01-01 base.
            DateTime mapiCalendarRecurrenceBase = new DateTime(1601, 1, 1, 0, 0, 0, 2L);

            // The count is read as a signed int, so a zero or negative count skips the loop
            // entirely.
            int exceptionCount = reader.readInt32();

            for (int i = 0; i < exceptionCount; i++)
            {
                int temp = reader.readInt32();
                // Entries equal to 0x5AE980DF are read, which keeps the position, but no date is
                // added for them.
                if (temp == 0x5AE980DF)
                {
                	continue;
                }

                pattern.getDeletedInstanceDatesInternal().addItem(mapiCalendarRecurrenceBase.addMinutes(temp).Clone());
            }

            // The modified-instance list follows the same layout and skip rule as the deleted list
            // above.
            int includeCount = reader.readInt32();
            
            for (int i = 0; i < includeCount; i++)
            {
                int minutes = reader.readInt32();
                if (minutes == 0x5AE980DF)
                {
                	continue;
                }

                pattern.getModifiedInstanceDatesInternal().addItem(mapiCalendarRecurrenceBase.addMinutes(minutes).Clone());
            }

            // When the start or end value equals 0x5AE980DF, the matching pattern date is left as
            // the pattern already had it.
            int firstDateTicks = reader.readInt32();
            
            if (firstDateTicks != 0x5AE980DF)
            {
                pattern.setPatternStartDate(mapiCalendarRecurrenceBase.addMinutes(firstDateTicks).Clone());
            }

            int endDateTicks = reader.readInt32();
			
            if (endDateTicks != 0x5AE980DF)
            {
                pattern.setPatternEndDate(mapiCalendarRecurrenceBase.addMinutes(endDateTicks).Clone());
            }

            // The trailing section is optional. A blob that ends right after the end date yields
            // the pattern as built so far.
            if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition())
            {
                return pattern;
            }

            // Both markers must match before reading further: 0x3006, then either 0x3009 or
            // 0x3008. encodePattern writes 0x3006 and 0x3009.
            int recurrenceConstant = reader.readInt32();
            if (recurrenceConstant != 0x3006)
            {
                return pattern;
            }

            int firstDateTimeOffset = reader.readInt32();
            if (firstDateTimeOffset != 0x3009 && firstDateTimeOffset != 0x3008)
            {
                return pattern;
            }

            // These two values are times of day in minutes, added to the stored start and end
            // dates. For example, a start date at midnight plus 570 gives 09:30.
            pattern.setPatternStartDate(pattern.getPatternStartDate().addMinutes(reader.readInt32()).Clone());
            pattern.setPatternEndDate(pattern.getPatternEndDate().addMinutes(reader.readInt32()).Clone());

            // The exception count is a 16-bit value. Each MapiCalendarExceptionInfo constructor
            // consumes its own record from the same reader, so they are read in sequence.
            short modifiedInstanceCount = reader.readInt16();
            if (modifiedInstanceCount != 0)
            {
                for (int instanceIndex = 0; instanceIndex < modifiedInstanceCount; instanceIndex++)
                {
                    pattern.getExceptions().addItem(new MapiCalendarExceptionInfo(reader));
                }
            }

            return pattern;
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }
    }
    
    /**
        Builds the recurrence blob from a recurrence container.
        
        @param container The recurrence container.
        @param apptRecurStringList The list of appointment recur strings.
        @param timeZoneOffsetMinutes The timezone offset in minutes.    
    */
    static byte[] buildPatternBytes(ContainerElement container, List<ContentIdHeader> apptRecurStringList, int timeZoneOffsetMinutes)
    {        
        // A missing property, or one that is not a MapiRecurrenceProperty, makes the method return
        // null. So does a missing recurrence record, or a frequency that createPattern cannot map.
        MapiRecurrenceProperty mapiRecurrenceProperty = TypeConverter.tryCast(container.getProperty(StringDecoder.decode(new byte[] {})), MapiRecurrenceProperty.class);
        if (mapiRecurrenceProperty ==  null)
        {
            return null;
        }

        RecurrenceRecord recurrenceData = mapiRecurrenceProperty.getPattern();
        if(recurrenceData == null)
        {
            return null;
        }

        MapiCalendarRecurrencePattern pattern = MapiCalendarRecurrencePatternFactory.createPattern(recurrenceData);
        if (pattern == null)
            return null;
        
        // Add Exceptions                 
        if(apptRecurStringList !=  null)
        {

            // Each header supplies three dates. They are read from the size, flag and type fields,
            // in that order, and become the exception start, original start and exception end.
            for (ContentIdHeader idHeader : apptRecurStringList)
            {
                DateValueField sizeValue = idHeader.getSizeValue();  

                DateTime startDate = sizeValue.getDateValue().getDateTime().Clone();
                // A date of kind 1 is shifted by timeZoneOffsetMinutes and re-stamped as kind 2.
                // For example, 10:00 with an offset of 120 becomes 12:00. Dates of other kinds are
                // kept unchanged.
                if (startDate.getKind() == 1)
                {
                    DateTime sDate = startDate.addMinutes(timeZoneOffsetMinutes).Clone();
                    DateTime.specifyKind(sDate, 2).CloneTo(startDate);
                }

                DateValueField flagValue = idHeader.getFlagValue();
                DateTime endDate = flagValue.getDateValue().getDateTime().Clone();

                if (endDate.getKind() == 1)
                {
                    DateTime sDate = endDate.addMinutes(timeZoneOffsetMinutes).Clone();
                    DateTime.specifyKind(sDate, 2).CloneTo(endDate);
                }

                DateValueField typeValue = idHeader.getTypeValue();
                DateTime exceptionDate = typeValue.getDateValue().getDateTime().Clone();
                if (exceptionDate.getKind() == 1)
                {
                    DateTime sDate = exceptionDate.addMinutes(timeZoneOffsetMinutes).Clone();
                    DateTime.specifyKind(sDate, 2).CloneTo(exceptionDate);
                }

                // The exception is added to the list first; the setters below then fill in that
                // same object.
                MapiCalendarExceptionInfo exceptionInfo = new MapiCalendarExceptionInfo();
                pattern.getExceptions().addItem(exceptionInfo);

                exceptionInfo.setExceptionStart(startDate);
                exceptionInfo.setOriginalStart(endDate);
                exceptionInfo.setExceptionEnd(exceptionDate);
                exceptionInfo.setSubject(idHeader.getIdValue() != null ? idHeader.getIdValue().getText() : null);
                exceptionInfo.setLocation(idHeader.getAddressValue() != null ? idHeader.getAddressValue().getText() : null);
                
                // Each exception also puts its start date into the modified list and its
                // flag-field date into the deleted list, so the blob lists it in both sections.
                pattern.getModifiedInstanceDatesInternal().addItem(startDate.Clone());                    
                pattern.getDeletedInstanceDatesInternal().addItem(endDate.Clone());
            }   
        }
                
        // Add the excluded dates
        Iterable exdateValues = container.getProperties(StringDecoder.decode(new byte[] {}));                
        if (exdateValues !=  null)
        {
            // Dates from every matching property are added to the deleted list as they are,
            // without the time-zone shift applied to exceptions above.
            for (Object exdate : exdateValues)
            {
                for (DateValue eValue : (Iterable<DateValue>) ((TextHeader) exdate).getItems())
                {
                    DateTime exceptionDate = eValue.getDateTime().Clone();
                    pattern.getDeletedInstanceDatesInternal().addItem(exceptionDate.Clone());
                }
            }
        }

        // get the values from the rrule string
        CalendarRecurrence recurrence = new CalendarRecurrence(container.toString());

        // Start and stop times come from parsing the container's own text; the stop time may be
        // replaced below.
        DateTime startDateTime = recurrence.getStartDateTime().Clone();
        DateTime stopDateTime = recurrence.getEndDateTime().Clone();

        // For end types 0x2022 and 0x2021, the occurrence count becomes the number of collected
        // occurrences.
        if(pattern.getEndType() == 8226 || pattern.getEndType() == 8225)
        {
			
            DateCollection instances = recurrence.collectAllOccurrences();
            if(instances !=  null)
            {
                pattern.setOccurrenceCount(instances.size());

                if(instances.size() > 0)
                {
                    // The stop time becomes the date of the last occurrence combined with the
                    // recurrence end's time of day. For example, a last occurrence on the 20th
                    // with an end at 11:00 gives the 20th at 11:00.
                    instances.get_Item(instances.size()-1).CloneTo(stopDateTime);

                    DateTime tmpStartDate = recurrence.getEndDateTime().Clone();
                    stopDateTime = new DateTime(stopDateTime.getYear(), stopDateTime.getMonth(), stopDateTime.getDay(), tmpStartDate.getHour(), tmpStartDate.getMinute(), tmpStartDate.getSecond());
                }
            }
        }

        // a weekly pattern without days takes the weekday of the recurrence start
        MapiCalendarWeeklyRecurrencePattern weeklyPattern = TypeConverter.tryCast(pattern, MapiCalendarWeeklyRecurrencePattern.class);
        if(weeklyPattern !=  null && weeklyPattern.getDayOfWeek() ==  0)
        {
            weeklyPattern.setDayOfWeek(toDayMask(recurrence.getStartDateTime().getDayOfWeek()));
        }

        Header x_ms_rrule = container.getProperty(Header.X_MS_RRULE);
        // ignoreRule is true only when an X_MS_RRULE header exists and its value matches the
        // decoded string under comparison mode 5. It makes encodePattern write 1440 as the end
        // time.
        boolean ignoreRule = x_ms_rrule ==  null ? false : com.aspose.email.internal.common.StringHelper.areEqual(x_ms_rrule.getValue(), StringDecoder.decode(new byte[] {}), (short)5);

        return encodePattern(pattern, startDateTime.Clone(), stopDateTime.Clone(), timeZoneOffsetMinutes, ignoreRule);
    }


    /**
        Creates a Calendar Recurrence Pattern from the recurrence record.

        @param recurrence The recurrence.
    */
    static MapiCalendarRecurrencePattern createPattern(RecurrenceRecord recurrence)
    {
        // The frequency name's index in typeLookup selects the class: 0 is daily, 1 is weekly, and
        // 2 or 3 is yearly/monthly. Any other index returns null.
        switch (typeLookup.indexOf(recurrence.getFrequency()))
        {
            case 0:
                // default PatternTypeDay
                MapiCalendarDailyRecurrencePattern dayPattern = new MapiCalendarDailyRecurrencePattern();
                dayPattern.setEndType(getEndType(recurrence));
                // A count or interval of -1 means it was not given; the count then defaults to 10
                // and the period to 1. Both are masked to unsigned values.
                dayPattern.setOccurrenceCount(recurrence.getCount() != -1 ? (recurrence.getCount() & 0xffffffffL) : 10);
                dayPattern.setPatternType(0);
                dayPattern.setPeriod(recurrence.getInterval() != -1 ? recurrence.getInterval() & 0xffffffffL : 1);
                dayPattern.setWeekStartDay(toWeekdayIndex(recurrence.getWeekStart()));
                return dayPattern;

            case 1:
                // default PatternTypeWeek
                MapiCalendarWeeklyRecurrencePattern weeklyRecurrencePattern = new MapiCalendarWeeklyRecurrencePattern();
                weeklyRecurrencePattern.setEndType(getEndType(recurrence));
                weeklyRecurrencePattern.setOccurrenceCount(recurrence.getCount() != -1 ? (recurrence.getCount() & 0xffffffffL) : 10);
                weeklyRecurrencePattern.setPatternType(1);
                weeklyRecurrencePattern.setPeriod(recurrence.getInterval() != -1 ? recurrence.getInterval() & 0xffffffffL : 1);
                weeklyRecurrencePattern.setWeekStartDay(toWeekdayIndex(recurrence.getWeekStart()));
                weeklyRecurrencePattern.setDayOfWeek(getDayFlags(recurrence.getByDay()));
                return weeklyRecurrencePattern;

            case 2:
            case 3:
                // default PatternTypeMonth
                MapiCalendarYearlyAndMonthlyRecurrencePattern monthPattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                monthPattern.setEndType(getEndType(recurrence));
                monthPattern.setOccurrenceCount(recurrence.getCount() != -1 ? TypeConverter.toUInt32(recurrence.getCount(), 9) : 10);

                // Yearly rules are stored as months: a yearly interval of 2 gives a period of 24,
                // and a monthly interval of 2 gives 2. Intervals below 1 are raised to 1 first.
                monthPattern.setPeriod(TypeConverter.toUInt32(MathHelper.max(recurrence.getInterval(), 1) * (RecurrenceRecord.FREQUENCY_MONTHLY.equals(recurrence.getFrequency()) ? 1 : 12), 9));
                if(recurrence.getByMonthDay().size() !=  0)
                {
                    // Only the first month-day entry is used. With none, the day stays 0, and
                    // encodePattern later fills it from the start date.
                    monthPattern.setDay(com.aspose.email.internal.core.IntParser.toInt32(recurrence.getByMonthDay().get_Item(0)));
                }
                // Without by-day entries the pattern type is 2 (a day of the month); with them it
                // is 3 (weekday plus position).
                monthPattern.setPatternType(recurrence.getByDay().size() ==  0 ? 2 : 3);
                monthPattern.setWeekStartDay(toWeekdayIndex(recurrence.getWeekStart()));
                monthPattern.setDayOfWeek(getDayFlags(recurrence.getByDay()));
                monthPattern.setPosition(getPosition(recurrence.getByDay()));
                if(recurrence.getByMonth().size() >  0)
                {
                    // Only the first by-month entry sets the month.
                    monthPattern.setPatternMonth(TypeConverter.unbox(recurrence.getByMonth().get_Item(0), int.class).intValue());
                }
                return monthPattern;
        }

        return null;
    }
    
        /**
        Encodes a pattern into a blob.
     
        @param pattern The calendar recurrence pattern.
        @param patternStartDate The pattern start date
        @param patternEndDate The pattern end date.
     
        @param timeZoneOffsetMinutes The time zone offset in minutes.
        @param ignoreRule if set to true, the end time is written as 1440 minutes
        @return The blob as a byte array.
     */
    static byte[] encodePattern(MapiCalendarRecurrencePattern pattern, DateTime patternStartDate, DateTime patternEndDate, int timeZoneOffsetMinutes, boolean ignoreRule)
    {
        // The stream is disposed in finally. toArray is called before that, so the returned bytes
        // stay valid.
        MemoryStream memStream = new MemoryStream();
        try
        {
            com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(memStream);

            // Two header values are written here; decodeBlob skips these without reading them.
            writer.write(0x3004);
            writer.write(0x3004);

            // The field order below must match decodeBlob's reads, or a written blob cannot be
            // read back.
            writer.write(pattern.getFrequency());
            writer.write(pattern.getPatternType());
            writer.write(pattern.getCalendarType());

            DateTime mapiCalendarRecurrenceBase = new DateTime(1601, 1, 1);

            if(pattern.getFrequency() == 8205 || pattern.getFrequency() == 8204)
            {

                // For yearly/monthly patterns, the first occurrence at or after patternStartDate
                // is computed from the pattern's own record. That occurrence replaces the
                // pattern's start date, which changes the caller's object.
                RecurrenceRecord recurrence = pattern.toRecurrenceRecord();
                RecurrenceRule rule = RecurrenceRule.parse(com.aspose.email.internal.common.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {recurrence}));

                CalendarRecurrence recur = new CalendarRecurrence();
                recur.getRRules().add(rule);
                recur.setStartDateTime(patternStartDate.Clone());

                DateCollection instances = recur.collectNextOccurrences(1);
                if(instances.size() > 0)
                {
                    pattern.setPatternStartDate(instances.get_Item(0).Clone());
                }
                else
                {
                    pattern.setPatternStartDate(patternStartDate.Clone());
                }

                DateTime tempDateForMonth = new DateTime(1601, pattern.getPatternStartDate().getMonth(), 1);
                // The value is the number of minutes from 1601-01-01 to the first day of the start
                // month in 1601. March gives 59 days times 1440, which is 84960; decodeBlob turns
                // this back into month 3.
                writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(tempDateForMonth, mapiCalendarRecurrenceBase).getTotalMinutes(), 14));
            }
            else if(pattern.getFrequency() == 8202)
            {
                // Daily patterns write the minutes from the base to the start date's midnight,
                // modulo period times 1440. With period 1 this is 0; with period 2 it is 1440 when
                // the day count is odd.
                writer.write(TypeConverter.toUInt32((DateTime.op_Subtraction(patternStartDate.getDate(), mapiCalendarRecurrenceBase).getTotalMinutes() % TypeConverter.toDouble((TypeConverter.toUInt32(pattern.getPeriod(), 10) * 1440), 10)), 14));
            }
            else if(pattern.getFrequency() == 8203)
            {
                // The start date is moved to the week-start day of its week. For example, a
                // Wednesday (3) with week start 0 moves back 3 days to Sunday. The minutes up to
                // that day, modulo period times 10080 minutes per week, are written.
                DateTime weekStartDate = patternStartDate.addDays(pattern.getWeekStartDay() - patternStartDate.getDayOfWeek()).Clone();

                writer.write(TypeConverter.toUInt32(TypeConverter.toInt32(DateTime.op_Subtraction(weekStartDate.getDate(), mapiCalendarRecurrenceBase).getTotalMinutes(), 14) % TypeConverter.toInt64((TypeConverter.toUInt32(pattern.getPeriod(), 10) * 10080), 10), 11));
            }
            else
            {
                // Other frequencies write zero as the start value.
                writer.write(0L);
            }

            // Daily periods are stored in minutes.
            if (pattern.getFrequency() == 8202 && pattern.getPatternType() == 0)
               writer.write((pattern.getPeriod() & 0xffffffffL) * 1440l); 
            else
               writer.write(pattern.getPeriod());

            // The sliding flag is written as 1 or 0.
            if(pattern.getSlidingFlag())
            {
                writer.write(1L);
            }
            else
            {
                writer.write(0L);
            }

            // The type-specific part depends on pattern type and frequency. Weekly or daily type 1
            // writes a day-mask byte plus three zero bytes. Types 2, 4, 0xA and 0xC write the day
            // number. Types 3 and 0xB write the mask, padding and position. Any other combination
            // writes nothing here.
            if (pattern.getPatternType() ==  1 && pattern.getFrequency() ==  8203)
            {
                writer.write((byte)((MapiCalendarWeeklyRecurrencePattern)((pattern instanceof MapiCalendarWeeklyRecurrencePattern) ? pattern : null)).getDayOfWeek());
                writer.write(new byte[3]);
            }
            else if(pattern.getPatternType() ==  1 && pattern.getFrequency() ==  8202)
            {

                writer.write((byte)((MapiCalendarDailyRecurrencePattern)((pattern instanceof MapiCalendarDailyRecurrencePattern) ? pattern : null)).getDayOfWeek());
                writer.write(new byte[3]);
            }
            else if(pattern.getPatternType() ==  2 || pattern.getPatternType() ==  4 || pattern.getPatternType() ==  0xA || pattern.getPatternType() ==  0xC)
            {

                MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyMonthlyPattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern)((pattern instanceof MapiCalendarYearlyAndMonthlyRecurrencePattern) ? pattern : null);
               
                // A day of 0 is treated as unset and replaced with the start date's day of month.
                // This is stored back into the pattern.
                if(TypeConverter.toUInt32(yearlyMonthlyPattern.getDay(), 10) ==  0)
                {
                    yearlyMonthlyPattern.setDay(TypeConverter.toUInt32(patternStartDate.getDay(), 9));
                }

                writer.write(yearlyMonthlyPattern.getDay());
            }
            else if(pattern.getPatternType() ==  3 || pattern.getPatternType() ==  0xB)
            {
                MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyPattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern)((pattern instanceof MapiCalendarYearlyAndMonthlyRecurrencePattern) ? pattern : null);
                writer.write((byte)yearlyPattern.getDayOfWeek());
                writer.write(new byte[3]);

                writer.write((long) yearlyPattern.getPosition());

            }

            // The end type comes next, followed by the occurrence count and week start, as
            // decodeBlob expects.
            writer.write((long) pattern.getEndType());

            // 0x5AE980E0 is written as the end date when no end date is found below.
            long endingDate = 0x5AE980E0;
            DateTime patternEndDateFixed = DateTime.MinValue.Clone();
            // An end date is computed only for end types other than 0x2023 and 0, using a one-rule
            // recurrence built from the pattern itself.
            if (pattern.getEndType() !=  0x2023 && pattern.getEndType() !=  0)
            {
                RecurrenceRecord recurrence = pattern.toRecurrenceRecord();
                RecurrenceRule rule = RecurrenceRule.parse(com.aspose.email.internal.common.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {recurrence}));

                CalendarRecurrence recur = new CalendarRecurrence();
                recur.getRRules().add(rule);
                recur.setStartDateTime(patternStartDate.Clone());

                DateCollection instances = null;

                // For 0x2022, exactly occurrenceCount occurrences are collected. Other end types
                // collect occurrences up to the pattern's end date, or up to the passed end date
                // when the pattern has none.
                if(pattern.getEndType() ==  0x2022)
                {
                    instances = recur.collectNextOccurrences((int)pattern.getOccurrenceCount());
                }
                else
                {
                    instances = recur.collectOccurrencesFrom(DateTime.op_Inequality(pattern.getPatternEndDate(), DateTime.MinValue) ? pattern.getPatternEndDate() : patternEndDate.Clone());
                }

                if(instances !=  null && instances.size() > 0 )
                {
                    // For 0x2021, the occurrence count becomes the number of instances found. The
                    // end date is the pattern's or the passed one, taken only when the passed end
                    // date is set.
                    if(pattern.getEndType() ==  0x2021)
                    {
                        pattern.setOccurrenceCount(instances.size());
                        
                        if(DateTime.op_Inequality(patternEndDate, DateTime.MinValue))
                        {
							(DateTime.op_Inequality(pattern.getPatternEndDate(), DateTime.MinValue) ? pattern.getPatternEndDate() : patternEndDate).CloneTo(patternEndDateFixed);
                        }
                        
                        // An end date equal to the rule's until date is moved back one day.
                        if(DateTime.op_Equality(patternEndDateFixed, recur.getRRules().get_Item(0).getUntilDateTime()))
                        {
                            recur.getRRules().get_Item(0).getUntilDateTime().addDays(-1d).CloneTo(patternEndDateFixed);
                        }
                    }
                    else
                    {
                        // Other end types use the date of the last collected occurrence.
                        instances.get_Item(instances.size() - 1).CloneTo(patternEndDateFixed);
                    }
                }
            }

            // End type 0x2023 always writes a count of 10, whatever the pattern holds.
            writer.write(pattern.getEndType() ==  0x2023 ? 10L : pattern.getOccurrenceCount());
            writer.write((long) pattern.getWeekStartDay());

            // Each date is written as minutes from the base to its midnight, so 1601-01-02 10:00
            // is written as 1440. Time of day is dropped.
            writer.write(TypeConverter.toUInt32(pattern.getDeletedInstanceDatesInternal().size(), 9));
            for (DateTime exceptionDate : pattern.getDeletedInstanceDatesInternal())
            {
                DateTime patternEndDateFixedNoTime = new DateTime(exceptionDate.getYear(), exceptionDate.getMonth(), exceptionDate.getDay());
                writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(patternEndDateFixedNoTime, mapiCalendarRecurrenceBase).getTotalMinutes(), 14));
            }
            writer.write(TypeConverter.toUInt32(pattern.getModifiedInstanceDatesInternal().size(), 9));
            for (DateTime inclusionDate : pattern.getModifiedInstanceDatesInternal())
            {
                DateTime patternEndDateFixedNoTime = new DateTime(inclusionDate.getYear(), inclusionDate.getMonth(), inclusionDate.getDay());
                writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(patternEndDateFixedNoTime, mapiCalendarRecurrenceBase).getTotalMinutes(), 14));
            }

            // The start date is written as minutes to its midnight, or as 0x5AE980E0 when it is
            // DateTime.MinValue.
            DateTime patternStartDateFixed = new DateTime(patternStartDate.getYear(), patternStartDate.getMonth(), patternStartDate.getDay());
            if (DateTime.op_Inequality(patternStartDate, DateTime.MinValue))
            {
                writer.write((long) DateTime.op_Subtraction(patternStartDateFixed, mapiCalendarRecurrenceBase).getTotalMinutes());
            }
            else
            {
                writer.write(0x5AE980E0L);
            }

            // The ending date is written only as a whole day; otherwise the default value from
            // above remains.
            if(DateTime.op_Inequality(patternEndDateFixed, DateTime.MinValue))
            {
                endingDate = TypeConverter.toUInt32(DateTime.op_Subtraction(new DateTime(patternEndDateFixed.getYear(), patternEndDateFixed.getMonth(), patternEndDateFixed.getDay()), mapiCalendarRecurrenceBase).getTotalMinutes(), 14);
            }

            writer.write(endingDate);

            // These markers are what decodeBlob checks before reading the times of day and the
            // exceptions.
            writer.writeInt32(0x3006);
            writer.writeInt32(0x3009);

            // Start and end times of day, in minutes.
            DateTime recurStartDate = new DateTime(patternStartDate.getYear(), patternStartDate.getMonth(), patternStartDate.getDay());
            // The start time is minutes since midnight, so 09:30 gives 570. For a kind-1 start,
            // the offset is added: with 60 this gives 630.
            if(DateTime.op_Inequality(patternStartDate, DateTime.MinValue))
            {
                int mins = TypeConverter.toInt32(DateTime.op_Subtraction(patternStartDate, recurStartDate).getTotalMinutes(), 14);
                if (patternStartDate.getKind() == 1)
                {
                    mins += timeZoneOffsetMinutes;
                }
                writer.writeInt32(mins);
            }
            else
            {
                writer.write(0L);
            }

            DateTime recurTimeStartDate = new DateTime(patternEndDate.getYear(), patternEndDate.getMonth(), patternEndDate.getDay());
            // With ignoreRule the end time is 1440. Otherwise it is the passed end date's time of
            // day, and the offset is added when the start date, not the end date, is of kind 1.
            if (ignoreRule)
            {
                writer.writeInt32(24 * 60);
            }
            else
            {
                if(DateTime.op_Inequality(patternEndDate, DateTime.MinValue))
                {
                    int mins = TypeConverter.toInt32(DateTime.op_Subtraction(patternEndDate, recurTimeStartDate).getTotalMinutes(), 14);
                    if (patternStartDate.getKind() == 1)
                    {
                        mins += timeZoneOffsetMinutes;
                    }
                    writer.writeInt32(mins);
                }
                else
                {
                    writer.write(0L);
                }
            }

            // The exception count is written as a 16-bit value, matching decodeBlob's readInt16.
            writer.write(TypeConverter.toInt16(pattern.getExceptions().size(), 9));
            DateTime baseDate = new DateTime(1601, 1, 1);
            for (MapiCalendarExceptionInfo exception : pattern.getExceptions())
            {
                // Each exception starts with three minute offsets from 1601-01-01: exception
                // start, exception end, then original start.
                writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(exception.getExceptionStart(), baseDate).getTotalMinutes(), 14));
                writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(exception.getExceptionEnd(), baseDate).getTotalMinutes(), 14));
                writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(exception.getOriginalStart(), baseDate).getTotalMinutes(), 14));

                // Subject and location set bits 0x01 and 0x10 when non-empty. Bits 0x02, 0x04,
                // 0x08 and 0x20 are copied from the exception's override flags, and any other bits
                // are dropped. For example, a subject plus reminder set gives 0x09.
                int overridingFlags = 0;

                if (!com.aspose.email.internal.common.StringHelper.isNullOrEmpty(exception.getSubject()))
                    overridingFlags |= 0x01;

                if (!com.aspose.email.internal.common.StringHelper.isNullOrEmpty(exception.getLocation()))
                    overridingFlags |= 0x10;

                int exceptionOverrideFlags = exception.getOverrideFlags();
                if((exceptionOverrideFlags & 0x02) !=  0)
                {
                    overridingFlags |= 0x02;
                } // Meeting type
				
                if((exceptionOverrideFlags & 0x08) !=  0)
                {
                    overridingFlags |= 0x08;
                } // Reminder set
				
                if((exceptionOverrideFlags & 0x04) !=  0)
                {
                    overridingFlags |= 0x04;
                } // Reminder delta
				
                if((exceptionOverrideFlags & 0x20) !=  0)
                {
                    overridingFlags |= 0x20;
                } //  Busystatus

                writer.write(overridingFlags);

                // The subject is written as its byte length plus one, then its byte length, then
                // the bytes in the default encoding. It is present only when bit 0x01 is set.
                if (!com.aspose.email.internal.common.StringHelper.isNullOrEmpty(exception.getSubject()))
                {
                    byte[] subjectStr = TextEncoding.getDefault().getBytes(exception.getSubject());
                    writer.write((TypeConverter.toInt16(subjectStr.length + 1, 9)));
                    writer.write((TypeConverter.toInt16(subjectStr.length, 9)));
                    writer.write(subjectStr);
                }

                // Optional fields follow a fixed order: subject, meeting type, reminder delta,
                // reminder set, location, busy status. Each appears only when its flag bit is set.
                if((overridingFlags & 0x02) !=  0)
                {
                    writer.writeInt32((exception.getMeetingType()));
                } //  MeetingType

                if((overridingFlags & 0x04) !=  0)
                {
                    writer.writeInt32((exception.getReminderDelta()));
                } //  Reminder Delta

                if((overridingFlags & 0x08) !=  0)
                {
                    writer.writeInt32((com.aspose.email.internal.core.IntParser.toInt32(exception.getReminderSet()))); //  Reminder set
                }

                if (!com.aspose.email.internal.common.StringHelper.isNullOrEmpty(exception.getLocation()))
                {
                    byte[] locationStr = TextEncoding.getDefault().getBytes(exception.getLocation());
                    writer.write((TypeConverter.toInt16(locationStr.length + 1, 9)));
                    writer.write((TypeConverter.toInt16(locationStr.length, 9)));
                    writer.write(locationStr);
                }

                if((overridingFlags & 0x20) !=  0)
                {
                    writer.writeInt32((exception.getBusyStatus()));
                } //  Busystatus
            }

            // A zero value separates the first exception section from the second.
            writer.write(TypeConverter.toUInt32(0, 9));

            // The second section visits exceptions in the same order. Each entry gets two zeros,
            // then repeats the three offsets when a subject or location exists, then the texts,
            // then a closing zero.
            for (MapiCalendarExceptionInfo exception : pattern.getExceptions())
            {
                writer.write(TypeConverter.toUInt32(0, 9));
                writer.write(TypeConverter.toUInt32(0, 9));

                boolean hasUnicodeSubject = !com.aspose.email.internal.common.StringHelper.isNullOrEmpty(exception.getSubject());
                boolean hasUnicodeLocation = !com.aspose.email.internal.common.StringHelper.isNullOrEmpty(exception.getLocation());

                if (hasUnicodeSubject || hasUnicodeLocation)
                {
                    writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(exception.getExceptionStart(), baseDate).getTotalMinutes(), 14));
                    writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(exception.getExceptionEnd(), baseDate).getTotalMinutes(), 14));
                    writer.write(TypeConverter.toUInt32(DateTime.op_Subtraction(exception.getOriginalStart(), baseDate).getTotalMinutes(), 14));
                }

                if(hasUnicodeSubject)
                {
                    // This length prefix counts characters, not bytes. The text that follows uses
                    // the Unicode encoding instead of the default one used above.
                    writer.write((TypeConverter.toUInt16((exception.getSubject().length()), 9)));
                    writer.write(TextEncoding.getUnicode().getBytes(exception.getSubject()));
                }

                if(hasUnicodeLocation)
                {
                    writer.write((TypeConverter.toUInt16((exception.getLocation().length()), 9)));
                    writer.write(TextEncoding.getUnicode().getBytes(exception.getLocation()));
                }

                writer.write(TypeConverter.toUInt32(0, 9));
            }

            // A final zero ends the blob. Flushing before toArray ensures any buffered bytes are
            // included.
            writer.write(TypeConverter.toUInt32(0, 9));

            writer.flush();
            return memStream.toArray();
        }

        finally
        {
            if (memStream != null)
                memStream.dispose();
        }
    }
    
    
          
    /**
        Gets the position.
     
        @param byDayList The by day list.
        @return The position.
    */
    private static int getPosition(ByDayList byDayList)
    {
        // Only the first entry's offset counts. Offsets 1 to 5 are returned as they are; an empty
        // list, or an offset outside 1 to 5 such as -1, gives 0.
        if(byDayList.size() > 0)
        {
            if(((ByDayEntry) byDayList.get_Item(0)).getOffset() ==  1)
            {
                return 1;
            }
            else if(((ByDayEntry) byDayList.get_Item(0)).getOffset() ==  2)
            {
                return 2;
            }
            else if(((ByDayEntry) byDayList.get_Item(0)).getOffset() ==  3)
            {
                return 3;
            }
            else if(((ByDayEntry) byDayList.get_Item(0)).getOffset() ==  4)
            {
                return 4;
            }
            else if(((ByDayEntry) byDayList.get_Item(0)).getOffset() ==  5)
            {
                return 5;
            }
        }

        return 0;
    }

    /**
        Gets the end type.
     
        @param recurrence The recurrence.
        @return The end type.
    */
   private static int getEndType(RecurrenceRecord recurrence)
    {
        // Count without until gives 0x2022, and until without count gives 0x2021. For example, a
        // count of 5 with no until gives 0x2022; both present or both absent give 0x2023.
        int count = recurrence.getCount();
        RecurrenceEndDate endDate = recurrence.getUntil();
        return  (count != -1 && endDate ==  null) ? 0x2022
           :  ((count == -1 && endDate != null) ? 0x2021
            : 0x2023);
    }
	
    /**
        Converts a pattern weekday name to a weekday number (0..6).
     */
    private static int toWeekdayIndex(String dayOfWeek)
    {
        // Lookup indices 4 to 10 map to 0 to 6. Any name not found there, including frequency
        // names, returns 1.
        switch(typeLookup.indexOf(dayOfWeek))
        {
            case 4:
                return 0;

            case 5:
                return 1;

            case 6:
                return 2;

            case 7:
                return 3;

            case 8:
                return 4;

            case 9:
                return 5;

            case 10:
                return 6;

            default:
                return 1;
        }
    }
    
    
         /**
        Converts a weekday number (0..6) to a weekday mask.
     */
    private static int toDayMask(int weekday)
    {
        // Weekday n maps to bit 1 shifted left by n, so 3 gives 0x08. Values outside 0 to 6 give
        // 0x02, the same as 1.
        switch(weekday)
        {
            case 0:
                return 0x01;

            case 1:
                return 0x02;

            case 2:
                return 0x04;

            case 3:
                return 0x08;

            case 4:
                return 0x10;

            case 5:
                return 0x20;

            case 6:
                return 0x40;

            default:
                return 0x02;
        }
    }

    
 
    
    private static int getDayFlags(ByDayList dayOfWeekList)
    {
        // Each entry whose day name matches one of seven names sets that name's bit from 0x01 to
        // 0x40. Unmatched entries add nothing, and an empty list gives 0. Matches for the first
        // and third names give 0x05.
        int dayMask = 0;
        for (ByDayEntry item : (Iterable<ByDayEntry>) dayOfWeekList)
        {
            if (StringDecoder.decode(new byte[] {}).equals(item.getDayName()))
            {
                dayMask = dayMask | 0x01;
            }
            else if (StringDecoder.decode(new byte[] {}).equals(item.getDayName()))
            {
                dayMask = dayMask | 0x02;
            }
            else if (StringDecoder.decode(new byte[] {}).equals(item.getDayName()))
            {
                dayMask = dayMask | 0x04;
            }
            else if (StringDecoder.decode(new byte[] {}).equals(item.getDayName()))
            {
                dayMask = dayMask | 0x08;
            }
            else if (StringDecoder.decode(new byte[] {}).equals(item.getDayName()))
            {
                dayMask = dayMask | 0x10;
            }
            else if (StringDecoder.decode(new byte[] {}).equals(item.getDayName()))
            {
                dayMask = dayMask | 0x20;
            }
            else if (StringDecoder.decode(new byte[] {}).equals(item.getDayName()))
            {
                dayMask = dayMask | 0x40;
            }
        }
        return dayMask;
    }
    
    public static MapiCalendarRecurrencePattern fromString(String value)
    {
        // A null value returns null. So does text with no rules, or a first rule whose frequency
        // code is not 4 to 7.
        if(value ==  null)
            return null;

        MapiCalendarRecurrencePattern pattern = null;

        // parse the pattern string
        CalendarRecurrence recurrence = new CalendarRecurrence(value);

        // get the pattern type

        if(recurrence.getRRules().size() > 0)
        {

            // Only the first rule is used; any further rules are ignored.
            RecurrenceRule rule = recurrence.getRRules().get_Item(0);
            switch(rule.getFrequency())
            {
                case 4:
                    pattern = new MapiCalendarDailyRecurrencePattern();
                    pattern.setPatternType(0);
                    break;

                case 5:
                    pattern = new MapiCalendarWeeklyRecurrencePattern();
                    pattern.setPatternType(1);
                    break;

                case 6:
                case 7:
                    pattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    pattern.setPatternType(2);
                    break;
            }

            if(pattern !=  null)
            {
                // Frequency code 7 stores its interval times 12, so an interval of 2 becomes 24.
                // Other codes keep the interval.
                pattern.setPeriod(rule.getFrequency() == 7 ? TypeConverter.toUInt32(rule.getInterval() * 12, 9) : TypeConverter.toUInt32(rule.getInterval(), 9));
                pattern.setEndType(endTypeFromCode(rule.getEndType()));
                pattern.setWeekStartDay(rule.getWeekStart());
                // When the rule has no positive count, every occurrence is expanded just to count
                // them.
                pattern.setOccurrenceCount(rule.getCount() > 0 ? TypeConverter.toUInt32(rule.getCount(), 9) : TypeConverter.toUInt32(recurrence.collectAllOccurrences().size(), 9));

                // Excluded dates are added to the deleted list unchanged.
                for (DateTime date : recurrence.getExDates())
                {
                    pattern.getDeletedInstanceDatesInternal().addItem(date.Clone());
                }
                
               }
        }

        return pattern;
   }

    
        /**
        Converts a numeric end type code to a MAPI end type.
     
        @param endTypeCode The end type code.
        @return The end type.
    */
    private static int endTypeFromCode(int endTypeCode)
    {
        // Codes 0, 1 and 2 map to 0, 0x2021 and 0x2022; any other code gives 0x2023.
        switch (endTypeCode)
        {
            case 0:
                return 0;
            case 1:
                return 0x2021;
            case 2:
                return 0x2022;
            default:
                return 0x2023;
        }
    }   
    
  

   /**
    * Holds eleven names. createPattern treats indices 0 to 3 as frequencies, and toWeekdayIndex
    * treats 4 to 10 as weekdays, so reordering entries changes both mappings.
    */
   private static final NameIndexMap typeLookup = new NameIndexMap(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));   
}

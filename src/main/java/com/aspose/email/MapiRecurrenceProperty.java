/*
 * Holds a recurrence rule as a RecurrenceRecord, which setValue parses from header text and which
 * getValue writes back through its toString. toRecurrencePattern converts that record into a
 * RecurrencePattern subclass chosen by the record's frequency. It fills class-specific fields from
 * the by-day, by-month-day, by-month and by-set-position lists. It then applies the until date,
 * interval and week start to whichever class was chosen.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

class MapiRecurrenceProperty extends Header
{
    public RecurrenceRecord getPattern() { return pattern; }
    private RecurrenceRecord pattern;
    /**
     * With no input, the rule starts from the default frequency, with 1 passed as the second
     * argument.
     */
    public MapiRecurrenceProperty() {
        super(RECURRENCE_RULE);
        this.pattern = new RecurrenceRecord(RecurrenceRecord.DEFAULT_FREQUENCY, 1);
        
    }
    /**
     * Parsing happens here through setValue, so the pattern reflects the given text from the
     * start.
     */
    public MapiRecurrenceProperty(Context context, String value) {
        super(RECURRENCE_RULE, context);
        this.setValue(value);
        
    }
    public MapiRecurrenceProperty(RecurrenceRecord pattern) {
        super(RECURRENCE_RULE);
        this.pattern = pattern;
        
    }
    
    /**
     * Replaces the whole pattern with a newly parsed record; the earlier record is dropped, not
     * merged.
     */
    @Override
    protected void setValue(String value) {
        this.pattern = new RecurrenceRecord(value);
        
    }
    
    @Override
    protected String getValue() {
        return this.getPattern().toString();
        
    }
    
    static RecurrencePattern toRecurrencePattern(MapiRecurrenceProperty rec) {
        String dws = "";
        // A negative index is clamped to 0 so the pattern constructors and setOccurs never receive
        // a negative value.
        int index = rec.getPattern().getIndex() >= 0 ? rec.getPattern().getIndex() : 0;
        
        // Joins every by-day code into one string with a fixed separator between codes; with a
        // single entry, the string is just that entry's code. The monthly and yearly cases turn
        // this string back into a ByDayEntry.
        if ((rec.getPattern().getByDayEntries() != null) && (rec.getPattern().getByDayEntries().size() > 0)) {
            StringAccumulator dbld = new StringAccumulator(((ByDayEntry) rec.getPattern().getByDayEntries().get_Item(0)).getDayCode());
            for (int di = 1; di < rec.getPattern().getByDayEntries().size(); di++) {
                dbld.append(StringDecoder.decodeString(new byte[] {}));
                dbld.append(((ByDayEntry) rec.getPattern().getByDayEntries().get_Item(di)).getDayCode());
                
            }
            dws = dbld.toString();
        }
        
        RecurrencePattern result;
        // The frequency's position in the fixed name list below picks the class: 0 daily, 1
        // weekly, 2 monthly, 3 yearly. Any other result ends in a FormatException.
        switch(frequencies.indexOf(rec.getPattern().getValue())) {
            case 0:
                DailyRecurrencePattern daily = new DailyRecurrencePattern(index);
                result = daily;
                break;
            case 1:
                WeeklyRecurrencePattern weekly = new WeeklyRecurrencePattern(index);
                // Weekly start days keep the order of the by-day entries, each reduced to its
                // ordinal code.
                if ((rec.getPattern().getByDayEntries() != null) && (rec.getPattern().getByDayEntries().size() > 0)) {
                    ArrayList startDays = new ArrayList();
                    Iterator iterator = rec.getPattern().getByDayEntries().iterator();
                    while (iterator.hasNext()) {
                        startDays.addItem(((ByDayEntry) iterator.next()).getOrdinalCode());
                        
                    }
                    weekly.setStartDays( (int[])Array.unboxing(startDays.toArray(TypeConverter.typeOf(int.class))));
                    
                }
                result = weekly;
                break;
            case 2:
                MonthlyRecurrencePattern monthly = new MonthlyRecurrencePattern();
                monthly.setOccurs(index);
                if ((rec.getPattern().getByMonthDays() != null) && (rec.getPattern().getByMonthDays().size() > 0))
                    monthly.setStartOffset((Integer) rec.getPattern().getByMonthDays().get_Item(0));
                    
                // The start day comes from the joined codes. The start position comes from the
                // first entry's value, with -1 mapped to 5.
                if ((rec.getPattern().getByDayEntries() != null) && !StringFormatter.isNullOrEmpty(dws)) {
                    monthly.setStartDay(new ByDayEntry(dws, 0).getOrdinalCode());
                    int sci = ((ByDayEntry) rec.getPattern().getByDayEntries().get_Item(0)).getValue();
                    monthly.setStartPosition(sci == -1?5:sci);
                }
                
                // Runs after the by-day step, so a set-position list overrides the start position
                // taken from the first by-day entry; e.g. a by-day value of 2 with set position -1
                // ends as 5.
                if ((rec.getPattern().getBySetPositions() != null) && (rec.getPattern().getBySetPositions().size() > 0))
                    monthly.setStartPosition(((Integer) rec.getPattern().getBySetPositions().get_Item(0)).intValue() == -1?5:((Integer) rec.getPattern().getBySetPositions().get_Item(0)).intValue());
                    
                result = monthly;
                break;
            case 3:
                // Yearly follows the same mapping as monthly and also takes the start month from
                // the first by-month value.
                YearlyRecurrencePattern yearly = new YearlyRecurrencePattern();
                yearly.setOccurs(index);
                if ((rec.getPattern().getByMonthDays() != null) && (rec.getPattern().getByMonthDays().size() > 0))
                    yearly.setStartOffset((Integer) rec.getPattern().getByMonthDays().get_Item(0));
                    
                if ((rec.getPattern().getByMonths() != null) && (rec.getPattern().getByMonths().size() > 0))
                    yearly.setStartMonth((Integer) rec.getPattern().getByMonths().get_Item(0));
                    
                if ((rec.getPattern().getByDayEntries() != null) && !StringFormatter.isNullOrEmpty(dws)) {
                    yearly.setStartDay(new ByDayEntry(dws, 0).getOrdinalCode());
                    int scy = ((ByDayEntry) rec.getPattern().getByDayEntries().get_Item(0)).getValue();
                    yearly.setStartPosition(scy == -1?5:scy);
                }
                
                if ((rec.getPattern().getBySetPositions() != null) && (rec.getPattern().getBySetPositions().size() > 0))
                    yearly.setStartPosition(((Integer) rec.getPattern().getBySetPositions().get_Item(0)).intValue() == -1?5:((Integer) rec.getPattern().getBySetPositions().get_Item(0)).intValue());
                    
                result = yearly;
                break;
            default:
                throw new FormatException(StringDecoder.decodeString(new byte[] {}));
        }
        
        if (rec.getPattern().getUntil() != null) {
            result.setEndDateTime(rec.getPattern().getUntil().getDate().Clone());
        }
        // A negative interval leaves the interval the pattern was constructed with.
        if (rec.getPattern().getInterval() >= 0) {
            result.setInterval(rec.getPattern().getInterval());
        }
        if (!StringFormatter.isNullOrEmpty(rec.getPattern().getWeekStart())) {
            result.setWeekStart(new ByDayEntry(rec.getPattern().getWeekStart()).getOrdinalCode());
        }
        return result;
        
    }
    
    private static final NameIndexMap frequencies = new NameIndexMap(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
}

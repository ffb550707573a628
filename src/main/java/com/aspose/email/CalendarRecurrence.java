package com.aspose.email;

import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/**
 * Specifies a recurrence pattern for a calendar event.
 */
public class CalendarRecurrence
{
    /**
     * Initializes a new instance of the {@link #CalendarRecurrence} class.
     */
    public CalendarRecurrence()
    {
    }

    /**
     * Initializes a new instance of the {@link #CalendarRecurrence} class.
     * 
     * @param pattern The pattern.
     */
    public CalendarRecurrence(String pattern)
    {
        this();

        pattern = DateStrings.normalizeValue(pattern);
        pattern = StringFormatter.trim(pattern);

        String[] lines = StringFormatter.split(pattern, (char)10);

        boolean insideExtraDateBlock = false;
        boolean skippingBlock = false;
        boolean skippingOtherBlock = false;

        String curRuleID = StringFormatter.EMPTY;
        String curTimeValue = StringFormatter.EMPTY;

        for (int lineIndex = 0; lineIndex < lines.length; lineIndex++)
        {
            if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
            {
                insideExtraDateBlock = true;
                continue;
            }
            if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
            {
                skippingBlock = true;
                continue;
            }
            if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
            {
                skippingOtherBlock = true;
                continue;
            }

            // Top-level properties are read only outside the skipped blocks
            if (!skippingBlock && !skippingOtherBlock)
            {
                if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    getRRules().add(RecurrenceRule.parse(lines[lineIndex])); // Repeating Rule
                    continue;
                }
                else if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    getExRules().add(RecurrenceRule.parse(lines[lineIndex])); // Exception Rule
                    continue;
                }
                else if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    String[] words = StringFormatter.split(lines[lineIndex], ':');
                    if (words.length > 1)
                    {
                        String word = words[words.length - 1 - 0];
                        if (!StringFormatter.isNullOrEmpty(word))
                        {
                            setStartDateTime(DateStrings.parseDate(word).Clone());
                        }
                        else
                        {
                            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[] {}));
                        }
                    }
                    
                    curTimeValue = StringFormatter.substring(lines[lineIndex], StringFormatter.lastIndexOf(lines[lineIndex], StringDecoder.decodeString(new byte[] {}), (short)5) + 1);
                }

                if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    String[] words = StringFormatter.split(lines[lineIndex], ':');
                    if (words.length > 1)
                    {
                        String word = words[words.length - 1 - 0];
                        if (!StringFormatter.isNullOrEmpty(word))
                        {
                            setEndDateTime(DateStrings.parseDate(word).Clone());
                        }
                    }
                    continue; 
                }
                else if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    if (exDates == null)
                    {
                        exDates = parseDateList(lines[lineIndex]);
                    }
                    else
                    {
                        exDates.addRange(parseDateList(lines[lineIndex]));
                    }
                    continue;
                }
                else if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    if (rDates == null)
                    {
                        rDates = parseDateList(lines[lineIndex]);
                    }
                    else
                    {
                        rDates.addRange(parseDateList(lines[lineIndex]));
                    }
                    continue;
                }
            }

            // Inside an extra date block, read its identifier and time value
            if (insideExtraDateBlock)
            {
                if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    int index = StringFormatter.indexOf(lines[lineIndex], StringDecoder.decodeString(new byte[] {}), (short)5) + 1;
                    curRuleID = StringFormatter.substring(lines[lineIndex], index);
                    continue;
                }
                else if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
                {
                    int index = StringFormatter.indexOf(lines[lineIndex], StringDecoder.decodeString(new byte[] {}), (short)5) + 1;
                    curTimeValue = StringFormatter.substring(lines[lineIndex], index);
                    continue;
                }
            }

            if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
            {
                if ((curRuleID.length() != 0) && (!StringFormatter.areEqual(curRuleID, curTimeValue)))
                {
                    if (extraDates == null)
                    {
                        extraDates = new DateCollection();
                    }
                    extraDates.addItem(DateStrings.parseDate(curTimeValue).Clone());
                }

                insideExtraDateBlock = false;
                curRuleID = StringFormatter.EMPTY;
                curTimeValue = StringFormatter.EMPTY;
            }

            if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
            {
                skippingBlock = false;
            }
            if (StringFormatter.startsWith(lines[lineIndex], StringDecoder.decodeString(new byte[] {})))
            {
                skippingOtherBlock = false;
            }
        }

        if ((getRRules().size() != 0 || getExRules().size() != 0))
        {
            if (DateTime.op_Equality(startDate, DateTime.MinValue))
            {
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[] {}));
            }
        }
    }

    /**
     * Generates occurrences.
     * 
     * @return A collection that contains the this recurrence's occurrences.
     */
    public com.aspose.email.DateCollection generateOccurrences()
    {
        return collectOccurrencesInRange(getStartDateTime().Clone(), maxDate.Clone());
    }

    /**
     * Collects all occurrences.
     * 
     * @return A collection that contains the this recurrence's occurrences.
     */
    com.aspose.email.DateCollection collectAllOccurrences()
    {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[] {}));
        }

        return collectOccurrences(getStartDateTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Generates the specified number of occurrences starting with the first occurrence in the recurring event
     *  series.
     * 
     * @param nNextOccurrences Number of occurrences.
     * 
     * @return The collection which contain occurrences.
     */
    public com.aspose.email.DateCollection generateOccurrences(int nNextOccurrences)
    {
        return collectNextOccurrencesInRange(this.getStartDateTime().Clone(), maxDate.Clone(), nNextOccurrences);
    }

    /**
     * Collects the specified number of occurrences.
     * 
     * @param count The count.
     * 
     * @return The collection of occurrences.
     */
     DateCollection collectNextOccurrences(int count)
    {
        if (count <= 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }

        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[] {}));
        }
        
        return collectOccurrences(getStartDateTime().Clone(), maxDate.Clone(), count);
    }

    /**
     * Collects the occurrences within the specified range.
     * 
     * @param start The start.
     * @param end The end.
     * 
     * @return A collection of occurrences.
     */
     DateCollection collectOccurrencesInRange(DateTime start, DateTime end)
    {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[] {}));
        }
        if (ClientFlags.getMode() == 0 && DateTime.op_GreaterThan(end, limitDate))
        {
            limitDate.CloneTo(end);
        }

        return collectOccurrences(start.Clone(), end.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Generates occurrences within the specified range.
     * 
     * @param rangeStart Start date time of the range.
     * @param rangeEnd End date time of the range.
     * 
     * @return The collection which contain occurrences.
     */
    public com.aspose.email.DateCollection generateOccurrences(Date rangeStart, Date rangeEnd)
    {
        return collectOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    }

    /**
     * Collects the occurrences from the starting date up to the specified date time.
     * 
     * @param end The latest date to scan.
     * 
     * @return A collection of occurrences up to the specified date.
     */
     DateCollection collectOccurrencesFrom(DateTime end)
    {
        return collectOccurrences(getStartDateTime().Clone(), end.Clone(), Integer.MAX_VALUE);
    }

    DateCollection collectNextOccurrencesInRange(DateTime start, DateTime end, int count)
    {
        if (count <= 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }

        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decodeString(new byte[] {}));
        }

        if (ClientFlags.getMode() == 0 && DateTime.op_GreaterThan(end, limitDate))
        {
            limitDate.CloneTo(end);
        }

        return collectOccurrences(start.Clone(), end.Clone(), count);
    }

    /**
     * Generates the specified number of occurrences starting from the specified date time.
     * 
     * @param rangeStart Start date time of the range.
     * @param rangeEnd End date time of the range.
     * @param nNextOccurrences Number of occurrences.
     * 
     * @return The collection which contain occurrences.
     */
    public com.aspose.email.DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences)
    {
        return collectNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
    }

    // Does all the heavy lifting when determining the range of occurrences
    private DateCollection collectOccurrences(DateTime start, DateTime end, int count)
    {

        DateCollection result = collectRuleOccurrences(getRRules(), start.Clone(), end.Clone(), count);

        // Add the base start date to the result set, only if it falls within the specified range
        if (result.size() == 0 && DateTime.op_GreaterThanOrEqual(getStartDateTime(), start) && DateTime.op_LessThanOrEqual(getStartDateTime(),
            end))
        {
            result.addItem(getStartDateTime().Clone());
        }

        if (this.isSimple() && result.size() == count)
        {
            result.sort();
            return result;
        }

        // EXRULE COMPUTATION
        DateCollection ex = new DateCollection();
        for (int i1 = 0; i1 < getExRules().size(); i1++)
        {
            DateCollection ruleResults = getExRules().get_Item(i1).computeOccurrences(this.getStartDateTime().Clone(), start.Clone(), end.Clone(), count);
            ex.addRange(ruleResults);
        }
        for (int i1 = 0; i1 < ex.size(); i1++)
        {
            result.removeItem(ex.getDateTime(i1).Clone());
        }
        ex.clear();

        // Add RDATES
        for (int i1 = 0; i1 < getRDates().size(); i1++)
        {
            if (!result.containsItem(getRDates().getDateTime(i1).Clone()))
            {
                result.addItem(getRDates().getDateTime(i1).Clone());
            }
        }

        // EXDATES
        for (int i1 = 0; i1 < getExDates().size(); i1++)
        {
            if (!ex.containsItem(getExDates().getDateTime(i1).Clone()))
            {
                ex.addItem(getExDates().getDateTime(i1).Clone());
            }
        }
        for (int i1 = 0; i1 < ex.size(); i1++)
        {
            result.removeItem(ex.getDateTime(i1).Clone());
        }



        if (extraDates != null && extraDates.size() != 0 || result.size() < count)
        {
            // Complex result to sort
            result.sort();

            // Each extra date replaces the first later occurrence
            if (extraDates != null)
            {
                for (int i1 = 0; i1 < extraDates.size(); i1++)
                {
                    for (int i2 = 0; i2 < result.size(); i2++)
                    {
                        if (DateTime.op_LessThan(extraDates.getDateTime(i1), result.getDateTime(i2)))
                        {
                            result.setDateTime(i2, extraDates.getDateTime(i1).Clone());
                            break;
                        }
                    }
                }
            }

            return limitOccurrences(result, count);
        }
        else
        {
            // Simple result to sort, return it
            return limitOccurrences(result, count);
        }
    }

    /**
     * Parses an instance of the iCalendar type from its string representation.
     * 
     * @param pattern The pattern.
     * 
     * @return The new instance
     */
    public static CalendarRecurrence fromiCalendar(String pattern)
    {
        return new CalendarRecurrence(pattern);        
    }

    /**
     * Parses an instance of the Recurrence type from its string representation.
     * 
     * @param xmlString The xml string.
     * 
     * @return The new instance
     */
    public static CalendarRecurrence fromRecurrence(String xmlString)
    {
        XmlDocument xmlDocument = new XmlDocument();
        xmlDocument.loadXml(xmlString);
        return fromRecurrence(xmlDocument.getDocumentElement());
    }

    /**
     * Parses an instance of the Recurrence type from its Xml Element.
     * 
     * @param xmlElement The XmlElement.
     * 
     * @return The new instance
     */
    public static CalendarRecurrence fromRecurrence(XmlElement xmlElement)
    {
        return new RecurrenceConverter().convert(xmlElement);
    }

    /**
     * Formats this instance as an iCalendar type string.
     * 
     * @return The resulting strings
     */
    public String toiCalendar()
    {
        String pattern = StringFormatter.concat(new String[] {formatDtStart(), formatRules(StringDecoder.decodeString(new byte[] {}), getRRules()), formatRules(StringDecoder.decodeString(new byte[] {}), getExRules()), formatDates(StringDecoder.decodeString(new byte[] {}), getRDates()), formatDates(StringDecoder.decodeString(new byte[] {}), getExDates()) });

        if (StringFormatter.endsWith(pattern, StringDecoder.decodeString(new byte[] {})))
        {
            pattern = StringFormatter.substring(pattern, 0, pattern.length() - 1);
        }

        pattern = DateStrings.trimValue(pattern);

        return pattern;
    }

    /**
     * Gets the starting date time.
     * 
     * @return The result.
     */
     DateTime getStartDateTime()
    {
        return startDate;
    }

    /**
     * Gets the starting date.
     * 
     * @return The result date.
     */
    public Date getStartDate()
    {
        return DateTime.toJava(this.getStartDateTime());
    }

    /**
     * Sets the starting date time.
     * 
     * @param value The starting date time.
     */
     void setStartDateTime(DateTime value)
    {
        value.CloneTo(startDate);
    }

    /**
     * Sets the starting date.
     * 
     * @param value A Date object to set starting date.
     */
    public void setStartDate(Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    /**
     * Gets the ending date time.
     * 
     * @return The result.
     */
     DateTime getEndDateTime()
    {
        return endDate;
    }

    /**
     * Gets the ending date.
     * 
     * @return The result date.
     */
    public Date getEndDate()
    {
        return DateTime.toJava(this.getEndDateTime());
    }

    /**
     * Sets the ending date time.
     * 
     * @param value The ending date time.
     */
     void setEndDateTime(DateTime value)
    {
        value.CloneTo(endDate);
    }

    /**
     * Sets the ending date.
     * 
     * @param value A Date object to set ending date.
     */
    public void setEndDate(Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    /**
     * Gets a list of recurrence rules.
     * 
     * @return The list of recurrence rules.
     */
    public RecurrenceRuleCollection getRRules()
    {
        if (rRules == null)
        {
            rRules = new RecurrenceRuleCollection();
        }

        return rRules;
    }

    /**
     * Gets a list of exception rules.
     * 
     * @return The list of exception rules.
     */
    public RecurrenceRuleCollection getExRules()
    {
        if (exRules == null)
        {
            exRules = new RecurrenceRuleCollection();
        }

        return exRules;
    }

    /**
     * Gets recurrence dates.
     * 
     * @return A list of recurrence dates.
     */
    public DateCollection getRDates()
    {
        if (rDates == null)
        {
            rDates = new DateCollection();
        }

        return rDates;
    }

    /**
     * Gets exception dates.
     * 
     * @return A list of exception dates.
     */
    public DateCollection getExDates()
    {
        if (exDates == null)
        {
            exDates = new DateCollection();
        }

        return exDates;
    }

    private DateTime startDate = DateTime.MinValue.Clone();
    private DateTime endDate = DateTime.MinValue.Clone();

    // Characteristics
    private RecurrenceRuleCollection rRules = null;
    private RecurrenceRuleCollection exRules = null;
    private DateCollection rDates = null;
    private DateCollection exDates = null;

    // Holds the extra dates that replace generated occurrences
    private DateCollection extraDates = null;

    private static final DateTime maxDate = new DateTime(9000, 12, 31);
    static final DateTime limitDate = new DateTime(2004, 12, 31, 23, 59, 59);

    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime start, DateTime end, 
        int count)
    {
        DateCollection result = new DateCollection();

        for (int i1 = 0; i1 < rules.size(); i1++)
        {
            DateCollection ruleResults = rules.get_Item(i1).computeOccurrences(getStartDateTime().Clone(), start.Clone(), end.Clone(), count);

            for (int i2 = 0; i2 < ruleResults.size(); i2++)
            {
                // Make sure it's not already in the list
                if (!result.containsItem(ruleResults.getDateTime(i2).Clone()))
                {
                    result.addItem(ruleResults.getDateTime(i2).Clone());
                }

                if (this.isSimple() && result.size() == count)
                {
                    return result;
                }
            }
        }

        return result;
    }

    private static DateCollection parseDateList(String s)
    {
        DateCollection result = new DateCollection();

        if (!(StringDecoder.decodeString(new byte[0]).equals(s)))
        {
            String dateList = StringFormatter.substring(s, StringFormatter.indexOf(s, StringDecoder.decodeString(new byte[] {})) + 1);
            String[] dates = StringFormatter.split(dateList, ',');

            for (int i1 = 0; i1 < dates.length; i1++)
            {
                result.addItem(DateStrings.parseDate(dates[i1]).Clone());
            }
        }

        return result;
    }

    private String formatRules(String ruleName, RecurrenceRuleCollection rules)
    {
        String ruleArray = StringDecoder.decodeString(new byte[0]);

        if (rules.size() != 0)
        {
            for (int i1 = 0; i1 < rules.size(); i1++)
            {
                ruleArray = StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {ruleArray, ruleName, rules.get_Item(i1).formatRule()});
            }
        }

        return ruleArray;
    }

    private String formatDates(String dateName, DateCollection dates)
    {
        if (dates.size() > 0)
        {
            String dateArray = StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {dateName, StringDecoder.decodeString(new byte[] {})});
            for (int i1 = 0; i1 < dates.size(); i1++)
            {
                dateArray = StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {dateArray, dates.getDateTime(i1).toString(StringDecoder.decodeString(
                    new byte[] {})), i1 + 1 == dates.size() ? StringDecoder.decodeString(new byte[0]) : StringDecoder.decodeString(new byte[] {})});
            }
            dateArray = StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {dateArray });
            return dateArray;
        }
        else
        {
            return StringDecoder.decodeString(new byte[0]);
        }
    }

    private String formatDtStart()
    {
        return StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {getStartDateTime().toString(StringDecoder.decodeString(new byte[] {})) });
    }

    private boolean isSimple()
    {
        return (getExRules() == null || getExRules().size() == 0) && (getRDates() == null || getRDates().size() 
            == 0) && (getExDates() == null || getExDates().size() == 0) && (extraDates == null || extraDates.size() 
            == 0);
    }

    private DateCollection limitOccurrences(DateCollection coll, int count)
    {
        coll.sort();

        // Resize the collection to return a fixed set
        if (coll.size() <= count)
        {
            return coll;
        }

        DateCollection finalColl = new DateCollection();

        for (int i1 = 0; i1 < count; i1++)
        {
            finalColl.addItem(coll.getDateTime(i1).Clone());
        }

        return finalColl;
    }

    public boolean equals(CalendarRecurrence obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        return ((ObjectHelper.areEqual(obj.getRDates(), getRDates())) && (ObjectHelper.areEqual(obj.getExDates(), getExDates())) && (ObjectHelper.areEqual(obj.getRRules(), getRRules())) && (ObjectHelper.areEqual(obj.getExRules(), getExRules())) && obj.getStartDateTime().equals(getStartDateTime()
            .Clone()) && obj.getEndDateTime().equals(getEndDateTime().Clone()));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (ObjectHelper.getType(obj).getJavaClass() != TypeConverter.toType(CalendarRecurrence.class))
        {
            return false;
        }

        return equals((CalendarRecurrence)obj);
    }

    @Override
    public int hashCode()
    {
        int result = getRDates().hashCode();
        result = (result * 397) ^ getExDates().hashCode();
        result = (result * 397) ^ getRRules().hashCode();
        result = (result * 397) ^ getExRules().hashCode();
        result = (result * 397) ^ getStartDateTime().hashCode();
        result = (result * 397) ^ getEndDateTime().hashCode();

        return result;
    }

    public static boolean op_Equality(CalendarRecurrence one, CalendarRecurrence two)
    {
        return ObjectHelper.areEqual(one, two);
    }

    public static boolean op_Inequality(CalendarRecurrence one, CalendarRecurrence two)
    {
        return (ObjectHelper.areEqual(one, two) == false);
    }
}

package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Enum;

/**
 *  Provides Exchange-specific query building capabilities.
 * 
 * This class cannot be inherited
 * 
 * 
 */
public final class ExchangeQueryBuilder extends MailQueryBuilder {

    private final StringComparisonField contentClass = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
    private final StringComparisonField messageId = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
    private final IntComparisonField itemSize = new IntComparisonField(StringDecoder.decode(new byte[]{}), this);
    private final EnumComparisonField taskStatus;
    private final ExtendedPropertiesComparisonField extendedProperties;
    private final AppointmentQueryBuilder appointment;

    /**
     * Initializes a new instance of the class.
     */
    public ExchangeQueryBuilder() {
        taskStatus = new EnumComparisonField(TypeConverter.toType(ExchangeTaskStatus.class), StringDecoder.decode(new byte[]{}), this);
        extendedProperties = new ExtendedPropertiesComparisonField(this);
        appointment = new AppointmentQueryBuilder(this);
    }

    /**
     * Gets Item Size. Allows Int comparison by ItemSize.
     * 
     */
    public IntComparisonField getItemSize() {
        return itemSize;
    }

    /**
     * Gets Task status. Allows enum comparison by EnumTaskStatus.
     * 
     */
    public EnumComparisonField getTaskStatus() {
        return taskStatus;
    }

    /**
     * Gets Message ID. Allows string comparison by MessageID.
     * 
     */
    public StringComparisonField getMessageId() {
        return messageId;
    }

    /**
     * Gets Content class. Allows string comparison by ContentClass.
     * 
     */
    public StringComparisonField getContentClass() {
        return contentClass;
    }

    /**
     * Gets Extended properties. Allows extended properties comparison.
     * 
     */
    public ExtendedPropertiesComparisonField getExtendedProperties() {
        return extendedProperties;
    }

    /**
     * Gets Appointment. Query builder for appointments.
     * 
     */
    public AppointmentQueryBuilder getAppointment() {
        return appointment;
    }

    /// <summary>
    /// Builds a query matching messages that have all the given flags set.
    /// </summary>
    public MailQuery hasFlags(int flag) {
        return buildFlagsQuery(flag, true);
    }

    /// <summary>
    /// Builds a query matching messages that have none of the given flags set.
    /// </summary>
    public MailQuery hasNoFlags(int flag) {
        return buildFlagsQuery(flag, false);
    }

    private MailQuery buildFlagsQuery(int flag, boolean isSet) {
        String query = StringFormatter.EMPTY;
        int flagsCount = 0;
        for (long flagFromList : (Iterable<Long>) Enum.getValues(TypeConverter.toType(ExchangeMessageFlag.class))) {
            if ((flag & flagFromList) != 0) {
                String nameFromList = Enum.getName(ExchangeMessageFlag.class, flagFromList);
                String flagQuery = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{nameFromList, TypeConverter.box(Boolean.valueOf(isSet)), DateComparisonOperator.TERM_SUFFIX});

                getQueries().addItem(new MailQuery(flagQuery, false));
                query = StringFormatter.concat(query, StringFormatter.isNullOrEmpty(query) ? flagQuery : StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{DateComparisonOperator.CONJUNCTION, flagQuery}));
                flagsCount++;
            }
        }
        if (flagsCount == 1)
            return new MailQuery(query, false);
        return new MailQuery(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{query}), false);
    }
}

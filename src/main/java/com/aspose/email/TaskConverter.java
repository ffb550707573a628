/*
 * Converts one task between five forms: a library Task, its ExchangeTask subtype, an EWS TaskType,
 * a MapiTask, and a CalendarParser wrapper made of calendar header lists. Each constructor records
 * in mode which form it was given and stores that object in the matching field. The public
 * toExchangeTask, toMapiTask, toTaskType and toTaskWrapper methods switch on mode. They either
 * return the stored object when it already has the requested form, or call the private converter
 * for that pair. Small helpers translate status codes, day-of-week codes, importance and
 * recurrence patterns. Some paths chain: TaskType to MapiTask goes through RecurrencePattern
 * before becoming a MAPI pattern, and TaskType to ExchangeTask first fills shared fields through
 * populateTask.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DailyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DailyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EndDateRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MonthNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MonthlyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NoEndRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NumberedRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.YearlyRegeneratingPatternType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * The instance is immutable in its choice of source: mode is set once by a constructor and every
 * public conversion reads it. Converting to the form the instance already holds returns that same
 * object rather than a new one.
 */
class TaskConverter extends CalendarConverterBase {

    /**
     * The runtime type is checked so that an ExchangeTask passed as a plain Task takes mode 1 and
     * later gets the ExchangeTask-specific paths, for example mapiTaskFromExchange with its
     * recurrence, effort and status handling. Any other Task is mode 0. No time zone is set on
     * this path, so timeZoneId stays unset for this instance.
     */
    public TaskConverter(Task task) {
        if (TypeConverter.isInstanceOf(task, ExchangeTask.class)) {
            mode = 1;
            this.exchangeTask = (ExchangeTask) task;
        } else {
            mode = 0;
            this.task = task;
        }
    }

    /**
     * Same mode as the Task constructor's ExchangeTask branch, but without a type test. timeZoneId
     * is left unset, so conversions that pass it to EwsClientImpl.toTimeZone receive no zone.
     */
    public TaskConverter(ExchangeTask exchangeTask) {
        mode = 1;

        this.exchangeTask = exchangeTask;
    }

    /**
     * The time zone id is later used by taskTypeFromExchangeTaskInstance when it converts
     * completion, due, start and reminder dates, and when it turns property-map entries into
     * extended properties.
     */
    public TaskConverter(ExchangeTask exchangeTask, String timeZoneId) {
        mode = 1;
        this.exchangeTask = exchangeTask;
        this.timeZoneId = timeZoneId;
    }

    /**
     * The TaskType is not checked here. The converters that read it (exchangeTaskFromTaskType,
     * populateTask, mapiTaskFromTaskType) throw ArgumentNullException at conversion time if it is
     * null. The time zone id is applied to dates and extended properties read from it.
     */
    public TaskConverter(TaskType taskType, String timeZoneId) {
        mode = 2;
        this.taskType = taskType;
        this.timeZoneId = timeZoneId;
    }

    /**
     * A null MapiTask is only detected by taskTypeFromMapiTask. exchangeTaskFromMapiTask
     * dereferences it directly.
     */
    public TaskConverter(MapiTask mapiTask) {
        mode = 3;
        this.mapiTask = mapiTask;
    }

    /**
     * The wrapper is returned unchanged by toTaskWrapper and read by mapiTaskFromWrapper, which
     * requires it to contain a task component.
     */
    public TaskConverter(CalendarParser wrappedItem) {
        mode = 4;
        this.wrappedItem = wrappedItem;
    }

    /**
     * Selects which field holds the source: 0 task, 1 exchangeTask, 2 taskType, 3 mapiTask, 4
     * wrappedItem. Only the field for the current mode is assigned, and every switch on mode
     * throws for values outside 0 to 4.
     */
    private int mode;
    private Task task;
    private ExchangeTask exchangeTask;
    private TaskType taskType;
    /**
     * Assigned only by the two constructors that take it. The converters check it with
     * isNullOrEmpty before choosing whether to respecify date kinds.
     */
    private String timeZoneId;
    private MapiTask mapiTask;
    private CalendarParser wrappedItem;

    /**
     * In mode 1 the stored ExchangeTask itself is returned, so changes the caller makes to the
     * result are changes to the converter's source.
     */
    public ExchangeTask toExchangeTask() {
        switch (mode) {
            case 0:
                return exchangeTaskFromTask();
            case 1:
                return exchangeTask;
            case 2:
                return exchangeTaskFromTaskType();
            case 3:
                return exchangeTaskFromMapiTask();
            case 4:
                return exchangeTaskFromWrapper();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(mode));
        }
    }

    private ExchangeTask exchangeTaskFromWrapper() {
        throw new NotImplementedException();
    }

    /**
     * Builds a new ExchangeTask field by field from the MAPI task. The steps are: the body (HTML
     * preferred), dates, percent, the organizer and attendees from the users block, attachments
     * copied as byte streams, effort, reminder and completion dates, mileage, companies, the HTML
     * flag, status translated between the two code sets, billing, and finally the unique URI from
     * the OBJECT_URI property.
     */
    private ExchangeTask exchangeTaskFromMapiTask() {
        MapiTask mapiTask = this.mapiTask;
        ExchangeTask task = new ExchangeTask();

        task.setSubject(mapiTask.getSubject());

        // The HTML body wins whenever it is non-null, even if it is empty. An empty HTML string
        // therefore becomes the body, and the plain body is not used.
        String body = mapiTask.getBodyHtml();

        if (body == null) {
            body = mapiTask.getBody();
        }

        task.setBody(body);

        task.setStartDateTime(mapiTask.getStartDateTime().Clone());
        task.setDueDateTime(mapiTask.getDueDateTime().Clone());
        task.setPercentComplete(mapiTask.getPercentComplete());
        if (mapiTask.getUsers() != null) {
            if (mapiTask.getUsers().getAssigner() != null) {
                // The assigner gives both address and display name, and takes priority over the
                // owner below.
                task.setOrganizer(new MailAddress(mapiTask.getUsers().getAssigner().getEmailAddress(),
                        mapiTask.getUsers().getAssigner().getDisplayName(), true));
            }

            // The owner is only a display name, so it is used only when no assigner produced an
            // organizer. The address part comes from StringDecoder.
            if (mapiTask.getUsers().getOwner() != null && task.getOrganizer() == null) {
                task.setOrganizer(new MailAddress(StringDecoder.decode(new byte[0]), mapiTask.getUsers().getOwner(), true));
            }

            // The attendee collection is created only when there is at least one attendee, so an
            // empty MAPI list leaves the ExchangeTask's attendees as they were at construction.
            if (mapiTask.getUsers().getAttendees() != null && mapiTask.getUsers().getAttendees().size() > 0) {
                task.setAttendees(new MailAddressCollection());
                for (MapiRecipient attendee : mapiTask.getUsers().getAttendees()) {
                    task.getAttendees().addMailAddress(new MailAddress(attendee.getEmailAddress(), attendee.getDisplayName(), true));
                }
            }
        }

        // Each MAPI attachment's binary data is wrapped in a MemoryStream and named by its display
        // name. The collection is only created when at least one attachment exists.
        if (mapiTask.getAttachments() != null && mapiTask.getAttachments().size() > 0) {
            task.setAttachments(new AttachmentCollection());

            for (MapiAttachment attachment : mapiTask.getAttachments()) {
                task.getAttachments().addItem(new Attachment(new MemoryStream(attachment.getBinaryData()), attachment.getDisplayName()));
            }
        }
        task.setActualWork(mapiTask.getActualEffort());
        task.setTotalWork(mapiTask.getEstimatedEffort());
        task.setReminderDateTime(mapiTask.getReminderDateTime().Clone());
        task.setCompletionDateTime(mapiTask.getDateCompletedTime().Clone());
        task.setMileage(mapiTask.getMileage());
        // Companies are copied only for a non-empty array, mirroring how the attendee and
        // attachment copies above treat emptiness.
        if (mapiTask.getCompanies() != null && mapiTask.getCompanies().length > 0) {
            task.setCompanies(new StringCollection());
            task.getCompanies().addRange(mapiTask.getCompanies());
        }

        // The flag is true only for a non-empty HTML body. With an empty HTML string the body set
        // earlier is that empty string, but the flag stays false, so the task is treated as plain
        // text.
        task.setBodyHtml(!StringFormatter.isNullOrEmpty(mapiTask.getBodyHtml()));
        // Translates MAPI status codes (0 not started, 1 in progress, 2 completed, 3 waiting, 4
        // deferred, as toMapiStatusCode defines them) to ExchangeTask codes (0 not started, 1
        // completed, 2 deferred, 3 in progress, 4 waiting, as toStatusCode defines them). For
        // example MAPI 2 becomes 1, both meaning completed. Any other value leaves the status
        // unchanged.
        switch (mapiTask.getStatus()) {
            case 0:
                task.setStatus(0);
                break;
            case 1:
                task.setStatus(3);
                break;
            case 2:
                task.setStatus(1);
                break;
            case 3:
                task.setStatus(4);
                break;
            case 4:
                task.setStatus(2);
                break;
        }

        task.setBillingInformation(mapiTask.getBilling());
        // The OBJECT_URI property is optional. When the MAPI task lacks it, the unique URI is not
        // set.
        MapiProperty unique = mapiTask.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        if (unique != null) {
            task.setUniqueUri(unique.getString());
        }

        return task;
    }

    /**
     * Copies the fields shared by every Task into a new ExchangeTask. The fields specific to
     * ExchangeTask (effort, mileage, companies, status, recurrence) are not read here, because a
     * plain Task carries none of them.
     */
    private ExchangeTask exchangeTaskFromTask() {
        ExchangeTask exchangeTask = new ExchangeTask();
        exchangeTask.setRelatedTo(task.getRelatedTo());
        exchangeTask.setSubject(task.getSubject());
        exchangeTask.setStartDateTime(task.getStartDateTime().Clone());
        exchangeTask.setDueDateTime(task.getDueDateTime().Clone());
        exchangeTask.setPriority(task.getPriority());
        exchangeTask.setPercentComplete(task.getPercentComplete());
        exchangeTask.setBody(task.getBody());
        exchangeTask.setUniqueId(task.getUniqueId());
        exchangeTask.setSequenceId(task.getSequenceId());
        exchangeTask.setOrganizer(task.getOrganizer());
        exchangeTask.setMethod(task.getMethod());

        // A null attendee list on the source leaves the result's attendees unset. An empty list
        // still produces an empty collection.
        if (task.getAttendees() != null) {
            exchangeTask.setAttendees(new MailAddressCollection());
            exchangeTask.getAttendees().addRange(task.getAttendees());
        }

        // The same Attachment objects are added to the new collection one by one.
        if (task.getAttachments() != null) {
            exchangeTask.setAttachments(new AttachmentCollection());
            for (Attachment attachment : task.getAttachments()) {
                exchangeTask.getAttachments().addItem(attachment);
            }
        }
        // Each property-map entry is copied under the same key, so custom properties set on the
        // Task reach the ExchangeTask.
        for (PropertyDescriptor key : task.getPropertyMap().getKeys()
        ) {
            Object obj = task.getPropertyMap().get_Item(key);
            exchangeTask.getPropertyMap().addItem(key, obj);
        }
        return exchangeTask;
    }

    /**
     * Builds an ExchangeTask from the EWS TaskType in two steps. populateTask first fills the
     * fields every Task has. Then the fields specific to ExchangeTask are read here, each guarded
     * by its EWS "Specified" flag where the schema provides one.
     */
    private ExchangeTask exchangeTaskFromTaskType() {
        if (this.taskType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // populateTask is given an ExchangeTask and returns it typed as Task, so the cast back is
        // always to the object created on this line.
        ExchangeTask work = TypeConverter.castTo(populateTask(new ExchangeTask()), ExchangeTask.class);
        work.setActualWork(taskType.getActualWork());
        work.setTotalWork(taskType.getTotalWork());
        work.setBillingInformation(taskType.getBillingInformation());
        // Only HTML bodies change the flag. A text body or a missing body leaves the flag at the
        // ExchangeTask's initial value.
        if (taskType.getBody() != null && taskType.getBody().getBodyType() == BodyTypeType.HTML) {
            work.setBodyHtml(true);
        }

        if (taskType.getCompanies() != null) {
            work.getCompanies().addRange(taskType.getCompanies().toArray(new String[]{}));
        }
        // Completion and reminder dates are converted without timeZoneId here, unlike
        // mapiTaskFromTaskType, which passes them through EwsClientImpl.toTimeZone.
        if (taskType.getCompleteDateSpecified()) {
            work.setCompletionDateTime(DateTimeConverter.toDateTime(taskType.getCompleteDate()).Clone());
        }
        if (taskType.getReminderDueBySpecified()) {
            work.setReminderDateTime(DateTimeConverter.toDateTime(taskType.getReminderDueBy()).Clone());
        }
        work.setMileage(taskType.getMileage());

        // All three conditions are needed: the recurrence flag must be marked specified, must be
        // true, and the recurrence element must exist. A recurrence element sent with IsRecurring
        // false is ignored.
        if (taskType.isRecurringSpecified() && taskType.isIsRecurring() && taskType.getRecurrence() != null) {
            work.setRecurrencePattern(toRecurrencePattern(taskType.getRecurrence()));
        }

        // When no status is specified, the ExchangeTask keeps its default status, and
        // toStatusCode's exception for unknown values is never reached.
        if (taskType.getStatusSpecified()) {
            work.setStatus(toStatusCode(taskType.getStatus()));
        }
        // The item id is turned into the URI that exchangeTaskFromMapiTask reads from OBJECT_URI
        // and mapiTaskFromExchange writes back, so the server identity survives a round trip.
        work.setUniqueUri(EwsClientImpl.getItemUri(taskType.getItemId()));
        return work;
    }

    /**
     * Maps EWS status to the ExchangeTask integer codes. taskStatusFromCode is its exact inverse:
     * for example IN_PROGRESS gives 3, and 3 gives IN_PROGRESS back. Any enum value outside the
     * five listed throws.
     */
    static int toStatusCode(TaskStatusType taskStatus) {
        switch (taskStatus) {
            case COMPLETED:
                return 1;
            case DEFERRED:
                return 2;
            case IN_PROGRESS:
                return 3;
            case NOT_STARTED:
                return 0;
            case WAITING_ON_OTHERS:
                return 4;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(taskStatus));
        }
    }

    /**
     * Picks the first non-null pattern element in a fixed order: absolute monthly, absolute
     * yearly, daily, daily regeneration, monthly regeneration, relative monthly, relative yearly,
     * weekly, weekly regeneration, yearly regeneration. If a TaskRecurrenceType carried two
     * pattern elements, only the earlier one in this order would be used.
     */
    private RecurrencePattern toRecurrencePattern(TaskRecurrenceType recurrence) {
        RecurrencePattern recurrencePattern = null;
        if (recurrence.getAbsoluteMonthlyRecurrence() != null) {
            recurrencePattern = toAbsoluteMonthlyPattern(recurrence.getAbsoluteMonthlyRecurrence());
        } else if (recurrence.getAbsoluteYearlyRecurrence() != null) {
            recurrencePattern = toAbsoluteYearlyPattern(recurrence.getAbsoluteYearlyRecurrence());
        } else if (recurrence.getDailyRecurrence() != null) {
            recurrencePattern = toDailyPattern(recurrence.getDailyRecurrence());
        } else if (recurrence.getDailyRegeneration() != null) {
            recurrencePattern = toDailyRegeneratingPattern(recurrence.getDailyRegeneration());
        } else if (recurrence.getMonthlyRegeneration() != null) {
            recurrencePattern = toMonthlyRegeneratingPattern(recurrence.getMonthlyRegeneration());
        } else if (recurrence.getRelativeMonthlyRecurrence() != null) {
            recurrencePattern = toRelativeMonthlyPattern(recurrence.getRelativeMonthlyRecurrence());
        } else if (recurrence.getRelativeYearlyRecurrence() != null) {
            recurrencePattern = toRelativeYearlyPattern(recurrence.getRelativeYearlyRecurrence());
        } else if (recurrence.getWeeklyRecurrence() != null) {
            recurrencePattern = toWeeklyPattern(recurrence.getWeeklyRecurrence());
        } else if (recurrence.getWeeklyRegeneration() != null) {
            recurrencePattern = toWeeklyRegeneratingPattern(recurrence.getWeeklyRegeneration());
        } else if (recurrence.getYearlyRegeneration() != null) {
            recurrencePattern = toYearlyRegeneratingPattern(recurrence.getYearlyRegeneration());
        }

        // The end-date range is checked before the numbered range, so the end date wins when both
        // are present. A no-end range sets neither value, and the pattern keeps its defaults.
        if (recurrence.getEndDateRecurrence() != null) {
            recurrencePattern.setEndDateTime(DateTimeConverter.toDateTime(recurrence.getEndDateRecurrence().getEndDate()));
        } else if (recurrence.getNumberedRecurrence() != null) {
            recurrencePattern.setOccurs(recurrence.getNumberedRecurrence().getNumberOfOccurrences());
        }

        return recurrencePattern;

    }

    /**
     * The four regenerating converters differ only in the unit code passed to
     * TaskRegeneratingPattern: 0 daily, 1 weekly, 2 monthly, 3 yearly. Each keeps the EWS
     * interval.
     */
    private RecurrencePattern toDailyRegeneratingPattern(DailyRegeneratingPatternType dailyRegeneratingPatternType) {
        return new TaskRegeneratingPattern(0, dailyRegeneratingPatternType.getInterval());
    }

    private RecurrencePattern toWeeklyRegeneratingPattern(WeeklyRegeneratingPatternType weeklyRegeneratingPatternType) {
        return new TaskRegeneratingPattern(1, weeklyRegeneratingPatternType.getInterval());
    }

    private RecurrencePattern toMonthlyRegeneratingPattern(MonthlyRegeneratingPatternType monthlyRegeneratingPatternType) {
        return new TaskRegeneratingPattern(2, monthlyRegeneratingPatternType.getInterval());
    }

    private RecurrencePattern toYearlyRegeneratingPattern(YearlyRegeneratingPatternType yearlyRegeneratingPatternType) {
        return new TaskRegeneratingPattern(3, yearlyRegeneratingPatternType.getInterval());
    }

    /**
     * An absolute monthly pattern keeps only the day of month and the interval, for example day 15
     * every 2 months.
     */
    private RecurrencePattern toAbsoluteMonthlyPattern(AbsoluteMonthlyRecurrencePatternType absoluteMonthlyRecurrencePatternType) {
        return new MonthlyRecurrencePattern(absoluteMonthlyRecurrencePatternType.getDayOfMonth(), absoluteMonthlyRecurrencePatternType.getInterval());
    }

    /**
     * ordinal() + 1 makes the month one-based. toTaskRecurrenceType reverses it with
     * values()[monthIndex - 1], so the first enum constant corresponds to 1. No interval is passed
     * on this path.
     */
    private RecurrencePattern toAbsoluteYearlyPattern(AbsoluteYearlyRecurrencePatternType absoluteYearlyRecurrencePatternType) {
        return new YearlyRecurrencePattern(absoluteYearlyRecurrencePatternType.getDayOfMonth(), absoluteYearlyRecurrencePatternType.getMonth().ordinal() + 1);
    }

    private RecurrencePattern toDailyPattern(DailyRecurrencePatternType dailyRecurrencePatternType) {
        DailyRecurrencePattern dailyRecurrencePattern = new DailyRecurrencePattern();
        dailyRecurrencePattern.setInterval(dailyRecurrencePatternType.getInterval());
        return dailyRecurrencePattern;
    }

    private RecurrencePattern toWeeklyPattern(WeeklyRecurrencePatternType weeklyRecurrencePatternType) {
        WeeklyRecurrencePattern weeklyRecurrencePattern = new WeeklyRecurrencePattern();
        weeklyRecurrencePattern.setInterval(weeklyRecurrencePatternType.getInterval());
        // The week start is only set when EWS sent one, so otherwise WeeklyRecurrencePattern keeps
        // its own default.
        if (weeklyRecurrencePatternType.getFirstDayOfWeek() != null) {
            weeklyRecurrencePattern.setWeekStart(toDayOfWeekCode(weeklyRecurrencePatternType.getFirstDayOfWeek()));
        }
        // Each EWS day becomes an integer through toDayOfWeekCode, in the same order. For example
        // MONDAY and FRIDAY give {1, 5}.
        if (weeklyRecurrencePatternType.getDaysOfWeek() != null) {
            int[] days = new int[weeklyRecurrencePatternType.getDaysOfWeek().size()];
            for (int i = 0; i < weeklyRecurrencePatternType.getDaysOfWeek().size(); i++) {
                days[i] = toDayOfWeekCode(weeklyRecurrencePatternType.getDaysOfWeek().get(i));
            }
            weeklyRecurrencePattern.setStartDays(days);
        }
        return weeklyRecurrencePattern;
    }

    /**
     * Codes 1 to 7 run Monday to Sunday, and 8, 9 and 10 stand for the group values DAY, WEEKDAY
     * and WEEKEND_DAY. Any unlisted value yields 0 rather than an exception.
     */
    private int toDayOfWeekCode(DayOfWeekType dayOfWeek) {
        switch (dayOfWeek) {
            case DAY:
                return 8;
            case FRIDAY:
                return 5;
            case MONDAY:
                return 1;
            case SATURDAY:
                return 6;
            case SUNDAY:
                return 7;
            case THURSDAY:
                return 4;
            case TUESDAY:
                return 2;
            case WEDNESDAY:
                return 3;
            case WEEKDAY:
                return 9;
            case WEEKEND_DAY:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * The week index becomes a one-based position through ordinal() + 1, matching
     * dayOfWeekIndexFromCode in reverse: FIRST gives 1 and LAST gives 5. The single EWS day value
     * becomes the start day.
     */
    private RecurrencePattern toRelativeMonthlyPattern(RelativeMonthlyRecurrencePatternType relativeMonthlyRecurrencePatternType) {
        MonthlyRecurrencePattern monthlyRecurrencePattern = new MonthlyRecurrencePattern();
        monthlyRecurrencePattern.setInterval(relativeMonthlyRecurrencePatternType.getInterval());
        monthlyRecurrencePattern.setStartPosition(relativeMonthlyRecurrencePatternType.getDayOfWeekIndex().ordinal() + 1);
        monthlyRecurrencePattern.setStartDay(toDayOfWeekCode(relativeMonthlyRecurrencePatternType.getDaysOfWeek()));
        return monthlyRecurrencePattern;
    }

    /**
     * Like the relative monthly case, but the day is optional and the month is added as a
     * one-based number. No interval is copied.
     */
    private RecurrencePattern toRelativeYearlyPattern(RelativeYearlyRecurrencePatternType relativeYearlyRecurrencePatternType) {
        YearlyRecurrencePattern yearlyRecurrencePattern = new YearlyRecurrencePattern();
        yearlyRecurrencePattern.setStartPosition(relativeYearlyRecurrencePatternType.getDayOfWeekIndex().ordinal() + 1);
        if (relativeYearlyRecurrencePatternType.getDaysOfWeek() != null) {
            yearlyRecurrencePattern.setStartDay(toDayOfWeekCode(relativeYearlyRecurrencePatternType.getDaysOfWeek()));
        }
        yearlyRecurrencePattern.setStartMonth(relativeYearlyRecurrencePatternType.getMonth().ordinal() + 1);
        return yearlyRecurrencePattern;
    }

    /**
     * In mode 4 the stored wrapper is returned as is, so contentType is ignored on that path.
     */
    public CalendarParser toTaskWrapper(ValueKind contentType) {

        switch (mode) {
            case 0:
                return buildWrapper(task, contentType);
            case 1:
                return buildWrapper(exchangeTask, contentType);
            case 2:
                return buildExchangeWrapper(contentType);
            case 3:
                return buildMapiWrapper(contentType);
            case 4:
                return wrappedItem;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(mode));
        }
    }

    /**
     * Builds a CalendarParser from any Task. The top header list holds the content type, a text
     * property and the default content header. The item header list holds the organizer and
     * attendees, body, subject, a unique id, related-to, priority, a timestamp, the default
     * status, percent, sequence, attachment nodes, and finally the start and due dates. The item
     * list is wrapped in one CalendarItemContainer inside an EventList.
     */
    private CalendarParser buildWrapper(Task task, ValueKind contentType) {

        HeaderList topHeader = new HeaderList();
        // A null content type falls back to ValueKind.DEFAULT, so the top header list always
        // begins with a content-type entry.
        topHeader.addHeader(contentType != null ? contentType : ValueKind.DEFAULT);
        
        String str = StringDecoder.decode(new byte[]{});
        topHeader.addHeader(new TextProperty2(str));
        topHeader.addHeader(ContentHeader.DEFAULT);

        HeaderList headerList = new HeaderList();

        // The organizer entry shows the display name when it is non-empty and otherwise the bare
        // address. The address is always passed through the format string as the property value.
        if (task.getOrganizer() != null) {
            Context c = new Context();            
            String name = task.getOrganizer().getAddress();
            if (task.getOrganizer().getDisplayName() != null && task.getOrganizer().getDisplayName().length() > 0) {
                name = task.getOrganizer().getDisplayName();
            }
            c.add(new TextItem(name));
            headerList.addHeader(new OrganizerProperty(c, StringFormatter.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{task.getOrganizer().getAddress()})));
        }

        if (task.getAttendees() != null) {

            // Each attendee gets a fresh Context that starts with FlagValue.DEFAULT, then the
            // name, using the same display-name-or-address fallback as the organizer.
            for (MailAddress attendee : task.getAttendees()) {
                Context context = new Context();
                context.add(FlagValue.DEFAULT);
                String name = attendee.getAddress();
                if (attendee.getDisplayName() != null && attendee.getDisplayName().length() > 0) {
                    name = attendee.getDisplayName();
                }
                context.add(new TextItem(name));
                headerList.addHeader(new TextAttachmentProperty(context, StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{attendee.getAddress()})));
            }
        }

        Context xContext = new Context();
        headerList.addHeader(new TextField(xContext, task.getBody()));
        headerList.addHeader(new TextSetting(task.getSubject()));

        // An empty unique id is replaced with a new GUID written back onto the source task.
        // Repeated builds from the same task therefore reuse one id instead of generating a new
        // one each time.
        if (StringFormatter.isNullOrEmpty(task.getUniqueId()))
            task.setUniqueId(GuidGenerator.newGuid().toString());

        headerList.addHeader(new MimeTextNode(task.getUniqueId()));

        if (!StringFormatter.isNullOrEmpty(task.getRelatedTo()))
            headerList.addHeader(new RelatedToProperty(task.getRelatedTo()));

        headerList.addHeader(StringValue.Standard);
        headerList.addHeader(new ValueKind2(task.getPriority()));
        // The timestamp is taken at build time, so two wrappers built from the same task differ in
        // this header.
        headerList.addHeader(new DateTextField(DateTime.getNow().Clone()));
        headerList.addHeader(TaskStatusField.DEFAULT);
        // Percent complete is a float on Task. It is converted to an int through TypeConverter
        // before becoming an IntegerValue header.
        headerList.addHeader(new IntegerValue(TypeConverter.toInt32(Float.valueOf(task.getPercentComplete()), 13)));
        headerList.addHeader(new NumericHeaderField(task.getSequenceId()));

        //Attachments
        for (Attachment toPropertyNode : task.getAttachments()
        ) {
            // Attachments whose toMessageContainer returns null produce no header and are silently
            // dropped from the wrapper.
            BinaryAttachmentProperty node = toPropertyNode.toMessageContainer();
            if (node != null) {
                headerList.addHeader(node);
            }
        }

        // One MailSettings instance, built from the current encoding, is shared by the start and
        // due date fields. Each field also records that encoding's name as a parameter.
        MailSettings settings = new MailSettings(EncodingLookup.getCurrent());

        // MinValue means an unset date, and no header is written for it. Dates of kind 2 are kept
        // as they are, and every other kind is first passed through toLocalTime.
        if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            DateTime dateTime = task.getStartDateTime().getKind() != 2L ? task.getStartDateTime().toLocalTime() : task.getStartDateTime().Clone();

            MailDateField mailDateTimeField = new MailDateField(settings);
            mailDateTimeField.setDateValue(new RecurrenceEndDate(dateTime.Clone()));
            mailDateTimeField.getParameters().add(new EncodingBytes(EncodingLookup.getCurrent().getName()));
            headerList.addHeader(mailDateTimeField);
        }

        // Same rule as the start date: a due date of MinValue writes no due header, and the kind
        // decides whether toLocalTime is applied.
        if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue)) {

            DateTime dateTime = task.getDueDateTime().getKind() != 2L ? task.getDueDateTime().toLocalTime() : task.getDueDateTime().Clone();

            FlagField topCollection = new FlagField(settings);
            topCollection.setDateValue(new RecurrenceEndDate(dateTime.Clone()));
            topCollection.getParameters().add(new EncodingBytes(EncodingLookup.getCurrent().getName()));
            headerList.addHeader(topCollection);
        }

        // The wrapper always contains exactly one item container, which mapiTaskFromWrapper later
        // finds with getComponent.
        CalendarItemContainer calendarItemContainer = new CalendarItemContainer(headerList);
        EventList headerListContainer = new EventList();
        headerListContainer.add(calendarItemContainer);
        return new CalendarParser(topHeader, headerListContainer);
    }

    private CalendarParser buildMapiWrapper(ValueKind contentType) {
        throw new NotImplementedException();
    }

    private CalendarParser buildExchangeWrapper(ValueKind contentType) {
        throw new NotImplementedException();
    }

    /**
     * In mode 3 the stored MapiTask is returned as is. Modes 0 and 1 share buildMapiTask for the
     * common fields, and mode 1 adds the ExchangeTask-specific fields on top.
     */
    public MapiTask toMapiTask() {
        switch (mode) {
            case 0:
                return mapiTaskFromTask();
            case 1:
                return mapiTaskFromExchangeTask();
            case 2:
                return mapiTaskFromTaskType();
            case 3:
                return mapiTask;
            case 4:
                return mapiTaskFromWrapper();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(mode));
        }

    }

    private MapiTask mapiTaskFromExchangeTask() {
        return mapiTaskFromExchange(exchangeTask);
    }

    /**
     * Starts from buildMapiTask for the fields every Task has. It then adds recurrence, effort,
     * reminder, completion, mileage, companies, body type, status and the unique URI. These later
     * steps can overwrite what buildMapiTask set, for example the body content.
     */
    private MapiTask mapiTaskFromExchange(ExchangeTask exchangeTask) {

        MapiTask mapiTask = buildMapiTask(exchangeTask);
        // The recurrence goes through toInternalPattern and then the MAPI pattern factory. If
        // either step yields nothing, the MapiTask gets no recurrence and no error is raised.
        if (exchangeTask.getRecurrencePattern() != null) {
            MapiRecurrenceProperty rcp = toInternalPattern(exchangeTask.getRecurrencePattern());
            if (rcp != null && rcp.getPattern() != null) {
                mapiTask.setRecurrence(MapiCalendarRecurrencePatternFactory.createPattern(rcp.getPattern()));
            }
        }

        mapiTask.setActualEffort(exchangeTask.getActualWork());
        mapiTask.setEstimatedEffort(exchangeTask.getTotalWork());
        mapiTask.setReminderDateTime(exchangeTask.getReminderDateTime().Clone());
        mapiTask.setDateCompletedTime(exchangeTask.getCompletionDateTime().Clone());
        mapiTask.setMileage(exchangeTask.getMileage());
        // The companies array is sized to the collection and filled by copyTo from index 0. An
        // empty collection leaves the MapiTask's companies untouched.
        if (exchangeTask.getCompanies() != null && exchangeTask.getCompanies().size() > 0) {
            mapiTask.setCompanies(new String[exchangeTask.getCompanies().size()]);
            exchangeTask.getCompanies().copyTo(mapiTask.getCompanies(), 0);
        }

        // The body is set again with an explicit type, 1 for HTML and 0 for text, so the HTML flag
        // of the ExchangeTask decides how MAPI stores it.
        if (exchangeTask.getBody() != null) {
            mapiTask.setBodyContent(exchangeTask.getBody(), exchangeTask.isBodyHtml() ? 1 : 0);
        }

        // The inverse of the table in exchangeTaskFromMapiTask: ExchangeTask code 1 (completed)
        // becomes MAPI 2, 2 (deferred) becomes 4, 3 (in progress) becomes 1, and 4 (waiting)
        // becomes 3. Unknown codes leave the MAPI status unchanged.
        switch (exchangeTask.getStatus()) {
            case 0:
                mapiTask.setStatus(0);
                break;
            case 1:
                mapiTask.setStatus(2);
                break;
            case 2:
                mapiTask.setStatus(4);
                break;
            case 3:
                mapiTask.setStatus(1);
                break;
            case 4:
                mapiTask.setStatus(3);
                break;
        }

        mapiTask.setBilling(exchangeTask.getBillingInformation());

        // The URI is stored under OBJECT_URI so that exchangeTaskFromMapiTask can read it back.
        if (!StringFormatter.isNullOrEmpty(exchangeTask.getUniqueUri())) {
            mapiTask.setProperty(KnownPropertyList.OBJECT_URI, exchangeTask.getUniqueUri());
        }

        return mapiTask;
    }

    private MapiTask mapiTaskFromTask() {
        return buildMapiTask(task);
    }

    /**
     * Creates the MapiTask from subject, body and the start and due dates, then copies percent,
     * organizer, attendees and attachments. It serves both plain Task and ExchangeTask sources.
     */
    private MapiTask buildMapiTask(Task item)
    {
        MapiTask task = new MapiTask(item.getSubject(), item.getBody(), item.getStartDateTime().Clone(), item.getDueDateTime().Clone());
        // Percent is a float on Task and an int on MapiTask. TypeConverter performs the
        // conversion.
        task.setPercentComplete(TypeConverter.toInt32(Float.valueOf(item.getPercentComplete()), 13));
        // The organizer fills the assigner's name and address. Its display name is also stored as
        // the owner, which exchangeTaskFromMapiTask only reads back when no assigner is present.
        if (item.getOrganizer() != null)
        {
            task.getUsers().getAssigner().setDisplayName(item.getOrganizer().getDisplayName());
            task.getUsers().getAssigner().setEmailAddress(item.getOrganizer().getAddress());
            task.getUsers().setOwner(item.getOrganizer().getDisplayName());
        }

        if (item.getAttendees() != null)
        {
            for (MailAddress attendee : item.getAttendees())
            {
                // Every attendee is added with recipient type 1. mapiTaskFromWrapper uses the same
                // value.
                task.getUsers().getAttendees().add(attendee.getAddress(), attendee.getDisplayName(), 1);
            }
        }

        if (item.getAttachments() != null)
        {
            for (Attachment attachment : item.getAttachments())
            {
                // The attachment stream is drained in 4096-byte chunks into a memory buffer,
                // because MapiAttachments are added from a byte array. A null stream skips the
                // loop and gives an empty array, but the attachment is still added under its name.
                byte[] buffer = new byte[4096];
                int read = 0;
                Stream stream = attachment.getStream();
                MemoryStream ms = new MemoryStream();

                // Reading continues until read returns zero or less. A 10000-byte stream takes
                // three passes: 4096, 4096 and 1808 bytes.
                while (stream != null && (read = stream.read(buffer, 0, buffer.length)) > 0)
                {
                    ms.write(buffer, 0, read);
                }

                task.getAttachments().add(attachment.getName(), ms.toArray());

            }
        }
        return task;
    }

    /**
     * Builds a MapiTask directly from the EWS TaskType. Dates go through EwsClientImpl.toTimeZone
     * with this converter's timeZoneId. Recurrence goes through toMapiRecurrencePattern. File and
     * item attachments and extended properties are copied across.
     */
    private MapiTask mapiTaskFromTaskType() {
        if (taskType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MapiTask item = new MapiTask();
        item.setSubject(taskType.getSubject());

        // Each date is converted only when EWS marks it specified. Unspecified dates keep the
        // MapiTask defaults.
        if (taskType.getDueDateSpecified()) {
            item.setDueDateTime(EwsClientImpl.toTimeZone(DateTimeConverter.toDateTime(taskType.getDueDate()), timeZoneId).Clone());
        }
        if (taskType.getStartDateSpecified()) {
            item.setStartDateTime(EwsClientImpl.toTimeZone(DateTimeConverter.toDateTime(taskType.getStartDate()), timeZoneId).Clone());
        }
        // The EWS percent value is turned into an int through TypeConverter before being stored.
        item.setPercentComplete(TypeConverter.toInt32(taskType.getPercentComplete(), 14));

        // Importance is applied through MapiMessageItemBase.setPriorityProperties rather than a
        // single field. Unspecified importance, or a value not listed here, leaves the priority
        // properties untouched.
        if (taskType.getImportanceSpecified()) {
            switch (taskType.getImportance()) {
                case LOW:
                    MapiMessageItemBase.setPriorityProperties(item, MailPriority.Low);
                    break;
                case NORMAL:
                    MapiMessageItemBase.setPriorityProperties(item, MailPriority.Normal);
                    break;
                case HIGH:
                    MapiMessageItemBase.setPriorityProperties(item, MailPriority.High);
                    break;
            }
        }

        item.setActualEffort(taskType.getActualWork());
        item.setEstimatedEffort(taskType.getTotalWork());
        item.setBilling(taskType.getBillingInformation());

        // Both the body element and its value must be non-null. An empty body element sets no body
        // content.
        if ((taskType.getBody() != null) && (taskType.getBody().getValue() != null)) {
            int isHtml = taskType.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
            item.setBodyContent(taskType.getBody().getValue(), isHtml);
        }

        if (taskType.getCompanies() != null) {
            item.setCompanies(taskType.getCompanies().toArray(new String[]{}));
        }

        if (taskType.getCompleteDateSpecified()) {
            item.setDateCompletedTime(EwsClientImpl.toTimeZone(DateTimeConverter.toDateTime(taskType.getCompleteDate()), timeZoneId).Clone());
        }

        // A reminder is copied only when EWS both marks ReminderIsSet as specified and true, and
        // supplies the due-by time. A due-by time with the flag off is dropped.
        if ((taskType.getReminderIsSetSpecified() && taskType.isReminderIsSet()) && taskType.getReminderDueBySpecified()) {
            item.setReminderDateTime(EwsClientImpl.toTimeZone(DateTimeConverter.toDateTime(taskType.getReminderDueBy()), timeZoneId).Clone());
        }

        item.setMileage(taskType.getMileage());

        // Uses the same three-part test as exchangeTaskFromTaskType. toMapiRecurrencePattern can
        // still return null, which clears nothing but sets null.
        if ((taskType.isIsRecurring() && taskType.isRecurringSpecified()) && (taskType.getRecurrence() != null)) {
            item.setRecurrence(toMapiRecurrencePattern(taskType.getRecurrence()));
        }

        if (taskType.getStatusSpecified()) {
            item.setStatus(toMapiStatusCode(taskType.getStatus()));
        }

        // Only file and item attachments are converted. Any other AttachmentType subtype leaves
        // attachment null and is skipped.
        if ((taskType.getAttachments() != null)) {
            for (AttachmentType type : taskType.getAttachments().getItemAttachmentOrFileAttachment()) {
                MapiAttachment attachment = null;

                if (TypeConverter.isInstanceOf(type, FileAttachmentType.class)) {
                    FileAttachmentType fileAttachment = (FileAttachmentType) type;
                    byte[] content = fileAttachment.getContent();

                    // Missing content becomes an empty array, so the MapiAttachment is still
                    // created with its name, content type and size.
                    if (content == null) {
                        content = new byte[0];
                    }

                    // A missing attachment id becomes an empty string, and an unspecified size
                    // becomes 0.
                    attachment = new MapiAttachment(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringFormatter.EMPTY, fileAttachment.getName(), content, fileAttachment.getContentType(), fileAttachment.getSizeSpecified() ? fileAttachment.getSize().intValue() : 0);
                } else if (TypeConverter.isInstanceOf(type, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) type;
                    byte[] arrByte = new byte[0];
                    // The item's MIME content is base64 text. It is decoded to bytes only when the
                    // whole chain down to the value is present, and otherwise the attachment is
                    // empty.
                    if ((itemAttachment.getItem() != null) && (itemAttachment.getItem().getMimeContent() != null) && (itemAttachment.getItem().getMimeContent().getValue() != null)) {
                        arrByte = IntParser.fromBase64String(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    attachment = new MapiAttachment(itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : StringFormatter.EMPTY, itemAttachment.getName(), arrByte, itemAttachment.getContentType(), itemAttachment.getSizeSpecified() ? itemAttachment.getSize().intValue() : 0);
                }

                if (attachment != null) {
                    item.getAttachments().addMapiAttachment(attachment);
                }
            }
        }

        // Each extended property is converted to a descriptor and a value. The value is read in
        // this converter's time zone, so date-valued properties follow the same zone as the task
        // dates.
        if ((taskType.getExtendedProperty() != null) && taskType.getExtendedProperty().size() > 0) {
            for (ExtendedPropertyType extendedProperty : taskType.getExtendedProperty()) {
                PropertyDescriptor extendedFieldURI = EwsClientImpl.toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                item.setProperty(extendedFieldURI, EwsClientImpl.toPropertyValue(extendedFieldURI, extendedProperty.getItem(), timeZoneId));
            }
        }

        return item;
    }

    /**
     * Reuses the EWS-to-RecurrencePattern conversion and then the same internal-pattern path as
     * mapiTaskFromExchange. A pattern that toInternalPattern cannot represent gives null instead
     * of an exception.
     */
    private MapiCalendarRecurrencePattern toMapiRecurrencePattern(TaskRecurrenceType taskRecurrence) {
        RecurrencePattern recurrencePattern = toRecurrencePattern(taskRecurrence);
        MapiRecurrenceProperty property = toInternalPattern(recurrencePattern);
        if ((property == null) || (property.getPattern() == null)) {
            return null;
        }
        return MapiCalendarRecurrencePatternFactory.createPattern(property.getPattern());
    }

    /**
     * Maps EWS status to MAPI codes. taskStatusFromMapiCode is the exact inverse: for example
     * WAITING_ON_OTHERS gives 3, and 3 gives WAITING_ON_OTHERS. The codes differ from
     * toStatusCode's, so the two methods are not interchangeable.
     */
    static int toMapiStatusCode(TaskStatusType taskStatus) {
        switch (taskStatus) {
            case COMPLETED:
                return 2;
            case DEFERRED:
                return 4;
            case IN_PROGRESS:
                return 1;
            case NOT_STARTED:
                return 0;
            case WAITING_ON_OTHERS:
                return 3;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(taskStatus));
        }
    }

    /**
     * Reads a MapiTask from a calendar wrapper's task component. The order matters: start is read
     * before due so that a duration can be applied to it, both dates come before the effort
     * estimate, percent and estimate come before actual effort, and status and recurrence come
     * before the flags.
     */
    private MapiTask mapiTaskFromWrapper() {
        MapiTask task = new MapiTask();

        // A wrapper without a task component cannot be converted, so the method throws
        // InvalidOperationException instead of returning an empty task.
        CalendarItemContainer container = (CalendarItemContainer) wrappedItem.getComponent(ContainerElement.TASK);
        if (container == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (container.getPercentComplete() != null) {
            task.setPercentComplete(container.getPercentComplete().getValue2());
        }

        if ((container.getStartDate() != null) && (container.getStartDate().getValue() != null)) {
            task.setStartDateTime(container.getStartDate().getDateValue().getDateTime().Clone());
        }

        // An explicit due date wins. Otherwise a duration is added to the start date, and only if
        // a start date was found. Without either, the due date stays at its default.
        if ((container.getDue() != null) && (container.getDue().getValue() != null)) {
            task.setDueDateTime(container.getDue().getDateValue().getDateTime().Clone());
        } else if ((container.getDuration() != null) && (container.getDuration().getDurationValue() != null) && DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            task.setDueDateTime(container.getDuration().getDurationValue().applyTo(task.getStartDateTime().Clone()).Clone());
        }

        if ((container.getCompleted() != null) && (container.getCompleted().getValue() != null)) {
            task.setDateCompletedTime(container.getCompleted().getDateValue().getDateTime().Clone());
        }

        // Estimated effort is the whole number of minutes from start to due, computed only when
        // both dates are set. For example a start at 09:00 and a due time at 11:00 give 120.
        if (DateTime.op_Inequality(task.getDueDateTime(), DateTime.MinValue) && DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            task.setEstimatedEffort(TypeConverter.toInt32(Double.valueOf(task.getDueDateTime().subtract(task.getStartDateTime().Clone()).Clone().getTotalMinutes()), 14));
        }
        // Actual effort is taken as a share of the estimate. With an estimate of 120 minutes and
        // 25 percent complete it is 120 * 25 / 100 = 30. With no estimate it is whatever the
        // default effort gives.
        task.setActualEffort(task.getEstimatedEffort() * task.getPercentComplete() / 100);

        if ((container.getDateStamp() != null) && (container.getDateStamp().getValue() != null)) {
            task.setLastUpdateTime(container.getDateStamp().getDateValue().getDateTime().Clone());
        }


        // The factory turns the container's recurrence data into a MAPI blob. A null result means
        // no recurrence, and the task keeps none.
        byte[] recdata = MapiCalendarRecurrencePatternFactory.buildPatternBytes(container, null, 0);
        if (recdata != null) {
            task.setRecurrence(MapiCalendarRecurrencePatternFactory.decodeBlob(recdata));
        }

        // The organizer's name parameter, when present, becomes the assigner's display name. The
        // email address is the header value with a decoded prefix string removed through replace.
        if ((container.getOrganizer() != null)) {
            HeaderField nameHeader = container.getOrganizer().getParameter(StringDecoder.decode(new byte[]{}));

            if ((nameHeader != null)) {
                task.getUsers().getAssigner().setDisplayName(nameHeader.getValue());
            }
            task.getUsers().getAssigner().setEmailAddress(StringFormatter.replace(container.getOrganizer().getValue(),
                    StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY));
        }

        // Every attendee header is read as a TextAttachmentProperty, the same type buildWrapper
        // writes for attendees.
        Iterable attendees = container.getProperties(Header.ATTENDEE);

        if ((attendees != null)) {
            for (TextAttachmentProperty c : (Iterable<TextAttachmentProperty>) attendees) {
                int recipientType = 1;
                String str = StringFormatter.EMPTY;
                HeaderField nameHeader = c.getParameter(StringDecoder.decode(new byte[]{}));

                if ((nameHeader != null)) {
                    str = nameHeader.getValue();
                }

                String address = StringFormatter.replace(c.getValue(), StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY);
                // An attendee without a name parameter, or with an empty one, is added with its
                // address as the display name, always with recipient type 1.
                task.getUsers().getAttendees().add(address, StringFormatter.isNullOrEmpty(str) ? address : str, recipientType);
            }
        }

        if (container.getStatus() != null) {
            task.setStatus(toStatusFromWrapper(container.getStatus()));
        }

        // Flags are computed after status and recurrence, because taskFlags reads the recurrence
        // already stored on the task.
        task.setFlags(taskFlags(task, container));

        if (container.getSummary() != null) {
            task.setSubject(container.getSummary().getValue());
        }
        if (container.getDescription() != null) {
            task.setBody(container.getDescription().getValue());
        }

        return task;

    }

    /**
     * Combines bit 1 when the wrapper status maps to MAPI code 2, which toMapiStatusCode gives for
     * COMPLETED, and bit 8 when the task has a recurrence. A completed recurring task therefore
     * gets 9.
     */
    static int taskFlags(MapiTask task, CalendarItemContainer container) {
        int flags = 0;

        if ((container.getStatus() != null) && (toStatusFromWrapper(container.getStatus()) == 2)) {
            flags |= 1;
        }

        if (task.getRecurrence() != null) {
            flags |= 8;
        }

        return flags;
    }

    /**
     * Looks up the header value's position in the name table and adds one: position 0 gives 1, 1
     * gives 2, 2 gives 3, and 3 gives 4. A value not in the table makes indexOf return something
     * other than 0 to 3, and the method falls through to 0.
     */
    static int toStatusFromWrapper(TaskStatusField taskStatusHeaderField) {
        switch (name.indexOf(taskStatusHeaderField.getValue())) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
        }

        return 0;
    }

    /**
     * Fills the fields every Task has from the stored TaskType: subject, body text, due and start
     * dates, percent, priority and extended properties. It returns the same object it was given,
     * so the caller can keep its subtype by casting.
     */
    private Task populateTask(Task task) {
        if (this.taskType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        task.setSubject(this.taskType.getSubject());

        // Only the body text is copied. Whether it is HTML is left for the caller, which for
        // ExchangeTask is exchangeTaskFromTaskType.
        if (this.taskType.getBody() != null) {
            task.setBody(this.taskType.getBody().getValue());
        }

        if (this.taskType.getDueDateSpecified()) {
            task.setDueDateTime(DateTimeConverter.toDateTime(this.taskType.getDueDate()).Clone());
        }

        if (this.taskType.getStartDateSpecified()) {
            task.setStartDateTime(DateTimeConverter.toDateTime(this.taskType.getStartDate()).Clone());
        }

        // The EWS percent value is converted to a float through TypeConverter, matching Task's
        // float percent.
        task.setPercentComplete(TypeConverter.toSingle(this.taskType.getPercentComplete(), 14));

        // Importance becomes the integer value of the matching MailPriority. An unspecified
        // importance leaves the Task's priority at its default.
        if (this.taskType.getImportanceSpecified()) {
            switch (this.taskType.getImportance()) {
                case LOW:
                    task.setPriority(MailPriority.Low.getValue());
                    break;
                case NORMAL:
                    task.setPriority(MailPriority.Normal.getValue());
                    break;
                case HIGH:
                    task.setPriority(MailPriority.High.getValue());
                    break;
            }
        }

        // Each extended property is added to the property map under its descriptor, with its value
        // read in this converter's time zone.
        if ((this.taskType.getExtendedProperty() != null) && (this.taskType.getExtendedProperty().size() > 0)) {
            for (ExtendedPropertyType extendedProperty : this.taskType.getExtendedProperty()) {
                PropertyDescriptor ewsPropertyDescriptor = EwsClientImpl.toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                Object value = EwsClientImpl.toPropertyValue(ewsPropertyDescriptor, extendedProperty.getItem(), this.timeZoneId);

                task.getPropertyMap().addItem(ewsPropertyDescriptor, value);
            }
        }

        return task;
    }

    /**
     * In mode 2 the stored TaskType is returned as is. Modes 0 and 1 both reach
     * taskTypeFromExchangeTaskInstance when the source is an ExchangeTask.
     */
    public TaskType toTaskType() {
        switch (mode) {
            case 0:
                return taskTypeFromTask();
            case 1:
                return taskTypeFromExchangeTask();
            case 2:
                return this.taskType;
            case 3:
                return taskTypeFromMapiTask();
            case 4:
                return taskTypeFromWrapper();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(mode));
        }

    }

    private TaskType taskTypeFromWrapper() {
        throw new NotImplementedException();
    }

    /**
     * A Task that is really an ExchangeTask is handed to the richer converter, so a mode-0
     * instance built from an ExchangeTask through another path still keeps its ExchangeTask-only
     * fields.
     */
    private TaskType taskTypeFromTask() {
        if (TypeConverter.isInstanceOf(task, ExchangeTask.class)) {
            return taskTypeFromExchangeTaskInstance(TypeConverter.castTo(task, ExchangeTask.class));
        }

        TaskType taskType = new TaskType();

        taskType.setSubject(task.getSubject());

        if (!StringFormatter.isNullOrEmpty(task.getBody())) {
            // Plain Tasks have no HTML flag, so a non-empty body is always sent as TEXT. An empty
            // body sends no body element.
            taskType.setBody(new BodyType());
            taskType.getBody().setValue(task.getBody());
            taskType.getBody().setBodyType1(BodyTypeType.TEXT);

        }

        // When a time zone id is present, dates are relabelled to kind 0 and left for the zone to
        // interpret. Without one, the date's own kind decides how it is written.
        boolean convertTz = !StringFormatter.isNullOrEmpty(this.timeZoneId);

        // Only dates after MinValue are sent. Kind 0 is relabelled to kind 2, kind 1 goes through
        // toLocalTime, and kind 2 is written as is. Any other kind writes no due date.
        if (DateTime.op_GreaterThan(task.getDueDateTime(), DateTime.MinValue)) {
            if (convertTz) {
                taskType.setDueDate(DateTimeConverter.toXmlDate(DateTime.specifyKind(task.getDueDateTime().Clone(), 0L).Clone()));
            } else {
                switch (task.getDueDateTime().getKind()) {
                    case 0:
                        taskType.setDueDate(DateTimeConverter.toXmlDate(DateTime.specifyKind(task.getDueDateTime().Clone(), 2L).Clone()));
                        break;
                    case 1:
                        taskType.setDueDate(DateTimeConverter.toXmlDate(task.getDueDateTime().toLocalTime().Clone()));
                        break;
                    case 2:
                        taskType.setDueDate(DateTimeConverter.toXmlDate(task.getDueDateTime().Clone()));
                        break;

                }
            }
        }

        // The start date follows the same kind rules as the due date above, so both EWS dates are
        // written in the same way.
        if (DateTime.op_GreaterThan(task.getStartDateTime(), DateTime.MinValue)) {
            if (convertTz) {
                taskType.setStartDate(DateTimeConverter.toXmlDate(DateTime.specifyKind(task.getStartDateTime().Clone(), 0L).Clone()));
            } else {
                switch (task.getStartDateTime().getKind()) {
                    case 0:
                        taskType.setStartDate(DateTimeConverter.toXmlDate(DateTime.specifyKind(task.getStartDateTime().Clone(), 2L).Clone()));
                        break;
                    case 1:
                        taskType.setStartDate(DateTimeConverter.toXmlDate(task.getStartDateTime().toLocalTime().Clone()));
                        break;
                    case 2:
                        taskType.setStartDate(DateTimeConverter.toXmlDate(task.getStartDateTime().Clone()));
                        break;
                }
            }
        }

        taskType.setPercentComplete(task.getPercentComplete());

        // Task priority 0 is NORMAL, 1 is LOW and 2 is HIGH. Other values leave importance unset.
        switch (task.getPriority()) {
            case 0:
                taskType.setImportance(ImportanceChoicesType.NORMAL);
                break;
            case 1:
                taskType.setImportance(ImportanceChoicesType.LOW);
                break;
            case 2:
                taskType.setImportance(ImportanceChoicesType.HIGH);
                break;
        }

        // Property-map keys that are not PropertyDescriptors are skipped. Each remaining entry
        // becomes an EWS extended property converted in this converter's time zone.
        List<ExtendedPropertyType> source = new List<ExtendedPropertyType>();

        for (Object obj : task.getPropertyMap().getKeys()) {
            if (TypeConverter.isInstanceOf(obj, PropertyDescriptor.class)) {
                PropertyDescriptor key = (PropertyDescriptor) obj;
                source.addItem(EwsClientImpl.toExtendedProperty(key, task.getPropertyMap().get_Item(key), this.timeZoneId));
            }
        }

        // The extended-property array is set only when at least one entry was converted, so an
        // empty map leaves the field unset.
        if (source.size() > 0) {
            taskType.setExtendedProperty(source.toArray(new ExtendedPropertyType[]{}));
        }

        return taskType;
    }

    private TaskType taskTypeFromExchangeTask() {
        return taskTypeFromExchangeTaskInstance(exchangeTask);
    }

    /**
     * Builds a TaskType from an ExchangeTask. Body type follows the HTML flag. Every date after
     * MinValue is shifted to timeZoneId by EwsClientImpl.toTimeZone. Priority maps to importance.
     * Recurrence is rebuilt with toTaskRecurrence, status is always set, and property-map entries
     * become extended properties.
     */
    private TaskType taskTypeFromExchangeTaskInstance(ExchangeTask exchangeTask) {
        TaskType taskType = new TaskType();

        taskType.setSubject(exchangeTask.getSubject());

        if (!StringFormatter.isNullOrEmpty(exchangeTask.getBody())) {
            taskType.setBody(new BodyType());
            taskType.getBody().setValue(exchangeTask.getBody());
            taskType.getBody().setBodyType1(exchangeTask.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        }

        taskType.setActualWork(exchangeTask.getActualWork());
        taskType.setTotalWork(exchangeTask.getTotalWork());
        taskType.setBillingInformation(exchangeTask.getBillingInformation());

        // Companies are written only for a non-empty collection and added one by one in their
        // original order.
        if ((exchangeTask.getCompanies() != null) && (exchangeTask.getCompanies().size() > 0)) {
            taskType.setCompanies(new String[exchangeTask.getCompanies().size()]);
            for (int i = 0; i < exchangeTask.getCompanies().size(); i++) {
                taskType.getCompanies().add(exchangeTask.getCompanies().get_Item(i));
            }
        }

        // Each of the four dates is sent only when later than MinValue. Each goes through the same
        // time-zone conversion, so the dates stay consistent with one another.
        if (DateTime.op_GreaterThan(exchangeTask.getCompletionDateTime(), DateTime.MinValue)) {
            taskType.setCompleteDate(DateTimeConverter.toXmlDate(EwsClientImpl.toTimeZone(exchangeTask.getCompletionDateTime().Clone(), timeZoneId).Clone()));
        }
        if (DateTime.op_GreaterThan(exchangeTask.getDueDateTime(), DateTime.MinValue)) {
            taskType.setDueDate(DateTimeConverter.toXmlDate(EwsClientImpl.toTimeZone(exchangeTask.getDueDateTime().Clone(), timeZoneId).Clone()));
        }
        if (DateTime.op_GreaterThan(exchangeTask.getStartDateTime(), DateTime.MinValue)) {
            taskType.setStartDate(DateTimeConverter.toXmlDate(EwsClientImpl.toTimeZone(exchangeTask.getStartDateTime().Clone(), timeZoneId).Clone()));
        }
        if (DateTime.op_GreaterThan(exchangeTask.getReminderDateTime(), DateTime.MinValue)) {
            taskType.setReminderDueBy(DateTimeConverter.toXmlDate(EwsClientImpl.toTimeZone(exchangeTask.getReminderDateTime().Clone(), timeZoneId).Clone()));
        }

        taskType.setMileage(exchangeTask.getMileage());
        taskType.setPercentComplete(exchangeTask.getPercentComplete());

        switch (exchangeTask.getPriority()) {
            case 0:
                taskType.setImportance(ImportanceChoicesType.NORMAL);
                break;
            case 1:
                taskType.setImportance(ImportanceChoicesType.LOW);
                break;
            case 2:
                taskType.setImportance(ImportanceChoicesType.HIGH);
                break;
        }

        if (exchangeTask.getRecurrencePattern() != null) {
            // The recurrence start is taken from the TaskType's due date written just above.
            // toTaskRecurrence substitutes today when that value is null or MinValue.
            taskType.setRecurrence(toTaskRecurrence(exchangeTask.getRecurrencePattern(), DateTimeConverter.toDateTime(taskType.getDueDate())));
        }
        // Unlike the Specified-guarded reads elsewhere, status is always written. A code outside 0
        // to 4 makes taskStatusFromCode throw.
        taskType.setStatus(taskStatusFromCode(exchangeTask.getStatus()));

        List<ExtendedPropertyType> eps = new List<ExtendedPropertyType>();

        for (Object obj : exchangeTask.getPropertyMap().getKeys()) {
            if (TypeConverter.isInstanceOf(obj, PropertyDescriptor.class)) {
                PropertyDescriptor key = (PropertyDescriptor) obj;
                eps.addItem(EwsClientImpl.toExtendedProperty(key, exchangeTask.getPropertyMap().get_Item(key), timeZoneId));
            }
        }

        if (eps.size() > 0) {
            taskType.setExtendedProperty(eps.toArray(new ExtendedPropertyType[]{}));
        }

        return taskType;
    }

    /**
     * Builds an EWS recurrence from a RecurrencePattern. toPatternType gives the pattern element,
     * which is placed in its slot, and then one range is chosen: an end date if set, else a number
     * of occurrences if non-zero, else no end. Because the last test is the negation of the first,
     * exactly one range is always set.
     */
    TaskRecurrenceType toTaskRecurrence(RecurrencePattern recurrencePattern, DateTime taskStartDate) {
        TaskRecurrenceType recurrenceType = new TaskRecurrenceType();
        setRecurrenceType(recurrenceType, toPatternType(recurrencePattern));
        // A missing start date becomes today, so every range element carries a start date.
        if (taskStartDate == null || DateTime.op_Equality(taskStartDate, DateTime.MinValue)) {
            taskStartDate = DateTime.getToday();
        }

        // For example a pattern with no end date and 10 occurrences gets a numbered range of 10.
        // One with neither gets a no-end range.
        if (DateTime.op_Inequality((recurrencePattern.getEndDateTime()), (DateTime.MinValue))) {
            EndDateRecurrenceRangeType endDateRecurrenceRange = new EndDateRecurrenceRangeType();
            endDateRecurrenceRange.setEndDate(DateTimeConverter.toXmlDate(recurrencePattern.getEndDateTime().Clone()));
            endDateRecurrenceRange.setStartDate(DateTimeConverter.toXmlDate(taskStartDate.Clone()));
            recurrenceType.setEndDateRecurrence(endDateRecurrenceRange);
        } else if ((recurrencePattern.getOccurs()) != 0) {
            NumberedRecurrenceRangeType numberedRecurrenceRange = new NumberedRecurrenceRangeType();
            numberedRecurrenceRange.setStartDate(DateTimeConverter.toXmlDate(taskStartDate.Clone()));
            numberedRecurrenceRange.setNumberOfOccurrences(recurrencePattern.getOccurs());
            recurrenceType.setNumberedRecurrence(numberedRecurrenceRange);
        } else if (DateTime.op_Equality(recurrencePattern.getEndDateTime(), DateTime.MinValue)) {
            NoEndRecurrenceRangeType noEndRecurrenceRange = new NoEndRecurrenceRangeType();
            noEndRecurrenceRange.setStartDate(DateTimeConverter.toXmlDate(taskStartDate.Clone()));
            recurrenceType.setNoEndRecurrence(noEndRecurrenceRange);
        }

        return recurrenceType;
    }

    /**
     * Places the pattern object into the one TaskRecurrenceType slot matching its runtime class.
     * An object of any other class, including null, leaves every slot empty.
     */
    private void setRecurrenceType(TaskRecurrenceType taskRecurrenceType, RecurrencePatternBaseType recurrenceType) {
        if (recurrenceType instanceof AbsoluteMonthlyRecurrencePatternType) {
            taskRecurrenceType.setAbsoluteMonthlyRecurrence((AbsoluteMonthlyRecurrencePatternType) recurrenceType);
        } else if (recurrenceType instanceof AbsoluteYearlyRecurrencePatternType) {
            taskRecurrenceType.setAbsoluteYearlyRecurrence((AbsoluteYearlyRecurrencePatternType) recurrenceType);
        } else if (recurrenceType instanceof DailyRecurrencePatternType) {
            taskRecurrenceType.setDailyRecurrence((DailyRecurrencePatternType) recurrenceType);
        } else if (recurrenceType instanceof RelativeMonthlyRecurrencePatternType) {
            taskRecurrenceType.setRelativeMonthlyRecurrence((RelativeMonthlyRecurrencePatternType) recurrenceType);
        } else if (recurrenceType instanceof RelativeYearlyRecurrencePatternType) {
            taskRecurrenceType.setRelativeYearlyRecurrence((RelativeYearlyRecurrencePatternType) recurrenceType);
        } else if (recurrenceType instanceof WeeklyRecurrencePatternType) {
            taskRecurrenceType.setWeeklyRecurrence((WeeklyRecurrencePatternType) recurrenceType);
        } else if (recurrenceType instanceof MonthlyRegeneratingPatternType) {
            taskRecurrenceType.setMonthlyRegeneration((MonthlyRegeneratingPatternType) recurrenceType);
        } else if (recurrenceType instanceof YearlyRegeneratingPatternType) {
            taskRecurrenceType.setYearlyRegeneration((YearlyRegeneratingPatternType) recurrenceType);
        } else if (recurrenceType instanceof WeeklyRegeneratingPatternType) {
            taskRecurrenceType.setWeeklyRegeneration((WeeklyRegeneratingPatternType) recurrenceType);
        } else if (recurrenceType instanceof DailyRegeneratingPatternType) {
            taskRecurrenceType.setDailyRegeneration((DailyRegeneratingPatternType) recurrenceType);
        }
    }

    /**
     * Inverse of toStatusCode, for ExchangeTask codes 0 to 4. Any other code throws after the
     * switch.
     */
    static TaskStatusType taskStatusFromCode(int statusCode) {
        switch (statusCode) {
            case 0:
                return TaskStatusType.NOT_STARTED;
            case 1:
                return TaskStatusType.COMPLETED;
            case 2:
                return TaskStatusType.DEFERRED;
            case 3:
                return TaskStatusType.IN_PROGRESS;
            case 4:
                return TaskStatusType.WAITING_ON_OTHERS;
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(statusCode));
    }

    /**
     * Inverse of toMapiStatusCode, for MAPI codes 0 to 4. Any other code throws after the switch.
     */
    static TaskStatusType taskStatusFromMapiCode(int statusCode) {
        switch (statusCode) {
            case 0:
                return TaskStatusType.NOT_STARTED;
            case 1:
                return TaskStatusType.IN_PROGRESS;
            case 2:
                return TaskStatusType.COMPLETED;
            case 3:
                return TaskStatusType.WAITING_ON_OTHERS;
            case 4:
                return TaskStatusType.DEFERRED;
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(statusCode));
    }

    /**
     * Builds a TaskType from a MapiTask: dates after MinValue, percent, importance, effort,
     * billing, body by body type, companies, completion and reminder, mileage, status, recurrence,
     * and finally the remaining properties through copyProperties.
     */
    private TaskType taskTypeFromMapiTask() {
        if (mapiTask == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        TaskType taskType = new TaskType();
        taskType.setSubject(mapiTask.getSubject());

        // With a time zone id the dates are relabelled to kind 0. Otherwise the MapiTask's dates
        // are passed through unchanged.
        boolean convertTz = !StringFormatter.isNullOrEmpty(this.timeZoneId);

        if (DateTime.op_GreaterThan(mapiTask.getDueDateTime(), DateTime.MinValue)) {
            taskType.setDueDate(DateTimeConverter.toXmlDate(convertTz ? DateTime.specifyKind(mapiTask.getDueDateTime().Clone(), 0L).Clone() : mapiTask.getDueDateTime()));
        }

        if (DateTime.op_GreaterThan(mapiTask.getStartDateTime(), DateTime.MinValue)) {
            taskType.setStartDate(DateTimeConverter.toXmlDate(convertTz ? DateTime.specifyKind(mapiTask.getStartDateTime().Clone(), 0L).Clone() : mapiTask.getStartDateTime()));
        }

        taskType.setPercentComplete(mapiTask.getPercentComplete());

        // A missing IMPORTANCE property is treated as 1, so it becomes NORMAL. A value outside 0
        // to 2 leaves importance unset.
        MapiProperty property = mapiTask.getProperties().get_Item(KnownPropertyList.IMPORTANCE.getTag());
        switch (property == null ? 1 : property.getInt32()) {
            case 0:
                taskType.setImportance(ImportanceChoicesType.LOW);
                break;
            case 1:
                taskType.setImportance(ImportanceChoicesType.NORMAL);
                break;
            case 2:
                taskType.setImportance(ImportanceChoicesType.HIGH);
                break;
        }

        taskType.setActualWork(mapiTask.getActualEffort());
        taskType.setTotalWork(mapiTask.getEstimatedEffort());
        taskType.setBillingInformation(mapiTask.getBilling());

        // Body type 1 sends the HTML body. Types 0 and 2 both send the plain body as TEXT. An
        // empty chosen body, or any other type, sends no body element.
        switch (mapiTask.getBodyType()) {
            case 0:
                if (!StringFormatter.isNullOrEmpty(mapiTask.getBody())) {
                    taskType.setBody(new BodyType());
                    taskType.getBody().setBodyType1(BodyTypeType.TEXT);
                    taskType.getBody().setValue(mapiTask.getBody());
                }
                break;
            case 1:
                if (!StringFormatter.isNullOrEmpty(mapiTask.getBodyHtml())) {
                    taskType.setBody(new BodyType());
                    taskType.getBody().setBodyType1(BodyTypeType.HTML);
                    taskType.getBody().setValue(mapiTask.getBodyHtml());
                }
                break;
            case 2:
                if (!StringFormatter.isNullOrEmpty(mapiTask.getBody())) {
                    taskType.setBody(new BodyType());
                    taskType.getBody().setBodyType1(BodyTypeType.TEXT);
                    taskType.getBody().setValue(mapiTask.getBody());
                }
                break;
        }

        // Companies are written whenever the array is non-null, including when it is empty.
        if (mapiTask.getCompanies() != null) {
            taskType.setCompanies(new String[mapiTask.getCompanies().length]);
            for (String company : mapiTask.getCompanies()) {
                taskType.getCompanies().add(company);
            }
        }
        // The completion date only needs to differ from MinValue, while the other dates here must
        // be later than it.
        if (DateTime.op_Inequality(mapiTask.getDateCompletedTime(), DateTime.MinValue)) {
            taskType.setCompleteDate(DateTimeConverter.toXmlDate(convertTz ? DateTime.specifyKind(mapiTask.getDateCompletedTime().Clone(), 0L).Clone() : mapiTask.getDateCompletedTime()));
        }

        // Setting a reminder time also marks ReminderIsSet, which mapiTaskFromTaskType requires
        // before it reads the reminder back.
        if (DateTime.op_GreaterThan(mapiTask.getReminderDateTime(), DateTime.MinValue)) {
            taskType.setReminderIsSet(true);
            taskType.setReminderDueBy(DateTimeConverter.toXmlDate(convertTz ? DateTime.specifyKind(mapiTask.getReminderDateTime().Clone(), 0L).Clone() : mapiTask.getReminderDateTime()));
        }

        taskType.setMileage(mapiTask.getMileage());
        taskType.setStatus(taskStatusFromMapiCode(mapiTask.getStatus()));

        // A recurrence type that toTaskRecurrenceType does not support makes it throw, so this
        // conversion fails as a whole rather than dropping the recurrence.
        if (mapiTask.getRecurrence() != null) {
            taskType.setRecurrence(toTaskRecurrenceType(mapiTask.getRecurrence()));
        }

        copyProperties(mapiTask, taskType);

        return taskType;
    }

    /**
     * Converts a MAPI recurrence to EWS in two parts. The end type chooses the range: 8225 an
     * end-date range, 8226 a numbered range, 8227 no end, and 0 no range at all. The subclass and
     * frequency then choose the pattern element. Periods of 0 become an interval of 1.
     */
    TaskRecurrenceType toTaskRecurrenceType(MapiCalendarRecurrencePattern recurrence) {
        if (recurrence == null) {
            return null;
        }

        TaskRecurrenceType taskRecurrence = new TaskRecurrenceType();

        // Any end type other than the four handled values throws. All three range branches take
        // their start date from the recurrence's own start.
        switch (recurrence.getEndType()) {
            case 8225: {
                taskRecurrence.setEndDateRecurrence(new EndDateRecurrenceRangeType());
                taskRecurrence.getEndDateRecurrence().setEndDate(DateTimeConverter.toXmlDate(recurrence.getEndDateTime().Clone()));
                taskRecurrence.setEndDateRecurrence(taskRecurrence.getEndDateRecurrence());
                taskRecurrence.getEndDateRecurrence().setStartDate(DateTimeConverter.toXmlDate(recurrence.getStartDateTime().Clone()));
            }
            break;
            case 8226: {

                taskRecurrence.setNumberedRecurrence(new NumberedRecurrenceRangeType());
                // A zero occurrence count is sent as 1 occurrence. Any other count is converted to
                // an int.
                taskRecurrence.getNumberedRecurrence().setNumberOfOccurrences(TypeConverter.toInt64(Long.valueOf(recurrence.getOccurrenceCount()), 10) == 0L ? 1
                        : TypeConverter.toInt32(Long.valueOf(recurrence.getOccurrenceCount()), 10));
                taskRecurrence.setNumberedRecurrence(taskRecurrence.getNumberedRecurrence());
                taskRecurrence.getNumberedRecurrence().setStartDate(DateTimeConverter.toXmlDate(recurrence.getStartDateTime().Clone()));
            }
            break;
            case 8227: {
                taskRecurrence.setNoEndRecurrence(new NoEndRecurrenceRangeType());
                taskRecurrence.getNoEndRecurrence().setStartDate(DateTimeConverter.toXmlDate(recurrence.getStartDateTime().Clone()));
            }
            break;
            case 0:
                break;
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(recurrence.getEndType()));
            }
        }

        // A daily pattern keeps only its period as the interval. For example a period of 3 means
        // every 3 days, and 0 becomes 1.
        if (TypeConverter.isInstanceOf(recurrence, MapiCalendarDailyRecurrencePattern.class)) {
            MapiCalendarDailyRecurrencePattern dr = (MapiCalendarDailyRecurrencePattern) recurrence;
            DailyRecurrencePatternType dailyRecurrence = new DailyRecurrencePatternType();
            dailyRecurrence.setInterval(TypeConverter.toInt64(Long.valueOf(dr.getPeriod()), 10) == 0L ? 1
                    : TypeConverter.toInt32(Long.valueOf(dr.getPeriod()), 10));
            taskRecurrence.setDailyRecurrence(dailyRecurrence);
        } else if (TypeConverter.isInstanceOf(recurrence, MapiCalendarWeeklyRecurrencePattern.class)) {
            MapiCalendarWeeklyRecurrencePattern wr = (MapiCalendarWeeklyRecurrencePattern) recurrence;
            WeeklyRecurrencePatternType weeklyRecurrence = new WeeklyRecurrencePatternType();

            weeklyRecurrence.setInterval(TypeConverter.toInt64(Long.valueOf(wr.getPeriod()), 10) == 0L ? 1
                    : TypeConverter.toInt32(Long.valueOf(wr.getPeriod()), 10));
            // The MAPI day value is a bit set. Each MapiCalendarDayOfWeek constant whose bits are
            // all present adds one EWS day, so a value combining two day flags yields two days.
            Iterator iterator = com.aspose.email.system.Enum.getValues(TypeConverter.typeOf(MapiCalendarDayOfWeek.class)).iterator();
            while (iterator.hasNext()) {
                int value = (Integer) iterator.next();
                if ((wr.getDayOfWeek() & value) == value) {
                    weeklyRecurrence.getDaysOfWeek().add(toDayOfWeekFromFlags(value));
                }
            }
            // The week start is read as a zero-based day number, while the days above are read as
            // flags, so the two helpers are not interchangeable.
            weeklyRecurrence.setFirstDayOfWeek(toDayOfWeekZeroBased(wr.getWeekStartDay()));
            taskRecurrence.setWeeklyRecurrence(weeklyRecurrence);
        } else if (TypeConverter.isInstanceOf(recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class)) {
            MapiCalendarYearlyAndMonthlyRecurrencePattern mr = (MapiCalendarYearlyAndMonthlyRecurrencePattern) recurrence;

            // Frequency 8204 is treated as monthly and 8205 as yearly. Any other frequency throws,
            // since daily and weekly were handled by subclass above.
            switch (mr.getFrequency()) {
                case 8204:
                    // Position 0 means a fixed day of the month. A non-zero position means an
                    // ordinal weekday such as the second Tuesday, which dayOfWeekIndexFromCode
                    // maps from 1 to 5.
                    if (mr.getPosition() == 0) {
                        AbsoluteMonthlyRecurrencePatternType amrpt = new AbsoluteMonthlyRecurrencePatternType();
                        amrpt.setDayOfMonth(TypeConverter.toInt32(Long.valueOf(mr.getDay()), 10));
                        amrpt.setInterval(TypeConverter.toInt64(Long.valueOf(mr.getPeriod()), 10) == 0L ? 1
                                : TypeConverter.toInt32(Long.valueOf(mr.getPeriod()), 10));
                        taskRecurrence.setAbsoluteMonthlyRecurrence(amrpt);
                    } else {
                        RelativeMonthlyRecurrencePatternType rmrpt = new RelativeMonthlyRecurrencePatternType();
                        // For relative patterns the weekStartDay field is read as the day flag.
                        // dayOfWeekIndexFromCode rejects position 0, which only the absolute
                        // branch allows.
                        rmrpt.setDaysOfWeek(toDayOfWeekFromFlags(mr.getWeekStartDay()));
                        rmrpt.setDayOfWeekIndex(dayOfWeekIndexFromCode(mr.getPosition()));
                        rmrpt.setInterval(TypeConverter.toInt64(Long.valueOf(mr.getPeriod()), 10) == 0L ? 1
                                : TypeConverter.toInt32(Long.valueOf(mr.getPeriod()), 10));
                        taskRecurrence.setRelativeMonthlyRecurrence(rmrpt);
                    }
                    break;
                case 8205:
                    if (mr.getPosition() == 0) {
                        AbsoluteYearlyRecurrencePatternType aypt = new AbsoluteYearlyRecurrencePatternType();
                        aypt.setDayOfMonth(TypeConverter.toInt32(Long.valueOf(mr.getDay()), 10));
                        // The one-based month index is turned into the enum by subtracting one,
                        // with no range check on this path.
                        aypt.setMonth(MonthNamesType.values()[mr.getMonthIndex() - 1]);
                        taskRecurrence.setAbsoluteYearlyRecurrence(aypt);
                    } else {
                        RelativeYearlyRecurrencePatternType rypt = new RelativeYearlyRecurrencePatternType();
                        rypt.setDaysOfWeek(toDayOfWeekFromFlags(mr.getWeekStartDay()));
                        rypt.setDayOfWeekIndex(dayOfWeekIndexFromCode(mr.getPosition()));
                        // Unlike the absolute branch, an out-of-range month index falls back to
                        // January instead of failing.
                        rypt.setMonth(mr.getMonthIndex() >= 1 && mr.getMonthIndex() <= 12 ? MonthNamesType.values()[mr.getMonthIndex() - 1] : MonthNamesType.JANUARY);
                        taskRecurrence.setRelativeYearlyRecurrence(rypt);
                    }
                    break;
                default:
                    // Only the two frequencies above are supported for the combined
                    // yearly-and-monthly pattern class.
                    throw new AsposeNotSupportedException("Unexpected value is discovered: {0}", TypeConverter.box(mr.getFrequency()));
            }
        } else {
            // Recurrence subclasses other than daily, weekly and yearly-and-monthly are rejected,
            // and the message carries the runtime type.
            throw new AsposeException("Unexpected value is discovered: {0}", ObjectHelper.getType(recurrence));
        }

        return taskRecurrence;
    }

    /**
     * Inverse of the ordinal() + 1 mapping used in toRelativeMonthlyPattern and
     * toRelativeYearlyPattern. 1 to 4 give FIRST to FOURTH and 5 gives LAST. Code 0 is rejected as
     * not supported, and any other value as out of range.
     */
    static DayOfWeekIndexType dayOfWeekIndexFromCode(int code) {
        switch (code) {
            case 0:
                throw new AsposeNotSupportedException("Unexpected value is discovered: {0}", TypeConverter.box(code));
            case 1:
                return DayOfWeekIndexType.FIRST;
            case 2:
                return DayOfWeekIndexType.SECOND;
            case 3:
                return DayOfWeekIndexType.THIRD;
            case 4:
                return DayOfWeekIndexType.FOURTH;
            case 5:
                return DayOfWeekIndexType.LAST;
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(code));
    }

    // Maps the wrapper's task status values to their positions
    private static final NameIndexMap name = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}

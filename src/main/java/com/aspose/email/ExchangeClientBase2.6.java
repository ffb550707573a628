package com.aspose.email;
import com.aspose.email.internal.enums.EnumConverter;
import com.aspose.email.internal.strings.StringFormatter;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.InputStream;

abstract class ExchangeClientBase2 extends EWSClient {

    public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringFormatter.isNullOrEmpty(parentFolderUri))
            throw new ArgumentException(bcx.a(new byte[]{}));
        if (StringFormatter.isNullOrEmpty(folderName))
            throw new ArgumentException(bcx.a(new byte[]{}));

        ExchangeFolderInfoCollection subFolders =
                listSubFoldersByPath(parentFolderUri, folderName);
        folder[0] = subFolders.size() == 0 ? null : subFolders.get_Item(0);

        return subFolders.size() > 0;
    }

    public void restore(String fileName, int options) {
        if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentException(bcx.a(new byte[]{}));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    /**
     * Restores all folders in a  PST file to this account. The folder structure in the PST file is preserved.
     * If a folder does not exist in target account, it is created. If a folder already exists, messages from
     * target folder are kept intact and messages from source folder are appended to the target folder.
     * @param inputStream Input stream of the PST file that contains the data to be restored.
     * @param options Specifies the restore options.
     */
    public void restore(InputStream inputStream, int options) {
        restoreFromStream(Stream.fromJava(inputStream), options);
    }

    public void restoreFromStream(Stream pstStream, int options) {
        if (pstStream == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        if (!pstStream.canRead())
            throw new NotSupportedException(bcx.a(new byte[]{}));
        PersonalStorage pst = PersonalStorage.open(pstStream, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    public void restore(PersonalStorage pst, int options) {
        if (pst == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        for (FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            if (StringFormatter.equalsWithComparison(folder.getDisplayName(), bcx.a(new byte[]{}), (short) 5))
                continue;
            restoreFolderIntoUri(pst, folder, getMailboxInfo().getRootUri(), options);
        }

    }

    public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (StringFormatter.isNullOrEmpty(fileName))
            throw new ArgumentException(bcx.a(new byte[]{}));
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    /**
     * Restores specified folders  to this account. If a folder does not exist in target account, it is created.
     * If a folder already exists, messages from target folder are kept intact and messages from source folder are
     * appended to the target folder.
     * @param inputStream Input stream of the PST file that contains the data to be restored.
     * @param folders The folders to be restored.
     * @param options Specifies the restore options.
     */
    public void restore(InputStream inputStream, ExchangeFolderInfoCollection folders, int options) {
        PersonalStorage pst = PersonalStorage.open(Stream.fromJava(inputStream), false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    public void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        if (folders == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        if (folders.size() == 0) return; // nothing to do
        for (ExchangeFolderInfo folder : folders)
            restoreFolderByPath(pst, folder, options);
    }

    private void restoreFolderByPath(PersonalStorage pst, ExchangeFolderInfo targetFolder, int options) {
        if (pst == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));

        StringCollection folderPath = new StringCollection();
        folderPath.addItem(targetFolder.getDisplayName());

        ExchangeFolderInfo currentInfo = targetFolder;
        String rootFolderUri = getMailboxInfo().getRootUri();
        while (!StringFormatter.isNullOrEmpty(currentInfo.getParentUri())) {
            currentInfo = getFolderInfo(currentInfo.getParentUri());
            if (StringFormatter.areEqual(rootFolderUri, currentInfo.getUri()))
                break;
            folderPath.addItem(currentInfo.getDisplayName());
        }

        FolderInfo currentFolder = pst.getRootFolder();

        for (int i = folderPath.size() - 1; i >= 0; i--) {
            currentFolder = currentFolder.getSubFolder(folderPath.get_Item(i));
            if (currentFolder == null)
                return;
        }

        restoreFolderContents(pst, currentFolder, targetFolder, options, false);
    }

    private void restoreFolderIntoUri(PersonalStorage pst,
                                      FolderInfo folder, String parentUri, int options) {

        if (pst == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        if (folder == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));

        ExchangeFolderInfo[] boxedFolder = new ExchangeFolderInfo[1];
        boolean folderExists = folderExists(parentUri, folder.getDisplayName(), boxedFolder);
        ExchangeFolderInfo targetFolder = boxedFolder[0];

        if (!folderExists) {
            createFolder(parentUri, folder.getDisplayName());
            boxedFolder[0] = targetFolder;
            folderExists(parentUri, folder.getDisplayName(), boxedFolder);
            targetFolder = boxedFolder[0];
        }
        restoreFolderContents(pst, folder, targetFolder, options, true);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo folder, ExchangeFolderInfo targetFolder,
                                       int options, boolean recurse) {
        if (pst == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        if (folder == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        FolderInfoCollection subFolders = folder.getSubFolders();
        if ((options & 2/*StorageRestoreOptions.DeleteFolders*/) ==
                2/*StorageRestoreOptions.DeleteFolders*/)
            deleteMissingFolders(subFolders, listSubFolders(targetFolder.getUri()));

        if (recurse || (options & 1/*StorageRestoreOptions.Subfolders*/) ==
                1/*StorageRestoreOptions.Subfolders*/) {
            for (FolderInfo f : subFolders)
                restoreFolderIntoUri(pst, f, targetFolder.getUri(), options);
        }

        MessageInfoCollection emessages = folder.getContents();

        ExchangeMessageInfoCollection wmessages = listMessages(targetFolder.getUri());

        for (MessageInfo m : emessages) {
            boolean mExists = false;
            MapiMessage messageToExtract = pst.extractMessage(m);
            for (ExchangeMessageInfo wm : wmessages) {
                if (StringFormatter.areEqual(wm.getSubject(),
                        messageToExtract.getSubject()))
                    if ((DateTime.op_Equality(wm.getDateTime().toUniversalTime(), messageToExtract.getDateTime().toUniversalTime())) ||
                            DateTime.op_Equality(wm.getDateTime(), DateTime.MinValue)) {
                        mExists = true;
                        break;
                    }
            }

            // exchange does not have this message. Upload it.
            if (!mExists) {
                MailConversionOptions o = new MailConversionOptions();
                o.setConvertAsTnef(true);
                appendMessage(targetFolder.getUri(), messageToExtract.toMailMessage(o));
            }
        }

        if ((options & 4/*StorageRestoreOptions.DeleteMessages*/) ==
                4/*StorageRestoreOptions.DeleteMessages*/) {
            ExchangeMessageInfoCollection messagesToDelete = new ExchangeMessageInfoCollection();
            for (ExchangeMessageInfo wm : wmessages) {
                boolean mExists = false;
                MapiMessage messageToExtract;

                for (MessageInfo m : emessages) {
                    messageToExtract = pst.extractMessage(m);
                    if (StringFormatter.areEqual(wm.getSubject(),
                            messageToExtract.getSubject()))
                        if ((DateTime.op_Equality(wm.getDateTime().toUniversalTime(), messageToExtract.getDateTime().toUniversalTime())) ||
                                DateTime.op_Equality(wm.getDateTime(), DateTime.MinValue)) {
                            mExists = true;
                            break;
                        }
                }
                if (!mExists) {
                    messagesToDelete.addItem(wm);
                }
            }
            deleteMessages(messagesToDelete);
        }
    }

    private void deleteMissingFolders(FolderInfoCollection sourceSubfolders, ExchangeFolderInfoCollection destSubfolders) {
        ExchangeFolderInfoCollection missingFolders = new ExchangeFolderInfoCollection();
        for (ExchangeFolderInfo w : destSubfolders) {
            boolean wExistsInSubClient = false;
            for (FolderInfo f : sourceSubfolders)
                if (StringFormatter.areEqual(w.getDisplayName(), f.getDisplayName())) {
                    wExistsInSubClient = true;
                    break;
                }
            if (!wExistsInSubClient)
                missingFolders.addItem(w);
        }
        deleteFolders(missingFolders, true);
    }

    public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow) {
        if (StringFormatter.isNullOrEmpty(user))
            throw new ArgumentException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
        StringCollection users = new StringCollection();
        users.addItem(user);
        ExchangeUserAvailabilityCollection result = checkUserAvailability(users, timeWindow);
        return result.get_Item(0);
    }

    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow) {
        if (users == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        if (timeWindow == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));

        if (users.size() == 0)
            return new ExchangeUserAvailabilityCollection();

        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();

        request.setMailboxDataArray(new MailboxData[users.size()]);

        for (int i = 0; i < users.size(); i++) {
            MailboxData mailboxData = new MailboxData();
            request.getMailboxDataArray().add(mailboxData);
            mailboxData.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailboxData.getEmail().setAddress(users.get_Item(i));
            mailboxData.getEmail().setRoutingType(bcx.a(new byte[]{}));
            mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(bcx.a(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(bcx.a(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(bcx.a(new byte[]{}));

        GetUserAvailabilityResponseType availabilityResponse =
                buildRequestContext().getUserAvailability(request);

        if (availabilityResponse.getFreeBusyResponseArray() == null ||
                availabilityResponse.getFreeBusyResponseArray().size() < 1)
            throw new ExchangeException(bcx.a(new byte[]{}));

        MessageBuilder errors = null;
        ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();
        for (int i = 0; i < availabilityResponse.getFreeBusyResponseArray().size(); i++) {

            FreeBusyResponseType freeBusyResponse =
                    availabilityResponse.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
            if (freeBusyResponse != null) {

                if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                    if (errors == null) {
                        errors = new MessageBuilder(bcx.a(new byte[]{}));
                    }
                    errors.appendFormat(bcx.a(new byte[]{}),
                            new Object[]{EnumConverter.nameOf(freeBusyResponse.getResponseMessage().getResponseCode()),
                                    freeBusyResponse.getResponseMessage().getMessageText()});
                    continue;
                }
                FreeBusyView availabilityView = freeBusyResponse.getFreeBusyView();
                ExchangeUserAvailability userAvailability = buildUserAvailability(users.get_Item(i), availabilityView);
                result.addItem(userAvailability);
            }
        }
        if (errors != null)
            throw new ExchangeException(errors.toString());
        return result;
    }

    private ExchangeUserAvailability buildUserAvailability(String userName, FreeBusyView availabilityView) {
        ExchangeUserAvailability result = new ExchangeUserAvailability();
        if (StringFormatter.isNullOrEmpty(userName))
            throw new ArgumentException(bcx.a(new byte[]{}), bcx.a(new byte[]{}));
        if (availabilityView == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));

        result.setUser(userName);

        if (availabilityView.getCalendarEventArray() != null) {
            for (CalendarEvent myItem :
                    availabilityView.getCalendarEventArray().getCalendarEvent()) {
                result.getCalendarAppointments().addItem(toCalendarEvent(myItem));
            }
        }
        if (availabilityView.getWorkingHours() != null) {
            SerializableTimeZone tz = availabilityView.getWorkingHours().getTimeZone();
            result.setStandardRule(new DateRule(tz.getStandardTime().getBias(),
                    tz.getStandardTime().getTime(),
                    tz.getStandardTime().getDayOrder(),
                    tz.getStandardTime().getMonth(),
                    tz.getStandardTime().getDayOfWeek().value(),
                    tz.getStandardTime().getYear()));

            result.setDaylightRule(new DateRule(tz.getDaylightTime().getBias(),
                    tz.getDaylightTime().getTime(),
                    tz.getDaylightTime().getDayOrder(),
                    tz.getDaylightTime().getMonth(),
                    tz.getDaylightTime().getDayOfWeek().value(),
                    tz.getDaylightTime().getYear()));

            result.setOffsetMinutes(tz.getBias());

            for (WorkingPeriod wp : availabilityView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod()) {
                TimeSpan si = TimeSpan.fromMinutes(wp.getStartTimeInMinutes()).Clone();
                TimeSpan ei = TimeSpan.fromMinutes(wp.getEndTimeInMinutes()).Clone();

                for (DayOfWeekType n : wp.getDayOfWeek()) {
                    String dow = n.value();

                    switch (dayOfWeekIndex.indexOf(StringFormatter.normalize(dow))) {
                        case 0:
                            for (int i = 0; i <= 6; i++)
                                result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, si.Clone(), ei.Clone()));
                            break;

                        case 1:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(5/*Friday*/, si.Clone(), ei.Clone()));
                            break;

                        case 2:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(1 /*Monday*/, si.Clone(), ei.Clone()));
                            break;

                        case 3:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6/*Saturday*/, si.Clone(), ei.Clone()));
                            break;

                        case 4:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0/*Sunday*/, si.Clone(), ei.Clone()));
                            break;

                        case 5:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(4/*Thursday*/, si.Clone(), ei.Clone()));
                            break;

                        case 6:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(2/*Tuesday*/, si.Clone(), ei.Clone()));
                            break;

                        case 7:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(3/*Wednesday*/, si.Clone(), ei.Clone()));
                            break;

                        case 8:
                            for (int i = 1; i < 6; i++)
                                result.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, si.Clone(), ei.Clone()));
                            break;

                        case 9:
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, si.Clone(), ei.Clone()));
                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, si.Clone(), ei.Clone()));
                            break;
                    }
                }
            }
        }
        return result;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent) {
        if (calendarEvent == null)
            throw new ArgumentNullException(bcx.a(new byte[]{}));
        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());

        result.getDuration().setStartDateTime(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()),
                1L/*DateTimeKind.Utc*/).toLocalTime().Clone());
        result.getDuration().setEndDateTime(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()),
                1L/*DateTimeKind.Utc*/).toLocalTime().Clone());

        result.setBusyType(toBusyTypeCode(calendarEvent.getBusyType()));

        if (calendarEvent.getCalendarEventDetails() != null) {
            result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }
        return result;
    }

    private int toBusyTypeCode(LegacyFreeBusyType busyType) {
        switch (busyType) {
            case FREE:
                return 1;
            case NO_DATA:
                return 2;
            case TENTATIVE:
                return 4;
            case OOF:
                return 3;
            case WORKING_ELSEWHERE:
                return 5;
            case BUSY:
                return 0;
            default:
                throw new AsposeException(StringFormatter.format(bcx.a(new byte[]{}),
                        new Object[]{EnumConverter.nameOf(busyType)}));
        }
    }

    private Duration toDuration(DateRange timeWindow) {
        Duration result = new Duration();
        result.setStartTime(DateTimeConverter.toXmlCalendar(timeWindow.getStartDateTime().toUniversalTime().Clone()));
        result.setEndTime(DateTimeConverter.toXmlCalendar(timeWindow.getEndDateTime().toUniversalTime().Clone()));
        return result;

    }
    static abstract class PropertyIndexResolver {

        abstract int resolve(String value);
    }

    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

}

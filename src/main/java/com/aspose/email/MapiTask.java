package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.TimeZoneHelper;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.TimeZone;

/**
 *	Represents a MAPI task item.
 */
public final class MapiTask extends MapiMessageItemBase
{
	private static final String MESSAGE_CLASS = StringDecoder.decode(new byte[]{});

	private int flags;
	private int percentComplete;
	private int actualEffort;
	private int estimatedEffort;
	private DateTime dueDate = new DateTime();
	private DateTime startDate = new DateTime();
	private DateTime dateCompleted = new DateTime();
	private DateTime lastUpdate = new DateTime();
	private MapiCalendarRecurrencePattern recurrence;
	private int history;
	private MapiTaskUsers users;
	private int status;
	private int mode;
	private int state = 1;
	private int acceptanceState;
	private boolean reminderSet;
	
	private DateTime reminderTime = new DateTime();
	
	private String reminderFileParameter;
	
	/**
	 *	Initializes a new instance of the {@link MapiTask} class.
	 */
	public MapiTask()
	{
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));

		this.users = new MapiTaskUsers();
		setsIMapiMessageItemMembers(MESSAGE_CLASS, StringFormatter.EMPTY, StringFormatter.EMPTY);
	}

	/**
	 *	Initializes a new instance of the {@link MapiTask} class with specified subject, body, start date and due date.
	 *	@param subject Task subject string.
	 *	@param body Task body string.
	 *	@param startDate Task start date.
	 *	@param dueDate Task end date.
	 */
	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		this();
		setSubject(subject);
		setBody(body);
		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	/**
	 *	Initializes a new instance of the {@link MapiTask} class with specified subject, body, start date and due date.
	 *	@param subject Task subject string.
	 *	@param body Task body string.
	 *	@param startDate Task start date.
	 *	@param dueDate Task end date.
	 */
	public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate)
	{
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	MapiTask(MapiMessage msg)
	{
		super(msg.getProperties());

		if (msg == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!StringFormatter.equals(msg.getMessageClass(), MESSAGE_CLASS, (short)5) && !StringFormatter.startsWith(msg.getMessageClass(), MESSAGE_CLASS, (short)5))
		{
			String errorMessage = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{MESSAGE_CLASS});
			throw new ArgumentException(errorMessage, StringDecoder.decode(new byte[]{}));
		}

		setNamedPropertyMapping(msg.getNamedPropertyMapping());
		byte[] prog = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));//Progress
		this.setPercentComplete(prog != null ? (int)(BitConverter.toDouble(prog, 0) * 100) : 0);
		int[] actualEffortValue = new int[] {this.actualEffort};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), actualEffortValue);
		this.actualEffort = actualEffortValue[0];
		int[] estimatedEffortValue = new int[] {this.estimatedEffort};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), estimatedEffortValue);
		this.estimatedEffort = estimatedEffortValue[0];
		DateTime[] dueDateValue = new DateTime[] {this.dueDate};
		msg.fillDateTimeProperty(msg.getNamedPropertyTag(33029), dueDateValue);
		dueDateValue[0].CloneTo(dueDate);
		DateTime[] startDateValue = new DateTime[] {this.startDate};
		msg.fillDateTimeProperty(msg.getNamedPropertyTag(33028), startDateValue);
		startDateValue[0].CloneTo(startDate);
		DateTime[] dateCompletedValue = new DateTime[] {this.dateCompleted};
		msg.fillDateTimeProperty(msg.getNamedPropertyTag(33039), dateCompletedValue);
		dateCompletedValue[0].CloneTo(dateCompleted);
		DateTime[] lastUpdateValue = new DateTime[] {this.lastUpdate};
		msg.fillDateTimeProperty(msg.getNamedPropertyTag(33045), lastUpdateValue);
		lastUpdateValue[0].CloneTo(lastUpdate);
		byte[] recurrence = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));

		if (recurrence != null)
			this.recurrence = MapiCalendarRecurrencePatternFactory.decodeBlob(recurrence);

		int[] historyValue = new int[] {this.history};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), historyValue);
		this.history = historyValue[0];

		this.users = new MapiTaskUsers(msg);

		int[] statusValue = new int[] {this.status};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), statusValue);
		this.status = statusValue[0];

		int[] modeValue = new int[] {this.mode};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), modeValue);
		this.mode = modeValue[0];

		int[] stateValue = new int[] {this.state};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), stateValue);
		this.state = stateValue[0];

		int[] acceptanceStateValue = new int[] {this.acceptanceState};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), acceptanceStateValue);
		this.acceptanceState = acceptanceStateValue[0];

		Boolean reminderSetValue = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));//ReminderSet
		if (reminderSetValue == null)
		{
			reminderSetValue = false;
		}
		this.reminderSet = (boolean)reminderSetValue;

		DateTime[] reminderTimeValue = new DateTime[] {this.reminderTime};
		msg.fillDateTimeProperty(msg.getNamedPropertyTag(34050), reminderTimeValue);
		reminderTimeValue[0].CloneTo(reminderTime);


		String[] reminderFileParameterValue = new String[] {this.reminderFileParameter};
		msg.tryGetPropertyString(msg.getNamedPropertyTag(34079), reminderFileParameterValue);
		this.reminderFileParameter = reminderFileParameterValue[0];

		this.flags = readFlags(msg);

		for (MapiAttachment attach : msg.getAttachments())
		{
			if (attach.getBinaryData() == null || attach.getBinaryData().length <= 0)
				continue;

			attachments.add(attach.getLongFileName(), attach.getBinaryData());
		}
	}

	/**
	 *	Gets the progress state of the given {@link MapiTask}.
	 */
	
	
	public int getPercentComplete()
	{
		return this.percentComplete;
	}
	/**
	 *	Sets the progress state of the given {@link MapiTask}.
	 * 
	 * @param value The percentage complete, from 0 to 100.
	 */
	
	
	public void setPercentComplete(int value)
	{
		if (value < 0 || value > 100)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (value == 100)
		{
			setStatus(2);
		}

		this.percentComplete = value;
	}

	/**
	 *	Gets or sets the actual effort of the task.
	 */
	
	
	public int getActualEffort()
	{
		return this.actualEffort;
	}
	
	
	public void setActualEffort(int value)
	{
		if (value < 0 || value >= 1525252319)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.actualEffort = value;
	}

	/**
	 *	Gets or sets the estimated effort of the task.
	 */
	
	
	public int getEstimatedEffort()
	{
		return this.estimatedEffort;
	}
	
	
	public void setEstimatedEffort(int value)
	{
		if (value < 0 || value >= 1525252319)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.estimatedEffort = value;
	}

	/**
	 *	Gets the due time of the task.
	 */
	DateTime getDueDateTime()
	{
		return dueDate;
	}

	/**
	 *	Gets the due time of the task.
	 */
	
	
	public Date getDueDate()
	{
		return DateTime.toJava(getDueDateTime());
	}

	/**
	 *	Sets the due time of the task.
	 *	@param dueDate The due time of the task.
	 */
	void setDueDateTime(DateTime dueDate)
	{
		dueDate.CloneTo(this.dueDate);
	}

	/**
	 *	Sets the due time of the task.
	 */
	
	
	public void setDueDate(Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}

	/**
	 *	Gets the start time of the task.
	 */
	DateTime getStartDateTime()
	{
		return this.startDate;
	}

	/**
	 *	Gets the start time of the task.
	 */
	
	
	public Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	/**
	 *	Sets the start time of the task.
	 *	@param startDate The start time of the task.
	 */
	void setStartDateTime(DateTime startDate)
	{
		if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(startDate, dateCompleted))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		startDate.CloneTo(this.startDate);

	}

	/**
	 *	Sets the start time of the task.
	 */
	
	
	public void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	/**
	 *	Gets the date time that the given task was completed.
	 */
	DateTime getDateCompletedTime()
	{
		return dateCompleted;
	}

	
	
	public Date getDateCompleted()
	{
		return DateTime.toJava(getDateCompletedTime());
	}

	/**
	 *	Sets the date time that the given task was completed.
	 *	@param dateTimeCompleted The date time that the given task was completed.
	 */
	void setDateCompletedTime(DateTime dateTimeCompleted)
	{
		if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_Inequality(dateTimeCompleted, DateTime.MinValue) && DateTime.op_LessThan(dateTimeCompleted, startDate))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		dateTimeCompleted.CloneTo(this.dateCompleted);
	}

	/**
	 *	Sets the date time that the given task was completed.
	 */
	
	
	public void setDateCompleted(Date value)
	{
		setDateCompletedTime(DateTime.fromJava(value));
	}

	/**
	 *	Gets the last update time of the given task.
	 */
	DateTime getLastUpdateTime()
	{
		return this.lastUpdate;
	}

	/**
	 *	Gets the last update time of the given {@link MapiTask}.
	 */
	
	
	public Date getLastUpdate()
	{
		return DateTime.toJava(getLastUpdateTime());
	}

	/**
	 *	Sets the last update time of the given task.
	 *	@param dateTime The last update time of the given task.
	 */
	void setLastUpdateTime(DateTime dateTime)
	{
		dateTime.CloneTo(this.lastUpdate);
	}

	/**
	 *	Sets the last update time of the given task.
	 */
	
	
	public void setLastUpdate(Date value)
	{
		setLastUpdateTime(DateTime.fromJava(value));
	}

	/**
	 *	Gets the recurrence pattern of this task as a {@link MapiCalendarRecurrencePattern} class.
	 */
	
	
	public MapiCalendarRecurrencePattern getRecurrence()
	{
		return this.recurrence;
	}
	
	
	/**
	 *	Sets the recurrence pattern of this task as a {@link MapiCalendarRecurrencePattern} class.
	 * @param value Represents the recurrence pattern.
	 */	
	
	public void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		this.recurrence = value;

		if (this.recurrence != null)
		{
			flags |= 8;
			updateNextOccurrence();
		}
	}

	/**
	 *	Gets the task history record.
	 */
	
	
	public int getHistory()
	{
		return this.history;
	}

	/**
	 *	Sets the task history record.
	 * @param value Represents the method by which the task is updated after changes.
	 */
	
	
	public void setHistory(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiTaskHistory.class), value))
		{
			this.history = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 *	Gets the task's user information.
	 */
	
	
	public MapiTaskUsers getUsers()
	{
		return this.users;
	}

	/**
	 *	Sets the task's user information.
	 * @param value The task's user information
	 */
	
	
	public void setUsers(MapiTaskUsers value)
	{
		if (value != null)
		{
			this.users = value;
		}
		else
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 *	Gets the status of the {@link MapiTask}.
	 */
	
	
	public int getStatus()
	{
		return this.status;
	}
	
	
	/**
	 *	Sets the status of the {@link MapiTask}.
	 * @param value The task status.
	 */	
	
	public void setStatus(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiTaskStatus.class), value))
		{
			this.status = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 *	Gets the mode of the {@link MapiTask}.
	 */
	
	public int getMode()
	{
		return mode;
	}

	
	
	public void setMode(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiTaskMode.class), value))
		{
			this.mode = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 *	Gets the progress state of the given {@link MapiTask}.
	 */
	
	
	public int getState()
	{
		return state;
	}

	
	
	public void setState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiTaskState.class), value))
		{
			this.state = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 *	Gets the acceptance state of the {@link MapiTask}.
	 */
	
	
	public int getAcceptanceState()
	{
		return acceptanceState;
	}

	
	
	public void setAcceptanceState(int value)
	{
		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiTaskAcceptanceState.class), value))
		{
			this.acceptanceState = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
	
	
	/**
	 *	Gets the flags of the {@link MapiTask}.
	 */	
	
	public int getFlags()
	{
		return flags;
	}
	
	
	/**
	 *	Sets the flags
	 * @param flags Represents the MapiTask flags.
	 */	
	
	void setFlags(int flags)
	{
		this.flags = flags;
	}
	

	/**
	 *	Gets the time a reminder will be shown.
	 *	@return Indicates when Microsoft Outlook shows a reminder for the given {@link MapiTask}. If {@link #getReminderSet()} is true, this property must be set.
	 */
	DateTime getReminderDateTime()
	{
		return this.reminderTime;
	}

	/**
	 *	Gets the time a reminder will be shown.
	 *	@return Indicates when Microsoft Outlook shows a reminder for the given {@link MapiTask}. If {@link #getReminderSet()} is true, this property must be set.
	 */
	
	
	public Date getReminderTime()
	{
		return DateTime.toJava(getReminderDateTime());
	}

	/**
	 *	Sets the time a reminder will be shown.
	 *	@param value Indicates when Microsoft Outlook shows a reminder for the {@link MapiTask}. If {@link #getReminderSet()} is true, this property must be set.
	 */
	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(this.reminderTime);
	}

	/**
	 *	Sets the time a reminder will be shown.
	 *	@param value Indicates when Microsoft Outlook shows a reminder for the {@link MapiTask}. If {@link #getReminderSet()} is true, this property must be set.
	 */
	
	
	public void setReminderTime(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	/**
	 *	Gets a value indicating whether a reminder for the given {@link MapiTask} is set.
	 * @return true if a reminder is set otherwise, false .
	 */
	
	
	public boolean getReminderSet()
	{
		return this.reminderSet;
	}

	/**
	 *	Sets a value indicating whether a reminder for the given {@link MapiTask} is set.
	 * @param value true if a reminder is set otherwise, false .
	 */
	
	
	public void setReminderSet(boolean value)
	{
		this.reminderSet = value;
	}

	/**
	 *	Represents the name of the sound file to be played when the reminder is displayed in Outlook.
	 */
	
	
	public String getReminderFileParameter()
	{
		return this.reminderFileParameter;
	}

	
	
	public void setReminderFileParameter(String value)
	{
		this.reminderFileParameter = value;
	}
	
	
	//Saving code

	
	
	/**
	 *	Saves the given MapiTask to a stream.
	 * @param stream Output stream to store the MapiTask.
	 * @param saveFormat The item save format.
	 */
	
	void writeToStream(Stream stream, int saveFormat)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		switch (saveFormat)
		{
			case 0:
			toMapiMessage().writeMsgToStream(stream);
			break;
			default:
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	
	
	/**
	 *	Saves the given MapiTask to a stream.
	 *	@param stream Output stream to store the MapiTask.
	 *	@param saveFormat The item save format.
	 */
	public void save(final OutputStream stream, final int saveFormat)
	{
		StreamCallbackHelper.execute(new StreamCallback(stream){
			@Override
			public void invoke(Stream io) {writeToStream(io, saveFormat);}
		});
	}


	
	
	/**
	 *	Saves the given MapiTask to physical file.
	 *	@param filePath Name of the physical file.
	 *	@param saveFormat The item save format.
	 */
	public void save(String filePath, int saveFormat)
	{
		if (StringFormatter.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		switch (saveFormat)
		{
			case 0:
			toMapiMessage().save(filePath);
			break;
			default:
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 *	Converts {@link MapiTask} to {@link MapiMessage}.
	 */
	MapiMessage toMapiMessage()
	{	
		MapiMessage msg = MapiMessage.createFromCollection(getProperties(), false);
		msg.setNamedPropertyMapping(namedPropertyMappingStorage);

		msg.setSubject(getSubject());
		msg.setMileage(getMileage());
		msg.setBilling(getBilling());

		msg.setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L + (msg.isStoreUnicodeOk() ? 1 : 0), msg.getStringEncoding().getBytes(getMessageClass())));

		com.aspose.email.internal.core.GuidGenerator options = KnownPropertySets.TASK;

		int percent = percentComplete;

		int typeCode = 9;
		msg.setLidProperty(5, BitConverter.getBytesDouble(TypeConverter.toDouble(percent, typeCode) / 100), 33026, options.copy());

		msg.setLidProperty(3, BitConverter.getBytesInt64(TypeConverter.toInt64(actualEffort, typeCode)), 33040, options.copy());//Effort

		msg.setLidProperty(3, BitConverter.getBytesInt64(TypeConverter.toInt64(estimatedEffort, typeCode)), 33041, options.copy());//EstimatedEffort

		if (DateTime.op_Inequality(dueDate, DateTime.MinValue))
		{
			msg.setLidProperty(64, MapiProperty.createDateTimeProperty(6357056L, dueDate.Clone()).getData(), 33029, options.copy());//DueDate
		}

		if (DateTime.op_Inequality(startDate, DateTime.MinValue))
		{
			msg.setLidProperty(64, MapiProperty.createDateTimeProperty(6291520L, startDate.Clone()).getData(), 33028, options.copy());//StartDate
		}

		if (DateTime.op_Inequality(dateCompleted, DateTime.MinValue))
		{
			msg.setLidProperty(64, MapiProperty.createDateTimeProperty(6357056L, dateCompleted.Clone()).getData(), 33039, options.copy());//CompletedDate
		}

		msg.setLidProperty(64, MapiProperty.createDateTimeProperty(6357056L, DateTime.op_Equality(lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1) : lastUpdate.Clone()).getData(), 33045, options.copy());//LastUpdate

		msg.setLidProperty(3, BitConverter.getBytesInt64((long)history), 33050, options.copy());//History

		msg.setLidProperty(3, BitConverter.getBytesInt64((long)status), 33025, options.copy());//Status

		msg.setLidProperty(3, BitConverter.getBytesInt64((long)mode), 34072, KnownPropertySets.COMMON.copy());//TaskMode

		msg.setLidProperty(3, BitConverter.getBytesInt64((long)state), 33043, options.copy());//TaskState

		msg.setLidProperty(3, BitConverter.getBytesInt64((long)acceptanceState), 33066, options.copy());//AcceptanceState

		msg.setLidProperty(11, reminderSet ? BitConverter.getBytesInt64(TypeConverter.toInt64(1, typeCode)) : BitConverter.getBytesInt64(TypeConverter.toInt64(0, typeCode)), 34051, KnownPropertySets.COMMON.copy());//ReminderSet

		MapiProperty reminderTime = MapiProperty.createDateTimeProperty(6357056L, DateTime.op_Equality(this.reminderTime, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1) : this.reminderTime.Clone());
		msg.setLidProperty(64, reminderTime.getData(), 34050, KnownPropertySets.COMMON.copy());//ReminderTime

		msg.setLidProperty(64, reminderTime.getData(), 34144, KnownPropertySets.COMMON.copy());

		msg.setLidProperty(3, BitConverter.getBytesInt64(TypeConverter.toInt64(0, 9)), 34049, KnownPropertySets.COMMON.copy());//ReminderDelta (in minutes)

		if (!StringFormatter.isNullOrEmpty(reminderFileParameter))
		{
			msg.setLidProperty(11, BitConverter.getBytesInt64(TypeConverter.toInt64(1, 9)), 34078, KnownPropertySets.COMMON.copy());//ReminderOverride

			msg.setLidProperty(11, BitConverter.getBytesInt64(TypeConverter.toInt64(1, 9)), 34076, KnownPropertySets.COMMON.copy());//ReminderPlaySound

			msg.setLidProperty(msg.isStoreUnicodeOk() ? 31 : 30, msg.getStringEncoding().getBytes(reminderFileParameter), 34079, KnownPropertySets.COMMON.copy());//ReminderFileParameter
		}

		if (!msg.getProperties().containsKey(235339779L))//MessageSize
		{
			msg.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 1L));
		}

		if (!msg.getProperties().containsKey(806027522L))//SearchKey
		{
			byte[] bytes = ByteArrays.concat(BitConverter.getBytesInt64(TypeConverter.toInt64(StringFormatter.isNullOrEmpty(getSubject()) ? 0L : Hasher.create(0L, 0L).hash(getSubject()), 10)), BitConverter.getBytesInt64(getStartDateTime().getTicks()));
			msg.setProperty(new MapiProperty(806027522L, bytes));
		}

		if (!msg.getProperties().containsKey(805765184L))//CreationTime
		{
			msg.setProperty(MapiProperty.createDateTimeProperty(805765184L, DateTime.getNow().Clone()));

		}

		if (!msg.getProperties().containsKey(805830720L))//LastModificationTime
		{
			msg.setProperty(MapiProperty.createDateTimeProperty(805830720L, DateTime.getNow().Clone()));
		}

		writeFlags(msg);

		if (users != null)
		{
			users.applyTo(msg);
		}

		if (this.recurrence != null)
		{
			DateTime startDate = DateTime.op_Inequality(this.recurrence.getStartDateTime(), DateTime.MinValue) ? this.recurrence.getStartDateTime() : this.getStartDateTime().Clone();
			DateTime endDate = DateTime.op_Inequality(this.recurrence.getPatternEndDate(), DateTime.MinValue) ? this.recurrence.getPatternEndDate() : this.getDueDateTime().Clone();

			byte[] blob = MapiCalendarRecurrencePatternFactory.encodePattern(this.recurrence, startDate.Clone(), endDate.Clone(), 0, false);

			if (blob != null)
			{
				msg.setLidProperty(258, blob, 33046, KnownPropertySets.TASK.copy());//RecurrenceBlob
			}
		}

		for (MapiAttachment attach : this.attachments)
		{
			if (attach.getBinaryData() == null || attach.getBinaryData().length <= 0)
			{
				continue;
			}

			msg.getAttachments().add(attach.getLongFileName(), attach.getBinaryData());
		}

		msg.setProperty(MapiProperty.createMapiPropertyFromLong(236912651L, 0x00000001));//RtfInSync

		return msg;
	}

	// Each flag bit is stored as a boolean named task property.
	int readFlags(MapiMessage msg)
	{
		int flags = 0;

		if (TypeConverter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(33052)), false))//Complete
		{
			flags |= 0x00000001;
		}
		if (TypeConverter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(33032)), false))
		{
			flags |= 0x00000002;
		}
		if (TypeConverter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(33051)), false))
		{
			flags |= 0x00000004;
		}
		if (TypeConverter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(33062)), false))//Recurring
		{
			flags |= 0x00000008;
		}
		if (TypeConverter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(33049)), false))
		{
			flags |= 0x00000010;
		}
		if (TypeConverter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(33033)), false))
		{
			flags |= 0x00000020;
		}
		if (TypeConverter.coalesce(msg.getPropertyBoolean(msg.getNamedPropertyTag(33031)), false))
		{
			flags |= 0x00000040;
		}

		return flags;
	}

	private void writeFlags(MapiMessage msg)
	{
		GuidGenerator  guid = new GuidGenerator(StringDecoder.decode(new byte[]{}));

		msg.setLidProperty(11, (flags & 0x00000001) == 0x00000001 ? BitConverter.getBytesInt64(0x00000001) : BitConverter.getBytesInt64(0x00000000), 33052, guid.copy());//Complete
		msg.setLidProperty(11, (flags & 0x00000002) == 0x00000002 ? BitConverter.getBytesInt64(0x00000001) : BitConverter.getBytesInt64(0x00000000), 33032, guid.copy());
		msg.setLidProperty(11, (flags & 0x00000004) == 0x00000004 ? BitConverter.getBytesInt64(0x00000001) : BitConverter.getBytesInt64(0x00000000), 33051, guid.copy());
		msg.setLidProperty(11, (flags & 0x00000008) == 0x00000008 ? BitConverter.getBytesInt64(0x00000001) : BitConverter.getBytesInt64(0x00000000), 33062, guid.copy());//Recurring
		msg.setLidProperty(11, (flags & 0x00000010) == 0x00000010 ? BitConverter.getBytesInt64(0x00000001) : BitConverter.getBytesInt64(0x00000000), 33049, guid.copy());
		msg.setLidProperty(11, (flags & 0x00000020) == 0x00000020 ? BitConverter.getBytesInt64(0x00000001) : BitConverter.getBytesInt64(0x00000000), 33033, guid.copy());
		msg.setLidProperty(11, (flags & 0x00000040) == 0x00000040 ? BitConverter.getBytesInt64(0x00000001) : BitConverter.getBytesInt64(0x00000000), 33031, guid.copy());
	}
	
	private void updateNextOccurrence()
	{
		validateRecurrence();

		TimeSpan endTime = DateTime.op_Subtraction(getDueDateTime(), getStartDateTime()).Clone();

		if (this.recurrence != null)
		{
			if (DateTime.op_Inequality(this.recurrence.getStartDateTime(), DateTime.MinValue))
			{
				DateTime date = this.recurrence.getStartDateTime().Clone();

				if (!isAfterDateCompleted(date.Clone()))
				{
					setStartDateTime(date.Clone());
					setDueDateTime(getStartDateTime().add(endTime.Clone()).Clone());
				}
			}
			else
			{
				MapiCalendarYearlyAndMonthlyRecurrencePattern monthlyRecurrence = TypeConverter.tryCast(this.recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
				if (monthlyRecurrence != null)
				{
					if ((monthlyRecurrence.getDay() > 0) && (monthlyRecurrence.getDay() < 31))
					{
						DateTime date = new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(), TypeConverter.toInt32(Long.valueOf(monthlyRecurrence.getDay()), 10), getStartDateTime().getHour(), getStartDateTime().getMinute(), getStartDateTime().getSecond(), 1);

						if (!isAfterDateCompleted(date.Clone()))
						{
							setStartDateTime(date.Clone());
							setDueDateTime(getStartDateTime().add(endTime.Clone()).Clone());
						}
					}
				}
				else
				{
					MapiCalendarWeeklyRecurrencePattern weeklyRecurrence = TypeConverter.tryCast(this.recurrence, MapiCalendarWeeklyRecurrencePattern.class);
					if (weeklyRecurrence != null)
					{//Weekly RecurrencePattern
						RecurrenceRecord recurranceRule = weeklyRecurrence.toRecurrenceRecord();
						RecurrenceRule rPatternTest = RecurrenceRule.parse(StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{recurranceRule}));

						CalendarRecurrence cr = new CalendarRecurrence();
						cr.getRRules().add(rPatternTest);
						cr.setStartDateTime(getStartDateTime().Clone());

						DateCollection dc = null;

						if (weeklyRecurrence.getEndType() == 8225)
						{
							dc = cr.collectOccurrencesFrom(weeklyRecurrence.getPatternEndDate().Clone());
						}
						else if (weeklyRecurrence.getEndType() == 8226)
						{
							dc = cr.generateOccurrences(TypeConverter.toInt32(Long.valueOf(weeklyRecurrence.getOccurrenceCount()), 10));
						}
						else if (weeklyRecurrence.getEndType() == 8227)
						{
							dc = cr.generateOccurrences(1);
						}
						else
						{
							dc = cr.generateOccurrences();
						}
						if (dc != null && dc.size() > 0)
						{
							TimeSpan localOffset = (TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone())).Clone();
							DateTime date = dc.get_Item(0).add(localOffset.Clone()).Clone();

							if (!isAfterDateCompleted(date.Clone()))
							{
								setStartDateTime(date.Clone());
								setDueDateTime(getStartDateTime().add(endTime.Clone()).Clone());
							}
						}
					}
				}
			}
		}
	}

	private boolean isAfterDateCompleted(DateTime dueDate)
	{
		return DateTime.op_Inequality(dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(dueDate, dateCompleted);
	}

	private void validateRecurrence()
	{
		if (this.recurrence != null)
		{
			if ((this.recurrence.getEndType() == 8226) && (this.recurrence.getOccurrenceCount() <= 0))
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}

			if ((this.recurrence.getEndType() == 8225) && (DateTime.op_Equality(this.recurrence.getPatternEndDate(), DateTime.MinValue)))
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
		}
	}
	
	//Loading code
	
	/**
	 *	Extracts {@link MapiTask} properties from iCalendar VTodo file.
	 *	@param filePath Name of the physical vTodo file.
	 *	@return The loaded task.
	 */
	public static MapiTask fromVTodo(String filePath)
	{
		return fromVTodo(filePath, false);
	}

	/**
	 *	Extracts {@link MapiTask} properties from iCalendar VTodo file.
	 *	@param filePath Name of the physical vTodo file.
	 *	@param detectEncoding Whether the encoding of the content is detected.
	 *	@return The loaded task.
	 */
	public static MapiTask fromVTodo(String filePath, boolean detectEncoding)
	{
		if (StringFormatter.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (!com.aspose.email.internal.io.FileHelper.exists(filePath))
		{
			throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), filePath);
		}

		FileStream stream = new FileStream(filePath, 3, 1);
		try
		{
			return fromStream(stream, detectEncoding); 
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	static MapiTask fromStream(Stream input)
	{
		return fromStream(input, false);
	}
	
	/**
	 *	Extracts {@link MapiTask} properties from iCalendar VTodo stream.
	 *	@param stream Input stream containing vTodo content.
	 *	@return The loaded task.
	 */
	public static MapiTask fromVTodo(InputStream stream)
	{
		return fromStream(Stream.fromJava(stream));
	}
		
	static MapiTask fromStream(Stream input, boolean guessEncoding)
	{
		if (input == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!input.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		TaskConverter converter = new TaskConverter(CalendarParser.load(input, guessEncoding));
		return converter.toMapiTask();
	}
	
	
	/**
	 *	Extracts {@link MapiTask} properties from iCalendar VTodo stream.
	 *	@param stream Input stream containing vTodo content.
	 *	@param detectEncoding Whether the encoding of the content is detected.
	 *	@return The loaded task.
	 */
	public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding)
	{
		
		return fromStream(Stream.fromJava(stream), detectEncoding);
		
	}
}

package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Date;

/**
 *  Represents a task in an Exchange Store.
 * 
 * This class cannot be inherited
 * 
 * 
 */
public final class ExchangeTask extends Task {

	private int status = 0;
	private int totalWork;
	private int actualWork;
	private String mileage;
	private String billingInformation;
	private StringCollection companies = new StringCollection();
	private RecurrencePattern recurrencePattern;
	private DateTime reminderDateTime = new DateTime();
	private DateTime completionDateTime = new DateTime();
	private boolean bodyHtml;
	private String uniqueUri;
	private String timezoneId;

	/**
	 *  Gets the status of the task.
	 * @return The status of the task.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Sets the status of the task.
	 * @param value The status of the task.
	 */
	public void setStatus(int value) {
		status = value;
	}

	/**
	 * Gets the total amount of work done.
	 * @return The total amount of work done. 
	 */
	public int getTotalWork() {
		return totalWork;
	}

	/**
	 * Sets the total amount of work done.
	 * @param value The total amount of work done. 
	 */
	public void setTotalWork(int value) {
		totalWork = value;
	}

	/**
	 * Gets an integer that describes the actual amount of work performed for the task. 
	 * @return The actual amount of work performed for the task. 
	 */
	public int getActualWork() {
		return actualWork;
	}

	/**
	 * Sets an integer that describes the actual amount of work performed for the task. 
	 * @param value The actual amount of work performed for the task. 
	 */
	public void setActualWork(int value) {
		actualWork = value;
	}

	/**
	 * Gets the distance associated with a task. 
	 * @return The distance associated with a task. 
	 */
	public String getMileage() {
		return mileage;
	}

	/**
	 * Sets the distance associated with a task. 
	 * @param value The distance associated with a task. 
	 */
	public void setMileage(String value) {
		mileage = value;
	}

	/**
	 * Gets the billing information entered for the task. 
	 * @return The billing information entered for the task. 
	 */
	public String getBillingInformation() {
		return billingInformation;
	}

	/**
	 * Sets the billing information entered for the task. 
	 * @param value The billing information entered for the task. 
	 */
	public void setBillingInformation(String value) {
		billingInformation = value;
	}

	/**
	 * Gets the company names for a task. 
	 * @return The company names for a task. 
	 */
	public StringCollection getCompanies() {
		return companies;
	}

	/**
	 * Sets the company names for a task. 
	 * @param value The company names for a task. 
	 */
	public void setCompanies(StringCollection value) {
		companies = value;
	}

	/**
	 * Gets the years, months, and so on for a task. 
	 * @return The years, months, and so on for a task. 
	 */
	public RecurrencePattern getRecurrencePattern() {
		return recurrencePattern;
	}

	/**
	 * Sets the years, months, and so on for a task. 
	 * @param value The years, months, and so on for a task. 
	 */
	public void setRecurrencePattern(RecurrencePattern value) {
		recurrencePattern = value;
	}

	DateTime getReminderDateTime() {
		return reminderDateTime;
	}

	/**
	 * Gets the date and time for the item reminder. 
	 */
	public Date getReminderDate() {
		return DateTime.toJava(getReminderDateTime());
	}

	void setReminderDateTime(DateTime value) {
		value.CloneTo(reminderDateTime);
	}

	/**
	 * Sets the date and time for the item reminder. 
	 */
	public void setReminderDate(Date value) {
		setReminderDateTime(DateTime.fromJava(value));
	}

	/**
	 * Gets a value indicating whether bodyHtml is HTML format.
	 * @return Is bodyHtml is HTML format or not.
	 */
	public boolean isBodyHtml() {
		return bodyHtml;
	}

	/**
	 * Sets a value indicating whether bodyHtml is HTML format.
	 * @param value Is bodyHtml is HTML format or not.
	 */
	public void setBodyHtml(boolean value) {
		bodyHtml = value;
	}

	DateTime getCompletionDateTime() {
		return completionDateTime;
	}

	/**
	 * Gets the date on which this task was completed. 
	 */
	public Date getCompletionDate() {
		return DateTime.toJava(getCompletionDateTime());
	}

	void setCompletionDateTime(DateTime value) {
		value.CloneTo(completionDateTime);
	}

	/**
	 * Sets the date on which this task was completed.
	 */
	public void setCompletionDate(Date value) {
		setCompletionDateTime(DateTime.fromJava(value));
	}

	/**
	 *  Gets the time zone ID for a task. 
	 * @return The time zone ID for a task. 
	 */
	@Deprecated
	public String getTimezoneId() {
		return timezoneId;
	}

	/**
	 * Sets the time zone ID for a task. 
	 * @param value The time zone ID for a task. 
	 */
	@Deprecated
	public void setTimezoneId(String value) {
		timezoneId = value;
	}

	/**
	 * Gets the Unique URI of task uniquely identifies the task on Exchange store.
	 * @return The Unique URI identifies the task on Exchange store.
	 */
	public String getUniqueUri() {
		return uniqueUri;
	}

	/**
     * Sets the Unique URI of task uniquely identifies the task on Exchange store.
     * @param value The Unique URI identifies the task on Exchange store.
     */
    public void setUniqueUri(String value) {
        uniqueUri = value;
    }
}

package com.aspose.email;

/**
 * The URIs of the well-known folders of an Exchange mailbox.
 */
public abstract class ExchangeMailboxInfo
{
	/**
	 * Gets the URI of the calendar folder.
	 */
	public abstract String getCalendarUri();

	/**
	 * Sets the URI of the calendar folder.
	 */
	public abstract void setCalendarUri(String value);

	/**
	 * Gets the URI of the contacts folder.
	 */
	public abstract String getContactsUri();

	/**
	 * Sets the URI of the contacts folder.
	 */
	public abstract void setContactsUri(String value);

	/**
	 * Gets the URI of the deleted items folder.
	 */
	public abstract String getDeletedItemsUri();

	/**
	 * Sets the URI of the deleted items folder.
	 */
	public abstract void setDeletedItemsUri(String value);

	/**
	 * Gets the URI of the drafts folder.
	 */
	public abstract String getDraftsUri();

	/**
	 * Sets the URI of the drafts folder.
	 */
	public abstract void setDraftsUri(String value);

	/**
	 * Gets the URI of the inbox folder.
	 */
	public abstract String getInboxUri();

	/**
	 * Sets the URI of the inbox folder.
	 */
	public abstract void setInboxUri(String value);

	/**
	 * Gets the URI of the journal folder.
	 */
	public abstract String getJournalUri();

	/**
	 * Sets the URI of the journal folder.
	 */
	public abstract void setJournalUri(String value);

	/**
	 * Gets the URI of the junk e-mail folder.
	 */
	public abstract String getJunkeMailsUri();

	/**
	 * Sets the URI of the junk e-mail folder.
	 */
	public abstract void setJunkeMailsUri(String value);

	/**
	 * Gets the URI of the notes folder.
	 */
	public abstract String getNotesUri();

	/**
	 * Sets the URI of the notes folder.
	 */
	public abstract void setNotesUri(String value);

	/**
	 * Gets the URI of the outbox folder.
	 */
	public abstract String getOutboxUri();

	/**
	 * Sets the URI of the outbox folder.
	 */
	public abstract void setOutboxUri(String value);

	/**
	 * Gets the URI of the root folder.
	 */
	public abstract String getRootUri();

	/**
	 * Sets the URI of the root folder.
	 */
	public abstract void setRootUri(String value);

	/**
	 * Gets the URI of the sent items folder.
	 */
	public abstract String getSentItemsUri();

	/**
	 * Sets the URI of the sent items folder.
	 */
	public abstract void setSentItemsUri(String value);

	/**
	 * Gets the URI of the submission folder.
	 */
	public abstract String getSubmissionUri();

	/**
	 * Sets the URI of the submission folder.
	 */
	public abstract void setSubmissionUri(String value);

	/**
	 * Gets the URI of the tasks folder.
	 */
	public abstract String getTasksUri();

	/**
	 * Sets the URI of the tasks folder.
	 */
	public abstract void setTasksUri(String value);
}

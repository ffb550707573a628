/*
 * Stores each mailbox folder URI inside its own ContactField and overrides the ExchangeMailboxInfo
 * URI accessors so that each getter returns, and each setter overwrites, the type of one field.
 * All thirteen fields get a ContactField in their initializers, so none of them is null on a new
 * instance. getAllFolders, and getProperties through it, hand out these same ContactField objects.
 * A caller that walks the array therefore reads and changes the very values behind the URI
 * accessors.
 */
package com.aspose.email;

/// Mailbox info whose folder URIs are held in ContactField entries.
///
class FolderPropertyList extends ExchangeMailboxInfo
{
	/**
	 * Each field is built from two decoded strings, but this class only uses getType and setType
	 * on it, and that type is what the URI accessors expose.
	 */
	private ContactField calendarFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField contactsFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField deletedItemsFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField draftsFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField inboxFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField journalFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField notesFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField outboxFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField sentItemsFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField tasksFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField submissionFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField rootFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	private ContactField junkEmailFolder = new ContactField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/**
	 * Leaves every field at its initializer value; URIs are filled in later through the setters.
	 */
	public FolderPropertyList()
	{
		 
	}

	/**
	 * Returns exactly what getAllFolders returns: a new array on each call, whose elements are the
	 * live fields.
	 */
	ContactField[] getProperties()
	{
		return getAllFolders();
	}

	/**
	 * Builds a fresh 13-element array on each call, in a fixed order from calendar first to junk
	 * email last. Replacing an array slot does not rebind any field. Calling setType on an element
	 * does change the URI that the matching getter returns.
	 */
	ContactField[] getAllFolders()
	{
		return new ContactField[] { calendarFolder, contactsFolder, deletedItemsFolder, draftsFolder, inboxFolder,
			journalFolder, notesFolder, outboxFolder, sentItemsFolder, tasksFolder, submissionFolder, rootFolder, junkEmailFolder };
	}

	/**
	 * Reads the URI directly from the ContactField type, so a value set through setCalendarUri
	 * comes back unchanged, with no check or normalization in between.
	 */
	@Override
	public String getCalendarUri()
	{
		return calendarFolder.getType();
	}
 
	@Override
	public void setCalendarUri(String value)
	{
		calendarFolder.setType(value);
	}
	 
	@Override
	public String getContactsUri()
	{
		return contactsFolder.getType();
	}
 
	@Override
	public void setContactsUri(String value)
	{
		contactsFolder.setType(value);
	}
	 
	@Override
	public String getDeletedItemsUri()
	{
		return deletedItemsFolder.getType();
	}
 
	@Override
	public void setDeletedItemsUri(String value)
	{
		deletedItemsFolder.setType(value);
	}
	 
	@Override
	public String getDraftsUri()
	{
		return draftsFolder.getType();
	}
 
	@Override
	public void setDraftsUri(String value)
	{
		draftsFolder.setType(value);
	}
	 
	@Override
	public String getInboxUri()
	{
		return inboxFolder.getType();
	}
 
	@Override
	public void setInboxUri(String value)
	{
		inboxFolder.setType(value);
	}
	 
	@Override
	public String getJournalUri()
	{
		return journalFolder.getType();
	}
 
	@Override
	public void setJournalUri(String value)
	{
		journalFolder.setType(value);
	}
	 
	/**
	 * Submission comes after journal among the accessors but is eleventh in getAllFolders; callers
	 * that iterate folders see the array order.
	 */
	@Override
	public String getSubmissionUri()
	{
		return submissionFolder.getType();
	}
 
	@Override
	public void setSubmissionUri(String value)
	{
		submissionFolder.setType(value);
	}
	 
	@Override
	public String getNotesUri()
	{
		return notesFolder.getType();
	}
 
	@Override
	public void setNotesUri(String value)
	{
		notesFolder.setType(value);
	}
	 
	@Override
	public String getOutboxUri()
	{
		return outboxFolder.getType();
	}
 
	@Override
	public void setOutboxUri(String value)
	{
		outboxFolder.setType(value);
	}
	 
	@Override
	public String getRootUri()
	{
		return rootFolder.getType();
	}
 
	@Override
	public void setRootUri(String value)
	{
		rootFolder.setType(value);
	}
	 
	@Override
	public String getSentItemsUri()
	{
		return sentItemsFolder.getType();
	}
 
	@Override
	public void setSentItemsUri(String value)
	{
		sentItemsFolder.setType(value);
	}
	 
	@Override
	public String getTasksUri()
	{
		return tasksFolder.getType();
	}
 
	@Override
	public void setTasksUri(String value)
	{
		tasksFolder.setType(value);
	}
 
	/**
	 * Overrides the ExchangeMailboxInfo accessor of this exact name, so renaming it breaks the
	 * override; it maps to junkEmailFolder, the last entry of getAllFolders.
	 */
	@Override
	public String getJunkeMailsUri()
	{
		return junkEmailFolder.getType();
	}
 
	@Override
	public void setJunkeMailsUri(String value)
	{
		junkEmailFolder.setType(value);
	}
}

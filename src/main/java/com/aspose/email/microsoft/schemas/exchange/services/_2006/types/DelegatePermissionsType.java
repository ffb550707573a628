/*
 * Holds one optional permission level for each of six delegate folders: calendar, tasks, inbox,
 * contacts, notes and journal. JAXB reads and fills the fields directly because of field access,
 * and writes them as child elements in propOrder sequence. Each level has a getter, a setter and a
 * Specified check. A null field means the element is absent from the XML, and the Specified check
 * reports exactly that.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on output; every name listed here must match a field, or JAXB
 * rejects the class when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegatePermissionsType", propOrder = {
	"calendarFolderPermissionLevel",
	"tasksFolderPermissionLevel",
	"inboxFolderPermissionLevel",
	"contactsFolderPermissionLevel",
	"notesFolderPermissionLevel",
	"journalFolderPermissionLevel"
})
public class DelegatePermissionsType
{
	// Null when the CalendarFolderPermissionLevel element is missing; none of the six elements is
	// marked required.
	@XmlElement(name = "CalendarFolderPermissionLevel")
	protected DelegateFolderPermissionLevelType calendarFolderPermissionLevel;

	@XmlElement(name = "TasksFolderPermissionLevel")
	protected DelegateFolderPermissionLevelType tasksFolderPermissionLevel;

	@XmlElement(name = "InboxFolderPermissionLevel")
	protected DelegateFolderPermissionLevelType inboxFolderPermissionLevel;

	@XmlElement(name = "ContactsFolderPermissionLevel")
	protected DelegateFolderPermissionLevelType contactsFolderPermissionLevel;

	@XmlElement(name = "NotesFolderPermissionLevel")
	protected DelegateFolderPermissionLevelType notesFolderPermissionLevel;

	@XmlElement(name = "JournalFolderPermissionLevel")
	protected DelegateFolderPermissionLevelType journalFolderPermissionLevel;

	public DelegateFolderPermissionLevelType getCalendarFolderPermissionLevel()
	{
		return calendarFolderPermissionLevel;
	}

	// Passing null drops the element from the next marshal and makes the matching Specified check
	// return false.
	public void setCalendarFolderPermissionLevel(DelegateFolderPermissionLevelType value)
	{
		this.calendarFolderPermissionLevel = value;
	}

	// True once a level has been set or read in; the same pattern repeats for the other five
	// folders.
	public boolean getCalendarFolderPermissionLevelSpecified()
	{
		return calendarFolderPermissionLevel != null;
	}

	public DelegateFolderPermissionLevelType getTasksFolderPermissionLevel()
	{
		return tasksFolderPermissionLevel;
	}

	public void setTasksFolderPermissionLevel(DelegateFolderPermissionLevelType value)
	{
		this.tasksFolderPermissionLevel = value;
	}

	public boolean getTasksFolderPermissionLevelSpecified()
	{
		return tasksFolderPermissionLevel != null;
	}

	public DelegateFolderPermissionLevelType getInboxFolderPermissionLevel()
	{
		return inboxFolderPermissionLevel;
	}

	public void setInboxFolderPermissionLevel(DelegateFolderPermissionLevelType value)
	{
		this.inboxFolderPermissionLevel = value;
	}

	public boolean getInboxFolderPermissionLevelSpecified()
	{
		return inboxFolderPermissionLevel != null;
	}

	public DelegateFolderPermissionLevelType getContactsFolderPermissionLevel()
	{
		return contactsFolderPermissionLevel;
	}

	public void setContactsFolderPermissionLevel(DelegateFolderPermissionLevelType value)
	{
		this.contactsFolderPermissionLevel = value;
	}

	public boolean getContactsFolderPermissionLevelSpecified()
	{
		return contactsFolderPermissionLevel != null;
	}

	public DelegateFolderPermissionLevelType getNotesFolderPermissionLevel()
	{
		return notesFolderPermissionLevel;
	}

	public void setNotesFolderPermissionLevel(DelegateFolderPermissionLevelType value)
	{
		this.notesFolderPermissionLevel = value;
	}

	public boolean getNotesFolderPermissionLevelSpecified()
	{
		return notesFolderPermissionLevel != null;
	}

	public DelegateFolderPermissionLevelType getJournalFolderPermissionLevel()
	{
		return journalFolderPermissionLevel;
	}

	public void setJournalFolderPermissionLevel(DelegateFolderPermissionLevelType value)
	{
		this.journalFolderPermissionLevel = value;
	}

	// Like the others, this reports presence only, so a stored NONE still counts as specified.
	public boolean getJournalFolderPermissionLevelSpecified()
	{
		return journalFolderPermissionLevel != null;
	}
}

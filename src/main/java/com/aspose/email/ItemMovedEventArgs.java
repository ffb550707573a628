package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Provides data for the ItemMoved event.
 *  
 */
public class ItemMovedEventArgs extends EventArgs {
	/**
	 * Initializes a new instance of the class for the message moving.
	 *  
	 * @param movedMessage The message for moved item.
	 * @param destination The folder to which the message has been moved.
	 */
	ItemMovedEventArgs(MessageInfo movedMessage, FolderInfo destination) {
		destinationFolder = destination;
		entryId = movedMessage.getEntryIdString();
		properties = movedMessage.getProperties();
	}

	/**
	 * Initializes a new instance of the class for the folder moving.
	 *  
	 * @param movedFolder The folder for moved item.
	 * @param destination The folder to which the folder has been moved.
	 */
	ItemMovedEventArgs(FolderInfo movedFolder, FolderInfo destination) {
		destinationFolder = destination;
		entryId = movedFolder.getEntryIdString();
		properties = movedFolder.getProperties();
	}

	/**
	 * Initializes a new instance of the class for the entry identifier.
	 *  
	 * @param entryID The entry id.
	 * @param props Message property collection.
	 * @param destination The folder to which the item has been moved.
	 */
	ItemMovedEventArgs(String entryID, MapiPropertyCollection props, FolderInfo destination) {
		destinationFolder = destination;
		entryId = entryID;
		properties = props;
	}

	/**
	 * Initializes a new instance of the class.
	 *  
	 * @param movedMessage The moved message.
	 */
	public ItemMovedEventArgs(MessageInfo movedMessage) {
		this(movedMessage, null);
	}

	/**
	 * Initializes a new instance of the class.
	 *  
	 * @param movedFolder The moved folder.
	 */
	public ItemMovedEventArgs(FolderInfo movedFolder) {
		this(movedFolder, null);
	}

	/**
	 * Initializes a new instance of the class.
	 *  
	 * @param entryID The entry identifier.
	 * @param props The property collection.
	 */
	public ItemMovedEventArgs(String entryID, MapiPropertyCollection props) {
		this(entryID, props, null);
	}

	private final MapiPropertyCollection properties;

	/**
	 * Gets the item properties.
	 *  
	 * @return The item properties.
	 */
	public MapiPropertyCollection getItemProperties() {
		return properties;
	}

	private final String entryId;

	/**
	 * Gets the entry id of the moved item.
	 *  
	 * @return Entry id of the moved item.
	 */
	public String getEntryId() {
		return entryId;
	}

	private final FolderInfo destinationFolder;

	/**
	 * Gets folder to which the item has been moved.
	 *  
	 * @return The folder to which the item has been moved.
	 */
	public FolderInfo getDestinationFolder() {
		return destinationFolder;
	}

	/**
	 * Returns <b>true</b>, if the moved item is message.
	 *  
	 * @return If the moved item is message returns <b>true</b>, otherwise returns <b>false</b>.
	 */
	public boolean isMessage() {
		// message class tag in its 8-bit and Unicode string forms
		return properties.containsKey(1703966L)
				|| properties.containsKey(1703967L);
	}

	/**
	 * Returns <b>true</b>, if the moved item is folder.
	 *  
	 * @return If the moved item is folder returns <b>true</b>, otherwise returns <b>false</b>.
	 */
	public boolean isFolder() {
		// subfolders flag tag, present only on folders
		return properties.containsKey(906625035L);
	}
}

package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Provides data for the StorageProcessed event: the storage that a merge or split operation has
 * just processed, and its file name.
 */
public class StorageProcessedEventArgs extends EventArgs {
	private final PersonalStorage storage;
	private final String fileName;

	/**
	 * Package-private, so only the library raises the event. Both values are stored as given, null
	 * included.
	 */
	StorageProcessedEventArgs(PersonalStorage storage, String fileName) {
		this.storage = storage;
		this.fileName = fileName;
	}

	/**
	 * Gets the processed storage.
	 *
	 * @return the storage
	 */
	public PersonalStorage getStorage() {
		return storage;
	}

	/**
	 * Gets the file name of the processed storage.
	 *
	 * @return the file name
	 */
	public String getFileName() {
		return fileName;
	}
}

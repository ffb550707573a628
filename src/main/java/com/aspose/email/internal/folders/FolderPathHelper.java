package com.aspose.email.internal.folders;

import com.aspose.email.internal.paths.FolderPath;

/**
 * The folder-name splitting of {@link FolderPath} under the name its callers use.
 */
public final class FolderPathHelper extends FolderPath
{
	/**
	 * No instances; the class only gives FolderPath a second name.
	 */
	private FolderPathHelper()
	{
	}
}

package com.aspose.email;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The library path of the window's "Add PST" job: open a PST and walk its folder tree with the item
 * counts the window shows (../shared/pst/support.pst, as an independent reader lists it).
 */
public class AddPstTest
{
	@Test
	public void listsTheFoldersWithTheirItemCounts()
	{
		File file = new File(System.getProperty("basedir", "."), "../shared/pst/support.pst");
		PersonalStorage pst = PersonalStorage.fromFile(file.getPath());
		try
		{
			Map<String, Integer> folders = new LinkedHashMap<String, Integer>();
			for (FolderInfo folder : pst.getRootFolder().getSubFolders())
			{
				folders.put(folder.getDisplayName(), folder.getContentCount());
			}
			assertEquals(18, folders.size());
			assertEquals(Integer.valueOf(6), folders.get("Drafts"));
			assertEquals(Integer.valueOf(11), folders.get("Sent Messages"));
			assertEquals(Integer.valueOf(0), folders.get("Posta in arrivo"));
		}
		finally
		{
			pst.dispose();
		}
	}

	@Test(expected = FormatNotSupportedException.class)
	public void refusesAFileThatIsNotAPst()
	{
		PersonalStorage.fromFile(new File(System.getProperty("basedir", "."), "pom.xml").getPath());
	}
}

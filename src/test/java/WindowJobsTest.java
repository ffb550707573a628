import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The window's jobs "Start", "Add PST" and "Ignore Empty Folders", through MBoxMainFileTrial as the
 * program builds it (needs a display: CI runs it under Xvfb). Add PST is driven past its file
 * dialog: the chosen path goes where the dialog puts it, then the window loads it.
 */
public class WindowJobsTest
{
	private MBoxMainFileTrial window;

	@Before
	public void start() throws Exception
	{
		EventQueue.invokeAndWait(() -> window = new MBoxMainFileTrial());
	}

	@After
	public void close() throws Exception
	{
		EventQueue.invokeAndWait(() -> window.frameSecond.dispose());
	}

	@Test
	public void startShowsTheControlsAsTheTrial()
	{
		assertTrue(window.frameSecond.getTitle().endsWith("Trial Version"));
		List<String> texts = texts(window.frameSecond.getContentPane());
		for (String text : new String[] { "Add PST", "Ignore Empty Folders", "Single", "Multiple [Folder Wise]", "Browse", "Buy Now" })
		{
			assertTrue(text, texts.contains(text));
		}
		assertTrue(window.rdSingle.isSelected());
	}

	@Test
	public void addPstThenIgnoreEmptyFolders() throws Exception
	{
		Field path = MBoxMainFileTrial.class.getDeclaredField("fullPathx");
		path.setAccessible(true);
		path.set(window, new File(System.getProperty("basedir", "."), "../shared/pst/support.pst").getCanonicalPath());
		Method load = MBoxMainFileTrial.class.getDeclaredMethod("LoadPST");
		load.setAccessible(true);
		EventQueue.invokeAndWait(() -> {
			try
			{
				load.invoke(window);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		});
		List<String> all = children();
		assertEquals(18, all.size());
		assertTrue(all.contains("Drafts [6]"));
		assertTrue(all.contains("Sent Messages [11]"));
		assertTrue(all.contains("Trash"));

		JCheckBox ignoreEmpty = (JCheckBox) find(window.frameSecond.getContentPane(), "Ignore Empty Folders");
		EventQueue.invokeAndWait(ignoreEmpty::doClick);
		assertEquals(List.of("Drafts [6]", "Sent Messages [11]"), children());

		EventQueue.invokeAndWait(ignoreEmpty::doClick);
		assertEquals(all, children());
	}

	private List<String> children() throws Exception
	{
		Field rootField = MBoxMainFileTrial.class.getDeclaredField("root");
		rootField.setAccessible(true);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) rootField.get(window);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < root.getChildCount(); i++)
		{
			names.add(root.getChildAt(i).toString());
		}
		return names;
	}

	private static List<String> texts(Container container)
	{
		List<String> texts = new ArrayList<String>();
		for (Component component : container.getComponents())
		{
			if (component instanceof AbstractButton)
			{
				texts.add(((AbstractButton) component).getText());
			}
			if (component instanceof Container)
			{
				texts.addAll(texts((Container) component));
			}
		}
		return texts;
	}

	private static Component find(Container container, String text)
	{
		for (Component component : container.getComponents())
		{
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
			{
				return component;
			}
			if (component instanceof Container)
			{
				Component found = find((Container) component, text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}

/*
 * Each test builds a new window on the event thread and disposes its frame afterwards. The tests
 * reach the window's private fields and its LoadPST method by reflection: they set the PST path
 * and the output folder there, then click components found by their text or position. Dialogs the
 * window opens are found by polling Window.getWindows. The helpers texts, find and children walk
 * the component tree or the folder tree's root node, so assertions compare the labels a user sees.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window's jobs "Start", "Add PST" and "Ignore Empty Folders", through MBoxMainFileTrial as the
 * program builds it (needs a display: CI runs it under Xvfb). Add PST is driven past its file
 * dialog: the chosen path goes where the dialog puts it, then the window loads it. Convert, Single and
 * Multiple, the same way with the destination where Browse puts it.
 */
public class WindowJobsTest
{
	/**
	 * Created on the event dispatch thread before each test, and its frameSecond is disposed after
	 * each one, so no test starts from another's state.
	 */
	private MBoxMainFileTrial window;

	/**
	 * A new empty folder for each test, which JUnit deletes afterwards; Browse and Convert write
	 * into it, so the file counts in the convert tests start from zero.
	 */
	@Rule
	public TemporaryFolder destination = new TemporaryFolder();

	@Before
	public void start() throws Exception
	{
		// invokeAndWait blocks until construction finishes on the event thread, so window is
		// assigned before any test method reads it.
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
		// texts collects button labels at any depth, so these may sit inside nested panels; a
		// missing one fails with its own label as the message.
		for (String text : new String[] { "Add PST", "Ignore Empty Folders", "Single", "Multiple [Folder Wise]", "Browse", "Buy Now" })
		{
			assertTrue(text, texts.contains(text));
		}
		// Single is the selected mode before anything is clicked.
		assertTrue(window.rdSingle.isSelected());
	}

	@Test
	public void addPstThenIgnoreEmptyFolders() throws Exception
	{
		// Only the path field is set; the private LoadPST is then called directly instead of
		// through the Add PST button.
		choosePst();
		Method load = MBoxMainFileTrial.class.getDeclaredMethod("LoadPST");
		load.setAccessible(true);
		// Runnable cannot throw checked exceptions, so a reflective failure is rethrown unchecked;
		// invokeAndWait then reports it as an InvocationTargetException and the test fails.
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
		// The root's direct children by their toString, which for folders with items carries the
		// count in brackets, e.g. Drafts [6].
		List<String> all = children();
		assertEquals(18, all.size());
		assertTrue(all.contains("Drafts [6]"));
		assertTrue(all.contains("Sent Messages [11]"));
		assertTrue(all.contains("Trash"));

		JCheckBox ignoreEmpty = (JCheckBox) find(window.frameSecond.getContentPane(), "Ignore Empty Folders");
		// The first click hides the empty folders, leaving the two with items in tree order.
		EventQueue.invokeAndWait(ignoreEmpty::doClick);
		assertEquals(List.of("Drafts [6]", "Sent Messages [11]"), children());

		// A second click brings back the full list in its first order, compared against the saved
		// snapshot.
		EventQueue.invokeAndWait(ignoreEmpty::doClick);
		assertEquals(all, children());
	}

	@Test
	public void browsePutsTheChosenFolderInTheDestination() throws Exception
	{
		System.setProperty("sun.awt.disableGtkFileDialogs", "true"); // the AWT dialog, whose fields a test can fill
		EventQueue.invokeAndWait(() -> window.frameSecond.setVisible(true));
		AbstractButton browse = (AbstractButton) find(window.frameSecond.getContentPane(), "Browse");
		// invokeLater rather than invokeAndWait: the modal file dialog keeps the click's handler
		// from returning until it closes, so waiting here would hang the test.
		EventQueue.invokeLater(browse::doClick);
		FileDialog dialog = null;
		// Polls up to 40 times at 250 ms, about 10 seconds, for a showing FileDialog; if none
		// appears, save is null and the lambda below fails.
		for (int i = 0; i < 40 && dialog == null; i++)
		{
			Thread.sleep(250);
			for (Window shown : Window.getWindows())
			{
				if (shown instanceof FileDialog && shown.isShowing())
				{
					dialog = (FileDialog) shown;
				}
			}
		}
		FileDialog save = dialog;
		EventQueue.invokeAndWait(() -> {
			TextField fileName = null;
			Button saveButton = null;
			// The dialog's TextField takes the file name, and the first Button inside a child
			// container is taken as the save button; the loop keeps the last match of each.
			for (Component component : save.getComponents())
			{
				if (component instanceof TextField)
				{
					fileName = (TextField) component;
				}
				if (component instanceof Container && ((Container) component).getComponentCount() > 0 && ((Container) component).getComponent(0) instanceof Button)
				{
					saveButton = (Button) ((Container) component).getComponent(0);
				}
			}
			// A file inside the temporary folder; the assertion below expects only the folder,
			// with a trailing separator, in the destination field.
			fileName.setText(new File(destination.getRoot(), "out.mbox").getPath());
			// Dispatching the ActionEvent runs the button's listeners as a press would.
			saveButton.dispatchEvent(new ActionEvent(saveButton, ActionEvent.ACTION_PERFORMED, saveButton.getLabel()));
		});
		// An empty task run with invokeAndWait, so events already queued have run before the field
		// is read.
		EventQueue.invokeAndWait(() -> { });
		JTextField field = null;
		// The destination field is taken as the last JTextField that shares a parent with the
		// Browse button.
		for (Component component : ((Container) find(window.frameSecond.getContentPane(), "Browse").getParent()).getComponents())
		{
			if (component instanceof JTextField)
			{
				field = (JTextField) component;
			}
		}
		assertEquals(destination.getRoot().getPath() + File.separator, field.getText());
	}

	@Test
	public void convertSingleWritesTenMessagesAFolderToOneFile() throws Exception
	{
		convert(window.rdSingle);
		File[] files = destination.getRoot().listFiles();
		assertEquals(1, files.length);
		// The name is single_ followed by five groups of two digits, separated by underscores.
		assertTrue(files[0].getName(), files[0].getName().matches("single_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mbox"));
		String text = new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1");
		// Two folders of 6 and 11 items: Drafts keeps all 6 and Sent Messages stops at the trial's
		// 10, so 6 + 10 = 16 TNEF parts.
		assertEquals(16, count(text, TNEF_SIGNATURE));
		assertTrue(text.contains("Desktop exploits suspension notice"));
		// each message's body text, which the TNEF part holds in UTF-16LE
		assertEquals(16, count(text, new String("Dear Client".getBytes(StandardCharsets.UTF_16LE), StandardCharsets.ISO_8859_1)));
	}

	@Test
	public void convertMultipleWritesAFilePerFolderWithItems() throws Exception
	{
		convert(window.rdMultiple);
		// Only folders with items get a file, named by folder and a running number; the listing is
		// sorted because File.list has no set order.
		assertEquals(List.of("Drafts_1.mbox", "Sent Messages_2.mbox"), List.of(destination.getRoot().list()).stream().sorted().toList());
		assertEquals(6, count(new String(Files.readAllBytes(destination.getRoot().toPath().resolve("Drafts_1.mbox")), "ISO-8859-1"), TNEF_SIGNATURE));
		// Sent Messages holds 11 items, but only 10 are written: the per-folder cap that the
		// closing dialog names.
		assertEquals(10, count(new String(Files.readAllBytes(destination.getRoot().toPath().resolve("Sent Messages_2.mbox")), "ISO-8859-1"), TNEF_SIGNATURE));
	}

	/** Each message is written as TNEF (setConvertAsTnef), which starts with this signature. */
	private static final String TNEF_SIGNATURE = new String(new char[] { 0x78, 0x9f, 0x3e, 0x22 });

	/**
	 * Sets the PST path and output folder by reflection, selects the mode, clicks Convert and
	 * waits for the message shown at the end, checking the status text and the cap notice before
	 * closing it.
	 */
	private void convert(AbstractButton mode) throws Exception
	{
		choosePst();
		Field output = MBoxMainFileTrial.class.getDeclaredField("outputLocation");
		output.setAccessible(true);
		output.set(window, destination.getRoot().getPath());
		EventQueue.invokeAndWait(mode::doClick);
		AbstractButton convert = null;
		for (Component component : window.frameSecond.getContentPane().getComponents())
		{
			// The Convert button is picked by where its bounds start in the content pane, so
			// moving it in the layout breaks this lookup.
			if (component instanceof AbstractButton && component.getX() == 317 && component.getY() == 554)
			{
				convert = (AbstractButton) component;
			}
		}
		EventQueue.invokeAndWait(convert::doClick);
		JDialog dialog = null;
		// Up to 240 polls of 250 ms, about a minute, for the dialog that ends the conversion.
		for (int i = 0; i < 240 && dialog == null; i++)
		{
			Thread.sleep(250);
			for (Window shown : Window.getWindows())
			{
				if (shown instanceof JDialog && shown.isShowing())
				{
					dialog = (JDialog) shown;
				}
			}
		}
		assertEquals("All messages processed.", window.lblCounter.getText());
		// The JOptionPane is the first child of the dialog's content pane.
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertTrue(pane.getMessage().toString().contains("maximum 10 items per folder"));
		EventQueue.invokeAndWait(dialog::dispose);
	}

	/**
	 * Counts matches, overlapping ones included, since each search restarts one character past the
	 * last hit: count("aaa", "aa") is 2.
	 */
	private static int count(String text, String part)
	{
		int count = 0;
		for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1))
		{
			count++;
		}
		return count;
	}

	/**
	 * Resolves support.pst against the basedir property, or the working directory when it is
	 * unset, and canonicalises the path so the .. segment is gone.
	 */
	private void choosePst() throws Exception
	{
		Field path = MBoxMainFileTrial.class.getDeclaredField("fullPathx");
		path.setAccessible(true);
		path.set(window, new File(System.getProperty("basedir", "."), "../shared/pst/support.pst").getCanonicalPath());
	}

	/**
	 * Reads the private tree root and returns the labels of its direct children in order; deeper
	 * levels are left out.
	 */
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

	/**
	 * Depth-first over every nested container, collecting the text of buttons, check boxes and
	 * radio buttons alike, in component order.
	 */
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

	/**
	 * Depth-first search that returns the first AbstractButton whose text equals the given one, or
	 * null when none does.
	 */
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

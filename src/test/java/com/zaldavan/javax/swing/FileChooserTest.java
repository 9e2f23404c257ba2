/*
 * Tests the file chooser helpers. ExFileChooser refuses names with invalid characters and asks
 * before it overwrites a file, answered here through its option panes. FileFilterImp treats a null
 * extension as "all files". FileUtil's save dialog adds the filter's extension to the chosen name
 * and path. Calls that show a modal dialog are queued with invokeLater, so the test thread can
 * find the dialog and answer it.
 */
package com.zaldavan.javax.swing;

import static com.zaldavan.javax.SwingHelper.find;
import static com.zaldavan.javax.SwingHelper.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zaldavan.javax.swing.filechooser.FileFilterImp;
import com.zaldavan.javax.utils.FileUtil;

public class FileChooserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** the option pane that the chooser opens; answers it and tells its message */
	private static String answer(Object value) throws Exception {
		// This waits for the dialog that holds an option pane, not for just any JDialog.
		final JDialog dialog = window(JDialog.class, d -> find(d.getContentPane(), JOptionPane.class) != null);
		final JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class);
		// Setting the pane's value closes its dialog with that answer.
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
		return String.valueOf(pane.getMessage());
	}

	@Test
	public void chooserRefusesInvalidNamesAndAsksBeforeOverwriting() throws Exception {
		final JFileChooser chooser = new ExFileChooser().getExFileChooser(true, folder.getRoot().getPath());
		final List<String> approved = new ArrayList<String>();
		// Approval commands are recorded here; the list stays empty while the chooser refuses.
		chooser.addActionListener(e -> approved.add(e.getActionCommand()));
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);

		SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(new File(folder.getRoot(), "a:b")));
		// approveSelection blocks in the modal option pane until it is answered, so it is queued
		// rather than run and waited on.
		SwingUtilities.invokeLater(chooser::approveSelection);
		// The colon is refused, and the message names it.
		assertTrue(answer(JOptionPane.OK_OPTION).contains(":"));
		// This waits until approveSelection has returned before checking for approvals.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(approved.isEmpty());

		final File existing = folder.newFile("data.txt");
		SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(existing));
		SwingUtilities.invokeLater(chooser::approveSelection);
		// Answering No to overwriting the existing file cancels the approval.
		assertTrue(answer(JOptionPane.NO_OPTION).contains("data.txt"));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(approved.isEmpty());
		SwingUtilities.invokeLater(chooser::approveSelection);
		answer(JOptionPane.YES_OPTION);
		SwingUtilities.invokeAndWait(() -> { });
		// A Yes answer lets exactly one approval through.
		assertEquals("[" + JFileChooser.APPROVE_SELECTION + "]", approved.toString());
	}

	@Test
	public void filterWithoutAnExtensionTakesAllFiles() throws Exception {
		FileFilterImp all = new FileFilterImp("所有文件", (String) null);
		// With a null extension, files are accepted whether or not they have an extension.
		assertTrue(all.accept(folder.newFile("data.txt")));
		assertTrue(all.accept(folder.newFile("README")));
		assertFalse(new FileFilterImp("文本文件", ".txt").accept(folder.newFile("data.csv")));
	}

	@Test
	public void saveDialogGivesNameAndPathWithTheFiltersExtension() throws Exception {
		final AtomicReference<Hashtable<String, String>> result = new AtomicReference<Hashtable<String, String>>();
		// The call shows a modal chooser and returns only when it closes, so it runs later on the
		// event thread while this thread answers the chooser.
		SwingUtilities.invokeLater(() -> result.set(FileUtil.getFileNameAndPathForSaveFile("文本文件", ".txt", null)));
		JDialog dialog = window(JDialog.class, d -> find(d.getContentPane(), JFileChooser.class) != null);
		final JFileChooser chooser = find(dialog.getContentPane(), JFileChooser.class);
		final File target = new File(folder.getRoot(), "notes");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("文本文件(.txt)", chooser.getFileFilter().getDescription()); // opens on the filter given
			chooser.setSelectedFile(target);
			chooser.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> { });
		// The name had no extension, so the filter's ".txt" is added to both the name and the
		// path.
		assertEquals("notes.txt", result.get().get(FileUtil.KEY_NAME));
		assertEquals(target.getPath() + ".txt", result.get().get(FileUtil.KEY_PATH));
	}
}

/*
 * Exercises the calendar widgets: the date and time choosers' text fields, the table date editor,
 * the month grid, the chooser popup with its month spinner and day table, a date document that
 * guards digit deletion, and a two-part button. Tests that need a visible window build it through
 * show, which stores it in frame for the @After disposal. Popup tests call open, which clicks the
 * arrow button and then finds the popup by scanning every window. Most steps run inside
 * invokeAndWait so that Swing state is touched on the event thread.
 */
package com.zaldavan.javax.swing.calendar;

import static com.zaldavan.javax.SwingHelper.all;
import static com.zaldavan.javax.SwingHelper.button;
import static com.zaldavan.javax.SwingHelper.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

import com.zaldavan.javax.swing.MutalButton;
import com.zaldavan.javax.swing.calendar.document.SimpleDateDocument;
import com.zaldavan.javax.swing.calendar.tableeditor.DateEditor;

public class CalendarControlsTest {
	private JFrame frame;

	@After
	public void close() throws Exception {
		if (frame != null) {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	/**
	 * Returns the first showing popup found across all windows, or null when none is up. Every
	 * window is searched because a popup need not sit inside the chooser's own component tree.
	 */
	private static JPopupMenu shownPopup() {
		for (Window w : Window.getWindows()) {
			for (JPopupMenu popup : all(w, JPopupMenu.class)) {
				if (popup.isShowing()) {
					return popup;
				}
			}
		}
		return null;
	}

	/**
	 * Sets the text of the first text field inside the container and fires its action event, which
	 * is how typed input is committed, as if Enter were pressed.
	 */
	private static void type(Container chooser, String text) {
		JTextField field = find(chooser, JTextField.class);
		field.setText(text);
		field.postActionEvent();
	}

	@Test
	public void dateChooserTakesTypedDateAndRevertsGarbage() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DateChooser chooser = new DateChooser();
			assertNull(chooser.getDate());
			List<String> commands = new ArrayList<String>();
			chooser.addActionListener(e -> commands.add(e.getActionCommand()));
			type(chooser, "2024-05-06");
			assertEquals(Date.valueOf("2024-05-06"), chooser.getDate());
			assertEquals(1, commands.size());
			assertEquals("dateChanged", commands.get(0));
			// Month 13 and the trailing x do not form a date, so the chooser keeps 2024-05-06 and
			// writes that value back into the field.
			type(chooser, "2024-13-45x");
			assertEquals(Date.valueOf("2024-05-06"), chooser.getDate());
			assertEquals("2024-05-06", find(chooser, JTextField.class).getText());
		});
	}

	@Test
	public void timeChooserTakesTypedTimeAndRevertsGarbage() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			TimeChooser chooser = new TimeChooser();
			type(chooser, "2024-05-06 07:08:09");
			assertEquals(Timestamp.valueOf("2024-05-06 07:08:09"), chooser.getTime());
			type(chooser, "2024-05-06 25:08");
			assertEquals(Timestamp.valueOf("2024-05-06 07:08:09"), chooser.getTime());
			assertEquals("2024-05-06 07:08:09", find(chooser, JTextField.class).getText());
		});
	}

	@Test
	public void dateEditorStopsEditingWithThePickedDate() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DefaultTableModel model = new DefaultTableModel(new Object[][] { { Date.valueOf("2024-01-15") } },
					new Object[] { "date" });
			JTable table = new JTable(model);
			table.getColumnModel().getColumn(0).setCellEditor(new DateEditor());
			assertTrue(table.editCellAt(0, 0));
			type((Container) table.getEditorComponent(), "2024-02-20");
			assertEquals(false, table.isEditing());
			assertEquals(Date.valueOf("2024-02-20"), model.getValueAt(0, 0));
		});
	}

	private static void click(Component c, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false,
				MouseEvent.BUTTON1));
	}

	/** clicks the cell of the month grid at the given column and week row (0 = first week) */
	private static void clickCell(CalendarComponent c, int column, int week) {
		Insets insets = c.getInsets();
		// The grid is split into 7 equal columns and 7 equal rows, the top row being the weekday
		// header, so week n is row n + 1, and the click lands at the cell centre. Example: a 210
		// px wide content area gives w = 30, so column 3 is clicked at insets.left + 105.
		int w = (c.getPreferredSize().width - insets.left - insets.right) / 7;
		int h = (c.getPreferredSize().height - insets.top - insets.bottom) / 7;
		click(c, insets.left + column * w + w / 2, insets.top + (week + 1) * h + h / 2);
	}

	@Test
	public void calendarChooserGivesTheClickedDay() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			CalendarChooser chooser = new CalendarChooser();
			chooser.setYearMonth(2024, 9);
			// September 2024 starts on a Sunday, so with a Sunday-first week the first row holds
			// the 1st to the 7th, the second the 8th to the 14th, and the third the 15th to the
			// 21st; column 3 of the third row is the 18th.
			clickCell(find(chooser.getContentPane(), CalendarComponent.class), 3, 2); // Wednesday of the third week
			Calendar day = chooser.getSelectedDate();
			assertEquals(2024, day.get(Calendar.YEAR));
			assertEquals(Calendar.SEPTEMBER, day.get(Calendar.MONTH));
			assertEquals(18, day.get(Calendar.DATE));
			chooser.dispose();
		});
	}

	@Test
	public void weekStartPutsTheFirstInTheRightColumn() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			final List<Calendar> picked = new ArrayList<Calendar>();
			CalendarComponent grid = new CalendarComponent() {
				protected void dateSelected() {
					picked.add(getSelectedDate());
				}
			};
			grid.setMonth(9); // before any year: the current year stands
			grid.setYear(2024); // 2024-09-01 is a Sunday
			clickCell(grid, 0, 0);
			assertEquals(1, picked.get(0).get(Calendar.DATE));
			// With Monday first, September 1 moves to column 6 of the first week and column 0 of
			// that week becomes an empty cell, whose click selects nothing. The 2nd then starts
			// week row 1.
			grid.setWeekStartOnSunday(false);
			clickCell(grid, 0, 0); // Monday column of the first week: empty
			assertEquals(1, picked.size());
			clickCell(grid, 6, 0);
			assertEquals(1, picked.get(1).get(Calendar.DATE));
			clickCell(grid, 0, 1);
			assertEquals(2, picked.get(2).get(Calendar.DATE));
		});
	}

	private void show(Component c) {
		frame = new JFrame();
		frame.getContentPane().add(c);
		frame.pack();
		frame.setVisible(true);
	}

	/** opens the chooser's popup and paints it, as the user sees it */
	private static JPopupMenu open(Container chooser) throws Exception {
		// The popup is looked up only after invokeAndWait returns, once the click has been
		// handled. Painting it at once makes the day table render as it would on screen.
		SwingUtilities.invokeAndWait(() -> find(chooser, BasicArrowButton.class).doClick());
		final JPopupMenu popup = shownPopup();
		SwingUtilities.invokeAndWait(() -> popup.paintImmediately(0, 0, popup.getWidth(), popup.getHeight()));
		return popup;
	}

	@Test
	public void monthWithoutTheSelectedDayMovesToItsLastDay() throws Exception {
		final DateChooser chooser = new DateChooser(Date.valueOf("2024-03-31"));
		SwingUtilities.invokeAndWait(() -> show(chooser));
		final JPopupMenu popup = open(chooser);
		SwingUtilities.invokeAndWait(() -> {
			JSpinner month = null;
			for (JSpinner s : all(popup, JSpinner.class)) {
				if (s.getModel() instanceof SpinnerListModel) {
					month = s;
				}
			}
			// The month spinner is the one backed by a SpinnerListModel. Setting it to 04 from
			// March 31 asks for a day that April does not have.
			month.setValue("04");
		});
		// An empty task queued after the spinner change lets any work it posted to the event queue
		// run before the table is inspected.
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> {
			JTable days = find(popup, JTable.class);
			assertTrue(days.isEditing());
			// April has 30 days, so the edited cell holds 30 rather than 31, and 确定 then commits
			// 2024-04-30.
			assertEquals(30, days.getValueAt(days.getEditingRow(), days.getEditingColumn()));
			button(popup, "确定").doClick();
			assertEquals(Date.valueOf("2024-04-30"), chooser.getDate());
		});
	}

	@Test
	public void popupMarksTheChoosersDateNotTheLastPick() throws Exception {
		final DateChooser chooser = new DateChooser(Date.valueOf("2024-05-03"));
		SwingUtilities.invokeAndWait(() -> show(chooser));
		final JPopupMenu first = open(chooser); // marks the 3rd
		SwingUtilities.invokeAndWait(() -> {
			button(first, "确定").doClick();
			type(chooser, "2024-03-31");
		});
		// The second popup opens after the field was changed to March 31. Pressing 确定 without
		// touching it must keep that date, not the May 3 that the first popup marked.
		final JPopupMenu again = open(chooser);
		SwingUtilities.invokeAndWait(() -> {
			button(again, "确定").doClick();
			assertEquals(Date.valueOf("2024-03-31"), chooser.getDate());
		});
	}

	/**
	 * Scans every cell of the popup's day table and returns the largest Integer value. Cells that
	 * hold anything else are skipped.
	 */
	private static int lastDay(JPopupMenu popup) {
		JTable days = find(popup, JTable.class);
		int last = 0;
		for (int row = 0; row < days.getRowCount(); row++) {
			for (int column = 0; column < days.getColumnCount(); column++) {
				Object day = days.getValueAt(row, column);
				last = day instanceof Integer ? Math.max(last, (Integer) day) : last;
			}
		}
		return last;
	}

	@Test
	public void monthOfADaylightSavingChangeShowsAllItsDays() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The default time zone is JVM-wide state, so it is put back in finally even when an
		// assertion fails.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")); // clocks go forward on 2024-03-10
		try {
			final DateChooser date = new DateChooser(Date.valueOf("2024-03-15"));
			final TimeChooser time = new TimeChooser(Timestamp.valueOf("2024-03-15 12:00:00"));
			SwingUtilities.invokeAndWait(() -> {
				JPanel both = new JPanel();
				both.add(date);
				both.add(time);
				show(both);
			});
			// Both choosers open on March 2024 and must still list day 31, despite the 23-hour day
			// on the 10th.
			assertEquals(31, lastDay(open(date)));
			assertEquals(31, lastDay(open(time)));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void simpleDateDocumentDeletesNoDigitIntoADayThatIsNot() throws Exception {
		SimpleDateDocument document = new SimpleDateDocument();
		document.insertString(0, "2024-12-30", null);
		document.remove(5, 1); // would be February 30
		assertEquals("2024-12-30", document.getText(0, document.getLength()));
		// Deleting the last digit yields 2024-12-31, a real day, so unlike the earlier removal
		// this one changes the text. The length stays 10, so the document does not simply shorten
		// the string.
		document.remove(9, 1);
		assertEquals("2024-12-31", document.getText(0, document.getLength()));
	}

	@Test
	public void mutalButtonArrowPopsUpTheSecondButton() throws Exception {
		final MutalButton button = new MutalButton("show", "hide");
		SwingUtilities.invokeAndWait(() -> {
			show(button);
			((AbstractButton) find(button, BasicArrowButton.class)).doClick();
			JPopupMenu popup = shownPopup();
			assertEquals("hide", ((JButton) popup.getComponent(0)).getText());
		});
	}
}

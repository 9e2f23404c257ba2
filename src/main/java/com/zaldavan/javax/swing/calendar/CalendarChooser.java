/*
 * A pop-up date picker dialog that shows a month grid with a month combo box and a year spinner
 * above it, and a clear button and today's date below it. The constructors all run init, which
 * builds the widgets and points the grid, combo box and spinner at the current month. The combo
 * box and spinner feed their changes into the grid, and a shared Calendar field carries the year
 * between the spinner and setYearMonth. When the grid reports a pick, the dialog stores it, hides
 * and disposes. Callers then read the pick with getSelectedDate, which returns null when the user
 * cleared or closed the dialog instead.
 */
package com.zaldavan.javax.swing.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerDateModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CalendarChooser extends JDialog {

	private static final long serialVersionUID = 4743239297645162463L;

	/**
	 * Working calendar, starting at the current date and time; the spinner handler and
	 * setYearMonth both change its year.
	 */
	private Calendar calendar;

	/**
	 * The result handed back by getSelectedDate; null until a date is picked, and set back to null
	 * by the clear button or by closing the window.
	 */
	private Calendar retCal;

	private JPanel basePanel;

	private JPanel containerPanel;

	private JPanel controlPanel;

	private JComboBox monthComboBox;

	private JSpinner yearSpinner;

	private CalendarComponent monthCalendar;

	private JPanel viewPanel;

	private JToolBar bottomBar;

	private JButton clearDate;

	private JLabel label;

	private Font font;

	private String month_en[] = { "January", "Febuary", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };

	private String month_zh[] = new String[] {"一月", "二月", "三月", "四月", "五月", 
			"六月", "七月", "八月", "九月", "十月", "十一月", "十二月"}; 

	/**
	 * Blue text that turns red while the pointer is over the component; only a click on a JButton,
	 * the clear button, acts.
	 */
	private class MyMouseListener extends MouseAdapter {

		private JComponent c;

		public MyMouseListener(JComponent c) {
			this.c = c;
		}

		public void mouseClicked(MouseEvent evt) {
			if (c instanceof JButton) {
				retCal = null;
				// Calls the JDialog setVisible directly, skipping this class's override and its
				// highlight reset.
				CalendarChooser.super.setVisible(false);
				dispose();
			}
		}

		public void mouseEntered(MouseEvent evt) {
			c.setForeground(Color.red);
		}

		public void mouseExited(MouseEvent evt) {
			c.setForeground(Color.blue);
		}
	}

	public CalendarChooser() {
		init();
	}

	public CalendarChooser(Dialog owner) {
		super(owner);
		init();
	}

	public CalendarChooser(Dialog owner, boolean modal) {
		super(owner, modal);
		init();
	}

	public CalendarChooser(Dialog owner, String title) {
		super(owner, title);
		init();
	}

	public CalendarChooser(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		init();
	}

	public CalendarChooser(Dialog owner, String title, boolean modal,
			GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		init();
	}

	public CalendarChooser(Frame owner) {
		super(owner);
		init();
	}

	public CalendarChooser(Frame owner, boolean modal) {
		super(owner, modal);
		init();
	}

	public CalendarChooser(Frame owner, String title) {
		super(owner, title);
		init();
	}

	public CalendarChooser(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		init();
	}

	public CalendarChooser(Frame owner, String title, boolean modal,
			GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		init();
	}

	/**
	 * initComponents must run first because it creates calendar and every widget used here; the
	 * combo index is zero-based while the grid takes months 1 to 12, hence month + 1.
	 */
	private void init() {
		initComponents();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		monthComboBox.setSelectedIndex(month);
		yearSpinner.setValue(calendar.getTime());
		monthCalendar.setYearMonth(year, month + 1);
		initMonthZH();
	}

	private void initMonthZH() {
	}

	private void initComponents() {
		calendar = Calendar.getInstance();
		font = new Font("Dialog", Font.PLAIN, 11);
		basePanel = new JPanel();
		containerPanel = new JPanel();
		controlPanel = new JPanel();
		monthComboBox = new JComboBox();
		yearSpinner = new JSpinner();
		viewPanel = new JPanel();
		bottomBar = new JToolBar();
		monthCalendar = new CalendarComponent() {
			private static final long serialVersionUID = -5379533990471087326L;

			// The grid calls this hook when the user picks a day.
			protected void dateSelected() {
				doSelection();
			}
		};

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Date Chooser");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		basePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		basePanel.setBackground(new Color(252, 250, 252));

		containerPanel.setLayout(new BorderLayout());

		containerPanel.setFont(new Font("Dialog", Font.PLAIN, 11));
		// Chinese labels are used only when the JVM's user.language property is exactly "zh";
		// otherwise English.
		if("zh".equals(System.getProperty("user.language"))){
			containerPanel.setBorder(BorderFactory
					.createTitledBorder("日期(D)"));
		}else{
			containerPanel.setBorder(BorderFactory
					.createTitledBorder("Date"));
		}
		containerPanel.setOpaque(false);
		controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 12, 0));
		controlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 0));
		controlPanel.setOpaque(false);
		monthComboBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		monthComboBox.setMaximumRowCount(12);
		
		if("zh".equals(System.getProperty("user.language"))){
			monthComboBox.setModel(new DefaultComboBoxModel(month_zh));
		}else{
			monthComboBox.setModel(new DefaultComboBoxModel(month_en));
		}
		monthComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				monthComboBoxItemStateChanged(evt);
			}
		});

		controlPanel.add(monthComboBox);

		yearSpinner.setFont(font);
		// A date model with a "yyyy" editor holds a full Date but shows only its year, so the
		// handler reads just the YEAR field.
		yearSpinner.setModel(new SpinnerDateModel());

		yearSpinner.setEditor(new JSpinner.DateEditor(yearSpinner, "yyyy"));

		// Makes the spinner the same size as the combo box so the two controls line up.
		yearSpinner.setPreferredSize(monthComboBox.getPreferredSize());
		yearSpinner.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				yearSpinnerStateChanged(evt);
			}
		});

		controlPanel.add(yearSpinner);
		containerPanel.add(controlPanel, BorderLayout.NORTH);
		viewPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		viewPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		viewPanel.setOpaque(false);

		monthCalendar.setBorder(new BevelBorder(BevelBorder.LOWERED));

		viewPanel.add(monthCalendar);
		containerPanel.add(viewPanel, BorderLayout.CENTER);
		bottomBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
		bottomBar.setFloatable(false);
		bottomBar.setBackground(new Color(252, 250, 252));
		containerPanel.add(bottomBar, BorderLayout.SOUTH);
		bottomBar.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		bottomBar.setFont(font);

		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		if("zh".equals(System.getProperty("user.language"))){
			clearDate = new JButton("清空日期");
			clearDate.setBackground(new Color(252, 250, 252));
			label = new JLabel("今天：" + year + "/" + month + "/" + day);
		}else{
			clearDate = new JButton("clear date");
			clearDate.setBackground(new Color(252, 250, 252));
			label = new JLabel("today is：" + year + "/" + month + "/" + day);
		}
		clearDate.setForeground(Color.blue);
		label.setForeground(Color.blue);
		clearDate.addMouseListener(new MyMouseListener(clearDate));
		label.addMouseListener(new MyMouseListener(label));
		bottomBar.add(clearDate);
		bottomBar.add(label);
		basePanel.add(containerPanel);
		getContentPane().add(basePanel, BorderLayout.CENTER);
		// Removing the frame has to come before pack, because a dialog can no longer change its
		// decorations once pack has made it displayable.
		this.setUndecorated(true);
		pack();
	}

	private void yearSpinnerStateChanged(ChangeEvent evt) {
		Date value = (Date) yearSpinner.getValue();
		calendar.setTime(value);
		monthCalendar.setYear(calendar.get(Calendar.YEAR));
		monthCalendar.repaint();
	}

	/**
	 * A change of selection fires a DESELECTED event for the old item and then a SELECTED event
	 * for the new one, so skipping DESELECTED updates the grid once; for example, choosing index 2
	 * sets month 3.
	 */
	private void monthComboBoxItemStateChanged(ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.DESELECTED)
			return;
		monthCalendar.setMonth(monthComboBox.getSelectedIndex() + 1);
		monthCalendar.repaint();
	}

	private void formWindowClosing(WindowEvent evt) {
		retCal = null;
	}

	/**
	 * Every show or hide first clears the grid's highlight, so a reopened dialog starts without
	 * the previous highlight.
	 */
	public void setVisible(boolean value) {
		monthCalendar.resetHighlight();
		super.setVisible(value);
	}

	private void doSelection() {
		// Saves the grid's pick before hiding, so getSelectedDate can return it after the dialog
		// closes.
		retCal = monthCalendar.getSelectedDate();
		super.setVisible(false);
		dispose();
	}

	/**
	 * Returns null if the dialog was cleared or closed, or if no day has been picked yet.
	 */
	public Calendar getSelectedDate() {
		return retCal;
	}

	/**
	 * Takes a 1-based month and a year of at least 1970; anything else throws
	 * IllegalArgumentException before any widget changes.
	 */
	public void setYearMonth(int year, int month) {

		if (year < 1970)
			throw new IllegalArgumentException(
					"Year must be later than 1970.");
		if (month < 1 || month > 12)
			throw new IllegalArgumentException("Invalid month.");

		// Setting the combo index and the spinner value also fires their listeners, which update
		// the grid's month and year one at a time; the final setYearMonth call then sets both
		// together. For example, month 2 selects index 1.
		monthComboBox.setSelectedIndex(month - 1);
		// Only YEAR is replaced, so the other fields of calendar stay as they were, taken from the
		// current time or the last spinner value.
		calendar.set(Calendar.YEAR, year);
		yearSpinner.setValue(calendar.getTime());

		monthCalendar.setYearMonth(year, month);
	}

	/**
	 * Passes straight to the grid; the getter reads the setting back from the grid too.
	 */
	public void setWeekStartOnSunday(boolean flag) {
		monthCalendar.setWeekStartOnSunday(flag);
	}

	public boolean getWeekStartOnSunday() {
		return monthCalendar.getWeekStartOnSunday();
	}
}

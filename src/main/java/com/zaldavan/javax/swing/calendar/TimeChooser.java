/*
 * Holds one date-time value as epoch milliseconds and shows it like a combo box: an editable text
 * field in "yyyy-MM-dd HH:mm:ss" form plus an arrow button that pops up a calendar panel. Typed
 * text is committed on Enter or focus loss through setTimeByEnter, which parses it and reverts
 * with a beep when it fails. The popup panel rebuilds its year and month spinners, its 6x7 day
 * grid and its time spinner each time it paints, and OK or a double click writes the picked value
 * back through setTime. Every write goes through setTimeMillis, which updates the text and
 * notifies action listeners only when the value changes. The isResetedTime flag is shared with the
 * inner panel and tells its paint whether to reload from the chooser's value or keep the user's
 * current pick.
 */
package com.zaldavan.javax.swing.calendar;

import com.zaldavan.javax.swing.BEUIAux;
import javax.swing.border.EmptyBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A JLabel used as a container with null layout: setBounds positions the text field and arrow
 * button itself, and paint draws a combo-box background before the children.
 */
public class TimeChooser extends JLabel {
	private static final long serialVersionUID = 1L;
	// 0001-01-01 00:00:00, used as the "no time" marker
	public static long NULL_TIME_MILLIS = -62135798400000l;
	
	/**
	 * Used for the spinners, English labels, day cells and headers.
	 */
	public static final Font FONT_GENERAL_SIZE = new Font("SansSerif", Font.PLAIN, 11);

	/**
	 * Used for the Chinese year and month labels, and for the time label when user.language is
	 * "zh".
	 */
	public static final Font FONT_GENERAL_SIZE_ZH = new Font("SansSerif", Font.PLAIN, 12);

	/**
	 * Opens the calendar popup below the chooser through ArrowActionListener.
	 */
	private JButton arrowButton = ArrowButtonFactory.createArrowButton();

	private JPopupMenu popupMenu = new JPopupMenu();

	/**
	 * Sizes itself from the chooser's bounds and ignores the bounds it is given.
	 */
	private DateTextField dateField = new DateTextField();

	/**
	 * Current value in epoch milliseconds; NULL_TIME_MILLIS means no time, and getTime maps it to
	 * null.
	 */
	private long time = NULL_TIME_MILLIS;
	
	/**
	 * Set to true whenever a value is written or the popup is closed from the panel.
	 * DatePanel.paint reads it to reload from this chooser's value instead of its own selection,
	 * then clears it after painting.
	 */
	private boolean isResetedTime = false;
	
	/**
	 * Notified in insertion order with command "dateChanged"; a listener added twice is called
	 * twice.
	 */
	private ArrayList<ActionListener> actionListeners = new ArrayList<ActionListener>();
		
	/**
	 * Same pattern as the text shown in dateField, so parse can read back strings built in that
	 * form.
	 */
	private static final SimpleDateFormat NORMAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Any exception from jbInit is only printed, so construction never fails.
	 */
	public TimeChooser() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null timestamp leaves the chooser empty.
	 */
	public TimeChooser(Timestamp timestamp) {
		try {
			jbInit();
			setTime(timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TimeChooser(long timeMillis) {
		try {
			jbInit();
			setTimeMillis(timeMillis);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getTimeMillis() {
		return time;
	}

	/**
	 * 
	 * @return 可能是null
	 */
	public Timestamp getTime() {
		// Each call returns a new Timestamp, so changing it does not change the stored millis.
		if (time == NULL_TIME_MILLIS) {
			return null;
		}
		return new Timestamp(time);
	}

	/**
	 * 
	 * @param time
	 *            null,则表示无时间
	 */
	public void setTime(Timestamp time) {
		if (time == null) {
			setTimeMillis(NULL_TIME_MILLIS);
		} else {	
			setTimeMillis(time.getTime());
		}
	}

	/**
	 * 
	 * @param timeMillis
	 *            空则为TimeChooser.NULL_TIME_MILLIS
	 */
	public void setTimeMillis(long timeMillis) {
		// Listeners fire only when the value really changes; writing the same value just
		// re-renders the text.
		boolean fireActionListener = false;
		if (timeMillis != time) {
			fireActionListener = true;
		}
		time = timeMillis;
		if (timeMillis == NULL_TIME_MILLIS) {
			dateField.setText("");
		} else {
			// Timestamp.toString appends a fractional-seconds part; cutting to the pattern's 19
			// characters drops it, which gives the same text setTimeByEnter checks a round trip
			// against.
			dateField.setText(new Timestamp(time).toString().substring(0, "yyyy-MM-dd HH:mm:ss".length()));
			
		}
		if (fireActionListener) {
			// Fired after the text is updated, so listeners see the field and the value in
			// agreement.
			fireActionListener();
		}
		// Set even when the value is unchanged, so the next popup paint starts from this value.
		isResetedTime = true;
	}

	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		// ArrayList.remove drops only the first matching entry.
		actionListeners.remove(listener);
	}

	private void fireActionListener() {
		ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
				"dateChanged");
		// Index loop over the live list; null entries are skipped, and an exception from one
		// listener is printed without stopping the others.
		for (int i = 0; i < actionListeners.size(); i++) {
			Object listener = actionListeners.get(i);
			if (listener == null) {
				continue;
			}
			if (listener instanceof ActionListener) {
				try {

					((ActionListener) listener).actionPerformed(actionEvent);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}
	}

	/**
	 * Does not call super.setEnabled; the enabled state lives on the arrow button, and the field
	 * is made read-only rather than disabled so its text can still be selected. Colours come from
	 * the look and feel, with fixed fallbacks when a key is missing.
	 */
	public void setEnabled(boolean enabled) {

		dateField.setEditable(enabled);
		if (enabled) {
			Color c = UIManager.getColor("TextField.background");
			if (c == null) {
				c = Color.WHITE;
			}
			dateField.setBackground(c);

			c = UIManager.getColor("TextField.foreground");
			if (c == null) {
				c = Color.BLACK;
			}
			dateField.setForeground(c);

		} else {

			Color c = UIManager.getColor("TextField.inactiveBackground");
			if (c == null) {
				c = Color.LIGHT_GRAY;
			}
			dateField.setBackground(c);

			c = UIManager.getColor("TextField.inactiveForeground");
			if (c == null) {
				c = Color.GRAY;
			}
			dateField.setForeground(c);
		}
		arrowButton.setEnabled(enabled);

	}

	/**
	 * Reads the arrow button, matching where setEnabled stores the state.
	 */
	public boolean isEnabled() {
		return arrowButton.isEnabled();
	}

	/**
	 * Called by the panel after OK, Cancel, a double click or a right click.
	 */
	public void close() {
		popupMenu.setVisible(false);
	}

	public void updateUI() {
		// Installs the delegate from DateChooserUI; jbInit calls this before adding the children.
		setUI(DateChooserUI.createUI(this));
	}

	private class ArrowActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			int h = getBounds().height;
			int w = 0;
			// Shows the popup at x 0 and y equal to the chooser's height, so its left edge is
			// aligned under the chooser.
			popupMenu.show(TimeChooser.this, w, h);
		}
	}

	private class DateTextField extends JTextField {
		private static final long serialVersionUID = 1L;

		/**
		 * Width leaves room for a square button whose side is the inner height. With the default
		 * 1-pixel insets and a 90x25 chooser: x 1, y 1, height 25-1-1 = 23, width 90-1-1-23 = 65.
		 */
		public void setBounds(int x, int y, int width, int height) {
			int b = 1;
			int t = 1;
			int l = 1;
			int r = 1;
			if (TimeChooser.this.getBorder() != null) {
				b = TimeChooser.this.getBorder().getBorderInsets(TimeChooser.this).bottom;
				t = TimeChooser.this.getBorder().getBorderInsets(TimeChooser.this).top;
				l = TimeChooser.this.getBorder().getBorderInsets(TimeChooser.this).left;
				r = TimeChooser.this.getBorder().getBorderInsets(TimeChooser.this).right;
			}

			super.setBounds(l, t, TimeChooser.this.getBounds().width - l - r
					- (TimeChooser.this.getBounds().height - t - b),
					TimeChooser.this.getBounds().height - t - b);
		}
	}

	/**
	 * 设置按时分秒 输入的值
	 */
	private void setTimeByEnter() {
		Timestamp oldTimestamp = getTime();
		Timestamp newTimestamp = null;

		try {
			if (dateField.getText().length() > 0) {
				newTimestamp = Timestamp.valueOf(dateField.getText());
				if (newTimestamp == null
						|| !newTimestamp.toString()
								.substring(0, "yyyy-MM-dd HH:mm:ss".length())
								.equals(dateField.getText())) {
					throw new Exception("Format error.");
				}
			} 
			setTime(newTimestamp);
		} catch (Exception ex2) {
			setTime(oldTimestamp);
			Toolkit.getDefaultToolkit().beep();
		}

	}

	void jbInit() throws Exception {

		// Null layout: the children are placed only by the setBounds overrides.
		setLayout(null);
		setDoubleBuffered(true);
		setOpaque(true);
		updateUI();

		arrowButton.addActionListener(new ArrowActionListener());
		dateField.setBorder(BEUIAux.createComboBoxEditorBorder(dateField));
		// Committing on focus loss validates typed text even when Enter is never pressed.
		dateField.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				setTimeByEnter();
			}
		});
		dateField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setTimeByEnter();
			}
		});

		arrowButton.setFocusPainted(false);
		arrowButton.setFocusable(false);
		this.setBackground(SystemColor.text);

		// With no border, DateTextField and setButtonBounds fall back to 1-pixel insets.
		this.setBorder(null);
		Color c = UIManager.getColor("TextField.background");
		if (c == null) {
			c = Color.WHITE;
		}
		dateField.setBackground(c);

		// One panel is built here and reused for every popup; its paint reloads state each time it
		// is shown.
		DatePanel datePane = new DatePanel(this);
		popupMenu.add(datePane);

		// 90x25 is the size used in the layout examples in DateTextField.setBounds and
		// setButtonBounds.
		this.setPreferredSize(new Dimension(90, 25));
		this.setMinimumSize(new Dimension(27, 25));

		dateField.setOpaque(false);
		arrowButton.setOpaque(false);
		add(arrowButton);
		add(dateField);
	}

	/**
	 * Places a square button at the right edge with its side equal to the chooser's height. Only
	 * the left inset is kept; top, right and bottom are set to 0. For a 90x25 chooser with no
	 * border: x = 1 + (90-25) = 66, y 0, width 25-1 = 24, height 25. This butts against the text
	 * field, which ends at 1 + 65 = 66.
	 */
	private void setButtonBounds() {
		int b = 1;
		int t = 1;
		int l = 1;
		int r = 1;
		if (getBorder() != null) {
			b = getBorder().getBorderInsets(this).bottom;
			t = getBorder().getBorderInsets(this).top;
			l = getBorder().getBorderInsets(this).left;
			r = getBorder().getBorderInsets(this).right;
		}

		b = 0;
		r = 0;
		t = 0;
		int x = getBounds().width;
		int y = getBounds().height;
		arrowButton.setBounds(l + (x - y), t, y - l
				- r, y - t - b);
	}

	public void setBounds(int x, int y, int width, int height) {
		// super.setBounds must run first, because both children read the new size through
		// getBounds.
		super.setBounds(x, y, width, height);
		// The arguments passed here are ignored by DateTextField.setBounds, which computes its own
		// bounds.
		dateField.setBounds(x + 6, y, width - height - 6, height);
		setButtonBounds();
	}

	/**
	 * Does not call super.paint, so the label's own UI, text and border painting are bypassed;
	 * only the combo-box background and the children are drawn.
	 */
	public void paint(Graphics g) {
		BEUIAux.paintComboBoxBackground(g, this);
		
		
		paintComponents(g);
	}
	
	/**
	 * Returns null for null or empty input, and also when parsing fails, after printing the stack
	 * trace.
	 */
	static java.util.Date parse(String pstr) {
		java.util.Date date = null;
		if (null == pstr || pstr.length() == 0) {
			return null;
		}

		try {
			date = NORMAL_FORMAT.parse(pstr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Popup content: year and month spinners, a table of day numbers with Sunday first, a time
	 * spinner, and OK and Cancel buttons. It writes its result back only through dc.setTime.
	 */
	private class DatePanel extends JPanel {
		private static final long serialVersionUID = 1L;

		private DefaultTableModel model = new DefaultTableModel();

		JTable table = new JTable();

		/**
		 * Only HH:mm:ss is shown; getDateTime reads the editor's text, not the model's Date.
		 */
		SpinnerDateModel timeModel = new SpinnerDateModel();
		JSpinner timeSpin = new JSpinner(timeModel);
		JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(timeSpin,
				"HH:mm:ss");

		/**
		 * Two-digit strings so getDateTime can paste them straight into a date string; the index
		 * matches Calendar.MONTH, which counts from 0.
		 */
		String[] months = { "01", "02", "03", "04", "05", "06", "07", "08",
				"09", "10", "11", "12" };

		SpinnerListModel monthModel = new SpinnerListModel(months);

		/**
		 * Range 1 to 9999 matches the year guard in freshDate.
		 */
		SpinnerNumberModel yearModel = new SpinnerNumberModel(2000, 1, 9999, 1);

		JSpinner yearSpin = new JSpinner(yearModel);

		JSpinner monthSpin = new JSpinner(monthModel);

		JLabel enYearLabel = new JLabel("Year");

		JLabel enMonthLabel = new JLabel("Month");

		JLabel zhYearLabel = new JLabel("年");

		JLabel zhMonthLabel = new JLabel("月");

		JLabel timeLabel = new JLabel("时间");

		/**
		 * Six weeks by seven days; null cells are blanks before day 1 and after the month's last
		 * day.
		 */
		Integer dates[][] = new Integer[6][7];

		JPanel timePanel = new JPanel();

		private TimeChooser dc;

		private JButton okButton = new JButton("确定");

		private JButton cancelButton = new JButton("取消");

		/**
		 * Grid position of the chosen day, set by freshDate and LabelCellEditor; -1 means no
		 * choice.
		 */
		int selectedRow = -1;

		int selectedColumn = -1;

		public DatePanel(TimeChooser dc) {
			if (dc == null) {
				throw new IllegalArgumentException("DateChooser is null.");
			}
			this.dc = dc;
			try {
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Only the year spinner is set here. If the year differs from the spinner's value,
		 * DateChangeListener then rebuilds the grid.
		 */
		public void setDate(java.sql.Date date) {
			if (date == null) {
				yearModel.setValue(new Integer(1));
			}
			Calendar c = Calendar.getInstance();
			c.setTime(date);

			yearModel.setValue(new Integer(c.get(Calendar.YEAR)));

		}

		void jbInit() throws Exception {
			// Both label pairs are added to the layout; GridBagLayout leaves out hidden
			// components, so only one pair takes space.
			boolean zh = "zh".equals(System.getProperty("user.language"));

			enYearLabel.setVisible(!zh);
			enMonthLabel.setVisible(!zh);
			zhYearLabel.setVisible(zh);
			zhMonthLabel.setVisible(zh);
			if (zh) {
				timeLabel.setFont(FONT_GENERAL_SIZE_ZH);
				timeLabel.setText("时间：");
			} else {
				timeLabel.setFont(FONT_GENERAL_SIZE);
				timeLabel.setText("Time：");
			}

			timeSpin.setEditor(dateEditor);

			yearSpin.addChangeListener(new DateChangeListener());
			monthSpin.addChangeListener(new DateChangeListener());

			setLayout(new BorderLayout());
			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());

			super.setPreferredSize(new Dimension(250, 220));

			String[] titles = new String[] { "SUN", "MON", "TUE", "WED",
					"THU", "FRI", "SAT" };
			// The seven columns must exist before fillModel adds the rows.
			for (int i = 0; i < titles.length; i++) {
				model.addColumn(titles[i]);
			}
			clearDates();
			fillModel();
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setRowSelectionAllowed(true);

			table.addMouseListener(new TableMouseListener());

			// With row and column selection both allowed, a click selects a single cell.
			table.setColumnSelectionAllowed(true);
			table.setGridColor(Color.white);
			// Setting the model creates the table columns the renderer loop below needs.
			table.setModel(model);

			JPanel p = new JPanel();

			p.setLayout(new GridBagLayout());
			timePanel.setLayout(new GridBagLayout());
			p.setBorder(yearSpin.getBorder());

			yearSpin.setBorder(BorderFactory.createLineBorder(table
					.getSelectionBackground()));
			monthSpin.setBorder(BorderFactory.createLineBorder(table
					.getSelectionBackground()));
			timeSpin.setBorder(BorderFactory.createLineBorder(table
					.getSelectionBackground()));

			monthSpin.setPreferredSize(new Dimension(60, 22));
			monthSpin.setPreferredSize(new Dimension(40, 22));
			yearSpin.setPreferredSize(new Dimension(60, 22));

			add(panel, BorderLayout.CENTER);
			panel.add(p, BorderLayout.NORTH);

			JScrollPane sp = new JScrollPane();
			JPanel pp = new JPanel(new BorderLayout(2, 2));
			pp.add(new JPanel(new BorderLayout()), BorderLayout.NORTH);
			pp.add(sp, BorderLayout.CENTER);
			panel.add(pp, BorderLayout.CENTER);
			panel.add(buildButtonPanel(), BorderLayout.SOUTH);
			p.add(enYearLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			p.add(yearSpin, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			p.add(zhYearLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 2, 0, 20), 0, 0));
			p.add(enMonthLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 20, 0, 0), 0, 0));
			p.add(monthSpin, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			p.add(zhMonthLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 2, 0, 0), 0, 0));

			timePanel.add(timeLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(2, 0, 0, 2), 0, 0));
			timeSpin.setPreferredSize(new Dimension(70, 18));

			timePanel.add(timeSpin, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE,
					new Insets(2, 0, 0, 0), 0, 0));

			sp.getViewport().add(table, null);
			sp.getViewport().setBackground(Color.WHITE);

			// Starts the grid on the current date; paint later replaces it with the chooser's
			// value.
			java.sql.Date sqlDate = new java.sql.Date(System
					.currentTimeMillis());
			setDate(sqlDate);
			table.getColumnModel().setColumnMargin(0);

			for (int i = 0; i < titles.length; i++) {
				TableColumn col = table.getColumnModel().getColumn(i);
				col.setResizable(false);
				col.setCellRenderer(new DateRenderer());
				col
						.setHeaderRenderer(new DateHeaderRenderer());
			}
			// DefaultTableModel reports Object as the class of every column, so this editor is
			// used for every day cell.
			table.setDefaultEditor(Object.class, new LabelCellEditor());
		}
		
		/**
		 * A double left click commits the selected day with the time spinner's text; if
		 * getDateTime gives null, the popup stays open. A right click closes without changing the
		 * value.
		 */
		private class TableMouseListener extends MouseAdapter{
			public void mouseClicked(MouseEvent e) {				
				if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
					if(getDateTime()!=null){
						dc.setTime(getDateTime());
						// Set before closing so that reopening reloads from the chooser's value
						// rather than the abandoned selection.
						isResetedTime = true;
						dc.close();							
					}
				}else if(e.getButton() == MouseEvent.BUTTON3){
					isResetedTime = true;
					dc.close();
				}
			}
		}

		private JPanel buildButtonPanel() {

			JPanel pane = new JPanel();

			pane.setLayout(new BorderLayout());
			pane.setBorder(new EmptyBorder(1, 1, 1, 5));

			// One row, two columns, with a 10-pixel gap between OK and Cancel.
			JPanel bpane = new JPanel(new GridLayout(1, 2, 10, 0));
			bpane.setBorder(new EmptyBorder(2, 2, 2, 2));
			bpane.add(okButton);
			bpane.add(cancelButton);
			okButton.addActionListener(new OkAction());
			cancelButton.addActionListener(new CancelAction());

			pane.add(timePanel, BorderLayout.WEST);
			pane.add(bpane, BorderLayout.EAST);

			// 注册键盘事件
			bpane.registerKeyboardAction(new OkAction(), KeyStroke
					.getKeyStroke(KeyEvent.VK_ENTER, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);

			bpane.registerKeyboardAction(new CancelAction(), KeyStroke
					.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
			return pane;
		}

		private class CancelAction implements ActionListener {

			public void actionPerformed(ActionEvent arg0) {
				// Leaves the value alone; the flag makes the next opening show the chooser's value
				// again.
				isResetedTime =  true;
				dc.close();
			}
		}

		private class OkAction implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				try {
					// getDateTime returns null when no day is selected or the string is rejected,
					// and setTime(null) then clears the chooser's value.
					dc.setTime(getDateTime());
					isResetedTime =  true;
					dc.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}

		private void clearDates() {
			for (int i = 0; i < dates.length; i++) {
				for (int j = 0; j < dates[i].length; j++) {
					dates[i][j] = null;
				}
			}
		}

		private void fillModel() {
			// Removes rows from the bottom so the remaining indexes stay valid; six rows are added
			// back.
			for (int i = model.getRowCount() - 1; i >= 0; i--) {
				model.removeRow(i);
			}
			for (int i = 0; i < dates.length; i++) {
				model.addRow(dates[i]);
			}

		}

		/**
		 * Builds "yyyy-MM-dd HH:mm:ss" from the year spinner, the month string, the selected cell
		 * and the time editor's text. For example, year 987, month "03", day 5 and time "08:30:00"
		 * become "0987-03-05 08:30:00". Empty time text means midnight. A string that does not
		 * survive the Timestamp round trip yields null.
		 */
		private Timestamp getDateTime() {
			Timestamp dateTime = null;
			if (selectedRow < 0 || selectedColumn < 0) {
				return null;
			}

			Integer day = (Integer) table.getValueAt(selectedRow,
					selectedColumn);
			Integer year = (Integer) yearSpin.getValue();
			String month = (String) monthSpin.getValue();
			JFormattedTextField editorField = ((JSpinner.DateEditor) timeSpin
					.getEditor()).getTextField();
			String timePart = editorField.getText();
			if (day == null || year == null || month == null) {
				return null;
			}

			String dayPart = day.toString();
			String yearPart = "";
			StringBuffer stringBuffer = new StringBuffer();

			if (dayPart.length() < 2) {
				stringBuffer.append("0" + dayPart);
				dayPart = stringBuffer.toString();
				stringBuffer.delete(0, stringBuffer.length());
			}

			yearPart = year.toString();
			// Each pass adds one zero: "7" becomes "07", then "007", then "0007".
			while (yearPart.length() < 4) {
				stringBuffer.append("0" + yearPart);
				yearPart = stringBuffer.toString();
				stringBuffer.delete(0, stringBuffer.length());
			}
			if (timePart == null || timePart.length() <= 0) {
				timePart = "00:00:00";
			}
			
			stringBuffer.append(yearPart + "-");
			stringBuffer.append(month + "-");
			stringBuffer.append(dayPart  );
			stringBuffer.append(" "  );
			stringBuffer.append(timePart);
			
			String stringValue  = stringBuffer.toString();
			

			try {
				dateTime = Timestamp.valueOf(stringValue);
				if (dateTime == null
						|| !dateTime
								.toString()
								.substring(
										0,
										"yyyy-MM-dd HH:mm:ss".length())
								.equals(stringValue)) {
					dateTime = null;
					throw new Exception("Time format error.");
				}
			} catch (Exception ex) {
				// invalid date: return null
			}

			return dateTime;
		}

		private void freshDate(int year, int month) {
			// A day of -1 selects no cell.
			freshDate(year, month, -1);
		}

		private void freshDate(int year, int month, int day) {
			// The month is counted from 0, as in Calendar. Out-of-range input is ignored and the
			// grid stays as it was.
			if (year < 1 || year > 9999 || month < 0 || month > 11) {
				return;
			}
			// Any open editor is stopped so it does not remain over rows that are about to be
			// replaced.
			CellEditor editor = table.getCellEditor();

			if (editor != null) {
				editor.stopCellEditing();
			}

			table.clearSelection();
			Calendar firstDay = Calendar.getInstance();
			firstDay.clear();
			firstDay.set(Calendar.YEAR, year);
			firstDay.set(Calendar.MONTH, month);
			firstDay.set(Calendar.DAY_OF_MONTH, 1);
			long startTime = firstDay.getTimeInMillis();
			// Number of blanks before day 1 in the first row: 0 for Sunday, up to 6 for Saturday.
			int offset = firstDay.get(Calendar.DAY_OF_WEEK) - 1;

			// Rolling December wraps to January of the same year, which gives a negative span, so
			// the year is then rolled forward: a December span becomes 31 days.
			firstDay.roll(Calendar.MONTH, true);
			long endTime = firstDay.getTimeInMillis();
			if (endTime - startTime <= 0l) {
				firstDay.roll(Calendar.YEAR, true);
				endTime = firstDay.getTimeInMillis();
			}
			// For example, a 30-day month that loses an hour spans 719 hours, which is 29.96 days
			// and rounds to 30.
			int days = (int) Math.round((endTime - startTime) / (24 * 3600 * 1000.0)); // 夏令时的月份差一小时
			// For example, day 31 in a 30-day month becomes 30.
			day = Math.min(day, days); // 新的月份没有该日时选中该月最后一天
			clearDates();

			for (int i = 1; i <= days; i++) {
				// Day i sits at position i+offset, counted from 1 across rows of seven. With
				// offset 3, day 1 gives r 0 and c 3; day 4 gives 7/7 = 1 and 0-1 = -1, which wraps
				// to r 0 and c 6. At most 6+31 = 37, which gives r 5, so six rows are enough.
				int r = (i + offset) / dates[0].length;
				int c = (i + offset) % dates[0].length - 1;
				if (c < 0) {
					c += dates[0].length;
					r -= 1;
				}
				dates[r][c] = new Integer(i);
				if (day >= 0 && day == i) {
					selectedRow = r;
					selectedColumn = c;
				}
			}

			fillModel();
			if (selectedRow >= 0 && selectedColumn >= 0) {
				// The LabelCellEditor on the chosen cell is what draws the highlight.
				table.editCellAt(selectedRow, selectedColumn);
			}
		}

		/**
		 * Chooses the date to show: the chooser's value, or now when it has none. When a cell is
		 * selected and isResetedTime is false, the panel's own selection and time text are used
		 * instead, so the user's choice survives repaints. Spinners and grid are then set to
		 * match.
		 */
		public void paint(Graphics g) {
			if (dc != null) {
				Calendar calendar = Calendar.getInstance();
				
				if(dc.getTime()!= null )
					calendar.setTimeInMillis(dc.getTimeMillis());
				
				if (selectedRow != -1 && selectedColumn != -1) {
					Integer year = (Integer) yearSpin.getValue();
					String month = (String) monthSpin.getValue();
					Integer day = (Integer) table.getValueAt(selectedRow,
							selectedColumn);

					JFormattedTextField editorField = ((JSpinner.DateEditor) timeSpin
							.getEditor())
							.getTextField();
					String time = editorField.getText();

					if (day == null || year == null || month == null) {
						return;
					}
					String dd = day.toString();
					String yyyy = "";
					StringBuffer stringBuf = new StringBuffer();

					if (dd.length() < 2) {
						stringBuf.append("0" + dd);
						dd = stringBuf.toString();
						stringBuf.delete(0, stringBuf.length());
					}

					yyyy = year.toString();
					while (yyyy.length() < 4) {
						stringBuf.append("0" + yyyy);
						yyyy = stringBuf.toString();
						stringBuf.delete(0, stringBuf.length());
					}
					if (time == null || time.length() <= 0) {
						time = "00:00:00";
					}

					stringBuf.append(yyyy + "-");
					stringBuf.append(month + "-");
					stringBuf.append(dd  );
					stringBuf.append(" "  );
					stringBuf.append(time);
										
					String datestring = stringBuf.toString();
					java.util.Date date = parse(datestring);
					if(!isResetedTime && null != date)
						calendar.setTime(date);
				}

				// Changing the year or month spinner fires DateChangeListener, which rebuilds the
				// grid; the freshDate call below then selects the day.
				yearModel.setValue(new Integer(calendar.get(Calendar.YEAR)));
				
				monthModel.setValue(months[calendar.get(Calendar.MONTH)]);

				// The whole date is set, but the editor shows only HH:mm:ss.
				timeSpin.setValue(calendar.getTime());
				
				yearSpin.setFont(TimeChooser.FONT_GENERAL_SIZE);
				monthSpin.setFont(TimeChooser.FONT_GENERAL_SIZE);
				enYearLabel.setFont(TimeChooser.FONT_GENERAL_SIZE);
				enMonthLabel.setFont(TimeChooser.FONT_GENERAL_SIZE);
				zhYearLabel.setFont(TimeChooser.FONT_GENERAL_SIZE_ZH);
				zhMonthLabel.setFont(TimeChooser.FONT_GENERAL_SIZE_ZH);				
				
				freshDate(calendar.get(Calendar.YEAR), calendar
						.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
			}
			super.paint(g);
			
			isResetedTime = false;
		}

		private class DateChangeListener implements ChangeListener {

			/**
			 * Converts the month string to Calendar's 0-based month, so "02" becomes 1, and keeps
			 * the current day, which freshDate clamps to the new month's length.
			 */
			public void stateChanged(ChangeEvent e) {
				Integer year = (Integer) yearSpin.getValue();
				Integer month = new Integer((String) monthSpin.getValue());
				Integer day = null;
				if (selectedRow >= 0 && selectedColumn >= 0) {
					day = (Integer) table.getValueAt(selectedRow,
							selectedColumn);
				}
				if (day == null) {
					freshDate(year.intValue(), month.intValue() - 1);
				} else {
					freshDate(year.intValue(), month.intValue() - 1, day
							.intValue());
				}
			}
		}

		/**
		 * Draws weekday headers in the table's selection colours.
		 */
		private class DateHeaderRenderer implements TableCellRenderer {
			private final JPanel jPanel = new JPanel();

			private final JLabel jLabel = new JLabel();

			public DateHeaderRenderer() {
				jPanel.setLayout(new BorderLayout());
				jPanel.add(jLabel, BorderLayout.CENTER);
				jLabel.setHorizontalAlignment(SwingConstants.CENTER);
			}

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				jLabel.setFont(FONT_GENERAL_SIZE);
				jPanel.setBackground(table.getSelectionBackground());
				jLabel.setForeground(table.getSelectionForeground());
				jLabel.setText("");
				if (value != null) {
					jLabel.setText(value.toString());
				}
				return jPanel;
			}
		}

		/**
		 * Acts as the selection marker for the day grid. A null cell produces no editor, and
		 * editing of the previously selected cell is scheduled again, so clicking a blank restores
		 * the prior day. For a real day it records the cell and returns a yellow, blue-bordered
		 * label.
		 */
		public class LabelCellEditor extends AbstractCellEditor implements
				TableCellEditor {

			private static final long serialVersionUID = 1L;

			private Object value;

			public Component getTableCellEditorComponent(JTable table,
					Object value, boolean isSelected, int row, int column) {
				this.value = value;
				if (null == value) {
					// Deferred so that the table has finished the current edit attempt before the
					// old cell is edited again.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							DatePanel.this.table.clearSelection();
							DatePanel.this.table.editCellAt(selectedRow, selectedColumn);
						}
					});

					return null;
				}
				JPanel itemPanel = new JPanel(new BorderLayout());
				JLabel itemLabel = new JLabel(value == null ? "" : value
						.toString());
				itemPanel.add(itemLabel, BorderLayout.CENTER);
				itemLabel.setHorizontalAlignment(SwingConstants.CENTER);
				itemLabel.setFont(FONT_GENERAL_SIZE);
				itemPanel.setBackground(Color.YELLOW);
				itemLabel.setBackground(Color.YELLOW);
				selectedRow = row;
				selectedColumn = column;
				itemPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
				itemLabel.setBorder(BorderFactory.createLineBorder(Color.BLUE));
				return itemPanel;
			}

			public Object getCellEditorValue() {
				return value;
			}
		}

		/**
		 * Draws the day numbers in Sunday's column 0 in red, and all other columns in the table's
		 * colours.
		 */
		private class DateRenderer implements TableCellRenderer {

			private final JPanel jPanel = new JPanel();

			private final JLabel jLabel = new JLabel();

			public DateRenderer() {
				jPanel.setLayout(new BorderLayout());
				jPanel.add(jLabel, BorderLayout.CENTER);
				jLabel.setHorizontalAlignment(SwingConstants.CENTER);

			}

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				jLabel.setFont(FONT_GENERAL_SIZE);
				if (column != 0) {
					jPanel.setBackground(table.getBackground());
					jLabel.setForeground(table.getForeground());
				} else {
					jPanel.setBackground(table.getBackground());
					jLabel.setForeground(Color.RED);
				}
				jLabel.setText("");
				if (value != null) {
					jLabel.setText(value.toString());
				}
				return jPanel;
			}
		}
	}
}

/*
 * Provides a date picker built on a JLabel: a text field and an arrow button, positioned by hand,
 * with the chosen date kept as epoch milliseconds in time, where NULL_TIME_MILLIS means no date.
 * Typed text is committed on Enter or focus loss through setDateField, which stores only
 * yyyy-MM-dd text that round-trips through java.sql.Date. The arrow button commits pending text,
 * loads the current date (or today) into the DatePanel and shows it in a popup below the
 * component. DatePanel draws a 6x7 month grid in a JTable driven by year and month spinners. A
 * double-click, the OK button or Enter turns the selected cell into a date and writes it back
 * through setDate, closing the popup. Each change of the stored millis goes through setTimeMillis,
 * which notifies the registered ActionListeners.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/*************************************************************
 * Description:This class is used to choose the date.        *
 *************************************************************/
public class DateChooser extends JLabel
{
    private static final long serialVersionUID = 1L;

    /**
     * Sentinel for no date: getDate maps it to null, setTimeMillis shows an empty field for it,
     * and the arrow button opens the popup on today instead.
     */
    public static long NULL_TIME_MILLIS = -62135798400000l; // 0001-01-01

    /**
     * Used by the popup for the spinners, the English labels and the day cells; the 12-point font
     * below is used only for the Chinese-character labels.
     */
    public static final Font FONT_GENERAL_SIZE = new Font("SansSerif", Font.PLAIN, 11);

    public static final Font FONT_GENERAL_SIZE_ZH = new Font("SansSerif", Font.PLAIN, 12);

    /**
     * Opens the popup; it sits at the right edge, placed by setButtonBounds.
     */
    private JButton arrowButton = ArrowButtonFactory.createArrowButton();

    /**
     * Holds datePanel; shown by ArrowActionListener and hidden by close().
     */
    private JPopupMenu popupMenu = new JPopupMenu();

    /**
     * Built during field initialization with this chooser as its owner, so the popup content
     * exists before any constructor body runs.
     */
    private DatePanel datePanel = new DatePanel(this);

    /**
     * Shows the stored date as yyyy-MM-dd, or stays empty when the date is the sentinel.
     */
    private DateTextField dateField = new DateTextField();

    /** Time by millisecond. */
    private long time = NULL_TIME_MILLIS;

    /**
     * Duplicates and null are accepted; a listener added twice is notified twice per change, null
     * entries are skipped when firing, and remove drops only the first match.
     */
    private ArrayList<ActionListener> actionListeners = new ArrayList<ActionListener>();

    /**
     * Default constructor.
     */
    public DateChooser()
    {
        super();
        // Any exception from jbInit is printed and swallowed, so construction never fails but can
        // leave a partly built component.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Constructor.
     * 
     * @param date - initial date.
     */
    public DateChooser(Date date)
    {
        super();
        try
        {
            // jbInit must run first because setDate writes into dateField; if jbInit throws, the
            // date is not applied. No listener can be registered yet, so the change event from the
            // initial date reaches nobody.
            jbInit();
            setDate(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Constructor.
     * 
     * @param timeMillis - time by millisecond.
     */
    public DateChooser(long timeMillis)
    {
        super();
        try
        {
            jbInit();
            setTimeMillis(timeMillis);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Get the date by type long.
     * 
     * @return time by millisecond.
     */
    public long getTimeMillis()
    {
        // Returns NULL_TIME_MILLIS when no date is set, where getDate returns null.
        return this.time;
    }

    /**
     * Get the date by type java.sql.Date.
     * 
     * @return date - type java.sql.Date, or null if no date is set.
     */
    public Date getDate()
    {
        // A new java.sql.Date is built on each call, so callers can't alter the stored time
        // through the result.
        if (time == NULL_TIME_MILLIS)
        {
            return null;
        }
        return new Date(this.time);
    }

    /**
     * Set the date by type java.sql.Date.
     * 
     * @param date - type java.sql.Date.
     */
    public void setDate(Date date)
    {
        // null is stored as the sentinel, which clears the field.
        if (date == null)
        {
            setTimeMillis(NULL_TIME_MILLIS);
        }
        else
        {
            setTimeMillis(date.getTime());
        }
    }

    /**
     * Set the date by long.
     * 
     * @param timeMillis - the time.
     */
    public void setTimeMillis(long timeMillis)
    {
        // The change flag is taken before assignment; the text is rewritten even when the value is
        // unchanged, which resets a typed but uncommitted string to the stored date's text.
        boolean changed = timeMillis != time;
        this.time = timeMillis;
        if (this.time != NULL_TIME_MILLIS)
        {
            // java.sql.Date.toString formats in the default time zone, e.g. 0 ms gives 1970-01-01
            // where local time at the epoch is on that day.
            dateField.setText(new Date(timeMillis).toString());
        }
        else
        {
            dateField.setText("");
        }
        if (changed)
        {
            // Listeners run only on a real change, so setting the same date twice notifies once.
            fireActionListener();
        }
    }

    /**
     * Add a listener notified when the date changes.
     * 
     * @param eventListen - the listener.
     */
    public void addActionListener(ActionListener eventListen)
    {
        actionListeners.add(eventListen);
    }

    /**
     * Remove a listener from the list.
     * 
     * @param eventListen - the listener.
     */
    public void removeActionListener(ActionListener eventListen)
    {
        actionListeners.remove(eventListen);
    }

    /**
     * Fire the method actionPerformed() of every listener.
     */
    private void fireActionListener()
    {
        // One event object with the command dateChanged is shared by all listeners; an exception
        // from one is printed and the rest still run.
        ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dateChanged");
        for (int i = 0; i < actionListeners.size(); i++)
        {
            Object listener = actionListeners.get(i);
            if (listener != null && listener instanceof ActionListener)
            {
                try
                {
                    ((ActionListener)listener).actionPerformed(actionEvent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets whether or not this component is enabled.
     * 
     * @param isEnabled - <code>true</code> for enabled <code>false</code> is disabled.
     */
    public void setEnabled(boolean isEnabled)
    {
        // Enabled state lives in the two children; isEnabled reads it back from arrowButton.
        dateField.setEnabled(isEnabled);
        arrowButton.setEnabled(isEnabled);
    }

    /**
     * Sets the date field whether to edit.
     * 
     * @param isEditable - <code>true</code> editable, <code>false</code> uneditable.
     */
    public void setEditabled(boolean isEditable)
    {
        // The background is forced to white so a read-only field keeps the editable look; the
        // button follows editability, so isEnabled reports false while not editable.
        dateField.setEditable(isEditable);
        dateField.setBackground(Color.WHITE);
        arrowButton.setEnabled(isEditable);
    }

    /**
     * Returns true if this component is enabled, false otherwise.
     * 
     * @return true if this component is enabled, false otherwise.
     */
    public boolean isEnabled()
    {
        // Both setEnabled and setEditabled write arrowButton's state, so whichever ran last
        // decides this result.
        return arrowButton.isEnabled();
    }

    /**
     * Hides the popup.
     */
    public void close()
    {
        // Called by DatePanel on OK, cancel and right-click.
        popupMenu.setVisible(false);
    }

    /**
     * Sets the UI delegate.
     */
    public void updateUI()
    {
        // Installs the delegate created by DateChooserUI for this component; jbInit calls it
        // explicitly during setup.
        setUI(DateChooserUI.createUI(this));
    }

    /**
     * Initiation the date chooser.
     */
    void jbInit() throws Exception
    {
        this.setLayout(new BorderLayout());
        this.setDoubleBuffered(true);
        this.setOpaque(true);
        updateUI();
        this.setBackground(SystemColor.text);
        this.setBorder(null);
        // Default size is 95x25; setButtonBounds and DateTextField derive their sizes from
        // whatever bounds this component gets.
        this.setPreferredSize(new Dimension(95, 25));
        this.setMinimumSize(new Dimension(30, 25));
        // The button takes no focus, so clicking it does not move focus off the field; the arrow
        // action commits the typed text itself before opening.
        arrowButton.setFocusPainted(false);
        arrowButton.setFocusable(false);
        dateField.setBorder(BEUIAux.createComboBoxEditorBorder(dateField));
        // Focus loss and Enter both route to setDateField, so typed text is committed whichever
        // way the user leaves the field.
        dateField.addFocusListener(new DateFocusListener());
        dateField.addActionListener(new DateActionListener());
        arrowButton.addActionListener(new ArrowActionListener());
        // Both children are transparent so the combo-box style background drawn in paint shows
        // through.
        dateField.setOpaque(false);
        arrowButton.setOpaque(false);

        popupMenu.add(datePanel);
        // Both go to the layout's center, but positions are not taken from the layout:
        // DateTextField computes its own bounds and setButtonBounds places the button.
        this.add(arrowButton);
        this.add(dateField);
    }

    /**
     * Sets the bounds of button.
     */
    private void setButtonBounds()
    {
        // Places a square button, as wide as the component is tall, at the right edge. With no
        // border, width 95 and height 25: x = 1 + (95 - 25) = 71, y = 0, width 24, height 25.
        int buttonBottomInset = 1;
        int buttonTopInset = 1;
        int buttonLeftInset = 1;
        int buttonRightInset = 1;
        if (this.getBorder() != null)
        {
            buttonBottomInset = this.getBorder().getBorderInsets(this).bottom;
            buttonTopInset = this.getBorder().getBorderInsets(this).top;
            buttonLeftInset = this.getBorder().getBorderInsets(this).left;
            buttonRightInset = this.getBorder().getBorderInsets(this).right;
        }

        int buttonLeftOffset = 0;
        int buttonTopOffset = 0;
        // After the border is read, the bottom and right insets are reset to zero, so only the
        // left inset moves or shrinks the button.
        buttonBottomInset = 0;
        buttonRightInset = 0;

        int width = this.getBounds().width;
        int height = this.getBounds().height;

        arrowButton.setBounds(buttonLeftOffset + buttonLeftInset + (width - height), buttonTopOffset,
                height - buttonLeftInset - buttonRightInset, height - buttonTopOffset - buttonBottomInset);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JLabel#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int width, int height)
    {
        // super runs first so getBounds already holds the new size when the field and button
        // compute theirs.
        super.setBounds(x, y, width, height);

        // The arguments are discarded by DateTextField.setBounds, which uses this component's
        // bounds instead.
        dateField.setBounds(x + 6, y, width - height - 6, height);

        setButtonBounds();
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JLabel#paint(java.awt.Graphics)
     */
    public void paint(Graphics g)
    {
        // Draws the background through BEUIAux and then only the children; the label's own text
        // and border are not painted on this path.
        BEUIAux.paintComboBoxBackground(g, this);
        paintComponents(g);
    }

    /**
     * Set the date for display.
     */
    private void setDateField()
    {
        // An empty field clears the date and fires listeners if a date was set.
        if (dateField.getText() == null || dateField.getText().length() <= 0)
        {
            setTimeMillis(NULL_TIME_MILLIS);
        }else{
	        try
	        {
	            String strNewTime = dateField.getText();
	            // Date.valueOf throws IllegalArgumentException for text not shaped like yyyy-m-d
	            // or with a month outside 1..12 or a day outside 1..31, which lands in the catch
	            // below.
	            Date dNewTime = Date.valueOf(strNewTime);
	            // Accepts only canonical text: 2023-02-30 parses but prints back as 2023-03-02, so
	            // it is not stored, and neither is 2023-2-5; in these cases the typed text is left
	            // as it is.
	            if (strNewTime.equals(dNewTime.toString()))
	            { // Format is right.
	                setTimeMillis(dNewTime.getTime());
	            }
	        }
	        catch (Exception e)
	        {
	        	// Unparseable text is replaced by the last stored date, or emptied when none is
	        	// set.
	        	if (time != NULL_TIME_MILLIS){
	                dateField.setText(new Date(time).toString());
	        	}else{
	                dateField.setText("");
	        	}	
	        }
        }
    }

    /**
     * Shared by all instances and lenient by default, so an out-of-range day rolls into the next
     * month.
     */
    private static final SimpleDateFormat NORMAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * convert String time to Date
     * 
     * @param s
     * @return Date
     */
    static java.util.Date parse(String s)
    {
        java.util.Date d = null;
        // Returns null for null or empty input, and also when parsing fails, after printing the
        // trace.
        if (null == s || s.length() == 0)
        {
            return null;
        }
        try
        {
            d = NORMAL_FORMAT.parse(s);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Applies the typed date when the field fires an action.
     */
    private class DateActionListener implements ActionListener
    {
        /**
         * JTextField fires this when Enter is pressed in the field.
         */
        public void actionPerformed(ActionEvent e)
        {
            setDateField();
        }
    }

    private class DateFocusListener implements FocusListener
    {

        /*
         * (non-Javadoc)
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent e)
        {
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
         */
        public void focusLost(FocusEvent e)
        {
            // Commits typed text when the field loses focus; gaining focus does nothing.
            setDateField();
        }

    }

    /**
     * Ignores the bounds it is given and fills the space left of the button. With no border, width
     * 95 and height 25: x = 1, y = 1, width 95 - 2 - 23 = 70, height 23.
     */
    private class DateTextField extends JTextField
    {
        private static final long serialVersionUID = 1L;

    	 public void setBounds(int x, int y, int width, int height)
         {
             int textFieldBottomInset = 1;
             int textFieldTopInset = 1;
             int textFieldLeftInset = 1;
             int textFieldRightInset = 1;
             if (DateChooser.this.getBorder() != null)
             {
                 textFieldBottomInset = DateChooser.this.getBorder().getBorderInsets(DateChooser.this).bottom;
                 textFieldTopInset = DateChooser.this.getBorder().getBorderInsets(DateChooser.this).top;
                 textFieldLeftInset = DateChooser.this.getBorder().getBorderInsets(DateChooser.this).left;
                 textFieldRightInset = DateChooser.this.getBorder().getBorderInsets(DateChooser.this).right;
             }
             super.setBounds(textFieldLeftInset, textFieldTopInset, DateChooser.this.getBounds().width
                     - textFieldLeftInset - textFieldRightInset
                     - (DateChooser.this.getBounds().height - textFieldTopInset - textFieldBottomInset), DateChooser.this
                     .getBounds().height
                     - textFieldTopInset - textFieldBottomInset);
         }
    };

    /**
     * The action listener of arrow button.
     */
    private class ArrowActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            int offset = 0;
            int y;

            // y is the component's height, so the popup opens directly below it.
            int height = DateChooser.this.getBounds().height;
            y = height + offset;
            // Commits any typed text first so the popup opens on the date just entered.
            setDateField();

            // With no date set, the popup opens on today.
            if (NULL_TIME_MILLIS == DateChooser.this.time)
            {
                datePanel.setDate(new Date(System.currentTimeMillis()));
            }
            else
            {
                datePanel.setDate(new Date(DateChooser.this.time));
            }

            popupMenu.show(DateChooser.this, 0, y);// Show the PopupMenu Here.
        }
    }

    private class DatePanel extends JPanel
    {
        private static final long serialVersionUID = 1L;

        private DefaultTableModel model = new DefaultTableModel();

        private JTable table = new JTable();

        private DateChooser dateChooser = null;

        /**
         * Two-digit strings indexed by Calendar.MONTH, so the spinner value can be concatenated
         * directly into yyyy-MM-dd.
         */
        String[] months = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };

        SpinnerListModel monthModel = new SpinnerListModel(months);

        /**
         * Years 1 to 9999, the same range freshDate accepts; 2000 is replaced by setDate during
         * jbInit.
         */
        SpinnerNumberModel yearModel = new SpinnerNumberModel(2000, 1, 9999, 1);

        JSpinner yearSpin = new JSpinner(yearModel);

        JSpinner monthSpin = new JSpinner(monthModel);

        JLabel zhYearLabel = new JLabel("年");

        JLabel zhMonthLabel = new JLabel("月");

        JLabel enYearLabel = new JLabel("Year");

        JLabel enMonthLabel = new JLabel("Month");

        /**
         * Day numbers by week row and weekday column, null for blank cells. Six rows suffice: a
         * 31-day month starting on Saturday needs 6 + 31 = 37 of the 42 cells.
         */
        Integer dates[][] = new Integer[6][7];

        private JButton okButton = new JButton("确定");

        private JButton cancelButton = new JButton("取消");

        /**
         * Grid position of the selected day, -1 for none; set by freshDate and by LabelCellEditor
         * when a cell is edited.
         */
        int selectedRow = -1;

        int selectedColumn = -1;

        /**
         * Constructor.
         * 
         * @param dateChooser the date chooser.
         */
        public DatePanel(DateChooser dateChooser)
        {
            super();

            // The owner is required because OK, cancel and paint all call back into it.
            if (dateChooser == null)
            {
                throw new IllegalArgumentException("DateChooser is null.");
            }
            else
            {
                this.dateChooser = dateChooser;
            }

            try
            {
                jbInit();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * null means today. Each spinner update fires DateChangeListener, which redraws the grid
         * with the old selection; the final freshDate call runs last and selects the given day.
         */
        public void setDate(Date date)
        {
            if (date == null)
            {
                date = new Date(System.currentTimeMillis());
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            yearModel.setValue(new Integer(calendar.get(Calendar.YEAR)));
            monthModel.setValue(months[calendar.get(Calendar.MONTH)]);
            freshDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }

        void jbInit() throws Exception
        {
            // A user.language of zh shows the Chinese-character labels; any other language shows
            // the English ones.
            boolean isChinese = "zh".equals(System.getProperty("user.language"));

            enYearLabel.setVisible(!isChinese);
            enMonthLabel.setVisible(!isChinese);
            zhYearLabel.setVisible(isChinese);
            zhMonthLabel.setVisible(isChinese);

            yearSpin.addChangeListener(new DateChangeListener());
            monthSpin.addChangeListener(new DateChangeListener());

            /*
             * Initialize.
             */
            setLayout(new BorderLayout());
            JPanel monthYearPanel = new JPanel();
            monthYearPanel.setLayout(new BorderLayout());
            // Fixed preferred size of 250x220 for the popup content.
            super.setPreferredSize(new Dimension(250, 220));
            // Sunday comes first to match DAY_OF_WEEK - 1, which freshDate uses as the column of
            // the 1st.
            String titles[] = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
            for (int i = 0; i < titles.length; i++)
            {
                model.addColumn(titles[i]);
            }
            // Six empty rows are created before the model is attached to the table.
            clearDates();
            fillModel();
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setRowSelectionAllowed(true);
            table.addMouseListener(new TableMouseListener());
            table.setColumnSelectionAllowed(true);
            table.setGridColor(Color.white);
            table.setModel(model);

            JPanel yearMonthPanel = new JPanel();
            yearMonthPanel.setLayout(new GridBagLayout());
            // The header panel takes the spinner's original border before the spinners get a line
            // border in the table's selection color.
            yearMonthPanel.setBorder(yearSpin.getBorder());
            yearSpin.setBorder(BorderFactory.createLineBorder(table.getSelectionBackground()));
            monthSpin.setBorder(BorderFactory.createLineBorder(table.getSelectionBackground()));
            monthSpin.setPreferredSize(new Dimension(60, 22));
            monthSpin.setPreferredSize(new Dimension(40, 22));
            yearSpin.setPreferredSize(new Dimension(60, 22));

            add(monthYearPanel, BorderLayout.CENTER);
            JScrollPane scrollPane = new JScrollPane();
            monthYearPanel.add(scrollPane, BorderLayout.CENTER);
            monthYearPanel.add(yearMonthPanel, BorderLayout.NORTH);
            monthYearPanel.add(buildButtonPanel(), BorderLayout.SOUTH);

            // Columns 0 to 5 hold the English year label, year spinner, Chinese year label,
            // English month label, month spinner and Chinese month label; GridBagLayout skips
            // hidden components, so the labels of the other language take no space.
            yearMonthPanel.add(enYearLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            yearMonthPanel.add(yearSpin, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            yearMonthPanel.add(zhYearLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 2, 0, 20), 0, 0));
            yearMonthPanel.add(enMonthLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
            yearMonthPanel.add(monthSpin, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            yearMonthPanel.add(zhMonthLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
            scrollPane.getViewport().add(table, null);
            scrollPane.getViewport().setBackground(Color.WHITE);

            table.getColumnModel().setColumnMargin(0);
            // Every cell uses LabelCellEditor, and the selected day is shown by putting its cell
            // into edit mode rather than through table selection.
            table.setDefaultEditor(Object.class, new LabelCellEditor());
            for (int i = 0; i < titles.length; i++)
            {
                table.getColumnModel().getColumn(i).setResizable(false);
                table.getColumnModel().getColumn(i).setCellRenderer(new DateRenderer());
                table.getColumnModel().getColumn(i).setHeaderRenderer(new DateHeaderRenderer());
            }
            // The grid starts on today until the arrow button supplies the chooser's date.
            setDate(new Date(System.currentTimeMillis()));
        }

        /**
         * Right-aligns the two buttons. Enter and Escape are bound WHEN_IN_FOCUSED_WINDOW, so they
         * trigger OkAction and CancelAction whenever the window holding the panel has focus.
         */
        private JPanel buildButtonPanel()
        {
            JPanel butPanel = new JPanel();
            butPanel.setLayout(new BorderLayout());
            butPanel.setBorder(new EmptyBorder(1, 1, 1, 5));
            JPanel actionpanel = new JPanel(new GridLayout(1, 2, 10, 0));
            actionpanel.setBorder(new EmptyBorder(2, 2, 2, 2));
            actionpanel.add(okButton);
            actionpanel.add(cancelButton);
            okButton.addActionListener(new OkAction());
            cancelButton.addActionListener(new CancelAction());
            butPanel.add(actionpanel, BorderLayout.EAST);
            actionpanel.registerKeyboardAction(new OkAction(), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                    WHEN_IN_FOCUSED_WINDOW);
            actionpanel.registerKeyboardAction(new CancelAction(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                    WHEN_IN_FOCUSED_WINDOW);
            return butPanel;
        }

        private void clearDates()
        {
            for (int i = 0; i < dates.length; i++)
            {
                for (int j = 0; j < dates[i].length; j++)
                {
                    dates[i][j] = null;
                }
            }
        }

        /**
         * Rows are removed from the last down so indices stay valid. addRow copies each array into
         * the model, so later changes to dates show only after this runs again.
         */
        private void fillModel()
        {
            int i;
            for (i = model.getRowCount() - 1; i >= 0; i--)
            {
                model.removeRow(i);
            }
            for (i = 0; i < dates.length; i++)
            {
                model.addRow(dates[i]);
            }
        }

        /**
         * Turns the selected cell and spinners into a date; with no selection or a blank cell
         * nothing happens and the popup stays open.
         */
        private void setDate()
        {
            if (selectedRow < 0 || selectedColumn < 0)
            {
                return;
            }

            Integer dayValue = (Integer)table.getValueAt(selectedRow, selectedColumn);
            Integer yearValue = (Integer)yearSpin.getValue();
            String monthValue = (String)monthSpin.getValue();
            if (dayValue == null || yearValue == null || monthValue == null)
            {
                return;
            }

            String day = dayValue.toString();
            if (day.length() < 2)
            {
                day = '0' + day;
            }

            // Pads the year to four digits as Date.valueOf requires, e.g. year 987, month 03, day
            // 5 gives 0987-03-05.
            String year = yearValue.toString();
            for (; year.length() < 4;)
            {
                year = '0' + year;
            }

            String dateStr = year + '-';
            dateStr += monthValue + '-';
            dateStr += day;

            try
            {
                Date date = Date.valueOf(dateStr);
                // The round-trip check rejects any string that Date.valueOf normalizes; the catch
                // ignores it and the popup stays open.
                if (!date.toString().equals(dateStr))
                {
                    throw new Exception("Date format error.");
                }
                // Closing before setDate means the popup is already hidden when the chooser's
                // listeners run.
                dateChooser.close();
                dateChooser.setDate(date);

            }
            catch (Exception error)
            {// Do nothing.
            }
        }

        private void freshDate(int year, int month)
        {
            // Day -1 selects no new day; any previous selectedRow and selectedColumn are kept.
            freshDate(year, month, -1);
        }

        /**
         * Fill the table with the days of the month.
         * 
         * @param year - the value of year.
         * @param month - the value of month.
         * @param day - the day to select, or -1 for none.
         */
        private void freshDate(int year, int month, int day)
        {
            // month is 0-based as in Calendar; values outside the range are ignored and leave the
            // grid unchanged.
            if (year < 1 || year > 9999 || month < 0 || month > 11)
            {
                return;
            }
            // Any open edit is stopped before the rows are replaced, so the editor does not keep
            // the old cell.
            CellEditor ce = table.getCellEditor();
            if (ce != null)
            {
                ce.stopCellEditing();
            }
            table.clearSelection();
            Calendar c = Calendar.getInstance();
            // clear then set gives midnight on the 1st in the default time zone. row1 is that
            // day's weekday index, 0 for Sunday.
            c.clear();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DATE, 1);
            long t1 = c.getTimeInMillis();
            int row1 = c.get(Calendar.DAY_OF_WEEK) - 1;
            // roll changes the month without carrying into the year, so December rolls back to
            // January of the same year and the difference goes negative. Example: December 2023
            // rolls to January 1 2023, then the year roll gives January 1 2024, 31 days later.
            c.roll(Calendar.MONTH, true);
            long t2 = c.getTimeInMillis();
            if (t2 - t1 <= 0)
            {// Next Year.
                c.roll(Calendar.YEAR, true);
                t2 = c.getTimeInMillis();
            }
            // Rounding absorbs a daylight-saving hour: a 31-day month that loses an hour spans
            // 30.958 days, which rounds to 31.
            int dates = (int)Math.round((t2 - t1) / (1000.0 * 60 * 60 * 24)); // 夏令时的月份差一小时
            // A day beyond the month's end is clamped, e.g. 31 becomes 28 for February 2023; -1
            // stays -1.
            day = Math.min(day, dates); // 新的月份没有该日时选中该月最后一天
            clearDates();
            for (int i = 1; i <= dates; i++)
            {
                // Day i sits at cell index i + row1 - 1 counted across seven columns. With row1 =
                // 3 (the 1st is a Wednesday): day 1 gives row 0, column 3; day 4 gives (7 / 7) = 1
                // and 7 % 7 - 1 = -1, wrapped to row 0, column 6, a Saturday.
                int x = (i + row1) / this.dates[0].length;
                int y = (i + row1) % this.dates[0].length - 1;
                if (y < 0)
                {
                    y += this.dates[0].length;
                    x--;
                }
                this.dates[x][y] = new Integer(i);
                if (day >= 0 && day == i)
                {
                    this.selectedRow = x;
                    this.selectedColumn = y;
                }
            }
            fillModel();
            // Putting the selected cell into edit mode is what highlights it.
            if (selectedRow >= 0 && selectedColumn >= 0)
            {
                table.editCellAt(selectedRow, selectedColumn);
            }
        }

        private class CancelAction implements ActionListener
        {

            public void actionPerformed(ActionEvent e)
            {
                // Hides the popup without changing the chooser's date.
                dateChooser.close();
            }
        }

        private class OkAction implements ActionListener
        {

            public void actionPerformed(ActionEvent e)
            {
                // Commits the selected day through the no-argument setDate.
                setDate();
            }
        }

        /**
         * Before every repaint the spinners and grid are resynced: to the selected cell when one
         * exists, otherwise to the chooser's date, or to now when that is null. Setting the
         * spinner models here also fires DateChangeListener.
         */
        public void paint(Graphics g)
        {
            if (dateChooser != null)
            {
                Calendar calendar = Calendar.getInstance();
                if (dateChooser.getDate() != null)
                {
                    calendar.setTime(dateChooser.getDate());
                }

                if (selectedRow != -1 && selectedColumn != -1)
                {
                    Integer dayValue = (Integer)table.getValueAt(selectedRow, selectedColumn);
                    Integer yearValue = (Integer)yearSpin.getValue();
                    String monthValue = (String)monthSpin.getValue();

                    if (dayValue == null || yearValue == null || monthValue == null)
                    {
                        return;
                    }

                    String day = dayValue.toString();
                    if (day.length() < 2)
                    {
                        day = '0' + day;
                    }

                    String year = yearValue.toString();
                    for (; year.length() < 4;)
                    {
                        year = '0' + year;
                    }

                    String dateStr = year + '-';
                    dateStr += monthValue + '-';
                    dateStr += day;

                    // Goes through the lenient shared parser, so the string need not be canonical.
                    calendar.setTime(DateChooser.parse(dateStr));
                }

                yearModel.setValue(new Integer(calendar.get(Calendar.YEAR)));
                monthModel.setValue(months[calendar.get(Calendar.MONTH)]);
                yearSpin.setFont(FONT_GENERAL_SIZE);
                monthSpin.setFont(FONT_GENERAL_SIZE);
                enYearLabel.setFont(FONT_GENERAL_SIZE);
                enMonthLabel.setFont(FONT_GENERAL_SIZE);
                zhYearLabel.setFont(FONT_GENERAL_SIZE_ZH);
                zhMonthLabel.setFont(FONT_GENERAL_SIZE_ZH);

                freshDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
            super.paint(g);
        }

        /**
         * Draws the selected day as a centered label on a yellow panel with a blue line border,
         * and records its position as the selection.
         */
        private class LabelCellEditor extends AbstractCellEditor implements TableCellEditor
        {
            private static final long serialVersionUID = 1L;

            private Object value;

            public LabelCellEditor()
            {
            }

            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                         int column)
            {
                this.value = value;
                // A blank cell yields no editor, so JTable does not start editing it; the queued
                // task puts the previously selected day back into edit mode, keeping the highlight
                // on a real day.
                if (null == value)
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            DatePanel.this.table.clearSelection();
                            DatePanel.this.table.editCellAt(selectedRow, selectedColumn);

                        };
                    });
                    return null;
                }
                else
                {
                    JPanel panel = new JPanel(new BorderLayout());
                    JLabel label = new JLabel(value == null ? "" : value.toString());
                    panel.add(label, BorderLayout.CENTER);
                    label.setHorizontalAlignment(SwingConstants.CENTER);
                    label.setFont(FONT_GENERAL_SIZE);
                    panel.setBackground(Color.YELLOW);
                    label.setBackground(Color.YELLOW);
                    // AbstractCellEditor accepts any event as editable, so a single click on a day
                    // selects it.
                    DatePanel.this.selectedRow = row;
                    DatePanel.this.selectedColumn = column;
                    panel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
                    label.setBorder(BorderFactory.createLineBorder(Color.BLUE));
                    return panel;
                }
            }

            public Object getCellEditorValue()
            {
                return value;
            }
        }

        /**
         * One panel and label are reused for every cell, so each call resets colors and text.
         * Column 0, Sunday, is drawn in red.
         */
        private class DateRenderer implements TableCellRenderer
        {
            private final JPanel jPanel = new JPanel();

            private final JLabel jLabel = new JLabel();

            public DateRenderer()
            {
                jPanel.setLayout(new BorderLayout());
                jPanel.add(jLabel, BorderLayout.CENTER);
                jLabel.setHorizontalAlignment(SwingConstants.CENTER);
            }

            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                           boolean hasFocus, int row, int column)
            {
                jLabel.setFont(FONT_GENERAL_SIZE);
                if (column != 0)
                {
                    jPanel.setBackground(table.getBackground());
                    jLabel.setForeground(table.getForeground());
                }
                else
                {
                    jPanel.setBackground(table.getBackground());
                    jLabel.setForeground(Color.RED);
                }
                jLabel.setText("");
                if (value != null)
                {
                    jLabel.setText(value.toString());
                }
                return jPanel;
            }
        }

        /**
         * Headers use the table's selection colors so the weekday row stands apart from the grid.
         */
        private class DateHeaderRenderer implements TableCellRenderer
        {
            private final JPanel jPanel = new JPanel();

            private final JLabel jLabel = new JLabel();

            public DateHeaderRenderer()
            {
                jPanel.setLayout(new BorderLayout());
                jPanel.add(jLabel, BorderLayout.CENTER);
                jLabel.setHorizontalAlignment(SwingConstants.CENTER);
            }

            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                           boolean hasFocus, int row, int column)
            {
                jLabel.setFont(FONT_GENERAL_SIZE);
                jPanel.setBackground(table.getSelectionBackground());
                jLabel.setForeground(table.getSelectionForeground());
                jLabel.setText("");
                if (value != null)
                {
                    jLabel.setText(value.toString());
                }

                return jPanel;
            }
        }

        private class DateChangeListener implements ChangeListener
        {
            public void stateChanged(ChangeEvent e)
            {
                Integer year = (Integer)yearSpin.getValue();
                // The two-digit month string parses to 1..12 and is lowered by one for freshDate's
                // 0-based month, e.g. 03 gives 2.
                Integer month = new Integer((String)monthSpin.getValue());
                Integer date = null;
                if (selectedRow >= 0 && selectedColumn >= 0)
                {
                    date = (Integer)table.getValueAt(selectedRow, selectedColumn);
                }
                // When a day is selected, its number carries into the new month and is clamped
                // there, e.g. 31 January becomes 28 after moving to February 2023.
                if (date == null)
                {
                    freshDate(year.intValue(), month.intValue() - 1);
                }
                else
                {
                    freshDate(year.intValue(), month.intValue() - 1, date.intValue());
                }
            }
        };

        private class TableMouseListener extends MouseAdapter
        {
            public void mouseClicked(MouseEvent event)
            {
                // A left double-click commits the clicked day, which the first click already
                // selected through the editor; a right click closes the popup without committing.
                if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2)
                {
                    setDate();
                }
                else if (event.getButton() == MouseEvent.BUTTON3)
                {
                    dateChooser.close();
                }
            }
        }
    }
}

package com.zaldavan.javax.swing.calendar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.swing.JComponent;

/**
 * 月历组件：第一行为星期，其下六行为该月的日期。单击某日即选中该日并调用dateSelected。
 */
public class CalendarComponent extends JComponent {

	private static final long serialVersionUID = -2546812003375625017L;

	private static final int CELL_WIDTH = 28;

	private static final int CELL_HEIGHT = 20;

	private int year;

	/** 月份，1-12 */
	private int month;

	private boolean weekStartOnSunday = true;

	/** 鼠标所在的日期，-1为无 */
	private int highlightDay = -1;

	private Calendar selectedDate = null;

	public CalendarComponent() {
		Calendar today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH) + 1;
		setBackground(Color.WHITE);
		setForeground(Color.BLACK);
		setOpaque(true);
		MouseAdapter mouse = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int day = dayAt(e.getX(), e.getY());
				if (day > 0) {
					selectedDate = firstOfMonth();
					selectedDate.set(Calendar.DATE, day);
					dateSelected();
				}
			}

			public void mouseMoved(MouseEvent e) {
				highlightDay = dayAt(e.getX(), e.getY());
				repaint();
			}

			public void mouseExited(MouseEvent e) {
				resetHighlight();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/**
	 * 用户单击某日时调用，由子类覆盖
	 */
	protected void dateSelected() {
	}

	public void setYearMonth(int year, int month) {
		this.year = year;
		this.month = month;
		repaint();
	}

	public void setYear(int year) {
		setYearMonth(year, month);
	}

	public void setMonth(int month) {
		setYearMonth(year, month);
	}

	public void resetHighlight() {
		highlightDay = -1;
		repaint();
	}

	/**
	 * @return 最后单击的日期，未单击时为null
	 */
	public Calendar getSelectedDate() {
		return selectedDate;
	}

	public void setWeekStartOnSunday(boolean flag) {
		weekStartOnSunday = flag;
		repaint();
	}

	public boolean getWeekStartOnSunday() {
		return weekStartOnSunday;
	}

	public Dimension getPreferredSize() {
		Insets insets = getInsets();
		return new Dimension(7 * CELL_WIDTH + insets.left + insets.right, 7 * CELL_HEIGHT + insets.top
				+ insets.bottom);
	}

	/**
	 * @return 当前年月的1日
	 */
	private Calendar firstOfMonth() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		return c;
	}

	/**
	 * @return 该月1日之前的空格数
	 */
	private int firstDayOffset() {
		int first = weekStartOnSunday ? Calendar.SUNDAY : Calendar.MONDAY;
		return (firstOfMonth().get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
	}

	private int daysInMonth() {
		return firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @return 坐标处的日期，不在日期格内时为-1
	 */
	private int dayAt(int x, int y) {
		Insets insets = getInsets();
		int column = (x - insets.left) / CELL_WIDTH;
		int row = (y - insets.top) / CELL_HEIGHT - 1;
		if (x < insets.left || column > 6 || y < insets.top + CELL_HEIGHT || row > 5) {
			return -1;
		}
		int day = row * 7 + column - firstDayOffset() + 1;
		return (day >= 1 && day <= daysInMonth()) ? day : -1;
	}

	protected void paintComponent(Graphics g) {
		Insets insets = getInsets();
		g.setColor(getBackground());
		g.fillRect(insets.left, insets.top, 7 * CELL_WIDTH, 7 * CELL_HEIGHT);
		FontMetrics fm = g.getFontMetrics();
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int i = 0; i < 7; i++) {
			// getShortWeekdays以Calendar.SUNDAY(1)起
			drawCell(g, fm, weekdays[(i + (weekStartOnSunday ? 0 : 1)) % 7 + 1], i, 0, Color.BLUE);
		}
		int offset = firstDayOffset();
		int days = daysInMonth();
		for (int day = 1; day <= days; day++) {
			int cell = day - 1 + offset;
			if (day == highlightDay) {
				g.setColor(Color.LIGHT_GRAY);
				g.fillRect(insets.left + cell % 7 * CELL_WIDTH, insets.top + (cell / 7 + 1) * CELL_HEIGHT,
						CELL_WIDTH, CELL_HEIGHT);
			}
			drawCell(g, fm, String.valueOf(day), cell % 7, cell / 7 + 1, getForeground());
		}
	}

	private void drawCell(Graphics g, FontMetrics fm, String text, int column, int row, Color color) {
		Insets insets = getInsets();
		g.setColor(color);
		g.drawString(text, insets.left + column * CELL_WIDTH + (CELL_WIDTH - fm.stringWidth(text)) / 2,
				insets.top + row * CELL_HEIGHT + (CELL_HEIGHT + fm.getAscent()) / 2 - 2);
	}
}

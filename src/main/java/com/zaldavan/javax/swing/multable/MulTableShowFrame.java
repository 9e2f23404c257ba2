/*
 * Top-level window that shows one MulTable in a scrollable pane under a toolbar offering print
 * settings, print preview and printing. setMulTable passes the table to an inner panel that paints
 * it with a margin and sizes itself to fit. The preview and print buttons wrap that same table in
 * a print adapter. Because screen painting and printing each call setLocation on the shared table
 * first, the two never rely on a position left by the other.
 */
package com.zaldavan.javax.swing.multable;

import com.zaldavan.javax.print.Glossary;
import com.zaldavan.javax.print.compages.PaintInterface;
import com.zaldavan.javax.print.compages.PrintGraph;
import com.zaldavan.javax.print.compages.PrintPreviewFrame;
import com.zaldavan.javax.print.compages.PrintSetDialog;
import com.zaldavan.javax.swing.ComLocation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class MulTableShowFrame extends JFrame {
	private MulTable mulTable;
	private TableDrawPane drawPane = new TableDrawPane();
	private JScrollPane scrollPane;

	public MulTableShowFrame() {
		// The no-argument form uses "--" as the title.
		this("--");
	}

	public MulTableShowFrame(String title) {
		this.setTitle(title);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.initialView();
		// The packed size is replaced by a fixed 800 by 600 window.
		this.pack();
		this.setSize(800, 600);
	}

	private void initialView() {
		JPanel controlPane = new JPanel(new BorderLayout());
		JPanel background = (JPanel) this.getContentPane();
		background.setLayout(new BorderLayout());
		background.add(controlPane, BorderLayout.CENTER);

		// set draw pane
		scrollPane = new JScrollPane(drawPane);
		JPanel drawPaneCoat = new JPanel(new BorderLayout());
		drawPaneCoat.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		drawPaneCoat.add(scrollPane, BorderLayout.CENTER);
		controlPane.add(drawPaneCoat, BorderLayout.CENTER);
		// use tool bar
		JToolBar instruments = new JToolBar();
		instruments.setFloatable(false);
		controlPane.add(instruments, BorderLayout.NORTH);
		// print settings
		JButton cmdButton = new JButton(Glossary.PRINT_SETTING);
		cmdButton.addActionListener(new PrintSettingCmd());
		instruments.add(cmdButton);
		instruments.addSeparator();
		// print preview
		cmdButton = new JButton(Glossary.PRING_PREVIEW);
		cmdButton.addActionListener(new PrintPreviewCmd());
		instruments.add(cmdButton);
		instruments.addSeparator();
		// print
		cmdButton = new JButton(Glossary.PRINT);
		cmdButton.addActionListener(new PrintCmd());
		instruments.add(cmdButton);
	}

	/**
	 * The drawing panel reads the table's width and height once here, so set the table's data and
	 * fonts before handing it over.
	 */
	public void setMulTable(MulTable mulTable) {
		this.mulTable = mulTable;
		drawPane.setMulTable(mulTable);
		drawPane.updateUI();
		scrollPane.repaint();
	}

	private void printSetting() {
		PrintSetDialog printSet = new PrintSetDialog(this,
				Glossary.PRINT_SETTING, true);
		printSet.setLocation(ComLocation.getPoint(this, printSet));
		printSet.show();
	}

	private void printPreview() {
		PrintPreviewFrame preview = new PrintPreviewFrame(this,
				new TablePrintDraw(mulTable));
		preview.setLocation(ComLocation.getComLocateScreenCenterXYPoint(preview));
		preview.show();
	}

	private void printTable() {
		new PrintGraph(new TablePrintDraw(mulTable)).print();
	}

	/**
	 * Print adapter over the table; a null table gives a 0 by 0 page area and draws nothing.
	 */
	private class TablePrintDraw implements PaintInterface {
		private MulTable table;

		public TablePrintDraw(MulTable table) {
			this.table = table;
		}

		public int getWidth() {
			return null != table ? table.getWidth() : 0;
		}

		public int getHeight() {
			return null != table ? table.getHeight() : 0;
		}

		public void paintBackground(Graphics g) {
		}

		public void paintGraph(Graphics g2d) {
			if (null != table) {
				// Printed output starts at the origin, so the on-screen 10-pixel offset is cleared
				// first.
				table.setLocation(0, 0);
				table.paint(g2d);
			}
		}
	}

	private class TableDrawPane extends JPanel {
		private final int OFF_X = 10;
		private final int OFF_Y = 10;
		private MulTable table;

		public TableDrawPane() {
		}

		public void setMulTable(MulTable mulTable) {
			this.table = mulTable;
			// Preferred size adds a 10-pixel margin on every side: a 300 by 100 table becomes 320
			// by 120, which sets the scrollable area; no table gives 0 by 0.
			int panelWidth = null != table ? table.getWidth() + OFF_X * 2 : 0;
			int panelHeight = null != table ? table.getHeight() + OFF_Y * 2
					: 0;
			this.setPreferredSize(new Dimension(panelWidth, panelHeight));
			this.repaint();
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (null != table) {
				// Reset each paint, since a print or preview may have left the table at (0, 0).
				table.setLocation(OFF_X, OFF_Y);
				table.paint(g);
			}
		}
	}

	private class PrintSettingCmd implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			printSetting();
		}
	}

	private class PrintPreviewCmd implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			printPreview();
		}
	}

	private class PrintCmd implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			printTable();
		}
	}
}

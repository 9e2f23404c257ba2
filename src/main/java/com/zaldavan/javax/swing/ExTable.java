/*
 * JTable helpers that size columns from header and cell content, map selected view indices to
 * model indices, and scroll the enclosing viewport to a given view row. A column's preferred width
 * is the larger of its header renderer width plus 16 and its widest cell renderer width plus 12
 * (the cell width being at least 10). autoResizeColumnToFitSize applies these widths directly.
 * autoResizeColumnToFull scales them up in proportion to fill a width, taken from the parent's
 * size or from the resized component, and capped at the screen width.
 */
package com.zaldavan.javax.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * @ClassName: ExTable
 * @Description: A extended table.
 *          支持按内容自动调整列宽、按容器宽度填充列宽，以及滚动到指定视图行。
 *
 */
public class ExTable extends JTable implements ComponentListener {

	/**
	 * Static, so width passes run one at a time across all ExTable instances.
	 */
	private static final Object LOCK = new Object();

	public ExTable(TableModel dm) {
		super(dm);
	}

	/*
	 * ComponentListener
	 */
	public void componentResized(ComponentEvent e) {
		Component c = e.getComponent();
		if (null == c) {
			return;
		}
		// 组件大小
		Dimension cs = c.getSize();
		if (null == cs) {
			return;
		}
		int w = cs.width; // 宽度
		// 屏幕大小
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (null != screenSize) {
			// Caps the target at the screen width, so a very wide container does not stretch
			// columns past what the screen can show.
			w = Math.min(w, screenSize.width); // 限制宽度
		}

		this.autoResizeColumnToFull(w);
	}

	/*
	 * ComponentListener
	 */
	public void componentMoved(ComponentEvent e) {
	}

	/*
	 * ComponentListener
	 */
	public void componentShown(ComponentEvent e) {
	}

	/*
	 * ComponentListener
	 */
	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * 尽量自动填充父容器宽度
	 */
	public void autoResizeColumnToFull() {
		// 父容器大小
		final Component parentComp = this.getParent();
		if (null == parentComp) {
			return;
		}
		Dimension pacs = parentComp.getSize();
		if (null == pacs) {
			return;
		}
		int width = pacs.width; // 宽度
		// 屏幕大小
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (null != screenSize) {
			width = Math.min(width, screenSize.width); // 限制宽度
		}

		this.autoResizeColumnToFull(width);
	}

	/**
	 * 尽量自动填充父容器宽度
	 *
	 * @param width
	 *            指定宽度
	 */
	private void autoResizeColumnToFull(final int width) {
		synchronized (LOCK) {
			// 计算首选列表内容宽度
			int sumWidth = 0;

			final TableModel tableModel = this.getModel();
			if (null == tableModel) {
				return;
			}

			final TableColumnModel columnModel = this.getColumnModel();
			if (null == columnModel) {
				return;
			}
			final int columnCount = columnModel.getColumnCount();
			if (0 >= columnCount) {
				return;
			}

			final int[] colWidths = new int[columnCount];

			final JTableHeader tableHeader = this.getTableHeader();
			final TableCellRenderer headerRenderer = null != tableHeader ? tableHeader.getDefaultRenderer() : null;

			for (int col = 0; col < columnCount; col++) {
				final TableColumn tableColumn = columnModel.getColumn(col);
				if (null != tableColumn) {
					final String string = tableModel.getColumnName(tableColumn.getModelIndex());
					// Fallback header width when there is no header renderer or it returns no
					// component.
					int hfWidth = 30;
					if (null != headerRenderer) {
						final Component cell = headerRenderer.getTableCellRendererComponent(this, string, false, false, 0, col);
						if (null != cell) {
							hfWidth = cell.getPreferredSize().width;
						}
					}
					int cpWidth = hfWidth + 16;

					cpWidth = Math.max(cpWidth, this.getColPreferredWidth(col, tableColumn, tableModel));

					colWidths[col] = cpWidth;
					sumWidth = sumWidth + cpWidth;
				} else {
					// A missing column adds nothing to the sum and later gets no width set.
					colWidths[col] = 0;
				}
			}
			// 首选宽度有效
			if (0 >= sumWidth) {
				return;
			}

			for (int col = 0; col < colWidths.length; col++) {
				// Grows columns only when the target is wider than the sum; e.g. preferred widths
				// 100 and 50 (sum 150) with width 300 become 200 and 100. Integer division can
				// leave the total a few pixels short.
				colWidths[col] = width > sumWidth ? colWidths[col] * width / sumWidth : colWidths[col];
				// 设置首选列表宽度
				final TableColumn tableColumn = columnModel.getColumn(col);
				if (null != tableColumn) {
					tableColumn.setPreferredWidth(colWidths[col]);
				}
			}
			LOCK.notify();
		}
	}

	/**
	 * 尽量自动按照content长度自动设置首选宽度
	 *
	 */
	public void autoResizeColumnToFitSize() {
		final TableModel tableModel = this.getModel();
		if (null == tableModel) {
			return;
		}

		final TableColumnModel columnModel = this.getColumnModel();
		if (null == columnModel) {
			return;
		}
		final int columnCount = columnModel.getColumnCount();

		final JTableHeader tableHeader = this.getTableHeader();
		final TableCellRenderer headerRenderer = null != tableHeader ? tableHeader.getDefaultRenderer() : null;

		for (int col = 0; col < columnCount; col++) {
			final TableColumn tableColumn = columnModel.getColumn(col);
			if (null != tableColumn) {
				final String string = tableModel.getColumnName(tableColumn.getModelIndex());
				int hfWidth = 30;
				if (null != headerRenderer) {
					final Component cell = headerRenderer.getTableCellRendererComponent(this, string, false, false, 0, col);
					if (null != cell) {
						hfWidth = cell.getPreferredSize().width;
					}
				}
				int cpWidth = hfWidth + 16;
				cpWidth = Math.max(cpWidth, this.getColPreferredWidth(col, tableColumn, tableModel));
				// 设置首选列表宽度
				tableColumn.setPreferredWidth(cpWidth);
			}
		}
	}

	/**
	 * 获取列中最长内容的宽度
	 *
	 * @param vcol
	 * @param tableColumn
	 * @param tableModel
	 * @return
	 */
	private int getColPreferredWidth(int vcol, TableColumn tableColumn, TableModel tableModel) {
		if (null == tableColumn || null == tableModel) {
			// Without a column or model, the fixed base width is returned with no padding.
			return 10;
		}
		int maxWidth = 10;
		final int rowCount = tableModel.getRowCount();
		for (int row = 0; row < rowCount; row++) {
			final TableCellRenderer cellRenderer = this.getCellRenderer(row, vcol);
			if (null != cellRenderer) {
				final Component cell = cellRenderer.getTableCellRendererComponent(this, tableModel.getValueAt(row, tableColumn.getModelIndex()), false, false, row, vcol);
				if (null != cell) {
					final int width = cell.getPreferredSize().width;
					maxWidth = Math.max(maxWidth, width);
				}
			}
		}
		// Adds 12 pixels of padding, so an empty column reports 22.
		maxWidth += 6 + 6;
		return maxWidth;
	}

	/**
	 * 获取选择的行号
	 *
	 * @return
	 */
	public int getSelectedRowModelIndex() {
		final int vrow = this.getSelectedRow();
		// -1 for no selection passes through; otherwise the view row is converted through any
		// sorter.
		return 0 <= vrow ? this.convertRowIndexToModel(vrow) : vrow;
	}

	/**
	 * 获取选择的列号
	 *
	 * @return
	 */
	public int getSelectedColumnModelIndex() {
		// Columns can be dragged into a new order, so the view index is mapped through
		// TableColumn.getModelIndex.
		int mcol = -1; // JTable修改列顺序，模型列index跟着调整
		final int vcol = this.getSelectedColumn();
		if (0 <= vcol && vcol < this.getColumnCount()) {
			final TableColumn tableColumn = this.getColumnModel().getColumn(vcol);
			mcol = null != tableColumn ? tableColumn.getModelIndex() : -1;
		}
		return mcol;
	}

	/**
	 * 视图列号对应模型列号
	 *
	 * @param vcol
	 * @return
	 */
	public int toColumnModelIndex(int vcol) {
		int mcol = -1; // JTable修改列顺序，模型列index跟着调整
		final TableColumnModel cModel = this.getColumnModel();
		if (null == cModel) {
			return mcol;
		}
		// A view index out of range gives -1.
		final TableColumn tableColumn = 0 <= vcol && vcol < cModel.getColumnCount() ? cModel.getColumn(vcol) : null;
		mcol = null != tableColumn ? tableColumn.getModelIndex() : -1;
		return mcol;
	}

	/**
	 *
	 * 移动到指定的视图行。
	 *
	 * @param vrow
	 */
	public void moveToRowIndexView(int vrow) {
		final int rowCount = this.getRowCount();
		// Out-of-range rows do nothing.
		if (0 <= vrow && vrow < rowCount) {
			// 视图显示位置的x坐标
			int x = 0;
			int vrowY = 0;
			// Summing the heights of the rows above gives the row's top y, even when rows have
			// different heights.
			for (int r = 0; r < vrow; r++) {
				vrowY = vrowY + this.getRowHeight(r);
			}
			int row1Y = vrowY; // vrow视图上边界
			int rowHeight = this.getRowHeight(vrow); // vrow视图高度

			final Dimension dim = this.getPreferredSize();
			final int contentWidth = dim.width; // 表格内容宽度
			final int contentHeight = dim.height; // 表格内容高度

			final Container viewContainer = this.getParent();
			if (null == viewContainer) {
				return;
			}
			// Scrolling only works when the table is the direct view of a JViewport, as inside a
			// JScrollPane.
			if (!(viewContainer instanceof JViewport)) {
				return;
			}
			JViewport viewport = (JViewport) viewContainer;
			int viewHeight = viewport.getHeight(); // 视图高度
			Rectangle viewRect = viewport.getViewRect(); // 视图坐标系中的可见矩形
			if (null != viewRect) {
				// Keeps the current horizontal scroll position.
				x = viewRect.x;
				// A row already fully visible keeps the current scroll. A row below the view is
				// aligned to the bottom edge. A row above the view is placed at the top edge.
				if (row1Y >= viewRect.y && row1Y + rowHeight <= viewRect.y + viewRect.height) {
					row1Y = viewRect.y;
				} else if (row1Y + rowHeight > viewRect.y + viewRect.height) {
					// E.g. rows 20 high, row 10 (top 200) with the view at y 0 and height 100
					// gives 200 + 20 - 100 = 120, so rows 200..220 show at the bottom.
					row1Y = row1Y + rowHeight - viewRect.height;
				}
				viewHeight = viewRect.height;
			}
			// Clamps so the view neither runs past the content's end nor goes above 0.
			row1Y = Math.max(Math.min(row1Y, contentHeight - viewHeight), 0);

			viewport.setViewPosition(new Point(x, row1Y));
			// 目标行仍未完全可见时再次设置显示位置
			Rectangle rect = viewport.getViewRect(); // 视图坐标系中的可见矩形
			// Checks the row again after scrolling and sets the same position once more if the row
			// is still not fully inside the view.
			final boolean b = null != rect && !(vrowY >= (int) rect.getY() && vrowY + rowHeight <= (int) rect.getMaxY());
			if (b) {
				viewport.setViewPosition(new Point(x, row1Y));
			}

			this.repaint();
		}
	}

}

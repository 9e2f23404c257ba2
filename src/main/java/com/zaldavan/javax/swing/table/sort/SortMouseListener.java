/*
 * Turns left-button clicks on a JTable header into sort-direction changes on
 * SortableTableCellRenderer header renderers. It also gives the pressed header cell an etched
 * border until release. The constructor registers this listener on the table's header itself.
 * mousePressed stores the model index of the column under the cursor in cM and etches its
 * renderer, and mouseReleased restores that column's header border and clears cM. mouseClicked
 * resets the other sortable renderers to SORT_NOT and cycles the clicked one; any data sorting
 * happens through the renderer's setSortType, not here.
 */
package com.zaldavan.javax.swing.table.sort;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * <b>function:</b>listener for JTable sort  operation
 */
public class SortMouseListener implements MouseListener {

    private JTable tb = null;
    /**
     * Model index of the pressed column, or -1 when no press is pending; a model index still finds
     * the column if columns move between press and release.
     */
    private int cM = -1;

    public SortMouseListener(JTable table) {
        if (table == null)
            throw new IllegalArgumentException("JTable is null.");
        if (table.getTableHeader() == null)
            throw new IllegalArgumentException("TableHeader is null.");
        tb = table;
        // Callers need not add the listener themselves; constructing two listeners for the same
        // table registers both.
        tb.getTableHeader().addMouseListener(this);

    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held,
        // or any other button, is ignored.
        if (MouseEvent.BUTTON1_MASK != e.getModifiers())
            return;
        // getColumnIndexAtX gives -1 when the x position lies past the last column.
        int viewColumn = tb.getColumnModel().getColumnIndexAtX(e.getX());
        if (viewColumn < 0)
            return;
        if (viewColumn >= 0 && viewColumn < tb.getColumnCount()) {
            tb.convertColumnIndexToModel(viewColumn);
        } else {
            return;
        }
        TableCellRenderer tcr = tb.getColumnModel().getColumn(viewColumn).getHeaderRenderer();
        if (tcr instanceof SortableTableCellRenderer) {
            for (int i = 0; i < tb.getColumnCount(); i++) {
                TableCellRenderer ytcr = tb.getColumnModel().getColumn(i).getHeaderRenderer();
                // Every other column with a distinct sortable renderer goes back to SORT_NOT,
                // leaving the clicked column as the only sorted one.
                if (ytcr != null && ytcr != tcr)
                    if (ytcr instanceof SortableTableCellRenderer) {
                        ((SortableTableCellRenderer) ytcr).setSortType(SortableTableCellRenderer.SORT_NOT);
                    }
            }
            // A first click sorts descending and later clicks alternate; a type outside the three
            // constants leaves the renderer unchanged.
            int flag = ((SortableTableCellRenderer) tcr).getSortType();
            // SORT_NOT->SORT_DOWN->SORT_UP->SORT_DOWN
            if (flag == SortableTableCellRenderer.SORT_NOT) {
                ((SortableTableCellRenderer) tcr).setSortType(SortableTableCellRenderer.SORT_DOWN);
            } else if (flag == SortableTableCellRenderer.SORT_UP) {
                ((SortableTableCellRenderer) tcr).setSortType(SortableTableCellRenderer.SORT_DOWN);
            } else if (flag == SortableTableCellRenderer.SORT_DOWN) {
                ((SortableTableCellRenderer) tcr).setSortType(SortableTableCellRenderer.SORT_UP);
            }
        }

        // Runs on every accepted click, sortable column or not, and gives any sortable JComponent
        // renderer without a border the header cell border.
        for (int i = 0; i < tb.getColumnCount(); i++) {
            TableCellRenderer tcrx = tb.getColumnModel().getColumn(i).getHeaderRenderer();
            if (tcrx instanceof SortableTableCellRenderer && tcrx instanceof JComponent)
                setBorder((SortableTableCellRenderer) tcrx);
        }
        tb.getTableHeader().repaint();

    }

    /**
     * Only fills in a missing border; an existing one is kept.
     */
    private void setBorder(SortableTableCellRenderer srender) {
        if (srender == null)
            return;
        if (srender instanceof JComponent) {
            if (((JComponent) srender).getBorder() == null) {
                ((JComponent) srender).setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            }
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (MouseEvent.BUTTON1_MASK != e.getModifiers())
            return;
        int viewColumn = tb.getColumnModel().getColumnIndexAtX(e.getX());
        if (viewColumn < 0)
            return;
        if (viewColumn >= 0 && viewColumn < tb.getColumnCount()) {
            cM = tb.convertColumnIndexToModel(viewColumn);
        } else {
            return;
        }

        TableCellRenderer tcr = tb.getColumnModel().getColumn(viewColumn).getHeaderRenderer();
        if (tcr instanceof SortableTableCellRenderer) {
            // The etched border marks the cell as pressed until mouseReleased puts back the look
            // and feel's header border.
            if (tcr instanceof JComponent) {
                ((JComponent) tcr).setBorder(BorderFactory.createEtchedBorder());
                tb.getTableHeader().repaint();
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (MouseEvent.BUTTON1_MASK != e.getModifiers())
            return;
        // A release with no matching left press, such as one that began outside any column, does
        // nothing.
        if (cM < 0)
            return;
        int vM = tb.convertColumnIndexToView(cM);
        // cM is cleared at once so each press restores the border at most once.
        cM = -1;

        TableCellRenderer tcr = tb.getColumnModel().getColumn(vM).getHeaderRenderer();
        if (tcr instanceof SortableTableCellRenderer) {
            if (tcr instanceof JComponent) {
                ((JComponent) tcr).setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                tb.getTableHeader().repaint();
            }

        }
    }

}

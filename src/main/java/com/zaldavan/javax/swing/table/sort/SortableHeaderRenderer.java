/*
 * Renders a sortable JTable header cell and holds that column's sort type. The constructor
 * installs the renderer as its column's header renderer. setSortType records a new type and, for
 * ascending or descending, sends each registered SortListener a SortEvent naming the column.
 * getTableCellRendererComponent pads the label from the look and feel's header margin. When the
 * cell has no icon of its own, it draws the look and feel's ascending or descending sort icon
 * through a private IconBorder. paint draws BeautyEye's header background before the label.
 */
package com.zaldavan.javax.swing.table.sort;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.jb2011.lnf.beautyeye.ch5_table.BETableHeaderUI;

/**
 * <b>function:</b>customization header renderer and
 * SortableTableCellRenderer
 */
public class SortableHeaderRenderer extends DefaultTableCellRenderer implements SortableTableCellRenderer {

    private static final long serialVersionUID = 8336764347197956361L;

    /**
     * Returned by getSortMouseListener; the constructor requires it to be non-null.
     */
    private SortMouseListener ml = null;
    private int sortType = SORT_NOT;
    private TableColumn tCol = null;
    /**
     * Starts as the SORT_NOT component; reAdd swaps in the component for the current sort type.
     */
    private JComponent other = jcSORT_NOT;

    /**
     * Shared by every renderer; the static setters replace them, and a renderer picks up a
     * replacement the next time its sort type changes.
     */
    private static JComponent jcSORT_NOT = new SortDirectionIcon(SORT_NOT);
    private static JComponent jcSORT_UP = new SortDirectionIcon(SORT_UP);
    private static JComponent jcSORT_DOWN = new SortDirectionIcon(SORT_DOWN);

    private ArrayList<SortListener> sortLsnList = new ArrayList<SortListener>();

    private static final int UP_NULL_SIZE = 2;

    public static void setSORT_NOT_JCOMPONENT(JComponent jc) {
        if (jc == null)
            throw new IllegalArgumentException("JComponent is null.");
        jcSORT_NOT = jc;
    }

    public static void setSORT_UP_JCOMPONENT(JComponent jc) {
        if (jc == null)
            throw new IllegalArgumentException("JComponent is null.");
        jcSORT_UP = jc;
    }

    public static void setSORT_DOWN_JCOMPONENT(JComponent jc) {
        if (jc == null)
            throw new IllegalArgumentException("JComponent is null.");
        jcSORT_DOWN = jc;
    }

    public SortableHeaderRenderer(TableColumn column, SortMouseListener sml) {
        super();
        if (column == null) {
            throw new IllegalArgumentException("TableColumn is null.");
        }
        if (sml == null) {
            throw new IllegalArgumentException("SortMouseListener is null.");
        }
        tCol = column;
        ml = sml;

        // A failure in jbInit is printed and swallowed, and centering is then skipped too.
        try {
            jbInit();
            setHorizontalAlignment(SwingConstants.CENTER);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public SortMouseListener getSortMouseListener() {
        return ml;
    }

    @Override
    public void setSortType(int type) {
        // Any value outside the three constants throws before anything changes.
        if (type == SORT_NOT || type == SORT_UP || type == SORT_DOWN) {
            sortType = type;

        } else {
            throw new IllegalArgumentException("Input sort type not correctly.");
        }
        // SORT_NOT sends no event, so resets from SortMouseListener trigger no sorting; ascending
        // and descending notify listeners even when the type was already set.
        if (sortType == SORT_NOT) {
            reAdd(jcSORT_NOT);
        } else if (sortType == SORT_UP) {
            reAdd(jcSORT_UP);
            sendSortEvent();
        } else if (sortType == SORT_DOWN) {
            reAdd(jcSORT_DOWN);
            sendSortEvent();
        }
    }

    @Override
    public void addSortListener(SortListener sortLsn) {
        if (sortLsn == null) {
            throw new IllegalArgumentException("SortListener is null");
        }
        // Duplicates are allowed, and a listener added twice is notified twice.
        sortLsnList.add(sortLsn);
    }

    @Override
    public void removeSortListener(SortListener sortLsn) {
        // Removes one occurrence; an absent listener is ignored.
        sortLsnList.remove(sortLsn);
    }

    private void sendSortEvent() {
        if (tCol == null)
            return;

        // One event carries the column as source and the current type, and all listeners receive
        // it.
        SortEvent evt = new SortEvent(tCol, sortType);
        if (sortLsnList != null) {
            // Listeners run in registration order on the caller's thread, and an exception from
            // one stops the rest.
            for (int i = 0; i < sortLsnList.size(); i++) {
                sortLsnList.get(i).sort(evt);
            }
        }
    }

    @Override
    public int getSortType() {
        return sortType;
    }

    private void reAdd(JComponent com) {
        // A null component is ignored, and the previous one stays.
        if (com == null)
            return;
        other = com;
    }

    private void jbInit() throws Exception {
        if (tCol != null) {
            // Constructing the renderer is therefore enough to make the column use it.
            tCol.setHeaderRenderer(this);
            // Non-opaque so the header background painted in paint stays visible under the label.
            this.setOpaque(false);
        }
        // This disables the static SORT_NOT component current at construction, which other
        // renderers may share.
        other.setEnabled(false);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // 确定显示对象
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // 设置边框显示--------------------------------------
        Insets margin = UIManager.getInsets("TableHeader.cellMargin");
        Icon sortIcon = null;
        int t = 0;
        int l = 0;
        int b = 0;
        int r = 0;

        // Without a margin from the look and feel, padding starts from zero.
        if (margin != null) {
            t = margin.top;
            l = margin.left;
            b = margin.bottom;
            r = margin.right;
        }

        // Fixed extra padding: with a zero margin the insets become top 0, left 5, bottom 4, right
        // 5.
        l += 5;
        b += 4;
        r += 5;

        Icon icon;
        // A cell with an icon of its own that is not from the look and feel gets 3 more pixels on
        // top and no sort icon. With a zero margin this gives 3, 5, 4, 5.
        if (!((icon = this.getIcon()) instanceof UIResource) && (icon != null)) {
            t += 3;

            setBorder(new EmptyBorder(t, l, b, r));
        } else {
            // For SORT_NOT, icon keeps what getIcon returned here: null or a look-and-feel icon.
            switch (sortType) {
                case SortableTableCellRenderer.SORT_DOWN:
                    icon = UIManager.getIcon("Table.descendingSortIcon");
                    break;
                case SortableTableCellRenderer.SORT_UP:
                    icon = UIManager.getIcon("Table.ascendingSortIcon");
                    break;
            }

            if (null != icon) {

                // The icon goes in the border, so it is painted beside the text without changing
                // the label's own icon.
                setBorder(new IconBorder(icon, t, l, b, r, this));
            } else {
                // no sort icon available
                setBorder(new EmptyBorder(t, l, b, r));
            }

        }

        // The same instance serves every header cell, so the border set above applies to the cell
        // being painted next.
        return this;

    }

    @Override
    public void paint(Graphics g) {
        // The BeautyEye header background fills the full size first, then the label and its border
        // paint over it.
        BETableHeaderUI.paintHeadCell(g, getSize());
        super.paint(g);
    }

    /**
     * Border with fixed insets that paints a sort icon where a label would place it, using the
     * renderer's current text and alignment.
     */
    private static class IconBorder implements Border {
        private final Icon icon;
        private final int top;
        private final int left;
        private final int bottom;
        private final int right;
        private SortableHeaderRenderer render = null;

        public IconBorder(Icon icon, int top, int left, int bottom, int right, SortableHeaderRenderer srender) {
            this.icon = icon;
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
            render = srender;
        }

        @Override
        public Insets getBorderInsets(Component c) {
            return new Insets(top, left, bottom, right);
        }

        @Override
        public boolean isBorderOpaque() {
            // Not opaque, so the header background under the insets stays visible.
            return false;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Point p = computeIconPosition(g, width, height);
            icon.paintIcon(c, g, p.x, p.y);

        }

        /**
         * Lays out the text and icon inside the insets as SwingUtilities does for a label. The
         * text goes right of the icon only when the renderer is right-aligned; otherwise it goes
         * left of it.
         */
        private Point computeIconPosition(Graphics g, int width, int height) {
            FontMetrics fm = g.getFontMetrics();
            Rectangle textR = new Rectangle();
            Rectangle viewR = new Rectangle();
            Rectangle iconR = new Rectangle();

            viewR.x = left;
            viewR.y = top;
            // viewR is the area inside the insets; e.g. a 100 by 24 cell with a zero margin gives
            // x 5, y 0, width 90, height 20.
            viewR.width = width - (left + right);
            viewR.height = height - (top + bottom);

            int horizontalAlignment = render.getHorizontalAlignment();

            SwingUtilities.layoutCompoundLabel(fm, render.getText(), icon, render.getVerticalAlignment(),
                    horizontalAlignment, render.getVerticalTextPosition(),
                    SwingConstants.RIGHT == horizontalAlignment ? SwingConstants.RIGHT : SwingConstants.LEFT,
                    viewR, iconR, textR, render.getIconTextGap());
            // The icon is moved one icon-text gap further right than the layout placed it.
            return new Point(iconR.x + render.getIconTextGap(), iconR.y);
        }
    }

}

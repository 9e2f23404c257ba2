/*
 * Draws a 13 by 13 pixel image showing a column's sort direction. SORT_UP shows the ascending
 * picture, SORT_DOWN the descending one, and SORT_NOT draws nothing. The direction comes from the
 * constructor or setSortDirection, and both reject any value other than SortEvent's three
 * constants. paint reads the direction on each repaint. A main method shows the three states
 * stacked in a window under the BeautyEye look and feel.
 */
package com.zaldavan.javax.swing.table.sort;

import com.zaldavan.javax.utils.IconUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jb2011.lnf.beautyeye.BeautyEyeLNFHelper;

/**
 * <b>function:</b> sort direction image, 13 * 13
 *
 */
public class SortDirectionIcon extends JComponent {

    public final int WIDTH = 13;
    public final int HEIGHT = 13;

    /**
     * Each instance fetches both images from these classpath paths through IconUtil when it is
     * created.
     */
    private final Image ASC_IMAGE = IconUtil.getImage("/com/zaldavan/javax/swing/table/sort/asc2.png");
    private final Image DESC_IMAGE = IconUtil.getImage("/com/zaldavan/javax/swing/table/sort/desc2.png");

    /**
     * Defaults to SORT_NOT, so the no-argument constructor yields a blank component.
     */
    private int sortDirection = 0;

    public SortDirectionIcon() {
        super.setPreferredSize(new Dimension(WIDTH, HEIGHT));
    }

    public SortDirectionIcon(int direction) {
        super.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        if (direction == SortEvent.SORT_NOT || direction == SortEvent.SORT_UP || direction == SortEvent.SORT_DOWN) {
            sortDirection = direction;
        } else {
            throw new IllegalArgumentException("SortDirection is not correct.");
        }
    }

    /**
     * Changing the direction does not repaint; the caller must trigger a repaint for the new image
     * to show.
     */
    public void setSortDirection(int direction) {
        if (direction == SortEvent.SORT_NOT || direction == SortEvent.SORT_UP || direction == SortEvent.SORT_DOWN) {
            sortDirection = direction;
        } else {
            throw new IllegalArgumentException("SortDirection is not correct.");
        }
    }

    @Override
    public void paint(Graphics g) {
        // super.paint runs first so the background and border lie under the image.
        super.paint(g);
        if (sortDirection == SortEvent.SORT_NOT)
            return;
        if (sortDirection == SortEvent.SORT_UP) {
            g.setColor(Color.GRAY);

            // Drawn at natural size at the origin, with this component as observer so an image
            // still loading causes a repaint when ready.
            g.drawImage(ASC_IMAGE, 0, 0, this);

        } else {

            g.setColor(Color.GRAY);

            g.drawImage(DESC_IMAGE, 0, 0, this);

        }

    }

    public static void main(String[] args) {
        BeautyEyeLNFHelper.translucencyAtFrameInactive = false;
        try {
            BeautyEyeLNFHelper.launchBeautyEyeLNF();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JFrame frame = new JFrame();
        frame.setTitle("show Image Demo");
        JComponent conn0 = new SortDirectionIcon(SortEvent.SORT_NOT);
        JComponent conn1 = new SortDirectionIcon(SortEvent.SORT_UP);
        JComponent conn2 = new SortDirectionIcon(SortEvent.SORT_DOWN);
        // Only the ascending sample gets the look and feel's table header cell border.
        conn1.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        JPanel contentPanel = (JPanel) frame.getContentPane();
        JPanel panel = new JPanel(new GridLayout(3, 1));
        panel.setLayout(new GridLayout(3, 1));
        panel.add(conn0);
        panel.add(conn1);
        panel.add(conn2);
        contentPanel.add(panel);

        frame.pack();
        frame.invalidate();
        // setSize after pack replaces the packed size with a fixed 200 by 600 window.
        frame.setSize(200, 600);
        frame.setVisible(true);
    }

}

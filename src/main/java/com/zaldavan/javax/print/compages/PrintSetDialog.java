/*
 * A dialog that edits the print options kept in PrintSettingData: background, cut-line and
 * page-tab flags, a print scale and the page format. When built, it places its widgets at fixed
 * pixel positions and loads their state from PrintSettingData. After that, the checkboxes and
 * slider only update the preview panels and the pending printScale field. OK writes the flags and
 * scale back. Cancel and closing the window instead store the page format captured at opening,
 * which was either the stored one or the printer job's default. ViewPanel draws a two-page sample
 * with the chosen options, and PageViewPanel draws the page outline with its imageable area.
 */
package com.zaldavan.javax.print.compages;

import com.zaldavan.javax.print.Glossary;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrintSetDialog extends JDialog {
    JPanel panel = new JPanel();
    ViewPanel           bkGroundView    = new ViewPanel();
    PageViewPanel       pageView        = new PageViewPanel();
    JCheckBox           bkGroundCheckBox = new JCheckBox(Glossary.PRINT_BK);
    JCheckBox           cutLineCheckBox = new JCheckBox(Glossary.PRINT_CUTLINE);
    JCheckBox           pageTabCheckBox = new JCheckBox(Glossary.PRINT_PAGETAB);
    JButton             pageSetButton   = new JButton(Glossary.PAGE_SETTING);
    JSlider             scaleSlider     = new JSlider();
    JTextField          scaleTextField  = new JTextField();
    JButton             okButton        = new JButton(Glossary.OK);
    JButton             cancelButton    = new JButton(Glossary.CANCEL);
    /**
     * Page format captured in initial(), either the stored one or the printer job's default when
     * none is stored; Cancel and window closing write it back to PrintSettingData.
     */
    PageFormat          oldPageFormat   = null;
    /**
     * Scale chosen on the slider, held as a fraction (slider 75 gives 0.75); it stays here and
     * reaches PrintSettingData only through OK.
     */
    private double      printScale      = 1.0;

    public PrintSetDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // initialize() has to run before pack(), because pack() sizes the dialog from the 330x290
        // preferred size of the panel that initial() builds.
        initialize();
        pack();
    }

    public PrintSetDialog(Dialog dialog, String title, boolean modal) {
        super(dialog, title, modal);
        
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        initialize();
        pack();
    }
    
    private void initialize() {
        // An exception while building the layout is printed and swallowed, so the constructor
        // still packs and returns the dialog with whatever was built.
        try {
            jbInit();
            setResizable(false);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel.setLayout(new BorderLayout());
        this.getContentPane().add(panel);
        initial();
    }

    private void initial() {
        JPanel p1 = new JPanel();
        // With a null layout every child is placed by setBounds, so these pixel values are the
        // whole layout and must fit inside p1's 320x240 bounds.
        p1.setLayout(null);
        p1.add(bkGroundView);
        bkGroundView.setBounds(5, 5, 200, 120);

        p1.add(pageView);
        pageView.setBounds(5, 135, 200, 100);
        
        bkGroundCheckBox.setFont(PrintSettingData.DEFAULT_FONT);
        p1.add(bkGroundCheckBox);
        bkGroundCheckBox.setBounds(210, 5, 95, 20);
        cutLineCheckBox.setFont(PrintSettingData.DEFAULT_FONT);
        p1.add(cutLineCheckBox);
        cutLineCheckBox.setBounds(210, 27, 95, 20);
        pageTabCheckBox.setFont(PrintSettingData.DEFAULT_FONT);
        p1.add(pageTabCheckBox);
        pageTabCheckBox.setBounds(210, 49, 95, 20);

        JLabel label = new JLabel(Glossary.PRINT_SCALE);
        label.setFont(PrintSettingData.DEFAULT_FONT);
        label.setHorizontalAlignment(JLabel.CENTER);
        p1.add(label);
        label.setBounds(208, 75, 58, 20);
        scaleTextField.setEditable(false);
        p1.add(scaleTextField);
        scaleTextField.setBounds(267, 75, 38, 20);

        scaleSlider.setMajorTickSpacing(10);
        scaleSlider.setPaintTicks(true);
        // Slider values are percentages from 10 to 200, so the dialog can only produce scales from
        // 0.1 to 2.0, which lies inside the 0.1 to 5.0 range that PrintSettingData accepts.
        scaleSlider.setMinimum(10);
        scaleSlider.setMaximum(200);
        scaleSlider.setValueIsAdjusting(true);
        p1.add(scaleSlider);
        scaleSlider.setBounds(210, 97, 105, 30);
        scaleSlider.addChangeListener(new SetScaleClass());

        pageSetButton.setFont(PrintSettingData.DEFAULT_FONT);
        p1.add(pageSetButton);
        pageSetButton.setBounds(215, 175, 95, 25);

        JPanel p = new JPanel();
        p.setLayout(null);
        // The only preferred size in the tree, which pack() turns into the dialog size: 320x240
        // for p1 at (5,5) plus the button row at y 255.
        p.setPreferredSize(new Dimension(330, 290));
        p.add(p1);
        p1.setBounds(5, 5, 320, 240);
        p1.setBorder(BorderFactory.createLoweredBevelBorder());
        
        okButton.setFont(PrintSettingData.DEFAULT_FONT);
        cancelButton.setFont(PrintSettingData.DEFAULT_FONT);
        p.add(okButton);
        okButton.setBounds(50, 255, 70, 25);
        p.add(cancelButton);
        cancelButton.setBounds(210, 255, 70, 25);
        
        panel.add(p, BorderLayout.CENTER);

        bkGroundCheckBox.addActionListener(new PrintBkGroundSetEvent());
        cutLineCheckBox.addActionListener(new PrintCutLineSetEvent());
        pageTabCheckBox.addActionListener(new PrintPageTabSetEvent());
        pageSetButton.addActionListener(new PageSetEvent());
        addWindowListener(new CloseDialogEvent());
        okButton.addActionListener(new OkEvent());
        cancelButton.addActionListener(new CancelEvent());

        // setSelected on a checkbox fires no ActionListener, so the preview flags are copied
        // separately below instead of relying on the handlers.
        bkGroundCheckBox.setSelected(PrintSettingData.isPrintBkGround());
        cutLineCheckBox.setSelected(PrintSettingData.isPrintCutLine());
        pageTabCheckBox.setSelected(PrintSettingData.isPrintPageTab());
        bkGroundView.setPrintBkGround(PrintSettingData.isPrintBkGround());
        bkGroundView.setPrintCutLine(PrintSettingData.isPrintCutLine());
        bkGroundView.setPrintPageTab(PrintSettingData.isPrintPageTab());
        printScale = PrintSettingData.getPrintScale();
        // The slider listener is already attached, so a value change here runs stateChanged, which
        // recomputes printScale from the slider value; the cast truncates, e.g. 1.0 gives 100 and
        // 0.755 gives 75.
        scaleSlider.setValue((int)(printScale * 100.0));
        scaleTextField.setText((int)(printScale * 100.0) + "%");
        bkGroundView.setScale(printScale);
        oldPageFormat = PrintSettingData.getPageFormat();
        // With no stored format the preview shows the printer job's default page, and that default
        // becomes the value Cancel writes back.
        if(null == oldPageFormat) {
            oldPageFormat = PrinterJob.getPrinterJob().defaultPage();
        }
        pageView.setPageFormat(oldPageFormat);
    }

    private void exitDialog() {
        hide();
        this.dispose();
    }

    private class CancelEvent implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // The pending flags and scale are dropped by not saving them, and the page format
            // captured at opening replaces whatever PrintSettingData holds by now.
            PrintSettingData.setPageFormat(oldPageFormat);
            exitDialog();
        }
    }

    private class OkEvent implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Only OK commits the checkbox states and the scale; the page format is left as
            // PrintSettingData currently holds it.
            PrintSettingData.setPrintBkGround(bkGroundCheckBox.isSelected());
            PrintSettingData.setPrintCutLine(cutLineCheckBox.isSelected());
            PrintSettingData.setPrintPageTab(pageTabCheckBox.isSelected());
            PrintSettingData.setPrintScale(printScale);
            
            exitDialog();
        }
    }

    private class CloseDialogEvent implements WindowListener {
        public void windowOpened(WindowEvent evt) {
        }

        /**
         * Closing from the window frame treats the page format as Cancel does, and saves no
         * pending flags or scale; DISPOSE_ON_CLOSE then disposes the dialog.
         */
        public void windowClosing(WindowEvent evt) {
            PrintSettingData.setPageFormat(oldPageFormat);
        }

        public void windowClosed(WindowEvent evt) {
        }

        public void windowIconified(WindowEvent evt) {
        }

        public void windowDeiconified(WindowEvent evt) {
        }

        public void windowActivated(WindowEvent evt) {
        }

        public void windowDeactivated(WindowEvent evt) {
        }
    }

    private class PrintBkGroundSetEvent implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Checkbox handlers change only the preview; the shared settings change only when OK
            // is pressed.
            bkGroundView.setPrintBkGround(bkGroundCheckBox.isSelected());
        }
    }

    private class PrintPageTabSetEvent implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            bkGroundView.setPrintPageTab(pageTabCheckBox.isSelected());
        }
    }

    private class PrintCutLineSetEvent implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            bkGroundView.setPrintCutLine(cutLineCheckBox.isSelected());
        }
    }

    private class PageSetEvent implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Runs PrintSet's page setup, then shows whatever PrintSettingData holds afterwards,
            // falling back to the printer job's default page when that is null.
            new PrintSet().setPage();
            PageFormat pFormat = PrintSettingData.getPageFormat();
            if(null == pFormat) {
                pFormat = PrinterJob.getPrinterJob().defaultPage();
            }
            pageView.setPageFormat(pFormat);
        }
    }

    class SetScaleClass implements ChangeListener {
        public void stateChanged(ChangeEvent event) {
            int value = scaleSlider.getValue();
            // Slider 75 gives printScale 0.75 and the text "75%", and the sample view repaints at
            // that scale.
            printScale = value * 0.01;
            scaleTextField.setText(value + "%");
            bkGroundView.setScale(printScale);
        }
    }

    private class PageViewPanel extends JPanel {
        /**
         * Short 2-on, 2-off dash used for the outline of the imageable area.
         */
        private float[] dashPattern = { 2.0f, 2.0f };
        private BasicStroke bs = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 10.0f, dashPattern, 0.0f);
        private BasicStroke dbs = new BasicStroke(1.0f);
        private PageFormat pFormat = null;  
        /**
         * Light grey fill that marks the imageable area inside the white page.
         */
        private Color bkColor = new Color(233, 233, 233);
        
        public PageViewPanel() {
        }

        public void setPageFormat(PageFormat pFormat) {
            this.pFormat = pFormat;
            repaint();
        }

        public void paintComponent(Graphics grap) {
            super.paintComponent(grap);

            int width = getWidth();
            int height = getHeight();
            
            grap.setColor(Color.lightGray);
            grap.fillRect(0, 0, width - 1, height - 1);
            grap.setColor(Color.black);
            grap.drawRect(0, 0, width - 1, height - 1);
            
            if(null != pFormat) {
                double pageWidth = pFormat.getWidth();
                double pageHeight = pFormat.getHeight();
                double imageableX = pFormat.getImageableX();
                double imageableY = pFormat.getImageableY();
                double imageableWidth = pFormat.getImageableWidth();
                double imageableHeight = pFormat.getImageableHeight();
                // The longer page side is fitted to 80% of the shorter panel side. Example: a
                // 200x100 panel and a 600x800 page give scale 0.8*100/800 = 0.1, pageW 60, pageH
                // 80, pageX 100-30 = 70 and pageY 50-40 = 10.
                double scale = 0.8 * (Math.min(width, height) / Math.max(pageWidth, pageHeight));
                double centerWidth = (double)width / 2.0;
                double centerHeight = (double)height / 2.0;
                int pageX = (int)(centerWidth - pageWidth * scale / 2.0);
                int pageY = (int)(centerHeight - pageHeight * scale / 2.0);
                int pageW = (int)(pageWidth * scale);
                int pageH = (int)(pageHeight * scale);
                int imangeableX = pageX + (int)(imageableX * scale);
                int imangeableY = pageY + (int)(imageableY * scale);
                // One extra pixel on each imageable size keeps the truncated rectangle from
                // falling short of the scaled area.
                int imangeableW = (int)(imageableWidth * scale) + 1;
                int imangeableH = (int)(imageableHeight * scale) + 1;
                // Shadow offset, capped at 3 and at a sixth of the free space on either axis; in
                // the example min(140/6, 20/6) truncates to 3, so p is 3.
                int p = Math.min(3, (int)Math.min(((double)width - (double)pageW) / 6.0, ((double)height - (double)pageH) / 6.0));
                grap.setColor(Color.gray);
                grap.fillRect(pageX + p, pageY + p, pageW, pageH);
                // The shadow sits at +p and the page at -p, so the pair stays centred: in the
                // example the shadow is at (73,13) and the page at (67,7), with the imageable
                // origin moved by the same amount.
                pageX = pageX - p;
                pageY = pageY - p;
                imangeableX = imangeableX - p;
                imangeableY = imangeableY - p;
                grap.setColor(Color.white);
                grap.fillRect(pageX, pageY, pageW, pageH);
                grap.setColor(Color.black);
                grap.drawRect(pageX, pageY, pageW, pageH);
                grap.setColor(bkColor);
                grap.fillRect(imangeableX, imangeableY, imangeableW, imangeableH);
                ((Graphics2D)grap).setStroke(bs);
                grap.setColor(Color.black);
                grap.drawRect(imangeableX, imangeableY, imangeableW, imangeableH);
            }
        }
    }
    
    private class ViewPanel extends JPanel {
        private Font 
            tabFont     = new Font("Serif", Font.PLAIN, 10),
            viewFont    = new Font("SansSerif", Font.BOLD, 22);
        private boolean 
            printBkGround   = true,
            printCutLine    = true,
            printPageTab    = true;
        private double 
            scale   = 1.0;
        private Color
            bkColor     = new Color(233, 233, 233),
            bkLineColor = new Color(220, 220, 233);
        private float[]
            dashPattern = {5.0f, 2.0f};
        private BasicStroke
            bs  = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dashPattern, 0.0f),
            dbs = new BasicStroke(1.0f);

        public ViewPanel() {
            super();
        }

        public void setPrintBkGround(boolean flag) {
            printBkGround = flag;
            repaint();
        }

        public void setPrintCutLine(boolean flag) {
            printCutLine = flag;
            repaint();
        }

        public void setPrintPageTab(boolean flag) {
            printPageTab = flag;
            repaint();
        }

        public void setScale(double scale) {
            this.scale = scale;
            repaint();
        }

        public void paintComponent(Graphics grap) {
            super.paintComponent(grap);

            int width = getWidth();
            int height = getHeight();
            
            grap.setColor(Color.lightGray);
            grap.fillRect(0, 0, width - 1, height - 1);

            // Two page outlines around the centre line, each half of lpw wide. Example: a 200x120
            // panel gives lpw 160 and lph 100, the left page at (10,10) and the right at (110,10),
            // each 80x100, with a gray shadow 5 pixels down and right.
            double lpw = width - 40;
            double lph = height - 20;
            double lpx = (double)width / 2.0 - 10.0 - lpw / 2.0;
            double lpy = 10.0;
            double rpw = lpw / 2.0;
            double rph = lph;
            double rpx = (double)width / 2.0 + 10.0;
            double rpy = 10.0;
            
            grap.setColor(Color.gray);
            grap.fillRect((int)(lpx + 5), (int)(lpy + 5), (int)(lpw / 2), (int)lph);
            grap.fillRect((int)(rpx + 5), (int)(rpy + 5), (int)(rpw), (int)rph);
            grap.setColor(Color.white);
            grap.fillRect((int)lpx, (int)lpy, (int)(lpw / 2), (int)lph);
            grap.fillRect((int)rpx, (int)rpy, (int)(rpw), (int)rph);
            grap.setColor(Color.black);
            grap.drawRect((int)lpx, (int)lpy, (int)(lpw / 2), (int)lph);
            grap.drawRect((int)rpx, (int)rpy, (int)(rpw), (int)rph);

            // Content area inside each page: a 5-pixel margin, plus 8 more pixels at the top when
            // page tabs are on. Example: lpw 140, lpx 15, lpy 23 and lph 82 with tabs; lpy 15 and
            // lph 90 without.
            lpw = lpw - 20;
            lph = lph - 10;
            lpx += 5;
            lpy += (printPageTab) ? 13 : 5; 
            lph = (printPageTab) ? lph - 8 : lph;
            // paintView draws one sample lpw wide; clipping to lpw/2 keeps only its left half on
            // the left page.
            grap.setClip((int)(lpx), (int)(lpy), (int)(lpw / 2), (int)lph);
            grap.translate((int)(lpx), (int)(lpy));
            paintView(grap, (int)lpw, (int)lph);
            grap.translate((int)(-1.0 * lpx), (int)(-1.0 * lpy));
            
            // the right page shows the right half of the same view
            rph = rph - 10;
            rpx += 5;
            rpy += (printPageTab) ? 13 : 5; 
            rph = (printPageTab) ? rph - 8 : rph;
            // Shifting the origin left by lpw/2 brings the sample's right half onto the right
            // page: in the example x 70 to 140 of the sample lands at 115 to 185, under a 70-wide
            // clip.
            grap.setClip((int)(rpx), (int)(rpy), (int)(lpw / 2), (int)rph);
            grap.translate((int)(rpx - lpw / 2), (int)(rpy));
            paintView(grap, (int)lpw, (int)rph);
            grap.translate((int)(-1.0 * (rpx - lpw / 2)), (int)(-1.0 * (rpy)));
            // The full clip has to be restored before drawing the tab text and cut lines, which
            // lie outside the content clips.
            grap.setClip(0, 0, width, height);

            grap.setColor(Color.black);
            grap.drawRect(0, 0, width - 1, height - 1);
            
            if(true == printPageTab) {
                grap.setFont(tabFont);
                // Tab text sits in the 8-pixel band left above the content, with its baseline one
                // pixel above the content's top edge.
                grap.drawString(PrintGraph.pageTab(0, 0), (int)lpx, (int)(lpy - 1));
                grap.drawString(PrintGraph.pageTab(0, 1), (int)rpx, (int)(rpy - 1));
            }
            
            if(true == printCutLine) {
                ((Graphics2D)grap).setStroke(bs);
                grap.drawRect((int)(lpx), (int)(lpy), (int)(lpw / 2), (int)lph);
                grap.drawRect((int)(rpx), (int)(rpy), (int)(lpw / 2), (int)rph);
            }
        }

        private void paintView(Graphics grap, int width, int height) {
            Graphics2D g2 = (Graphics2D)grap;
            // The scale is applied before any drawing, so every coordinate below is multiplied by
            // it: at 0.5 the 140-wide sample covers 70 pixels, background included.
            g2.scale(scale, scale);

            if(true == printBkGround) {
                grap.setColor(bkColor);
                grap.fillRect(0, 0, width, height);
                grap.setColor(bkLineColor);

                // Background grid: vertical lines every 20 units and horizontal lines every 10,
                // drawn only when the background option is on.
                for(int i = 0; i < width; i = i + 20) {
                    grap.drawLine(i, 0, i, height);
                }

                for(int i = 0; i < height; i = i + 10) {
                    grap.drawLine(0, i, width, i);
                }
            }
                    
            // Four anchor points for the sample diagram. Example: width 140 and height 82 give
            // (20,41), (70,20), (120,41) and (70,41), joined into a closed outline by the lines
            // below.
            int x1 = 20;
            int y1 = height / 2;
            int x2 = width / 2;
            int y2 = height / 4;
            int x3 = width - 20;
            int y3 = height / 2;
            int x4 = width / 2;
            int y4 = height / 2;
    
            grap.setColor(Color.black);
            grap.drawLine(x1, y1, x1, y2);
            grap.drawLine(x1, y2, x2, y2);
            grap.drawLine(x2, y2, x3, y3);
            grap.drawLine(x1, y1, x4, y4);
            grap.drawLine(x4, y4, x3, y3);
            
            grap.setColor(Color.green);
            // Each point gets a 20x10 box centred on it, filled and then outlined in black.
            grap.fillRect(x1 - 10, y1 - 5, 20, 10);
            grap.setColor(Color.blue);
            grap.fillRect(x2 - 10, y2 - 5, 20, 10);
            grap.setColor(Color.lightGray);
            grap.fillRect(x3 - 10, y3 - 5, 20, 10);
            grap.fillRect(x4 - 10, y4 - 5, 20, 10);
            grap.setColor(Color.black);
            grap.drawRect(x1 - 10, y1 - 5, 20, 10);
            grap.drawRect(x2 - 10, y2 - 5, 20, 10);
            grap.drawRect(x3 - 10, y3 - 5, 20, 10);
            grap.drawRect(x4 - 10, y4 - 5, 20, 10);

            grap.setColor(Color.black);
            grap.setFont(viewFont);
            // Text starts 20 units left of centre and 26 below the middle row of points, so at
            // 140x82 it begins at (50,67).
            grap.drawString(Glossary.PRINT_SETTING_TAG_STRING, width / 2 - 20, y1 + 26);
            // Undoes the earlier scale so the caller's translate and clip calls work in panel
            // pixels; scale is at least 0.1 on every path in this file, so the reciprocal stays
            // finite.
            g2.scale(1.0 / scale, 1.0 / scale);
        }
    }
}

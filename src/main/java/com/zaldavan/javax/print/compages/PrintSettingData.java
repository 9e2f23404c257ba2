/*
 * Static store of print options for the whole process. PrintSetDialog reads these options when it
 * is built and writes them on OK, and ScalePrint reads the scale. Defaults: cut lines and page
 * tabs on, background off, scale 1.0, and no page format (null).
 */
package com.zaldavan.javax.print.compages;

import java.awt.Font;
import java.awt.print.PageFormat;

public class PrintSettingData {
    public static final Font DEFAULT_FONT = new Font("Serif", Font.PLAIN, 12);
    private static PageFormat pFormat = null;  
    private static boolean
        printCutLine    = true,
        printBkGround   = false,
        printPageTab    = true;
    private static double printScale = 1.0;
    
    public static PageFormat getPageFormat() {
        return pFormat;
    }

    public static void setPageFormat(PageFormat pFormat) {
        PrintSettingData.pFormat = pFormat;
    }

    public static void setPrintCutLine(boolean flag) {
        printCutLine = flag;
    }

    public static boolean isPrintCutLine() {
        return printCutLine;
    }

    public static void setPrintBkGround(boolean flag) {
        printBkGround = flag;
    }

    public static boolean isPrintBkGround() {
        return printBkGround;
    }

    public static void setPrintPageTab(boolean flag) {
        printPageTab = flag;
    }

    public static boolean isPrintPageTab() {
        return printPageTab;
    }

    public static void setPrintScale(double scale) {
        // Values outside 0.1 to 5.0 are silently ignored, so 6.0 leaves the previous scale in
        // place.
        if(0.1 <= scale && scale <= 5.0) {
            PrintSettingData.printScale = scale;
        }
    }

    public static double getPrintScale() {
        return printScale;
    }
}

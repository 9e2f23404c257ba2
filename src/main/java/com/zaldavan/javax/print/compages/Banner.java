/*
 * Implements Printable by cutting one large drawing into a grid of page-sized tiles and printing
 * one tile for each page index. getPageCount sizes the grid from the drawing and the imageable
 * area and stores the column count. drawPage needs that count to turn a page index into a row and
 * a column, so getPageCount must run before drawPage. Each page can carry a tag strip at the top,
 * a background and a dashed cut-line rectangle, as set by PrintSettingData when the object is
 * built.
 */
package com.zaldavan.javax.print.compages;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * 打印操作对象和java.awt.print.Book的结合者。
 */
class Banner implements Printable {
	/* -----------------------------------------------------------------------*/
	//打印虚线样式
	private float[] dashPattern = {4, 8};
	/**
	 * Dashed one-unit stroke that draws 4 units and skips 8, used for the cut-line rectangle.
	 */
	private BasicStroke bs = new BasicStroke(1,
	                                BasicStroke.CAP_BUTT,
	                                BasicStroke.JOIN_MITER,
	                                10.0f,
	                                dashPattern,
	                                0
	                                );
    private BasicStroke dbs = new BasicStroke(1);
	//打印页标签字体
	private Font _font = new Font("Serif", Font.PLAIN, 12);
	private float scale;
	private float width;
	private float height;
	/**
	 * Drawing size read from the painter at construction; both stay 0 when the painter is null,
	 * which gives a one-page grid.
	 */
	private int _w;
	private int _h;
	private ScalePrint paintFace = null;
	/* -----------------------------------------------------------------------*/
	int wCount = 1;
	/**
	 * Grid size written by getPageCount and read by drawPage; the defaults describe a single page.
	 */
	int hCount = 1;
	int n = 0;
	
	private boolean printBkGround = true;
	private boolean printCutLine = true;
	private boolean printPageTab = true;
	
	/**
	 * 构造函数
	 */
	public Banner(ScalePrint paintFace) {
		this.paintFace = paintFace;
		/*从paintFace得到图形的宽度和高度*/
		if (null != this.paintFace) {
			_w = this.paintFace.getWidth();
			_h = this.paintFace.getHeight();
		}
		/*从设置数据类得到打印标志*/
		printCutLine = PrintSettingData.isPrintCutLine();
		printBkGround = PrintSettingData.isPrintBkGround();
	    printPageTab = PrintSettingData.isPrintPageTab();
	}
	
	/**
	 * 打印一页
	 *
	 * @param g 页面对像
	 * @param pageFormat 页面格式
	 * @param pageIndex 页的索引
	 * @return 打印的状态
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException{
		Graphics2D g2d = (Graphics2D) g;
	    g2d.setPaint(Color.black);
	    int pageMax = this.getPageCount(pageFormat);
	    if (pageIndex > pageMax)
	    	return Printable.NO_SUCH_PAGE;	
		// Moves the origin to the top-left of the imageable area, so drawPage works in imageable
		// coordinates.
		g2d.translate(pageFormat.getImageableX(), 
				      pageFormat.getImageableY());
		
		drawPage(g2d, pageFormat, pageIndex);
		return Printable.PAGE_EXISTS;
	}		
	/**
	 * 打印页的个数
	 *
	 * @param pageFormat 页面格式
	 * @return 页数
	 */
	public int getPageCount(PageFormat pageFormat) {
	   //得到可打印区域的宽度和高度
	   double pw = pageFormat.getImageableWidth();
	   double ph = pageFormat.getImageableHeight();
		
	   if (true == printPageTab) ph = ph - PrintGraph.PAGE_TAB_SPACE;
	   // Each count is one more than the whole number of tiles that fit; for example, a drawing
	   // 1000 points wide on an area 468 points wide gives 1 + 2 = 3 columns.
	   wCount = 1 + (int) (_w / pw);
	   hCount = 1 + (int) (_h / ph);
	   return wCount * hCount;
    }
	
	/**
	 * 打印一页中的某些内容
	 *
	 * @param g2d 图形操作对象
	 * @param pageFormat 页面格式
	 * @param pageIndex 该页的索引
	 */
    public void drawPage(Graphics2D g2d, PageFormat pageFormat, int pageIndex) {
	   int x = 0;
       int y = 0;
       if (paintFace == null || null == pageFormat) return;
       /*得到当前页的行号和列号*/
       int row = pageIndex / wCount;
       // Pages run in row-major order: with 3 columns, page index 4 is row 1, column 1.
       int col = pageIndex - row * wCount;
	   /*打印页标签*/
	   if (true == printPageTab) {
	     /*设置字体和颜色*/
	     g2d.setColor(Color.black);
	     g2d.setFont(_font);
	     /*打印页标签*/
	     g2d.drawString(PrintGraph.pageTab(row, col), PrintGraph.PAGE_TAB_XOFFSET,
	             PrintGraph.PAGE_TAB_SPACE - PrintGraph.PAGE_TAB_YOFFSET);
	   }
	   /*得到可打印区域的宽度和高度,使得页标签区只是打印页标签*/
	   double pw = pageFormat.getImageableWidth();
	   double ph = pageFormat.getImageableHeight();
	   if (true == printPageTab) {
         y = PrintGraph.PAGE_TAB_SPACE;
         ph = ph - PrintGraph.PAGE_TAB_SPACE;
	   }   
       // Clips to the tile area below the tag strip, so the drawing cannot spill into the tag or
       // past the tile.
       g2d.setClip( x, y, (int) pw, (int) ph);
   
       // Shifts the drawing so that the tile for this row and column lands in the clip; for column
       // 1 with a width of 468 points, the drawing moves 468 points left, and y is added back so
       // the tile starts below the tag strip.
       g2d.translate(- col * pw, - row * ph + y);
	          
       //打印背景
       if (true == printBkGround)
           paintFace.paintBackground(g2d);
 	   //打印图形
	   paintFace.paintGraph(g2d);
	   //打印裁剪线
	   if (true == printCutLine) {
   	     // Undoes the tile shift and widens the clip to the whole imageable area, so the dashed
   	     // rectangle is drawn in page coordinates around the tile area.
   	     g2d.translate(col * pw, row * ph - y);
 	     g2d.setClip(0, 0, 
	                 (int) pageFormat.getImageableWidth(),
                     (int) pageFormat.getImageableHeight());	     
	     g2d.setStroke(bs);
	     g2d.setColor(Color.black);
		 g2d.drawRect( x, y, (int) pw, (int) ph);
	   }	
	}
    
}

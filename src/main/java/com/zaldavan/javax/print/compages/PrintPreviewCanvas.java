/*
 * Draws an on-screen preview of the tiled printout. Each page of the grid appears as a shadowed
 * sheet of paper laid out in rows and columns, with the tag, the matching tile of the drawing and
 * the dashed cut line placed as they would be on paper. The constructor reads the print flags.
 * getPlotData then derives the grid and the page geometry from the page format and the drawing
 * size, and calls setScale, which sets the preferred size used by a scroll pane. paintComponent
 * scales the graphics and paints each sheet that meets the clip.
 */
package com.zaldavan.javax.print.compages;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/**
 * 实现打印预览所需要的画布。处理所有分页细节。
 * 
 */
public class PrintPreviewCanvas extends JPanel {
	/* -----------------------------------------------------------------------*/
	//外型对齐信息
	private static final int SHADOW_OFFSET = 5;  //打印纸的阴影偏移量
	private static final int PAGE_SPACE = 15;	   //打印纸间的距离
	private static final int PAGE_OFFSET = 10;	   //边距
	/* -----------------------------------------------------------------------*/
	//打印页标签字体
	private Font _font = new Font("Serif", Font.PLAIN, 12);
	private ScalePrint paintFace = null;
	/* -----------------------------------------------------------------------*/
	//每行/列的页数
	int wCount = 1;
	/**
	 * Grid size uses the same formula as Banner.getPageCount, including the tag-strip reduction,
	 * so the preview shows as many pages as printing does.
	 */
	int hCount = 1;
	//每页的打印区域
	int imageX;
	/**
	 * The tile's top-left on its sheet, moved down by the tag strip when tags are on, followed by
	 * the tile size; all are in page points before scaling.
	 */
	int imageY;
	int imageW;
	int imageH;	
	//整纸宽度、高度
    int paperW;
    int paperH;	
	//缩放比例
	private double scale = 1;
	/* -----------------------------------------------------------------------*/
	private boolean printBkGround = false;
	private boolean printCutLine = true;
	private boolean printPageTab = true;
	/* -----------------------------------------------------------------------*/
	//打印虚线样式
	private float[] dashPattern = {4, 8};
	private BasicStroke bs = new BasicStroke(1,
			                        BasicStroke.CAP_BUTT,
			                        BasicStroke.JOIN_MITER,
			                        10.0f,
			                        dashPattern,
			                        0
                                    );
    private BasicStroke dbs = new BasicStroke(1);
	/* -----------------------------------------------------------------------*/
	private int shadowOffset = SHADOW_OFFSET;
	private int pageSpace = PAGE_SPACE;
	private int pageOffset = PAGE_OFFSET;	
	/**
	 * 构造函数
	 * 
	 */
	public PrintPreviewCanvas(PaintInterface paintInterface, PageFormat pf) {
		// When paintInterface is null, the constructor stops after reading the flags, so paintFace
		// stays null and getPlotData is never run.
		super();
		//从设置数据类得到打印标志
		printBkGround = PrintSettingData.isPrintBkGround();
		printCutLine = PrintSettingData.isPrintCutLine();
        printPageTab = PrintSettingData.isPrintPageTab();		
		/*检查对象是否为空*/
		if (null == paintInterface) return;
		//构造缩放对象
		paintFace = new ScalePrint(paintInterface);
		//检查页面格式
		PageFormat pageFormat;
	    // Falls back to the printer's default page when no format is passed in.
	    if (null == pf) 
		   pageFormat = PrinterJob.getPrinterJob().defaultPage();
	    else
           pageFormat = pf;
		//分析绘图/打印信息
		getPlotData(pageFormat, paintFace.getWidth(), paintFace.getHeight());
	}	
	/**
	 * 设置缩放比例
	 * 
	 * @param s 缩放比例
	 */
	public void setScale(double s) {
		scale = s;
		//不但需要设置缩放比例，还要设置各个偏移值/差值
		if (scale > 0.05d) {
		  // A scale of 0.05 or less keeps the previous spacing values; at scale 0.5 the shadow,
		  // gap and margin become 10, 30 and 20.
		  shadowOffset = (int) (SHADOW_OFFSET / scale);
		  pageSpace = (int) (PAGE_SPACE / scale);
		  pageOffset = (int) (PAGE_OFFSET / scale);
		}
		// 	设置对象的尺寸大小
		int w = (int) ((pageOffset * 2 + (wCount *  (paperW + pageSpace))) 
					   * scale);
		// Preferred size is the grid of sheets plus gaps plus both margins, then scaled; for
		// example, 3 columns of 612-point paper at scale 1 give 10*2 + 3*(612+15) = 1901 pixels
		// wide.
		int h = (int) ((pageOffset * 2 + (hCount *  (paperH + pageSpace))) 
			       	   * scale);
		this.setPreferredSize(new Dimension(w, h));
	}

	/**
	 * 根据页面格式分析绘图/打印信息
	 *
	 * @param pageFormat 页面格式
	 */
	private void getPlotData(PageFormat pageFormat, int iW, int iH) {
		if (null == pageFormat) return;
		//设定区域的宽高
		double wid = pageFormat.getImageableWidth();
		double hei = pageFormat.getImageableHeight();
		if (true == printPageTab) hei = hei - PrintGraph.PAGE_TAB_SPACE;
		//整纸的宽度和高度
		paperW =  (int) pageFormat.getWidth();
		paperH =  (int) pageFormat.getHeight();
		//打印区域的左上角x、y坐标
		imageX = (int) pageFormat.getImageableX();
		imageY = (int) pageFormat.getImageableY();
		//若打印页标签，则修正Y坐标
		if (true == printPageTab) {
			// The tile starts below the tag strip, matching the strip that Banner reserves when
			// printing.
			imageY += PrintGraph.PAGE_TAB_SPACE;
		}
		//页面的行数、列数
		wCount = 1 + (int) (iW / wid);
		// For example, a drawing 1000 points tall with an imageable height of 700 and tags on
		// gives hei 684, so 1 + 1 = 2 rows.
		hCount = 1 + (int) (iH / hei);
		//整页的打印区域
	    imageW = (int) wid;
	    imageH = (int) hei;
	    //默认的缩放比例为100%
	    setScale(1);
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		/*修改密度*/
		((Graphics2D) g).scale(scale, scale);
		/*循环生成每页的内容*/
		Rectangle clip = g.getClipBounds();
		// After the scale, the clip bounds are in the same unscaled units as the sheet positions.
		for (int y = 0; y < hCount; y++) 
		  for (int x = 0; x < wCount; x++) 
			paintPage(g, x, y, clip);
        
	}
	/**
	 * 生成每页的内容
	 * 
	 * @param g 操作对像
	 * @param col 该页的列号
	 * @param row 该页的行号
	 * @param clip 操作区域
	 */
	private void paintPage(Graphics g, int col, int row, Rectangle clip) {
	   Graphics2D g2d = (Graphics2D) g;
	
	   int x = 0;
	   int y = 0;
	   //计算各个字段
	   int pSW = paperW + pageSpace;
	   int pSH = paperH + pageSpace;
	   // Sheet position is the margin plus one sheet and one gap for each earlier column or row;
	   // sheets that miss the repaint area are skipped below.
	   x = this.pageOffset + ( pSW * col);
	   y = this.pageOffset + ( pSH * row);
	   //检查是否需要作指定的区域
       if (null == clip ||
 		  ! clip.intersects(x, y, paperW, paperH )) 
           return;
	   g.setClip(clip);
	   //得到打印纸的位置和大小
	   //打印整个纸
	   g.setColor(Color.darkGray);
	   // The shadow is painted first and the white sheet over it, so only the offset edge of the
	   // shadow shows.
	   g.fillRect(x + shadowOffset, y + shadowOffset, paperW - 1, paperH - 1);
	   g.setColor(Color.white);
	   g.fillRect(x, y, paperW - 1, paperH - 1);
	   g.setColor(Color.black);
	   g.drawRect(x, y, paperW - 1, paperH - 1);
	   //得到打印区域的大小和位置
	   //剪去边距的起点
	   x = x + imageX;
	   y = y + imageY;
	   //打印页标签
	   if (true == printPageTab) {
	     g.setColor(Color.black);
	     g.setFont(_font);
	     // Tag text sits just above the tile, inside the strip that getPlotData reserved.
	     g.drawString(PrintGraph.pageTab(row, col), x + PrintGraph.PAGE_TAB_XOFFSET, y - PrintGraph.PAGE_TAB_YOFFSET);
	   }
	   //打印剪裁后的区域
	   Rectangle imageRect = new Rectangle(x, y, imageW, imageH);
	   // Clips to the part of the tile being repainted and shifts the drawing so this row and
	   // column's tile lands there. After painting, the shift and clip are undone so the next
	   // sheet starts from the same state.
	   if (clip.intersects(imageRect)) {
		  g.setClip(imageRect.intersection(clip));
	      g.translate(x - col * imageW, y - row * imageH);
	      if (null != paintFace) {
	        //打印背景
	    	if (true == printBkGround)
			  paintFace.paintBackground(g);
			//打印图形
			paintFace.paintGraph(g);
	      }
	      g.translate(-1*(x - col * imageW), -1*(y - row * imageH));
	      g.setClip(clip);
	   }
	   //打印裁剪线
	   if (true == printCutLine) {
  	     // Draws the dashed frame around the tile, then restores the solid stroke.
  	     g2d.setStroke(bs);
		 g.setColor(Color.black);
		 g.drawRect(x, y, imageW, imageH);
		 g2d.setStroke(dbs);
	   }
	}
	
}

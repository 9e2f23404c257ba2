/*
 * Entry point for printing a PaintInterface drawing. The constructor wraps the drawing in a
 * ScalePrint and reads the saved page format. makeBook builds a Book that holds one Banner
 * covering all the tiled pages, and print shows the system print dialog and runs the job. When no
 * page format is saved, the printer job's default page is used.
 */
package com.zaldavan.javax.print.compages;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * 用户打印操作的入口
 */
public class PrintGraph {
	/**常量定义*/
	/*页标签的信息使用固定的空间 单位:点
	 *(页标签区高度,横向偏移,纵向偏移) 
	 */
	public static final int PAGE_TAB_SPACE   = 16;
	/**
	 * The tag text is placed 2 points from the left, with its baseline 2 points above the bottom
	 * of the 16-point strip that Banner and PrintPreviewCanvas reserve when tags are on.
	 */
	public static final int PAGE_TAB_XOFFSET = 2;
	public static final int PAGE_TAB_YOFFSET = 2;
	
	/**变量定义*/
	private ScalePrint paintFace;	
	/**页面对象*/
	private PageFormat pFormat = null;	

	
	
	/**
	 * 构造函数
	 *
	 */
	public PrintGraph(PaintInterface paintInterface) {
		if (null != paintInterface) {
   		  //生成可打印对像
		  paintFace = new ScalePrint(paintInterface);
		}
		//从配置对像得到
		pFormat = PrintSettingData.getPageFormat();
	}
	/**
	 * 打印
	 *
	 */
	public void print() {
	  PrinterJob printJob = PrinterJob.getPrinterJob();
	  //设置页面对象
	  if (null == pFormat) 
	    pFormat = printJob.defaultPage();
	  // The whole drawing goes into the Book as one section whose page count comes from Banner, so
	  // each page index maps to one tile.
	  printJob.setPageable(this.makeBook());
	  if (printJob.printDialog()) {
		 try {
		  printJob.print();
		 } catch (PrinterException e) {
		  JOptionPane.showMessageDialog(null, e.getMessage(), "打印失败", JOptionPane.ERROR_MESSAGE);
		 };
	  }
	}
    /**
     * 生成成Book对像
     *
     * @return Book对像
     */
    public Book makeBook() {
      //检查页面格式
	  if (null == pFormat) 
		pFormat = PrinterJob.getPrinterJob().defaultPage();
	  //生成book对像
	  Book book = new Book();
	  //追加到book对像
      if (null != paintFace) {
	    Banner banner = new Banner(paintFace);
        int pageCount = banner.getPageCount(pFormat);
	    book.append(banner, pFormat, pageCount);
	  }	
	  return book;
    }
    
	/**
	 * 生成用户页标签
	 * 
	 * @param row 该页的行号
	 * @param col 该页的列号
	 * @return 页标签字符串
	 */	
	protected static String pageTab(int row, int col) {
		// Tag text gives the row, then the column; row 1, column 2 gives [1,2].
		return "[" + row + "," + col + "]";
	}

}

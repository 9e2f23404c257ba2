/*
 * Opens the system page-setup dialog with the saved page format, or with the printer's default
 * page when none is saved, and stores the user's result back in PrintSettingData. getPrinterJob
 * checks print-job permission when a security manager is installed, then obtains a job inside a
 * privileged block.
 */
package com.zaldavan.javax.print.compages;

import java.awt.AWTError;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 提供设置打印页面属性功能。
 * 此类为一入口，用户只需要生成本类的一个实例，再调用setPage()方法即可打开打印设置的对话框。
 */
public class PrintSet {
  private PageFormat pFormat = null;
    
  /**
   * 构造函数
   */
  public PrintSet() {
    //从配置对像得到
	pFormat = PrintSettingData.getPageFormat();
  }
  /**
   * 设置页面属性
   * 
   */
  public void setPage() {
    PrinterJob printerJob = getPrinterJob();
    //设置页面对象
    if (null == pFormat) 
      pFormat = printerJob.defaultPage();
    // pageDialog returns the original object when the user cancels, so cancelling stores the
    // format unchanged.
    pFormat = 	printerJob.pageDialog(pFormat);
    //将用户页面设置数据存放到设置类中
    PrintSettingData.setPageFormat(pFormat);
  }
	
  	
	public static PrinterJob getPrinterJob() {
		SecurityManager security = System.getSecurityManager();
		if (security != null) {
			security.checkPrintJobAccess();
		}
		return (PrinterJob) AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				// Find a printing plug-in and return a new job.
				String nm = System.getProperty("java.awt.printerjob", null);
				if (null == nm) return PrinterJob.getPrinterJob(); // Java 9起不再设置该属性
				// When java.awt.printerjob names a class, that class is loaded and instantiated;
				// any failure is rethrown as an AWTError that names the class.
				try {
					return (PrinterJob) Class.forName(nm).newInstance();
				} catch (ClassNotFoundException e) {
					throw new AWTError("PrinterJob not found: " + nm);
				} catch (InstantiationException e) {
					throw new AWTError("Could not instantiate PrinterJob: " + nm);
				} catch (IllegalAccessException e) {
					throw new AWTError("Could not access PrinterJob: " + nm);
				}
			}
		});
    }
  
  
}

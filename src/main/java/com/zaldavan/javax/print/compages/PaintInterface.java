package com.zaldavan.javax.print.compages;

import java.awt.Graphics;

/**
 * 绘制的接口。<br>
 * 所有画面的对像必须实现，打印预览/打印都需要利用
 * 
 */
public interface PaintInterface {
	/**
	 * 得到画面宽度
	 * 
	 * @return 画面宽度
	 */
	public int getWidth();
		
	/**
	 * 得到画面高度
	 * 
	 * @return 画面高度
	 */
	public int getHeight();
		
	/**
	 * 打印背景
	 * 
	 * @param g 操作对像
	 */
	public void paintBackground(Graphics g);
		
	/**
	 * 打印画面
	 * 
	 * @param g 操作对像
	 */
	public void paintGraph(Graphics g);
}

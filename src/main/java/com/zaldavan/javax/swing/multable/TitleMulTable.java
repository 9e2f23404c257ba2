/*
 * Base for tables that pair a title cell, titleUnit, with a multi-row body, mulUnit. Its setters
 * store colors and alignments in fields and forward the colors to the two units. The stored
 * alignment values reach the units only when subclasses pass them in during paint. Width and
 * height are not set directly; subclasses derive them from their data.
 */
package com.zaldavan.javax.swing.multable;

import java.awt.Color;

/**
 * 带标题的表格，抽象类
 */
public abstract class TitleMulTable extends AbstractMulTable {
	/**
	 * 标题
	 */
	protected TableUnit titleUnit = new TableUnit();

	/**
	 * 多行表格
	 */
	protected MulTableUnit mulUnit = new MulTableUnit();
	
	/**
	 * 标题的背景
	 */
	protected Color titleBackground = Color.WHITE;
	
	/**
	 * 标题的前景
	 */
	protected Color titleForegrund = Color.BLACK;
	
	/**
	 * 标题框的对齐方式
	 */
	protected int titleHorizontalAlignment = HORIZONTAL_LEFT;
	
	/**
	 * setVerticalAlignment keeps this equal to the body's vertical alignment; this class has no
	 * separate setter for it.
	 */
	protected int titleVerticalAlignment = VERTICAL_TOP;

	/**
	 * Ignored; subclasses compute w from their data.
	 */
	public void setWidth(int width) {
		// do nothing
	}

	/**
	 * Ignored; subclasses compute h from their data.
	 */
	public void setHeight(int height) {
		// do nothing
	}

	/**
	 * 设置标题的底色
	 * 
	 * @param titleBackground 颜色
	 */
	public void setTitleBackground(Color titleBackground) {
		this.titleBackground = titleBackground;
		titleUnit.setBackground( titleBackground );
	}

	/**
	 * 设置标题的文字颜色
	 * 
	 * @param titleForegrund 颜色
	 */
	public void setTitleForeground(Color titleForegrund) {
		this.titleForegrund = titleForegrund;
		titleUnit.setForeground( titleForegrund );
	}

	/**
	 * 设置背景
	 * 
	 * @param background 颜色
	 */
	@Override
	public void setBackground(Color background) {
		super.setBackground(background);
		mulUnit.setBackground( background );
	}

	/**
	 * 设置表格文字颜色
	 * 
	 * @param foreground 颜色
	 */
	@Override
	public void setForeground(Color foreground) {
		super.setForeground(foreground);
		mulUnit.setForeground( foreground );
	}

	/**
	 * 设置标题的水平对齐方式
	 * 
	 * @param horizontalAlignment 对齐方式
	 */
	public void setTitleHorizontalAlignment(int horizontalAlignment) {
		this.titleHorizontalAlignment = horizontalAlignment;
	}

	/**
	 * 设置标题及表格的垂直对齐方式
	 * 
	 * @param verticalAlignment 对齐方式
	 */
	@Override
	public void setVerticalAlignment(int verticalAlignment) {
		super.setVerticalAlignment(verticalAlignment);
		this.titleVerticalAlignment = verticalAlignment;
	}
}

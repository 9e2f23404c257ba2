/*
 * A split button panel: a text button on the left and a square arrow button on the right, with the
 * children placed by hand. The overridden setLayout ignores every layout manager, including the
 * one JPanel's constructor tries to install, so the children keep the bounds computed here. Each
 * call to setBounds sizes both children from the panel's size and border insets. The arrow opens a
 * popup holding a second button, and callers attach their own listeners to the show and hide
 * buttons.
 */
package com.zaldavan.javax.swing;

import com.zaldavan.javax.swing.calendar.ArrowButtonFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * class name : MutalButton
 * comment:  双功能按钮.   不可以作为一个包含组件
 */
public class MutalButton extends JPanel {

	private static final long serialVersionUID = -2881149072723390844L;

	public static final Font FONT_GENERAL_SIZE = new Font("SansSerif", Font.PLAIN, 11);
	public static final Font FONT_GENERAL_SIZE_ZH = new Font("SansSerif", Font.PLAIN, 12);
	
	private JButton arrowButton = ArrowButtonFactory.createArrowButton();
	private ShowButton showButton = new ShowButton();
	private JButton hideButton = new JButton();
	/**
	 * The preferred size is 50x22, and the minimum of 27x22 leaves room for little beyond the
	 * arrow.
	 */
	private Dimension dm = new Dimension(50, 22);
	private Dimension dmMin = new Dimension(27, 22);
	
	private JPopupMenu jpm = new JPopupMenu();
	
	
	public MutalButton(String showText, String hideText) {
		super();
		
		showButton.setPreferredSize(new Dimension(35, 22));
		try {
			this.showButton.setText(showText);
			this.hideButton.setText(hideText);
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void init() {
		
		this.setLayout(null);
		this.setDoubleBuffered(true); //双缓冲
		this.setOpaque(true); //可绘制
		// updateUI installs the Panel colours, font and border. The line border is set afterwards
		// so that it is not replaced by the UI's border here.
		this.updateUI();
		this.setBorder(BorderFactory.createLineBorder(Color.gray));
		
		
		
		arrowButton.setFocusPainted(false);
		arrowButton.setFocusable(false);
		
		this.setPreferredSize(dm);
		this.setMinimumSize(dmMin);
		this.showButton.setBorder(null);
		this.arrowButton.setBorder(null);

		this.arrowButton.addActionListener(new ArrowActionListener());
		
		jpm.add(hideButton);
		this.hideButton.addActionListener(new HideActionListener());
		
		this.add(jpm);
		this.add(arrowButton);
		this.add(showButton);
	}

	
	
	@Override
	public void updateUI() {
		setUI(MutalButtonUI.createUI(this));
	}
	
	@Override
	public void setLayout(LayoutManager mgr) { //禁止
	}
	

	
	/**
	 * 设置箭头按钮的位置
	 */
	private void setButtonBounds(){
		int bottomBorder = 1;
		int topBorder = 1;
		int leftBorder = 1;
		int rightBorder = 1;
		
		if(this.getBorder()!=null){
			bottomBorder = this.getBorder().getBorderInsets(this).bottom;
			topBorder = this.getBorder().getBorderInsets(this).top;
			leftBorder = this.getBorder().getBorderInsets(this).left;
			rightBorder = this.getBorder().getBorderInsets(this).right;
		}
		
		int wd = this.getBounds().width;
		int h = this.getBounds().height;
		
		// The arrow is a square as tall as the inner height, placed at the right edge. For 50x22
		// bounds with 1-pixel insets, the arrow sits at x=1+28=29 with a size of 20x20.
		this.arrowButton.setBounds(leftBorder+(wd-h), topBorder, h-leftBorder-rightBorder, h-topBorder-bottomBorder);
	}
	
	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// The x and y passed here are ignored by ShowButton, which recomputes its bounds from the
		// panel.
		this.showButton.setBounds(x, y, width, height);
		this.setButtonBounds();
	}
	
	
	
	/**
	 * 必须手动关闭或隐藏，
	 *
	 */
	public void hidePopupMenu(){
		// A JButton inside a JPopupMenu does not close the popup when clicked, and
		// HideActionListener only reapplies the UI. A caller's hide-button listener can call this
		// method to close it.
		this.jpm.setVisible(false);
	}
	
	
	/**
	 * class name : ShowButton
	 *
	 */
    private class ShowButton extends JButton{

		/**
		 * 
		 *  x,y,w,h 必须重新计算：
		 */
		@Override
		public void setBounds(int x, int y, int width, int height) {
			int bottomBorder = 1;
			int topBorder = 1;
			int leftBorder = 1;
			int rightBorder = 1;
			
			if(MutalButton.this.getBorder()!=null){
				bottomBorder = MutalButton.this.getBorder().getBorderInsets(MutalButton.this).bottom;
				topBorder = MutalButton.this.getBorder().getBorderInsets(MutalButton.this).top;
				leftBorder = MutalButton.this.getBorder().getBorderInsets(MutalButton.this).left;
				rightBorder = MutalButton.this.getBorder().getBorderInsets(MutalButton.this).right;
			}
			
			
			// The width leaves out a square of the inner height on the right for the arrow. With
			// 50x22 bounds and 1-pixel insets, this button is 28x20 at (1,1).
			super.setBounds(leftBorder, 
					topBorder, 
					MutalButton.this.getBounds().width-leftBorder-rightBorder-(MutalButton.this.getBounds().height-topBorder-bottomBorder), 
					MutalButton.this.getBounds().height-topBorder-bottomBorder);
		}
    }
	
	//------------------------------------------
	
	public void addShowButtonListener(ActionListener actionListener){
		this.showButton.addActionListener(actionListener);
	}
	
	public void addHideButtonListener(ActionListener actionListener){
		this.hideButton.addActionListener(actionListener);
	}
	
	private class ArrowActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			arrowButton_actionPerformed(e);
		}
	}
	private class HideActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Reinstalls the panel defaults from MutalButtonUI. The line border set in init is not
			// a UIResource, so installBorder keeps it.
			MutalButton.this.updateUI();
		}
	}
	
	void arrowButton_actionPerformed(ActionEvent e) {
		int h = this.getBounds().height;
		// The popup's top-left corner is placed at the panel's bottom-left corner, so it opens
		// directly below the panel.
		jpm.show(this, 0, h);
	}

}

/*
 * A tooltip-like popup shaped as a speech bubble that hides itself after a set time. TipUI fills a
 * polygon and TipBorder outlines the same polygon, and both get it from buildArea. The insets
 * reserve a 10-pixel strip on the alignment side, where the bubble's pointer is drawn. Each show
 * computes a deadline and starts a thread that polls every 100 ms, hides the popup on the event
 * thread once the deadline has passed, and exits when the popup is no longer showing.
 */
package com.zaldavan.javax.swing;

import com.zaldavan.javax.utils.IconUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.Popup;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.PopupMenuUI;

/**
 * class name : PopupTip.java;
 * comment: 弹出式提示框, 区别系统的tooltip.
 * 控制部分: 自动关闭。。。
 */
@SuppressWarnings("unused")
public class PopupTip extends JPopupMenu implements Runnable{

	private static final long serialVersionUID = 6610770348604872165L;
	
	public static final int TOP = 1;
	public static final int LEFT = 2;
	public static final int BOTTOM = 3;
	public static final int RIGHT = 4;
	
	/**
	 * Volatile because show writes it on the calling thread while the polling thread reads it.
	 */
	private volatile long disposeTime;  //关闭时间
	private long showTime; //显示时间
	
	/**
	 * Selects the side that holds the pointer. Any value other than TOP, LEFT or RIGHT falls into
	 * the default cases, which give the BOTTOM layout.
	 */
	private int alignment; //位置
	private String tip; //默认文本
	
	private JLabel label;
	private JTextPane pane = new JTextPane();
	private Color bgColor = new Color(251, 248, 238);
	
	
	public PopupTip(int alignment, String tip, long time){
		this(alignment, tip, time, null);
	}
	
	public PopupTip(int alignment, String tip, long time, JLabel label){
		this.alignment = alignment;
		this.tip = tip;
		this.label = label;
		// A negative time is stored as Long.MAX_VALUE, so the tip never hides on its own. A time
		// of 0 hides the tip at the first poll.
		setShowTime(time);
		this.buildGUI();
		// With lightweight popups disabled, the popup gets a medium- or heavyweight container,
		// which TipUI.getPopup makes non-opaque when it is a JComponent.
		this.setLightWeightPopupEnabled(false);
		this.pack(); //设置尺寸
	}
	
	public PopupTip(int alignment, String tip){
		this(alignment, tip, 3000);
	}
	
	public PopupTip(String tip){
		this(PopupTip.BOTTOM, tip);
	}
	
	public PopupTip(){
		this(PopupTip.BOTTOM, ""); //设置默认值。
	}
	
	/**
	 * Only the pane text changes. The tip field keeps the constructor's text, and the size stays
	 * as packed in the constructor.
	 */
	public void setTip(String tip){
		this.pane.setText(tip);
	}
	
	public void setAlignment(int alignment){
		// Values other than the four constants are ignored.
		if(alignment!=PopupTip.TOP && alignment!=PopupTip.LEFT && alignment!=PopupTip.BOTTOM && alignment!=PopupTip.RIGHT ){
			return;
		}
		this.alignment = alignment;
	}
	
	public long getShowTime(){
		return this.showTime;
	}
	
	public void setShowTime(long time){
		if(time<0){
			showTime = Long.MAX_VALUE;
		}else{
			showTime = time;
		}
	}
	
	
	private void buildGUI(){
		this.setLayout(new BorderLayout());
		this.pane.setBackground(this.bgColor); //设置为默认背景
		// The pane is disabled so the tip text cannot be edited.
		this.pane.setEnabled(false);
		if(null!=this.label){
			this.label.setIcon(IconUtil.getIcon("/com/zaldavan/javax/swing/icon/Warning.gif"));
			this.label.setFont(new Font("Default", Font.BOLD, 16));
			this.add(this.label, BorderLayout.NORTH);
		}
		this.pane.setText(this.tip);
		this.add(this.pane, BorderLayout.CENTER);
		this.setUI(new TipUI());
		this.setBorder(new TipBorder());
		this.setOpaque(true);
	}
	
	@Override
	public void show(Component invoker, int x, int y) {
		super.show(invoker, x, y);
		long now = System.currentTimeMillis();
		//重新设置关闭时间, 防止溢出
		disposeTime = this.showTime > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + this.showTime;
		// Every show starts another poller. All of them read the same disposeTime, so the latest
		// show sets the deadline.
		new Thread(this).start();
	}
	

	/**
	 * 此处采用扫描线程统一关闭，提示关闭后线程结束。
	 */
	public void run() {
		// The loop also ends when the popup is hidden by other means.
		while(this.isShowing()){
			if(System.currentTimeMillis()>disposeTime && this.isShowing()){
				// The hide is posted to the event dispatch thread, because Swing components are
				// meant to be changed there. The check repeats every 100 ms until the hide takes
				// effect, so more than one hide can be queued.
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						setVisible(false);
					}
				});
			}
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	
	
	
	/**
	 * 定义自己的边框类统一颜色显示，分出空间用于尖角显示，画角采取代码实现动态。
	 *
	 */
	private class TipBorder implements Border{

		private static final long serialVersionUID = -4522242142230005480L;

		public boolean isBorderOpaque() {
			return false;
		}

		public Insets getBorderInsets(Component c) {
			return PopupTip.this.getBorderInserts();
		}

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Graphics2D g2D = (Graphics2D)g;
			g2D.setColor(Color.BLACK);
			// Outlines the same polygon that TipUI fills, so the outline and the fill always
			// match.
			g2D.draw(PopupTip.this.buildArea(c));
		}
		
	}
	
	/**
	 * 集中处理绘制外形
	 *
	 */
	private class TipUI extends PopupMenuUI{
		
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D)g;
			g2D.setColor(PopupTip.this.bgColor);
			g2D.fill(PopupTip.this.buildArea(c));
		}
		
		@Override
		public boolean contains(JComponent c, int x, int y) {
			
			// Hit-testing follows the bubble shape, so points in the reserved strip outside the
			// pointer fall outside the component.
			return PopupTip.this.buildArea(c).contains(x, y);
		}

		@Override
		public Popup getPopup(JPopupMenu popup, int x, int y) {
			Popup p = super.getPopup(popup, x, y);
			if (popup.getParent() instanceof JComponent) // 中量级弹出时为AWT的Panel
				((JComponent)popup.getParent()).setOpaque(false);
			return p;
		}
		
		
	}
	
	/**
	 * 根据对齐方式, buildShape
	 * @param c
	 */
	private Polygon buildArea(Component c){
		Insets insets = this.getBorderInserts();
		Polygon pg = new Polygon();
		// Each case traces the body rectangle, inset by the reserved strip on the pointer side,
		// with a notch spanning 15 to 30 along that side. Closing the polygon joins the last point
		// back to the first and gives the slanted edge of the pointer. For BOTTOM with a top inset
		// of 10, the points (15,1), (15,9) ... (30,9) put the pointer on top, so the tip reads as
		// sitting below its anchor.
		switch(this.alignment){
			case TOP:
				pg.addPoint(15, c.getHeight()-1);
				pg.addPoint(15, c.getHeight()-insets.bottom+1);
				pg.addPoint(0, c.getHeight()-insets.bottom+1);
				pg.addPoint(0, 0);
				pg.addPoint(c.getWidth()-1, 0);
				pg.addPoint(c.getWidth()-1, c.getHeight()-insets.bottom+1);
				pg.addPoint(30, c.getHeight()-insets.bottom+1);
				break;
			case LEFT:
				pg.addPoint(c.getWidth()-1, 15);
				pg.addPoint(c.getWidth()-insets.right+1, 15);
				pg.addPoint(c.getWidth()-insets.right+1, 0);
				pg.addPoint(0, 0);
				pg.addPoint(0, c.getHeight()-1);
				pg.addPoint(c.getWidth()-insets.right+1, c.getHeight()-1);
				pg.addPoint(c.getWidth()-insets.right+1, 30);
				break;
			case RIGHT:
				pg.addPoint(0, 15);
				pg.addPoint(insets.left-1, 15);
				pg.addPoint(insets.left-1, 0);
				pg.addPoint(c.getWidth()-1, 0);
				pg.addPoint(c.getWidth()-1, c.getHeight()-1);
				pg.addPoint(insets.left-1, c.getHeight()-1);
				pg.addPoint(insets.left-1, 30);
				break;
			default:
				pg.addPoint(15, 1);
				pg.addPoint(15, insets.top-1);
				pg.addPoint(0, insets.top-1);
				pg.addPoint(0, c.getHeight()-1);
				pg.addPoint(c.getWidth()-1, c.getHeight()-1);
				pg.addPoint(c.getWidth()-1, insets.top-1);
				pg.addPoint(30, insets.top-1);
				break;
		}
		return pg;
	}
	
	/**
	 * 
	 * 根据对齐方式, 获取Borderices
	 */
	private Insets getBorderInserts(){
		// The pointer side gets 10 pixels and the other three sides get 3.
		switch(this.alignment){
			case TOP:
				return new Insets(3, 3, 10, 3);
			case LEFT:
				return new Insets(3, 3, 3, 10);
			case RIGHT:
				return new Insets(3, 10, 3, 3);
			default: //bottom
				return new Insets(10, 3, 3, 3);
		}
	}
	
	
	
	/**
	 * Created by the first getInstance call. Later calls return the same instance and ignore their
	 * arguments.
	 */
	public static PopupTip popTip;
	public static PopupTip getInstance(String tip, long time, JLabel label){
		if(null==popTip){
			popTip = new PopupTip(PopupTip.BOTTOM, tip, time, label);
		}
		return popTip;
	}
	
	/**
	 * 获取一个默认时间为10秒；
	 * @param tip
	 * @param label
	 */
	public static PopupTip getInstance(String tip, JLabel label){
		if(null==popTip){
			popTip = new PopupTip(PopupTip.BOTTOM, tip, 10000, label);
		}
		return popTip;
	}
	
	
	public static JComponent component;
	
	
	
	/**
	 * Demo: each click on the button opens a new tip with RIGHT alignment, 5 pixels to the right
	 * of the button, for 5 seconds.
	 */
	public static void main(String[] args) {
		final JFrame f = new JFrame();
		f.getContentPane().setLayout(new FlowLayout());
		final JButton btn = new JButton("测试");
		f.getContentPane().add(btn);
		btn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				new PopupTip(PopupTip.RIGHT, "测试提示1\n换行了。。。。", 5000).show(btn, btn.getWidth()+5, 5);
			}
		});
		
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(400, 300);
		f.setVisible(true);
	}
}

/*
 * Shows the preview canvas in its own window, with a File menu to print or close and a scale menu
 * of fourteen fixed zoom levels. Opening the window hides a parent Frame or Dialog. Closing
 * through the window button, the Close item or the Print item shows the parent again. The zoom
 * items act like radio buttons: each listener clears every item, checks its own and rescales the
 * canvas.
 */
package com.zaldavan.javax.print.compages;

import com.zaldavan.javax.print.Glossary;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * 设置打印预览对象
 * 定制自己的界面打印预览对象。
 *
 */
public class PrintPreviewFrame extends JFrame {
	private Font _font = new Font("SansSerif", Font.PLAIN, 12);
	private Component parentComponent;
	//内容的容器
	private JPanel contentPane;
	//滚动面板
	private JScrollPane scroll;
	//预览面板
	private PrintPreviewCanvas viewCanvas;
	//比例菜单项
	private JCheckBoxMenuItem[] items;
	private PaintInterface paintFace = null;
	
	/**
	 * 构造函数
	 */
    public PrintPreviewFrame(Component parent, PaintInterface paintInterface) {
      super();
      paintFace = paintInterface;
      parentComponent = parent;
      //首先隐藏父窗体
      hideParentComponent();      
      // Window events are enabled so processWindowEvent receives the closing event and can show
      // the parent again.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      contentPane = (JPanel) this.getContentPane();
      //设置内容面板
      contentPane.setLayout(new BorderLayout());
      //设置窗体标题
      this.setTitle(Glossary.PRING_PREVIEW);
      //设置预览面板
      viewCanvas = new PrintPreviewCanvas(paintInterface, 
    		                              PrintSettingData.getPageFormat());
      // The canvas sets its own preferred size in setScale, so the scroll pane can scroll across
      // the full grid of sheets.
      scroll = new JScrollPane(viewCanvas);
      //设置滚动面板
      JPanel pan = new JPanel(new BorderLayout());
      pan.setBorder(new PanelBorder());
      pan.add(scroll, BorderLayout.CENTER);
      contentPane.add(pan, BorderLayout.CENTER);
      
      //设置菜单栏
	  JMenuBar menuBar = new JMenuBar();
	  JMenu fileMenu = new JMenu(Glossary.FILE);
	  fileMenu.setFont(_font);
	  JMenu scaleMenu = new JMenu(Glossary.PREVIEW_SCALE);
	  scaleMenu.setFont(_font);
	  JMenuItem mi = new JMenuItem(Glossary.PRINT);
	  mi.setFont(_font);
	  mi.addActionListener(new Print());
	  fileMenu.add(mi);
	  mi = new JMenuItem(Glossary.CLOSE);
	  mi.setFont(_font);
	  mi.addActionListener(new Close());
	  fileMenu.add(mi);
	  //设置比例菜单项
	  items = new JCheckBoxMenuItem[14];
	  // Scale values and labels are matched by index; both have the same 14 entries as items.
	  double[] scaleCounts = {
			  1D, 0.9D, 0.8D, 0.75D, 0.7D, 0.6D, 0.5D,
			  0.4D, 0.3D, 0.25D, 0.20D, 0.15D, 0.12D, 0.10D
	  };
	  String[] itemNames = {
			  "100%", "90%", "80%", "75%", "70%", "60%", "50%",
			  "40%", "30%", "25%", "20%", "15%", "12%", "10%"
	  };
	  for (int i = 0; i < items.length; i++) {
		 items[i] = new JCheckBoxMenuItem(itemNames[i]);
		 items[i].setFont(_font);
		 items[i].addActionListener(
				 new SetScaleEvent(scaleCounts[i], items[i]));
	     scaleMenu.add(items[i]);
	  }
	  menuBar.add(fileMenu);
	  menuBar.add(scaleMenu);
	  contentPane.add(menuBar, BorderLayout.NORTH);
	  //设置缩放大小和对象的大小
      items[5].setSelected(true);
      // Starts at 60%, which is items[5]; the check mark and the scale are set separately, so they
      // must be changed together.
      viewCanvas.setScale(0.6);
      this.setSize(new Dimension(800, 600));      
    }

    /**
	 * 关闭窗体时会有事件产生。
	 * 本类利用此时机，显示父窗体
     */
 	protected void processWindowEvent(WindowEvent event ) {
	 // DISPOSE_ON_CLOSE still disposes the frame on the window button; this step only brings the
	 // parent back.
	 super.processWindowEvent ( event );
	 if( event.getID () == WindowEvent.WINDOW_CLOSING )
	   showParentComponent();
	}	
	
	/**
	 * 隐藏父窗体
	 */
	private void hideParentComponent() {
		// Only a Frame or Dialog parent is hidden; a null parent or any other kind of component is
		// left as it is.
		if (null == parentComponent) return;
	    if (parentComponent instanceof Frame) 
	      ((Frame) parentComponent).hide();
      else if (parentComponent instanceof Dialog)
    	  ((Dialog) parentComponent).hide();	  }
	/**
	 * 显示父窗体
	 */
	private void showParentComponent() {
		if (null == parentComponent) return;
	    if (parentComponent instanceof Frame) 
	      ((Frame) parentComponent).show();
      else if (parentComponent instanceof Dialog)
    	  ((Dialog) parentComponent).show();
    }
    
	/**
	 * 私有对像类，利用它画面板的边框
	 *
	 */
	class PanelBorder extends AbstractBorder {

		public PanelBorder() {
			super();
		}
		
		public void paintBorder(Component c, Graphics g, int x, int y, 
				                int width, int height) {
            // Draws a lowered edge, with the shadow colour on the top and left lines and the
            // highlight colour on the bottom and right lines.
            Color bg = UIManager.getColor("controlShadow");
            g.setColor(bg);
            g.drawLine(0, 0, width - 1, 0);
		 	g.drawLine(0, 0, 0, height - 1);
            bg = UIManager.getColor("controlLtHighlight");
		 	g.setColor(bg);
		 	g.drawLine(x, height - 1, width - 1, height - 1);
		 	g.drawLine(width - 1, y, width - 1, height - 1);
			
		}
		public Insets getBorderInsets(Component c) {
			// A fixed 5-pixel inset on every side leaves room for the edge lines and a small gap.
			return new Insets(5, 5, 5, 5);
		}
		
	}

    /**
     * Listener for one zoom item; it holds that item's scale and the item itself, so it can check
     * the item after clearing the others.
     */
    class SetScaleEvent implements ActionListener {
        private double scale;
        private JCheckBoxMenuItem item;

        public SetScaleEvent(double s, JCheckBoxMenuItem item) {
            scale = s;
            this.item = item;
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
			//清除所有的复选框
			if (null != items) {
				int iCount = items.length;
				//清除所有的选中标志
				for (int i = 0; i < iCount; i++) 
				  if (null != items[i]) 
					items[i].setSelected(false);
			}		
            if (null != item) item.setSelected(true);
            if (null != viewCanvas) {
              viewCanvas.setScale(scale);
              viewCanvas.repaint();
            }
            if (null != scroll) {
 	          scroll.repaint();
 	          scroll.updateUI();
            }
        }
    }
    class Print implements ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (null != paintFace) {
              PrintPreviewFrame.this.hide();
              PrintPreviewFrame.this.dispose();
              showParentComponent();
              // Printing uses a new PrintGraph, which reads the page format from PrintSettingData
              // again.
              new PrintGraph(paintFace).print();
            }    
        }
    }

    class Close implements ActionListener {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        PrintPreviewFrame.this.hide();
        PrintPreviewFrame.this.dispose();
        showParentComponent();
      }
    }

}

/*
 * Opens a 600 by 400 window holding a panel inside a scroll pane. The panel paints an OscilloGraph
 * and takes that graph's width and height as its preferred size, so the pane scrolls when the
 * graph is larger than the window.
 */
package com.zaldavan.javax.graph.demo;

import com.zaldavan.javax.graph.OscilloGraph;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OscilloGraphDemo extends JFrame {
	private GraphPanel gPanel = new GraphPanel();
	
	public OscilloGraphDemo(){
		super();
		
		this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		this.setSize(600, 400);
		
		JPanel container = (JPanel)this.getContentPane();
		container.setLayout(new BorderLayout());
		
		JScrollPane scrollPane = new JScrollPane(gPanel);
		container.add(scrollPane,BorderLayout.CENTER);
		
	}
	
	public static void main(String[] args) {
		OscilloGraphDemo demo = new OscilloGraphDemo();
		demo.show();
	}
	
	private class GraphPanel extends JPanel {
		private OscilloGraph og = new OscilloGraph();
		
		public GraphPanel(){
			super();			 
			setPreferredSize(new Dimension(
					og.getWidth(),og.getHeight()));
		}
		
		protected void paintComponent(Graphics g) {
			// The superclass call clears the background before the graph draws over it.
			super.paintComponent(g);
			og.paint(g);
		}
		
	}

}

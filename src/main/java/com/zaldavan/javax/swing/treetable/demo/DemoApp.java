/*
 * Builds a fixed four-level sample tree, wraps it in a TaskParticularListModel and shows it in a
 * JTreeTable inside a scroll pane of a frame that ends the program when closed. The constructor
 * drives everything: createModel, then createTreeTable, then sizing and showing the frame.
 */
package com.zaldavan.javax.swing.treetable.demo;

import com.zaldavan.javax.swing.treetable.JTreeTable;
import com.zaldavan.javax.swing.treetable.TreeTableModel;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class DemoApp {
	 public DemoApp() {
	        JFrame frame = new JFrame("TreeTable Demo");

	        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	        Container contentPane = frame.getContentPane();
	        JTreeTable treeTable = createTreeTable(createModel());
	        contentPane.add(new JScrollPane(treeTable));
	        // pack sizes the frame to its contents, so it has to come after the scroll pane is
	        // added.
	        frame.pack();
	        frame.show();
	    }
       
	    protected JTreeTable createTreeTable(TreeTableModel dataModel) {
	        return new JTreeTable(dataModel);
	    }
	    
	    
	    /**
	     * The root gets 10 children, each of those 10 grandchildren and each of those 4 leaves, so
	     * 1 + 10 + 100 + 400 = 511 nodes; names reuse the loop counters, so they repeat across the
	     * tree.
	     */
	    protected TreeTableModel createModel() {
	        TreeTableNode root = new TreeTableNode("测试");
	        for(int i = 0; i < 10; i++) {
	        	TreeTableNode childNode = new TreeTableNode(String.valueOf(i));
	        	for(int j = 0; j < 10; j++) {
	        		TreeTableNode grandchildNode = new TreeTableNode(String.valueOf(j));
	        		for(int k = 0; k < 4; k++) {
	        			TreeTableNode leafNode = new TreeTableNode(String.valueOf(k));
	        			grandchildNode.add(leafNode);
	        		}
	        		childNode.add(grandchildNode);
	        	}
	        	root.add(childNode);
	        }
	        
	        return new TaskParticularListModel(root);
	    }
	
	    
	    public static void main(String[] args) {
	        new DemoApp();
	    }
}

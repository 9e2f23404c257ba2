/*
 * Turns a JTree into a check tree. It builds a CheckTreeSelectionModel over the tree's model and
 * installs a CheckTreeCellRenderer that reads from it. Presses over a row's check box then toggle
 * that row's path in the model. This model is separate from the tree's own selection model, and
 * its changes reach the screen through valueChanged, which repaints the tree.
 */
package com.zaldavan.javax.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckTreeManager extends MouseAdapter implements TreeSelectionListener{
	private CheckTreeSelectionModel selectionModel;
	
	private TreePathSelectable selectable;
	
	protected JTree tree = new JTree();
	/**
	 * Width of a default check box, used as the clickable band at the left edge of each row.
	 */
	int hotspot = new JCheckBox().getPreferredSize().width;
	
	public CheckTreeManager(JTree tree, TreePathSelectable selectable) {
		this.tree = tree;
		selectionModel = new CheckTreeSelectionModel(tree.getModel());
		this.selectable = selectable;
		// The tree's current renderer is cast and wrapped, so it must be a
		// DefaultTreeCellRenderer.
		tree.setCellRenderer(new CheckTreeCellRenderer(
				(DefaultTreeCellRenderer) tree.getCellRenderer(), selectionModel, selectable));
		tree.addMouseListener(this);
		selectionModel.addTreeSelectionListener(this);
	}
	
	public TreePathSelectable getSelectable(TreePathSelectable selectable)
	{
		return this.selectable;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null)
			return;
		selectionModel.setCurPath(path);
		// Example: for a row starting at x 40 with a hotspot of 20, presses up to x 60 count as
		// check box clicks.
		if (e.getX() > tree.getPathBounds(path).x + hotspot)
		{
			// click outside the check box: only refresh the whole tree
			tree.updateUI();
			return;
		}
		
		// A null selectable allows every path, and a path that a non-null selectable rejects
		// ignores the click.
		if(selectable!=null)
		{
			if(!selectable.isSelectable(path))
				return;
		}
		
		int state = selectionModel.getSelectedState(path);
		// The listener is detached while the model is edited, so the intermediate changes don't
		// each cause a repaint. The finally block reattaches it and repaints once.
		selectionModel.removeTreeSelectionListener(this);
		try {
			// Fully and partly selected nodes both end up unselected, and an unselected node
			// becomes fully selected.
			if (state == CheckTreeSelectionModel.SEL_ALL)
				selectionModel.removeSelectionPath(path);
			else if (state == CheckTreeSelectionModel.SEL_PART) {
				// Not null here, since a partial state means at least one stored path lies below
				// this one.
				TreePath[] selectionPaths = selectionModel.getSelectionPaths();
				for (int i = 0; i < selectionPaths.length; i++) {
					if (selectionModel.isDescendant(selectionPaths[i], path))
						selectionModel.removeSelectionPath(selectionPaths[i]);
				}
			} 
			else
				selectionModel.addSelectionPath(path);
		} 
		finally {
			selectionModel.addTreeSelectionListener(this);
			tree.treeDidChange();
		}
	}

	public CheckTreeSelectionModel getSelectionModel() {
		return selectionModel;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		tree.treeDidChange();
	}
}

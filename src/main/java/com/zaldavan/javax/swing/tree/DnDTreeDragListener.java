package com.zaldavan.javax.swing.tree;

import javax.swing.tree.TreeNode;

/**
 * Implementations move a dragged node onto the drop target and return a boolean result.
 */
public interface DnDTreeDragListener {
	/**
	 * @param dragged source dragged node
	 * @param dropped target dropped node
	 */
	boolean moveNode(TreeNode dragged, TreeNode dropped);
}

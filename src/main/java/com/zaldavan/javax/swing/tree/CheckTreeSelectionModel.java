/*
 * Stores check-tree selection in a compact form: a stored path stands for its whole subtree.
 * Descendants of a stored path are removed, and a parent whose children are all stored replaces
 * them. getSelectedState derives full, partial or no selection for any path from the stored set.
 * The add and remove overrides rewrite that set through the superclass calls to keep this form,
 * walking children through the TreeModel given to the constructor.
 */
package com.zaldavan.javax.swing.tree;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class CheckTreeSelectionModel extends DefaultTreeSelectionModel {
	private static final long serialVersionUID = 3018429177764967981L;
	/**
	 * Only the constructor that takes a model sets this, and the add, remove and sibling helpers
	 * read it.
	 */
	private TreeModel model;
	public static final int SEL_NOT = 0;
	public static final int SEL_PART = 1;
	public static final int SEL_ALL = 2;

	/**
	 * Path of the last pressed row, kept for callers; the selection logic does not read it.
	 */
	private TreePath curPath = null;

	public CheckTreeSelectionModel() {
		super();
	}

	public CheckTreeSelectionModel(TreeModel model) {
		super();
		this.model = model;
		setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
	}

	/**
	 * Example: with only [root, a] stored, [root, a, b] is SEL_ALL through its ancestor, [root] is
	 * SEL_PART, and [root, c] is SEL_NOT.
	 */
	public int getSelectedState(TreePath path) {
		if (isPathSelected(path)) {
			return SEL_ALL;
		}
		TreePath[] selectionPaths = getSelectionPaths();
		if (selectionPaths == null) {
			return SEL_NOT;
		}
		for (int i = 0; i < selectionPaths.length; i++) {
			if (isDescendant(path, selectionPaths[i])) {
				return SEL_ALL;
			}
			if (isDescendant(selectionPaths[i], path)) {
				return SEL_PART;
			}
		}
		return SEL_NOT;
	}

	/**
	 * True only when path1 is strictly longer and begins with every node of path2, compared by
	 * identity. Equal paths give false.
	 */
	public boolean isDescendant(TreePath path1, TreePath path2) {
		Object obj1[] = path1.getPath();
		Object obj2[] = path2.getPath();
		if (obj1.length <= obj2.length) {
			return false;
		}
		for (int i = 0; i < obj2.length; i++) {
			if (obj1[i] != obj2[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Left empty, so replacing the selection with a single path has no effect.
	 */
	@Override
	public void setSelectionPath(TreePath path) {
	}

	@Override
	public void addSelectionPath(TreePath path) {
		super.addSelectionPath(path);
		// Stored descendants are dropped because the new path already covers them.
		removeDescendantsSelectionPath(path);
		updateAncestorsSelectionPath(path);
	}

	/**
	 * Walks every node of the subtree, not only stored paths, so its cost grows with the subtree's
	 * size.
	 */
	private void removeDescendantsSelectionPath(TreePath path) {
		Object lastItem = path.getLastPathComponent();
		int count = model.getChildCount(lastItem);

		for (int i = 0; i < count; i++) {
			TreePath t = path.pathByAddingChild(model.getChild(lastItem, i));
			if (isPathSelected(t)) {
				super.removeSelectionPath(t);
			}
			/* this is a recursion */
			removeDescendantsSelectionPath(t);
		}
	}

	/**
	 * Example: a parent P has children A and B, with B stored. Adding A passes the sibling check,
	 * so P is stored, A and B are removed, and the check repeats for P. A child with no siblings
	 * always passes, so its parent is stored as well.
	 */
	private void updateAncestorsSelectionPath(TreePath path) {
		/* If subling(s) are selected update the ancestors tree */
		if (!areSiblingsSelected(path)) {
			return;
		}
		TreePath ancestorPath = path.getParentPath();

		/* If it is the root return */
		if (ancestorPath == null) {
			return;
		}

		/* The ancestor should be selected as well */
		super.addSelectionPath(ancestorPath);

		/* Remove the siblings from the list as well as they are implicitely slected */
		Object ancestor = ancestorPath.getLastPathComponent();
		int count = model.getChildCount(ancestor);
		for (int i = 0; i < count; i++) {
			TreePath siblingPath = ancestorPath.pathByAddingChild(model.getChild(ancestor, i));
			super.removeSelectionPath(siblingPath);
		}
		/** Recursion - Propagate the ancestor upward the tree */
		updateAncestorsSelectionPath(ancestorPath);
	}

	private boolean areSiblingsSelected(TreePath path) {

		TreePath parent = path.getParentPath();
		if (parent == null) {
			// A root has no siblings and passes, and the caller then stops at the null parent.
			return true;
		}
		Object node = path.getLastPathComponent();
		Object parentNode = parent.getLastPathComponent();

		int childCount = model.getChildCount(parentNode);
		for (int i = 0; i < childCount; i++) {
			Object childNode = model.getChild(parentNode, i);
			if (childNode == node) {
				continue;
			}
			if (!isPathSelected(parent.pathByAddingChild(childNode))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void removeSelectionPath(TreePath path) {
		// A stored path is removed directly. Otherwise its selection, if any, comes from an
		// ancestor, whose coverage must be split up.
		if (isPathSelected(path)) {
			super.removeSelectionPath(path);
		} else {
			upRemoveSelectionPath(path);
		}
		// In both cases, any stored paths beneath this one are cleared.
		downRemoveSelectionPath(path);
	}

	private void downRemoveSelectionPath(TreePath path) {
		Object lastItem = path.getLastPathComponent();
		int count = model.getChildCount(lastItem);

		for (int i = 0; i < count; i++) {
			TreePath t = path.pathByAddingChild(model.getChild(lastItem, i));
			if (isPathSelected(t)) {
				super.removeSelectionPath(t);
			}
			/* this is a recursion */
			downRemoveSelectionPath(t);
		}
	}

	private void upRemoveSelectionPath(TreePath path) {
		TreePath parent = path.getParentPath();
		/* 当前节点是根节点 */
		if (parent == null) {
			if (isPathSelected(path)) {
				super.removeSelectionPath(path);
			}
			return;
		}

		// Example: root R has child P stored, and P has children A and B. Removing A stores B;
		// then at P the parent R is partial, so P is removed, leaving only B.
		int selectState = getSelectedState(parent);
		/* 父节点部分选中 */
		if (selectState == SEL_PART) {
			super.removeSelectionPath(path);
		} else {
			/* 父节点未部分选中：选中兄弟节点并向上处理 */
			addSiblingsSelectionPath(parent, path);
			upRemoveSelectionPath(parent);
		}
	}

	private void addSiblingsSelectionPath(TreePath parent, TreePath child) {
		Object parentNode = parent.getLastPathComponent();
		Object childNode = child.getLastPathComponent();

		int childCount = model.getChildCount(parentNode);
		for (int i = 0; i < childCount; i++) {
			Object siblingNode = model.getChild(parentNode, i);
			if (childNode == siblingNode) {
				continue;
			}
			super.addSelectionPath(parent.pathByAddingChild(siblingNode));
		}

	}
	
	public void setCurPath(TreePath path)
	{
	    this.curPath = path;
	}
	
	public TreePath getCurPath()
	{
	    return this.curPath;
	}
}

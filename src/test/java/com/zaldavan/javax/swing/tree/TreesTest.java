/*
 * Covers the tree widgets: ExTree's per-node icons and expand-all, ExCheckTree with CheckTreeNode
 * check states and their save and restore as arrays of unselected keys, CheckTreeManager's path
 * selection model on a plain JTree, and the three painted states of TristateCheckBox. The check
 * tests build a fixed five-node tree (root; a with a1 and a2; b). They send synthetic mouse
 * presses at the left of a row's bounds, so no window is shown.
 */
package com.zaldavan.javax.swing.tree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.zaldavan.javax.swing.ExTree;

public class TreesTest {

	private static void press(JTree tree, int x, int y) {
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** presses the check box (left part) of the row that shows the node */
	private static void pressBox(JTree tree, TreePath path) {
		// r.x + 3 lands just inside the row's leading edge. A press at the row's right end hits
		// the label instead, which the manager ignores.
		Rectangle r = tree.getPathBounds(path);
		press(tree, r.x + 3, r.y + r.height / 2);
	}

	private static ImageIcon icon() {
		// Each call makes a distinct icon, so assertSame can tell which one the renderer picked.
		return new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
	}

	@Test
	public void exTreeShowsEachNodesIconsAndExpandsAll() {
		ExTreeNode root = new ExTreeNode("root");
		ExTreeNode branch = new ExTreeNode("branch");
		ExTreeNode leaf = new ExTreeNode("leaf", "1");
		root.add(branch);
		branch.add(leaf);
		ImageIcon leafIcon = icon(), branchIcon = icon(), openIcon = icon();
		leaf.setNodeIcon(leafIcon);
		branch.setNodeIcon(branchIcon);
		branch.setOpenIcon(openIcon);
		ExTree tree = new ExTree(root);

		// The arguments are not selected, collapsed, leaf, row 2 and no focus, and a leaf shows
		// its node icon.
		JLabel c = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, leaf, false, false, true, 2, false);
		assertSame(leafIcon, c.getIcon());
		// For an expanded branch, the open icon is shown rather than the node icon.
		c = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, branch, false, true, false, 1, false);
		assertSame(openIcon, c.getIcon());
		// no closed icon: the node icon stands in
		c = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, branch, false, false, false, 1, false);
		assertSame(branchIcon, c.getIcon());

		TreePath branchPath = new TreePath(new Object[] { root, branch });
		// expandAll(false) collapses every row, the root included, as the last check shows.
		tree.expandAll(true);
		assertTrue(tree.isExpanded(branchPath));
		tree.expandAll(false);
		assertFalse(tree.isExpanded(branchPath));
		assertFalse(tree.isExpanded(new TreePath(root)));
	}

	private static CheckTreeNode[] checkTree() {
		CheckTreeNode root = new CheckTreeNode("root");
		// The second constructor argument is a key. a and a1 both use 1, and b and a2 both use 2,
		// so keys repeat under different parents.
		CheckTreeNode a = new CheckTreeNode("a", "1");
		CheckTreeNode b = new CheckTreeNode("b", "2");
		CheckTreeNode a1 = new CheckTreeNode("a1", "1");
		CheckTreeNode a2 = new CheckTreeNode("a2", "2");
		root.add(a);
		root.add(b);
		a.add(a1);
		a.add(a2);
		return new CheckTreeNode[] { root, a, b, a1, a2 };
	}

	@Test
	public void exCheckTreeClickChecksAndUncheckedNodesRoundTrip() {
		CheckTreeNode[] n = checkTree();
		ExCheckTree tree = new ExCheckTree(new DefaultTreeModel(n[0]));
		// A fixed size lets getPathBounds report a real row rectangle without the tree being
		// shown.
		tree.setSize(300, 200);
		tree.expandAll(true);
		Rectangle r = tree.getPathBounds(new TreePath(n[3].getPath()));
		press(tree, r.x + 3, r.y + 3);

		assertTrue(n[3].isSelected());
		assertEquals(CheckTreeNode.PART_SUBTREE_SELECTED, n[1].getStatus());
		assertEquals(CheckTreeNode.PART_SUBTREE_SELECTED, n[0].getStatus());
		// This array is the saved form of the state in which only a1 is checked. The loop below
		// restores it into fresh trees.
		String[] unselected = n[0].getUnSelected();
		assertEquals(Arrays.asList("2", "21"), Arrays.asList(unselected));

		// Restoring must give the same selection and status on every node, whether the fresh tree
		// starts clean or with a2 already checked, so setUnSelected replaces any earlier state.
		for (int partly = 0; partly < 2; partly++) {
			CheckTreeNode[] m = checkTree();
			if (partly == 1) {
				m[4].updateSelected(true); // a tree already partly checked
			}
			m[0].setUnSelected(unselected);
			for (int i = 0; i < n.length; i++) {
				assertEquals(n[i].isSelected(), m[i].isSelected());
				assertEquals(n[i].getStatus(), m[i].getStatus());
			}
		}
	}

	@Test
	public void checkTreeNodeRollsUpAndDown() {
		CheckTreeNode[] n = checkTree();
		n[3].updateSelected(true);
		n[4].updateSelected(true);
		// Both children checked make a ALL, while an unchecked b leaves the root PART.
		assertEquals(CheckTreeNode.ALL_SUBTREE_SELECTED, n[1].getStatus());
		assertEquals(CheckTreeNode.PART_SUBTREE_SELECTED, n[0].getStatus());
		// a partial node counts as checked: a click (invert) unchecks its whole subtree
		n[0].updateSelected(!n[0].isSelected());
		assertFalse(n[3].isSelected());
		assertEquals(CheckTreeNode.NONE_SUBTREE_SELECTED, n[1].getStatus());
		// Checking the root checks its whole subtree, b included. Unchecking a then drops a1 and
		// a2, and the root falls back to PART.
		n[0].updateSelected(true);
		assertTrue(n[2].isSelected());
		n[1].updateSelected(false);
		assertFalse(n[4].isSelected());
		assertEquals(CheckTreeNode.PART_SUBTREE_SELECTED, n[0].getStatus());
	}

	private static DefaultMutableTreeNode[] plainTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
		DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
		DefaultMutableTreeNode a1 = new DefaultMutableTreeNode("a1");
		DefaultMutableTreeNode a2 = new DefaultMutableTreeNode("a2");
		root.add(a);
		root.add(b);
		a.add(a1);
		a.add(a2);
		return new DefaultMutableTreeNode[] { root, a, b, a1, a2 };
	}

	@Test
	public void checkTreeManagerChecksSubtreesAndRollsUp() {
		DefaultMutableTreeNode[] n = plainTree();
		JTree tree = new JTree(n[0]);
		tree.setSize(300, 200);
		// Row 1 is a. Expanding it puts a1 and a2 on rows 2 and 3, so pressBox can get their
		// bounds.
		tree.expandRow(1);
		CheckTreeManager manager = new CheckTreeManager(tree, null);
		CheckTreeSelectionModel model = manager.getSelectionModel();
		TreePath a = new TreePath(n[1].getPath()), a1 = new TreePath(n[3].getPath());

		pressBox(tree, a1);
		// The model keeps only the topmost fully checked paths: with one child checked it holds
		// [a1], and a reads as partly checked.
		assertArrayEquals(new TreePath[] { a1 }, model.getSelectionPaths());
		assertEquals(CheckTreeSelectionModel.SEL_PART, model.getSelectedState(a));

		pressBox(tree, new TreePath(n[4].getPath()));
		// Checking a2 as well completes a, so the two child paths merge into a, and a1 still reads
		// as SEL_ALL through its checked parent.
		assertArrayEquals(new TreePath[] { a }, model.getSelectionPaths());
		assertEquals(CheckTreeSelectionModel.SEL_ALL, model.getSelectedState(a1));

		pressBox(tree, new TreePath(n[2].getPath()));
		// Once b is checked, every child of the root is checked and the selection becomes the root
		// path alone.
		assertArrayEquals(new TreePath[] { new TreePath(n[0]) }, model.getSelectionPaths());

		// pressing a checked child of a checked root unchecks just that child
		pressBox(tree, a1);
		assertEquals(CheckTreeSelectionModel.SEL_NOT, model.getSelectedState(a1));
		assertEquals(CheckTreeSelectionModel.SEL_PART, model.getSelectedState(a));
		assertEquals(CheckTreeSelectionModel.SEL_ALL, model.getSelectedState(new TreePath(n[2].getPath())));
	}

	@Test
	public void checkTreeManagerObeysSelectableAndCheckBoxArea() {
		DefaultMutableTreeNode[] n = plainTree();
		JTree tree = new JTree(n[0]);
		tree.setSize(300, 200);
		final TreePath refused = new TreePath(n[2].getPath());
		TreePathSelectable selectable = path -> !path.equals(refused);
		CheckTreeManager manager = new CheckTreeManager(tree, selectable);
		// With a null argument, getSelectable returns the filter given to the constructor.
		assertSame(selectable, manager.getSelectable(null));

		pressBox(tree, refused);
		// The filter refuses b, so pressing its box changes nothing.
		assertEquals(CheckTreeSelectionModel.SEL_NOT, manager.getSelectionModel().getSelectedState(refused));

		TreePath a = new TreePath(n[1].getPath());
		Rectangle r = tree.getPathBounds(a);
		press(tree, r.x + r.width - 2, r.y + 3); // on the label, not the box
		assertEquals(CheckTreeSelectionModel.SEL_NOT, manager.getSelectionModel().getSelectedState(a));
		pressBox(tree, a);
		assertArrayEquals(new TreePath[] { a }, manager.getSelectionModel().getSelectionPaths());
	}

	private static int[] paint(TristateCheckBox box, Boolean state) {
		// null stands for the partial state. The box is sized to its preferred size so that it
		// paints into a non-empty image.
		box.setState(state);
		box.setSize(box.getPreferredSize());
		BufferedImage img = new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB);
		box.paint(img.getGraphics());
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	@Test
	public void tristateCheckBoxPaintsThreeDifferentStates() {
		TristateCheckBox box = new TristateCheckBox();
		int[] on = paint(box, Boolean.TRUE), part = paint(box, null), off = paint(box, Boolean.FALSE);
		assertFalse(Arrays.equals(on, part));
		assertFalse(Arrays.equals(off, part));
		assertFalse(Arrays.equals(on, off));
		// Painting TRUE again gives the same pixels, so the differences come from the state rather
		// than from one paint to the next.
		assertArrayEquals(on, paint(box, Boolean.TRUE));
		assertNotEquals(0, on.length);
	}
}

/*
 * Tree that paints a marker for a dragged node over its normal painting and can expand or collapse
 * every node. A caller records the node with setHitNode, moves the marker with setDragPoint and
 * turns it on with hasDrage; paint then draws a greyed icon or a small square with the node text.
 * None of these setters repaints, so the caller must request one.
 */
package com.zaldavan.javax.swing;

import com.zaldavan.javax.swing.tree.ExTreeCellRenderer;
import com.zaldavan.javax.swing.tree.ExTreeNode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * 
 * Jtree的拖拽支持
 * 
 * @see com.zaldavan.javax.swing.tree.ExTreeNode
 * 
 */
public class ExTree extends JTree {
	/**
	 * 源Node对应 X
	 */
	private int dragX = 0;
	/**
	 * 源Node对应 Y
	 */
	private int dragY = 0;
	/**
	 * 源Node名称
	 */
	public String hitNodeName = "";
	/**
	 * 源Node对应的Icon
	 */
	private ImageIcon hitNodeIcon = null;

	/**
	 * Read only by paint; while false no drag marker is drawn.
	 */
	public boolean hasDrage = false;

	public ExTree() {
		super();
		setCellRenderer(new ExTreeCellRenderer());
	}

	public ExTree(TreeNode root) {
		super(root);
		setCellRenderer(new ExTreeCellRenderer());
	}

	public ExTree(TreeModel newModel) {
		super(newModel);
		setCellRenderer(new ExTreeCellRenderer());
	}

	/**
	 * Hit(源)节点
	 * 
	 * set HitNodeName AND hitNodeIcon; 使其显示在 鼠标所在的位置。
	 * 
	 * @param node
	 *            ExMutable Node
	 */
	public void setHitNode(DefaultMutableTreeNode node) {
		// A null node leaves the previous name and icon in place.
		if (null != node) {
			hitNodeName = node.toString();
			// Reset so a node without an icon shows the square, not the last node's icon.
			hitNodeIcon = null;

			if (node instanceof ExTreeNode) {
				ImageIcon nodeImg = ((ExTreeNode) node).getNodeIcon();
				if (null != nodeImg) {
					Image img = nodeImg.getImage();
					img = GrayFilter.createDisabledImage(img); // 设置为GrayFilter的图标
					hitNodeIcon = new ImageIcon(img);
				}
			}
		}
	}

	/**
	 * 设置源(Object拖动时)的坐标 与源Node大小 固有关系，
	 * 
	 * @param x
	 * @param y
	 */
	public void setDragPoint(int x, int y) {
		dragX = x;
		dragY = y;
	}

	public void paint(Graphics g) {
		super.paint(g);

		if (hasDrage) {

			if (hitNodeIcon == null) {
				g.setColor(Color.lightGray);
				// 10 px square centred on dragX with its bottom edge on dragY, and the text
				// baseline at dragY to its right.
				g.fillRect(dragX - 5, dragY - 10, 10, 10); // 绘制 一个 矩形
				g.setColor(Color.gray);
				g.drawRect(dragX - 5, dragY - 10, 10, 10);
				g.drawString(hitNodeName, dragX + 7, dragY);

			} else {
				int w = hitNodeIcon.getIconWidth();
				int h = hitNodeIcon.getIconHeight();
				// Icon left edge at dragX and its middle about 5 px above dragY; a 16 px icon gets
				// its top at dragY-13.
				g.drawImage(hitNodeIcon.getImage(), dragX, dragY - 5 - h / 2, null);
				g.setColor(Color.darkGray);
				g.drawString(hitNodeName, dragX + w + 2, dragY);
			}
		}
	}

	/**
	 * Expand (Collapse) all node
	 * 
	 * @param expand
	 */
	public void expandAll(boolean expand) {
		TreeModel model = getModel();
		if (null != model) {
			TreeNode root = (TreeNode) model.getRoot();
			if (null != root) {
				expandAll(new TreePath(root), expand);
			}
		}
	}

	private void expandAll(TreePath path, boolean expand) {
		if (null != path) {
			TreeNode node = (TreeNode) path.getLastPathComponent();
			if (null != node) {

				if (node.getChildCount() >= 0) {
					for (Enumeration<?> e = node.children(); e
							.hasMoreElements();) {
						TreeNode n = (TreeNode) e.nextElement();
						TreePath tp = path.pathByAddingChild(n);
						// Recurse into the children before acting on this path, so descendants are
						// handled before their parent.
						expandAll(tp, expand);
					}
				}

				if (expand) {
					expandPath(path);
				} else {
					collapsePath(path);
				}
			}
		}
	}
}

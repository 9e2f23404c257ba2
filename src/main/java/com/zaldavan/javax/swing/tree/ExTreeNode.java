package com.zaldavan.javax.swing.tree;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 带节点编号与图标的树节点
 * 
 * @see com.zaldavan.javax.swing.tree.ExTreeCellRenderer
 */
public class ExTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 4216530846218563212L;

	/**
	 * 节点编号(一个字符)，未指定时为"0"
	 */
	private String nodeId = "0";
	/**
	 * 节点图标(叶子节点，或展开/折叠图标为空时使用)
	 */
	private ImageIcon nodeIcon = null;
	/**
	 * 展开时的图标
	 */
	private ImageIcon openIcon = null;
	/**
	 * 折叠时的图标
	 */
	private ImageIcon closedIcon = null;

	public ExTreeNode() {
		super();
	}

	public ExTreeNode(Object userObject) {
		super(userObject);
	}

	public ExTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	public ExTreeNode(String nodeName, String nodeId) {
		super(nodeName);
		this.nodeId = nodeId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public ImageIcon getNodeIcon() {
		return nodeIcon;
	}

	public void setNodeIcon(ImageIcon nodeIcon) {
		this.nodeIcon = nodeIcon;
	}

	public ImageIcon getOpenIcon() {
		return openIcon;
	}

	public void setOpenIcon(ImageIcon openIcon) {
		this.openIcon = openIcon;
	}

	public ImageIcon getClosedIcon() {
		return closedIcon;
	}

	public void setClosedIcon(ImageIcon closedIcon) {
		this.closedIcon = closedIcon;
	}
}

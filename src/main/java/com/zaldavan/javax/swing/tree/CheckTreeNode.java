package com.zaldavan.javax.swing.tree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Keeps a checked flag and a subtree status for each node. Changes are pushed down to children and
 * up to ancestors.
 */
public class CheckTreeNode extends ExTreeNode{
	private static final long serialVersionUID = -5806971273029152685L;

	// 该节点全部子节点都没选中
	public static final int NONE_SUBTREE_SELECTED = 0;
	// 该节点部分子节点选中,即该节点下的子树有选中的!并不是所有结点
	public static final int PART_SUBTREE_SELECTED = 1;
	// 该节点下的所有至少一个子节点都选中了!即该节点树全撑开,也就是该节点向下展开的所有子节点都被选中了
	public static final int ALL_SUBTREE_SELECTED = 2;
	// 节点是否被选中
	private boolean m_selected = false;
	// 节点状态 0表示向下所有的子节点都没有check 1表示至少有一个check 2表示所有的文件夹下的子文件夹全被选中
	private int status = NONE_SUBTREE_SELECTED;
	
	public CheckTreeNode(){
		super();
	}
	
	public CheckTreeNode(Object userObject) {
		super(userObject);
	}
	
	public CheckTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}
	
	public CheckTreeNode(String nodeName){
		super(nodeName);
	}
	
	public CheckTreeNode(String nodeName, String nodeId){
		super(nodeName, nodeId);
	}
	
	public void setSelected(boolean status) {
		m_selected = status;
	}
	
	public void updateSelected(boolean selected) {
		
		// Setting the same value again is skipped unless the node is partly checked, so a partly
		// checked node still resets its whole subtree.
		if (m_selected == selected && status != PART_SUBTREE_SELECTED) {
			return;
		}
		m_selected = selected;
		if (m_selected) {
			status = ALL_SUBTREE_SELECTED;
		} else {
			status = NONE_SUBTREE_SELECTED;
		}
		updateDecendents(m_selected);
		updateParents(m_selected);
	}
	
	private void updateDecendents(boolean isSelected) {
		if (this.isLeaf()) {
			return;
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Every child must be a CheckTreeNode, or the cast fails.
			CheckTreeNode nodeTemp = ((CheckTreeNode)getChildAt(i));
			nodeTemp.updateFromUp(isSelected);
			if(!nodeTemp.isLeaf()){
				nodeTemp.updateDecendents(isSelected);
			}
		}
	}
	
	private void updateFromUp(boolean isSelected){
		m_selected = isSelected;
		if (isSelected) {
			status = ALL_SUBTREE_SELECTED;
		} else {
			status = NONE_SUBTREE_SELECTED;
		} 
	}
	
	private void updateParents(boolean isSlected) {
		if (isRoot()) {
			return;
		}
		
		CheckTreeNode node = (CheckTreeNode) getParent();
		node.updateFromDown(isSlected);
		node.updateParents(isSlected);
	}
	
	/**
	 * Status comes only from the children's statuses. All ALL gives ALL, all NONE gives NONE, and
	 * any mix gives PART.
	 */
	private void updateFromDown(boolean isSelected) {
		boolean allCheck = true;
		boolean allNotCheck = true;
		
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			int st = ((CheckTreeNode)getChildAt(i)).getStatus();
			if(st != ALL_SUBTREE_SELECTED){
				allCheck = false;
			}
			if(st != NONE_SUBTREE_SELECTED){
				allNotCheck = false;
			}
		}
		
		if(allCheck){
			status = ALL_SUBTREE_SELECTED;
			m_selected = true;
		} else if(allNotCheck){
			status = NONE_SUBTREE_SELECTED;
			m_selected = false;
		} else {
			// A partly checked node reports isSelected() as true.
			m_selected = true;
			status = PART_SUBTREE_SELECTED;
		}
	}
	
	/**
	 * check all of the sub nodes is unselected
	 */
	public boolean isAllSubNodesUnselected()
	{
		if(isLeaf())
			return true;
		
		boolean hasSelected = false;
		
		// The enumeration starts with this node, so a checked non-leaf node returns false.
		Enumeration e = breadthFirstEnumeration();
		while(e.hasMoreElements())
		{
			hasSelected |= ((CheckTreeNode)e.nextElement()).isSelected();
		}
		
		return !hasSelected;
	}
	
	/**
	 * check this root's sibling nodes is all unselected or not
	 */
	public boolean isAllSiblingNodesUnselected()
	{
		// A root has no siblings and always returns false.
		if(isRoot())
		{
			return false;
		}
		else
		{
			boolean hasSelected = false;
			
			// The parent's children include this node, so its own flag counts too.
			Enumeration e = getParent().children();
			while(e.hasMoreElements())
			{
				hasSelected |= ((CheckTreeNode)e.nextElement()).isSelected();
			}
			
			return !hasSelected;
		}
	}
	
	/**
	 * set the nodes except the ids as selected nodes
	 * @param ids
	 */
	public void setUnSelected(String[] ids)
	{
		// Each id is a chain of one-character node ids, read from its last character towards its
		// first. For example, "32" finds child "2", then that child's child "3".
		int len = ids.length;
		
		/*
		 * we must select all of the nodes first,
		 * or else the selected state don't pass
		 * from bottom to up
		 */
		updateSelected(true);
		for(int i=0;i<len;i++)
		{
			setUnSelected(ids[i]);
		}
	}
	/**
	 * set the root as not be selected,when call this func,
	 * that means we should set selected for every root,
	 * exclude this root and it's child node
	 * @param id
	 */
	private void setUnSelected(String id)
	{
		if(id==null||id.length()==0)
		{
			return;
		}
		
		int len = id.length();
		String curId = id.substring(len-1, len);
		
		int childCnt = getChildCount();
		for(int i=0;i<childCnt;i++)
		{
			CheckTreeNode node = (CheckTreeNode)getChildAt(i);
			String nodeId = node.getNodeId();
			// Only one-character node ids can match. When the id is longer, every matching child
			// is descended into, not just the first.
			if(nodeId.equals(curId))
			{
				if(len==1)
				{
					node.updateSelected(false);
					break;
				}
				else
				{
					node.setUnSelected(id.substring(0,len-1));
				}
			}
		}
	}
	
	/**
	 * the format of nodeId is from the root to the current node, 
	 * we can get the unselected nodes: some root's all subnodes are unselected and
	 * don't equal the sibling nodes'
	 */
	public String[] getUnSelected()
	{
		List<String> list = new ArrayList<String>();
		
		Enumeration e = breadthFirstEnumeration();
		// The first element is this node. If it is unchecked, the fixed list below is returned as
		// it stands.
		CheckTreeNode node = (CheckTreeNode)e.nextElement();
		if(!node.isSelected())
		{
			return new String[]{"1","2","3","4","5","6","7"};
		}
		
		while(e.hasMoreElements())
		{
			node = (CheckTreeNode)e.nextElement();
			/*
			 * check it's subnodes,if all unselected,then make it's node id,
			 * otherwise don't do anything
			 */
			if(!node.isSelected()&&node.isAllSubNodesUnselected())
			{
				/*
				 * check the all sibling nodes is unselected,if so, don't make
				 * the node id;otherwise,make the node id
				 */
				if(!node.isAllSiblingNodesUnselected())
				{
					/*
					 * get nodeid from the root
					 */
					StringBuilder pathId = new StringBuilder();
					// Only an unchecked node with no checked descendants and at least one checked
					// sibling is reported.
					CheckTreeNode parent = node;
					pathId.append(parent.getNodeId());
					parent = (CheckTreeNode)node.getParent();
					
					while(parent!=null)
					{
						pathId.append(parent.getNodeId());
						parent = (CheckTreeNode)parent.getParent();
					}
					/*
					 * drop the last char, which is the root's id
					 */
					pathId.deleteCharAt(pathId.length()-1);
					// Ids are collected from the node up to the root, and only one trailing
					// character is dropped. For example, "3" under "2" under root "0" gives "320",
					// which becomes "32".
					list.add(pathId.toString());
				}
			}
		}
		
		// Entries are joined with "*" and split again, so node ids must not contain "*". An empty
		// list still yields a one-element array.
		String unNodeIds = "";
		int size = list.size();
		for (int i = 0; i < size; i++) {
			unNodeIds += list.get(i);
			if (i < size - 1) {
				unNodeIds += "*";
			}
		}
		/*
		 * a result of "0" is replaced by the full id list
		 */
		
		if(unNodeIds.equalsIgnoreCase("0"))
		{
			// A lone "0" result is swapped for the same fixed list returned when this node is
			// unchecked.
			unNodeIds = "1*2*3*4*5*6*7";
		}
		return unNodeIds.split("\\*");
	}
	public void invertSelected() {
		// Flips only this flag; status, children and parents are left as they are.
		m_selected = !m_selected;
	}

	public boolean isSelected() {
		return m_selected;
	}

	/**
	 * Sets the status alone, without updating the flag or any other node.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}

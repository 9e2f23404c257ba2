/*
 * Draws each tree row as a panel with a three-state check box on the left and the label from a
 * wrapped DefaultTreeCellRenderer in the center. The box state comes from a
 * CheckTreeSelectionModel looked up by the row's path. That model must be the one that clicks
 * change, or the boxes will not follow them.
 */
package com.zaldavan.javax.swing.tree;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckTreeCellRenderer extends JPanel implements
		TreeCellRenderer {
	private static final long serialVersionUID = 7086799602233921939L;
	private CheckTreeSelectionModel selectionModel;
	private TreePathSelectable     selectable;
	private DefaultTreeCellRenderer delegate;
	/**
	 * One box is shared by every row, and each call sets its state before the panel is painted.
	 */
	private TristateCheckBox checkBox = new TristateCheckBox();
	
	public CheckTreeCellRenderer() {
		this(new DefaultTreeCellRenderer(), new CheckTreeSelectionModel(), null);
	}
	
	public CheckTreeCellRenderer(DefaultTreeCellRenderer delegate,
			CheckTreeSelectionModel selectionModel, TreePathSelectable selectable) {
		this.delegate = delegate;
		this.selectionModel = selectionModel;
		this.selectable = selectable;
		setLayout(new BorderLayout());
		setOpaque(false);
		checkBox.setOpaque(false);
	}
	@Override 
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// The cast requires the delegate to return a JLabel, which the default renderer does.
		JLabel renderer = (JLabel) delegate
				.getTreeCellRendererComponent(tree, value, selected, expanded,
						leaf, row, hasFocus);
		TreePath path = tree.getPathForRow(row);
		if (path != null) {
			// Full selection shows checked, partial selection passes null for the mixed state, and
			// none shows unchecked.
			switch (selectionModel.getSelectedState(path)) {
			case CheckTreeSelectionModel.SEL_ALL:
				checkBox.setState(Boolean.TRUE);
				break;

			case CheckTreeSelectionModel.SEL_PART:
				checkBox.setState(null);
				break;

			case CheckTreeSelectionModel.SEL_NOT:
				checkBox.setState(Boolean.FALSE);
				break;
			}
		}
		// Children are cleared and re-added on each call, so the panel holds only the box at the
		// west and this row's label in the center.
		removeAll();
		add(checkBox, BorderLayout.WEST);
		add(renderer, BorderLayout.CENTER);
		return this;
	}
	
	
}

/*
 * Lets nodes of type ExTreeNode supply their own icons in place of the standard leaf, open or
 * closed icon chosen by the superclass. Leaves use the node icon, expanded branches the open icon
 * and collapsed branches the closed icon, each falling back to the node icon. An enabled tree
 * receives them as the normal icon and a disabled tree as the disabled icon.
 */
package com.zaldavan.javax.swing.tree;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 树型组件渲染类
 */
public class ExTreeCellRenderer extends DefaultTreeCellRenderer
{

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean focus)
    {
        // The superclass call comes first because it sets the label's text and icon for this row,
        // and the overrides below replace that icon.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
        if (value instanceof ExTreeNode)
        {
            ExTreeNode node = (ExTreeNode) value;

            ImageIcon nodeIcon = node.getNodeIcon();
            ImageIcon openIcon = node.getOpenIcon();
            ImageIcon closedIcon = node.getClosedIcon();
            if (tree.isEnabled())
            {
                // Null icons on the node leave the superclass's choice in place.
                if (true == leaf)
                {
                    if (nodeIcon != null)
                    {
                        super.setIcon(nodeIcon);
                    }
                }
                else
                {
                    // Example: an expanded branch with no open icon but a node icon shows the node
                    // icon, and with neither it keeps the standard open icon.
                    if (true == expanded)
                    {
                        if (null != openIcon)
                        {
                            super.setIcon(openIcon);
                        }
                        else if (nodeIcon != null)
                        {
                            super.setIcon(nodeIcon);
                        }
                    }
                    else
                    {
                        if (null != closedIcon)
                        {
                            super.setIcon(closedIcon);
                        }
                        else if (nodeIcon != null)
                        {
                            super.setIcon(nodeIcon);
                        }
                    }
                }
            }
            else
            {
                // A disabled tree draws with the disabled icon, so the same choice is applied to
                // that icon instead.
                if (true == leaf)
                {
                    if (nodeIcon != null)
                    {
                        super.setDisabledIcon(nodeIcon);
                    }
                }
                else
                {
                    if (true == expanded)
                    {
                        if (null != openIcon)
                        {
                            super.setDisabledIcon(openIcon);
                        }
                        else if (nodeIcon != null)
                        {
                            super.setDisabledIcon(nodeIcon);
                        }
                    }
                    else
                    {
                        if (null != closedIcon)
                        {
                            super.setDisabledIcon(closedIcon);
                        }
                        else if (nodeIcon != null)
                        {
                            super.setDisabledIcon(nodeIcon);
                        }
                    }
                }
            }

        }
        // Unselected cells take the tree's current background, so a tree with a custom background
        // shows no differently colored cell boxes.
        super.setBackgroundNonSelectionColor(tree.getBackground());
        return this;
    }

}

/*
 * A JTree whose rows show a painted check box, with the checked state held in the CheckTreeNode
 * objects rather than in a selection model. A mouse listener toggles the pressed node through
 * updateSelected, which pushes the change down the subtree and recomputes each ancestor. The inner
 * renderer then draws each node's flag and status, and nodes that are not CheckTreeNode get a
 * plain label with no box. expandAll opens or closes every branch by walking the TreeNode
 * structure from the model's root.
 */
package com.zaldavan.javax.swing.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * 具有CheckBox的JTree
 */
public class ExCheckTree extends JTree
{

    /**
     * <pre>
     * long serialVersionUID
     * </pre>
     */
    private static final long serialVersionUID = -1171375175712422224L;

    /**
     * One instance is shared by the constructors and removeListener, so removal detaches the same
     * listener that was added.
     */
    private CheckTreeSelectListener listener = new CheckTreeSelectListener();

    /**
     * Creates a <code>JTree</code> with the specified model.
     * 创建一组指定了model的树
     * @param treeModel 树model
     * @param b boolean 为true时不添加鼠标监听器
     */
    public ExCheckTree(DefaultTreeModel treeModel, boolean b)
    {
        super(treeModel);
        // The simple name here resolves to the inner renderer class below, not to the package
        // class of the same name.
        setCellRenderer(new CheckTreeCellRenderer());
        if (!b)
        {
            addMouseListener(listener);
        }
    }

    /**
     * 创建一组指定了model的树
     * @param treeModel model 树的模型
     */
    public ExCheckTree(TreeModel treeModel)
    {
        super(treeModel);
        setCellRenderer(new CheckTreeCellRenderer());
        addMouseListener(listener);
    }

    /**
     * removeListener
     */
    public void removeListener()
    {
        removeMouseListener(listener);
    }

    /**
     * 展开/折叠树枝
     * @param expand boolean 如果是true,展开所有树枝,如果是false,折叠所有树枝
     */
    public void expandAll(boolean expand)
    {
        TreeModel model = getModel();
        // A null model or root leaves the tree unchanged.
        if (null != model)
        {
            TreeNode root = (TreeNode) model.getRoot();
            if (null != root)
            {
                expandAll(new TreePath(root), expand);
            }
        }
    }

    /**
     * 展开/折叠树枝
     * @param parent TreePath 待折叠或者展开的树枝
     * @param expand boolean 如果是true,展开所有树枝,如果是false,折叠所有树枝
     */
    private void expandAll(TreePath parent, boolean expand)
    {
        // Children are visited before the node itself, so every descendant is expanded or
        // collapsed before its parent.
        if (null != parent)
        {
            TreeNode node = (TreeNode) parent.getLastPathComponent();
            if (null != node)
            {
                if (node.getChildCount() >= 0)
                {
                    for (Enumeration<?> e = node.children(); e.hasMoreElements();)
                    {
                        // Each child path extends the parent path, letting the recursion reach
                        // every depth.
                        TreePath path = parent.pathByAddingChild((TreeNode) e.nextElement());
                        expandAll(path, expand);
                    }
                }
                if (expand)
                {
                    expandPath(parent);
                }
                else
                {
                    collapsePath(parent);
                }
            }
        }
    }

    /**
     * Only mousePressed acts; the other callbacks do nothing.
     */
    private class CheckTreeSelectListener implements MouseListener
    {
        public void mouseClicked(MouseEvent arg0)
        {
        }

        /**
         * The modifiers must match one of the three masks exactly, so another button or an extra
         * modifier such as Alt is ignored.
         */
        public void mousePressed(MouseEvent e)
        {
        	// 0x10：鼠标左键  0x11：左键+Shift  0x12：鼠标左键+Ctrl组合
        	if(e.getModifiers() == InputEvent.BUTTON1_MASK || e.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK)
        		|| e.getModifiers() == (InputEvent.BUTTON1_MASK | InputEvent.CTRL_MASK))
            {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                // The pressed row also becomes the tree's selected row, which the renderer
                // outlines.
                setSelectionPath(path);
                if (null != path)
                {
                    Object object = path.getLastPathComponent();
                    if (null != object && object instanceof CheckTreeNode)
                    {
                        CheckTreeNode treeNode = (CheckTreeNode) object;
                        // Example: updateFromDown sets a partly checked node's flag to true, so a
                        // press calls updateSelected(false) and clears the node and its whole
                        // subtree. An unchecked node becomes fully checked.
                        treeNode.updateSelected(!treeNode.isSelected());
                        // Node state changes fire no model event, so the tree is repainted here.
                        repaint();
                    }
                }
            }
        }

        public void mouseReleased(MouseEvent arg0)
        {
        }

        public void mouseEntered(MouseEvent arg0)
        {
        }

        public void mouseExited(MouseEvent arg0)
        {
        }
    }

    /**
     * Places the icon-aware label after a small check box panel inside a shared panel. The box
     * shows the node's selected flag and gets a gray fill for a partial status.
     */
    public class CheckTreeCellRenderer extends ExTreeCellRenderer
    {

        /**
         * <pre>
         * long serialVersionUID
         * </pre>
         */
        private static final long serialVersionUID = -3390784310825076771L;

        private JPanel panel = new JPanel();
        private CheckPanel checkP = new CheckPanel();
        /**
         * Color of the outline drawn around a selected row's text.
         */
        private Color m_SelectedRectColor = new Color(49, 106, 192);

        public CheckTreeCellRenderer()
        {
            super();
            
            panel.setBackground(UIManager.getColor("Tree.textBackground"));
            // A centered flow layout with no gaps puts the box and the label side by side.
            panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            panel.add(checkP);
            panel.add(this);
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            if (value instanceof CheckTreeNode)
            {
                // Example: a node with a partly checked subtree draws a tick on a light gray
                // square, while a fully checked node draws a tick on white.
                checkP.setSelected(((CheckTreeNode) value).isSelected());
                switch (((CheckTreeNode) value).getStatus())
                {
                case CheckTreeNode.ALL_SUBTREE_SELECTED:
                    checkP.setRectColor(Color.WHITE);
                    break;// 该节点下的所有至少一个子节点都选中了!即该节点树全撑开,也就是该节点向下展开的所有子节点都被选中了

                case CheckTreeNode.NONE_SUBTREE_SELECTED:
                    checkP.setRectColor(Color.WHITE);
                    break;

                case CheckTreeNode.PART_SUBTREE_SELECTED:
                    checkP.setRectColor(Color.LIGHT_GRAY);
                    break;// 该节点部分子节点选中,即该节点下的子树有选中的!并不是所有结点

                default:
                    break;
                }
                checkP.setBackground(Color.WHITE);
                // The label is added back on each call because, when it was returned alone for
                // another node type, painting can move it out of the panel.
                panel.add(this);
                return panel;
            }
            else
            {
                // Values that are not check nodes are drawn as a bare label.
                return this;
            }
        }

        public void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            int x = 0, y = 0;
            int width = getWidth(), height = getHeight();

            // selected is the flag the superclass stored for this row.
            if (selected)
            {
                // The outline starts two pixels past the icon: with a 16-pixel icon it begins at x
                // 18 and runs to the right edge.
                int left = 2;
                Icon icon = getIcon();
                if (null != icon)
                    left += icon.getIconWidth();
                g.setColor(m_SelectedRectColor);
                g.drawRect(x + left, y, width - left - 1, height - 1);
            }
        }

        private class CheckPanel extends JPanel
        {
            /**
             * <pre>
             * long serialVersionUID
             * </pre>
             */
            private static final long serialVersionUID = 62111899171365751L;
            /**
             * Set for each row just before painting, since one panel serves all rows.
             */
            private boolean m_Selected = false;
            private Color m_RectColor = Color.WHITE;

            public CheckPanel()
            {
                // 15 by 12 pixels leaves room for the 12-pixel box.
                setPreferredSize(new Dimension(15, 12));
            }

            public void setSelected(boolean selected)
            {
                m_Selected = selected;
            }

            public void setRectColor(Color color)
            {
                m_RectColor = color;
            }

            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                g.setColor(m_RectColor);
                // The fill is fixed at the top left corner, sized to sit inside the border drawn
                // below at the preferred size.
                g.fillRect(0, 0, 11, 11);
                int width = getWidth(), height = getHeight();

                // At 15 by 12, centerX and centerY are both 6, so the border runs from 0 to 11 on
                // both axes.
                int centerX = (width - 3) / 2;// 横坐标
                int centerY = height / 2;// 纵坐标

                g.setColor(Color.black);
                g.drawRect(centerX - 6, centerY - 6, 11, 11);// 画方框
                if (true == m_Selected)
                {
                    // Each stroke is drawn twice, one pixel apart, to make it two pixels thick. At
                    // the preferred size the tick goes from (3, 6) down to (5, 8) and up to (9,
                    // 4).
                    g.drawLine(centerX - 3, centerY, centerX - 1, centerY + 2);
                    g.drawLine(centerX - 3, centerY - 1, centerX - 1, centerY + 1);

                    g.drawLine(centerX - 1, centerY + 2, centerX + 3, centerY - 2);
                    g.drawLine(centerX - 1, centerY + 1, centerX + 3, centerY - 3);
                }
            }
        }
    }
}

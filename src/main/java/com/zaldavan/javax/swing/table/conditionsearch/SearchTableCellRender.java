/*
 * Renderer that draws row 0 with the stored SearchTableCell panel and other rows as striped
 * labels, using the default renderer for selected rows.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 搜索面板的TABLE的渲染器
 * 
 * 
 */
public class SearchTableCellRender extends DefaultTableCellRenderer{
	private static final long serialVersionUID = -6672479924012117190L;

	// 奇数行的颜色
	public static final Color singleColor = new Color(255,255,255);
	// 偶数行的颜色
	public static final Color doubleColor = new Color(237,242,247);
	// 选中行的颜色
	public static final Color selectedColor = new Color(255,248,238);
	// 选中的背景颜色
	public static final Color normalSelectionBlue = new Color(51, 94, 168);

	
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int r, int c) {
		Component returnComponent = null;
		// Row 0 shows the cell panel itself; an empty value gets a light gray placeholder panel.
		if(r==0){
			if(value==null){
				JPanel panel = new JPanel();
				panel.setBackground(Color.LIGHT_GRAY);
				return panel;
			}
			else
				return (SearchTableCell) value;
		}
		JLabel label;
		JPanel panel = new JPanel();
		// Even rows get doubleColor and odd rows singleColor, so row 2 uses (237,242,247) and row
		// 3 white.
		if(r%2==0)
			panel.setBackground(doubleColor);
		else
			panel.setBackground(singleColor);
			
		if(value!=null)
			label = new JLabel(value.toString());
		else
			label = new JLabel();
		// Selected rows return the default renderer's component, so the label and panel prepared
		// above are shown only for unselected rows.
		if(isSelected){
			label.setForeground(selectedColor);
			panel.setBackground(normalSelectionBlue);
			returnComponent = super.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, r, c);
		}else{
			panel.setLayout(new BorderLayout());
			panel.add(label);
			returnComponent = panel;
		}
		return returnComponent;
	}
	
}

/*
 * Dialog with one text field whose text becomes both the content and display text of a
 * ContentCondition, with an optional gray HTML tip below. Saved values are written back into the
 * field on build and reset.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * 一个使用Text Field 来实现 条件的搜索界面. 
 * 通过用户填写Text Field 来寻找相关的记录
 *
 */
public class SearchTableContentDialog extends SearchTableDialog {

	private static final long serialVersionUID = 2242050625852244579L;
	protected JTextField field = new JTextField();
	private String tip;
	private JTextPane tipPanel = new JTextPane();
	
	/**
	 * 构造方法 
	 * @param frame 界面对话框的parent
	 * @param title 界面对话框的title
	 * @param table 要显示的TABLE
	 * @param column SearchTableModel中要改变的COLUMN编号
	 * @param tip Text Field下面的提示描述
	 */
	public SearchTableContentDialog(JFrame frame,String title,SearchTable table,int column,
			String tip) {
		super(frame,title,table,column);
		field.setColumns(30);
		this.tip = tip;
		// The size is replaced when buildPanel packs the dialog.
		setSize(300,200);
	}

	protected Condition buildCondition() {
		return new ContentCondition(field.getText(),field.getText());
	}

	protected JPanel buildControlPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(field,BorderLayout.NORTH);
		if(tip!=null){
			tipPanel.setEditable(false);
			tipPanel.setContentType("text/html; charset=utf-8");
			// The tip is inserted into the HTML unescaped, so markup in it is rendered.
			tipPanel.setText("<font Color=GRAY>"+tip+"</font>");
			panel.add(tipPanel,BorderLayout.CENTER);
			tipPanel.setBackground(panel.getBackground());
			tipPanel.setPreferredSize(new Dimension(250,120));
		}
		return panel;
	}
	
	// all the input are ok
	protected boolean checkInput() {		
		return true;
	}

	protected void confirmSavedCondition(String savedCondition) {
		// Null or blank content clears the field; other content is kept untrimmed.
		if(savedCondition==null||savedCondition.trim().length()==0){
			field.setText("");
		}else{
			field.setText(savedCondition);
		}
	}
	
	protected void confirmSavedText(String savedText) {
		// Runs after confirmSavedCondition, so this value is what the field finally shows.
		if(savedText==null){
			field.setText("");
		}
		else
			field.setText(savedText);
	}

}

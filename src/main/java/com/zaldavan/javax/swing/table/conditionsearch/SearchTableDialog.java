/*
 * Abstract modal dialog that lays out a subclass control panel above OK and Cancel buttons. On OK
 * it builds a Condition from the input, remembers its content and text, and notifies the
 * SearchTable for its column. Callers run buildPanel once, then resetCondition before each showing
 * to restore the saved values. After show returns, isOkClose tells whether OK produced the current
 * condition. Subclasses supply the panel, validation, restoring and condition building.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * 一个搜索条件设置的抽象对话框，主要功能有
 * 1. 创建搜索条件，并通知TABLE进行条件更新
 * 2. 记录当前的搜索状态，便于重复显示查询
 *
 */
public abstract class SearchTableDialog extends JDialog{
	
	/**
	 * 构建界面，接在contentpanle中显示
	 * @return JPanel
	 */
	protected abstract JPanel buildControlPanel();
	/**
	 * 检查用户输入的内容是否合法
	 * @return boolean
	 */
	protected abstract boolean checkInput();
	/**
	 * confirm the saved condition in the panel
	 * @param savedCondition
	 */
	protected abstract void confirmSavedCondition(String savedCondition);
	/**
	 * confirm the saved text in the panel
	 * @param savedText
	 */	
	protected abstract void confirmSavedText(String savedText);
	
	/**
	 * Build the condition according to the user input data
	 * @return Condition
	 */
	protected abstract Condition buildCondition();
	
	private JButton okButton;
	private JButton cancelButton;
	
	/**
	 * True only after a successful OK since the last resetCondition.
	 */
	private boolean isOkClosed = false;
	private JPanel settingPanel;
	private boolean hasInit = false;
	
	private Condition condition;
	/**
	 * Content and text of the last confirmed condition, or values given through the setters; both
	 * are restored into the panel on build and reset.
	 */
	private String savedCondition;
	private String savedText;
	private int column;
	private SearchTable auditTable;
	/**
	 * Chooses between refreshCondition and refreshConditionNotSearch on OK; starts true.
	 */
	private boolean isInAuditTable;

	public SearchTableDialog(JFrame frame,String title,
			SearchTable table,int column) {
		super(frame,title,true);
		this.auditTable = table;
		this.column = column;
		okButton = new JButton("确定");
		cancelButton = new JButton("取消");
		this.isInAuditTable = true;
	}
	
	public void buildPanel() {
		// Guard keeps the layout and button listeners from being added twice.
		if(hasBuilt())
			return;
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		// resetCondition may already have created the panel; a null result falls back to an empty
		// panel.
		if(settingPanel==null)
			settingPanel = buildControlPanel();
		if(settingPanel==null)
			settingPanel = new JPanel();
		contentPane.add(settingPanel,BorderLayout.CENTER);
		contentPane.add(buildButtonPanel(),BorderLayout.SOUTH);
		// set saved data
		confirmSavedCondition(savedCondition);
		// Restoring needs the subclass widgets, so it comes after buildControlPanel.
		confirmSavedText(savedText);
		this.pack();
		hasInit = true;
	}

	public boolean hasBuilt(){
		return hasInit;
	}
	
	protected JPanel getSettingPanel() {
		return settingPanel;
	}
	
	private JPanel buildButtonPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(new JSeparator(),BorderLayout.NORTH);
		JPanel panel1 = new JPanel();
		okButton.addActionListener(new OkAction());
		cancelButton.addActionListener(new CaneclAction());
		panel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel1.add(okButton);
		panel1.add(cancelButton);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BorderLayout());
		Component comp = getCommandComponent();
		if(comp!=null)
			panel2.add(comp,BorderLayout.WEST);
		panel2.add(panel1);
		panel.add(panel2);
		return panel;
	}
	
	private class OkAction implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// When checkInput fails, the dialog stays open and nothing is saved or sent.
			if(checkInput()){
				
				condition = buildCondition();
				
				savedCondition = condition.getContent();
				savedText = condition.getText();
				
				isOkClosed = true;
				// The dialog closes before the table is told the new condition for this column.
				SearchTableDialog.this.dispose();
				
				if(isInAuditTable)
					auditTable.refreshCondition(column,condition);
				else
					auditTable.refreshConditionNotSearch(column, condition);
			}else{
				isOkClosed = false;
			}
		}
	}
	
	private class CaneclAction implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			// Cancel keeps the condition, saved values and OK flag unchanged.
			SearchTableDialog.this.dispose();
		}
	}
	
	public boolean isOkClose() {
		return isOkClosed;
	}

	protected Component getCommandComponent(){
		return null;
	}
	
	public Condition getCondition() {
		return condition;
	}

	public void setSavedCondition(String savedCondition) {
		this.savedCondition = savedCondition;
	}
	
	public void setSavedText(String savedText){
		this.savedText = savedText;
	}
	
	/**
	 * Also restores the field values from the saved ones, discarding edits left from an
	 * unconfirmed showing.
	 */
	public void resetCondition() {
		isOkClosed = false; // 取消或关闭时不再当作确定
		if(settingPanel==null)
			settingPanel = buildControlPanel();
		confirmSavedCondition(savedCondition);
		confirmSavedText(savedText);
	}
	
	public void updateCondition(){
		// Builds from the current input without saving it or notifying the table.
		condition = buildCondition();
	}

	public boolean isInAuditTable() {
		return isInAuditTable;
	}

	public void setInAuditTable(boolean isInAuditTable) {
		this.isInAuditTable = isInAuditTable;
	}
	
}

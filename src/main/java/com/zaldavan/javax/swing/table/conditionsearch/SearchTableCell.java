/*
 * Panel shown in a search row cell: a read-only text field with the current condition's text and a
 * "..." button that opens a SearchTableDialog. Pressing the field brings the button in. Pressing
 * the button builds and resets the modal dialog and shows it; after an OK close it copies the
 * dialog's condition into the cell. Without a dialog the panel stays empty and presses do nothing.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import com.zaldavan.javax.swing.ComLocation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 搜索面板的TABLE的每1个CELL的定义
 * 
 * 
 */
public class SearchTableCell extends JPanel{

	private static final long serialVersionUID = -6639945136252946976L;

	private SearchTableDialog dlg = null;
	private JButton button;
	private JTextField field;
	private String conditionStr;
	private Condition condition;

	public SearchTableCell(SearchTableDialog dialog) {
		this.dlg = dialog;
		init();
	}
	
	public SearchTableCell(SearchTableDialog dialog,Condition condition){
		this.dlg = dialog;
		this.condition = condition;
		init();
	}
	
	public SearchTableDialog getEditorDialog(){
		return this.dlg;
	}
	public void setEditDialog(SearchTableDialog dialog){
		this.dlg = dialog;
	}
	
	/**
	 * The field is read-only, so its text changes only through setCondition or setConditionStr;
	 * the button is added later by a press on the field.
	 */
	private void init() {
		field = new JTextField();
		field.setBackground(Color.WHITE);
		button = new JButton("...");
		button.addActionListener(new ButtonAction());
		field.addMouseListener(new ClickTextField());
		field.setEditable(false);
		setLayout(new BorderLayout());
		// With no dialog, no component is added and the panel stays blank.
		if(dlg!=null){
			add(field,BorderLayout.CENTER);
		}
	}
	public void hideButton(){
		remove(button);
	}
	

	public Condition getCondition() {
		return condition;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
		if(condition!=null)
			this.field.setText(condition.getText());
	}

	public void setConditionStr(String conditionStr) {
		this.conditionStr = conditionStr;
		this.field.setText(conditionStr);
	}
	
	public String getConditionStr() {
		return conditionStr;
	}
	
	public void disableComponent(){
		field.setEnabled(false);
		button.setEnabled(false);
	}
	
	public void enableComponent(){
		field.setEnabled(true);
		button.setEnabled(true);
	}
	
	private class ButtonAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// show blocks because the dialog is modal; resetCondition clears any earlier OK flag
			// and restores saved values, so a Cancel leaves the cell unchanged.
			dlg.buildPanel();
			dlg.resetCondition();
			dlg.setLocation(ComLocation.getComLocateScreenCenterXYPoint(dlg));
			dlg.show();

			if (dlg.isOkClose()) {
				Condition condition = dlg.getCondition();
				setCondition(condition);
				setConditionStr(condition.getText());
			}
		}
	}

	private class ClickTextField implements MouseListener {

		public void mousePressed(MouseEvent e) {
			if (dlg != null) {
				// Rebuilds the children so the button sits east of the field even after hideButton
				// removed it.
				removeAll();
				add(field, BorderLayout.CENTER);
				field.setEnabled(true);
				field.setBackground(Color.white);
				add(button, BorderLayout.EAST);
				updateUI();
			}
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

	}

}

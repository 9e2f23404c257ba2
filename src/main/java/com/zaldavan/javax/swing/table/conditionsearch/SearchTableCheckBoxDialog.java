/*
 * Abstract dialog whose control panel holds one check box per option, with a select-all box beside
 * the buttons; it translates between checked boxes and option indices. The boxes exist only after
 * buildControlPanel runs through buildPanel or resetCondition, so the index methods and listeners
 * need that first. Subclasses supply condition building and restoring.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 一个使用Check Box 来实现 条件的搜索界面. 
 * 界面结果为一个 选项的列表,每项有一个check box
 * 
 * 
 */
public abstract class SearchTableCheckBoxDialog extends SearchTableDialog {

	private static final long serialVersionUID = -7828071560222205621L;
	protected String[] options;
	private JCheckBox[] boxs;
	
	private class SingleCheckBoxListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
        	// The select-all box ends checked only when every option is checked; with three
        	// options and two checked it is cleared.
        	for(int i=0;i<boxs.length;i++){
        		if(!boxs[i].isSelected()){
        			commandBox.setSelected(false);
        			return;
        		}
        	}
        	commandBox.setSelected(true);
        }
    }
	
	/**
	 * 构造方法 , 默认显示一个 [全选] check box
	 * @param frame 界面对话框的parent
	 * @param title	界面对话框的title
	 * @param options check box的内容的字符串数组
	 */
	public SearchTableCheckBoxDialog(JFrame frame,String title,String[] options,
			SearchTable auditTable,int column) {
		super(frame,title,auditTable,column);
		this.options = options;
	}

	public Vector<Integer> getSelectedIds(){
		Vector<Integer> ids = new Vector<Integer>();
		for(int i=0;i<boxs.length;i++){
			// Ids are zero-based positions in options.
			if(boxs[i].isSelected()){
				ids.add(new Integer(i));
			}
		}
		return ids;
	}

	public void setSelectedIds(Vector<Integer> ids){
		for(int i=0;i<boxs.length;i++){
			// Indices missing from ids are unchecked; values outside the array are ignored.
			if(ids.contains(new Integer(i)))
				boxs[i].setSelected(true);
			else
				boxs[i].setSelected(false);
		}
	}
	
	protected JPanel buildControlPanel() {
		JPanel panel = new JPanel();
		int length = options.length;
		boxs = new JCheckBox[length];
		for(int i=0;i<length;i++){
			boxs[i] = new JCheckBox(options[i]);
			boxs[i].addActionListener(new SingleCheckBoxListener());
		}
		// Height allows 20 pixels per option plus one row, so five options give 200 by 120.
		panel.setMinimumSize(new Dimension(200,20*(length+1)));
		panel.setPreferredSize(new Dimension(200,20*(length+1)));
		panel.setLayout(new GridLayout(length,1,1,1));
		for(int i=0;i<length;i++){
			panel.add(boxs[i]);
		}
		return panel;
	}

	private JCheckBox commandBox = new JCheckBox("全　选");
	protected Component getCommandComponent(){
		// Each call adds another listener; buildButtonPanel calls this only while the dialog is
		// first built.
		commandBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(commandBox.isSelected()){
					for(int i=0;i<boxs.length;i++){
						boxs[i].setSelected(true);
					}
				}else{
					for(int i=0;i<boxs.length;i++){
						boxs[i].setSelected(false);
					}
				}
			}
		});
		return commandBox;
	}
	
	protected boolean checkInput() {		
		return true;
	}

}

/*
 * A two-level menu drawn as a single-selection JList. addMenu and addMenuItem only queue entries,
 * and coverMenuSetting commits them in order, so each item belongs to the nearest menu added
 * before it. The list model always shows every menu header, but shows items only under the one
 * expanded header. A left press marks the selected entry pressed, and the left release acts on it:
 * a header expands, and an item becomes the selected item and runs its action. The renderer reads
 * the pressed and selected flags to choose borders and colours.
 */
package com.zaldavan.javax.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

/**
 * class name : ListMenu.java; 模型组件
 * comment: ListMenu两级菜单；  
 * 菜单按钮下列出其子菜单项，点击菜单按钮时只展开该菜单的子菜单项，点击子菜单项时执行其动作。
 */
@SuppressWarnings("unused")
public class ListMenu extends JPanel {

	private static final long serialVersionUID = -8763195658684530069L;
	
	private Font menuFont = new Font("SansSerif", Font.PLAIN, 15); //用于主menu
	private Font itemFont = new Font("SansSerif", Font.PLAIN, 12); //用于item
	private JList list;
	private DefaultListModel listModel = new DefaultListModel();
	/**
	 * This array is the committed menu that the list model is rebuilt from, in add order. Only
	 * coverMenuSetting replaces it.
	 */
	private MenuModel[] menuModels = new MenuModel[0]; //按添加顺序排列的全部菜单和菜单项
	/**
	 * Entries queued since the last commit. They are not shown until coverMenuSetting runs.
	 */
	private Vector <MenuModel> menuList = new Vector <MenuModel> (); 
	
	public ListMenu(){
		this.setLayout(new BorderLayout());
		list = new JList(listModel);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new ListMenuCellRenderer());
		list.addMouseListener(new ListMenuMouseListener());
		
		add(new JScrollPane(list), BorderLayout.CENTER);
	}
	
	public void addMenu(MenuAction action){
		// A null action is ignored.
		if(null!=action)
			menuList.add(new MenuModel(action));
	}
	
	public void addMenuItem(ItemAction action){
		if(null!=action){
			MenuModel menuModel = new MenuModel(action);
			menuModel.setType(MenuModel.TYPE_ITEM);
			menuList.add(menuModel);
		}
	}
	
	/**
	 * 提交已添加的菜单和菜单项，并展开第一个菜单
	 */
	public void coverMenuSetting(){
		// The committed array is replaced, not extended. If 3 entries are added and committed,
		// then 1 more is added and committed, the menu holds just that 1 entry.
		int size = menuList.size();
		menuModels = new MenuModel[size];
		for(int i=0; i<size; i++){
			menuModels[i] = menuList.get(i);
		}
		menuList.removeAllElements();
		// This expands the entry at index 0, which is meant to be the first header.
		updataListModel(0);
	}
	
	private void updataListModel(int index){
		listModel.removeAllElements();
		boolean b;
		int length = menuModels.length;
		// An index outside the array, including any index when the array is empty, leaves the list
		// empty.
		if(index<0 || index>=length){
			return;
		}else{
			b = true;
		}
		
		// Each header is always added, and b records whether this header is the one at index. The
		// items after it are added only when b is true. For example, [M0, I1, I2, M3, I4] with
		// index 3 shows M0, M3, I4. Items placed before the first header are shown for any valid
		// index, because b starts true.
		for(int i=0; i<length; i++){
			if(menuModels[i].getType()==MenuModel.TYPE_MENU){
				listModel.addElement(menuModels[i]);
				if(i==index){
					b = true;
				}else{
					b = false;
				}
			}else{
				if(b){
					listModel.addElement(menuModels[i]);
				}
			}
		}
	}
	
	
	private void mouseReleased(){
		Object value = list.getSelectedValue();
		if(null!=value && value instanceof MenuModel){
			MenuModel menuModel = (MenuModel)value;
			// The release only acts on an entry that mousePressed has already marked as pressed.
			if(menuModel.isPressed()){
				if(MenuModel.TYPE_MENU == menuModel.getType()){
					int index = -1;
					int length = menuModels.length;
					// The search uses identity (==) to find the header's position in the committed
					// array, and that position is then passed to updataListModel.
					for(int i=0; i<length; i++){
						if(menuModels[i]==menuModel){
							index = i;
							break;
						}
					}
					if(-1 != index){
						updataListModel(index);
					}
				}else{
					// All entries are cleared first, so only one item is ever drawn as selected.
					for(int i=0; i<menuModels.length; i++){
						menuModels[i].setSelected(false);
					}
					menuModel.setSelected(true);
					ItemAction action = menuModel.getItemAction();
					// A disabled item is still marked selected, but its doIt is not run.
					if(null!=action && action.isEnable()){
						action.doIt();
					}
				}
			}
		}
		// The pressed flags are cleared whatever the outcome, so the repaint draws every entry
		// raised again.
		for(int i=0; i<menuModels.length; i++){
			menuModels[i].setPressed(false);
		}
		list.repaint();
	}
	
	
	/**
	 * Wraps one action with its display state: whether it is a header or an item, and the pressed
	 * and selected flags. A new wrapper starts as a header.
	 */
	private class MenuModel implements Serializable{
	
		private static final long serialVersionUID = -1327157155703256058L;
		
		public static final int TYPE_MENU = 0;
		public static final int TYPE_ITEM = 1;
	
		private int type = TYPE_MENU;
		private boolean pressed = false;
		private boolean selected = false;
		private MenuAction action;
		
		public MenuModel(MenuAction action){
			this.action = action;
		}
		
		public void setPressed(boolean pressed){
			this.pressed = pressed;
		}
		public boolean isPressed(){
			return pressed;
		}
		
		public void setSelected(boolean selected){
			this.selected = selected;
		}
		public boolean isSelected(){
			return selected;
		}
		public void setType(int type){
			this.type = type;
		}
		public int getType(){
			return type;
		}
		public MenuAction getMenuAction(){
			return action;
		}
		/**
		 * Returns null for a plain MenuAction, so releasing on a header never runs an action.
		 */
		public ItemAction getItemAction(){
			return action instanceof ItemAction ? (ItemAction)action : null;
		}
	}
	
	public static class MenuAction implements Serializable{
		
		private static final long serialVersionUID = -5749918176582874460L;
		
		private String name;
		private Icon icon;
		private boolean enable = true;
				
		public MenuAction(){}
		
		public MenuAction(String name){
			this.name = name;
		}
		
		public MenuAction(String name, Icon icon){
			this.name = name;
			this.icon = icon;
		}
		
		public void setName(String name){
			this.name = name;
		}
		public String getName(){
			return name;
		}
		
		public void setIcon(Icon icon){
			this.icon = icon;
		}
		public Icon getIcon(){
			return icon;
		}
		
		public void setEnable(boolean enable){
			this.enable = enable;
		}
		public boolean isEnable(){
			return enable;
		}
		
	}
	
	/**
	 * The action for a menu item. doIt is called when the item is released with the left button,
	 * provided isEnable is true.
	 */
	public static abstract class ItemAction extends MenuAction{

		private static final long serialVersionUID = 6014877956007804506L;
		
		public ItemAction(){
			super();
		}
		
		public ItemAction(String name){
			super(name); //父已经处理就可以。
		}
		
		public ItemAction(String name, Icon icon){
			super(name, icon);
		}
		
		public abstract void doIt();
	}
	
	
	/**
	 * One JMenuItem is reused to paint every cell. For a MenuModel, each property is set on every
	 * call, so the look of the previous cell does not carry over.
	 */
	private class ListMenuCellRenderer extends JMenuItem implements ListCellRenderer, Serializable{

		private static final long serialVersionUID = 6171008383964027818L;
		
		public ListMenuCellRenderer(){
			super();
		}
		
		public Component getListCellRendererComponent(	JList list,
														Object value, // value to display
														int index, // cell index
														boolean isSelected, // is the cell selected
														boolean cellHasFocus) // the list and the cell have the focus
		{
			if(null!=value){
				if( value instanceof MenuModel ){
					MenuModel menuModel = (MenuModel)value;
					MenuAction menuAction = menuModel.getMenuAction();
					this.setIcon(menuAction.getIcon());
					this.setText(menuAction.getName());
					this.setEnabled(menuAction.isEnable());
					
					// A lowered bevel is drawn while the entry is held down, and an etched border
					// otherwise.
					if(menuModel.isPressed()){
						this.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
					}else{
						this.setBorder(BorderFactory.createEtchedBorder());
					}
					
					// Headers use the larger font on grey. Items use the smaller font, blue when
					// selected and light grey otherwise.
					if(menuModel.getType()==MenuModel.TYPE_MENU){
						this.setFont(menuFont);
						this.setBackground(Color.GRAY);
					}else{
						this.setFont(itemFont);
					
						if(menuModel.isSelected()){
							this.setBackground(Color.BLUE);
						}else{
							this.setBackground(Color.LIGHT_GRAY);
						}
					}
					
				}
			}

			return this;
		}
	}
	
	private class ListMenuMouseListener implements MouseListener{

		public void mouseClicked(MouseEvent e) {
			
		}

		public void mousePressed(MouseEvent e) {
			// Equality with BUTTON1_MASK means that a left press with Shift or Ctrl held, or any
			// other button, is ignored.
			if(e.getModifiers() == InputEvent.BUTTON1_MASK){
				Object value = list.getSelectedValue();
				if(null!=value && value instanceof MenuModel){
					((MenuModel)value).setPressed(true);
					list.repaint();
				}
			}
		}

		public void mouseReleased(MouseEvent e) {
			if(e.getModifiers() == InputEvent.BUTTON1_MASK){
				ListMenu.this.mouseReleased();
			}
		}

		public void mouseEntered(MouseEvent e) {
			
		}

		public void mouseExited(MouseEvent e) {
			
		}

		
		
	}
	
}

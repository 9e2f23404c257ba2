package com.zaldavan.javax.swing.tree;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;

/**
 * 三态复选框：选中、未选中、部分选中(灰色框)，用于树节点的渲染
 */
public class TristateCheckBox extends JCheckBox {
	private static final long serialVersionUID = -2310498612731532946L;

	/**
	 * @param state Boolean.TRUE 选中，Boolean.FALSE 未选中，null 部分选中
	 */
	public void setState(Boolean state) {
		boolean part = (null == state);
		ButtonModel model = getModel();
		// 部分选中时以按下状态绘制灰色框；先解除armed，避免恢复时触发动作
		model.setArmed(part);
		model.setPressed(part);
		model.setSelected(part || state.booleanValue());
	}
}

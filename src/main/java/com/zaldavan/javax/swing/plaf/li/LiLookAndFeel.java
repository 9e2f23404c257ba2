package com.zaldavan.javax.swing.plaf.li;

import com.zaldavan.javax.swing.plaf.li.border.LiToolBarBorder;
import com.zaldavan.javax.swing.plaf.li.colorAndPaint.LiBorders;
import com.zaldavan.javax.swing.plaf.li.colorAndPaint.LiGrayTheme;

import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Li外观：基于Metal，使用LiGrayTheme主题、plaf.li.UI中的组件UI与LiBorders中的边框。
 * 使用：UIManager.setLookAndFeel("com.zaldavan.javax.swing.plaf.li.LiLookAndFeel");
 */
public class LiLookAndFeel extends MetalLookAndFeel {

	public String getName() {
		return "Li";
	}

	public String getID() {
		return "Li";
	}

	public String getDescription() {
		return "The Li look and feel, a gray theme based on Metal";
	}

	/**
	 * 每次创建默认值时都使用LiGrayTheme主题
	 */
	protected void createDefaultTheme() {
		setCurrentTheme(new LiGrayTheme());
	}

	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		String uiPackage = "com.zaldavan.javax.swing.plaf.li.UI.";
		table.putDefaults(new Object[] {
				"ScrollBarUI", uiPackage + "LiScrollBarUI",
				"SliderUI", uiPackage + "LiSliderUI",
				"SplitPaneUI", uiPackage + "LiSplitPaneUI" });
	}

	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		table.putDefaults(new Object[] {
				"Button.border", LiBorders.getButtonBorder(),
				"ToggleButton.border", LiBorders.getToggleButtonBorder(),
				"MenuItem.border", LiBorders.getMenuItemBorder(),
				"ToolBar.rolloverBorder", new BorderUIResource.CompoundBorderUIResource(
						new LiBorders.RolloverButtonBorder(), new BasicBorders.MarginBorder()),
				"ToolBar.nonrolloverBorder", new BorderUIResource.CompoundBorderUIResource(
						new LiBorders.NoRolloverButtonBorder(), new BasicBorders.MarginBorder()),
				"ToolBar.border", new BorderUIResource(new LiToolBarBorder()) });
	}
}

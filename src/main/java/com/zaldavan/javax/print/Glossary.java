/*
 * Holds the user-interface strings for printing and preview, filled once by the static
 * initializer. The text is Chinese when the user.language system property is zh and English
 * otherwise. The fields are public and not final, so any caller can replace a string after the
 * class has loaded.
 */
package com.zaldavan.javax.print;

/**
 * 定义一些字符串的词汇
 * 
 */
public class Glossary {
	// 图形打印
	public static String COMPONENT_MARK;
	// 打印背景
	public static String PRINT_BK;
	// 打印裁剪线
	public static String PRINT_CUTLINE;
	// 打印页标签
	public static String PRINT_PAGETAB;
	// 打印比例
	public static String PRINT_SCALE;
	// 页面设置
	public static String PAGE_SETTING;
	// 标签-打印
	public static String PRINT_SETTING_TAG_STRING;
	// 打印设置
	public static String PRINT_SETTING;
	// 打印预览
	public static String PRING_PREVIEW;
	// 文件菜单
	public static String FILE;
	// 预览比例菜单
	public static String PREVIEW_SCALE;
	// 打印(菜单里的)
	public static String PRINT;
	// 关闭(菜单里的)
	public static String CLOSE;
	//确定
	public static String OK;
	//取消
	public static String CANCEL;
	//测试字符串
	public static String TEST_STRING;
	
	// 初始化所有字符串，或认缺省为英文
	static {
		// 如果是中文环境，那么就使用中文描述，否则使用英文
		if (true == "zh".equals(System.getProperty("user.language"))) {
			// Chinese strings; PRINT and PRINT_SETTING_TAG_STRING share the same text.
			COMPONENT_MARK = "图形打印";
			PRINT_BK = "打印背景";
			PRINT_CUTLINE = "打印裁剪线";
			PRINT_PAGETAB = "打印页标签";
			PRINT_SCALE = "打印比例";
			PAGE_SETTING = "页面设置";
			PRINT_SETTING_TAG_STRING = "打印";
			PRINT_SETTING = "打印设置";
			PRING_PREVIEW = "打印预览";
			FILE = "文件";
			PREVIEW_SCALE = "预览比例";
			PRINT = "打印";
			CLOSE = "关闭";
			OK = "确定";
			CANCEL = "取消";
			TEST_STRING = "打印测试";
		} else {
			// Reached for any language other than zh, and also when user.language is unset,
			// because equals with a null argument returns false.
			COMPONENT_MARK = "GraphComPrint";
			PRINT_BK = "BackGround";
			PRINT_CUTLINE = "Cut Line";
			PRINT_PAGETAB = "Page Lab";
			PRINT_SCALE = "Scale";
			PAGE_SETTING = "Page Setting";
			PRINT_SETTING_TAG_STRING = "Print";
			PRINT_SETTING = "Print Setting";
			PRING_PREVIEW = "Preview";
			FILE = "File";
			PREVIEW_SCALE = "Scale";
			PRINT = "Print";
			CLOSE = "Close";
			OK = "OK";
			CANCEL = "Cancel";
			TEST_STRING = "Print Test";
		}
	}
}

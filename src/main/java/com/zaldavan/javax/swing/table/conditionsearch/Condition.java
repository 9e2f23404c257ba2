/*
 * Search condition pairing a query content string with display text; the content is passed to the
 * subclass parser while this constructor runs.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

public abstract class Condition {
	private String content;		//条件内容,可用于查询
	private String text;		//描述条件内容,用于显示

	
	public Condition(String content,String text){
		this.content = content;
		this.text = text;
		this.parseConditionStr(content);
	}
	
	// 解析自身的条件字符串
	public abstract void parseConditionStr(String conditionStr);

	public String getContent() {
		return content;
	}

	public String getText() {
		return text;
	}
	
}

/*
 * Condition that matches records containing its content, keeping the raw content string unchanged
 * as the parsed condition.
 */
package com.zaldavan.javax.swing.table.conditionsearch;

/**
 * 依据内容进行搜索的条件. 查询的结果就是包含该内容的记录
 *
 */
public class ContentCondition extends Condition{
	/**
	 * Set by parseConditionStr while the superclass constructor runs; it must keep no initializer,
	 * or that would overwrite the value afterwards.
	 */
	private String condition;

	public ContentCondition(String content,String text) {
		super(content,text);
	}

	public void parseConditionStr(String condition) {
		this.condition = condition;
	}

	public String getCondition() {
		return condition;
	}
}

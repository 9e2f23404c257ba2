/*
 * Supplies a chart's per-line, per-dot values, their value range, names, and one highlighted line
 * index.
 */
package com.zaldavan.javax.graph;

public interface MulLineDataModel {
	
	int getLineCount();
	
	int getDotCount();
	
	int getDistinctLineIndex();
	
	float getMaxValue();
	
	float getMinValue();
	
	float getValue(int lineIndex, int dotIndex);
	
	String getLineName(int lineIndex);
	
	String getDotName(int dotIndex);
}

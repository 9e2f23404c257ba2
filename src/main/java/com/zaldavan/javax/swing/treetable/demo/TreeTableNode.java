/*
 * A tree node holding the per-row task data that TaskParticularListModel reaches through the
 * getter and setter names it lists. Most columns are plain String fields; the name lives in the
 * superclass user object, and the index is stored as an int but read back as text.
 */
package com.zaldavan.javax.swing.treetable.demo;

import com.zaldavan.javax.swing.tree.ExTreeNode;

public class TreeTableNode extends ExTreeNode{
	/**
	 * Package-visible and starts at 1; setIndex takes an int while getIndex returns its decimal
	 * String, so 12 reads back as "12".
	 */
	int index = 1;
	/**
	 * executor, putinPerson and assigner start as null, while the hour and time fields below start
	 * with the "-----" placeholder until set.
	 */
	private String executor;
	private String putinPerson;
	private String assigner;
	private String planManHour = "-----";
	private String factManHour =  "-----";
	private String planStartTime = "-----";
	private String planEndTime =  "-----";
	private String factStartTime =  "-----";
	private String factEndTime =  "-----";
	public TreeTableNode(String name) {
		super(name);
	}
	
	public void setIndex(int index) {
    	this.index = index;
    }
    
    public String getIndex() {
    	return String.valueOf(index);
    }
    
    /**
     * The name has no field of its own: setName stores it as the superclass user object and
     * getName reads it back through the superclass toString, so both depend on ExTreeNode.
     */
    public void setName(String name) {
    	super.setUserObject(name);
    }
    public String getName() {
    	return super.toString();
    }
    public void setExecutor(String executor) {
    	this.executor = executor;
    }
    
    public String getExecutor() {
    	return executor;
    }
    
    public void setPutinPerson(String putinPerson) {
    	this.putinPerson = putinPerson;
    }
    
    public String getPutinPerson() {
    	return putinPerson;
    }
    
    public void setAssigner(String assigner) {
    	this.assigner = assigner;
    }
    
    public String getAssigner() {
    	return assigner;
    }
    public void setPlanManHour(String planManHour) {
    	this.planManHour = planManHour;
    }
    
    public String getPlanManHour() {
    	return planManHour;
    }
    public void setFactManHour(String factManHour) {
    	this.factManHour = factManHour;
    }
    
    public String getFactManHour() {
    	return factManHour;
    }
    public void setPlanStartTime(String planStartTime) {
    	this.planStartTime = planStartTime;
    }
    
    public String getPlanStartTime() {
    	return planStartTime;
    }
    public void setPlanEndTime(String planEndTime) {
    	this.planEndTime = planEndTime;
    }
    
    public String getPlanEndTime() {
    	return planEndTime;
    }
    public void setFactStartTime(String factStartTime) {
    	this.factStartTime = factStartTime;
    }
    
    public String getFactStartTime() {
    	return factStartTime;
    }
    public void setFactEndTime(String factEndTime) {
    	this.factEndTime = factEndTime;
    }
    
    public String getFactEndTime() {
    	return factEndTime;
    }   
}

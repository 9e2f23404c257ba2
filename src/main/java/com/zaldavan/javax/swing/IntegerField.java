/*
 * A text field whose text stays numeric. Its document refuses any inserted fragment that does not
 * parse as an int, and any fragment that would push the text past 9 characters. setText quietly
 * drops strings that don't parse, and getValue reads the text back as an int.
 */
package com.zaldavan.javax.swing;

import java.awt.im.InputMethodRequests;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * class name : IntegerField 
 * comment: 只接受整数输入的文本框;
 */
public class IntegerField extends JTextField{

	public IntegerField(){
		setDocument(new IntegerDocument());
		setValue(0);
		
	}
	public IntegerField(int value){
		this();
		setValue(value);
	}
	
	public void setValue(int value){
		super.setText(String.valueOf(value));
	}
	public int getValue(){
		int retVal = 0;
		try{
			// Deleting every character leaves an empty text, which does not parse, so getValue
			// then returns 0 through the catch below.
			retVal = Integer.parseInt(super.getText());
		}catch(Exception e){
			retVal = 0;
		}
		return retVal;
	}
	
	@Override
	public void setText(String t) {
		try{
			// The string is parsed only as a check. A string such as "" or "abc" throws, and the
			// current text is kept unchanged.
			Integer.parseInt(t);
			super.setText(t);
		}catch(Exception e){}
	}
	
	@Override
	public InputMethodRequests getInputMethodRequests() {
		return null; //禁用输入法
	}
	
	
	private class IntegerDocument extends PlainDocument { 
        
		@Override
        public void insertString(int offset, String  str, AttributeSet attr) throws BadLocationException { 
            boolean isValid = false;
            try{
            	// Only the inserted fragment is parsed, not the text that results from the insert.
            	Integer.parseInt(str);
            	// At most 9 characters are kept, and 999999999 fits in an int. For example, with 8
            	// characters present, pasting "12" gives 8+2=10>9, and the whole paste is dropped.
            	if(getLength()+str.length()>9){
            		return;
            	}
            	isValid = true;
            
            }catch(Exception e){}
            
            if (isValid && str != null) {
                super.insertString(offset, str, attr); 
                
            } 
        }
        
        
        
    }
	
}

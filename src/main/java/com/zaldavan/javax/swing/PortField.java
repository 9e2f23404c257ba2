/*
 * A text field for port numbers. Its document accepts only fragments that parse as an int, and
 * only at offsets 0 to 4. After every key release, a value outside 0 to 65535 is replaced with
 * 65535 and selected, so the next keystroke overwrites it. setText drops strings that don't parse,
 * and getValue returns 0 when the text does not parse.
 */
package com.zaldavan.javax.swing;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * class name : PortField 
 * comment: 端口输入框, 只接受数字；超过0-65535范围时设为65535。
 */
public class PortField extends JTextField{
	
	private static final long serialVersionUID = -1536664963156611553L;
	
	public PortField(){
		setDocument(new IntegerDocument());
		setValue(0);
		addKeyListener(new PortKeyListener(this));
		this.setPreferredSize(new Dimension(46, 22));
	}
	public PortField(int value){
		// JTextField(int) treats its argument as a column count, so value also sets the number of
		// columns here.
		super(value);
		setDocument(new IntegerDocument());
		setValue(value);
		addKeyListener(new PortKeyListener(this));
		this.setPreferredSize(new Dimension(46, 22));
	}
	
	public void setValue(int value){
		super.setText(String.valueOf(value));
	}
	public int getValue(){
		int retVal = 0;
		try{
			retVal = Integer.parseInt(super.getText());
		}catch(Exception e){
			retVal = 0;
		}
		return retVal;
	}
	
	@Override
	public void setText(String t) {
		try{
			Integer.parseInt(t);
			super.setText(t);
		}catch(Exception e){}
	}
	
	
	private class PortKeyListener implements KeyListener{
		
		private PortField portField = null;
		public PortKeyListener(PortField portField){
			this.portField = portField;
		}
		
		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
			int port = portField.getValue();
			// For example, typing 70000 gives 65535 on the key release. Text that does not parse
			// reads as 0, which is in range and is left alone.
			if(port<0 || port>65535){
				portField.setValue(65535);
				// Selecting the whole text means the next digit typed replaces the clamped value
				// instead of being added to it.
				portField.selectAll();
			}
		}

		public void keyTyped(KeyEvent e) {
		}
		
	}
	
	
	private class IntegerDocument extends PlainDocument { 
		private static final long serialVersionUID = 3653035583494282382L;
     
        
		public void insertString(int offset, String  str, AttributeSet attr) throws BadLocationException { 
            boolean isValid = false;
            
            try{
            	Integer.parseInt(str);
            	// Inserts at offset 5 or later are refused, which stops a sixth character typed at
            	// the end. An insert at offset 0 of "65535" is still accepted, and the key
            	// listener then clamps the result.
            	if(offset>4){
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

/*
 * Limits a text field to text that parses as an int. Its document rejects any inserted fragment
 * that Integer.parseInt refuses, setText ignores such text, and getValue turns the content back
 * into an int, defaulting to 0.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 不能输入非数字的JTextField
 */
@SuppressWarnings("serial")
public class IntegerField extends JTextField {

    private class IntegerDocument extends PlainDocument {
        public void insertString(int offset, String str, AttributeSet attr)
                throws BadLocationException {
            // Each insertion is checked on its own, so typing 1 then 2 passes digit by digit,
            // while pasting 1a is dropped whole.
            boolean flag = false;
            try {
                Integer.parseInt(str);
                flag = true;
            } catch (Exception e) {
            }
            if (true == flag) {
                super.insertString(offset, str, attr);
            }
        }
    }

    public IntegerField() {
        super();
        setDocument(new IntegerDocument());
        setValue(0);
    }

    public IntegerField(int i) {
        this();
        setValue(i);
    }

    public void setValue(int value) {
        super.setText(String.valueOf(value));
    }

    public int getValue() {
        int i = 0;
        try {
            // Empty text, left after deleting every digit, or a number beyond int range throws
            // here and yields 0.
            i = Integer.parseInt(super.getText());
        } catch (Exception e) {
            i = 0;
        }
        return i;
    }

    /**
     * 复写这个方法,不允许其他文本对象设置这个文本框的值
     */
    public void setText(String text) {
        try{
            Integer.parseInt(text);
            super.setText(text);
        }catch(Exception e){
        }
    }

}

/*
 * Turns a byte array into lowercase hexadecimal text, two digits per byte, high nibble first, with
 * no separators; null gives an empty string.
 */
package com.zaldavan.javax.utils;

import java.io.FileOutputStream;

/**
 * <p>Title: 内存二进制流转字节文本编码</p>
 * <p>Description: 将内存二进制流转换成字节文本编码</p>
 */

public class ByteCode {
	private final static char[] digits = {'0', '1', '2', '3', '4', '5', 
		'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	/**
	 * @描述 将8位二进制码串给转成字节文本编码(无分隔符)
	 * @param bytes
	 * @return String
	 */
	public static String getByteTextCode(byte[] bytes){
		if(null == bytes){
			return "";
		}
		StringBuffer tempText = new StringBuffer();
		int mask = (1 << 4) - 1;
		for(byte b : bytes){
			// The mask keeps 4 bits, so a negative byte such as -1 still gives "ff" despite sign
			// extension.
			int h = (b >>> 4) & mask;
			tempText.append(digits[h]);
			int l = b & mask;
			tempText.append(digits[l]);
		}
		return tempText.toString();
	}

	public static void main(String[] args){
		byte[] b = "XENO-LOVE-QUILL".getBytes();
		System.out.println(getByteTextCode(b));
		try{
			// Also writes the raw bytes to a file named bytes in the working directory, ignoring
			// any failure.
			FileOutputStream fos = new FileOutputStream("./bytes");
			fos.write(b);
			fos.close();
		}catch(Exception ex){}
		
	}
}

/*
 * Scrambles bytes by XORing the low four bits of each byte with the low four bits of a rolling key
 * byte, leaving the high four bits unchanged. XOR undoes itself, so running the same key and start
 * offset over the output restores the input. main shows this by printing a hex input next to its
 * twice-processed form. Two hex helpers convert between text and bytes for that round trip.
 */
package com.zaldavan.javax.utils;

import java.nio.ByteBuffer;

/**
 * @Description:	用于加密和解密
 */
public class Disturb
{
	public static String disturb(String str, int flag)
	{
		// The platform default charset is used in both directions.
		byte[] disturb = disturb(str.getBytes(), flag);
		return new String(disturb);
	}

	public static byte[] disturb(byte[] data, byte[] key, int flag)
	{
		// flag picks the starting key index and must not be negative; a value of 12 or more is
		// reset to 0 before its first use.
		int j = flag;
		// 密钥按12字节循环使用
		int keyLen = 12;
		int dataLen = data.length;
		final byte[] result = new byte[dataLen];
		for(int i=0; i < dataLen; i++)
		{
			// key must hold at least 12 bytes, because indexes up to 11 are read.
			j = (j >= keyLen) ? 0 : j;
			short keyData = (short) key[j ++];
			ByteBuffer bb = ByteBuffer.allocate(2);
			// The leading zero byte makes the short hold the byte as 0 to 255, so d/16 and d%16
			// give the unsigned high and low nibbles.
			bb.put((byte) 0);
			bb.put(data[i]);
			bb.rewind();
			short d = bb.getShort();
			// Example: d 0xA5 with key byte 0x4C keeps 0xA0 and computes 5 ^ 0x4C = 0x49, then %16
			// = 9, giving 0xA9; a second pass gives 9 ^ 0x4C = 0x45, then 5, back to 0xA5.
			short r = (short) ( (d / 16) * 16 + ( ( (short) (keyData ^ (short)(d % 16))) % 16 ));
			result[i] = new Short(r).byteValue();
		}
		return result;
	}

	public static byte[] disturb(byte[] data, int flag)
	{
		byte[] key = new byte[] {
				'P', 'L', 'A', 'C',
				'E', 'H', 'O', 'L',
				'D', 'E', 'R', '!'
		};
		return disturb(data, key, flag);
	}
	
	public static byte[] parseHexStr2Byte(String str)
	{ 
		// Empty text gives null, an odd last character is ignored, and non-hex characters throw
		// NumberFormatException. "a5" gives 10*16+5 = 165, stored as byte -91.
		if (str.length() < 1) return null;
		byte[] result = new byte[str.length()/2];
		for (int i = 0;i< str.length()/2; i++)
		{
		  int high = Integer.parseInt(str.substring(i * 2, i * 2 + 1), 16);
		  int low = Integer.parseInt(str.substring(i * 2 + 1, i * 2 + 2), 16);
		  result[i] = (byte) (high * 16 + low);
		}
		return result;
    }
	
	public static String parseByte2HexStr(byte[] buf) 
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buf.length; i++) 
		{
			// The mask turns -91 into 165, which prints as "a5", is padded to two digits when
			// needed, and is upper-cased to "A5".
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1)
			{
				hex = "0" + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
    }
	
	public static void main(String[] args)
	{
		String hex = "a5fb1ae7e8df5c02454b69a6987117f0";
		byte[] b = parseHexStr2Byte(hex);
		b = disturb(b, 7);
		b = disturb(b, 7);
		System.out.println(hex + " - " + parseByte2HexStr(b));
	}
}

/*
 * Produces random integers, byte arrays and a dash-joined code string. All of them draw from one
 * static Random that is seeded with the clock when the class loads.
 */
package com.zaldavan.javax.utils;

import java.util.Random;

/**
 * 随机代码生成器
 * 
 *
 */
public class RandomCode {
	/**
	 * 随机数引擎
	 */
	private static Random r = new Random(System.currentTimeMillis());
	
	/**
	 * 生成[minValue, maxValue]之间的随机整数
	 * 
	 * @param minValue int
	 * @param maxValue int
	 * @return int
	 */
	public static int buildInt(int minValue, int maxValue) {
		if (minValue > maxValue) {
			throw new RuntimeException("minValue > maxValue");
		} else if (minValue == maxValue) {
			return minValue;
		}
		// Working in long keeps the range width from overflowing, for example Integer.MIN_VALUE to
		// Integer.MAX_VALUE gives 2^32.
		long tmpN = (long) maxValue - minValue + 1;
		long tmpR = r.nextInt();
		// Negation happens in long, so -2^31 becomes 2^31 instead of overflowing. For
		// buildInt(1,6), tmpN is 6 and tmpR 17 gives 1 + 17%6 = 6.
		if (tmpR < 0) {
			tmpR *= -1;
		}

		return (int) (minValue + (tmpR % tmpN));
	}

	/**
	 * 生成一个16位长的随机代码，用RandomCode.buildCode(16)实现
	 * 
	 * @return byte[]
	 */
	public static byte[] build16Code() {
		return buildCode(16);
	}

	/**
	 * 生成一个32位长的随机代码，用RandomCode.buildCode(32)实现
	 * 
	 * @return byte[]
	 */
	public static byte[] build32Code() {
		return buildCode(32);
	}

	/**
	 * 生成指定长度的随机代码
	 * 
	 * @param n int
	 * @return byte[]
	 */
	public static byte[] buildCode(int n) {
		// A length below 1 is rejected with an exception instead of returning an empty array.
		if (n < 1) {
			throw new IndexOutOfBoundsException("n<1");
		}

		byte[] ret = new byte[n];
		// 每个随机整数取低两个字节
		int intCount = n / 2;
		if (intCount * 2 < n) {
			intCount++;
		}

		int tmpPos = 0;
		int tmpInt = 0;
		int tmpNum = 0;
		for (int i = 0; i < intCount; i++) {
			tmpInt = r.nextInt();
			for (int j = 0; (j < 2) && (tmpPos < n); tmpPos++, j++) {
				// j*8 is evaluated before the shift, so j=0 takes the lowest byte and j=1 the next
				// one, and the byte cast keeps those 8 bits.
				tmpNum = tmpInt >> j * 8;
				ret[tmpPos] = (byte) tmpNum;
			}
		}

		return ret;
	}
	
	/**
	 * 生成一个GUID
	 * 
	 * @return GUID
	 */
	public static String getGuid(){
		// Four 4-byte groups are joined and, unlike GuidBuilder, the result is not upper-cased.
		StringBuffer ret = new StringBuffer();
		ret.append(ByteCode.getByteTextCode(buildCode(4)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(buildCode(4)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(buildCode(4)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(buildCode(4)));
		return ret.toString();
	}

	public static void main(String[] args) {
		
		for (int i = 0; i < 10; i++) {
			System.out.println(RandomCode.getGuid());
			System.out.println(ByteCode.getByteTextCode(RandomCode.buildCode(16)));
		}
	}
}

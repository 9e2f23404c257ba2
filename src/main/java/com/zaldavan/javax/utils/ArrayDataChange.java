/*
 * Converts whole arrays between primitive and wrapper forms, and parses String arrays into int or
 * short arrays through DataConversion, element by element in the same order. Every method returns
 * an empty array for null input instead of null.
 */
package com.zaldavan.javax.utils;

/**
 * <p>Title: ArrayDataChange</p>
 * <p>Description: 数组转换工具类</p>
 */
public class ArrayDataChange {
	
	/**
	 * @param x
	 * @return Integer[]
	 */
	public static Integer[] toObjects(int[] x){
		if(null == x){
			return new Integer[0];
		}
		int length = x.length;
		Integer[] result = new Integer[length];
		for(int i = 0; i < length; i ++){
			result[i] = new Integer(x[i]);
		}
		return result;
	}
	
	/**
	 * @param x
	 * @return Short[]
	 */
	public static Short[] toObjects(short[] x){
		if(null == x){
			return new Short[0];
		}
		int length = x.length;
		Short[] result = new Short[length];
		for(int i = 0; i < length; i ++){
			result[i] = new Short(x[i]);
		}
		return result;
	}
	
	/**
	 * @param x
	 * @return int[]
	 */
	public static int[] toInts(String[] x){
		if(null == x){
			return new int[0];
		}
		int length = x.length;
		int[] result = new int[length];
		for(int i = 0; i < length; i ++){
			// How an unparsable or null entry is turned into a number is left to
			// DataConversion.getIntByString; the result always has one slot per input string.
			result[i] = DataConversion.getIntByString(x[i]);
		}
		return result;
	}
	
	/**
	 * @param x
	 * @return short[]
	 */
	public static short[] toshorts(String[] x){
		if(null == x){
			return new short[0];
		}
		int length = x.length;
		short[] result = new short[length];
		for(int i = 0; i < length; i ++){
			result[i] = DataConversion.getShortByString(x[i]);
		}
		return result;
	}
}

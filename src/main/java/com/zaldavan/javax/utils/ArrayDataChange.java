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
		Integer[] temp_ = new Integer[length];
		for(int i = 0; i < length; i ++){
			temp_[i] = new Integer(x[i]);
		}
		return temp_;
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
		Short[] temp_ = new Short[length];
		for(int i = 0; i < length; i ++){
			temp_[i] = new Short(x[i]);
		}
		return temp_;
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
		int[] temp_ = new int[length];
		for(int i = 0; i < length; i ++){
			temp_[i] = DataConversion.getIntByString(x[i]);
		}
		return temp_;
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
		short[] temp_ = new short[length];
		for(int i = 0; i < length; i ++){
			temp_[i] = DataConversion.getShortByString(x[i]);
		}
		return temp_;
	}
}

/*
 * Checks whether two string arrays hold the same elements with the same counts, in any order,
 * optionally ignoring case. Each element of the first array removes one equal element from a copy
 * of the second, and the arrays are equal when the copy ends empty.
 */
package com.zaldavan.javax.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * 字符串数组封装类
 * 
 *
 */
public class StringArray {

	/**
	 * @param arrayone 原字符串数组
	 * @param arraytwo 目标字符串数组
	 * @param bln 是否忽略大小写
	 * @return true：两个数组元素相同(不计顺序)，false：两个数组不同 
	 */
	public static boolean ArrayCompare(String[] arrayone,String[] arraytwo,boolean bln){
		boolean b = true;
		
		// If either array is null the result is false, even when both are null.
		if(arrayone == null || arraytwo == null){
			b = false;
		}else{
	        if(arrayone.length != arraytwo.length){
	            b = false;
	        }else{
		    	// The lists are copied into ArrayLists because the fixed-size list from
		    	// Arrays.asList rejects iterator.remove.
		    	ArrayList<String> list1 = new ArrayList<String>(Arrays.asList(arrayone)); 
		    	ArrayList<String> list2 = new ArrayList<String>(Arrays.asList(arraytwo));
		    	// Each match removes only one element, so duplicates must pair up one to one. With
		    	// equal lengths, an empty list2 means every element found its own partner.
		    	for(String str : list1){
		    	    for(Iterator<String> iterator = list2.iterator();iterator.hasNext();){
	    	        	boolean bl;
	    	        	if(bln){
	    	        		bl = str.equalsIgnoreCase(iterator.next());
	    	        	}else{
	    	        		bl = str.equals(iterator.next());
	    	        	}
	    	            if(bl){
	    	                iterator.remove();
	    	                break;
	    	            }
		    	    }
		    	}
		        b = list2.size() == 0;
	        }
		}
		
		return b;
	}
	
	public static void main(String[] args) {
		String[] arrayone = {"11","22","33","11","22"};
		String[] arraytwo = {"22","11","33","22","11"};
		System.out.println(ArrayCompare(arrayone,arraytwo,false));
		
		arrayone = new String[]{"aa","bb","cc","dd","aa"};
		arraytwo = new String[]{"aa","AA","bb","cc","dd"};
		// Ignoring case, the second "aa" removes "AA", so this prints true.
		System.out.println(ArrayCompare(arrayone, arraytwo, true));
	}

}

package com.zaldavan.javax.utils;

import java.io.Serializable;

/**
 * <p>Title: BitCodingInt<p>
 * <p>Description: Maximum 32bit cipher Compile/unwrapping tools, maximum 32 primary cipher(value) coding , 
 * and all of counts of cipher(value) can merge and trim  </p>
 */
public class BitCodingInt implements Serializable{
	private static final long serialVersionUID = -6898185744574470462L;
	public static final int MAX_POPEDOM_NUM = 32; //最大32位密码
	private int[] popedoms;
	/**
	 * Starts with all 32 bits set; the constructor shifts one bit off per unused slot, so 20 slots
	 * give 12 shifts and 0xFFFFF.
	 */
	private int fullPopedomValue = 0xFFFFFFFF;
	
	public BitCodingInt(int popedomNum){
		if(popedomNum <= 0 || popedomNum > MAX_POPEDOM_NUM){
			// An out-of-range count throws ExceptionInInitializerError.
			throw new ExceptionInInitializerError("Popedom Num overabundance");
		}else{
			popedoms = new int[popedomNum];
			for(int i = 0; i < popedomNum; i ++){
				// With 32 slots, 1 << 31 is negative but is still a valid permission bit.
				popedoms[i] = 1 << i;
			}
			for(int i = popedomNum; i < MAX_POPEDOM_NUM; i ++){ //减掉最大允许的FULLbit的数量
				fullPopedomValue = fullPopedomValue >>> 1;
			}
		}
	}
	
	/**
	 * 返回最大cipher(value)的数量 
	 * @return int
	 */
	public int getPopedomNum(){
		return popedoms.length;
	}
	
	/**
	 * 返回全为0的cipher值
	 * @return int
	 */
	public int getNullPopedomValue(){
		return 0x0;
	}
	
	/**
	 * 返回全为1的cipher值
	 * @return long
	 */
	public long getFullPopedomValue(){
		// Widened to long with 0xFFFFFFFFL so a full 32-bit value reads as 4294967295, not -1.
		return fullPopedomValue & 0xFFFFFFFFL;
	}
	
	/**
	 * 将popedomValue中的索引为popedomIndex的0置为1
	 * @param popedomValue int
	 * @param popedomIndex int
	 * @return int
	 */
	public int addPopedom(int popedomIndex,int popedomValue){
		// Only the upper bound is checked; a negative index fails on the array access itself.
		if(popedomIndex >= popedoms.length){
			throw new ArrayIndexOutOfBoundsException(popedomIndex);
		}
		return popedomValue | popedoms[popedomIndex];
	}
	
	/**
	 * 从popedomValues中去除索引为popedomIndex的1
	 * @param popedomValues int
	 * @param popedomIndex int
	 * @return int
	 */
	public int removePopedom(int popedomIndex,int popedomValues){
		if(popedomIndex >= popedoms.length){
			throw new ArrayIndexOutOfBoundsException(popedomIndex);
		}
		// Masking with fullPopedomValue clears bits above popedomNum; addPopedom, intersect and
		// comPopedom do not mask.
		return (popedomValues & ~(popedoms[popedomIndex])) & fullPopedomValue;
	}
	
	/**
	 * 二进制数减法(A & ~B),cipherA - cipherB
	 * @param cipherA int
	 * @param cipherB int
	 * @return int
	 */
	public int subtract(int cipherA,int cipherB){
		return (cipherA & ~(cipherB)) & fullPopedomValue;
	}
	
	/**
	 * 二进制数乘法(&),cipherA * cipherB
	 * @param cipherA int
	 * @param cipherB int
	 * @return int
	 */
	public int intersect(int cipherA,int cipherB){
		return cipherA & cipherB;
	}
	
	/**
	 * 更加二进制数加法(|), cipherA + cipherB
	 * @param cipherA int
	 * @param cipherB int
	 * @return int
	 */
	public int comPopedom(int cipherA,int cipherB){
		return cipherA | cipherB;
	}
	
	/**
	 * @param popedomIndex int
	 * @param popedomValues int
	 * @return boolean
	 */
	public boolean isHasPopedoms(int popedomIndex,int popedomValues){
		if(popedomIndex >= popedoms.length){
			throw new ArrayIndexOutOfBoundsException(popedomIndex);
		}
		return (popedomValues & popedoms[popedomIndex]) != 0;
	}
	
	public String toString(){
		return super.toString() + " :PopedomNum:[" + getPopedomNum() + "], " +
				"Full Popedom Binary value:[" + Long.toBinaryString(getFullPopedomValue()) + "]";
	}
	
	public static void main(String[] args){
		BitCoding tool = new BitCoding(50);
		System.out.println(tool.toString());
	}
}

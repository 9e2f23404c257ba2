package com.zaldavan.javax.utils;

import java.io.Serializable;

/**
 * <p>Title: BitCoging<p>
 * <p>Description: Maximum 64bit cipher Compile/unwrapping tools, maximum 64 primary cipher(value) coding , 
 * and all of counts of cipher(value) can merge and trim  </p>
 */
public class BitCoding implements Serializable{
	/**
	 * Each of up to 64 permissions is one bit of a long; index n maps to 1L << n.
	 */
	static final long serialVersionUID = -78821048235718852L;
	public static final int MAX_POPEDOM_NUM = 64; //最大64位密码
	private long[] popedoms;
	private long fullPopedomValue = 0xFFFFFFFFFFFFFFFFL;
	
	public BitCoding(int popedomNum){
		// An out-of-range count throws ExceptionInInitializerError.
		if(popedomNum <= 0 || popedomNum > MAX_POPEDOM_NUM){
			throw new ExceptionInInitializerError("Popedom Num overabundance");
		}else{
			popedoms = new long[popedomNum];
			for(int i = 0; i < popedomNum; i ++){
				popedoms[i] = 1L << i;
			}
			// Shifts one bit off, unsigned, per unused slot so only the low popedomNum bits stay
			// set; 50 gives 14 shifts and 2^50 - 1.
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
	 * @return long
	 */
	public long getNullPopedomValue(){
		return 0x0;
	}
	
	/**
	 * 返回全为1的cipher值
	 * @return long
	 */
	public long getFullPopedomValue(){
		return fullPopedomValue;
	}
	
	/**
	 * 将popedomValue中的索引为popedomIndex的0置为1
	 * @param popedomValue long
	 * @param popedomIndex int
	 * @return long
	 */
	public long addPopedom(int popedomIndex,long popedomValue){
		// Only the upper bound is checked here; a negative index fails on the array access with
		// the same exception type.
		if(popedomIndex >= popedoms.length){
			throw new ArrayIndexOutOfBoundsException(popedomIndex);
		}
		return popedomValue | popedoms[popedomIndex];
	}
	
	/**
	 * 从popedomValues中去除索引为popedomIndex的1
	 * @param popedomValues long
	 * @param popedomIndex int
	 * @return long
	 */
	public long removePopedom(int popedomIndex,long popedomValues){
		if(popedomIndex >= popedoms.length){
			throw new ArrayIndexOutOfBoundsException(popedomIndex);
		}
		// Masking with fullPopedomValue also clears bits above popedomNum; addPopedom, intersect
		// and comPopedom do not mask.
		return (popedomValues & ~(popedoms[popedomIndex])) & fullPopedomValue;
	}
	
	/**
	 * 二进制数减法(A & ~B),cipherA - cipherB
	 * @param cipherA long
	 * @param cipherB long
	 * @return long
	 */
	public long subtract(long cipherA,long cipherB){
		// Keeps the bits of A that are not in B, limited to the defined range.
		return (cipherA & ~(cipherB)) & fullPopedomValue;
	}
	
	/**
	 * 二进制数乘法(&),cipherA * cipherB
	 * @param cipherA long
	 * @param cipherB long
	 * @return long
	 */
	public long intersect(long cipherA,long cipherB){
		return cipherA & cipherB;
	}
	
	/**
	 * 更加二进制数加法(|), cipherA + cipherB
	 * @param cipherA long
	 * @param cipherB long
	 * @return long
	 */
	public long comPopedom(long cipherA,long cipherB){
		return cipherA | cipherB;
	}
	
	/**
	 * @param popedomIndex int
	 * @param popedomValues long
	 * @return boolean
	 */
	public boolean isHasPopedoms(int popedomIndex,long popedomValues){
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

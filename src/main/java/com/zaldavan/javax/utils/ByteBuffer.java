/*
 * Growable byte array: bytes are appended singly or as array slices, read and removed by index,
 * and copied out with toBytes. size counts stored bytes and map.length is the capacity; an add
 * that would pass the capacity copies the contents into a larger array, while remove and clear
 * mark freed slots with -1 and never shrink map, which only trimToSize does.
 */
package com.zaldavan.javax.utils;

import java.io.Serializable;

/**
 * <p>Title: ByteBuffer</p>
 * <p>Description: 二进制流内存缓冲器，根据传入值设定的缓冲器的总容量，将数据流直接放入内存缓冲器中以提升数据读取与写入的效率
 * 通常用于与CONCAT实用，利用了SYSTEM.ARRAYCOPY的特性，效率加快<p>
 */
public class ByteBuffer implements Serializable{
	static final long serialVersionUID = -78821141951578129L;
	private final byte[] NULL_ARRAY = new byte[0];
	/**
	 * Growth increment; the two-argument constructor raises anything below 1 to 1.
	 */
	private int stepSize = 8;
    /**
     * Only slots 0 to size - 1 hold data; every constructor replaces this empty initial array.
     */
    protected byte[] map = NULL_ARRAY;
    protected int size = 0;
    
    /**
     * 缺省构造器
     */
    public ByteBuffer(){
    	map = new byte[stepSize];
    }
    
    /**
     * 定制构造器(容量)
     * @param capacity int
     */
    public ByteBuffer(int capacity){
    	map = new byte[capacity];
    }
    
    /**
     * 定制构造器(容量,扩容步长,步长最小为1)
     * @param capacity int
     * @param step int
     */
    public ByteBuffer(int capacity,int step) {
    	stepSize = Math.max(1,step);
    	map = new byte[capacity];
    }
    
    /**
     * 返回内存中存储的二进制流的长度 
     * @return int
     */
    public int getLength(){
    	return size;
    }
    
    /**
     * 返回内存中存储的二进制流的长度 
     * @return int
     */
    public int size() {
    	return size;
    }

    /**
     * 以二进制形式列入内存,当buffer中value超过了容量时,开辟新空间从0拷贝buffer中的数据,并延长size容量
     * @param newValue byte
     */
    public void add(byte newValue){
    	int t = map.length;
	    int cb = size + 1;
	    // When full, capacity grows by exactly stepSize: the ninth add to a default buffer of 8
	    // makes it 16.
	    if(cb > t){
	    	byte[] tempMap = new byte[t + stepSize];
	    	System.arraycopy(map,0,tempMap,0,size);
	    	map = tempMap;
	    }
	    map[size] = newValue;
	    size++;
    }
    
    /**
     * 以二进制形式列入内存
     * @param newValue byte[]
     */
    public void add(byte[] newValue){
    	if(null == newValue || newValue.length == 0){
    		return;
    	}
    	add(newValue,0,newValue.length);
    }
    
    /**
     * 以二进制形式列入内存
     * @param newValue byte[]
     * @param startIndex int
     * @param length int
     */
    public void add(byte[] newValue, int startIndex, int length) {
    	// A null or empty source is ignored before the index checks run.
    	if(null == newValue || newValue.length == 0){
    		return;
    	}
    	if(startIndex < 0){
    		throw new ArrayIndexOutOfBoundsException("startIndex < 0 ");
    	}
    	if(startIndex >= newValue.length){
    		throw new ArrayIndexOutOfBoundsException("startIndex >= bytes size");
    	}
    	if(length < 0){
    		throw new ArrayIndexOutOfBoundsException("length < 0");
    	}
    	if(startIndex + length > newValue.length){
    		throw new ArrayIndexOutOfBoundsException("startIndex + length > bytes size");
    	}
	    int t = map.length;
	    int cb = size + length;
	    if(cb > t){
	    	// New capacity is old capacity + length + stepSize, always enough because size never
	    	// exceeds capacity; in main, five 20-byte adds to a default buffer grow it from 8 to
	    	// 36, 64, 92 and 120 while size reaches 100.
	    	byte[] tempMap = new byte[t + (length + stepSize)];
	    	System.arraycopy(map,0,tempMap,0,size);
	    	map = tempMap;
	    }
	    System.arraycopy(newValue,startIndex, map, size, length);
        size += length;
    }
    
   /**
    * 根据索引在map中删除对应字节数据
    * @param index int
    * @return byte
    */
   public byte remove(int index) {
	   byte previousValue = -1;
	   if(index < 0 || index >= size){
		   throw new IndexOutOfBoundsException();
	   }
	   previousValue = map[index];
	   map[index] = -1;
	   size -= 1;
       // Later bytes shift left by one and the vacated last slot is set to -1; removing the last
       // byte needs no shift because its slot was already set above.
       if (index < size){
    	   System.arraycopy(map, index + 1, map, index, size - index);
    	   map[size] = -1;
       }
       return previousValue;
   }
   
    /**
     * 获取map中的value
     * @param index int
     * @return byte
     */
    public byte get(int index) {
	   if (index < 0 || index >= size) {
		   throw new IndexOutOfBoundsException();
	   }
	   return map[index];
    }
    
    /**
     * 转换为二进制数组
     * @return byte[]
     */
    public byte[] toBytes() {
    	byte[] temp = new byte[size];
	    System.arraycopy(map, 0, temp, 0, size);
	    return temp;
    }
    
    /**
     * 清空缓冲区数据
     */
    public void clear(){
    	for(int i = 0; i < size; i ++){
    		map[i] = -1;
    	}
    	size = 0;
    }
    
    /**
     * 削减无效空间
     */
    public void trimToSize(){
    	// Capacity becomes exactly size, so the next add grows the array again.
    	byte[] temp = new byte[size];
    	System.arraycopy(map,0,temp,0,size);
    	map = temp;
    }
    
    private void test(){
    	for(int i = 0; i < map.length; i ++){
    		System.out.println(map[i]);
    	}
    }
    
    public static void main(String[] args){
    	ByteBuffer buffer = new ByteBuffer();
    	for(int i = 0; i < 5; i ++){
	    	// Each pass appends the 20 bytes that follow the literal's first byte.
	    	buffer.add("+..XENO-LOVE-QUILL..+".getBytes(),1,20);
    	}
    	System.out.println(new String(buffer.toBytes()));
    	// test prints every slot of map, including the unused capacity beyond size.
    	buffer.test();
    }
}

package com.zaldavan.javax.utils;

import java.util.HashMap;

/**
 * 特殊的Map。有反向映射KEY-VALUE
 * 
 *
 */
public class ReversalMap {
	/**
	 * 值到键的映射
	 */
	private HashMap<Object, Object> valueIndexMap = new HashMap<Object, Object>();
	
	/**
	 * 键到值的映射
	 */
	private HashMap<Object, Object> keyIndexMap = new HashMap<Object, Object>();

	public ReversalMap(){
		
	}
	
	/**
	 * @param key Object
	 * @param value Object
	 */
	public void put(Object key, Object value) {
		// The old value's reverse entry is dropped only if it still points to this key. When two
		// keys share a value, the later put owns the reverse lookup.
		valueIndexMap.remove(keyIndexMap.get(key), key); // 旧值不再指向该键
		keyIndexMap.put(key, value);
		valueIndexMap.put(value, key);
	}

	/**
	 * 返回值
	 * @param key Object
	 * @return Object
	 */
	public Object getValue(Object key) {
		return keyIndexMap.get(key);
	}
	
	/**
	 * 返回key值
	 * @param value Object
	 * @return Object
	 */
	public Object getKey(Object value) {
		return valueIndexMap.get(value);
	}
	
	/**
	 * 是否包含key值
	 * @param key Object
	 * @return boolean
	 */
	public boolean containsKey(Object key){
		return keyIndexMap.containsKey(key);
	}
	
	/**
	 * 是否包含value值
	 * @param value Object
	 * @return boolean
	 */
	public boolean containsValue(Object value){
		// Scans the forward map's values, so the cost is linear in size.
		return keyIndexMap.containsValue(value);
	}
	
	/**
	 * 是否为空
	 * @return boolean
	 */
	public boolean isEmpty() {
		return keyIndexMap.isEmpty();
	}
}

package com.zaldavan.javax.utils;

/**
 * 反向容器，专门处理数据字典类
 * 
 *
 */
public class ReversalContainer {
	/**
	 * 保存键值的对
	 */
	private ReversalMap map = new ReversalMap();
	
	/**
	 * @param cascade String
	 * @param key String
	 * @return String
	 */
	public String getValue(String cascade, String key){
		// map only ever holds ReversalMap values, so the cast holds. An unknown cascade or key
		// returns the input unchanged as a fallback.
		ReversalMap tmp = (ReversalMap)map.getValue(cascade);
		if (null == tmp) {
			return key;
		}
		Object value = tmp.getValue(key);
		return null == value ? key : value.toString();
	}
	
	/**
	 * @param cascade String
	 * @param value String
	 * @return String
	 */
	public String getKey(String cascade, String value){
		// Reverse lookup with the same fallback: an unknown cascade or value returns the value
		// itself.
		ReversalMap tmp = (ReversalMap)map.getValue(cascade);
		if (null == tmp) {
			return value;
		}
		Object key = tmp.getKey(value);
		return null == key ? value : key.toString();
	}
	
	/**
	 * @param name String
	 * @param rr ReversalMap
	 */
	public void put(String name, ReversalMap rr){
		// Replaces any dictionary already stored under name.
		map.put(name, rr);
	}
	
	/**
	 * @param cascade String
	 * @param key String
	 * @param value String
	 */
	public void put(String cascade, String key, String value){
		// The inner dictionary is created on the first put for a cascade.
		ReversalMap tmp = (ReversalMap)map.getValue(cascade);
		if (null == tmp) {
			tmp = new ReversalMap();
			map.put(cascade, tmp);
		}
		tmp.put(key, value);
	}
	
	/**
	 * @param rr ReversalMap
	 * @return String
	 */
	public String getType(ReversalMap rr){
		// ReversalMap does not override equals or hashCode, so this finds rr by identity only.
		Object type = map.getKey(rr);
		return null == type ? null : type.toString();
	}
	
	/**
	 * @param type String
	 * @return ReversalMap
	 */
	public ReversalMap getRObj(String type) {
		return (ReversalMap) map.getValue(type);
	}
}

package com.zaldavan.javax.utils;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Growable array of strings. Only the first size slots of map are in use; add(String) skips null,
 * and a full array grows by stepSize slots.
 */
public class StringVector implements Serializable
{
	
	static final long serialVersionUID = -78821141951578123L;
	
	/**
	 * Placeholder only; every constructor replaces map with its own array.
	 */
	private final String[] NULL_ARRAY = new String[0];
	private int stepSize = 8;
	
	/**
	 * 映射
	 */
	protected String[] map = NULL_ARRAY;
	
	/**
	 * 大小
	 */
	protected int size = 0;
	
	/**
	 * 
	 * <p>功能描述:构造.</p>
	 * @param 无
	 */
	public StringVector()
	{
		map = new String[stepSize];
	}
	
	/**
	 * 
	 * <p>功能描述：构造，指定初始容量.</p>
	 * @param capacity int，长度
	 */
	public StringVector(int capacity)
	{
		// A negative capacity makes array creation throw NegativeArraySizeException. Zero is
		// allowed; the first add then grows to stepSize.
		map = new String[capacity];
	}
	
	/**
	 * 
	 * <p>功能描述：构造，指定初始容量和扩容步长.</p>
	 * @param capacity int，长度
	 * @param step int，步长
	 */
	public StringVector(int capacity, int step)
	{
		// Step is at least 1 so a full array always grows; the other constructors keep the default
		// of 8.
		stepSize = Math.max(1, step);
		map = new String[capacity];
	}
	
	/**
	 * <p> 功能描述：返回集合的大小.</p>
	 * @param 无
	 * @return 集合的大小
	 */
	public int getLength()
	{
		return size;
	}
	
	/**
	 * <p> 功能描述：返回集合的大小.</p>
	 * @param 无
	 * @return 集合的大小
	 */
	public int size()
	{
		return size;
	}
	
	/**
	 * <p>功能描述：add.</p>
	 * @param value 字符串
	 * @return 无
	 */
	public void add(String value)
	{
		if (null == value)
			return;
		
		int mapsize = map.length;
		if ( size + 1 > mapsize )
		{
			// Example: with the default constructor the ninth add grows capacity from 8 to 16.
			String[] tmp = new String[mapsize + stepSize  ];
			System.arraycopy(map, 0, tmp, 0, size);
			map  = tmp;
		}
		
		map[size] = value;
		size++;
	}

	/**
	 * 
	 * 功能描述：插入一个结点到指定结点之前
	 *
	 * @param index 指定位置
	 * @param value 新对象
	 * @return 无
	 */
	public void add(int index, String value)
	{
		String[] temp; 
		 
        // Every call allocates an array one slot longer than map and copies all of it, whatever
        // the spare capacity; index must lie in 0..map.length. A null value is stored here, unlike
        // add(String).
        temp = new String[map.length + 1]; 
      
        for(int i = 0; i<index; i++)  
            temp[i] = map[i]; 
          
        for(int i = index+1; i<temp.length; i++)  
            temp[i] = map[i-1]; 
          
        //元素插到指定位置    
        temp[index] = value;  
        
        map = temp; 
        size++;  
	}
	
	/**
	 * <p> 功能描述：根据索引删除指定集合元素.</p>
	 * @param index 索引
	 * @return 指定集合元素
	 */
	public String remove(int index)
	{
		String obj = null;
		if (index>= 0 && index < size)
		{
			//保存对象
			obj = map[index];
			map[index] = null;
			
			size--;
			if (index < size)
			{
				// Example: size 10, remove(5): size becomes 9, slots 6..9 shift to 5..8 and slot 9
				// is cleared so no stale reference stays.
				System.arraycopy(map, index+1, map, index, size-index);
				map[size] = null;
			}		
		}
		else 
		{
			throw new IndexOutOfBoundsException();
		}

		return obj;
	}
	
	/**
	 * <p>功能描述: 返回对象.</p>
	 * @param index 索引
	 * @return 返回对象
	 */
	public String get(int index)
	{
		if (index>= 0 && index < size)
			return map[index];
		
		throw new IndexOutOfBoundsException();
	}
	
	/**
	 * <p>功能描述: 转换为字符串数组.</p>
	 * @return String[] 转换后的字符串数组
	 */
	public String[] toStrings()
	{
		// A new array of exactly size elements; changing it does not affect the vector.
		String[] tmp = new String[size];
		
		for(int i = 0; i < size; i++ )
		{
			tmp[i] = map[i];
		}
		
		return tmp;
	}

	/**
	 * <p>功能描述: 清理数组.</p>
	 *
	 * @return void 无返回值
	 */
	public void clear()
	{
		// References are cleared but capacity stays.
		for(int i = 0; i < size; i++)
		{
			map[i] = null;
		}
		size = 0;
	}
	
	/**
	 * <p>功能描述: 设置集合大小为实际大小.</p>
	 * @return void 无返回值
	 */
	public void trimToSize()
	{
		//调整大小
		String[] tmp = new String[size];
		// Capacity now equals size; the next add grows by stepSize.
		System.arraycopy(map, 0, tmp, 0, size);
		map = tmp;
	}
	
	/**
	 * <p>功能描述: 判断值存不存在.</p>
	 * @param value String对象
	 * @return boolean 存在返回 true, 否则返回 false
	 */
	public boolean contains(String value)
	{
		if (null == value )
			return false;
		
		for (int i= 0; i < size; i++ )
		{
			if (map[i].equals(value))
				return true;
		}
		return false;
	}
	
	/**
	 * <p>功能描述: 判断值存不存在(仅英文有效).</p>
	 * @param value String对象
	 * @return boolean 存在返回 true, 否则返回 false
	 */
	public final boolean containsIgnoreCase(String value)
	{
		if (null == value )
			return false;
		
		for (int i= 0; i < size; i++ )
		{
			if (map[i].equalsIgnoreCase(value))
				return true;
		}
		return false;
	}
	
	private void test()
	{
		// Prints the whole backing array, so unused slots show as null.
		for(int i = 0 ; i < map.length; i++ )
		{
			System.out.println(map[i]);
		}
	}
	
	/**
	 * <p>功能描述: 根据分隔符分割字符串.</p>
	 * @param src 原始字符串
	 * @param split 分隔字符串
	 * @return 返回字符串数组
	 */	
	public static StringVector split(String src, String split)
	{
		//参数无效
		if (null == src || null == split)
			return new StringVector();
		
		StringVector result = new StringVector();
		// StringTokenizer treats each character of split as a delimiter and never yields empty
		// tokens: "A;b;c;d;" with ";" gives four items.
		StringTokenizer st = new StringTokenizer(src, split);
		while (st.hasMoreTokens())
		{
			String token = st.nextToken();
			if (null != token)
				result.add(token);
		}
		
		return result;		
	}
	
	/**
	 * <p>功能描述: 测试主函数.</p>
	 * @return void 无
	 */	
	public static void main(String[] args)
	{
		StringVector sv = new StringVector();
		
		for (int i = 0; i < 10; i++)
		{
			sv.add("Data" + i);
		}
		
		sv.remove(5);
		System.out.println("========================================");
		for (int i = 0; i < sv.size(); i++)
		{
			System.out.println(sv.get(i));
		}
		
		System.out.println("========================================");
		sv.test();
		sv.trimToSize();
			
		System.out.println("========================================");
		sv.test();
			
		sv = StringVector.split("A;b;c;d;", ";");
		for(int i = 0; i < sv.size; i++)
		{
			System.out.println(sv.get(i));
		}
		
		sv = StringVector.split(null, null);
		for(int i = 0; i < sv.size; i++)
		{
			System.out.println(sv.get(i));
		}
	}

}

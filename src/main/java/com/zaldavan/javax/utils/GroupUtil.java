/*
 * Finds a value's index in an array, comparing strings case-insensitively.
 */
package com.zaldavan.javax.utils;

/**
 * 与选项操作相关
 */
public class GroupUtil
{
    /**
     * 所有无效操作全部为-1
     */
    public static final int INVALID = -1;
    
    /**
     *判断对象
     * <p>如果value为字符串类型,则比较时忽略大小写,其它情况则正常比较
     * @param value 要检查的对象
     * @param objs 要检查的选项组
     * @return
     * <p>返回对象位置或者-1
     */
    public static int contains(Object value, Object[] objs)
    {
        // The first match wins; a String value is compared with each element's toString, so "1"
        // matches Integer 1. A null value throws NullPointerException.
        for (int i = 0; i < objs.length; i++)
        {
            if (value instanceof String && value.toString().equalsIgnoreCase(objs[i].toString()))
                return i;
            else if(value.equals(objs[i]))
                return i;
        }
        return INVALID;
    }    
}

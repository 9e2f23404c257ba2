/*
 * Builds dash-separated identifier strings from random bytes supplied by RandomCode.buildCode and
 * turned into text by ByteCode.getByteTextCode. getServerGuid swaps the last two random groups for
 * the local IPv4 address from getHostIpAndPort, and falls back to random groups when that helper
 * returns an empty string. The time-code variants put a calendar timestamp taken from the current
 * clock first, then two random 4-byte groups, and differ only in whether dashes separate the
 * parts.
 */
package com.zaldavan.javax.utils;

import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * GUID生成器(唯一ID生成器)
 * 
 * 
 */
public class GuidBuilder {

	/**
	 * 构造函数
	 */
	public GuidBuilder() {
	}

	/**
	 * 生成GUID
	 * 
	 * @return GUID(格式：00010203-ABCD-ABCD-ABCD-010203040506)
	 */
	public static String getGuid() {
		StringBuffer ret = new StringBuffer();
		// The group sizes are 4, 2, 2, 2 and 6 bytes, which adds up to 16 random bytes.
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(4)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(2)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(2)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(2)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(6)));

		// Upper-casing is applied once to the joined string, which leaves the dashes unchanged.
		return ret.toString().toUpperCase();
	}

	/**
	 * 生成包含本机IP的GUID，无法获取IP时用随机代码代替
	 * 
	 * @return GUID(格式：00010203-ABCD-ABCD-127-0-0-1)
	 */
	public static String getServerGuid() {
		StringBuffer ret = new StringBuffer();
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(4)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(2)));
		ret.append('-');
		ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(2)));
		ret.append('-');

		// 获取本机IP信息
		String hostIp = getHostIpAndPort();
		// An empty string means the address lookup failed, so two random groups of 2 and 6 bytes
		// are appended instead, giving the same shape as getGuid.
		if("".equals(hostIp)){
			ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(2)));
			ret.append('-');
			ret.append(ByteCode.getByteTextCode(RandomCode.buildCode(6)));
		}else{
			// Each dot in the address has already become a dash, so the four address parts become
			// four trailing groups instead of two.
			ret.append(hostIp);
		}
		return ret.toString().toUpperCase();
	}
	
	/**
	 * 生成带时间码的GUID
	 * 
	 * @return GUID(格式：yyyyMMdd-HHmmssSS-ABCDEF01-ABCDEF01)
	 */
	public static String getTimeCodeGuid() {
		// The calendar uses the default time zone and is pinned to a single clock reading, so
		// every field below comes from the same instant.
		GregorianCalendar d = new GregorianCalendar();
		d.setTimeInMillis(System.currentTimeMillis());
		StringBuffer buf = new StringBuffer();
		
		// 初始化时间
		buf.append(DataConversion.getStringByInt(d.get(Calendar.YEAR), 4));
		// Calendar.MONTH counts from zero, so the +1 gives 1 to 12.
		buf.append(DataConversion.getStringByInt(d.get(Calendar.MONTH) + 1, 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.DAY_OF_MONTH), 2));
        buf.append("-");
		buf.append(DataConversion.getStringByInt(d.get(Calendar.HOUR_OF_DAY), 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.MINUTE), 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.SECOND), 2));
		// Dividing by 10 turns milliseconds into hundredths (0 to 99) so they fit in two places,
		// for example 987 ms becomes 98.
		buf.append(DataConversion.getStringByInt(d.get(Calendar.MILLISECOND) / 10, 2));
        buf.append("-");
		// Each random group is upper-cased on its own because the date digits need no case change.
		buf.append(ByteCode.getByteTextCode(RandomCode.buildCode(4)).toUpperCase());
        buf.append("-");
		buf.append(ByteCode.getByteTextCode(RandomCode.buildCode(4)).toUpperCase());
		return buf.toString();
	}
	
	/**
	 * 生成带时间码、不含分隔符的GUID
	 * 
	 * @return GUID(格式：yyyyMMddHHmmssSSABCDEF01ABCDEF01)
	 */
	public static String getTimeCodeGuidX() {
		GregorianCalendar d = new GregorianCalendar();
		d.setTimeInMillis(System.currentTimeMillis());
		StringBuffer buf = new StringBuffer();
		
		// 初始化时间
		buf.append(DataConversion.getStringByInt(d.get(Calendar.YEAR), 4));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.MONTH) + 1, 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.DAY_OF_MONTH), 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.HOUR_OF_DAY), 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.MINUTE), 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.SECOND), 2));
		buf.append(DataConversion.getStringByInt(d.get(Calendar.MILLISECOND) / 10, 2));
		buf.append(ByteCode.getByteTextCode(RandomCode.buildCode(4)).toUpperCase());
		buf.append(ByteCode.getByteTextCode(RandomCode.buildCode(4)).toUpperCase());
		return buf.toString();
	}

	/**
	 * 获取本机IP("."替换为"-")，失败时返回空串
	 */
	private static String getHostIpAndPort() {
		// ret stays empty when getLocalHost throws UnknownHostException, because the exception is
		// caught and dropped.
		String ret = "";
		// 获取本机IP信息
		String hostIp = "";
		try {
			hostIp = Inet4Address.getLocalHost().getHostAddress();
			// String.replace substitutes the literal dot, not a regular expression, so every dot
			// is replaced.
			hostIp = hostIp.replace(".", "-"); // 用"-"替换"."号
			ret = hostIp;
		} catch (UnknownHostException e) {
			// 无法获取时返回空串
		}
		
		return ret;
	}
	
    /**
     * Unlike getHostIpAndPort, this lookup lets UnknownHostException escape from main.
     */
    public static void main(String[] args) throws java.net.UnknownHostException {
    	String hostIp = Inet4Address.getLocalHost().getHostAddress();
    	hostIp = hostIp.replace(".", "-"); // 用"-"替换"."号
    	System.out.println("hostIP: " + hostIp);
    	
    	for (int i = 0; i < 200000; i++) {
			System.out.println(GuidBuilder.getServerGuid());
			System.out.println();
		}
    }
}

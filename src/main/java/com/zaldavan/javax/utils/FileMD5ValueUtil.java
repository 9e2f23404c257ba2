/*
 * Computes MD5 digests of a file's contents or a string's bytes and returns them as 32 upper-case
 * hex characters. For a file, the whole file is mapped read-only into memory and hashed. The
 * mapping is then released by a reflective call to the JDK-internal unmap, before the channel and
 * stream are closed. Any exception is printed and turned into an empty string, not passed to the
 * caller.
 */
package com.zaldavan.javax.utils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import sun.nio.ch.FileChannelImpl;

/**
 * @Description:文件md5计算工具类
 */
public class FileMD5ValueUtil
{
	public static String stringMD5Code(File file)
	{
		// The plain form pads every digit normally, without the isNumber substitution.
		return stringMD5Code(file, false);
	}

	public static String stringMD5Code(File file, boolean isNumber)
	{
		FileInputStream fis = null;
		FileChannel ch = null;
		String md5Code = "";
		byte[] temp2MD5CodeByteArray;
		String temp2MD5Code = "";
		MappedByteBuffer byteBuffer;
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(file);
			ch = fis.getChannel();
			// FileChannel.map cannot map more than Integer.MAX_VALUE bytes, so a larger file
			// throws here and ends in the "" return.
			byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			md5.update(byteBuffer);
			temp2MD5CodeByteArray = md5.digest();
			// 通过反射释放文件映射
			Method method = FileChannelImpl.class.getDeclaredMethod("unmap", MappedByteBuffer.class);
			method.setAccessible(true);
			method.invoke(FileChannelImpl.class, byteBuffer);
			for (int i = 0; i < temp2MD5CodeByteArray.length; i++)
			{
				temp2MD5Code = Integer.toHexString(temp2MD5CodeByteArray[i] & 0xff);
				if (temp2MD5Code.length() == 1)
				{
					// With isNumber, a byte whose hex is the single digit "0" is written as "01"
					// and not "00"; other bytes under 16 are padded normally, so 0x0a still gives
					// "0a".
					if(isNumber)
					{
						md5Code = md5Code + "0" + (("0".equals(temp2MD5Code))?"1":temp2MD5Code);
					}else
					{
						md5Code = md5Code + "0" + temp2MD5Code;
					}
				}
				else
				{
					md5Code = md5Code + temp2MD5Code;
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return "";
		}
		finally
		{
			// This runs on both paths; errors while closing are only printed and do not change the
			// returned value.
			try
			{
				if (ch != null)
				{
					ch.close();
				}
				if (fis != null)
				{
					fis.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return md5Code.toUpperCase();
	}

	public static String stringMD5Code(String content)
	{
		String md5Code = "";
		byte[] temp2MD5CodeByteArray;
		String temp2MD5Code = "";
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// The platform default charset is used. Null content throws inside the try, the
			// exception is printed, and "" is returned.
			md5.update(content.getBytes());
			// md5.digest()该函数返回值为存放哈希值结果的byte数组
			temp2MD5CodeByteArray = md5.digest();
			for (int i = 0; i < temp2MD5CodeByteArray.length; i++)
			{
				// 与运算符来修正
				int b = temp2MD5CodeByteArray[i] & 0xff;
				temp2MD5Code = Integer.toHexString(b);
				// Values below 16 get a leading zero, so each byte adds exactly two characters.
				if (temp2MD5Code.length() == 1)
				{
					md5Code = md5Code + '0' + temp2MD5Code;
				}
				else
				{
					md5Code = md5Code + temp2MD5Code;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return md5Code.toUpperCase();
	}
	
	public static void main(String[] args)
	{
		// Prints the hash of one local file to standard error, or an empty line if the file cannot
		// be read.
		File file = new File("E:\\test\\SPPatch_KB9016040701_SoftCert&SecDoc\\SPPatch_KB9016040701_SoftCert&SecDoc.exe");
		System.err.println(stringMD5Code(file));
	}
}

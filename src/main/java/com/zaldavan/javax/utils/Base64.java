/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, plus a command-line
 * entry point that replaces a file's contents with its encoded or decoded form. Both encode
 * methods share one three-bytes-to-four-characters loop over alphabet; decode uses the reverse
 * codes table built in the static block and makes two passes, one to size the output and one to
 * fill it.
 */
package com.zaldavan.javax.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * <p>Title: Base64<p>
 * <p>Description: 64进制转换加密算法器 </p>
 */
public class Base64 implements Serializable{
	static final long serialVersionUID = -78821148353382742L;
    /**
     * 65 characters: indexes 0 to 63 are the digit values and index 64 is the '=' pad.
     */
    private static char[] alphabet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".
        toCharArray();
    
    /**
     * Maps a character code to its 6-bit value, or -1 for anything outside A-Z, a-z, 0-9, '+' and
     * '/'; '=' stays -1, so decode skips padding.
     */
    private static byte[] codes = new byte[256];
    static{
    	for (int i = 0; i < 256; i++)
            codes[i] = -1;
    	for (int i = (int) 'A'; i <= (int) 'Z'; i++)
    		codes[i] = (byte) (i - (int) 'A');
    	for (int i = (int) 'a'; i <= (int) 'z'; i++)
    		codes[i] = (byte) (26 + i - (int) 'a');
    	for (int i = (int) '0'; i <= (int) '9'; i++)
    		codes[i] = (byte) (52 + i - (int) '0');
    	codes[(int) '+'] = 62;
    	codes[(int) '/'] = 63;
    }
    
   /**
    * 将原始数据编码为base64编码 
    */
   public static byte[] encode(byte[] arr) { 
       // Every started group of three input bytes yields four characters, e.g. 5 bytes give 4 *
       // ((5 + 2) / 3) = 8; empty input gives an empty result.
       byte[] tmp = new byte[4 * ((arr.length + 2) / 3)]; 
       int i = 0; 
       int d = 0; 
       while (i < arr.length) { 
           int num = 0xFF & arr[i]; 
           num <<= 8; 
           boolean hasSecond = false; 
           boolean hasThird = false; 
           if (i + 1 < arr.length) { 
               num |= 0xFF & arr[i + 1]; 
               hasSecond = true; 
           } 
           num <<= 8; 
           if (i + 2 < arr.length) { 
               num |= 0xFF & arr[i + 2]; 
               hasThird = true; 
           }
           // Characters are filled last to first from the low 6 bits, and a missing byte turns its
           // slot into '='. For the single byte 0x4D, num is 0x4D0000, giving 19 and 16 then two
           // pads: "TQ==".
           tmp[d + 3] = hasThird ? (byte) alphabet[num & 0x3F] : 
               (byte) alphabet[64]; 
           num >>= 6; 
           tmp[d + 2] = hasSecond ? (byte) alphabet[num & 0x3F] : 
               (byte) alphabet[64]; 
           num >>= 6; 
           tmp[d + 1] = (byte) alphabet[num & 0x3F]; 
           num >>= 6; 
           tmp[d] = (byte) alphabet[num & 0x3F];
           i += 3; 
           d += 4; 
       } 
       return tmp; 
   }
   
   public static byte[] encode(byte[] arr,int startIndex,int length) { 
       byte[] tmp = new byte[4 * ((length + 2) / 3)]; 
       // From here length is the exclusive end index, so startIndex + length must not exceed
       // arr.length.
       length += startIndex; // 以下length为结束位置
       int i = startIndex; 
       int d = 0; 
       while (i < length) { 
           int num = 0xFF & arr[i]; 
           num <<= 8; 
           boolean hasSecond = false; 
           boolean hasThird = false; 
           if (i + 1 < length) { 
               num |= 0xFF & arr[i + 1]; 
               hasSecond = true; 
           } 
           num <<= 8; 
           if (i + 2 < length) { 
               num |= 0xFF & arr[i + 2]; 
               hasThird = true; 
           } 
           tmp[d + 3] = hasThird ? (byte) alphabet[num & 0x3F] : 
               (byte) alphabet[64]; 
           num >>= 6; 
           tmp[d + 2] = hasSecond ? (byte) alphabet[num & 0x3F] : 
               (byte) alphabet[64]; 
           num >>= 6; 
           tmp[d + 1] = (byte) alphabet[num & 0x3F]; 
           num >>= 6; 
           tmp[d] = (byte) alphabet[num & 0x3F]; 
           i += 3; 
           d += 4; 
       } 
       return tmp; 
   } 
   
   /**
    * 解码将经过base64编码的数据(乱码)
    */
   public static byte[] decode(byte[] arr) {
	   // First pass: length becomes the count of alphabet characters, leaving out '=', line breaks
	   // and any other byte; negative bytes are tested first so they never index codes.
	   int length = arr.length;
	   for(int i = 0; i < arr.length; i ++){
		   if(arr[i] < 0 || arr[i] > 255 || codes[arr[i]] < 0){
			   length--;
		   }
	   }
	   int pad = 0;
       // Four characters give three bytes; a trailing 3 or 2 characters give 2 or 1 bytes, and a
       // lone trailing character gives none. "TQ==" has 2 valid characters, so pad is 1.
       pad += length / 4 * 3;
       if (length % 4 == 3)
          pad += 2;
       if (length % 4 == 2)
          pad += 1;
       byte[] tmp = new byte[pad];
       int b0;
       int num = 0;
       int count = 0;
       int index = 0;
       for (int i = 0; i < arr.length; i++) {
           // bytes outside the alphabet are skipped
           b0 = (arr[i] < 0 || arr[i] > 255)?-1:codes[arr[i]];
           if (b0 >= 0) {
        	  num <<= 6;
        	  num |= b0;
        	  count += 6;
        	  // Each character adds 6 bits; once 8 or more are buffered the top 8 become a byte
        	  // and count drops back below 8, so older bits pushed out of the int are never read.
        	  if (count >= 8) {
               count -= 8;
               tmp[index++] = (byte) (0xFF & (num >> count));
        	   }
           }
       }
       // Checks that the two passes agree on the output size.
       if(index != tmp.length){
    	   throw new Error("Miscalculated data length (wrote " + index + 
                           " instead of " + tmp.length + ")"); 
       }
       return tmp;
   }
   
   /**
    * 指向执行文件的main
    */
   public static void main(String[] args) {
   	   String filename = "";
       boolean decode = false;
       if (args.length == 0) {
           System.out.println("usage:  java Base64 [-d[ecode]] filename");
           System.exit(0);
       }
       // Any argument equal to -d or -decode, ignoring case, switches to decoding; the last
       // argument is always taken as the file name.
       for (int i = 0; i < args.length; i++) 
           if ("-decode".equalsIgnoreCase(args[i]))
               decode = true;
           else if ("-d".equalsIgnoreCase(args[i]))
               decode = true;
       filename = args[args.length - 1];
       File file = new File(filename);
       if (!file.exists()) {
           System.out.println("Error:  file '" + filename + "' doesn't exist!");
           System.exit(0);
       }
       // The result is written back over the input file.
       if (decode) {
           byte[] decoded = decode(readBytes(file));
           writeBytes(file, decoded);
       }
       else {
           byte[] encoded = encode(readBytes(file));
           writeBytes(file, encoded);
       }
       
   }
   /**
    * 读取文件数据
    */
   private static byte[] readBytes(File file) {
       ByteArrayOutputStream baos = new ByteArrayOutputStream();
       try (InputStream is = new BufferedInputStream(
           	new FileInputStream(file))) {
           int total = 0;
           int nRead = 0;
           byte[] byteArray = new byte[16 * 1024];
           while ((nRead = is.read(byteArray)) != -1) 
               if (nRead > 0) 
	               baos.write(byteArray, 0, nRead);
           is.close();
       }
       catch (Exception e) {
           e.printStackTrace();
           System.exit(1); // 读取失败时不覆盖原文件
       }
       return baos.toByteArray();
  }
   /**
    * 写文件数据
    * @param file File
    * @param data byte[]
    */
  private static void writeBytes(File file, byte[] data) {
      // Opening the stream truncates the file, so its old contents are gone before the new bytes
      // are written.
      try (OutputStream os = new BufferedOutputStream(
          	new FileOutputStream(file))) {
          os.write(data);
          os.close();
      }
      catch (Exception e) {
          e.printStackTrace();
          System.exit(1); // 写入失败时以失败退出
      }
  }
  
}

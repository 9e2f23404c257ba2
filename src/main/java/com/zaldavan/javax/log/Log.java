/*
 * Appends leveled text messages to a file, optionally echoing them to standard output, and rotates
 * the file into numbered backups once it reaches a size limit. The level-taking log methods drop
 * messages above the threshold. They build an entry from a timestamp, the calling class and method
 * found on the stack, and a level name, then pass it to log(String), which rotates and writes. The
 * open file and its writer are shared state, replaced together through clearUp from the
 * synchronized setLogPath and log(String).
 */
package com.zaldavan.javax.log;

import com.zaldavan.javax.utils.FileUtil;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Log implements Serializable {
	static final long serialVersionUID = -78821141951578823L;

	private final static String LANGUAGE_ZH = "zh".intern();
    private final static String USER_LANGUAGE = System.getProperty("user.language");
    private final static String CLASS_NAME = Log.class.getName().intern();
    private final static int STACK_LAYER = 5;//记录资源所在类和方法名时判断所需要跳过的内部调用层次

    public final static short LOG_LEVEL_EMERG = 0;
    public final static short LOG_LEVEL_ALERT = 1;
    public final static short LOG_LEVEL_CRIT = 2;
    public final static short LOG_LEVEL_ERROR = 3;
    public final static short LOG_LEVEL_WARNING = 4;
    public final static short LOG_LEVEL_NOTICE = 5;
    public final static short LOG_LEVEL_INFO = 6;
    public final static short LOG_LEVEL_DEBUG = 7;

    private final static String[] LEVEL_NAMES_EN = {
        "EMERG", "ALERT", "CRIT", "ERROR",
        "WARNING", "NOTICE", "INFO", "DEBUG"
    };
    private final static String[] LEVEL_NAMES_CN = {
        "严重", "警报", "危急", "错误",
        "警告", "注意", "信息", "调试"
    };
    private final static String FORMAT_DATE = "yyyy-MM-dd HH:mm:ss.SSS";
    private final static String CRLF = "\r\n";

    private int maxBakFileNum;
    private short threshold;
    private File logStat;
    private long logSize;
    private FileWriter log;
    private boolean verbose;
    private String logName;
    private String logDir;

    public Log(short level, int maxSize,
               String logPath, String logName) throws IOException {
    	// Defaults are set before the setters run. setLogPath runs last, and its clearUp returns
    	// at once here because no file is open yet.
    	this.threshold = LOG_LEVEL_EMERG;
    	this.logStat = null;
    	this.log = null;
        this.verbose = true;
        this.logSize = 104857600;//100m
    	this.maxBakFileNum = 10;
    	this.logDir = "./";
    	this.logName = "li.log";
    	
        setLogLevel(level);
        setLogSize(maxSize);
        setLogPath(logPath, logName);
    }

    /**
     * 设置日志等级 最大能写入的日志等级
     * 只有小于等于此等级的日志才被写入
     * @param level: 0~7
     */
    public void setLogLevel(short level){
        threshold = level;
    }

    public int getLogLevel(){
        return threshold;
    }

    /**
     * 单个日志文件的最大值
     * @param size: MB
     */
    public void setLogSize(int size){
        // The int is widened to long before multiplying, so sizes of 2048 MB or more do not
        // overflow int. Zero or negative sizes become 1 MB.
        logSize = (long)Math.max(1, size)*1024*1024;
    }

    public void setIsVerbose(boolean yes){
        verbose = yes;
    }

    /**
     * 设置日志记录文件路径
     * @param logPath: 文件夹路径
     * @param logName: 文件名
     * @throws IOException
     */
    public synchronized void setLogPath(String logPath, String logName)
        throws IOException {
        // Rotates the file that is open before the path changes, so its backups land beside the
        // old directory and name, which are only replaced afterwards.
        clearUp();

        File file = new File(logPath);
        if(!file.exists()){
            file.mkdirs();
        }

        logDir = logPath;
        if(null!=logName && logName.length()>0){
            this.logName = logName;
        }
        logStat = new File(getLogFile());
        log = new FileWriter(logStat, true);
    }

    /**
     * Renames run from the highest index down so each target name is free first. With 10 backups,
     * .9.bak is deleted, .8 becomes .9, and so on down to .0 becoming .1. The closed current file
     * then becomes .0.bak. Both fields end up null, so the caller must open a new file.
     */
    private void clearUp() throws IOException {
        if(null==logStat){ // 尚未打开日志时没有可备份的
            return;
        }
        File bakFile = new File(getLogBakFile(maxBakFileNum-1));
        bakFile.delete();
        for(int i=maxBakFileNum-1;i>=1;i--){
            bakFile = new File(getLogBakFile(i-1));
            bakFile.renameTo(new File(getLogBakFile(i)));
        }
        if(null!=log){
            log.flush();
            log.close();
        }
        if(null!=logStat){
            logStat.renameTo(new File(getLogBakFile(0)));
        }
        logStat = null;
        log =null;
    }

    public String getCurrentTimeStamp() {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_DATE);
        // A new formatter on each call keeps formatter instances from being shared between
        // threads; the zone is fixed rather than taken from the system default.
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        return formatter.format(currentTime);
    }

    private String getLogFile() {
        return logDir + FileUtil.FILE_SEPARATOR + logName;
    }

    private String getLogBakFile(int i) {
        return logDir + FileUtil.FILE_SEPARATOR +logName +"."+i+".bak";
    }

    /**
     * 将异常信息记录到日志中
     * @param throwable: 异常
     */
    public void log(Throwable throwable) {
        if(null==throwable)
            return;
        // Recorded only when the threshold is ERROR (3) or higher, with the full stack trace as
        // the message.
        if(LOG_LEVEL_ERROR<=threshold){
            CharArrayWriter csMessage = new CharArrayWriter();
            PrintWriter writer = new PrintWriter(csMessage);
            throwable.printStackTrace(writer);

            log(getLogMessage(LOG_LEVEL_ERROR, csMessage.toString(), true));

            writer.close();
            csMessage.close();
        }
    }

    /**
     * 将err写入日志
     * @param level: 日志级别
     * @param message: 日志内容
     * @return 0 OK, -1 Error
     */
    public int log(short level,String message){
        if(null==message)
            return -1;
        // Higher numbers are less severe; a level above the threshold is dropped and reported as
        // -1.
        if(level>threshold)
            return -1;

        log(getLogMessage(level, message, true));
        return 0;
    }


    public int log(short level,String message,boolean isshowres){
        if(null==message)
            return -1;
        if(level>threshold)
            return -1;
        
        log(getLogMessage(level, message, isshowres));
        return 0;
    }


    /**
     * The size check happens before the write, so a file can grow past logSize by one message
     * before the next call rotates it. Every message is flushed at once; an IOException is printed
     * and yields -1.
     */
    public synchronized int log(String message){
        if(verbose)
            System.out.println(message);
        try {
            if(logStat.length() >= logSize){
                clearUp();

                logStat = new File(getLogFile());
                log = new FileWriter(logStat, true);
            }
            log.write(message);
            log.flush();
            return 0;
        } catch (IOException ex1) {
            System.out.println(ex1);
            return -1;
        }
    }

    /**
     * An entry starts with a line break rather than ending with one: CRLF, then the timestamp,
     * then optionally the caller's class and method plus another CRLF, then [LEVEL] and the
     * message.
     */
    private String getLogMessage(short level,String message ,boolean lineTwo) {
        StringBuffer line = new StringBuffer();

        line.append(CRLF);
        line.append(getCurrentTimeStamp());
        line.append(' ');
        
        if(lineTwo){
            String[] result = getResourceClassAndMethodName();
            if(null!=result && result.length==2){
                line.append(result[0]);
                line.append(' ');
                line.append(result[1]);
            }
            line.append(CRLF);
        }
        
        line.append('[');
        line.append(getLevelName(level));
        line.append(']');
        line.append(' ');
        line.append(message);

        return line.toString();
    }

    private String getLevelName(short level){
        // The language is read once at class load. A level outside 0 to 7 yields an empty name, so
        // the entry shows [].
        if(LANGUAGE_ZH.equals(USER_LANGUAGE)){
            if(level>=0 && level<LEVEL_NAMES_CN.length){
                return LEVEL_NAMES_CN[level];
            }
        }else{
            if(level>=0 && level<LEVEL_NAMES_EN.length){
                return LEVEL_NAMES_EN[level];
            }
        }
        return "";
    }

    private String[] getResourceClassAndMethodName(){
        String[] result = null;

        StackTraceElement[] stacks = (new Throwable()).getStackTrace();
        if(null!=stacks){
        	boolean isNested = false;
        	// For a direct call to log(level, message) or log(Throwable), frames 0 to 2 are this
        	// method, getLogMessage and that log method. Frame 4 is therefore one level above the
        	// direct caller, and it is used only when it lies outside Log.
        	if((stacks.length>=STACK_LAYER) && CLASS_NAME.equals(stacks[2].getClassName())){
        		StackTraceElement s = stacks[STACK_LAYER-1];
        		String tmp = s.getClassName();
        		if(!CLASS_NAME.equals(tmp)){
        			result = new String[2];
        			result[0] = s.getClassName();
                    result[1] = s.getMethodName();
                    isNested = true;
        		}        		
        	}
        	// Otherwise, scan to the first Log frame and take the first non-Log frame after it,
        	// which is the method that called into Log. The result stays null if none is found.
        	if(!isNested){
        		int i=0;
        		for(;i<stacks.length;i++){
        			if(CLASS_NAME.equals(stacks[i].getClassName()))
        				break;
        		}
        		for(;i<stacks.length;i++){
        			StackTraceElement s = stacks[i];
        			String tmp = s.getClassName();
        			if(!CLASS_NAME.equals(tmp)){
        				result = new String[2];
                        result[0] = tmp;
                        result[1] = s.getMethodName();
                        break;
                    }
        		}
        	}
        }
        return result;
    }
}

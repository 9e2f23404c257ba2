/*
 * Wraps Swing file choosers and whole-file I/O as static helpers. Each dialog method builds a
 * chooser through ExFileChooser and points it at the shared static preDirectory; one overload then
 * moves to a given default file's folder. When the user accepts, the chosen file is stored back
 * into preDirectory, so the next dialog starts from it. Results come back as a Hashtable keyed by
 * KEY_PATH and KEY_NAME, or null when nothing usable was chosen, and the save variants may append
 * the active filter's suffix. The I/O helpers read and write strings in a given charset, handle
 * byte order marks, compute CRC32 checksums and delete directory trees recursively.
 */
package com.zaldavan.javax.utils;

import com.zaldavan.javax.swing.ExFileChooser;
import com.zaldavan.javax.swing.filechooser.FileFilterImp;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.FileChooserUI;

public class FileUtil implements Serializable
{
    static final long serialVersionUID = -78821141951578824L;
    // 根据平台不同自适应分隔符
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    // 公用标识符：用于确定打开、保存对话框
    public static final int SAVE = 0;
    public static final int OPEN = 1;
    // 公用属性键:由getXXXForSaveFile等方法返回的Hashtable对象使用，详见javadoc
    /** @serial 对应值为的保存文件的名称 */
    public static final String KEY_NAME = "fileName";
    /** @serial 对应值为保存文件的路径 */
    public static final String KEY_PATH = "filePath";
    /** @serial 记录上一次选择的文件或目录 */
    private static File preDirectory = new File("G:\\");
    
    /**
     * 弹出保存文件对话框
     * @param optionName 保存对话框里的选择类型名称，如“CSS模型文件”
     * @param optionFilter 保存对话框里的选择类型后缀，如".css"
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForSaveFile(String optionName, String optionFilter, Component com)
    {
        // Passes an empty default name, which the full overload treats as no preset selection, and
        // goes through the four-argument overload, so the accept-all filter stays available.
        return(getFileNameAndPathForSaveFile(optionName, optionFilter, "", com));
    }
    
    /**
     * 弹出保存文件对话框
     * @param optionName 保存对话框里的选择类型名称，如“CSS模型文件”
     * @param optionFilter 保存对话框里的选择类型后缀，如".css"
     * @param com 对话框的父组件
     * @param isAllFile 是否所有文件过滤器可能
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForSaveFile(String optionName, String optionFilter, Component com,
            boolean isAllFile)
    {
        // An empty default name skips the preset selection in the full overload, while isAllFile
        // is passed through unchanged.
        return(getFileNameAndPathForSaveFile(optionName, optionFilter, "", com, isAllFile));
    }
    
    /**
     * 弹出目录对话框
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getDirectoryNameAndPathForSaveFile(Component com)
    {
        Hashtable<String, String> fileInfo = null;
        // The save dialogs here all pass true to getExFileChooser, and the open dialogs pass
        // false.
        JFileChooser fc = new ExFileChooser().getExFileChooser(true);
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        // After an earlier file dialog, preDirectory may hold a file rather than a folder;
        // JFileChooser then opens that file's parent folder.
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The dialog is modal, so showSaveDialog returns only after the user approves, cancels or
        // closes it.
        int result = fc.showSaveDialog(com);
        File selectFile = null;
        // 用户确认了选择
        if(result == JFileChooser.APPROVE_OPTION)
        {
            File chooseFile = fc.getSelectedFile();
            // Unlike the open-directory variant, the choice is not checked with isDirectory, so a
            // typed folder name that does not exist yet is still returned and remembered.
            if(null != chooseFile)
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                fileInfo = new Hashtable<String, String>();
                fileInfo.put(FileUtil.KEY_PATH, filePath);
                fileInfo.put(FileUtil.KEY_NAME, fileName);
            }
        }
        return fileInfo;
    }
    
    /**
     * 弹出保存文件对话框
     * <br>可指定保存的默认文件名
     * @param optionName 保存对话框里的选择类型名称，如“CSS模型文件”
     * @param optionFilter 保存对话框里的选择类型后缀，如".css"
     * @param strDeaultName 保存的默认名称，如“新建”
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForSaveFile(String optionName, String optionFilter, String strDeaultName,
            Component com)
    {
    	// Passing true keeps the chooser's accept-all filter in the list.
    	return(getFileNameAndPathForSaveFile(optionName, optionFilter, strDeaultName, com, true));
    }
    
    /**
     * 弹出保存文件对话框
     * <br>可指定保存的默认文件名
     * @param optionName 保存对话框里的选择类型名称，如“CSS模型文件”
     * @param optionFilter 保存对话框里的选择类型后缀，如".css"
     * @param strDeaultName 保存的默认名称，如“新建”
     * @param com 对话框的父组件
     * @param isAllFile 是否所有文件过滤器可能
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForSaveFile(String optionName, String optionFilter, String strDeaultName,
            Component com, boolean isAllFile)
    {
        Hashtable<String, String> fileInfo = null;
        JFileChooser fc = new ExFileChooser().getExFileChooser(true);
        // With isAllFile false, the built-in all-files entry is removed before the custom filter
        // is added, so the user cannot switch away to all files.
        if(!isAllFile)
        {
        	fc.setAcceptAllFileFilterUsed(false);
        }
        // A null or empty suffix adds no filter, and later no extension can be appended either,
        // because that step checks the same optionFilter.
        if (null != optionFilter && optionFilter.length() > 0)
        {
            fc.addChoosableFileFilter(new FileFilterImp(optionName, optionFilter));
            // addChoosableFileFilter appends to the list, so the last entry is the filter just
            // added; selecting it makes that type active when the dialog opens.
            fc.setFileFilter(fc.getChoosableFileFilters()[fc.getChoosableFileFilters().length - 1]);
        }
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        // 设置默认文件名
        if (null != strDeaultName && strDeaultName.length() > 0)
        {
            // A file to be saved usually does not exist yet, so isDirectory is false and its
            // parent folder is used. For example, a remembered /work/a.css with default name new
            // gives /work/new. A parentless relative name yields a null parent, and the File
            // constructor then treats the default name as a plain relative path.
            fc.setSelectedFile(new File(preDirectory.isDirectory() ? preDirectory : preDirectory.getParentFile(), strDeaultName));
        }
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);//只能选择文件进行保存
        int result = fc.showSaveDialog(com);
        File selectFile = null;
        // 用户确认了选择
        if(result == JFileChooser.APPROVE_OPTION)
        {
            // preDirectory receives the name as typed, before any suffix is appended below.
            File chooseFile = fc.getSelectedFile();
            if(null != chooseFile)
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                if(null != fileName && fileName.length() > 0 && null != filePath && filePath.length() > 0)
                {
                    // 判断是否是所有文件类型？
                    FileFilter iFileFilter = fc.getFileFilter();
                    // The probe ./test has no extension. JFileChooser's accept-all filter accepts
                    // it, so a filter that rejects it is taken to be a suffix filter that needs
                    // its extension added.
                    boolean isExtName = (null != iFileFilter && false == iFileFilter.accept(new File("./test")));
                    // 需要添加扩展名的情况（选择的不是所有文件过滤器且文件名不带后缀）
                    if(isExtName && null != optionFilter && optionFilter.length() > 0 && !fileName.endsWith(optionFilter))
                    {
                        fileName += optionFilter;
                        filePath += optionFilter;
                    }
                    fileInfo = new Hashtable<String, String>();
                    fileInfo.put(FileUtil.KEY_PATH, filePath);
                    fileInfo.put(FileUtil.KEY_NAME, fileName);
                }
            }
        }
        return(fileInfo);
    }
    
    /**
     * 弹出打开目录对话框
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getDirectoryNameAndPatchForOpenFile(Component com)
    {
        Hashtable<String, String> fileInfo = null;
        // Directory mode means only folders can be returned, and the current folder is again taken
        // from the shared preDirectory.
        JFileChooser fc = new ExFileChooser().getExFileChooser(false);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        int result = fc.showOpenDialog(com);
        File selectFile = null;
        // 不是取消操作
        if (result == JFileChooser.APPROVE_OPTION)
        {
            File chooseFile = fc.getSelectedFile();
            // isDirectory also requires the folder to exist, so a typed name that does not exist
            // returns null, exactly like a cancel.
            if(null != chooseFile && chooseFile.isDirectory())
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                fileInfo = new Hashtable<String, String>();
                fileInfo.put(FileUtil.KEY_PATH, filePath);
                fileInfo.put(FileUtil.KEY_NAME, fileName);
            }
        }
        return fileInfo;
    }
    
    /**
     * 弹出打开文件对话框
     * @param optionName 打开对话框里的选择类型名称，如“CSS模型文件”
     * @param optionFilter 打开对话框里的选择类型后缀，如".css"
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForOpenFile(String optionName, String optionFilter, Component com)
    {
        Hashtable<String, String> fileInfo = null;
        JFileChooser fc = new ExFileChooser().getExFileChooser(false);
        // With no suffix, only the chooser's own filters are offered.
        if (null != optionFilter && optionFilter.length() > 0)
        {
            fc.addChoosableFileFilter(new FileFilterImp(optionName, optionFilter));
            fc.setFileFilter(fc.getChoosableFileFilters()[fc.getChoosableFileFilters().length - 1]);
        }
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        int result = fc.showOpenDialog(com);
        File selectFile = null;
        // 不是取消操作
        if (result == JFileChooser.APPROVE_OPTION)
        {
            File chooseFile = fc.getSelectedFile();
            // isFile rejects folders and names that do not exist, so such a choice gives null, the
            // same as a cancel, and leaves preDirectory unchanged.
            if(null != chooseFile && chooseFile.isFile())
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                fileInfo = new Hashtable<String, String>();
                fileInfo.put(FileUtil.KEY_PATH, filePath);
                fileInfo.put(FileUtil.KEY_NAME, fileName);
            }
        }
        return fileInfo;
    }
    
    /**
     * 弹出打开文件对话框
     * @param optionName 打开对话框里的选择类型名称，如“CSS模型文件”
     * @param optionFilters 指定选择类型的所有后缀数据，如[".css"、".xml"]
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForOpenFile(String optionName, String[] optionFilters, Component com)
    {
        Hashtable<String, String> fileInfo = null;
        JFileChooser fc = new ExFileChooser().getExFileChooser(false);
        if (null != optionFilters && optionFilters.length > 0)
        {
            // All suffixes go into one filter under the single name optionName, rather than one
            // filter per suffix.
            fc.addChoosableFileFilter(new FileFilterImp(optionName, optionFilters));
            fc.setFileFilter(fc.getChoosableFileFilters()[fc.getChoosableFileFilters().length - 1]);
        }
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        int result = fc.showOpenDialog(com);
        File selectFile = null;
        // 不是取消操作
        if (result == JFileChooser.APPROVE_OPTION)
        {
            File chooseFile = fc.getSelectedFile();
            // The same isFile rule applies here, so a typed name that does not exist returns null.
            if(null != chooseFile && chooseFile.isFile())
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                fileInfo = new Hashtable<String, String>();
                fileInfo.put(FileUtil.KEY_PATH, filePath);
                fileInfo.put(FileUtil.KEY_NAME, fileName);
            }
        }
        return fileInfo;
    }
    
    /**
     * 弹出打开文件对话框，文件名输入框不可编辑
     * @param optionName 打开对话框里的选择类型名称，如“CSS模型文件”
     * @param optionFilters 指定选择类型的所有后缀数据，如[".css"、".xml"]
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForOpenFileDisEditName(String optionName, String[] optionFilters, Component com)
    {
        Hashtable<String, String> fileInfo = null;
        JFileChooser fc = new ExFileChooser().getExFileChooser(false);
        if (null != optionFilters && optionFilters.length > 0)
        {
            fc.addChoosableFileFilter(new FileFilterImp(optionName, optionFilters));
            fc.setFileFilter(fc.getChoosableFileFilters()[fc.getChoosableFileFilters().length - 1]);
        }
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        int result = -1;
        // 文件名输入框设为不可编辑
        Component comp = getLabelForInChooser(fc, "FileChooser.fileNameLabelText");
        // If no matching label is found, or it labels something other than a JTextField, comp is
        // null or of another type; the field then stays editable and the dialog still opens.
        if(comp instanceof JTextField)
        {
            JTextField jtfName = (JTextField)comp;
            jtfName.setEditable(false);
        }
        result = fc.showOpenDialog(com);
        File selectFile = null;
        // 不是取消操作
        if (result == JFileChooser.APPROVE_OPTION)
        {
            File chooseFile = fc.getSelectedFile();
            if(null != chooseFile && chooseFile.isFile())
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                fileInfo = new Hashtable<String, String>();
                fileInfo.put(FileUtil.KEY_PATH, filePath);
                fileInfo.put(FileUtil.KEY_NAME, fileName);
            }
        }
        return fileInfo;
    }
    /**
     * 在组件树中递归查找文本为指定内容的标签
     * @param dialog 查找的起始组件
     * @param label 标签文本
     * @return 找到的标签，未找到为null
     */
    private static JLabel findLabel(JComponent dialog, String label)
    {
        // Searches depth-first: a JLabel is matched by exact, case-sensitive text, any other
        // component has its JComponent children searched in order, and the first match ends the
        // search. Children that are not JComponents are skipped.
        JLabel nameLabel = null;
        if (dialog instanceof JLabel)
        {
            JLabel temp = (JLabel) dialog;
            if (temp.getText().equals(label))
                nameLabel = temp;
        }
        else if (dialog instanceof JComponent)
        {
            Component[] components = dialog.getComponents();
            int c = components.length;
            for (int a = 0; a < c; a++)
            {
                if (components[a] instanceof JComponent)
                {
                    nameLabel = findLabel((JComponent)components[a], label);
                    if (nameLabel != null)
                        break;
                }
            }
        }
        return nameLabel;
    }
    
    /**
     * Returns the component labelled by the chooser label whose text equals the localized string
     * for lookupName. It returns null when no accessible child contains such a label or when that
     * label's labelFor is unset.
     */
    private static Component getLabelForInChooser(JFileChooser fc, String lookupName)
    {
        // The chooser's locale is used so the looked-up text matches the text the UI displays.
        String findLabel = UIManager.getString(lookupName, fc.getLocale());
        FileChooserUI fui = fc.getUI();
        JLabel nameLabel = null;
        // The UI delegate's accessible children are searched one after another, and the first
        // child that yields a label ends the loop.
        int c = fui.getAccessibleChildrenCount(fc);
        for (int a = 0; a < c; a++)
        {
            nameLabel = findLabel((JComponent)fui.getAccessibleChild(fc, a), findLabel);
            if (nameLabel != null)
                return nameLabel.getLabelFor();
        }
        return null;
    }
    
    /**
     * 保存数据到文件中
     * @param strFileData 要保存的文件数据，为null值时不操作
     * @param strFile 保存文件路径，为null和空长度时不操作
     * @param encoding 文件编码，UTF-16LE时写入BOM头
     * @return true/false，成功/失败
     */
    public static boolean saveFileDataToDisk(String strFileData, String strFile, String encoding) throws IOException
    {
        boolean isOk = false;
        // Null data or a null or empty path returns false without touching the disk. An empty
        // string still creates or truncates the file.
        if (null != strFileData && strFile != null && strFile.length() > 0)
        {
            // Opening the stream truncates an existing file before anything is written.
            try (FileOutputStream fos = new FileOutputStream(strFile))
            {
            	// 操作写入流
            	if(encoding.equalsIgnoreCase("UTF-16LE"))
            	{
            		byte[] value = new byte[2];
            		value[0] = (byte) 0xFF;
            		value[1] = (byte) 0xFE;
            		fos.write(value);
            	}
                OutputStreamWriter fw = new OutputStreamWriter(fos, encoding);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(strFileData);
                // Closing the buffered writer flushes it down to fos. Try-with-resources closes
                // only fos, which would leave any still-buffered text out of the file.
                bw.close();
                fw.close();
                isOk = true;
            }
            catch (Exception e)
            {
            	// Every failure, including a missing folder or an unknown charset name, surfaces
            	// as an IOException carrying the original message.
            	throw new IOException("保存文件失败，" + e.getMessage());
            }
        }
        return isOk;
    }

    /**
     * 从文件中读取数据
     * @param strFile 要读取的磁盘文件路径，为null和空长度时不操作
     * @param encoding 文件编码
     * @return strFileData，读出的文件字符串数据，出错为null值
     */
    public static String readFileDataFromDisk(String strFile, String encoding)
    {
    	String strFileData = null;
        // A null or empty path gives null, the same result as any read failure caught below.
        if (null != strFile && strFile.length() > 0)
        {
            try (FileInputStream fis = new FileInputStream(strFile))
            {
                InputStreamReader isr = new InputStreamReader(fis, encoding);
                BufferedReader br = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();
                int ch = -1;
                // Reads one char at a time through the buffer. Java's UTF-16 decoder uses a
                // leading mark to choose the byte order and drops it from the text, while the
                // UTF-8 decoder keeps one.
                while (-1 != (ch = br.read()))
                {
                    sb.append((char) ch);
                }
                br.close();
                isr.close();
                strFileData = sb.toString();
            }
            catch (Exception e)
            {
                // 出错时返回null
            }
        }
        return(strFileData);
    }

    /**
     * 保存数据到文件中
     * <br>数据是UTF-16编码（windows平台为Unicode）
     * @param strFileData，要保存的文件数据编码为UTF-16
     * @param strFile，保存文件路径
     * @return true/false，成功/失败
     */
    public static boolean saveUnicodeFileDataToDisk(String strFileData, String strFile) throws IOException
    {
    	// Unicode is a JDK alias of UTF-16, whose encoder itself writes a big-endian FE FF mark,
    	// so the UTF-16LE branch of the callee does not apply.
    	return(saveFileDataToDisk(strFileData, strFile, "Unicode"));
    }
    /**
     * 保存数据到文件中
     * <br>数据是GBK编码
     * @param strFileData，要保存的文件数据编码为GBK
     * @param strFile，保存文件路径
     * @return true/false，成功/失败
     */
    public static boolean saveAnsiFileDataToDisk(String strFileData, String strFile) throws IOException
    {
    	// Delegates with the gbk charset, so null data or an empty path returns false and any
    	// failure arrives as IOException.
    	return(saveFileDataToDisk(strFileData, strFile, "gbk"));
    }

    /**
     * 从磁盘文件中读取数据
     * <br>数据是UTF-16编码（windows平台为Unicode）
     * @param strFile 要读取的磁盘文件路径，为null和空长度时不操作
     * @return strFileData，读出的文件字符串数据，出错为null值
     */
    public static String readUnicodeFileDataFromDisk(String strFile)
    {
    	// The UTF-16 decoder reads the mark written by saveUnicodeFileDataToDisk to choose the
    	// byte order and leaves it out of the returned text.
    	return(readFileDataFromDisk(strFile, "Unicode"));
    }

    /**
     * 保存数据到文件中
     * @param strFileData，要保存的文件字符串数据
     * <br>数据使用平台默认编码
     * @param strFile，保存文件路径
     * @return true/false，成功/失败
     */
    public static boolean saveFileDataToDisk(String strFileData, String strFile)
    {
        boolean isOk = false;
        if (null != strFileData && strFile != null && strFile.length() > 0)
        {
            // FileWriter uses the platform default charset, so non-ASCII text is encoded
            // differently on different machines, unlike the overload that takes an encoding.
            try (FileWriter fw = new FileWriter(strFile))
            {
                // 操作写入流
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(strFileData);
                bw.close();
                fw.close();
                isOk = true;
            }
            catch (Exception e)
            {
                // Failures are printed and reported as false rather than thrown, unlike the
                // three-argument overload.
                e.printStackTrace();
            }
        }
        return isOk;
    }

    /**
     * 从磁盘文件中读取数据
     * <br>数据是GB2312编码
     * @param strFile 要读取的磁盘文件路径，为null和空长度时不操作
     * @return strFileData，读出的文件字符串数据，出错为null值
     */
    public static String readFileDataFromDisk(String strFile)
    {
        // The charset is fixed to GB2312. A null or empty path and every exception give null.
        if (null != strFile && strFile.length() > 0)
        {
            try
            {
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        new FileInputStream(strFile), "GB2312"));
                StringBuffer sb = new StringBuffer();
                int ch = -1;
                while (-1 != (ch = br.read()))
                {
                    sb.append((char) ch);
                }
                br.close();
                return sb.toString();
            }
            catch (Exception e)
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * 从磁盘文件中读取每一行数据，并且以字符串数组形式返回
     * @param strFile 要读取的磁盘文件路径，为null和空长度时不操作
     * @return strFilesLine，字符串数组形式的文件数据
     */
    public static String[] readLineTextFile(String strFile)
    {
        // Collects lines without their terminators, decoded in the platform default charset
        // through FileReader. For a null or empty path the list stays empty, so an empty array is
        // returned rather than null.
        ArrayList<String> al = new ArrayList<String>();
        if (null != strFile && strFile.length() > 0)
        {
            // Any failure, not only a missing file, is printed by the outer catch, and the lines
            // read up to that point are still returned.
            try (FileReader fr = new FileReader(strFile))
            {
                BufferedReader br = new BufferedReader(fr);
                try
                {
                    String line = br.readLine();
                    while (null != line)
                    {
                        al.add(line);
                        line = br.readLine();
                    }
                    br.close();
                    fr.close();
                }
                catch (EOFException e)
                {
                    System.out.println("file's end have error!");
                }
            }
            catch (Exception e)
            {
                System.out.println("FileNotFoundException");
            }
        }
        // Copying keeps file order; for example, the content a, newline, b, newline gives the
        // array {a, b}, with no empty last entry.
        int size = al.size();
        String[] as = new String[size];
        for (int i = 0; i < size; i++)
            as[i] = al.get(i);

        return as;
    }

    /**
     * Returns the CRC32 of every byte of the file, narrowed to int. A missing file throws
     * FileNotFoundException from the stream constructor before the checksum starts.
     */
    public static int getFileCRCCode(File f) throws Exception
    {
        FileInputStream fis = new FileInputStream(f);
        CRC32 crc32 = new CRC32();
        try (CheckedInputStream cis = new CheckedInputStream(fis, crc32))
        {
            // CheckedInputStream updates crc32 with each byte it passes on, so draining the stream
            // to -1 is all that is needed.
            while(cis.read() != -1) 
            {
            	// Read File Data
            }
        }
        // getValue returns the unsigned 32-bit checksum in a long, and the cast keeps its low 32
        // bits. A checksum of 0xFFFFFFFF therefore comes back as -1, and any value from 0x80000000
        // up becomes negative.
        int code = (int)crc32.getValue();
        return(code);
    }

    /**
     * 忽略BOM头读取文件
     * @param filename 文件路径
     * @param encoding UTF-8编码,UTF-16编码
     * @return 文件内容
     * @throws IOException
     */
    public static String readUnicodeFileIgnoreMark(String filename, String encoding) throws IOException
    {
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(filename);

            // The buffer is sized from available(), and the loop keeps reading into it until it is
            // full or the stream reports its end.
            int length = in.available();
            byte[] bytes = new byte[length];
            for (int totalRead = 0; totalRead < length;)
            {
                int read = in.read(bytes, totalRead, bytes.length - totalRead);
                if (read == -1) break;
                totalRead += read;
            }
            // In files shorter than three bytes the missing positions read as 0, which matches no
            // mark, so an empty file falls through to plain decoding.
            byte byte1 = length > 0 ? bytes[0] : 0;
            byte byte2 = length > 1 ? bytes[1] : 0;
            byte byte3 = length > 2 ? bytes[2] : 0;
            if (encoding.equalsIgnoreCase("UTF-16"))
            {
                // The bytes -1 and -2 are FF FE, the little-endian UTF-16 mark, and -2 and -1 are
                // FE FF, the big-endian mark. Either way, offset 2 skips the mark, and the UTF-16
                // decoder then reads big-endian because no mark remains.
                if (byte1 == -1 && byte2 == -2)
                {
                    return new String(bytes, 2, bytes.length - 2, "UTF-16LE");
                }
                else if (byte1 == -2 && byte2 == -1)
                {
                    return new String(bytes, 2, bytes.length - 2, "UTF-16");
                }
            }
            else if (encoding.equalsIgnoreCase("UTF-8"))
            {
                // The bytes -17, -69 and -65 are EF BB BF, the UTF-8 mark. Without skipping them,
                // Java's UTF-8 decoder would keep the mark as U+FEFF at the start of the text.
                if (byte1 == -17 && byte2 == -69 && byte3 == -65)
                {
                    return new String(bytes, 3, bytes.length - 3, "UTF-8");
                }
            }
            else
            {
                // For any encoding other than UTF-16 or UTF-8, the encoding argument is not used
                // and the bytes are decoded in the platform default charset.
                return new String(bytes);
            }
            // Reached when UTF-16 or UTF-8 was requested but no matching mark was found; the whole
            // buffer is then decoded with that charset.
            return new String(bytes, encoding);
        }
        finally
        {
            // Errors on close are ignored so they cannot replace a returned string or an exception
            // already being thrown.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * Encodes data before opening the file, so an unknown charset throws
     * UnsupportedEncodingException and leaves any existing file untouched. Otherwise the file is
     * truncated and all bytes are written in one call. No byte order mark is added by hand, so
     * UTF-16LE output has none, while UTF-16 output gets the encoder's own mark.
     */
    public static void saveFileByByte(String file, String data, String encoding) throws IOException
    {
        byte[] bytes = data.getBytes(encoding);
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(file);
            out.write(bytes);
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }
    
    /**
     * Prints the CRC of a file resolved against the working directory, then a file read as UTF-16.
     * A failure in the first step is printed and the second still runs, printing null if that read
     * fails.
     */
    public static void main(String[] args)
    {
        File f = new File("../conf/WBUpdate.xml");
        try
        {
            System.out.println(getFileCRCCode(f));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        String text = readFileDataFromDisk("G:/ok.txt", "UTF-16");
        System.out.println(text);
    }
    /**
     * 删除指定文件或目录(目录下的文件和子目录一并删除)，始终返回true。
     * @param path 要删除的路径
     * @return true
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static boolean delDir(String path) throws FileNotFoundException, IOException
    {
        try
        {
            File delFile = new File(path);
            // Anything that is not a directory, including a path that does not exist, goes to
            // delete, and its false result is ignored.
            if (!delFile.isDirectory())
            {
                delFile.delete();
            }
            else if (delFile.isDirectory())
            {
                // list() returns null when the folder cannot be read; the loop's null check then
                // skips straight to deleting the folder itself.
                String[] tempList = delFile.list();
                for (int i = 0; null != tempList && i < tempList.length; i++)
                {
                    // Child paths are joined with a forward slash, which java.io.File also accepts
                    // on Windows.
                    File temp1 = new File(path + "/" + tempList[i]);
                    if (!temp1.isDirectory())
                    {
                        temp1.delete();
                    }
                    else if (temp1.isDirectory())
                    {
                        // Subfolders are emptied recursively first, because File.delete removes
                        // only empty directories.
                        delDir(path + "/" + tempList[i]);
                    }
                }
                // The folder itself is deleted last. If any entry inside could not be removed,
                // this delete has no effect and the method still returns true.
                delFile.delete();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * 弹出保存文件对话框
     * <br>可指定保存的默认文件名，可指定多个保存文件类型
     * @param optionName 保存对话框里的选择类型名称
     * @param optionFilter 保存对话框里的选择类型后缀，如[".kps", ".kpd"]
     * @param strDeaultName 保存的默认名称，如“新建”
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForSaveFile(String[] optionName, String[] optionFilter, String strDeaultName,
            Component com)
    {
        Hashtable<String, String> fileInfo = null;
        JFileChooser fc = new ExFileChooser().getExFileChooser(true);
        // Filters are added only when both arrays are non-null and of the same non-zero length;
        // otherwise only the chooser's own filters appear and no suffix is ever appended. The last
        // pair becomes the active filter, so the suffixes .kps and .kpd preselect .kpd.
        if (null != optionFilter && optionFilter.length > 0 && optionName != null && optionName.length == optionFilter.length)
        {
        	for(int i = 0; i < optionFilter.length; i++)
        	{
                fc.addChoosableFileFilter(new FileFilterImp(optionName[i], optionFilter[i]));
        	}
            fc.setFileFilter(fc.getChoosableFileFilters()[fc.getChoosableFileFilters().length - 1]);
        }
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        // 设置默认文件名
        if (null != strDeaultName && strDeaultName.length() > 0)
        {
            // The default name lands in the remembered folder, or in that entry's parent when it
            // is not a directory.
            fc.setSelectedFile(new File(preDirectory.isDirectory() ? preDirectory : preDirectory.getParentFile(), strDeaultName));
        }
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);//只能选择文件进行保存
        int result = fc.showSaveDialog(com);
        File selectFile = null;
        // 用户确认了选择
        if(result == JFileChooser.APPROVE_OPTION)
        {
            File chooseFile = fc.getSelectedFile();
            if(null != chooseFile)
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                if(null != fileName && fileName.length() > 0 && null != filePath && filePath.length() > 0)
                {
                    // 判断是否是所有文件类型？
                	FileFilter iFileFilter = fc.getFileFilter();
                    boolean isExtName = (null != iFileFilter && false == iFileFilter.accept(new File("./test")));
                    String[] optionFile = null;
                    // The suffix comes from the filter the user left selected, not from
                    // optionFilter. Switching types in the dialog therefore changes which
                    // extension is added, and only the first element of getExtensions() is used.
                    if(iFileFilter != null && iFileFilter instanceof FileFilterImp)
                    {
                    	FileFilterImp fileFilterImp = (FileFilterImp)iFileFilter;
                    	optionFile = fileFilterImp.getExtensions();
                    }
                    // 需要添加扩展名的情况（选择的不是所有文件过滤器且文件名不带该过滤器的第一个后缀）
                    if(isExtName && null != optionFile && optionFile.length > 0 && !fileName.endsWith(optionFile[0]))
                    {
                        fileName += optionFile[0];
                        filePath += optionFile[0];
                    }
                    fileInfo = new Hashtable<String, String>();
                    fileInfo.put(FileUtil.KEY_PATH, filePath);
                    fileInfo.put(FileUtil.KEY_NAME, fileName);
                }
            }
        }
        return(fileInfo);
    }
    
    /**
     * 弹出保存文件对话框
     * <br>可指定保存的默认文件名，可指定多个保存文件类型
     * @param optionName 保存对话框里的选择类型名称
     * @param optionFilter 保存对话框里的选择类型后缀，如[".kps", ".kpd"]
     * @param defaultFile 保存的默认文件名
     * @param com 对话框的父组件
     * @return 一个Hashtable（若为空，则表明用户取消了操作；注意有大小写之分）：
     * <p>key：KEY_NAME，其value为File对象的名称
     * <p>key：KEY_PATH，其value为File对象的路径名=文件系统中表示该File对象的路径名字符串。 
     * @see #KEY_NAME
     * @see #KEY_PATH
     */
    public static Hashtable<String, String> getFileNameAndPathForSaveFile(String[] optionName, String[] optionFilter, File defaultFile,
            Component com)
    {
        Hashtable<String, String> fileInfo = null;
        JFileChooser fc = new ExFileChooser().getExFileChooser(true);
        if (null != optionFilter && optionFilter.length > 0 && optionName != null && optionName.length == optionFilter.length)
        {
        	for(int i = 0; i < optionFilter.length; i++)
        	{
                fc.addChoosableFileFilter(new FileFilterImp(optionName[i], optionFilter[i]));
        	}
            fc.setFileFilter(fc.getChoosableFileFilters()[fc.getChoosableFileFilters().length - 1]);
        }
        fc.setFileSystemView(FileSystemView.getFileSystemView());
        fc.setCurrentDirectory(preDirectory);//设置默认目录
        // 设置默认文件名
        if(null != defaultFile)
        {
            // A non-null defaultFile replaces preDirectory with its parent folder. A defaultFile
            // without a parent gives null, which JFileChooser treats as the user's default
            // directory.
            fc.setCurrentDirectory(defaultFile.getParentFile());//设置默认目录
            // Preselecting the whole file puts defaultFile's name into the name field.
            fc.setSelectedFile(defaultFile);
        }
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);//只能选择文件进行保存
        int result = fc.showSaveDialog(com);
        File selectFile = null;
        // 用户确认了选择
        if(result == JFileChooser.APPROVE_OPTION)
        {
            File chooseFile = fc.getSelectedFile();
            if(null != chooseFile)
            {
                // 记忆当前路径
                preDirectory = selectFile = chooseFile;
                String fileName = selectFile.getName();
                String filePath = selectFile.getPath();
                if(null != fileName && fileName.length() > 0 && null != filePath && filePath.length() > 0)
                {
                    // 判断是否是所有文件类型？
                	FileFilter iFileFilter = fc.getFileFilter();
                    // The same accept-all probe and first-extension rule as the String overload
                    // decide whether a suffix is appended.
                    boolean isExtName = (null != iFileFilter && false == iFileFilter.accept(new File("./test")));
                    String[] optionFile = null;
                    if(iFileFilter != null && iFileFilter instanceof FileFilterImp)
                    {
                    	FileFilterImp fileFilterImp = (FileFilterImp)iFileFilter;
                    	optionFile = fileFilterImp.getExtensions();
                    }
                    // 需要添加扩展名的情况（选择的不是所有文件过滤器且文件名不带该过滤器的第一个后缀）
                    if(isExtName && null != optionFile && optionFile.length > 0 && !fileName.endsWith(optionFile[0]))
                    {
                        fileName += optionFile[0];
                        filePath += optionFile[0];
                    }
                    fileInfo = new Hashtable<String, String>();
                    fileInfo.put(FileUtil.KEY_PATH, filePath);
                    fileInfo.put(FileUtil.KEY_NAME, fileName);
                }
            }
        }
        return(fileInfo);
    }
}

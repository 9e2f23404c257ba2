package com.zaldavan.javax.swing;

import javax.swing.JFileChooser;

/**
 * @ClassName: ExFileChooser
 * @Description: An extended file chooser.
 * 扩展文件选择器类
 *
 * 提示：通过getExFileChooser方法获取对应的ExFileChooserLinux、
 * ExFileChooserWindows类实例，增加文件存在、文件名合法性提示
 */
public class ExFileChooser {

	/**
	 * 是否提示
	 */
	private boolean isCoverTip = false;

	/**
	 * 获取文件选择器实例。如果不为Linux系统，则返回ExFileChooserWindows类实例。<br>
	 * ExFileChooser Example Code: <br>
	 * JFileChooser jf = new ExFileChooser().getExFileChooser(); <br>
	 * jf.showSaveDialog(null); <br>
	 *
	 * @return the ExFileChooser
	 */
	public JFileChooser getExFileChooser() {
		// Case-sensitive substring test: only an os.name containing "Linux" gets the Linux
		// chooser, and every other system, macOS included, gets the Windows chooser.
		String os = System.getProperty("os.name"); // 操作系统名称
		if (os.indexOf("Linux") != -1) { // 为Linux系统
			// The no-argument chooser has the overwrite prompt turned on.
			return new ExFileChooserLinux();
		} else { // 为Windows系统
			return new ExFileChooserWindows();
		}
	}

	/**
	 * 获取文件选择器实例。如果不为Linux系统，则返回ExFileChooserWindows类实例。<br>
	 * ExFileChooser Example Code: <br>
	 * JFileChooser jf = new ExFileChooser().getExFileChooser(true); <br>
	 * jf.showSaveDialog(null); <br>
	 *
	 * @param isCoverTip
	 *            是否提示覆盖，true提示覆盖，false则覆盖。
	 * @return the ExFileChooser
	 */
	public JFileChooser getExFileChooser(boolean isCoverTip) {
		String os = System.getProperty("os.name"); // 操作系统名称
		if (os.indexOf("Linux") != -1) { // 为Linux系统
			return new ExFileChooserLinux(isCoverTip);
		} else { // 为Windows系统
			return new ExFileChooserWindows(isCoverTip);
		}
	}


	/**
	 * 获取文件选择器实例。如果不为Linux系统，则返回ExFileChooserWindows类实例。<br>
	 * ExFileChooser Example Code: <br>
	 * JFileChooser jf = new ExFileChooser().getExFileChooser(true, null); <br>
	 * jf.showSaveDialog(null); <br>
	 *
	 * @param isCoverTip
	 *            是否提示覆盖，true提示覆盖，false则覆盖。
	 * @param currentDirectoryPath
	 *            the path to a permissible current directory.
	 * @return the ExFileChooser
	 */
	public JFileChooser getExFileChooser(boolean isCoverTip, String currentDirectoryPath) {
		String os = System.getProperty("os.name"); // 操作系统名称
		if (os.indexOf("Linux") != -1) { // 为Linux系统
			// currentDirectoryPath goes to the JFileChooser(String) constructor, where null starts
			// in the user's default directory.
			return new ExFileChooserLinux(isCoverTip, currentDirectoryPath);
		} else { // 为Windows系统
			return new ExFileChooserWindows(isCoverTip, currentDirectoryPath);
		}
	}


}

package com.zaldavan.javax.swing;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * @ClassName: ExFileChooserWindows
 * @Description: Windows操作系统下，扩展的文件选择器类
 *
 *               JFileChooser Example Code: <br>
 *               JFileChooser fc = new ExFileChooser().getExFileChooser(); <br>
 *               int val = fc.showSaveDialog(this); <br>
 *               if( JFileChooser.APPROVE_OPTION == val ) { <br>
 *               final File cfile = fc.getSelectedFile(); <br>
 *               if( null != cfile ) { <br>
 *               final String path = cfile.getPath(); <br>
 *               } <br>
 *               } <br>
 *
 */
public class ExFileChooserWindows extends JFileChooser {

	/**
	 * 是否提示
	 */
	private boolean isCoverTip = false;

	/**
	 * WindowsFileChooser file chooser. if the file exists on file list, it
	 * displays the tip alert.
	 */
	public ExFileChooserWindows() {
		this(true);
	}

	/**
	 * WindowsFileChooser file chooser. if the file exists on file list, it
	 * displays the tip alert.
	 *
	 * @param isCoverTip
	 *            是否提示覆盖文件操作
	 */

	public ExFileChooserWindows(boolean isCoverTip) {
		super();
		this.isCoverTip = isCoverTip;
	}

	public ExFileChooserWindows(boolean isCoverTip, String currentDirectoryPath) {
		super(currentDirectoryPath);
		this.isCoverTip = isCoverTip;
	}

	/**
	 * 确认选择：保存对话框中文件已存在时提示是否覆盖。
	 */
	public void approveSelection() {
		if (false == isCoverTip) { // 不提示，直接确认
			super.approveSelection();
			return;
		}

		final File selectFile = this.getSelectedFile(); // 获取文件(夹)
		if (null != selectFile) { // 存在文件(夹)
			// The name check is not done here: CustomFileChooserUI's approve action runs it before
			// this method is reached.
			if (selectFile.isFile() && selectFile.exists()) { // 选择的是文件且该文件存在时
				final int saveDialog = JFileChooser.SAVE_DIALOG; // 保存窗口
				final int dtype = this.getDialogType(); // 对话框类型
				if (dtype == saveDialog) { // 为保存文件对话框
					final String msg = "文件“" + selectFile.getName() + "”已经存在，是否覆盖？";
					final String title = "确认";
					int val = JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION);
					if (JOptionPane.YES_OPTION != val) { // 未确认覆盖
						return;
					}
				}
			}
			super.approveSelection();
		} else { // 不存在文件(夹)
			super.approveSelection();
		}
	}

	/**
	 * 按文件选择模式获取非法字符列表
	 */
	private static String getInvalidChar(int selectMode) {
		// Backslash is allowed because File.getName has already stripped the path on Windows.
		// Directory mode also allows slash and colon.
		String invalidChars = "/*:?\"<>|"; // 非法字符列表
		switch (selectMode) {
		case JFileChooser.FILES_ONLY: // 只选择文件
			invalidChars = "/*:?\"<>|"; // 非法字符列表
			break;
		case JFileChooser.DIRECTORIES_ONLY: // 只选择文件夹
			invalidChars = "*?\"<>|"; // 非法字符列表
			break;
		case JFileChooser.FILES_AND_DIRECTORIES: // 文件与文件夹一起选择
			invalidChars = "/*:?\"<>|"; // 非法字符列表
			break;
		default:
			invalidChars = "/*:?\"<>|"; // 非法字符列表
			break;
		}
		return invalidChars;
	}

	/**
	 * 文件名是否包含当前选择模式下的非法字符
	 */
	private static boolean hasInvalidChar(String oldfilename, int selectMode) {
		final String invalidChars = getInvalidChar(selectMode);
		if (null == oldfilename) {
			return false;
		}
		final int size = oldfilename.length();
		for (int i = 0; i < size; i++) {
			if (-1 != invalidChars.indexOf(oldfilename.charAt(i))) { // 存在非法字符串
				return true;
			}
		}
		return false;
	}

	public static void main(String[] args) {
		final ExFileChooserWindows chooser = new ExFileChooserWindows();
		chooser.showSaveDialog(null);
	}

	/*
	 * 始终使用带文件名校验的自定义UI
	 */
	protected void setUI(ComponentUI ui) {
		// The passed UI is ignored, so every look-and-feel change still installs
		// CustomFileChooserUI and this chooser keeps the Windows file chooser UI.
		super.setUI(new CustomFileChooserUI(this));
	}

	public class CustomFileChooserUI extends ExFileChooserUIWin {

		/**
		 * @Description: filechoser constructor
		 * @param fc
		 *            filechoser
		 */
		public CustomFileChooserUI(JFileChooser fc) {
			super(fc);
		}

		/**
		 * Each call returns a new action that checks the typed name before the base approve logic
		 * runs.
		 */
		public Action getApproveSelectionAction() {
			return new BasicFileChooserUI.ApproveSelectionAction() {
				public void actionPerformed(ActionEvent e) {
					// 记录选择的文件或文件夹名称
					String filename = getFileName();
					// Names with * or ? are filter patterns for the base action, so they skip the
					// character check.
					if (null != filename && (filename.indexOf('*') >= 0 || filename.indexOf('?') >= 0)) {
						super.actionPerformed(e); // 通配符为过滤条件，由系统处理
						return;
					}
					// On Windows "C:\docs\a<b.txt" becomes "a<b.txt", which is rejected for '<'. A
					// null name passes the check.
					filename = null == filename ? null : new File(filename).getName(); // 只校验名称，不校验路径
					final int selectMode = getFileSelectionMode(); // 文件选择模式
					final String invalidChars = getInvalidChar(selectMode); // 非法字符列表
					final boolean invalidFileName = hasInvalidChar(filename, selectMode);
					if (invalidFileName) { // 存在非法字符串
						final String msg = "文件(夹)名不能包含以下特殊字符“" + invalidChars + "”，请重新输入。";
						final String title = "提示框";
						JOptionPane.showMessageDialog(ExFileChooserWindows.this, msg, title, JOptionPane.INFORMATION_MESSAGE);
						// Returning keeps the dialog open.
						return;
					} else { // 不存在非法字符
						super.actionPerformed(e);
					}
				}
			};
		}
	}

}

/*
 * Stand-in for the Windows JDK's com.sun.java.swing.plaf.windows.WindowsFileChooserUI,
 * which Linux JDKs do not ship. It is Swing's own Metal file chooser UI under the
 * Windows name, so that ExFileChooserUIWin / ExFileChooserWindows compile and run here.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class WindowsFileChooserUI extends MetalFileChooserUI {

	public WindowsFileChooserUI(JFileChooser filechooser) {
		super(filechooser);
	}
}

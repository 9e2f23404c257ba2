/*
 * Stand-in for the BeautyEye look and feel's BeautyEyeLNFHelper (org.jb2011.lnf.beautyeye),
 * which no registry serves. launchBeautyEyeLNF installs Swing's cross-platform look and feel.
 */
package org.jb2011.lnf.beautyeye;

import javax.swing.UIManager;

public class BeautyEyeLNFHelper {

	/** Kept for callers; the stand-in draws no translucent frames. */
	public static boolean translucencyAtFrameInactive = true;

	public static void launchBeautyEyeLNF() throws Exception {
		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	}
}

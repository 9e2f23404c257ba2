/*
 * Loads icons from class-path resources. getImage keeps each loaded Image in a static table keyed
 * by file name, so later calls for the same name skip the resource lookup.
 */
package com.zaldavan.javax.utils;

import java.awt.Image;
import java.io.Serializable;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * 图标处理工具类<br>
 * 
 *
 */
public class IconUtil implements Serializable {

	private static final long serialVersionUID = 2445240590352464871L;

	/**
	 * 图片数据
	 */
	private static Hashtable<String, Image> imageHt = new Hashtable<String, Image>();

	private IconUtil() {
	}

	/**
	 * @param fileName 图标文件名(路径)
	 * @return ImageIcon
	 */
	public static ImageIcon getIcon(String fileName) {
		// getResource resolves a relative name against this class's package, and a missing
		// resource yields null instead of an icon.
		URL url = IconUtil.class.getResource(fileName);
		if (null != url) {
			return new ImageIcon(url);
		}
		return null;
	}

	/**
	 * @param fileName 图标文件名(路径)
	 * @return Image
	 */
	public static Image getImage(String fileName) {
		if ((null == fileName) || (fileName.length() <= 0)) {
			return null;
		}

		// Only non-null images are stored, so a name whose resource is missing is looked up again
		// on every call.
		Image ret = imageHt.get(fileName);
		if (null == ret) {
			ImageIcon icon = getIcon(fileName);
			if (null != icon) {
				ret = icon.getImage();
				if (null != ret) {
					imageHt.put(fileName, ret);
				}
			}
		}

		return ret;
	}
}

package com.zaldavan.javax.swing.border;

import java.awt.Color;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * 平面按钮边框：一像素细线，无立体效果，内留边距
 */
public class FlatButtonBorder extends CompoundBorder {

	private static final long serialVersionUID = -3528017934626548717L;

	public FlatButtonBorder() {
		super(new LineBorder(Color.GRAY), new EmptyBorder(3, 10, 3, 10));
	}
}

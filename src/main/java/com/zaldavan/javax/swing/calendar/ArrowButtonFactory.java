/*
 * Hands out arrow-shaped buttons by passing each request straight to BEUIAux.createArrowButton.
 */
package com.zaldavan.javax.swing.calendar;

import com.zaldavan.javax.swing.BEUIAux;

import javax.swing.JButton;

public class ArrowButtonFactory {

	public static JButton createArrowButton() {
		return BEUIAux.createArrowButton();
	}
}

/*
 * A ComponentUI for MutalButton. createUI hands out one lazily created instance for every
 * component, and installing it gives the component the look and feel's Panel colours, font and
 * border.
 */
package com.zaldavan.javax.swing;

import com.zaldavan.javax.swing.calendar.DateChooser;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

/**
 * class name : MutalButtonUI
 * comment: 画控制器；
 */
public class MutalButtonUI extends ComponentUI {
	 
	/**
	 * Created on the first createUI call and then shared by every component, so it holds no
	 * per-component state.
	 */
	private static MutalButtonUI panelUI;

	  public static ComponentUI createUI(JComponent c) {
	    if (panelUI == null) {
	      panelUI = new MutalButtonUI();
	    }
	    return panelUI;
	  }

	  @Override
	  public void installUI(JComponent c) {
	    super.installUI(c);
	    installDefaults(c);
	  }

	  @Override
	  public void uninstallUI(JComponent c) {
	    super.uninstallUI(c);
	  }

	  protected void installDefaults(JComponent c) {
	    // LookAndFeel fills in the colours and font only where the component's current values are
	    // null or UIResources.
	    LookAndFeel.installColorsAndFont(c, "Panel.background", "Panel.foreground", "Panel.font");
	    LookAndFeel.installBorder(c, "Panel.border");
	  }

	  protected void uninstallDefaults(DateChooser c) {
	    LookAndFeel.uninstallBorder(c);
	  }

}

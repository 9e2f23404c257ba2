/*
 * Split pane UI that works like the basic one but supplies an LiSplitPaneDivider from its default
 * divider factory.
 */
package com.zaldavan.javax.swing.plaf.li.UI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class LiSplitPaneUI
   extends BasicSplitPaneUI

{
    public LiSplitPaneUI()
    {
    }

    /**
     * Swing's UI factory hook, returning a new instance for each component.
     */
    public static ComponentUI createUI(JComponent x)
    {
        return new LiSplitPaneUI();
    }

    public BasicSplitPaneDivider createDefaultDivider()
    {
        return new LiSplitPaneDivider(this);
    }
}

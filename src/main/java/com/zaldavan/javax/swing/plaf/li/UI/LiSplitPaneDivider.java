/*
 * Split pane divider that keeps all of the basic divider's behavior and is bound to the given
 * split pane UI.
 */
package com.zaldavan.javax.swing.plaf.li.UI;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class LiSplitPaneDivider
   extends BasicSplitPaneDivider
{
    public LiSplitPaneDivider(BasicSplitPaneUI ui)
    {
        super(ui);
    }
}

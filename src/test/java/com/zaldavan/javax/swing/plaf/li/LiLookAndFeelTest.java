/*
 * Installs the Li look and feel by class name before each test and restores the previous one after
 * it. Tests check that new components get Li UI delegates and Li outer borders, that each of them
 * paints, and that normal and pressed button borders draw differently.
 */
package com.zaldavan.javax.swing.plaf.li;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.zaldavan.javax.swing.plaf.li.UI.LiScrollBarUI;
import com.zaldavan.javax.swing.plaf.li.UI.LiSliderUI;
import com.zaldavan.javax.swing.plaf.li.UI.LiSplitPaneUI;
import com.zaldavan.javax.swing.plaf.li.colorAndPaint.LiBorders;
import com.zaldavan.javax.swing.plaf.li.colorAndPaint.LiGrayTheme;
import com.zaldavan.javax.swing.plaf.li.colorAndPaint.LiUtils;

public class LiLookAndFeelTest {
	private LookAndFeel before;

	@Before
	public void install() throws Exception {
		before = UIManager.getLookAndFeel();
		UIManager.setLookAndFeel("com.zaldavan.javax.swing.plaf.li.LiLookAndFeel");
	}

	@After
	public void restore() throws Exception {
		// Metal's current theme is static state, which the Li look and feel sets to a LiGrayTheme.
		// Ocean is put back before the previous look and feel returns.
		MetalLookAndFeel.setCurrentTheme(new OceanTheme());
		UIManager.setLookAndFeel(before);
	}

	/**
	 * Sizes the component to its preferred size and lays it out before painting it into an RGB
	 * image. A component that was never sized would need a 0×0 image, which BufferedImage does not
	 * accept.
	 */
	private static BufferedImage paint(JComponent c) {
		c.setSize(c.getPreferredSize());
		c.doLayout();
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		return img;
	}

	private static Object outer(JComponent c) {
		// Here buttons get a CompoundBorder whose outside part is the Li border type under test.
		// The cast fails if the border is not compound.
		return ((CompoundBorder) c.getBorder()).getOutsideBorder();
	}

	@Test
	public void componentsGetLiDelegatesBordersAndTheme() {
		assertEquals("Li", UIManager.getLookAndFeel().getID());
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof LiGrayTheme);
		JButton button = new JButton("ok");
		JToggleButton toggle = new JToggleButton("on", true);
		JScrollBar bar = new JScrollBar();
		JSlider slider = new JSlider();
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JButton("a"), new JButton("b"));
		JToolBar toolBar = new JToolBar();
		toolBar.add(new JButton("tool"));

		assertTrue(outer(button) instanceof LiBorders.ButtonBorder);
		assertTrue(outer(toggle) instanceof LiBorders.ToggleButtonBorder);
		assertTrue(bar.getUI() instanceof LiScrollBarUI);
		assertTrue(slider.getUI() instanceof LiSliderUI);
		assertTrue(split.getUI() instanceof LiSplitPaneUI);
		assertTrue(outer((JComponent) toolBar.getComponent(0)) instanceof LiBorders.NoRolloverButtonBorder);
		// Turning rollover on must swap the tool bar button's outer border for the rollover
		// variant.
		toolBar.setRollover(true);
		assertTrue(outer((JComponent) toolBar.getComponent(0)) instanceof LiBorders.RolloverButtonBorder);
		// These paints only need to finish without throwing.
		for (JComponent c : new JComponent[] { button, toggle, bar, slider, split }) {
			paint(c);
		}
		// LiToolBarBorder: a highlight line along the top of a floatable tool bar
		assertEquals(MetalLookAndFeel.getControlHighlight().getRGB(), paint(toolBar).getRGB(5, 0));
	}

	private static int[] border(boolean pressed) {
		// Draws a 20×20 border at the origin of a black image and returns its pixels row by row,
		// at index y * 20 + x.
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		if (pressed) {
			LiUtils.drawPressedButtonBorder(img.getGraphics(), 0, 0, 20, 20);
		} else {
			LiUtils.drawButtonBorder(img.getGraphics(), 0, 0, 20, 20);
		}
		return img.getRGB(0, 0, 20, 20, null, 0, 20);
	}

	@Test
	public void pressedAndNormalButtonBordersDiffer() {
		int[] normal = border(false), pressed = border(true);
		assertFalse(Arrays.equals(normal, pressed));
		// both keep to the 2 px of the border's insets
		assertEquals(0xFF000000, normal[5 * 20 + 5]);
		assertEquals(0xFF000000, pressed[5 * 20 + 5]);
	}
}

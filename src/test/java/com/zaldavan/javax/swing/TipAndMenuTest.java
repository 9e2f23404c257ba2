/*
 * Drives two Swing widgets from JUnit: a timed popup tip and a list-based menu. Each test builds a
 * JFrame inside invokeAndWait and stores it in the shared frame field, which the @After method
 * disposes. The tip test then polls from the test thread until the tip hides and its scan thread
 * ends. The menu test feeds synthetic mouse presses to the menu's inner JList and checks which
 * item actions ran.
 */
package com.zaldavan.javax.swing;

import static com.zaldavan.javax.SwingHelper.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class TipAndMenuTest {
	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/** the threads that scan tips to close them */
	private static long scanners() {
		// Counts live threads whose stack holds a run frame of PopupTip. Sampling this before and
		// after a tip shows whether that tip's own scanner thread ends, even when threads from
		// other tips already exist.
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> Arrays.stream(stack).anyMatch(f -> f.getMethodName().equals("run")
						&& f.getClassName().equals(PopupTip.class.getName())))
				.count();
	}

	@Test
	public void popupTipShowsBesideItsComponentAndClosesAfterItsTime() throws Exception {
		final JButton button = new JButton("测试");
		final long before = scanners();
		final PopupTip tip = new PopupTip(PopupTip.RIGHT, "提示", 300);
		assertEquals(300, tip.getShowTime());
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.getContentPane().add(button);
			frame.setSize(200, 100);
			frame.setVisible(true);
			tip.show(button, button.getWidth() + 5, 5);
			assertTrue(tip.isShowing());
			assertTrue(tip.getLocationOnScreen().x >= button.getLocationOnScreen().x + button.getWidth());
		});
		// 150 ms is half of the 300 ms show time, so the tip must still be up here. The loop then
		// waits up to 50 × 50 ms = 2.5 s for it to close.
		Thread.sleep(150);
		assertTrue(tip.isShowing());
		for (int i = 0; i < 50 && tip.isShowing(); i++) {
			Thread.sleep(50);
		}
		assertFalse(tip.isShowing());
		for (int i = 0; i < 50 && scanners() > before; i++) {
			Thread.sleep(50);
		}
		assertTrue(scanners() <= before); // its scan thread ends with it
	}

	private static void click(JList<?> list, int index) {
		Rectangle cell = list.getCellBounds(index, index);
		// Sends a press and then a release at 5 px inside the cell, with button 1 and a click
		// count of 1, as one left click.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
			list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
					cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
		}
	}

	@Test
	public void listMenuOpensAMenuAndRunsItsItem() throws Exception {
		final List<String> done = new ArrayList<String>();
		final ListMenu menu = new ListMenu();
		menu.addMenu(new ListMenu.MenuAction("文件"));
		ListMenu.ItemAction open = new ListMenu.ItemAction("打开") {
			public void doIt() {
				done.add("打开");
			}
		};
		open.setEnable(false);
		menu.addMenuItem(open);
		menu.addMenu(new ListMenu.MenuAction("帮助"));
		menu.addMenuItem(new ListMenu.ItemAction("关于") {
			public void doIt() {
				done.add("关于");
			}
		});
		// Runs after every addMenu and addMenuItem call and before the menu is placed in the
		// frame.
		menu.coverMenuSetting();
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.getContentPane().add(menu);
			frame.setSize(200, 300);
			frame.setVisible(true);
			JList<?> list = find(menu, JList.class);
			assertEquals(3, list.getModel().getSize()); // the first menu is open: 文件, 打开, 帮助
			click(list, 1); // 打开 is disabled: not run, drawn disabled
			ListCellRenderer<Object> renderer = (ListCellRenderer<Object>) list.getCellRenderer();
			assertFalse(renderer.getListCellRendererComponent(list, list.getModel().getElementAt(1), 1, false, false).isEnabled());
			click(list, 2); // open 帮助: 文件, 帮助, 关于
			assertEquals(3, list.getModel().getSize());
			// Row 2 is now 关于, the only enabled item clicked, so done holds just its name; the
			// earlier click on the disabled 打开 added nothing.
			click(list, 2);
			assertEquals("[关于]", done.toString());
		});
	}
}

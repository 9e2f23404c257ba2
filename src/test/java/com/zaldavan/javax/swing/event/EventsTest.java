/*
 * Tests two event helpers. One is a Cmd action whose name becomes a button label and whose doIt
 * runs on click. The other is a mouse listener that scrolls a JScrollPane's viewport when a drag
 * leaves the visible area.
 */
package com.zaldavan.javax.swing.event;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EventsTest {

	@Test
	public void cmdRunsItsDoItFromAButton() throws Exception {
		// A one-element array lets the anonymous class increase a count from inside doIt.
		final int[] runs = new int[1];
		Cmd cmd = new Cmd("保存") {
			public void doIt() {
				runs[0]++;
			}
		};
		final JButton button = new JButton(cmd);
		assertEquals("保存", button.getText());
		SwingUtilities.invokeAndWait(button::doClick);
		assertEquals(1, runs[0]);
	}

	private static void mouse(JPanel panel, int id, int x, int y) {
		panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y,
				1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void draggingPastTheViewportScrollsTheView() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JPanel panel = new JPanel();
			panel.setPreferredSize(new Dimension(1000, 1000));
			JScrollPane pane = new JScrollPane(panel);
			// The scroll pane is never shown, so its size and layout are forced by hand to give
			// the viewport a real extent.
			pane.setSize(220, 220);
			pane.doLayout();
			pane.getViewport().doLayout();
			ViewPortMouseOperateEvent drag = new ViewPortMouseOperateEvent(panel);
			panel.addMouseListener(drag);
			panel.addMouseMotionListener(drag);
			int width = pane.getViewport().getExtentSize().width;
			mouse(panel, MouseEvent.MOUSE_PRESSED, 50, 50);
			// The expected view position equals the overshoot: x = (width + 40) − width = 40,
			// while y stays 0 because 50 is inside the view.
			mouse(panel, MouseEvent.MOUSE_DRAGGED, width + 40, 50); // 40 px to the right of the view
			assertEquals(new Point(40, 0), pane.getViewport().getViewPosition());
			mouse(panel, MouseEvent.MOUSE_DRAGGED, 60, 60); // back inside: it stops
			mouse(panel, MouseEvent.MOUSE_RELEASED, 60, 60);
			// The position stays at (40, 0) after the drag comes back inside and the button is
			// released.
			assertEquals(new Point(40, 0), pane.getViewport().getViewPosition());
		});
	}
}

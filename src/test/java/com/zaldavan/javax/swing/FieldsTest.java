/*
 * Checks the custom Swing fields: IPField, IntegerField, FloatField, PortField, ExPasswordField
 * and FilterInvalidCharField. Input is typed through SwingHelper.type on the event thread. Focus
 * is moved with requestFocus, or with a Robot for real mouse and key input. Each test that needs a
 * screen shows its component in a fresh frame, and all windows are disposed after each test.
 */
package com.zaldavan.javax.swing;

import static com.zaldavan.javax.SwingHelper.all;
import static com.zaldavan.javax.SwingHelper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.net.UnknownHostException;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class FieldsTest {
	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/**
	 * The frame is built and shown on the event thread and kept in a field.
	 */
	private void show(java.awt.Component c) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.getContentPane().add(c);
			frame.setSize(300, 100);
			frame.setVisible(true);
		});
	}

	private static void waitForFocus(java.awt.Component c) throws Exception {
		// The method polls for up to 100 x 20 ms, or 2 s. On timeout it returns without error, so
		// the caller's own check reports the failure.
		for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != c; i++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void ipFieldTakesFourBoxesClampsAndRefusesBadAddresses() throws Exception {
		final IPField ip = new IPField();
		show(ip);
		// These are the four octet boxes, in left-to-right order.
		final List<JTextField> boxes = all(ip, JTextField.class);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("0.0.0.0", ip.getIPAddress());
			boxes.get(0).requestFocus();
		});
		waitForFocus(boxes.get(0));
		SwingUtilities.invokeAndWait(() -> {
			boxes.get(0).selectAll();
			// The 'x' is refused, and the '.' ends the first octet.
			type(boxes.get(0), "192x.");
		});
		waitForFocus(boxes.get(1)); // '.' moves on to the next box
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(boxes.get(1).isFocusOwner());
			boxes.get(1).selectAll();
			type(boxes.get(1), "168");
			boxes.get(2).selectAll();
			type(boxes.get(2), "300"); // over 255
			boxes.get(3).selectAll();
			type(boxes.get(3), "7");
			// The 300 typed into the third box was clamped to 255.
			assertEquals("192.168.255.7", ip.getIPAddress());
			boxes.get(2).selectAll();
			// A backspace over the whole selection empties the box, and any empty octet makes the
			// address ERROR.
			type(boxes.get(2), "\b"); // an empty part
			assertEquals(IPField.ERROR, ip.getIPAddress());
		});
		SwingUtilities.invokeAndWait(() -> {
			try {
				ip.setIPAddress("10.0.0.256");
				fail("not an address");
			} catch (UnknownHostException e) {
				// An octet of 256 is refused, and the exception message is the text that was
				// given.
				assertEquals("10.0.0.256", e.getMessage());
			}
			try {
				ip.setIPAddress("10.1.2.3");
			} catch (UnknownHostException e) {
				fail(e.getMessage());
			}
			assertEquals("10.1.2.3", ip.getIPAddress());
		});
	}

	@Test
	public void ipFieldDotAfterAClampedPartKeepsIt() throws Exception {
		final IPField ip = new IPField();
		// No frame is shown here, because typing works without the focus.
		final List<JTextField> boxes = all(ip, JTextField.class);
		final String[] typed = { "10.", "0.", "300.", "1" }; // 10.0.300.1
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < 4; i++) {
				boxes.get(i).selectAll();
				type(boxes.get(i), typed[i]);
			}
			// A dot typed after a clamped value keeps 255 rather than the 300 that was typed.
			assertEquals("10.0.255.1", ip.getIPAddress());
		});
	}

	@Test
	public void numberFieldsRefuseLettersAndPortClamps() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			IntegerField integer = new IntegerField();
			integer.selectAll();
			type(integer, "12a3");
			// The letter is dropped from "12a3", giving 123.
			assertEquals(123, integer.getValue());
			integer.setValue(123456789);
			integer.setCaretPosition(0);
			type(integer, "9"); // full: no tenth digit
			assertEquals(123456789, integer.getValue());
			integer.setValue(99);
			integer.setCaretPosition(2);
			// Inserting at the end of "99" would give 9999999999. That is past Integer.MAX_VALUE
			// (2147483647), so the whole paste is refused and the value stays 99.
			integer.replaceSelection("99999999"); // pasted: ten digits, past the int range
			assertEquals(99, integer.getValue());
			FloatField real = new FloatField();
			real.selectAll();
			type(real, "1.5b");
			assertEquals(1.5f, real.getValue(), 1e-6);
			PortField port = new PortField();
			port.selectAll();
			type(port, "8x0");
			// The 'x' is dropped from "8x0", giving 80.
			assertEquals(80, port.getValue());
			port.selectAll();
			type(port, "70000");
			// 70000 is above the highest port, so it is clamped to 65535.
			assertEquals(65535, port.getValue());
			JPasswordField password = new ExPasswordField();
			type(password, "secret");
			assertEquals("secret", new String(password.getPassword()));
			assertEquals('*', password.getEchoChar());
		});
	}

	/** clicks the component with the mouse, as the user does, and waits for it to take the focus */
	private static void click(Robot robot, java.awt.Component c) throws Exception {
		java.awt.Point at = c.getLocationOnScreen();
		// The click lands at the centre of the component.
		robot.mouseMove(at.x + c.getWidth() / 2, at.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		waitForFocus(c);
		Thread.sleep(200); // the tip's window takes the focus for a moment and gives it back
		// Running an empty task waits until the event thread has handled everything queued so far.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void passwordFieldTipsCapsLockEachTimeItGainsFocus() throws Exception {
		final ExPasswordField password = new ExPasswordField(10);
		final JTextField other = new JTextField(10);
		JPanel both = new JPanel();
		both.add(password);
		both.add(other);
		show(both);
		// A Robot needs a real screen and keyboard; without one, this constructor throws.
		Robot robot = new Robot();
		// Caps lock is pressed while the plain field has the focus, so the password field only
		// sees it when it gains focus.
		click(robot, other);
		robot.keyPress(KeyEvent.VK_CAPS_LOCK); // caps lock on
		robot.keyRelease(KeyEvent.VK_CAPS_LOCK);
		robot.waitForIdle();
		try {
			// The loop runs two rounds to show that the tip appears on every gain of focus, not
			// just the first.
			for (int i = 0; i < 2; i++) {
				click(robot, password);
				// The tip is a static field shared by all password fields.
				assertTrue(ExPasswordField.tip.isShowing());
				click(robot, other);
				assertFalse(ExPasswordField.tip.isShowing());
			}
		} finally {
			// Caps lock is pressed again so the machine is not left with it on, even if an
			// assertion fails.
			robot.keyPress(KeyEvent.VK_CAPS_LOCK);
			robot.keyRelease(KeyEvent.VK_CAPS_LOCK);
			robot.waitForIdle();
		}
	}

	@Test
	public void filterFieldRefusesListedCharactersWithATip() throws Exception {
		final FilterInvalidCharField field = new FilterInvalidCharField(new char[] { '<', '>' }, true);
		show(field);
		SwingUtilities.invokeAndWait(() -> {
			type(field, "a<b>c");
			// The listed characters '<' and '>' are dropped, and the rest of the text is kept.
			assertEquals("abc", field.getText());
		});
		SwingUtilities.invokeAndWait(() -> { }); // the tip shows after the refused key
		boolean tipShown = false;
		// The tip is searched for in every open window, not only in the frame.
		for (Window w : Window.getWindows()) {
			for (PopupTip tip : all(w, PopupTip.class)) {
				tipShown |= tip.isShowing();
			}
		}
		assertTrue(tipShown);
		assertFalse(field.getText().contains("<"));
	}
}

package com.zaldavan.javax;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Test helper: finds components and the windows that the code under test opens, and types keys. */
public class SwingHelper {

	@SuppressWarnings("unchecked")
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				list.add((T) child);
			} else if (child instanceof Container) {
				list.addAll(all((Container) child, type));
			}
			if (child instanceof JMenu) { // menu items stand in the menu's popup
				list.addAll(all(((JMenu) child).getPopupMenu(), type));
			}
		}
		return list;
	}

	public static <T> T find(Container c, Class<T> type) {
		List<T> list = all(c, type);
		return list.isEmpty() ? null : list.get(0);
	}

	/** the button (or menu item) of that text */
	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		return null;
	}

	/**
	 * types the text into the component as the keyboard does (press, typed, release for each character),
	 * whether or not it holds the focus
	 */
	public static void type(Component c, String text) {
		KeyboardFocusManager keyboard = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		for (char ch : text.toCharArray()) {
			int code = KeyEvent.getExtendedKeyCodeForChar(ch);
			long now = System.currentTimeMillis();
			keyboard.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, now, 0, code, ch));
			keyboard.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
			keyboard.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_RELEASED, now, 0, code, ch));
		}
	}

	/** waits up to 5 s for a showing window of that type that passes the test */
	public static <T extends Window> T window(Class<T> type, Predicate<T> test) throws Exception {
		for (int i = 0; i < 100; i++) {
			SwingUtilities.invokeAndWait(() -> { });
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	public static <T extends Window> T window(Class<T> type) throws Exception {
		return window(type, w -> true);
	}
}

/*
 * Checks that a BaseDialog subclass wired to an OK/Cancel panel closes on Enter as OK and on
 * Escape as cancel, and shows English button labels. The user.language property is switched to en
 * before each test and restored after it, so the label checks do not depend on the machine's
 * language.
 */
package com.zaldavan.javax.swing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BaseDialogTest {
	private String language;

	@Before
	public void english() {
		language = System.getProperty("user.language");
		System.setProperty("user.language", "en");
	}

	@After
	public void restore() {
		System.setProperty("user.language", language);
	}

	private static class ChoiceDialog extends BaseDialog {
		OkAndCancelButtonPanel buttons = new OkAndCancelButtonPanel();

		ChoiceDialog() {
			getContentPane().add(buttons);
			buttons.getOkButton().addActionListener(getOkEvent());
			buttons.getCancelButton().addActionListener(getCancelEvent());
			// Key handling is registered on the button panel, which is why press dispatches its
			// key events to that panel.
			registerKeyborardAction(buttons);
			pack();
			setVisible(true);
		}

		void press(int key) {
			// Builds a KEY_PRESSED event with no modifiers and no character, carrying only the key
			// code.
			buttons.dispatchEvent(new KeyEvent(buttons, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key,
					KeyEvent.CHAR_UNDEFINED));
		}
	}

	@Test
	public void enterClosesAsOkAndEscapeAsCancelWithEnglishLabels() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ChoiceDialog dialog = new ChoiceDialog();
			assertEquals("OK", dialog.buttons.getOkButton().getText());
			assertEquals("Cancel", dialog.buttons.getCancelButton().getText());
			dialog.press(KeyEvent.VK_ENTER);
			assertTrue(dialog.isOkClose());
			// A dialog that is no longer displayable has been disposed, not merely hidden.
			assertFalse(dialog.isDisplayable());

			dialog = new ChoiceDialog();
			dialog.press(KeyEvent.VK_ESCAPE);
			assertFalse(dialog.isOkClose());
			assertFalse(dialog.isDisplayable());
		});
	}
}

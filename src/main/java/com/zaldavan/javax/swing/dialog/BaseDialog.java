/*
 * Base for dialogs that close through either an OK path or a cancel path and let the caller ask
 * afterwards which one was taken. Each constructor sets the dialog to dispose when closed from its
 * window frame, which counts as cancel because only okClose sets the flag. Subclasses attach the
 * two paths to buttons through getOkEvent and getCancelEvent, or to Enter and Escape through
 * registerKeyborardAction. The nested button panel picks its labels from the user.language system
 * property.
 */
package com.zaldavan.javax.swing.dialog;

import javax.swing.border.EmptyBorder;
import com.zaldavan.javax.swing.border.FlatButtonBorder;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public abstract class BaseDialog extends JDialog {

	/**
	 * Set only by okClose and never reset, so it stays true for the rest of this instance's life.
	 */
	private boolean okCloseBoolean = false;

	public BaseDialog() {
		// The cast selects the Frame-owner constructor; a null owner gives Swing's shared hidden
		// owner, and false makes the dialog modeless.
		super((JFrame) null, false);
		super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	public BaseDialog(JFrame frame) {
		super(frame);
		super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	public BaseDialog(JDialog dialog, String title, boolean modal) {
		super(dialog, title, modal);
		super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	public BaseDialog(JFrame frame, String title, boolean modal) {
		super(frame, title, modal);
		super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	public boolean isOkClose() {
		return okCloseBoolean;
	}

	protected void okClose() {
		this.okCloseBoolean = true;
		// The flag is set before hiding, so code resuming after a modal setVisible(true) already
		// sees it.
		this.hide();
		this.dispose();
	}

	protected void cancelClose() {
		this.hide();
		this.dispose();
	}

	protected ActionListener getOkEvent() {
		return new OkEvent();
	}

	private class OkEvent implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			okClose();
		}
	}

	protected ActionListener getCancelEvent() {
		return new CancelEvent();
	}

	private class CancelEvent implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			cancelClose();
		}
	}

	/**
	 * Binds Enter to OK and Escape to cancel while the window containing jc has focus; a null
	 * component is skipped.
	 */
	protected void registerKeyborardAction(JComponent jc) {
		registerKeyborardOkAction(jc);
		registerKeyborardCancelAction(jc);
	}

	private void registerKeyborardCancelAction(JComponent jc) {
		if (null != jc) {
			jc.registerKeyboardAction(getCancelEvent(), KeyStroke
					.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
	}

	private void registerKeyborardOkAction(JComponent jc) {
		if (null != jc) {
			jc.registerKeyboardAction(getOkEvent(), KeyStroke
					.getKeyStroke(KeyEvent.VK_ENTER, 0),
					JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
	}

	public static class OkAndCancelButtonPanel extends JPanel {
		/**
		 * The buttons below are built from these defaults before the constructor runs, so the
		 * constructor must relabel them.
		 */
		private String OK = "确定";
		private String CANCEL = "取消";
		private JButton okB = new JButton(OK);
		private JButton cancelB = new JButton(CANCEL);

		public OkAndCancelButtonPanel() {
			this(false);
		}

		public OkAndCancelButtonPanel(boolean flat) {
			// Has to run before the setText calls so the chosen language reaches the buttons.
			initialGlossary();
			okB.setText(OK);
			cancelB.setText(CANCEL);

			setLayout(new BorderLayout());
			setBorder(new EmptyBorder(5, 1, 3, 1));
			add(new JSeparator(), BorderLayout.NORTH);

			// One row of two equal cells with 20 pixels between them, placed at the right under a
			// separator.
			JPanel p = new JPanel(new GridLayout(1, 2, 20, 0));
			p.setBorder(new EmptyBorder(5, 2, 2, 20));

			p.add(okB);
			p.add(cancelB);
			add(p, BorderLayout.EAST);
			if (flat) {
				okB.setBorder(new FlatButtonBorder());
				cancelB.setBorder(new FlatButtonBorder());
			}
		}

		private void initialGlossary() {
			// Any language other than zh, including an unset property, gets English labels.
			if (true == "zh".equals(System.getProperty("user.language"))) {
				OK = "确定";
				CANCEL = "取消";
			} else {
				OK = "OK";
				CANCEL = "Cancel";
			}
		}

		public JButton getOkButton() {
			return this.okB;
		}

		public JButton getCancelButton() {
			return this.cancelB;
		}
	}
}

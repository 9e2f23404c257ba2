/*
 * Listens to mouse and motion events to scroll a JViewport while its view component is dragged
 * past the visible rectangle. mousePressed captures the viewport, the component size and the view
 * rectangle. mouseDragged measures how far the pointer lies outside that rectangle and scrolls by
 * that amount. A 50 ms Swing timer repeats the step while the pointer rests outside, and
 * mouseReleased stops it. The instance must be added as both mouse listener and motion listener;
 * drags do nothing until a press has happened on a component whose parent is a viewport.
 */
package com.zaldavan.javax.swing.event;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Timer;

/**
 * Scrolls the enclosing viewport automatically while the mouse is dragged
 * outside the visible area of the component.
 */
public class ViewPortMouseOperateEvent implements MouseListener,MouseMotionListener {
	
	private JComponent component = null;
	
	private JViewport view = null;
	
	/**
	 * Size cached at press time; doScroll clamps against it, so a resize during the drag is not
	 * seen.
	 */
	private int width = 0;
	
	private int height = 0;
	
	private Rectangle currentView;
	
	private Timer autoTimer = new Timer(50, new AutoScrollEvent());

	/**
	 * Pixels moved per step, equal to the pointer's distance outside the view rectangle (negative
	 * for left or up). The timer keeps reusing these until the next drag event or the release.
	 */
	private int dx = 0;
	
	private int dy = 0;
	
	private boolean autoScroll=false;
	
	public ViewPortMouseOperateEvent(JComponent jc) {
		component = jc;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (null != component && component.getParent() instanceof JViewport) {
			view = (JViewport) component.getParent();
			width = component.getSize().width;
			height = component.getSize().height;
			if (null != view) {
				currentView = view.getViewRect();
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (null != autoTimer) {
			autoTimer.stop();
		}
		autoScroll=false;
		dx = 0;
		dy = 0;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Coordinates are in the component's own space, the same space as getViewRect, so they
		// compare directly.
		int x = e.getX();
		int y = e.getY();
		if (null == currentView) {
			return;
		}
		int rectX = currentView.x;
		int rectY = currentView.y;
		int rectWidth = currentView.width;
		int rectHeight = currentView.height;
		if (x < rectX || y < rectY || x > rectX + rectWidth
				|| y > rectY + rectHeight) {
			// The timer starts once per excursion outside; autoScroll keeps later drag events from
			// restarting it.
			if (false==autoScroll&&null != autoTimer) {
				autoTimer.start();
				autoScroll=true;
			}
			dx = 0;
			dy = 0;

			// Example: view at x 100 with width 300 and the pointer at x 430 gives dx = 430 - 400
			// = 30, so each step moves 30 pixels right.
			if (x < rectX) {
				dx = x - rectX;
			} else if (x > rectX + rectWidth) {
				dx = x - (rectX + rectWidth);
			}

			if (y < rectY) {
				dy = y - rectY;
			} else if (y > rectY + rectHeight) {
				dy = y - (rectY + rectHeight);
			}
			doScroll();
		} else {
			if (null != autoTimer) {
				autoTimer.stop();
			}
			autoScroll=false;
		}
	}

	// moves the view by (dx, dy), kept within the component bounds
	private void doScroll() {
		if (dx == 0 && dy == 0) {
			return;
		}
		if (null != currentView) {
			int rectX = currentView.x;
			int rectY = currentView.y;
			int rectWidth = currentView.width;
			int rectHeight = currentView.height;

			int targetX = rectX + dx;
			// Clamping keeps the view inside the component. For example, with width 1000 and view
			// width 300, a target of 750 becomes 700.
			if (targetX < 0) {
				targetX = 0;
			}
			if (targetX + rectWidth > width) {
				targetX = width - rectWidth;
			}

			int targetY = rectY + dy;
			if (targetY < 0) {
				targetY = 0;
			}
			if (targetY + rectHeight > height) {
				targetY = height - rectHeight;
			}

			if (null != view) {
				view.setViewPosition(new Point(targetX, targetY));
				// Re-reading the rectangle makes the next step and the next drag test use the
				// position actually set.
				currentView = view.getViewRect();
			}
		}
	}
	
	class AutoScrollEvent implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent ae) {
			// Swing timers fire on the event dispatch thread, and each tick reuses the last dx and
			// dy.
			doScroll();
		}

	}
}

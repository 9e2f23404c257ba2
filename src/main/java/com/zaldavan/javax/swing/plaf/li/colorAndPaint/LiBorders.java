/*
 * Supplies the look and feel's borders: cached compound borders from static getters, and the
 * border classes they wrap. The border classes paint through LiUtils drawing helpers according to
 * a button's or menu item's ButtonModel state. Each getter pairs one painted border, as the outer
 * part, with a BasicBorders.MarginBorder inside it. The total insets are therefore the painted
 * border's fixed insets plus the component's margin. A cache field is filled on the first call and
 * returned unchanged afterwards, so all callers share one instance per kind. Every border class
 * reports constant insets from a static Insets field.
 */
package com.zaldavan.javax.swing.plaf.li.colorAndPaint;

import com.zaldavan.javax.swing.plaf.li.LiLookAndFeel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;

public class LiBorders {

    /**
     * Each cache stays null until its matching getter is first called, then holds the compound
     * built there.
     */
    private static Border emptyBorder;
    private static Border lightBorder;
    private static Border heavyBorder;
    private static Border buttonBorder;
    private static Border textFieldBorder;
    private static Border toggleButtonBorder;
    private static Border menuItemBorder;

    /** Returns a composite border of an empty border and a basic margin. */
    public static Border getEmptyBorder() {
        // The null check makes creation happen once; later calls return the same compound. Being a
        // UIResource, it is replaced when another look and feel installs its own borders.
        if (emptyBorder == null) {
            // The empty outer part adds zero insets, so this compound's insets equal the
            // component's margin alone.
            emptyBorder =
                    new BorderUIResource.CompoundBorderUIResource(
                            new EmptyBorder(),
                            new BasicBorders.MarginBorder());
        }
        return emptyBorder;
    }

    /** Returns a composite border of a button border and a basic margin. */
    public static Border getButtonBorder() {
        if (buttonBorder == null) {
            // The outer ButtonBorder casts its component to JButton, so this compound fits only
            // JButton instances.
            buttonBorder = new BorderUIResource.CompoundBorderUIResource(
                    new ButtonBorder(), new BasicBorders.MarginBorder());
        }
        return buttonBorder;
    }

    /** Returns a composite border of a light border and a basic margin. */
    public static Border getLightBorder() {
        if (lightBorder == null) {
            lightBorder = new BorderUIResource.CompoundBorderUIResource(
                    new LightBorder(), new BasicBorders.MarginBorder());
        }
        return lightBorder;
    }

    /** Returns a composite border of a heavy border and a basic margin. */
    public static Border getHeavyBorder() {
        if (heavyBorder == null) {
            heavyBorder = new BorderUIResource.CompoundBorderUIResource(
                    new HeavyBorder(), new BasicBorders.MarginBorder());
        }
        return heavyBorder;
    }

    /** Returns the border of a toggle button. */
    public static Border getToggleButtonBorder() {
        if (null == toggleButtonBorder) {
            // ToggleButtonBorder paints nothing for components that are not JToggleButton, so on
            // other components only the margin takes effect.
            toggleButtonBorder = new BorderUIResource.CompoundBorderUIResource(
                    new ToggleButtonBorder(), new BasicBorders.MarginBorder());
        }
        return toggleButtonBorder;
    }

    /** Returns the border of a menu item. */
    public static Border getMenuItemBorder() {
        if (null == menuItemBorder) {
            // MenuItemBorder casts to JMenuItem, so this compound must only be set on menu items,
            // JMenu included.
            menuItemBorder = new BorderUIResource.CompoundBorderUIResource(
                    new MenuItemBorder(), new BasicBorders.MarginBorder());
        }
        return menuItemBorder;
    }

    public static class EmptyBorder extends AbstractBorder implements UIResource {

        /**
         * The shared static Insets object is returned as is, so a caller that changes it changes
         * the insets of every EmptyBorder.
         */
        protected static Insets borderInsets = new Insets(0, 0, 0, 0);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            // EMPTY
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

    /**
     * Paints a button border for the current press state with no rollover effect, then adds the
     * selected look for selected toggle buttons.
     */
    public static class NoRolloverButtonBorder extends AbstractBorder implements UIResource {

        protected static Insets borderInsets = new Insets(2, 2, 2, 2);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            // Null or non-button components are skipped, so this border can sit on any component
            // without a cast failure.
            if (null != c && c instanceof AbstractButton) {
                AbstractButton button = (AbstractButton) c;

                ButtonModel model = button.getModel();
                if (model.isEnabled()) {
                    // Pressed and armed together mean the mouse is held down over the button. If
                    // the pointer is dragged off, armed clears and the normal border is drawn
                    // instead.
                    if (model.isPressed() && model.isArmed()) {
                        LiUtils.drawPressedButtonBorder(g, x, y, width, height);
                    } else {
                        LiUtils.drawButtonBorder(g, x, y, width, height);
                    }
                } else if (!button.hasFocus()) { // disabled or non-focused
                    LiUtils.drawButtonBorder(g, x, y, width, height);
                }

                // This runs after the state border, so a selected JToggleButton gets the selected
                // look drawn over whatever was painted above.
                if (button instanceof JToggleButton) {
                    if (model.isSelected()) {
                        LiUtils.drawToggleSelectedBorder(g, x, y, width, height);
                    }
                }
            }
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

    /**
     * Paints a border only while the mouse is over the button, plus a fixed look for selected
     * toggle buttons; an idle, unselected button shows no border.
     */
    public static class RolloverButtonBorder extends AbstractBorder implements UIResource {

        protected static Insets borderInsets = new Insets(2, 2, 2, 2);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            // There is no type check here: a component that is not an AbstractButton raises
            // ClassCastException.
            AbstractButton button = (AbstractButton) c;

            ButtonModel model = button.getModel();
            if (model.isRollover()) {
                // This skips a button that is pressed but not armed, that is, pressed and then
                // dragged off. Pressed and armed draws the 3D border with true; hover alone draws
                // it with false.
                if (!model.isPressed() || model.isArmed()) {
                    if (model.isEnabled()) {
                        if (model.isPressed() && model.isArmed()) {
                            LiUtils.drawCom3DBorder(g, x, y, width, height, true);
                        } else {
                            LiUtils.drawCom3DBorder(g, x, y, width, height, false);
                        }
                    } else { // disabled or non-focused
                        // A disabled button under the mouse gets the plain border only when
                        // unfocused.
                        if (!button.hasFocus()) {
                            LiUtils.drawButtonBorder(g, x, y, width, height);
                        }
                    }
                }
            }

            // This does not depend on rollover: a selected JToggleButton always gets the true
            // variant of the 3D border, drawn after any hover border.
            if (button instanceof JToggleButton) {
                if (model.isSelected()) {
                    LiUtils.drawCom3DBorder(g, x, y, width, height, true);
                }
            }
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

    /**
     * Draws an outline for armed or selected items on a menu bar. Items anywhere else get a
     * left-edge line in one of two looks.
     */
    public static class MenuItemBorder extends AbstractBorder implements UIResource {

        protected static Insets borderInsets = new Insets(2, 2, 2, 2);

        /**
         * Paint the border for JMenuItems.
         */
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

            // The cast has no check, so this border must only be set on JMenuItem or its
            // subclasses.
            JMenuItem b = (JMenuItem) c;
            ButtonModel model = b.getModel();

            // Translating lets the drawing use coordinates relative to the border's origin. The
            // matching translate at the end restores the Graphics; without it, later painting
            // would be shifted by (x, y).
            g.translate(x, y);
            if (b.getParent() instanceof JMenuBar) {
                if (model.isArmed() || model.isSelected()) {
                    g.setColor(LiLookAndFeel.getControlDarkShadow());
                    // For a 40 by 20 item: top edge from x 0 to 38 at y 0, left edge from y 0 to
                    // 19, right edge at x 38 from y 2 to 19. The highlight then fills x 39 from y
                    // 1 to 19, and the corner pixel (39, 0) takes the menu background.
                    g.drawLine(0, 0, width - 2, 0);
                    g.drawLine(0, 0, 0, height - 1);
                    g.drawLine(width - 2, 2, width - 2, height - 1);

                    g.setColor(LiLookAndFeel.getPrimaryControlHighlight());
                    g.drawLine(width - 1, 1, width - 1, height - 1);

                    g.setColor(LiLookAndFeel.getMenuBackground());
                    g.drawLine(width - 1, 0, width - 1, 0);

                }
            } else {
                // A JMenu counts as highlighted when selected as well as when armed; other items
                // only when armed.
                if (model.isArmed() || (c instanceof JMenu && model.isSelected())) {
                    g.setColor(ColorFactory.HighlightColor);
                    g.drawLine(0, 0, 0, height - 1);
                    g.setColor(b.getBackground());
                    // The rectangle in the item's own background starts one pixel right of the
                    // highlight line and covers the rest of the outline.
                    g.drawRect(1, 0, width - 2, height - 1);
                } else {
                    g.setColor(LiLookAndFeel.getPrimaryControlHighlight());
                    g.drawLine(0, 0, 0, height - 1);
                }
            }
            g.translate(-x, -y);
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

    /**
     * The toggle buttons border.
     */
    public static class ToggleButtonBorder extends AbstractBorder implements UIResource {

        protected static Insets borderInsets = new Insets(2, 2, 2, 2);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            // Only JToggleButtons are painted; any other component, or null, gets nothing.
            if (null != c && c instanceof JToggleButton) {
                JToggleButton button = (JToggleButton) c;

                ButtonModel model = button.getModel();
                // Enabled state is read from the button here, not from the model. When enabled,
                // pressed or selected draws the selected border. When disabled, selection alone
                // decides, so a disabled toggle still shows whether it is on.
                if (button.isEnabled()) {
                    if (model.isPressed()) {
                        LiUtils.drawToggleSelectedBorder(g, x, y, width, height);
                    } else if (true == button.isSelected()) {
                        LiUtils.drawToggleSelectedBorder(g, x, y, width, height);
                    } else {
                        LiUtils.drawButtonBorder(g, x, y, width, height);
                    }
                } else { // disabled
                    if (true == button.isSelected()) {
                        LiUtils.drawToggleSelectedBorder(g, x, y, width, height);
                    } else {
                        LiUtils.drawButtonBorder(g, x, y, width, height);
                    }
                }
            }
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }
    }

    /** The buttons border. */
    public static class ButtonBorder extends AbstractBorder implements UIResource {
        protected static Insets borderInsets = new Insets(2, 2, 2, 2);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            JButton button = (JButton) c;
            ButtonModel model = button.getModel();
            if (model.isEnabled()) {
                // Default or not, a pressed and armed button gets the pressed border only when it
                // lacks focus. A focused button being pressed gets no border from this class.
                if (model.isPressed() && model.isArmed()) {
                    if (button.isDefaultButton()) {
                        if (!button.hasFocus()) {
                            LiUtils.drawPressedButtonBorder(g, x, y, width, height);
                        }
                    } else {
                        if (!button.hasFocus()) {
                            LiUtils.drawPressedButtonBorder(g, x, y, width, height);
                        }
                    }
                } else {
                    LiUtils.drawButtonBorder(g, x, y, width, height);
                }
            } else { // disabled
                if (!button.hasFocus()) {
                    LiUtils.drawButtonBorder(g, x, y, width, height);
                }
            }
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

    /** A simple light border. */
    public static class LightBorder extends EmptyBorder {

        /**
         * This static field hides EmptyBorder.borderInsets rather than replacing it, so
         * getBorderInsets must be overridden below. The inherited method would keep returning zero
         * insets.
         */
        protected static Insets borderInsets = new Insets(1, 1, 1, 1);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            LiUtils.drawLight3DBorder(g, x, y, width, height, true);
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

    /** A simple combined 3D border. */
    public static class ComBorder extends EmptyBorder {

        /**
         * Hides the parent's zero insets; the getBorderInsets override below is what makes 1-pixel
         * insets take effect.
         */
        protected static Insets borderInsets = new Insets(1, 1, 1, 1);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            LiUtils.drawCom3DBorder(g, x, y, width, height, true);
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

    /** A heavy border. */
    public static class HeavyBorder extends EmptyBorder {

        /**
         * Hides the parent's field; only the override below reports these 2-pixel insets.
         */
        protected static Insets borderInsets = new Insets(2, 2, 2, 2);

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            LiUtils.drawHeavy3DBorder(g, x, y, width, height, true);
        }

        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }

    }

}

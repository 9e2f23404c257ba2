/*
 * Defines a fixed palette of ColorUIResource values and maps the MetalTheme color getters onto it.
 * Lighter and darker shades are derived from the base, select and help colors through
 * ColorFactory. Most public getters reach the palette through the protected accessors. A subclass
 * overriding one, such as getBase, changes the getters that call it, but not the derived fields
 * computed at construction. Fonts are left to subclasses, since MetalTheme's font getters stay
 * abstract here.
 */
package com.zaldavan.javax.swing.plaf.li.colorAndPaint;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalTheme;

/** Base theme for the Li look and feel. */
public abstract class LiTheme extends MetalTheme {

    protected ColorUIResource whiteColor = new ColorUIResource(255, 255, 255);
    protected ColorUIResource blackColor = new ColorUIResource(0, 0, 0);

    protected ColorUIResource selectColor = new ColorUIResource(178, 178, 255);
    /**
     * Derived during field initialization through getSelect(), which reads selectColor. This works
     * because selectColor is declared, and so assigned, above this line; moved higher, it would
     * pass null to ColorFactory.darker. A subclass override of getSelect also runs here, before
     * that subclass's own fields are set.
     */
    protected ColorUIResource selectDarkColor = new ColorUIResource(ColorFactory.darker(getSelect()));

    protected ColorUIResource baseColor = new ColorUIResource(221, 218, 213);
    /**
     * All four shades are computed from the base color once, at construction, so reassigning
     * baseColor later does not update them.
     */
    protected ColorUIResource baseBrightColor = new ColorUIResource(ColorFactory.highlighter(getBase()));
    protected ColorUIResource baseLightColor = new ColorUIResource(ColorFactory.lighter(getBase()));
    protected ColorUIResource baseShadowColor = new ColorUIResource(ColorFactory.darker(getBase()));
    protected ColorUIResource baseDarkColor = new ColorUIResource(ColorFactory.darkBase(getBase()));

    protected ColorUIResource helpColor = new ColorUIResource(255, 250, 195);
    /**
     * Relies on helpColor being assigned on the line above, just as the select and base shades
     * rely on their sources.
     */
    protected ColorUIResource helpDarkColor = new ColorUIResource(ColorFactory.darker(getHelp()));

    /**
     * Same RGB as selectColor but a separate field, so reassigning selectColor in a subclass
     * leaves the menu selection background unchanged.
     */
    protected ColorUIResource menuSelectedBackground = new ColorUIResource(178, 178, 255);

    /**
     * Returned only by getInactiveSystemTextColor; inactive control text uses getControlDisabled
     * instead.
     */
    protected ColorUIResource inactiveControlTextColor = new ColorUIResource(70, 70, 78);

    protected ColorUIResource getWhite() {
        return whiteColor;
    }

    protected ColorUIResource getBlack() {
        return blackColor;
    }

    protected ColorUIResource getSelect() {
        return selectColor;
    }

    protected ColorUIResource getSelectDark() {
        return selectDarkColor;
    }

    protected ColorUIResource getBase() {
        return baseColor;
    }

    protected ColorUIResource getBaseBright() {
        return baseBrightColor;
    }

    protected ColorUIResource getBaseLight() {
        return baseLightColor;
    }

    protected ColorUIResource getBaseShadow() {
        return baseShadowColor;
    }

    protected ColorUIResource getBaseDark() {
        return baseDarkColor;
    }

    protected ColorUIResource getHelp() {
        return helpColor;
    }

    protected ColorUIResource getHelpDark() {
        return helpDarkColor;
    }

    public String getName() {
        return "Pretty Gray Theme";
    }

    protected ColorUIResource getPrimary1() {
        return null;
    }

    protected ColorUIResource getPrimary2() {
        return null;
    }

    protected ColorUIResource getPrimary3() {
        return null;
    }

    protected ColorUIResource getSecondary1() {
        return null;
    }

    protected ColorUIResource getSecondary2() {
        return null;
    }

    protected ColorUIResource getSecondary3() {
        return null;
    }

    public ColorUIResource getFocusColor() {
        return getSelect();
    }

    public ColorUIResource getDesktopColor() {
        return getBase();
    }

    public ColorUIResource getToolTip() {
        return getHelp();
    }

    public ColorUIResource getControl() {
        return getBase();
    }

    public ColorUIResource getControlDark() {
        return getBaseDark();
    }

    public ColorUIResource getControlShadow() {
        return getBaseShadow();
    }

    public ColorUIResource getControlDarkShadow() {
        return getBlack();
    }

    public ColorUIResource getControlInfo() {
        return getBlack();
    }

    public ColorUIResource getControlHighlight() {
        return getBaseLight();
    }

    public ColorUIResource getControlBright() {
        return getBaseBright();
    }

    public ColorUIResource getControlDisabled() {
        return getBaseShadow();
    }

    public ColorUIResource getPrimaryControl() {
        return getSelect();
    }

    public ColorUIResource getPrimaryControlShadow() {
        // Reads the field directly rather than calling getSelect(), so overriding getSelect does
        // not change this color.
        return selectColor;
    }

    public ColorUIResource getPrimaryControlDarkShadow() {
        return getBlack();
    }

    public ColorUIResource getPrimaryControlInfo() {
        return getBlack();
    }

    public ColorUIResource getPrimaryControlHighlight() {
        return getWhite();
    }

    public ColorUIResource getSystemTextColor() {
        return getBlack();
    }

    public ColorUIResource getControlTextColor() {
        // Delegates to getControlInfo, which returns black. getHighlightedTextColor goes through
        // this method too, so both follow an override of getControlInfo.
        return getControlInfo();
    }

    public ColorUIResource getInactiveControlTextColor() {
        // Disabled control text shares the base shadow shade with getControlShadow,
        // getMenuDisabledForeground and getSeparatorForeground.
        return getControlDisabled();
    }

    public ColorUIResource getInactiveSystemTextColor() {
        return inactiveControlTextColor;
    }

    public ColorUIResource getUserTextColor() {
        return getBlack();
    }

    public ColorUIResource getTextHighlightColor() {
        return getSelect();
    }

    public ColorUIResource getHighlightedTextColor() {
        return getControlTextColor();
    }

    public ColorUIResource getWindowBackground() {
        return getWhite();
    }

    public ColorUIResource getWindowTitleBackground() {
        return getSelect();
    }

    public ColorUIResource getWindowTitleForeground() {
        return getBlack();
    }

    public ColorUIResource getWindowTitleInactiveBackground() {
        return getBase();
    }

    public ColorUIResource getWindowTitleInactiveForeground() {
        return getBlack();
    }

    public ColorUIResource getMenuBackground() {
        return getBase();
    }

    public ColorUIResource getMenuForeground() {
        return getBlack();
    }

    public ColorUIResource getMenuSelectedBackground() {
        return menuSelectedBackground;
    }

    public ColorUIResource getMenuSelectedForeground() {
        return getBlack();
    }

    public ColorUIResource getMenuDisabledForeground() {
        return getBaseShadow();
    }

    public ColorUIResource getSeparatorBackground() {
        return getBaseLight();
    }

    public ColorUIResource getSeparatorForeground() {
        return getBaseShadow();
    }

    public ColorUIResource getAcceleratorForeground() {
        return getBlack();
    }

    public ColorUIResource getAcceleratorSelectedForeground() {
        return getBlack();
    }

    /**
     * Adds no entries, so applying this theme leaves the UIDefaults table as it was.
     */
    public void addCustomEntriesToTable(UIDefaults table) {
    }

}

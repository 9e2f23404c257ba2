/*
 * A concrete theme that supplies the six font getters MetalTheme leaves abstract, building each
 * FontUIResource on first call; every font is plain SansSerif at 12 points.
 */
package com.zaldavan.javax.swing.plaf.li.colorAndPaint;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

public class LiGrayTheme extends LiTheme{

		/**
		 * The menu and window title getters share this field with getControlTextFont, so all three
		 * return one instance, whichever is called first.
		 */
		private FontUIResource controlFont;
		private FontUIResource systemFont;
		private FontUIResource userFont;
		private FontUIResource smallFont;
		
		public LiGrayTheme(){
		}
		
		public FontUIResource getControlTextFont() {
			if(controlFont == null)
				controlFont = new FontUIResource("SansSerif", Font.PLAIN, 12);
			return controlFont;
		}
		
		public FontUIResource getSystemTextFont() {
			if(systemFont == null)
				systemFont = new FontUIResource("SansSerif", Font.PLAIN, 12);
			return systemFont;
		}
		
		public FontUIResource getUserTextFont() {
			if(userFont == null)
				userFont = new FontUIResource("SansSerif", Font.PLAIN, 12);
			return userFont;
		}
		
		public FontUIResource getMenuTextFont() {
			if(controlFont == null)
				controlFont = new FontUIResource("SansSerif", Font.PLAIN, 12);
			return controlFont;
		}
		
		public FontUIResource getWindowTitleFont() {
			if(controlFont == null)
				controlFont = new FontUIResource("SansSerif", Font.PLAIN, 12);
			return controlFont;
		}
		
		public FontUIResource getSubTextFont() {
			if(smallFont == null)
				smallFont = new FontUIResource("SansSerif", Font.PLAIN, 12);
			return smallFont;
		}
	}

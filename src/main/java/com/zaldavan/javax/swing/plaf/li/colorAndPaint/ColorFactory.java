/*
 * Holds fixed palette colors and derives shades by converting a color to hue, saturation and
 * lightness, changing only lightness, and converting back. RGBtoHSL gives hue in degrees (-1 for
 * greys), saturation and lightness on 0-1; HSLtoRGB reverses it, using VAL_RGB for each channel.
 * Alpha is not read, so returned colors are opaque.
 */
package com.zaldavan.javax.swing.plaf.li.colorAndPaint;

import java.awt.Color;

public class ColorFactory {

	public static final Color BackgroundColor = new Color(212, 208, 200);

	public static final Color ForegroundColor = new Color(212, 208, 200);

	public static final Color HighlightColor = new Color(255, 255, 255);

	public static final Color ShadowColor = new Color(180, 180, 180);

	public static final Color drakShadowColor = new Color(130, 130, 130);

	public static final Color HighdrakShadowColor = new Color(60, 60, 60);

	/**
	 * 通过颜色A得到颜色B的亮度
	 * 
	 * @param c
	 *            颜色A
	 * @return 颜色B
	 */
	public static Color highlighter(Color c) {
		float[] newHSL = RGBtoHSL(c);
		if (newHSL == null) {
			return null;
		}
		// Three quarters of the way toward white: lightness 0.2 becomes 0.8.
		newHSL[2] = newHSL[2] + (1f - newHSL[2]) * 3 / 4;
		return HSLtoRGB(newHSL);
	}

	/**
	 * 通过颜色A得到颜色B的亮度
	 * 
	 * @param c
	 *            颜色A
	 * @return 颜色B
	 */
	public static Color lighter(Color c) {
		float[] newHSL = RGBtoHSL(c);
		if (newHSL == null) {
			return null;
		}
		// Two thirds of the way toward white: 0.4 becomes 0.8.
		newHSL[2] = newHSL[2] + (1f - newHSL[2]) * 2 / 3;
		return HSLtoRGB(newHSL);
	}

	/**
	 * 通过颜色A得到颜色B的暗度
	 * 
	 * @param c
	 *            颜色A
	 * @return 颜色B
	 */
	public static Color darker(Color c) {
		float[] newHSL = RGBtoHSL(c);
		if (newHSL == null) {
			return null;
		}
		// Cuts lightness by a third: 0.6 becomes 0.4.
		newHSL[2] = newHSL[2] - (newHSL[2]) / 3;
		return HSLtoRGB(newHSL);
	}

	/**
	 * 通过颜色A得到颜色B的暗度
	 * 
	 * @param c
	 *            颜色A
	 * @return 颜色B
	 */
	public static Color highdarker(Color c) {
		// Lightness ends at 4/9 of the original, so 0.9 becomes 0.4.
		return darker(darker(c));
	}

	/**
	 * 通过颜色A得到颜色B的暗度
	 * 
	 * @param c
	 *            颜色A
	 * @return 颜色B
	 */
	public static Color darkBase(Color c) {
		float[] newHSL = RGBtoHSL(c);
		if (newHSL == null) {
			return null;
		}
		// Lightness drops to 90%, 0.5 becoming 0.45.
		newHSL[2] = newHSL[2] - (newHSL[2]) / 10;
		return HSLtoRGB(newHSL);
	}

	/**
	 * Rises from m1 to m2 over 0-60 degrees, holds m2 to 180, falls back over 180-240, then m1; h
	 * = 210 gives the midpoint.
	 */
	private static float VAL_RGB(float m1, float m2, float h) {
		if (h < 0) {
			h += 360;
		}
		h = h - ((int) (h / 360)) * 360;
		if (h < 60) {
			return m1 + (m2 - m1) * h / 60;
		} else if (h < 180) {
			return m2;
		} else if (h < 240) {
			return m1 + (m2 - m1) * (240 - h) / 60;
		} else {
			return m1;
		}
	}

	public static Color HSLtoRGB(float[] hsl) {
		float[] rgb = HSLtoRGB(hsl[0], hsl[1], hsl[2]);
		return new Color(rgb[0], rgb[1], rgb[2]);
	}

	/**
	 * 通过HSL计算RGB
	 * 
	 * @param hue
	 *            色调
	 * @param saturation
	 *            饱和度
	 * @param lightness
	 *            亮度
	 * @return 返回0-1.0浮点模式的RGB值
	 */
	public static float[] HSLtoRGB(float hue, float saturation, float lightness) {

		float r = 0, g = 0, b = 0;

		// Greys are rebuilt only when hue is the -1 marker; zero saturation with any other hue
		// leaves all channels 0.
		if (saturation == 0) {
			if (hue == -1)
				r = g = b = lightness;
		} else {
			float v2, v1;
			float h;

			// For pure red (hue 0, S 1, L 0.5), v2 = 1 and v1 = 0, and hues 120, 0 and -120 yield
			// r 1, g 0, b 0.
			float t = lightness;
			if (lightness > 0.5f) {
				t = 1 - lightness;
			}
			v2 = lightness + saturation * t;
			v1 = 2 * lightness - v2;

			h = hue;

			r = VAL_RGB(v1, v2, h + 120);
			g = VAL_RGB(v1, v2, h);
			b = VAL_RGB(v1, v2, h - 120);
		}
		return new float[] { r, g, b };
	}

	/**
	 * 通过RGB颜色计算HSL
	 * 
	 * @param rgb
	 *            颜色
	 * @return HSL数组：色调(0-360，无色时为-1)、饱和度、亮度
	 */
	public static float[] RGBtoHSL(Color rgb) {
		return (RGBtoHSL(rgb.getRed() / 255F, rgb.getGreen() / 255F, rgb
				.getBlue() / 255F));
	}

	/**
	 * 通过RGB数组计算HSL
	 * 
	 * @param rgb
	 *            0-1.0浮点模式的RGB数组
	 * @return HSL数组：色调(0-360，无色时为-1)、饱和度、亮度
	 */
	public static float[] RGBtoHSL(float[] rgb) {
		return (RGBtoHSL(rgb[0], rgb[1], rgb[2]));
	}

	/**
	 * 通过RGB计算HSL
	 * 
	 * @param red
	 *            红
	 * @param green
	 *            绿
	 * @param blue
	 *            蓝
	 * 
	 * @return HSL数组：色调(0-360，无色时为-1)、饱和度、亮度；RGB值超出0-1.0时返回全0
	 */
	public static float[] RGBtoHSL(float red, float green, float blue) {
		float hue = 0, saturation = 0, lightness = 0;

		int x = 0;
		// Any channel outside 0-1 skips conversion, returning all zeros.
		if ((red < 0) || (red > 1))
			x++;
		if ((green < 0) || (green > 1))
			x = 2;
		if ((blue < 0) || (blue > 1))
			x = 3;

		if (x == 0) {
			float maxVal = (red < blue ? blue : red);
			if (maxVal < green) {
				maxVal = green;
			}
			float minVal = (red > blue ? blue : red);
			if (minVal > green) {
				minVal = green;
			}

			lightness = (maxVal + minVal) / 2;

			/* 根据L及Cmax,Cmin计算S和H的值。 */
			if (maxVal == minVal) {
				saturation = 0;
				hue = -1;
			} else {
				float span = maxVal - minVal;
				// Spread divided by twice the distance to the nearer lightness end; pure red gives
				// 1 / (2 - 1 - 0) = 1.
				if (lightness >= 0.5) {
					saturation = span / (2 - maxVal - minVal);
				} else {
					saturation = span / (maxVal + minVal);
				}

				float sr = (maxVal - red) / span;
				float sg = (maxVal - green) / span;
				float sb = (maxVal - blue) / span;

				// The largest channel picks sector base 0, 2 or 4; the other two place hue within
				// it, so red with more blue than green gives -0.5, then -30, then 330.
				if (red == maxVal) {
					hue = (sb - sg);
				} else if (green == maxVal) {
					hue = (2 + sr - sb);
				} else {
					hue = (4 + sg - sr);
				}

				hue = hue * 60;
				if (hue < 0) {
					hue += 360;
				}
			}
		}
		return (new float[] { hue, saturation, lightness });
	}

}

/*
 * Draws a chart inside a java.awt Graphics: a gray plot box with horizontal value grid lines,
 * vertical lines per dot column, a line-and-dot curve, bars or both, small marker stacks and a
 * bottom range ruler. Callers fill the chart through setDots and the other setters, which store
 * clamped values in shared fields. paint then reads those fields in a fixed order: background,
 * grids, border, graph, markers, ruler. Every vertical position comes from baseLineValue and
 * maxScaleValue, which computeScale derives from the largest dot value, the scale count and the
 * baseline.
 */
package com.zaldavan.javax.graph;

import com.zaldavan.javax.utils.RuleDecimal;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * 示波器图区。
 */
public class OscilloGraph
{
	// 辅助坐标显示位置。
	/**
	 * 上方。
	 */
	public static final int ASSISTANT_TICK_TEXT_TOP = 0;
	/**
	 * 下方。
	 */
	public static final int ASSISTANT_TICK_TEXT_BOTTOM = 1;
	/**
	 * 上下都显示。
	 */
	public static final int ASSISTANT_TICK_TEXT_TOP_AND_BOTTOM = 2;

	// 图形类型。
	/**
	 * 散点图形。
	 */
	public static final int GRAPH_TYPE_CURVE = 0;
	/**
	 * 柱状图形。
	 */
	public static final int GRAPH_TYPE_HISTOGRAM = 1;
	/**
	 * 散点、柱状混合图形。
	 */
	public static final int GRAPH_TYPE_CURVE_AND_HISTOGRAM = 2;

	public static final Font DEFAULT_FONT = new Font("Serif", Font.PLAIN, 12); // 默认字体

	/**
	 * Used as the vertical text offset and as the fallback width of one character when font bounds
	 * are missing.
	 */
	private static final int FONT_SIZE = 12; // 字体宽度

	// 底部标尺长度。
	private static final int BOTTOM_MARK_LINE_LENGTH = 10;
	// 底部标尺箭头长度。
	private static final int BOTTOM_MARK_ARROW_HALF_SIZE = 8;
	// 按1，1.25，2，2.5，4、5、6,7.5,8循环取到的数据，在此数据的基础上乘以10。
	private static final float[] BASE_SCALE_VALUE =
		{ 0.01f, 0.0125f, 0.02f, 0.025f, 0.04f, 0.05f, 0.06f, 0.075f, 0.08f, 0.1f, 0.125f, 0.2f, 0.25f, 0.4f, 0.5f,
			0.6f, 0.75f, 0.8f, 1.0f, 1.25f, 2.0f, 2.5f, 4.0f, 5.0f, 6.0f, 7.5f, 8.0f, 10.0f, 12.5f, 20.0f, 25.0f,
			40.0f, 50.0f, 60.0f, 75.0f, 80.0f, 100.0f, 125.0f, 200.0f, 250.0f, 400.0f, 500.0f, 600.0f, 750.0f, 800.0f,
			1000.0f, 1250.0f, 2000.0f, 2500.0f, 4000.0f, 5000.0f };

	/**
	 * Identity transform with fractional metrics, so getStringWdith measures text apart from any
	 * Graphics; paint sets DEFAULT_FONT so drawn text matches the measure.
	 */
	private static final FontRenderContext FRC = new FontRenderContext(new AffineTransform(), false, true); // 字体渲染上下文

	/**
	 * Plot width without the left and right margins; setWidth keeps it at least 10.
	 */
	private int oscilloWidth = 540;

	private int oscilloHeight = 182;

	/**
	 * Index of the dot drawn in the leftmost column; setDots resets it to 0, and the painters
	 * return early when it is past the last dot.
	 */
	private int startIndex = 0;

	private int dotCount = 31;

	private int scaleCount = 20;

	private int scaleTickSpace = 5;

	/**
	 * Largest value seen by the last setDots, kept so scale setters can call computeScale again
	 * without the dots.
	 */
	private float dotMaxValue = 100;

	/**
	 * Value span covered by the full plot height above baseLineValue, not an absolute maximum; see
	 * computeScale.
	 */
	private float maxScaleValue = 100;

	/**
	 * Fraction of one column spacing by which curve points and bars shift right, kept in [-0.99,
	 * 0.99].
	 */
	private float dotOffset = 0.8f;

	private Dot[] dots = new Dot[0];

	private int leftSpace = 50;

	private int rightSpace = 10;

	private int topSpace = 20;

	private int bottomSpace = 40;

	private Color griddingColor = new Color(0x44, 0x7B, 0x5B);

	private int assistantTickLocation = ASSISTANT_TICK_TEXT_TOP;

	private int graphType = GRAPH_TYPE_CURVE;

	private int histogramRectMaxWidth = 6; // 柱子最大宽度

	private float baseLineValue = 0; // 基线值

	private boolean isHasBottomMark = true; // 是否显示底部标尺

	private Color histogramRectFillColor = new Color(0x80, 0x00, 0x00); // 柱子的填充颜色

	private Color markLineColor = new Color(0x00, 0x00, 0x80); // 标识颜色

	private Color markFillColor = new Color(0x80, 0x80, 0x00, 0x80); // 标识填充颜色

	private Color zeroHorizontalLineColor = Color.BLACK; // 0 显示颜色

	/**
	 * 设置一屏幕点的个数。
	 * @param p_dotCount
	 */
	public void setDotCount(int p_dotCount)
	{
		// At least 2, so every dotCount - 1 divisor in the painters stays positive.
		dotCount = Math.max(2, p_dotCount);
	}

	/**
	 * 设置值范围的稀疏度。
	 * @param p_valueScaleCount
	 */
	public void setValueScaleCount(int p_valueScaleCount)
	{
		// At least 1, so the divisions by scaleCount are safe; the span is recomputed at once for
		// the new count.
		scaleCount = Math.max(1, p_valueScaleCount);

		computeScale(dotMaxValue);
	}

	/**
	 * 设置基线的值。
	 * @param p_baseLineValue
	 */
	public void setBaseLineValue(float p_baseLineValue)
	{
		baseLineValue = p_baseLineValue;

		computeScale(dotMaxValue);
	}

	/**
	 * 设置值显示的间隔。
	 * @param p_scaleTickSpace
	 */
	public void setScaleTickSpace(int p_scaleTickSpace)
	{
		// At least 1, because paintHorizontalGrid takes iterator % scaleTickSpace.
		scaleTickSpace = Math.max(1, p_scaleTickSpace);
	}

	/**
	 * 设置显示起点位置。
	 * @param p_startIndex
	 */
	public void setStartIndex(int p_startIndex)
	{
		startIndex = Math.max(0, p_startIndex);
	}

	/**
	 * 设置点偏移。
	 * @param p_dotOffset
	 */
	public void setDotOffset(float p_dotOffset)
	{
		// 把点的偏移限制在[-0.99,0.99]之间。
		p_dotOffset = Math.min(0.99f, p_dotOffset);
		dotOffset = Math.max(-0.99f, p_dotOffset);
	}

	/**
	 * 设置图形显示类型。
	 * @param p_graphType
	 */
	public void setGraphType(int p_graphType)
	{
		graphType = p_graphType;
	}

	/**
	 * 设置柱状图每个柱子的最大宽度。
	 * @param p_maxWidth
	 */
	public void setHistogramRectMaxWidth(int p_maxWidth)
	{
		// Only half of this is used, rounded down and doubled, so an odd width like 7 gives
		// 6-pixel bars.
		histogramRectMaxWidth = Math.max(0, p_maxWidth);
	}

	/**
	 * 是否显示底部标尺。
	 * @param p_isHasBottomMark
	 */
	public void setIsHasBottomMark(boolean p_isHasBottomMark)
	{
		isHasBottomMark = p_isHasBottomMark;
	}

	/**
	 * 设置点的信息。
	 * @param p_dots 示波点。
	 */
	public void setDots(Dot[] p_dots)
	{
		// 未设置示波点数据。
		if (null == p_dots)
		{
			dots = new Dot[0];

			return;
		}

		// Each element is copied into a new Dot, so later changes to the caller's Dot objects do
		// not reach the chart.
		int length = p_dots.length;

		dots = new Dot[length];

		// Starting at 0 means data with only negative values still gets a span from the baseline
		// up to 0.
		float maxValue = 0.0f;

		for (int i = 0; i < length; i++)
		{
			if (null != p_dots[i])
			{
				dots[i] =
					new Dot(p_dots[i].value, p_dots[i].text, p_dots[i].detailedText, p_dots[i].isAssistantTick,
						p_dots[i].isMinorTick, p_dots[i].isMajorTick, p_dots[i].isNeedSignalment, p_dots[i].isHasValue);

				dots[i].setSignalmentNum(p_dots[i].signalmentNum);
			}
			else
				// 指定位置示波点为空时，创建一个空白示波点。
				dots[i] = new Dot(0f, "", "", false, false, false, false, false);

			maxValue = Math.max(dots[i].value, maxValue);
		}

		// New data always starts drawing from its first dot.
		startIndex = 0;

		dotMaxValue = maxValue;

		computeScale(maxValue);
	}

	/**
	 * 计算值范围。
	 * @param p_maxValue
	 */
	private void computeScale(float p_maxValue)
	{
		// 计算刻度所代表的值。
		float scaledValue = (p_maxValue - baseLineValue) / scaleCount;

		// 把负值转为正数进行处理。
		int sign = (scaledValue >= 0.0f ? 1 : -1);

		// Finds the adjacent pair of sorted table values that brackets the step size and snaps it
		// up to the upper one. With max 130, baseline 0 and 20 steps, 6.5 falls in (6.0, 7.5] and
		// becomes 7.5, so maxScaleValue is 150. A step at or below 0.01 or above 5000 matches no
		// pair and is left as it is.
		for (int index = 0; index < BASE_SCALE_VALUE.length - 1; index++)
		{
			if (scaledValue * sign > BASE_SCALE_VALUE[index] && scaledValue * sign <= BASE_SCALE_VALUE[index + 1])
			{
				scaledValue = BASE_SCALE_VALUE[index + 1] * sign;

				break;
			}
		}

		// 重新计算实际的最大值
		maxScaleValue = scaledValue * scaleCount;
	}

	/**
	 * 获取示波器点数。
	 * @return 示波器点数。
	 */
	public int getDotCount()
	{
		return dotCount;
	}

	/**
	 * 获取设置偏移量。
	 * @return 点的偏移量。
	 */
	public float getDotOffset()
	{
		return dotOffset;
	}

	/**
	 * 设置图区的宽度。
	 * @param p_width
	 */
	public void setWidth(int p_width)
	{
		// Stores only the inner plot width; setWidth(600) with margins 50 and 10 gives 540, and
		// getWidth adds the margins back.
		oscilloWidth = Math.max(10, p_width - leftSpace - rightSpace);
	}

	/**
	 * 获取图区的宽度。
	 * @return 图区的宽度。
	 */
	public int getWidth()
	{
		return oscilloWidth + leftSpace + rightSpace;
	}

	/**
	 * 设置示波图区高度。
	 * @param p_height
	 */
	public void setHeight(int p_height)
	{
		// Two extra pixels are taken off besides the margins; setHeight(244) gives 182, and
		// getHeight adds the same 2 back.
		oscilloHeight = Math.max(10, p_height - 2 - topSpace - bottomSpace);
	}

	/**
	 * 获取示波图区的高度。
	 * @return 示波图区的高度。
	 */
	public int getHeight()
	{
		return oscilloHeight + 2 + topSpace + bottomSpace;
	}

	/**
	 * 示波矩形内部坐标轴判定。
	 * @param p_valueX 横坐标。
	 * @param p_valueY 纵坐标。
	 * @return true：p_valueX和p_valueY在矩形框内部。false：p_valueX和p_valueY不在矩形框内部。
	 */
	private boolean isOscilloRectInner(int p_valueX, int p_valueY)
	{
		// x is inclusive at both plot edges, y is exclusive at both, and the lower bound includes
		// the 4-pixel padding that paint adds under the grid.
		return p_valueX >= leftSpace && p_valueX <= leftSpace + oscilloWidth && p_valueY > topSpace
			&& p_valueY < topSpace + oscilloHeight + 2 * 2;
	}

	/**
	 * 获取指定字符串的显示宽度。
	 * @param p_string
	 * @return 字符串的宽度。
	 */
	private int getStringWdith(String p_string)
	{
		if (null != p_string && p_string.length() > 0)
		{
			Rectangle2D rect = DEFAULT_FONT.getStringBounds(p_string, FRC);

			// Fallback of FONT_SIZE pixels per character, used only if the font returns no bounds.
			int retValue = FONT_SIZE * p_string.length();

			if (null != rect)
				retValue = (int) rect.getWidth();

			return retValue;
		}

		return 0;
	}

	/**
	 * 图像绘制。
	 * @param g
	 */
	public void paint(Graphics g)
	{
		g.setFont(DEFAULT_FONT);
		g.setColor(Color.GRAY);
		// The box is 4 pixels taller than oscilloHeight; the grid rows sit 2 pixels in from its
		// top and its bottom.
		g.fillRect(leftSpace, topSpace, oscilloWidth, oscilloHeight + 2 * 2); // 不含边线的矩形

		// Grids are drawn before the border so the border covers the grid ends, and before the
		// graphs so curves and bars stay on top.
		paintHorizontalGrid(g);

		paintVerticalGrid(g);

		// 边框
		g.setColor(Color.BLACK);
		g.drawRect(leftSpace, topSpace, oscilloWidth, oscilloHeight + 2 * 2);

		// 按图形显示的要求绘制图形
		switch (graphType)
		{
			case GRAPH_TYPE_HISTOGRAM:
				// 绘制柱状图
				paintHistogramGraph(g);
			break;
			// Bars come first so the curve and its dots are painted over them.
			case GRAPH_TYPE_CURVE_AND_HISTOGRAM:
				// 先绘制柱状图，再绘制散点图。
				paintHistogramGraph(g);

				paintOscilloGraph(g);
			break;
			case GRAPH_TYPE_CURVE:
			// Any graphType value other than the two above is drawn as a curve.
			default:
				// 绘制散点图
				paintOscilloGraph(g);
			break;
		}

		// 绘制标识符
		paintSignalment(g);

		if (isHasBottomMark)
			paintBottomMark(g);
	}

	/**
	 * 绘制水平方向的网格线。
	 * @param g
	 */
	private void paintHorizontalGrid(Graphics g)
	{
		// 绘制 0 线
		g.setColor(griddingColor);

		// The zero line reaches up to 5 pixels into each margin so it shows beyond the plot sides.
		int startX = Math.max(0, leftSpace - 5);

		int endX = leftSpace + oscilloWidth + Math.max(0, rightSpace - 5);

		int zeroY = getZeroDotY(); // 零点的Y坐标

		// Drawn only when value 0 falls on the grid; it becomes a yellow line between two black
		// lines, with short black caps at both ends.
		if (zeroY >= topSpace + 2 && zeroY <= topSpace + 2 + 2 + oscilloHeight)
		{
			g.setColor(Color.BLACK);
			g.drawLine(startX, zeroY - 1, endX, zeroY - 1);

			g.setColor(Color.YELLOW);
			g.drawLine(startX, zeroY, endX, zeroY);

			g.setColor(Color.BLACK);
			g.drawLine(startX, zeroY + 1, endX, zeroY + 1);

			// 绘制两端边线

			g.drawLine(startX, zeroY - 1, startX, zeroY + 1);
			g.drawLine(endX, zeroY - 1, endX, zeroY + 1);
		}

		startX = leftSpace;

		endX = startX;

		int startY = topSpace + 2 + 2 + oscilloHeight;

		for (int iterator = 0; iterator <= scaleCount; iterator++)
		{
			// Same as topSpace + 2 + oscilloHeight - iterator * oscilloHeight / scaleCount; the
			// product is taken before dividing so rounding does not build up. With scaleCount 20
			// there are 21 lines, from the grid bottom to the grid top.
			int valueY = topSpace + 2 + 2 + oscilloHeight - (iterator * oscilloHeight / scaleCount + 2);

			if (iterator % scaleTickSpace == 0)
			{
				String string2 = RuleDecimal.getRuleFloatString(iterator * maxScaleValue / scaleCount + baseLineValue);

				g.setColor(Color.BLACK);

				g.drawString(string2, startX - getStringWdith(string2) - 2, valueY + FONT_SIZE / 2);
				// 标注了值的网格线使用绿色
				g.setColor(Color.GREEN);
			}
			else
				g.setColor(griddingColor);

			endX = startX + oscilloWidth;

			g.drawLine(startX, valueY, endX, valueY);
		}
	}

	/**
	 * 获取零轴Y坐标。
	 * @return 零轴的Y坐标。
	 */
	private int getZeroDotY()
	{
		int startY = topSpace + 2 + oscilloHeight; // 网格底边的Y坐标

		// Pixel height of value 0 above the grid bottom. With baseline -50, span 150 and height
		// 182 it is 50 * 182 / 150 = 60, so the zero line is 60 pixels above the bottom.
		int y = (int) ((0 - baseLineValue) * oscilloHeight / maxScaleValue);

		return startY - y;
	}

	/**
	 * 绘制垂直网格线。
	 * @param g
	 */
	private void paintVerticalGrid(Graphics g)
	{
		int startX = leftSpace;

		int startY = topSpace + 2;

		int endY = getZeroDotY();

		// The line runs from the grid bottom up oscilloHeight pixels; the value from getZeroDotY
		// above is replaced here.
		endY = startY + oscilloHeight;

		// Starts at 1 because column 0 is the left border, so the first visible dot never gets a
		// tick line or label.
		for (int iterator = 1; iterator < dotCount; iterator++)
		{
			startX = leftSpace + iterator * oscilloWidth / (dotCount - 1);

			int endX = startX;

			g.setColor(griddingColor);

			g.drawLine(startX, endY, endX, endY - oscilloHeight);

			if (startIndex + iterator < dots.length)
			{
				Dot dot = dots[startIndex + iterator];

				if (null != dot && (dot.isAssistantTick || dot.isMinorTick || dot.isMajorTick))
				{
					String labelString = dot.text;

					// 大刻度、小刻度、辅助刻度分别用不同颜色重绘该竖线并绘制文本。
					if (dot.isMajorTick)
					{
						g.setColor(Color.BLACK);

						g.drawLine(startX, endY, endX, endY - oscilloHeight);

						g.drawLine(startX - 1, endY, endX - 1, endY - oscilloHeight);

						g.drawLine(startX + 1, endY, endX + 1, endY - oscilloHeight);

						// Labels are centered on the line and placed FONT_SIZE * 4 / 3 = 16 pixels
						// below the grid bottom.
						g.drawString(labelString, startX - getStringWdith(labelString) / 2, endY + FONT_SIZE * 4 / 3);
					}
					else if (dot.isMinorTick)
					{
						g.setColor(Color.BLUE);

						g.drawLine(startX, endY, endX, endY - oscilloHeight);

						g.drawString(labelString, startX - getStringWdith(labelString) / 2, endY + FONT_SIZE * 4 / 3);
					}
					else
					{
						g.setColor(Color.DARK_GRAY);

						g.drawLine(startX, endY, endX, endY - oscilloHeight);

						paintAssistantText(g, dot.text, startX, endY);
					}
				}
			}
		}
	}

	/**
	 * 根据辅助刻度的显示位置，绘制坐标轴文字。
	 * @param g
	 * @param p_text
	 * @param p_x
	 * @param p_y
	 */
	private void paintAssistantText(Graphics g, String p_text, int p_x, int p_y)
	{
		switch (assistantTickLocation)
		{
			case ASSISTANT_TICK_TEXT_BOTTOM:
				// 在下方显示辅助坐标轴
				g.drawString(p_text, p_x - getStringWdith(p_text) / 2, p_y + FONT_SIZE * 4 / 3);
			break;
			case ASSISTANT_TICK_TEXT_TOP:
				// 在上方显示辅助坐标轴
				g.drawString(p_text, p_x - getStringWdith(p_text) / 2, p_y - oscilloHeight - 2 * 2);
			break;
			case ASSISTANT_TICK_TEXT_TOP_AND_BOTTOM:
				// 在上下两方都显示辅助坐标轴
				g.drawString(p_text, p_x - getStringWdith(p_text) / 2, p_y - oscilloHeight - 2 * 2);

				g.drawString(p_text, p_x - getStringWdith(p_text) / 2, p_y + FONT_SIZE * 4 / 3);
			break;
			default: // 以上三种情况都不是时，就什么都不做
			break;
		}
	}

	/**
	 * 绘制散点图。
	 * @param g
	 */
	private void paintOscilloGraph(Graphics g)
	{
		int length = dots.length;

		if (startIndex >= length)
			return;

		// With offset 0.8, width 540 and 31 dots this is 0.8 * 540 / 30 = 14.4, cut to 14 pixels.
		int xOffset = (int) (dotOffset * oscilloWidth / (dotCount - 1)); // 点的缓动量

		int startX = leftSpace;

		int startY = topSpace + 2 + oscilloHeight;

		// 第一个点
		startY = startY - (int) (oscilloHeight * (dots[startIndex].value - baseLineValue) / maxScaleValue);

		int endX;

		int endY;

		g.setColor(Color.WHITE);

		// The start point only moves to dots that have a value, so a dot with no value is bridged
		// by one segment between its valid neighbors.
		boolean bLastValueValid = dots[startIndex].isHasValue;

		for (int iterator = 1; iterator <= dotCount - 1 && startIndex + iterator < length; iterator++)
		{
			endX = leftSpace + iterator * oscilloWidth / (dotCount - 1);

			endY = topSpace + 2 + oscilloHeight;

			endY = endY - (int) (oscilloHeight * (dots[startIndex + iterator].value - baseLineValue) / maxScaleValue);

			// 该点的值是否有效。
			if (dots[startIndex + iterator].isHasValue)
			{
				// 上一个点的值是否有效。
				if (bLastValueValid)
				{
					// A segment is drawn only if both ends are inside the box; nothing is clipped
					// part-way.
					if (isOscilloRectInner(startX + xOffset, startY) && isOscilloRectInner(endX + xOffset, endY))
					{
						g.setColor(Color.WHITE);

						g.drawLine(startX + xOffset, startY, endX + xOffset, endY);
					}
				}
				else
					bLastValueValid = true;

				startX = endX;

				startY = endY;
			}
		}

		// 绘制点
		startX = leftSpace; // 第一个点的坐标

		startY = topSpace + 2 + oscilloHeight;

		// 第一个点
		startY = startY - (int) (oscilloHeight * (dots[startIndex].value - baseLineValue) / maxScaleValue);

		// Second pass so the dot markers sit on top of every segment; it begins at index 0, which
		// the segment loop used only as a start point.
		for (int iterator = 0; iterator <= dotCount - 1 && startIndex + iterator < length; iterator++)
		{
			endX = leftSpace + iterator * oscilloWidth / (dotCount - 1);

			endY = topSpace + 2 + oscilloHeight;

			endY = endY - (int) (oscilloHeight * (dots[startIndex + iterator].value - baseLineValue) / maxScaleValue);

			boolean tmp = isOscilloRectInner(endX + xOffset, endY);

			// 点的值是否有效，判断点是否在图区内。
			if (dots[startIndex + iterator].isHasValue && tmp)
				paintDot(g, endX + xOffset, endY);
		}
	}

	/**
	 * 绘制柱状图。
	 * @param g
	 */
	private void paintHistogramGraph(Graphics g)
	{
		int length = dots.length;

		if (startIndex >= length)
			return;

		// Integer column spacing; 540 / 30 gives 18.
		int gridInterval = oscilloWidth / (dotCount - 1); // 两点间网格间距

		int xOffset = (int) (dotOffset * gridInterval); // 点的缓动量

		// Halved and doubled again so the width is even and the bar centers on its column; with
		// max 6 and spacing 18 this is min(3, 9) * 2 = 6.
		int barWidth = Math.min(histogramRectMaxWidth / 2, gridInterval / 2); // 柱子宽度的一半

		barWidth = barWidth * 2; // 柱子实际宽度

		int endX;

		int barHeight; // 柱子高度

		int barTop; // 柱子顶边坐标

		int zeroDotY = getZeroDotY(); // 零点的Y坐标

		int gridTop = topSpace + 2; // 网格线的置顶坐标

		int gridBottom = gridTop + oscilloHeight; // 网格线的底部坐标

		for (int iterator = 0; iterator <= dotCount - 1 && startIndex + iterator < length; iterator++)
		{
			endX = leftSpace + iterator * oscilloWidth / (dotCount - 1);

			// Heights are measured from the larger of 0 and the baseline, so with a positive
			// baseline bars grow from that value.
			barHeight = (int) (oscilloHeight * (dots[startIndex + iterator].value - Math.max(0.0f, baseLineValue)) / maxScaleValue);

			// A bar at or above zero rises from the zero line, or from the grid bottom when the
			// zero line is at or below it.
			if (barHeight >= 0)
			{
				// 柱子高于零点时。
				barTop = zeroDotY < gridBottom ? zeroDotY - barHeight : gridBottom - barHeight;
			}
			else
			{
				// 柱子低于零点时。
				barTop = zeroDotY < gridTop ? gridTop : zeroDotY;

				barHeight *=  -1;

				barHeight -= (zeroDotY < gridTop ? gridTop - zeroDotY : 0);
			}

			// Bars never reach past the grid bottom.
			if (barTop + barHeight > gridBottom)
				barHeight = gridBottom - barTop;

			// 柱子的X坐标也要往左移动
			endX -= (barWidth / 2);

			// 点的值是否有效，判断点是否在图区内。
			if (dots[startIndex + iterator].isHasValue && isOscilloRectInner(endX + barWidth / 2 + xOffset, barTop))
			{
				g.setColor(histogramRectFillColor);

				g.fillRect(endX + xOffset, barTop, barWidth, barHeight);

				g.setColor(Color.BLACK);

				g.drawRect(endX + xOffset, barTop, barWidth, barHeight);
			}
		}
	}

	/**
	 * 绘制底部标尺。
	 * @param g
	 */
	private void paintBottomMark(Graphics g)
	{
		if (dots.length <= 0)
			return;

		g.setColor(Color.BLACK);

		int startX = leftSpace; // 绘制第一个标识

		// The ruler starts FONT_SIZE pixels below the box, so it sits under the tick labels.
		int startY = topSpace + 2 + 2 + oscilloHeight + FONT_SIZE;

		int endX, endY; // 结束点

		// 最左侧的标识，值所在点绘制标识符、文本说明。

		// 绘制标识的直线部分
		endX = startX;
		endY = startY + BOTTOM_MARK_ARROW_HALF_SIZE * 2;

		g.drawLine(startX, startY, endX, endY);

		// 绘制标识指向线部分的上、下箭头
		endY = startY + BOTTOM_MARK_ARROW_HALF_SIZE;

		// 箭头水平部分
		g.drawLine(startX, endY, endX + BOTTOM_MARK_LINE_LENGTH, endY);

		// 箭头斜上方部分
		g.drawLine(startX, endY, startX + BOTTOM_MARK_ARROW_HALF_SIZE, endY - BOTTOM_MARK_ARROW_HALF_SIZE);

		// 箭头斜下方部分
		g.drawLine(startX, endY, startX + BOTTOM_MARK_ARROW_HALF_SIZE, endY + BOTTOM_MARK_ARROW_HALF_SIZE);

		// 绘制最左侧标识的文本说明
		startX = startX + BOTTOM_MARK_LINE_LENGTH;

		startY = topSpace + 2 + 2 + oscilloHeight + FONT_SIZE + BOTTOM_MARK_ARROW_HALF_SIZE;

		String string;

		// 刻度所指的值的说明
		if (startIndex >= 0 && startIndex < dots.length)
			string = dots[startIndex].detailedText;
		else
			string = "";

		g.setFont(DEFAULT_FONT);

		// Text baseline sits FONT_SIZE / 2 below the arrow's mid-height.
		g.drawString(string, startX, startY + FONT_SIZE / 2);

		// 最右侧的
		if (startIndex + dotCount <= dots.length) // 示波点数已足够
		{
			startX = leftSpace + oscilloWidth;

			string = dots[startIndex + dotCount - 1].detailedText;
		}
		else
		{
			startX = leftSpace + oscilloWidth * (dots.length - startIndex - 1) / (dotCount - 1);

			string = dots[dots.length - 1].detailedText;
		}

		// 绘制标识符线段
		startY = topSpace + 2 + 2 + oscilloHeight + FONT_SIZE;
		endX = startX;
		endY = startY + BOTTOM_MARK_ARROW_HALF_SIZE * 2;

		g.drawLine(startX, startY, endX, endY);

		// 绘制指向标识符线段的箭头
		endY = startY + BOTTOM_MARK_ARROW_HALF_SIZE;

		// 箭头水平部分
		g.drawLine(startX, endY, endX - BOTTOM_MARK_LINE_LENGTH, endY);

		// 箭头斜上方部分
		g.drawLine(startX, endY, startX - BOTTOM_MARK_ARROW_HALF_SIZE, endY - BOTTOM_MARK_ARROW_HALF_SIZE);

		// 箭头斜下方部分
		g.drawLine(startX, endY, startX - BOTTOM_MARK_ARROW_HALF_SIZE, endY + BOTTOM_MARK_ARROW_HALF_SIZE);

		// Right text ends 10 pixels left of its marker bar, right-aligned by its measured width.
		startX = startX - BOTTOM_MARK_LINE_LENGTH - getStringWdith(string);

		startY = topSpace + 2 + 2 + oscilloHeight + FONT_SIZE + BOTTOM_MARK_ARROW_HALF_SIZE;

		g.drawString(string, startX, startY + FONT_SIZE / 2);
	}

	/**
	 * 绘制点。
	 * @param g
	 * @param p_x X坐标。
	 * @param p_y Y坐标。
	 */
	private void paintDot(Graphics g, int p_x, int p_y)
	{
		g.setColor(Color.WHITE);

		// Filled disc plus a 4-pixel black ring centered on the point.
		g.fillOval(p_x - 2, p_y - 2, 5, 5);

		g.setColor(Color.BLACK);

		g.drawOval(p_x - 2, p_y - 2, 4, 4);
	}

	/**
	 * 绘制标识符。
	 * @param g
	 */
	private void paintSignalment(Graphics g)
	{
		int startX = leftSpace; // 示波线条上原点的坐标

		// Starts equal to leftSpace; on each pass it is first averaged with the next column,
		// giving the midpoint between the dot's column and the one after it.
		int endX = (startX + leftSpace) / 2;

		int startY = topSpace + 2;

		int endY = getZeroDotY(); // 零点的Y坐标

		int maxY = topSpace + 2 + oscilloHeight; // 网格线的最大Y坐标

		for (int iterator = 0; iterator < dotCount;)
		{
			// Position of the column right of dot iterator; for the last dot it lies beyond the
			// plot, so that midpoint fails the bounds check and gets no mark.
			startX = leftSpace + (iterator + 1) * oscilloWidth / (dotCount - 1);

			endX = (endX + startX) / 2;

			if (startIndex + iterator < dots.length)
			{
				Dot dot = dots[startIndex + iterator];

				if (null != dot && (dot.isNeedSignalment || dot.signalmentNum > 0))
				{
					// When the zero line is off the grid the marks rest on the grid bottom
					// instead.
					if (endY < startY || endY > maxY)// 零线不在可显示区
					{
						if (isOscilloRectInner(endX, maxY))
							paintMark(g, endX, maxY, dot.signalmentNum);
					}
					else if (isOscilloRectInner(endX, endY))
						paintMark(g, endX, endY, dot.signalmentNum);
				}
			}

			iterator++;

			// Keeps this column for the next pass's midpoint.
			endX = startX;
		}
	}

	/**
	 * 绘制指定数量的标识符。
	 * @param g
	 * @param p_valueX
	 * @param p_valueY
	 * @param p_unitNum
	 */
	private void paintMark(Graphics g, int p_valueX, int p_valueY, int p_unitNum)
	{
		// Marks are 4 pixels wide, centered on p_valueX, with 3-pixel units.
		int startX = p_valueX - 2;

		int startY = p_valueY - 3;

		int width = 4;

		int height = 2 + 1;

		// A count of 0 or less gives one 6-pixel box ending at p_valueY, with a vertical line
		// through its middle.
		if (p_unitNum <= 0)
		{
			g.setColor(markFillColor);

			g.fillRect(startX, startY - height, width, 2 * height);

			g.setColor(markLineColor);

			g.drawRect(startX, startY - height, width, 2 * height);

			g.drawLine(p_valueX, p_valueY - 2 * height, p_valueX, p_valueY);
		}

		// 从下到上逐级绘制。
		for (int iterator = 0; iterator < p_unitNum; iterator++)
		{
			g.setColor(markFillColor);

			g.fillRect(startX, startY, width, height);

			g.setColor(markLineColor);

			g.drawRect(startX, startY, width, height);

			startY = startY - height;
		}
	}

	/**
	 * 表示一个示波点。
	 */
	public static class Dot
	{
		// 是否是辅助刻度
		private boolean isAssistantTick = false;

		// 是否是小刻度
		private boolean isMinorTick = false;

		// 是否是大刻度
		private boolean isMajorTick = false;

		// 是否需要标注
		private boolean isNeedSignalment = false;

		// 标注单元数
		private int signalmentNum = 0;

		/**
		 * Dots with no value are left out of the curve, dot markers and bars, but still feed the
		 * maximum in setDots.
		 */
		private boolean isHasValue = false; // 该点是否有值

		private float value = 0.0f; // 值

		/**
		 * Drawn under or above its vertical tick line when any tick flag is set.
		 */
		private String text = ""; // 示波轴描述值

		/**
		 * Shown by the bottom ruler for the first and last visible dots.
		 */
		private String detailedText = ""; // 示波轴的详细描述值

		/**
		 * Makes a dot with value 0, empty texts and no flags set, so it is not drawn until
		 * setIsHasValue(true).
		 */
		public Dot()
		{
			super();
		}

		/**
		 * 初始化Dot。
		 * @param p_value 值。
		 * @param p_text 轴文本值。
		 * @param p_detailedText 轴详细描述文本值。
		 * @param p_isHasValue 点的值是否有效。
		 */
		private Dot(float p_value, String p_text, String p_detailedText, boolean p_isAssistantTick, boolean p_isMinorTick, boolean p_isMajorTick, boolean p_isNeedSignalment, boolean p_isHasValue)
		{
			// Strings are stored as passed; setDots passes either another dot's texts or empty
			// strings.
			value = p_value;

			text = p_text;

			detailedText = p_detailedText;

			isAssistantTick = p_isAssistantTick;

			isMinorTick = p_isMinorTick;

			isMajorTick = p_isMajorTick;

			isNeedSignalment = p_isNeedSignalment;

			isHasValue = p_isHasValue;
		}

		/**
		 * 设置值。
		 * @param p_value
		 */
		public void setValue(float p_value)
		{
			value = p_value;
		}

		/**
		 * 设置轴描述值。
		 * @param p_text
		 */
		public void setText(String p_text)
		{
			// Null becomes an empty string so width measuring and drawing always get text.
			text = null != p_text ? p_text : "";
		}

		/**
		 * 设置轴详细描述值。
		 * @param p_detailedText
		 */
		public void setDetailedText(String p_detailedText)
		{
			detailedText = null != p_detailedText ? p_detailedText : "";
		}

		/**
		 * 设置该点是否为辅助刻度。
		 * @param p_isTick
		 */
		public void setIsAssistantTick(boolean p_isTick)
		{
			isAssistantTick = p_isTick;
		}

		/**
		 * 设置该点是否为小刻度。
		 * @param p_isTick
		 */
		public void setIsMinorTick(boolean p_isTick)
		{
			isMinorTick = p_isTick;
		}

		/**
		 * 设置该点是否为主刻度。
		 * @param p_isTick
		 */
		public void setIsMajorTick(boolean p_isTick)
		{
			isMajorTick = p_isTick;
		}

		/**
		 * 设置该点是否需要绘制标识符。
		 * @param p_isNeedSignalment
		 */
		public void setIsNeedSignalment(boolean p_isNeedSignalment)
		{
			isNeedSignalment = p_isNeedSignalment;
		}

		/**
		 * 设置该点绘制标识符的单元数，值为n时从下到上绘制n个单元；不大于0时绘制一个两倍单元高度的标识及竖线。
		 * @param p_signalmentUnitNum
		 */
		public void setSignalmentNum(int p_signalmentUnitNum)
		{
			signalmentNum = p_signalmentUnitNum;
		}

		/**
		 * 设置点的值是否有效。
		 * @param p_isHasValue
		 */
		public void setIsHasValue(boolean p_isHasValue)
		{
			// Without this, setValue alone does not make a point show.
			isHasValue = p_isHasValue;
		}
	}
}

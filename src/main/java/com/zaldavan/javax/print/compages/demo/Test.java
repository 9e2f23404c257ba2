package com.zaldavan.javax.print.compages.demo;

import com.zaldavan.javax.print.Glossary;
import com.zaldavan.javax.print.compages.PaintInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * 打印演示用的测试图形：浅色网格背景，边框、对角线与测试字符串铺满整个画面，
 * 分页后每页都能看到图形的一部分。
 */
class Test implements PaintInterface
{
    private int width;

    private int height;

    public Test(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * 背景：浅色底与网格
     */
    public void paintBackground(Graphics g)
    {
        g.setColor(new Color(233, 233, 233));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(200, 200, 233));
        for (int x = 0; x <= width; x += 20)
        {
            g.drawLine(x, 0, x, height);
        }
        for (int y = 0; y <= height; y += 20)
        {
            g.drawLine(0, y, width, y);
        }
    }

    /**
     * 图形：边框、对角线与测试字符串
     */
    public void paintGraph(Graphics g)
    {
        g.setColor(Color.black);
        g.drawRect(0, 0, width - 1, height - 1);
        g.drawLine(0, 0, width - 1, height - 1);
        g.drawLine(0, height - 1, width - 1, 0);
        g.setColor(Color.blue);
        g.drawOval(width / 4, height / 4, width / 2, height / 2);
        g.setFont(new Font("SansSerif", Font.BOLD, 36));
        g.drawString(Glossary.TEST_STRING, width / 2 - g.getFontMetrics().stringWidth(Glossary.TEST_STRING) / 2,
            height / 2 - 20);
    }

    /**
     * 屏幕显示，与打印的内容相同
     */
    public void paint(Graphics g)
    {
        paintBackground(g);
        paintGraph(g);
    }
}

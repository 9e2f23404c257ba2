/*
 * Demo window with a scrollable drawing panel and a File menu holding two items: one opens the
 * print-setting dialog, the other a print preview. Menu clicks reach the private printSet and
 * printView methods through small inner ActionListener classes, and closing the window ends the
 * JVM.
 */
package com.zaldavan.javax.print.compages.demo;

import com.zaldavan.javax.print.Glossary;
import com.zaldavan.javax.print.compages.PrintPreviewFrame;
import com.zaldavan.javax.print.compages.PrintSetDialog;
import com.zaldavan.javax.print.compages.PrintSettingData;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TestFrame extends JFrame
{
    /**
     * Model handed to the print preview in printView.
     */
    Test test = new Test(800, 600);

    //Construct the frame
    public TestFrame()
    {
        // Enables window-event delivery so processWindowEvent below receives the closing event
        // even when no WindowListener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        //接口桌面组件的构造方法
        initial();
    }

    /**
     * 显示的窗体的构造方法
     */
    private void initial()
    {
        JPanel contentPane = (JPanel)this.getContentPane();

        contentPane.setLayout(new BorderLayout());
        this.setSize(new Dimension(400, 300));
        this.setTitle("Print Demo");
        GraphPanel gp = new GraphPanel(new Test(800, 600));

        //将打印面板放入滚动窗体中
        JScrollPane jsp = new JScrollPane(gp);
        // The scroll pane uses the panel's 800 by 600 preferred size, so it scrolls inside the 400
        // by 300 frame.
        contentPane.add(jsp, BorderLayout.CENTER);

        //构建菜单条
        JMenuBar menubar = new JMenuBar();
        //构建菜单
        JMenu file = new JMenu(Glossary.FILE);
        //设置菜单的字体
        file.setFont(PrintSettingData.DEFAULT_FONT);

        //构建菜单文件菜单中的菜单项目
        JMenuItem printSet = new JMenuItem(Glossary.PRINT_SETTING);
        //设置菜单项的字体
        printSet.setFont(PrintSettingData.DEFAULT_FONT);
        //为菜单项注册事件
        printSet.addActionListener(new PrintSetEvent());

        // Built the same way as the setting item: a Glossary label, the shared default font, and a
        // listener that calls the matching private method.
        JMenuItem printView = new JMenuItem(Glossary.PRING_PREVIEW);
        printView.setFont(PrintSettingData.DEFAULT_FONT);
        printView.addActionListener(new PrintViewEvent());

        //为菜单加入项目
        file.add(printSet);
        file.add(printView);
        //为菜单条加入菜单
        menubar.add(file);

        //设置窗口的菜单
        contentPane.add(menubar, BorderLayout.NORTH);
    }

    public static void main(String[] args)
    {
        new TestFrame().setVisible(true);
    }

    /**
     * 窗体事件的重载
     * @param event WindowEvent
     */
    protected void processWindowEvent(WindowEvent event)
    {
        // The superclass call runs first, so registered window listeners still get the event
        // before the process exits.
        super.processWindowEvent(event);

        if(event.getID() == WindowEvent.WINDOW_CLOSING)
        {
            // Ends the whole JVM, not only this frame.
            System.exit(0);
        }
    }

    /**
     * 设置打印机属性事件的触发方法
     */
    private void printSet()
    {
        // A new dialog is created on each click, with this frame as owner and true as the third
        // argument.
        PrintSetDialog dialog = new PrintSetDialog(this, Glossary.PRINT_SETTING,
            true);
        dialog.setLocation(200, 200);
        dialog.show();

    }

    /**
     * 打印预览事件的触发方法
     */
    private void printView()
    {
        PrintPreviewFrame view = new PrintPreviewFrame(this, test);
        view.setLocation(100, 100);
        // pack lays out the preview first, and the setSize that follows replaces the packed size
        // with 800 by 600.
        view.pack();
        view.setSize(800, 600);
        view.show();
    }

    /**
     * 打印页面设置按钮响应事件的触发方法
     */
    class PrintSetEvent implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            printSet();
        }
    }

    /**
     * 打印预览按钮响应事件的触发方法
     */
    class PrintViewEvent implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            printView();
        }
    }
}

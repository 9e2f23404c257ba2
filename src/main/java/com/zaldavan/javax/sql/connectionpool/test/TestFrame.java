/*
 * Builds the test window, with test settings and a button toolbar at the bottom, a status text
 * area and the pool graph in the middle, and the pool settings below them. Start builds the shared
 * pool from the pool settings, locks every input, and starts a ThreadOperate with the initial and
 * maximum thread counts. It then starts two Swing timers: one adds a batch of operations each
 * period, and the other refreshes the text and graph every 100 ms. Both timers, like the buttons,
 * run their work on the event dispatch thread.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

@SuppressWarnings("serial")
public class TestFrame extends JFrame {

    // 开始按钮
    private JButton startB = new JButton("开始");
    /**
     * Created by startRun; every timeSpaceField milliseconds it asks threadOperate to add
     * numLashField more operations.
     */
    private Timer timer;
    /**
     * Refreshes the status text and the graph every 100 milliseconds once a run has started.
     */
    private Timer curInfoScoutTimer;
    
    //参数面板
    private IntegerField maxThreadNumField = new IntegerField(100);
    private IntegerField threadNumField = new IntegerField(1);
    private IntegerField numLashField = new IntegerField(30);
    /**
     * This is the batch timer's period in milliseconds, since it becomes a Swing Timer delay.
     */
    private IntegerField timeSpaceField = new IntegerField(150);
    /**
     * This is how many milliseconds each operation holds its connection, because Operate passes
     * the value to Thread.sleep.
     */
    private IntegerField sleepTimeField = new IntegerField(80);
    private JTextArea infoTextArea = new JTextArea();
    
    private PoolStateGraphPanel graphPanel = new PoolStateGraphPanel();
    private ConnectionParamPanel paramPanel = new ConnectionParamPanel();
    
    /**
     * Null until Start is pressed; startOperate and getCurStateInfo check for that.
     */
    private ThreadOperate threadOperate;

    public TestFrame() {
        super();
        setTitle("连接池测试程序");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setSize(850, 600);
        initial();
    }

    private void initial() {
        JPanel content = (JPanel) getContentPane();

        // 初始化工具栏
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        content.add(toolBar, BorderLayout.SOUTH);

        //初始化开始按钮
        startB.addActionListener(new StartRunEvent());
        toolBar.add(startB);
        
        toolBar.addSeparator();
        
        //初始化当前情况查询
        JButton curInfoB = new JButton("当前情况");
        curInfoB.addActionListener(new CurStateListener());
        toolBar.add(curInfoB);

        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(BorderFactory.createTitledBorder("测试参数"));
        p.add(buildParamPanel(),BorderLayout.NORTH);
        
        JPanel paramAndToolBarPanel = new JPanel(new BorderLayout());
        paramAndToolBarPanel.add(p, BorderLayout.NORTH);
        // A Swing component has only one parent, so this add takes the toolbar out of the content
        // pane and places it under the test settings.
        paramAndToolBarPanel.add(toolBar, BorderLayout.SOUTH);
        
        content.add(paramAndToolBarPanel, BorderLayout.SOUTH);
        
        JPanel centerP = new JPanel(new BorderLayout());
        
        JPanel infoPanel = new JPanel(new BorderLayout());
        infoPanel.setBorder(BorderFactory.createTitledBorder("运行状况"));
        infoTextArea.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(infoTextArea);
        scrollPane.setPreferredSize(new Dimension(200, 80));
        infoPanel.add(scrollPane, BorderLayout.CENTER);
        
        centerP.add(infoPanel, BorderLayout.WEST);
        
        JPanel poolStatePanel = new JPanel(new BorderLayout());
        poolStatePanel.setBorder(BorderFactory.createTitledBorder("连接池状况"));
        poolStatePanel.add(graphPanel, BorderLayout.CENTER);
        
        centerP.add(poolStatePanel, BorderLayout.CENTER);
        
        JPanel poolParamPanel = new JPanel(new BorderLayout());
        poolParamPanel.setBorder(BorderFactory.createTitledBorder("连接池参数"));
        poolParamPanel.add(paramPanel, BorderLayout.NORTH);
        
        centerP.add(poolParamPanel, BorderLayout.SOUTH);
        
        content.add(centerP, BorderLayout.CENTER);
    }
    
    /**
     * Order matters here: the pool must exist before any operation runs, because Operate borrows
     * from ConnectionFactory's static pool. The sleep time must also be set before the first
     * operation reads it. If building the pool fails, ConnectionFactory ends the process.
     */
    private void startRun(){
    	//启动连接池
    	ConnectionFactory.buildPool(paramPanel.getConnectionParam());
    	//设置参数输入不可用
    	paramPanel.setEditable(false);
    	//设置开始按钮不可用，此次运行测试结束前不可用
        startB.setEnabled(false);
        //设置当前输入不可用
        maxThreadNumField.setEditable(false);
        threadNumField.setEditable(false);
        numLashField.setEditable(false);
        timeSpaceField.setEditable(false);
        sleepTimeField.setEditable(false);
        //设置每个线程运行的时间长度
        Globle.setSleepTime(sleepTimeField.getValue());

        // Takes the initial count from threadNumField and the ceiling from maxThreadNumField.
        threadOperate = new ThreadOperate(threadNumField.getValue(), maxThreadNumField.getValue());
        threadOperate.operate();
        
        // A Swing Timer repeats by default, so a batch is added from the event dispatch thread on
        // every tick.
        timer = new Timer(timeSpaceField.getValue(), new StartOperateListener());
        timer.start();
        
        //当前的信息进行扫描。
        curInfoScoutTimer = new Timer(100, new CurInfoScoutListener());
        curInfoScoutTimer.start();
    }
    
    /**
     * Uses the same grid scheme as ConnectionParamPanel: item i goes to row i / 4, with the label
     * in column 2 * (i % 4) and the input beside it, so the fifth pair wraps to row 1, columns 0
     * and 1.
     */
    private JPanel buildParamPanel(){
        JPanel panel = new JPanel();
		GridBagLayout buildLayout = new GridBagLayout();
		panel.setLayout(buildLayout);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.gridx = 0;
		String[] titles = { "最大线程数目", "初始线程数目", "一次周期加载的线程数", "周期时间", "每次连接使用时间"};
		int count = titles.length;
		for (int i = 0; i < count; i++) {
			constraints.gridx = 2 * (i % 4);
			constraints.gridy = i / 4;
			JLabel label = new JLabel(titles[i]);
			label.setHorizontalTextPosition(SwingConstants.RIGHT);
			buildLayout.setConstraints(label, constraints);
			panel.add(label);
		}

		constraints.gridx = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		JComponent[] fields = { maxThreadNumField, threadNumField, numLashField, timeSpaceField, sleepTimeField}; 
		for (int i = 0; i < fields.length; i++) {
			constraints.gridx = 1 + 2 * (i % 4);
			constraints.gridy = i / 4;
			fields[i].setPreferredSize(new Dimension(22, 20));
			buildLayout.setConstraints(fields[i], constraints);
			panel.add(fields[i]);
		}
		
		return panel;
    }
    
    //定时启动
    private void startOperate(){
    	// Guards against a tick arriving before threadOperate exists.
    	if(null != threadOperate){
    		threadOperate.addThreadOperate(numLashField.getValue());
    	}
    }
    
    /**
     * Returns an empty string before Start; afterwards it returns four lines separated by CR LF,
     * read from threadOperate and Globle's counters.
     */
    private String getCurStateInfo(){
    	String info = "";
    	
    	if(null != threadOperate){
    		StringBuffer sb = new StringBuffer();
    		sb.append("运行时达到的最大线程数：   " + threadOperate.getMaxRuningTreadNum());
    		sb.append("\r\n");
    		sb.append("正在运行的线程数：   " + threadOperate.getCurRunThreadNum());
    		sb.append("\r\n");
    		sb.append("获取了连接的线程：  " + Globle.getSuccessRunCount());
            sb.append("\r\n");
            sb.append("未获取连接的线程：  " + Globle.getErrorRunCount());     		
    		info = sb.toString();
    	}
    	return info;
    }
    
    //当前状态
    private void curState(){
    	// Expects the pool to have been built by Start, because it reads the pool's state
    	// description through ConnectionFactory.
    	StringBuffer sb = new StringBuffer(getCurStateInfo());
        sb.append("当前连接池情况：");
    	sb.append("\r\n");
        sb.append(ConnectionFactory.getConnectionListStateDesc());
    	
    	JOptionPane.showMessageDialog(this, sb.toString(), "Message", JOptionPane.INFORMATION_MESSAGE);
    }
    
    //将当前运行的信息大致记录下来
    private void outCurStateInfo(){
    	// Runs on every tick of the 100 ms timer, replacing the text and pushing a new sample into
    	// the graph's history.
    	infoTextArea.setText(getCurStateInfo());
    	graphPanel.updateStateGraph(ConnectionFactory.getConnectionListState());
    }

    /**
     * Each listener below only forwards its event to the matching frame method.
     */
    class CurStateListener implements ActionListener{

        public void actionPerformed(ActionEvent e) {
            TestFrame.this.curState();
        }
    }
    
    //监听定时启动
    class StartOperateListener implements ActionListener{

        public void actionPerformed(ActionEvent e) {
            TestFrame.this.startOperate();
        }
    	
    }
    
    class CurInfoScoutListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
            TestFrame.this.outCurStateInfo();
		}
    }

    /**
     * 监听开始按钮片发生的行为
     */
    public class StartRunEvent implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            TestFrame.this.startRun();
        }
    }

}

/*
 * Draws the pool's state as one square per connection, red when its state is 1 and blue otherwise,
 * with an extra mark for state -1. Below the squares are three rolling line graphs of the indexed,
 * free and used shares. updateStateGraph copies each new state array, stores the shares as
 * percentages into 300-slot ring buffers at curIndex, advances curIndex and repaints.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class PoolStateGraphPanel extends JPanel{
    
	//索引线程的编号大小
	public static final int INDEX_SIZE = 5;
	//连接线程的边长
	public static final int CONNECTION_RECT_SIZE = 10;
	//索引线程编号与连接线程图案的距离
	public static final int INDEX_CONNECTION_RECT_SPACE = 2;
	
	//第一个连接线程的图案所在的坐标(x->,y|)
	public static final int START_X = 10;
	public static final int START_Y = 10;
	
	//连接线程值间隔
	public static final int SPACE_H = 12; 
	//连接线程的行间隔
	public static final int SPACE_V = 20; 
	
	//记录图的高度
	public static final int RECORD_GRAPH_H = 50;
	//记录图之间的间隔
	public static final int RECORD_GRAPH_V_SPACE = 22;
	//标题所在的垂直偏移位置
	public static final int TEXT_OFF_Y = 5;
	
	//实线段的次栏的长度
	public static final int DOT_SPACE = 2;
	/**
	 * This is the ring size for the graphs; at DOT_SPACE pixels per step, each graph is 2 * 299 =
	 * 598 pixels wide.
	 */
	public static final int DOT_NUM = 300;
	
    //索引情况记录
    private static final String INDEX_TITLE = "\u7d22\u5f15\u60c5\u51b5\u8bb0\u5f55:";
    //空闲情况记录
    private static final String FREE_TITLE = "\u7a7a\u95f2\u60c5\u51b5\u8bb0\u5f55";
    //占用情况记录
    private static final String USED_TITLE = "\u5360\u7528\u60c5\u51b5\u8bb0\u5f55";
    
	//连接线程的索引情况记录
	private int[] indexDots = new int[DOT_NUM];
	//连接线程的空闲情况记录
	private int[] freeDots = new int[DOT_NUM];
	//连接线程的占用情况记录
	private int[] usedDots = new int[DOT_NUM];	
	
	//当前的记录索引	
	private int curIndex = 0;
	
	//一行连接线程的数目
	public int lineNum = 50;
    
    /**
     * Empty until the first update, so a paint before then draws no squares.
     */
    private int[] states = new int[0];
    
    public PoolStateGraphPanel(){
    	super();
        
        //初始化记录为0;
        for(int i=0; i<indexDots.length; i++){
        	indexDots[i] = 0;
        }
    }
    
    /**
     * Clamped to at least 1 because drawState uses it as a % divisor.
     */
    public void setLineNum(int lineNum){
    	this.lineNum = Math.max(1, lineNum);
    }
    
    public void updateStateGraph(int[] states){
        if(null != states){
        	
        	int size = states.length;
        	
            this.states = new int[size];
            
            int indexNum = 0;
            int freeNum = 0;
            int useNum = 0;
            
            for(int i=0; i<size; i++){
                this.states[i] = states[i];
                
                // State -1 counts as both indexed and free, 0 as free, and 1 as used; other values
                // count in none of them but still add to size. For example, {-1, 0, 1, 1} gives 25
                // indexed, 50 free and 50 used.
                switch(this.states[i]){
                	case -1: 
	                    indexNum++;
	                    freeNum++;
	                    break;
                	case 0:
                		freeNum++;
                		break;
                	case 1:
                		useNum++;
                		break;
                }
            }

            // An empty array is skipped to avoid dividing by zero, which leaves the ring unchanged
            // while the squares are cleared. Integer division truncates, so 1 of 3 gives 33.
            if(size > 0){
                //统计索引情况
                indexDots[curIndex] = indexNum * 100 / size;
                freeDots[curIndex] = freeNum * 100 / size;
                usedDots[curIndex] = useNum * 100 / size;    
                
                curIndex++;
                // After the 300th sample, curIndex wraps to 0 and from then on points at the
                // oldest slot, the next to be overwritten.
                curIndex %= indexDots.length;
            }
            
        }else{
            this.states = new int[0];
        }
        repaint();
    }
    
    protected void paintComponent(Graphics g) {
		super.paintComponent(g);
        drawState(g);
	}
    
    private void drawState(Graphics g){
    	//当前绘图位置坐标
    	int x = START_X;
    	int y = START_Y;
    	
        int num = states.length;

        //画第一个对象
        if(num > 0){
            drawConnectionState(x, y, states[0], g);
            x += SPACE_H;
        }
        
        for(int i=1; i<num; i++){
        	//每行共lineNum个线程，如果多则换行
        	if(0 == i % lineNum){
        		x = START_X;
        		y += SPACE_V;
        	}
        	
        	drawConnectionState(x, y, states[i], g);
        	
        	x += SPACE_H;
        }
        
        //设置记录图所在的坐标
        y += SPACE_V - CONNECTION_RECT_SIZE;
        // Together with the step just before, this turns the last row's top into the first graph's
        // bottom edge, which drawRecordGraph expects. With one row, y goes 10, 20, 40, 90, so that
        // graph spans 40 to 90 with its title at 35.
        x = START_X;
        y += 20;
        y += RECORD_GRAPH_H;
        
        drawRecordGraph(x, y, INDEX_TITLE, indexDots, Color.BLACK, g);
        
        y += RECORD_GRAPH_H + RECORD_GRAPH_V_SPACE;
        drawRecordGraph(x, y, FREE_TITLE, freeDots, Color.BLUE, g);
        
        y += RECORD_GRAPH_H + RECORD_GRAPH_V_SPACE;
        drawRecordGraph(x, y, USED_TITLE, usedDots, Color.RED, g);
    }
    
    //画一条记录曲线
    private void drawRecordGraph(int x, int y, String title, int[] dots, Color color, Graphics g){
    	// y is the graph's bottom edge, and a value of 0 to 100 maps to 0 to 50 pixels above it,
    	// so 60 is drawn 30 pixels up. The plot starts at dots[curIndex], the oldest sample, runs
    	// to the end of the array, then wraps through 0 to curIndex - 1, so the newest sample
    	// appears at the right.
    	int start_x = x;
    	int x2 = x;
    	int y2 = y;
    	int y1 = y2 - RECORD_GRAPH_H;
    	
    	g.setColor(color);
    	g.drawString(title, x2, y2 - RECORD_GRAPH_H - TEXT_OFF_Y);
    	
    	int off_y1 = y2 - dots[curIndex] * RECORD_GRAPH_H / 100;
    	
    	for(int i=curIndex+1; i<DOT_NUM; i++){    		
    		x2 += DOT_SPACE;
    		int off_y2 = y2 - dots[i] * RECORD_GRAPH_H / 100;
    		g.drawLine(x, off_y1, x2, off_y2);
    		x = x2;
    		off_y1 = off_y2;
    	}
    	
    	for(int i=0; i< curIndex; i++){    		
    		x2 += DOT_SPACE;
    		int off_y2 = y2 - dots[i] * RECORD_GRAPH_H / 100;
    		g.drawLine(x, off_y1, x2, off_y2);
    		x = x2;
    		off_y1 = off_y2;
    	}
    	
    	g.setColor(Color.BLACK);
    	// The frame extends 2 pixels above and below the plotted range.
    	g.drawRect(start_x, y2 - RECORD_GRAPH_H - 2, DOT_SPACE * ( DOT_NUM - 1), RECORD_GRAPH_H + 4);
    }
    
    //画一个连接线程的状态
    private void drawConnectionState(int x, int y, int state, Graphics g){
        //根据状态设置颜色
        g.setColor(state == 1 ? Color.RED : Color.BLUE);
        //填充矩形
        g.fillRect(x, y, CONNECTION_RECT_SIZE, CONNECTION_RECT_SIZE);
        //设置边界
        g.setColor(Color.BLACK);
        //绘制边界
        g.drawRect(x, y, CONNECTION_RECT_SIZE, CONNECTION_RECT_SIZE);
        //如果可索引，则画一个箭头向上的箭头
        if(-1 == state){
        	// All three strokes start 2 pixels above the square's top center: one goes 5 pixels
        	// straight up, and two go 2 pixels diagonally up to each side.
        	int off = CONNECTION_RECT_SIZE / 2;
        	x += off;
        	y -= INDEX_CONNECTION_RECT_SPACE; //箭头的上下偏移量
        	g.drawLine(x, y, x, y - INDEX_SIZE);
        	g.drawLine(x, y, x - INDEX_SIZE / 2, y - INDEX_SIZE / 2);
        	g.drawLine(x, y, x + INDEX_SIZE / 2, y - INDEX_SIZE / 2);
        }
    }
    
}

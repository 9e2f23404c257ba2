/*
 * Lays out legend entries in a row-major grid of equal cells and paints them. Each entry is an
 * outlined, filled box with a text label beside it and, optionally, a number above the box. Each
 * TitleUnit measures its text in setTitle and caches its total size. TitlesGraph uses the largest
 * of these sizes, at least 16 by 16, as the cell size. Fixing the graph's width or its height
 * derives the row and column counts and the other dimension.
 */
package com.zaldavan.javax.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class TitlesGraph {
	
	public static class TitleUnit {
		private final FontRenderContext FRC = new FontRenderContext(new AffineTransform(),true,false);
	    private final Font FONT = new Font("Serif",Font.PLAIN,12);

	    //坐标及尺寸
		private int x = 0;
		private int y = 0;
		private int w = 0;//标签的总宽
		private int h = 0;//标签的总高
		
		private int space = 5;
		private int numRectVSpace = 2;
		private int rectWidth = 16;//标签长方块的宽度
		private int rectHeight = 16;//标签长方块的高度
		private String title = "";//标签名称
		private int num = 0;//标签可能的编号值
		
		//颜色
		private Color lineColor = Color.black;//长方形边框颜色
		private Color textColor = Color.black;//文字标签颜色
		private Color fillColor = Color.white;//长方形填充色
		private Color numColor = new Color(51,51,153);//钻孔序号颜色
		//与num、numW、numH等相关的尺寸、及是否显示钻孔编号
		private boolean drawNum = false;
		
		private int titleW = 12;
		private int titleH = 12;
		private int numW = 12;
		private int numH = 12;
		
		public TitleUnit(){
			setTitle("");
		}
		
		//标签是否显示钻孔号数
		public TitleUnit(boolean drawNum){
			this.drawNum = drawNum;
			if(this.drawNum){
				rectWidth = 20;
				rectHeight = 10;
			}
			setTitle("");
		}
		
		public void setTitle(String title){
			setTitle(title,0);
		}
		
		/**
		 * Both sizes include a margin of space on every side. Example: a title measuring 30 by 14
		 * gives a plain unit w = 16 + 5 + 30 + 10 = 61 and h = max(16, 14) + 10 = 26. Adding a
		 * number that measures 6 by 14 gives w = max(6, 20) + 5 + 30 + 10 = 65 and h = max(10 + 2
		 * + 14, 14) + 10 = 36.
		 */
		public void setTitle(String title,int num){
			this.title = null != title? title:"";
			this.num = num;
			
			Rectangle2D bound = FONT.getStringBounds(this.title,FRC);
			titleW = null != bound? (int)bound.getWidth():this.title.length()*FONT.getSize();
			titleH = null != bound? (int)bound.getHeight():FONT.getSize();
			
			w = rectWidth + space + titleW;
			h = Math.max(rectHeight,titleH);
			
			//设置后的标题盒子多高多宽
			if(drawNum){
				String title1 = Integer.toString(num);
				Rectangle2D bound1 = FONT.getStringBounds(title1,FRC);
				numW = null != bound1? (int)bound1.getWidth():title1.length()*FONT.getSize();
				numH = null != bound1? (int)bound1.getHeight():FONT.getSize();
				
				w = Math.max(numW, rectWidth)+space+titleW;
				h = Math.max(rectHeight + numRectVSpace + numH, titleH);
			}
			
			h = h + 2*space;
			w = w + 2*space;
		}
		public void setColor(Color color){
			fillColor = color;
		}
		
		public void setLocation(int x,int y){
			this.x = x;
			this.y = y;
		}	
		
		public int getWidth(){
			return w;
		}
		
		public int getHeight(){
			return h;
		}
		
		//内部可见
		protected void paint(Graphics g){
			// Drawing below is relative to the unit's corner. The closing translate restores the
			// caller's origin; without it every later drawing on g would be offset.
			g.translate(x, y);
			if(drawNum){//钻孔标签的钻孔号
				int col1w = Math.max(rectWidth, numW);
				
				int sx = space + ((col1w - numW)>>1);
				int ww = numH + numRectVSpace + rectHeight;
				
				// Centers the stack of number and box vertically: with h = 36 and a stack of 14 +
				// 2 + 10 = 26, ty = 5. drawString takes a baseline, hence ny = ty + numH.
				int ty = (h - ww)>>1;
				
				int ny = ty +numH;
				int sy = ny + numRectVSpace;
				
				g.setColor(numColor);//写钻孔号数
				g.drawString(Integer.toString(num),sx,ny);
				//画标志符
				g.setColor(fillColor);
				g.fillRect(space, ty + numH + numRectVSpace, rectWidth, rectHeight);
				g.setColor(lineColor);
				g.drawRect(space, ty + numH + numRectVSpace, rectWidth, rectHeight);
				//写标签
				g.setColor(textColor);
				sx = space + col1w + space;
				if(rectHeight < titleH)//标志符高度与文字高度不一样也只能中对齐
					sy = sy + rectHeight; 
				else	
					sy = sy + ((rectHeight - titleH)>>1);
				
				g.drawString(title, sx, sy);
			}else{//简易标签
				//放置标志符
				int sx = space;
				int sy = (h - rectHeight)>>1;
				g.setColor(fillColor);
				g.fillRect(sx, sy, rectWidth, rectHeight);
				g.setColor(lineColor);
				g.drawRect(sx, sy, rectWidth, rectHeight);
				//放置标题
				g.setColor(textColor);
				sx = space + rectWidth + space;
				//标签不一定和标志符一样高，所以还是要都剧中的
				sy = ((h - titleH)>>1) + titleH;
				g.drawString(title, sx, sy);
			}
			g.translate(-x, -y);
		}
	}
	
	private TitleUnit titles[] = new TitleUnit[0];
	private int rows = 1;//行数
	private int cols = 1;//列数
	private int x = 0;
	private int y = 0;
	private int w = 0;
	private int h = 0;
	//指定的每个格子的宽高
	private int unitW = 16;
	private int unitH = 16;
	
	public TitlesGraph(){
	
	}	
	//给标签的数组赋了值
	public void setTitles(TitleUnit[] title){
		ArrayList tmp = new ArrayList();
		if(null!=title){
			int numDrill = title.length;
			for(int i=0;i<numDrill;i++){
				if(null!=title[i]) tmp.add(title[i]);
			}
		}
		titles = new TitleUnit[tmp.size()];
		tmp.toArray(titles);
		
		unitW = 16;
		unitH = 16;
		
		int numSeries = titles.length;
		for(int i=0;i<numSeries;i++){
			unitW = Math.max(unitW,titles[i].getWidth());
			unitH = Math.max(unitH,titles[i].getHeight());
		}
		
		setWidth(getWidth());
	}
	
	public void setLocation(int x,int y){
		this.x = x;
		this.y = y;
	}
	
	public int getWidth(){
		return w;
	}
	
	public int getHeight(){
		return h;
	}
	
	//给了自动计算标签的宽高!!!
	public void setWidth(int width){
		w = width;
		
		int numSeries = titles.length;
		cols = w/unitW;
		cols = Math.max(1, cols);
		rows = numSeries/cols;
		if(rows*cols<numSeries) rows++;
		h = rows * unitH;
	}
	
	public void setHeight(int height){
		h = height;
		
		int numSeries = titles.length;
		rows = h/unitH;
		rows = Math.max(1, rows);
		cols = numSeries/rows;
		if(cols*rows<numSeries) cols++;
		w = cols * unitW;
	}
	
	/**
	 * The title index is row * cols + column, and cells past the last title stay empty. Each
	 * unit's location is reset to its cell on every paint.
	 */
	public void paint(Graphics g){
		int numSeries = titles.length;
		int ox,oy;
		int index;
		for(int i=0;i<rows;i++){
			index = i * cols;
			oy = y + i*unitH;
			
			for(int j=0;j<cols;j++){
				if(index+j<numSeries){
					ox = x + j*unitW;
					titles[index+j].setLocation(ox, oy);
					titles[index+j].paint(g);
				}
			}
		}
	}

}

/*
 * Panel that edits an IPv4 address as four three-digit fields separated by dot labels, styled
 * together to look like one text box. Each part accepts at most three digits, is clamped to 255 on
 * key release and selects its text on focus. Pressing the dot key moves focus to the next part,
 * wrapping from the fourth to the first. setIPAddress splits an address into the parts, first
 * checking it with Check.checkIpAddress when needCheck is on; getIPAddress joins them back, always
 * checked, and returns ERROR on failure.
 */
package com.zaldavan.javax.swing;

import com.zaldavan.javax.utils.Check;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.UnknownHostException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IPField extends JPanel {

	private static final long serialVersionUID = -3026287539857270824L;
	
	/**
	 * 控制是否需要对用户输入的IP进行合法性验证
	 */
	private boolean needCheck;

	private OneIpField ip1;
	private OneIpField ip2;
	private OneIpField ip3;
	private OneIpField ip4;

	private JLabel point1;
	private JLabel point2;
	private JLabel point3;

	/**
	 * Sentinel returned by getIPAddress when a part is empty or the joined address fails the
	 * check.
	 */
	public static final String ERROR = "error";

	/**
	 * 缺省构造方法
	 */
	public IPField() {
		// 初始化Ip（点分十进制形式）各字段
		initIpField();
		// 初始化该控件
		initialize();
	}

	/**
	 * 将用户输入的IP地址显示到对应位置上（设置该初始IP的合法性验证）
	 * 
	 * @param ip
	 *            用户输入的IP
	 * @throws UnknownHostException
	 */
	public IPField(String ip) throws UnknownHostException {
		// 初始化Ip（点分十进制形式）各字段
		initIpField();
		// 初始化该控件
		initialize();
		setIPAddress(ip);
	}

	// 初始化Ip（点分十进制形式）各字段
	private void initIpField() {
		// 默认需要对IP地址进行合法性验证
		needCheck = true;
		// .两侧的分割符
		point1 = new JLabel(".");
		point2 = new JLabel(".");
		point3 = new JLabel(".");
		// ip 四个字段
		ip4 = new OneIpField();
		ip3 = new OneIpField();
		ip2 = new OneIpField();
		ip1 = new OneIpField();

		ip1.setPreferredSize(new Dimension(25, 20));
		ip2.setPreferredSize(new Dimension(25, 20));
		ip3.setPreferredSize(new Dimension(25, 20));
		ip4.setPreferredSize(new Dimension(25, 20));
	}

	// 初始化该控件
	private void initialize() {
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);
		// 字段横向填充整个区域（剔除.的区域）
		c.fill = GridBagConstraints.HORIZONTAL;
		// 第一行四个ip地址字段
		c.weightx = 1;
		// Parts take weight 1 and share any extra width; the dot labels in columns 1, 3 and 5 get
		// weight 0 and keep their natural width.
		c.gridx = 0;
		c.gridy = 0;
		gridbag.setConstraints(ip1, c);
		add(ip1);
		c.weightx = 0;
		c.gridx = 1;
		c.gridy = 0;
		gridbag.setConstraints(point1, c);
		add(point1);
		c.weightx = 1;
		c.gridx = 2;
		c.gridy = 0;
		gridbag.setConstraints(ip2, c);
		add(ip2);
		c.weightx = 0;
		c.gridx = 3;
		c.gridy = 0;
		gridbag.setConstraints(point2, c);
		add(point2);
		c.weightx = 1;
		c.gridx = 4;
		c.gridy = 0;
		gridbag.setConstraints(ip3, c);
		add(ip3);
		c.weightx = 0;
		c.gridx = 5;
		c.gridy = 0;
		gridbag.setConstraints(point3, c);
		add(point3);
		c.weightx = 1;
		c.gridx = 6;
		c.gridy = 0;
		gridbag.setConstraints(ip4, c);
		add(ip4);

		setBackground(Color.white);
		// The panel takes a text field's border before the parts lose theirs, so the four parts
		// look like a single field; this must run before the setBorder(null) calls.
		setBorder(ip1.getBorder());

		ip1.setBorder(null);
		ip2.setBorder(null);
		ip3.setBorder(null);
		ip4.setBorder(null);
		ip1.setHorizontalAlignment(JTextField.CENTER);
		ip2.setHorizontalAlignment(JTextField.CENTER);
		ip3.setHorizontalAlignment(JTextField.CENTER);
		ip4.setHorizontalAlignment(JTextField.CENTER);

		point1.setBorder(null);
		point2.setBorder(null);
		point3.setBorder(null);
		point1.setOpaque(true);
		point2.setOpaque(true);
		point3.setOpaque(true);
		point1.setBackground(Color.white);
		point2.setBackground(Color.white);
		point3.setBackground(Color.white);

		// The second argument is the part that receives focus on a dot key: 1 goes to 2, 2 to 3, 3
		// to 4 and 4 back to 1.
		ip1.addKeyListener(new MyKeyListener(ip1, 2));
		ip2.addKeyListener(new MyKeyListener(ip2, 3));
		ip3.addKeyListener(new MyKeyListener(ip3, 4));
		ip4.addKeyListener(new MyKeyListener(ip4, 1));

		ip1.addFocusListener(new MyFocusListener(ip1));
		ip2.addFocusListener(new MyFocusListener(ip2));
		ip3.addFocusListener(new MyFocusListener(ip3));
		ip4.addFocusListener(new MyFocusListener(ip4));
	}

	// /////////////////////////对外提供的公用方法//////////////////////////////

	/**
	 * 判断输入的ip地址是否合法，并显示到各字段上
	 * 
	 * @param ipAddress
	 * @throws UnknownHostException
	 */
	public void setIPAddress(String ipAddress) throws UnknownHostException {
		// Null or empty input leaves the current parts unchanged.
		if (ipAddress == null || "".equals(ipAddress)) {
			return;
		}
		// 默认对输入的ip地址进行合法性验证
		if (needCheck) {
			if (!Check.checkIpAddress(ipAddress)) {
				throw new UnknownHostException(ipAddress);
			}
		}
		// 获取读入的Ip(点分十进制形式)的不同字段
		String[] items = ipAddress.split("\\.");
		// With needCheck off, callers must pass four dot-separated integers, since items[3] and
		// each parseInt are used unchecked. Each value also goes through the part's digit filter,
		// so a number longer than three digits leaves that part empty.
		ip4.setValue(Integer.parseInt(items[3]));
		ip3.setValue(Integer.parseInt(items[2]));
		ip2.setValue(Integer.parseInt(items[1]));
		ip1.setValue(Integer.parseInt(items[0]));
	}

	/**
	 * 获取该控件中的Ip地址
	 * 
	 * @return
	 */
	public String getIPAddress() {
		// Any empty part yields ERROR before the check is reached.
		if (ip1.getText().length() == 0) {
			return ERROR;
		}
		if (ip2.getText().length() == 0) {
			return ERROR;
		}
		if (ip3.getText().length() == 0) {
			return ERROR;
		}
		if (ip4.getText().length() == 0) {
			return ERROR;
		}
		String value = ip1.getText() + "." + ip2.getText() + "."
				+ ip3.getText() + "." + ip4.getText();
		// 未进行是否需要验证合法性的判断，直接进行验证
		if (!Check.checkIpAddress(value)) {
			return ERROR;
		}
		return value;
	}

	/**
	 * Focus requests on the panel go to the first part.
	 */
	public void requestFocus() {
		ip1.requestFocus();
	}

	public void setNeedCheck(boolean needCheck) {
		this.needCheck = needCheck;
	}

	public boolean getNeedCheck() {
		return this.needCheck;
	}

	// //////////////////////////////////////////////////////////////////////////
	// /////////////////////////该控件所用到的内部类//////////////////////////////
	/**
	 * IP中各个字段的处理类，只允许输入数字并且数字值在0~255间
	 * 
	 */
	private class OneIpField extends JTextField {

		private static final long serialVersionUID = -6873696446357106980L;

		public OneIpField() {
			super();
			setDocument(new IntegerDocument());
			setValue(0);
		}

		public OneIpField(int intDefaultValue) {
			this();
			setValue(intDefaultValue);
		}

		public void setValue(int value) {
			super.setText(String.valueOf(value));
		}

		public int getValue() {
			try {
				return Integer.parseInt(super.getText());
			} catch (Exception e) {
				return 0;
			}
		}

		/**
		 * Text that is not an integer, including the empty string, is ignored and the part keeps
		 * its value.
		 */
		public void setText(String value) {
			try {
				Integer.parseInt(value);
				super.setText(value);
			} catch (Exception ex) {
				// 输入非法字符时不进行处理
			}
		}

		// 数据过滤处理类：非法字符不显示
		private class IntegerDocument extends PlainDocument {

			private static final long serialVersionUID = 3653035583494282382L;

			public void insertString(int pos, String str,
					AttributeSet a) throws BadLocationException {
				boolean isOk = false;
				try {
					// Accepts only strings Integer.parseInt takes and keeps the part at most three
					// characters: "25" plus "6" gives "256", which keyReleased then clamps, while
					// a fourth digit is refused.
					Integer.parseInt(str);
					// 插入后超过3个字符时，不再进行数据插入；
					if (getLength() + str.length() > 3) {
						return;
					}
					isOk = true;
				} catch (Exception ex) {
					// 输入非法字符时不进行处理
				}
				if (true == isOk) {
					super.insertString(pos, str, a);
				}
			}
		}
	}

	/**
	 * 处理ip地址中键盘的输入与响应
	 * 
	 */
	private class MyKeyListener implements KeyListener {

		private OneIpField ipField;
		private int ipNum = 1;

		public MyKeyListener(OneIpField ipField, int ipNum) {
			this.ipField = ipField;
			this.ipNum = ipNum;
		}

		public void keyReleased(KeyEvent event) {
			// Clamps after the key is handled, when the text already holds the new digit;
			// selecting all lets the next digit replace 255.
			if (ipField.getValue() > 255) {
				// 若输入的值大于255，则使其值为255
				ipField.setValue(255);
				// 并选中全部内容
				ipField.selectAll();
			}
		}

		/**
		 * 当识别用户输入了.或者数字键上的.的响应
		 */
		public void keyPressed(KeyEvent event) {
			// Both the main and keypad dot keys move focus; the typed '.' itself is consumed in
			// keyTyped.
			if (KeyEvent.VK_PERIOD == event.getKeyCode() || KeyEvent.VK_DECIMAL == event.getKeyCode()) {
				switch (ipNum) {
				case 1:
					ip1.requestFocus();
					break;
				case 2:
					ip2.requestFocus();
					break;
				case 3:
					ip3.requestFocus();
					break;
				case 4:
					ip4.requestFocus();
					break;
				default:
					ip1.requestFocus();
					break;
				}
			}
		}

		public void keyTyped(KeyEvent event) {
			if ('.' == event.getKeyChar()) {
				event.consume(); // '.'只用于跳到下一字段，不输入到字段中
			}
		}
	}

	/**
	 * 处理ip地址中各字段焦点变化的类
	 * 
	 */
	private class MyFocusListener implements FocusListener {

		private OneIpField ipField;

		public MyFocusListener(OneIpField ipField) {
			this.ipField = ipField;
		}

		// 当对应的字段获得焦点，则选中该字段，使之能够实现及时修改
		public void focusGained(FocusEvent event) {
			// Selecting the whole part on focus lets typing overwrite it rather than append.
			ipField.selectAll();
		}

		public void focusLost(FocusEvent event) {
		}

	}

}

/*
 * Presents a form of connection pool settings with preset defaults, arranged as label and input
 * pairs, four to a row. setEditable locks or unlocks every input at once, and getConnectionParam
 * reads the current entries into a new ConnectionParam.
 */
package com.zaldavan.javax.sql.connectionpool.test;

import com.zaldavan.javax.sql.connectionpool.ConnectionParam;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 连接池参数输入面板
 */
public class ConnectionParamPanel extends JPanel {

    /**
     * The text fields start with sample driver, URL and credentials, and the IntegerField defaults
     * below are the numeric settings that getConnectionParam copies into ConnectionParam.
     */
    private JTextField driverField = new JTextField("com.mysql.jdbc.Driver");
    private JTextField urlField = new JTextField(
            "jdbc:mysql://localhost:3306/WB?autoReconnect=true");
    private JTextField userField = new JTextField("wb");
    private JTextField passwordField = new JTextField("wb");
    private IntegerField checkTimeField = new IntegerField(6000);
    private IntegerField timeoutTimeField = new IntegerField(6000);
    private IntegerField maxUseCountField = new IntegerField(80000);
    private IntegerField maxFreeTimeField = new IntegerField(60000);
    private IntegerField maxConnectionField = new IntegerField(20);
    private IntegerField minConnectionField = new IntegerField(20);
    private IntegerField waitTimeField = new IntegerField(500);
    private IntegerField waitCountField = new IntegerField(10);
    private IntegerField stepField = new IntegerField(20);
    private JCheckBox outLogInfoCheckBox = new JCheckBox("打印信息");

    public ConnectionParamPanel() {
        super();
        GridBagLayout buildLayout = new GridBagLayout();
        setLayout(buildLayout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridx = 0;
        // Each title must sit at the same index as its input in the fields array below, because
        // both loops place item i at row i / 4, with the label in column 2 * (i % 4) and the input
        // in the next column. For example, the sixth title, index 5, goes to row 1, column 2,
        // beside its input in column 3.
        String[] titles = { "驱动", "链接", "用户", "密码", "最大连接数", "最小连接数",
                "等待时间", "等待次数", "单步递增数", "检测周期", "使用超时时间", "最大使用次数",
                "最大空闲时间", };
        int count = titles.length;
        for (int i = 0; i < count; i++) {
            constraints.gridx = 2 * (i % 4);
            constraints.gridy = i / 4;
            JLabel label = new JLabel(titles[i]);
            label.setHorizontalTextPosition(SwingConstants.RIGHT);
            buildLayout.setConstraints(label, constraints);
            add(label);
        }

        // From here the constraints apply to inputs: weightx 1 gives all extra width to the input
        // columns while the labels keep their natural size.
        constraints.gridx = 1;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // There are fourteen inputs but thirteen titles, so the checkbox at index 13 lands at row
        // 3, column 3 with no label beside it and shows its own text instead.
        JComponent[] fields = { driverField, urlField, userField, passwordField,
                maxConnectionField, minConnectionField, waitTimeField,
                waitCountField, stepField, checkTimeField, timeoutTimeField,
                maxUseCountField, maxFreeTimeField, outLogInfoCheckBox };
        for (int i = 0; i < fields.length; i++) {
            constraints.gridx = 1 + 2 * (i % 4);
            constraints.gridy = i / 4;
            // A small preferred width stops long defaults such as the URL from setting the column
            // width; horizontal fill with the weight then stretches each input.
            fields[i].setPreferredSize(new Dimension(22, 20));
            buildLayout.setConstraints(fields[i], constraints);
            add(fields[i]);
        }
    }

    /**
     * JCheckBox has no editable property, so the checkbox is enabled or disabled instead.
     */
    public void setEditable(boolean editable) {
        driverField.setEditable(editable);
        urlField.setEditable(editable);
        userField.setEditable(editable);
        passwordField.setEditable(editable);
        maxConnectionField.setEditable(editable);
        minConnectionField.setEditable(editable);
        waitTimeField.setEditable(editable);
        waitCountField.setEditable(editable);
        stepField.setEditable(editable);
        checkTimeField.setEditable(editable);
        timeoutTimeField.setEditable(editable);
        maxUseCountField.setEditable(editable);
        maxFreeTimeField.setEditable(editable);
        outLogInfoCheckBox.setEnabled(editable);
    }

    /**
     * Empty or unparsable numeric fields arrive here as 0, because IntegerField.getValue falls
     * back to 0.
     */
    public ConnectionParam getConnectionParam() {
        ConnectionParam param = new ConnectionParam(driverField.getText(),
                urlField.getText(), userField.getText(), passwordField
                        .getText());
        param.setCheckTime(checkTimeField.getValue());
        param.setTimeoutTime(timeoutTimeField.getValue());
        param.setMaxUseCount(maxUseCountField.getValue());
        param.setMaxFreeTime(maxFreeTimeField.getValue());
        param.setMaxConnectionNum(maxConnectionField.getValue());
        param.setMinConnectionNum(minConnectionField.getValue());
        param.setWaitTime(waitTimeField.getValue());
        param.setWaitCount(waitCountField.getValue());
        param.setStep(stepField.getValue());
        param.setIsOutLogInfo(outLogInfoCheckBox.isSelected());
        return param;
    }
}

/*
 * Split pane with a 1-pixel line border in a color parsed by ColorUtil and a SplitPaneUi painter,
 * both applied once at construction.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;

import javax.swing.JSplitPane;
import javax.swing.border.LineBorder;

import com.ixdaria.afc.util.ColorUtil;

/**
 * <pre>
 * JIxdariaSplitPane
 * 
 * Usage: 1. To construct a JIxdariaSplitPane
 *           a. JIxdariaSplitPane splitPane = new JIxdariaSplitPane()
 *
 * </pre>
 */

public class JIxdariaSplitPane extends JSplitPane{
    public JIxdariaSplitPane() {
        init();
    }

    private void init() {
        try {
            initUi();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initUi() {
        setBorder(border);
        setUI(splitPaneUi);
    }
    SplitPaneUi splitPaneUi;
    protected Color borderColor;
    LineBorder border;

    {
        // The instance initializer runs before the constructor body, so initUi already finds the
        // border and UI objects set.
        borderColor = ColorUtil.parseColor("CECECE");
        splitPaneUi = new SplitPaneUi();
        border = new LineBorder(borderColor,1);

    }

}

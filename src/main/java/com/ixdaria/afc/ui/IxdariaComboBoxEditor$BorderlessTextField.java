/*
 * Transparent text field in 12-point Dialog that serves as the combo editor's visible component,
 * with black text, gray disabled text and white-on-blue selection; setText ignores text equal to
 * the current content.
 */
package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.border.Border;

import com.ixdaria.afc.util.ColorUtil;

public class IxdariaComboBoxEditor$BorderlessTextField extends JTextField
{
    private final IxdariaComboBoxEditor owner;

    public IxdariaComboBoxEditor$BorderlessTextField(IxdariaComboBoxEditor owner, String s, int i)
    {
        super(s, i);
        this.owner = owner;
        initialize();
    }

    private void initialize()
    {
        // A failure in either step is printed and construction continues, so the field may keep
        // its default font or colors.
        try
        {
            this.initFont();
            this.initColors();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initFont()
    {
        this.setFont(new Font("Dialog", Font.PLAIN, 12));
        this.setOpaque(false);
    }

    private void initColors()
    {
        this.setForeground(Color.black);
        this.setDisabledTextColor(ColorUtil.fromHex("A0A0A0"));
        this.setSelectedTextColor(Color.white);
        this.setSelectionColor(ColorUtil.fromHex("0C4A7E"));
    }

    public void setText(String text)
    {
        // Equal text returns early, so the document is not rewritten and no change events fire; a
        // null argument never equals, so it reaches super.setText.
        if (getText().equals(text))
            return;
        super.setText(text);
    }

    // borders are ignored so the field stays borderless
    public void setBorder(Border border)
    {
    }
}

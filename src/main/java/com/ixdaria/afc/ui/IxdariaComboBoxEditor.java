/*
 * Shows the chosen item's text in a BorderlessTextField, colored by getColor when the item is a
 * ComboBoxItem, and maps typed text back to an item. setItem remembers the item object, and
 * getItem returns that same object while the field still shows its toString. Otherwise getItem
 * tries the item class's valueOf(String) and falls back to the raw text. Action listeners attach
 * directly to the text field, and the focus callbacks do nothing.
 */
package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Method;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

/**
 * Combo box editor backed by a borderless, transparent text field.
 */
public class IxdariaComboBoxEditor implements FocusListener, ComboBoxEditor
{

    protected JTextField editor;

    private Object item;

    public IxdariaComboBoxEditor()
    {
        editor = new IxdariaComboBoxEditor$BorderlessTextField(this, "", 9);
        // This is routed to the field's setBorder, which discards it, so the call has no effect.
        editor.setBorder(null);
    }

    public Component getEditorComponent()
    {
        return editor;
    }

    public void setItem(Object newvalue)
    {
        String s = "";
        Color color = Color.BLACK;
        // Null shows as empty text in black; only ComboBoxItem values supply their own color.
        if (newvalue != null)
        {
            s = newvalue.toString();
        }

        if (newvalue instanceof ComboBoxItem)
        {
            ComboBoxItem cbitem = (ComboBoxItem) newvalue;
            color = cbitem.getColor();
        }

        item = newvalue;
        editor.setText(s);
        editor.setForeground(color);
    }

    public Object getItem()
    {
        Class class1;
        Object newItem = editor.getText();
        // a non-String item is rebuilt from the typed text through its valueOf(String)
        if (item != null && (item instanceof String) == false)
        {
            // While the text still equals the remembered item's toString, the same object is
            // returned, so its identity is kept.
            if (newItem.equals(item.toString()))
            {
                return item;
            }
            else
            {
                class1 = item.getClass();
            }

            try
            {
                // This requires a public valueOf(String) on the item's class; String.class is
                // looked up once and cached in stringClass.
                Method method = class1.getMethod("valueOf", stringClass == null ? (stringClass = forName("java.lang.String")) : stringClass);
                // For an Integer item and typed "12" this yields Integer 12; for "abc", valueOf
                // throws, the empty catch swallows it, and the raw text String is returned.
                newItem = method.invoke(item, newItem);
            }
            catch (Exception exception)
            {}
        }

        return newItem;
    }

    public void selectAll()
    {
        editor.selectAll();
        editor.requestFocus();
    }

    public void focusGained(FocusEvent focusevent)
    {
    }

    public void focusLost(FocusEvent focusevent)
    {
    }

    public void addActionListener(ActionListener actionlistener)
    {
        editor.addActionListener(actionlistener);
    }

    public void removeActionListener(ActionListener actionlistener)
    {
        editor.removeActionListener(actionlistener);
    }

    static Class stringClass;
    static Class forName(String classname)
    {
        try
        {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}

package com.ixdaria.atl.jsp;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One cell of a list table row: the column it belongs to (layout, spec and UI component), the
 * cell's value, the locale its date or currency text is written in (null: IConstant.LOCALE) and,
 * for check boxes, radio buttons and drop-downs, the options to offer.
 */
public class ListTableColumn
{
    private IConstant$Column column;
    private Object data;
    private Locale locale;
    private ArrayList<SelectOption> options;

    public ListTableColumn(IConstant$Column column, Object data)
    {
        this(column, data, null, null);
    }

    public ListTableColumn(IConstant$Column column, Object data, Locale locale, ArrayList<SelectOption> options)
    {
        this.column = column;
        this.data = data;
        this.locale = locale;
        this.options = options;
    }

    public IConstant$Column getColumn()
    {
        return column;
    }

    public void setColumn(IConstant$Column column)
    {
        this.column = column;
    }

    /**
     * The value as it was given (a String, Long, Date, Boolean, ...); an edited table cell is
     * posted back here as text.
     */
    public Object getData()
    {
        return data;
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    /**
     * The options of the cell; null when the column has none.
     */
    public ArrayList<SelectOption> getOptions()
    {
        return options;
    }

    public void setOptions(ArrayList<SelectOption> options)
    {
        this.options = options;
    }

    /**
     * The value written in the column's format and the cell's locale; "" for null. A value the
     * format cannot take (e.g. text in a DATE column) is written as it is.
     */
    public String getText()
    {
        if (data == null)
            return "";
        IConstant$Format format = column == null || column.getColumnSpec() == null ? null : column.getColumnSpec().getFormat();
        if (format == null)
            return data.toString();
        try
        {
            return format.getText(data, locale != null ? locale : IConstant.LOCALE);
        }
        catch (AtlException | ClassCastException ex)
        {
            return data.toString();
        }
    }

    @Override
    public String toString()
    {
        return data == null ? "" : data.toString();
    }
}

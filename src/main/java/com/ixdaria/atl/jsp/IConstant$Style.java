package com.ixdaria.atl.jsp;

/**
 * The CSS of a column's cells: inline style, class and element id, each "" when not set (a null
 * argument is kept as "").
 */
public class IConstant$Style
{
    private final String style;
    private final String styleClass;
    private final String styleId;

    public IConstant$Style(String style, String styleClass, String styleId)
    {
        this.style = style == null ? "" : style;
        this.styleClass = styleClass == null ? "" : styleClass;
        this.styleId = styleId == null ? "" : styleId;
    }

    public String getStyle()
    {
        return style;
    }

    public String getStyleClass()
    {
        return styleClass;
    }

    public String getStyleId()
    {
        return styleId;
    }

    public boolean isEmpty()
    {
        return style.isEmpty() && styleClass.isEmpty() && styleId.isEmpty();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof IConstant$Style))
            return false;
        IConstant$Style s = (IConstant$Style) obj;
        return style.equals(s.style) && styleClass.equals(s.styleClass) && styleId.equals(s.styleId);
    }

    @Override
    public int hashCode()
    {
        return (style.hashCode() * 31 + styleClass.hashCode()) * 31 + styleId.hashCode();
    }
}

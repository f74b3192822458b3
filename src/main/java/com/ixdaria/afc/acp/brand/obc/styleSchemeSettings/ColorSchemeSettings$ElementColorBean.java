/*
 * Pairs one element key with a hex color string as a mutable bean. The scheme color lists are
 * built from these, and a bean can resolve its element's display name and copy itself into a new
 * bean or a given one.
 */
package com.ixdaria.afc.acp.brand.obc.styleSchemeSettings;

public class ColorSchemeSettings$ElementColorBean
{
    private String element;

    private String colorHex;

    public ColorSchemeSettings$ElementColorBean()
    {
        this("", "");
    }

    public ColorSchemeSettings$ElementColorBean(String element, String colorHex)
    {
        this.element = element;
        this.colorHex = colorHex;
    }

    public void setElement(String element)
    {
        this.element = element;
    }

    public String getElement()
    {
        return element;
    }

    public String getColorHex()
    {
        return colorHex;
    }

    public void setColorHex(String colorHex)
    {
        this.colorHex = colorHex;
    }

    public String getElementName()
    {
        ColorSchemeSettings$Element colorElement = ColorSchemeSettings$Element.getElementByKey(element);
        // An element key that ColorSchemeSettings$Element returns null for yields an empty string
        // instead of a null name.
        return colorElement != null ? colorElement.getName() : "";
    }

    public ColorSchemeSettings$ElementColorBean clone()
    {
        return clone(new ColorSchemeSettings$ElementColorBean());
    }

    // Copies this bean's values into the given bean
    public ColorSchemeSettings$ElementColorBean clone(ColorSchemeSettings$ElementColorBean src)
    {
        // The parameter named src is the target being overwritten; a null one falls back to
        // clone(), so a bean is returned either way.
        if (src == null)
        {
            return clone();
        }

        src.setElement(getElement());
        src.setColorHex(getColorHex());
        
        return src;
    }
}

package com.ixdaria.atl.jsp;

/**
 * A label shown on a page: a resource key (labelRes) looked up in the user's language, an
 * optional image, an optional CSS style, an optional tool tip resource key and an optional custom
 * name. A non-empty custom name is shown instead of the labelRes text; it is resolved through
 * EditTabsBean's custom properties. The events, if any, call page script functions.
 */
public class LabelInfo extends IEvents$Adapter
{
    private String labelRes;
    private String imageURL;
    private String style;
    private String toolTipRes;
    private String customName;
    private String dynamicLabel;
    private String styleClass;

    public LabelInfo(String labelRes, String imageURL)
    {
        this(labelRes, imageURL, null);
    }

    public LabelInfo(String labelRes, String imageURL, String style)
    {
        this(labelRes, imageURL, style, null, null, (IEvents$Event[]) null);
    }

    public LabelInfo(String labelRes, String imageURL, String style, String toolTipRes, String customName, IEvents$Event... events)
    {
        super(events);
        this.labelRes = labelRes;
        this.imageURL = imageURL;
        this.style = style;
        this.toolTipRes = toolTipRes;
        this.customName = customName;
    }

    /**
     * The resource key of the text; for buttons it is also their name.
     */
    public String getLabelRes()
    {
        return labelRes;
    }

    public void setLabelRes(String labelRes)
    {
        this.labelRes = labelRes;
    }

    public String getImageURL()
    {
        return imageURL;
    }

    public void setImageURL(String imageURL)
    {
        this.imageURL = imageURL;
    }

    public String getStyle()
    {
        return style;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    public String getToolTipRes()
    {
        return toolTipRes;
    }

    public void setToolTipRes(String toolTipRes)
    {
        this.toolTipRes = toolTipRes;
    }

    public String getCustomName()
    {
        return customName;
    }

    public void setCustomName(String customName)
    {
        this.customName = customName;
    }

    /**
     * Text shown as it is when labelRes is null or empty.
     */
    public String getDynamicLabel()
    {
        return dynamicLabel;
    }

    public void setDynamicLabel(String dynamicLabel)
    {
        this.dynamicLabel = dynamicLabel;
    }

    public String getStyleClass()
    {
        return styleClass;
    }

    public void setStyleClass(String styleClass)
    {
        this.styleClass = styleClass;
    }

    @Override
    public String toString()
    {
        return labelRes;
    }
}

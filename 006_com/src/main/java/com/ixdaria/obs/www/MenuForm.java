/*
 * Struts form bean carrying what a JSP needs to draw a menu page: a title, optional tabs, buttons,
 * an optional frame, and several display flags. The constructors chain down to the four-argument
 * one, so the no-argument form ends with a null title, null tabs, null buttons and a width of 780.
 * Every other field keeps its declared default until a setter changes it.
 */
package com.ixdaria.obs.www;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

/**
 * Base Form that draw the Menu.
 */
public class MenuForm extends ActionForm
{
    private com.ixdaria.atl.jsp.TabInfo title;
    private com.ixdaria.atl.jsp.TabInfo[] tabs;
    private UIButton[] buttons;
    private String div, titleStr, frameSrc;
    /**
     * Defaults to 500, whichever constructor is used.
     */
    private int frameHeight = 500;
    /**
     * Always starts as a new empty list, created by the four-argument constructor that every other
     * constructor reaches.
     */
    private ArrayList items;
    private String styleClass = "";
    private int width;
    private boolean closeForm;
    private boolean refreshParent = false;
	private boolean showMandatory = false;
	/**
	 * Both of these flags start true, so a page shows the close button and is updateable unless a
	 * caller turns them off.
	 */
	private boolean showCloseBtn = true;
	private boolean updateable = true;

    public MenuForm()
    {
        this(null, null);
    }

    public MenuForm(com.ixdaria.atl.jsp.TabInfo title, UIButton[] buttons)
    {
        this(title, null, buttons);
    }

    public MenuForm(com.ixdaria.atl.jsp.TabInfo title, com.ixdaria.atl.jsp.TabInfo[] tabs, UIButton[] buttons)
    {
        this(title, tabs, buttons, 780);
    }

    public MenuForm(com.ixdaria.atl.jsp.TabInfo title, com.ixdaria.atl.jsp.TabInfo[] tabs, UIButton[] buttons, int width)
    {
        this.title = title;
        this.tabs = tabs;
        this.buttons = buttons;
        this.width = width;
        items = new ArrayList();
    }

    public boolean hasTabs()
    {
        // Only null counts as having no tabs, so an empty array still returns true.
        return (tabs != null);
    }
    
    public com.ixdaria.atl.jsp.TabInfo[] getTabs()
    {
        return tabs;
    }
    
    /**
     * The parameter type is TabInfo as resolved in this package, while the field is
     * com.ixdaria.atl.jsp.TabInfo; the two names must refer to compatible types for this to compile.
     */
    public void setTitle(TabInfo title)
    {
        this.title = title;
    }
    
    public com.ixdaria.atl.jsp.TabInfo getTitle()
    {
        return title;
    }
    
    public void setButtons(UIButton[] buttons)
    {
        this.buttons = buttons;
    }
    
    public UIButton[] getButtons()
    {
        return buttons;
    }
    
    public boolean getShowTab(int i)
    {
        // The index is ignored, so every tab is reported as shown.
        return true;
    }
    
    public boolean showButton(int i)
    {
        // The index is ignored, so every button is reported as shown.
        return true;
    }
    
    public void setDiv(String div){this.div = div;}
    public String getDiv(){return div;}
    public String getTitleStr(){return titleStr;}
    public void setTitleStr(String str){titleStr = str;}
    public void setFrameSrc(String str){frameSrc = str;}
    public String getFrameSrc(){return frameSrc;}
    public void setFrameHeight(int height){frameHeight = height;}
    public int getFrameHeight(){return frameHeight;}
    public void setStyleClass(String str){styleClass = str;}
    public String getStyleClass(){return styleClass;}
    public int getWidth(){return width;}
    public void setWidth(int w){width = w;}
    public void setCloseForm(boolean b) { closeForm = b; }
    public boolean getCloseForm(){ return closeForm; }
    public boolean getRefreshParent(){ return refreshParent; }
    public void setRefreshParent(boolean b){ refreshParent = b; }
    public void setShowMandatory(boolean b)
	{
		showMandatory = b;
	}
	public boolean getShowMandatory()
	{
		return showMandatory;
	}
    public void setShowCloseBtn(boolean b)
	{
		showCloseBtn = b;
	}
	public boolean getShowCloseBtn()
	{
		return showCloseBtn;
	}
	public void setUpdateable(boolean b)
	{
		updateable = b;
	}
	public boolean isUpdateable()
	{
		return updateable;
	}
}

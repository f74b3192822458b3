/*
 * Struts form bean that carries what a menu page needs. It holds the title tab, optional tabs,
 * buttons, a div name, title text, an embedded frame's source and height, a style class and a
 * width. It also holds flags for closing the form, refreshing the parent, marking mandatory
 * fields, showing a close button and allowing edits. The shorter constructors pass defaults down
 * to the four-argument one, so each instance gets a new empty item list and, unless given, width
 * 780. The accessors only store and return values without checks.
 */
package com.ixdaria.obs.www;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

import com.ixdaria.atl.jsp.TabInfo;

public class MenuForm extends ActionForm
{
    private TabInfo title;
    private TabInfo[] tabs;
    private UIButton[] buttons;
    private String div;
    private String titleStr;
    private String frameSrc;
    /**
     * Defaults to 500 until setFrameHeight changes it.
     */
    private int frameHeight = 500;
    
    /**
     * A new empty list after construction, because every constructor ends in the four-argument
     * one.
     */
    private ArrayList items;
    /**
     * Starts as an empty string rather than null.
     */
    private String styleClass = "";
    
    private int width;
    /**
     * false by the Java default until setCloseForm is called.
     */
    private boolean closeForm;
    private boolean refreshParent = false;
    private boolean showMandatory = false;
    /**
     * The close button shows and the form is editable by default; refreshing the parent and
     * mandatory marks are off.
     */
    private boolean showCloseBtn = true;
    private boolean updateable = true;

    /**
     * The no-argument form lets Struts create the bean by reflection. It chains (null, null) to
     * (null, null, null) and then to width 780.
     */
    public MenuForm()
    {
        this( null, null );
    }

    public MenuForm( TabInfo title, UIButton[] buttons )
    {
        this( title, null, buttons );
    }

    /**
     * Supplies the default width of 780 to the full constructor.
     */
    public MenuForm( TabInfo title, TabInfo[] tabs, UIButton[] buttons )
    {
        this( title, tabs, buttons, 780 );
    }
    
    public MenuForm( TabInfo title, TabInfo[] tabs, UIButton[] buttons, int width )
    {
        this.title = title;
        this.tabs = tabs;
        this.buttons = buttons;
        this.width = width;
        this.items = new ArrayList();
    }
    
    public boolean hasTabs()
    {
        // true whenever a tabs array was given, even an empty one.
        return tabs != null;
    }
    
    public TabInfo[] getTabs()
    {
        return tabs;
    }
    
    /**
     * The parameter is this package's TabInfo, fully qualified, while the field and getTitle use
     * the imported TabInfo type.
     */
    public void setTitle( com.ixdaria.obs.www.TabInfo title )
    {
        this.title = title;
    }
    
    public TabInfo getTitle()
    {
        return title;
    }
    
    
    public void setButtons( UIButton[] buttons )
    {
        this.buttons = buttons;
    }
    
    
    public UIButton[] getButtons()
    {
        return buttons;
    }

    public boolean getShowTab( int id )
    {
        // Returns true for every id; the argument is not read.
        return true;
    }

    public boolean showButton( int id )
    {
        // Returns true for every id, so each button is reported as shown.
        return true;
    }
    
    public void setDiv( String div )
    {
        this.div = div;
    }
    
    
    public String getDiv()
    {
        return div;
    }
    
    public String getTitleStr() 
    {
        return titleStr;
    }
    
    public void setTitleStr(String titleStr) 
    { 
        this.titleStr = titleStr;
    }
    
    public void setFrameSrc(String frameSrc) 
    {
        this.frameSrc = frameSrc;
    }
    
    public String getFrameSrc() 
    {
        return frameSrc;
    }
    
    public void setFrameHeight(int frameHeight) 
    {
        this.frameHeight = frameHeight;
    }
    
    public int getFrameHeight() 
    {
        return frameHeight;
    }
    
    public void setStyleClass(String styleClass) 
    { 
        this.styleClass = styleClass; 
    }
    
    public String getStyleClass() 
    { 
        return styleClass; 
    }
    
    public int getWidth() 
    { 
        return width; 
    }
    
    public void setWidth(int width) 
    { 
        this.width = width;
    }
        
    public void setCloseForm( boolean closeForm )
    {
        this.closeForm = closeForm;
    }
    
    public boolean getCloseForm()
    {
        return closeForm;
    }
    
	public boolean getRefreshParent() 
	{
		return refreshParent;
	}
	
	public void setRefreshParent(boolean refreshParent) 
	{
		this.refreshParent = refreshParent;
	}
	
	public void setShowMandatory(boolean showMandatory) 
	{
		this.showMandatory = showMandatory;
	}
	
	public boolean getShowMandatory() 
	{
		return showMandatory;
	}
	
	public void setShowCloseBtn(boolean showCloseBtn) 
	{
		this.showCloseBtn = showCloseBtn;
	}
	
	public boolean getShowCloseBtn() 
	{
		return showCloseBtn;
	}
	
	/**
	 * Sets the updateable attribute
	 * @param updateable - true: updateable, false: read only
	 */
	public void setUpdateable(boolean updateable)
	{
		this.updateable = updateable;
	}
	
	/**
	 * Checks if the form is updateable
	 * @return true when the form can be updated, false otherwise (read only)
	 */
	public boolean isUpdateable()
	{
		return this.updateable;
	}
}

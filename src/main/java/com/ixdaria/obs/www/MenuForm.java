package com.ixdaria.obs.www;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

import com.ixdaria.atl.jsp.TabInfo;

/**
 * Form bean used by the menu JSPs.
 * <p>
 */
public class MenuForm extends ActionForm
{

	private TabInfo title;

	private TabInfo[] tabs;

	private UIButton[] buttons;

	private String div;

	private String titleStr;
	private String frameSrc;
	/**
	 * Frame height defaults to 500 unless set.
	 */
	private int frameHeight = 500;
	
	private ArrayList<String> messages;
	
	/**
	 * Starts as an empty string, not null.
	 */
	private String styleClass = "";
	
	private int width;
	
	private boolean closeForm;
	
	private boolean refreshParent = false;
	
	private boolean showMandatory = false;
	/**
	 * The close button is shown and the form is updateable unless turned off.
	 */
	private boolean showCloseBtn = true;
	private boolean updateable = true;

	public MenuForm()
	{
		// The constructors chain down to a default width of 780 with no tabs.
		this(null, null);
	}
	
	public MenuForm(TabInfo theTitle, UIButton[] theButtons)
	{
		this(theTitle, null, theButtons);
	}
	
	public MenuForm(TabInfo theTitle, TabInfo[] theTabs, UIButton[] theButtons)
	{
		this(theTitle, theTabs, theButtons,780);
	}
	
	public MenuForm(TabInfo theTitle, TabInfo[] theTabs, UIButton[] theButtons, int width)
	{
		title = theTitle;
		tabs = theTabs;
		buttons = theButtons;
		
		this.width = width;
		
		// The message list is always created, so it is never null after construction.
		messages = new ArrayList<String>();
	}

	public void setTitle(com.ixdaria.obs.www.TabInfo theTitle)
	{
		title = theTitle;
	}

	public boolean hasTabs()
	{
		// Only checks for null, so an empty array still counts as having tabs.
		return tabs != null;
	}

	public TabInfo[] getTabs()
	{
		return tabs;
	}
	
	public TabInfo getTitle()
	{
		return title;
	}
	

	public void setButtons(UIButton[] theButtons)
	{
		buttons = theButtons;
	}
	
	public UIButton[] getButtons()
	{
		return buttons;
	}

	/**
	 * Getter method for an indicator (<code>boolean</code> value) on whether a pane should be visible.
	 * 
	 * @param pane -
	 *            The pane that is to be checked for visibility
	 * @return boolean - True if the pane is to be visible
	 */
	public boolean getShowTab(int pane)
	{
		// Every pane is visible whatever index is passed.
		return true;
	}

	/**
	 * Getter method for an indicator (<code>boolean</code> value) on existence of a button.
	 * 
	 * @param button -
	 *            The button that is to be checked for visibility
	 * @return boolean -True if the button is to be visible
	 */
	public boolean showButton(int button)
	{
		// Every button is shown whatever index is passed.
		return true;
	}


	
	public void setDiv(String theDiv)
	{
		this.div = theDiv;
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

	public void setStyleClass(String theStyleClass)
	{
		this.styleClass = theStyleClass;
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
	
	public void setCloseForm(boolean closeForm)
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
	
	public void setUpdateable(boolean updateable) 
	{
		this.updateable = updateable;
	}
	
	public boolean isUpdateable() 
	{
		return updateable;
	}
}

/*
 * Builds a menu column pinned to 340 pixels wide, with a section title, a scrollable list of
 * general menu items and a hideable list of advanced items, beside an area where content panels
 * are swapped in. Selection is one shared index. Each MenuItem compares its own index with
 * selectedIndex when it paints, so changing the selection only stores the index and repaints the
 * menu. Subclasses fill the lists through addGeneralItem and addAdvancedItem and react through
 * onDelete and showHelp. The delete link and the help button go into the inherited navigation
 * panels.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBasicComponent;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JMenuSectionBasePanel extends JBasicBasePanel
{
	/**
	 * Help is offered whenever isOBC reports false; otherwise it depends on
	 * PrivilegeChecker.allowed. It is evaluated once, when the class loads.
	 */
	protected final static boolean helpAllowed = !AppContext.getInstance().isOBC() || PrivilegeChecker.allowed ;

	/**
	 * -1 means nothing is selected. MenuItem.isSelected never treats an item with index -1 as
	 * selected, so -1 cannot match any item.
	 */
	protected int selectedIndex = -1 ;
	
	protected JPanel  jBasePanel      ;
	protected JPanel  jMenuPanel      ;
	
	protected JSectionTitleLabel sectionTitle   ;
	
	protected JIxdariaScrollPane     scrollPane       ;
	protected JIxdariaScrollablePanel scrollablePanel  ;
	protected JPanel               jMenuListPanel       ;
	protected JPanel               jGeneralMenuItemsPanel   ;
	protected JPanel               jAdvancedMenuItemsPanel ;
	
	protected JIxdariaTextLink advancedLink ;
	
	protected JIxdariaTextLink   deleteLink    ;
	
	protected JIxdariaBorderButton    helpButton  ;
	
	public JMenuSectionBasePanel(MainController mController)
	{
		super(mController) ;
		try
		{
			buildPanel() ;
		}
		catch(Throwable t)
		{
		}
      
	}
	
	private void buildPanel() throws Exception
	{
		jBasePanel = new JPanel() ;
		// The width is pinned to 340 in both the minimum and preferred sizes, so the column does
		// not grow or shrink with its items' text. Heights still come from the layout.
		jMenuPanel = new JPanel()
		{
			@Override
			public Dimension getMinimumSize()
			{
				Dimension size = super.getMinimumSize() ;
				size.width = 340 ;
				return size ;
			}
			
			@Override
			public Dimension getPreferredSize()
			{
				Dimension size = super.getPreferredSize() ;
				size.width = 340 ;
				return size ;
			}
		} ;
		
		sectionTitle = new JSectionTitleLabel() ;
		
		scrollPane = new JIxdariaScrollPane() ;
		scrollablePanel = new JIxdariaScrollablePanel() ;
		jMenuListPanel      = new JPanel() ;
		jGeneralMenuItemsPanel  = new JPanel() ;
		jAdvancedMenuItemsPanel  = new JPanel() ;
		
		// Clicking this link toggles the advanced list through addListeners.
		advancedLink = new JIxdariaTextLink()
		{
			
			@Override
			protected void onLinkClicked(MouseEvent mouseEvent)
			{
				addListeners() ;
			}

		} ;
		
		deleteLink = new JIxdariaTextLink() 
		{
			@Override
			protected void onLinkClicked(MouseEvent e)
			{
				onDelete();
			}
		} ;
		
		helpButton = new JIxdariaBorderButton()
		{
			@Override
			protected void onButtonClicked(MouseEvent e)
			{
				showHelp() ;
			}
		} ;

		jBasePanel.setLayout(new BorderLayout()) ;
	      jBasePanel.setOpaque(false) ;

      	jMenuPanel.setBackground(menuBgColor);
      	jMenuPanel.setLayout(new BorderLayout()) ;
      	{
      		sectionTitle.setBorder(BorderFactory.createEmptyBorder(0, 50, 12, 50)) ;
      		sectionTitle.setText("Section") ;
      		Dimension size = new Dimension(340, 88) ;
      		sectionTitle.setMinimumSize(size) ;
      		sectionTitle.setPreferredSize(size); 
      		
      		jMenuPanel.add(sectionTitle, "First") ;
      	}
      	
      	{
      		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) ;
	      	scrollablePanel.setLayout(new BorderLayout()) ;
	      	{
		      	jMenuListPanel.setLayout(new BorderLayout()) ;
		      	jMenuListPanel.setOpaque(false) ;
		      	{
		      		// GridLayout(0, 1) gives one column with one equal-height row per added item.
		      		jGeneralMenuItemsPanel.setLayout(new GridLayout(0, 1)) ;
		      		jGeneralMenuItemsPanel.setOpaque(false) ;
		      		jMenuListPanel.add(jGeneralMenuItemsPanel, "First") ;
		      		
		      		jAdvancedMenuItemsPanel.setLayout(new GridLayout(0, 1)) ;
		      		jAdvancedMenuItemsPanel.setOpaque(false) ;
		      		jMenuListPanel.add(jAdvancedMenuItemsPanel, "Center") ;
		      		
		      		// At this point the advanced list is still visible, so this sets the hide
		      		// text. setAdvancedVisible(false) at the end of buildPanel switches it to the
		      		// show text.
		      		updateAdvancedLink();
	
		      		Dimension size = new Dimension(340, 30) ;
		      		advancedLink.setMinimumSize(size) ;
		      		advancedLink.setPreferredSize(size);
		      		advancedLink.setBorder(BorderFactory.createEmptyBorder(0, 50, 2, 50)) ;
		      		jMenuListPanel.add(advancedLink, "Last") ;
		      	}
		      	
		      	// Placing the list at "First" of a BorderLayout keeps it at its preferred height
		      	// at the top of the scroll area instead of stretching to fill it.
		      	scrollablePanel.add(jMenuListPanel, "First") ;
	      	}
	      	scrollPane.setViewportView(scrollablePanel);
	      	jMenuPanel.add(scrollPane, "Center") ;
      	}
      	
      	// The menu takes the leading edge of jBasePanel. setContentPanel passes jBasePanel to
      	// replaceContentPanel for the content beside it.
      	jBasePanel.add(jMenuPanel, "Before") ;
      	
      	add(jBasePanel, "Center") ;
      	
      	deleteLink.setText2(Messages.bundle.getMessage("DELETE")) ;
      	deleteLink.setTextColor(Color.WHITE);
      	jNavigationPanel.add(deleteLink, "Center") ;
      
      	// The help button is added only when help is allowed and ProjectInfo reports JavaFX
      	// support. Otherwise it is still created and colored but never placed.
      	if(helpAllowed && ProjectInfo.isJavaFXSupported())
      	{
      		helpButton.setButtonText(Messages.bundle.getMessage("HELP")) ;
      		jNavigationButtonPanel.add(helpButton) ;
      	}
      	
      	// The panel starts collapsed, and the link stays hidden until addAdvancedItem adds an
      	// item. With no general items yet, this also sets the selection to -1.
      	setAdvancedVisible(false);
      	advancedLink.setVisible(false);
	}
	
	protected void updateAdvancedLink()
	{
		advancedLink.setText2(Messages.bundle.getMessage(jAdvancedMenuItemsPanel.isVisible()? "HIDE_ADVANCED_SETTINGS" : "SHOW_ADVANCED_SETTINGS")) ;
	}
	
	/**
	 * A null item is ignored. Any added item makes the show/hide link visible.
	 */
	protected void addAdvancedItem(MenuItem menuItem)
	{
		if(menuItem == null) return ;
		jAdvancedMenuItemsPanel.add(menuItem) ;
		advancedLink.setVisible(true);
	}
	
	protected void addGeneralItem(MenuItem menuItem)
	{
		if(menuItem == null) return ;
		jGeneralMenuItemsPanel.add(menuItem) ;
	}
	
	protected void removeGeneralItem(MenuItem menuItem)
	{
		if(menuItem == null) return ;
		
		jGeneralMenuItemsPanel.remove(menuItem);
	}
	
	protected void onDelete()
	{
		
	}
	
	/**
	 * Returns quietly when there is no controller or the current content panel is not a
	 * HelpProvider. Otherwise it opens that panel's help URL in the section's hex color.
	 */
	protected void showHelp()
	{
		if(mainController == null) return ;
		
		JPanel contentPanel = getContentPanel() ;
		if(!(contentPanel instanceof HelpProvider)) return ;
		String helpURL = ((HelpProvider)contentPanel).getHelpUrl() ;
		mainController.openHelp(helpURL, this.getHexSectionColor());
	}
		
	/**
	 * Exceptions from setSelectedItemIndex are reported through showError instead of reaching the
	 * click handler that calls this.
	 */
	public void selectItem(int index)
	{
		try
		{
			setSelectedItemIndex(index) ;
		}
		catch(Throwable err)
		{
			showError(err) ;
		}

	}
	
	/**
	 * Toggles the advanced list's visibility; any exception goes to showError.
	 */
	public void addListeners()
	{
		try
		{
			setAdvancedVisible(!jAdvancedMenuItemsPanel.isVisible()) ;
		}
		catch(Throwable err)
		{
			showError(err) ;
		}
	}
	
	public void openSection()
	{
		if(mainController == null) return ;
		
		mainController.showSection(this);
	}
	
	/**
	 * Hiding keeps a selected general item and otherwise selects the first general MenuItem, so a
	 * selection inside the advanced list moves into the general list. Example: general indexes 0,
	 * 1, 2 and selectedIndex 5 leads to setSelectedItemIndex(0), while selectedIndex 1 leaves the
	 * selection unchanged. A general list with no components clears the selection to -1. Showing
	 * the list never changes the selection.
	 */
	protected void setAdvancedVisible(boolean visible) throws Exception
	{
		if(!visible)
		{
			if(jGeneralMenuItemsPanel.getComponentCount() > 0)
			{
				MenuItem firstGeneralItem = null ;
				for(Component comp: jGeneralMenuItemsPanel.getComponents())
				{
					if(!(comp instanceof MenuItem)) continue ;
					if(((MenuItem)comp).isSelected())
					{
						// A selected general item means the current selection stays, so the search
						// ends with nothing to reselect.
						firstGeneralItem = null ;
						break ;
					}
					
					if(firstGeneralItem == null)
						firstGeneralItem = (MenuItem)comp ;
				}
				
				if(firstGeneralItem != null)
					setSelectedItemIndex(firstGeneralItem.getIndex()) ;
			}
			else
			{
				setSelectedItemIndex(-1);
			}
		}
		
		jAdvancedMenuItemsPanel.setVisible(visible) ;
		updateAdvancedLink();
	}
	
	@Override
	protected synchronized void setContentPanel(JPanel contentPanel)
	{
		replaceContentPanel(jBasePanel, contentPanel);
	}
	
	/**
	 * A null color is ignored. The title, advanced link and help button take the color, and
	 * selected MenuItems read getSectionColor each time they paint.
	 */
	@Override
	public void setSectionColor(Color color)
	{
		if(color == null) return ;
		
		super.setSectionColor(color) ;
		
		sectionTitle.setTitleColor(color);
		
		advancedLink.setTextColor(color);
		
		helpButton.setColor(color);
	}
	
	/**
	 * Selects the first general MenuItem, or clears the selection when there is none.
	 */
	public void reselect() throws Exception
	{
		MenuItem firstGeneralItem = getFirstGeneralItem() ;
		setSelectedItemIndex(firstGeneralItem != null? firstGeneralItem.getIndex() : -1);
	}
	
	protected MenuItem getFirstGeneralItem()
	{
		for(Component comp: jGeneralMenuItemsPanel.getComponents())
		{
			if(comp instanceof MenuItem) return (MenuItem)comp ;
		}
		
		return null ;
	}
	
	/**
	 * Enables or disables the delete link, the OK button, every menu item and the advanced link
	 * together. The cancel and help buttons are handled in setButtonsEnabled.
	 */
	protected void setAllEnabled(boolean enabled)
	{
		deleteLink.setEnabled(enabled);
		jOKButton.setEnabled(enabled);

		setMenuItemsEnabled(jGeneralMenuItemsPanel, enabled) ;
		setMenuItemsEnabled(jAdvancedMenuItemsPanel, enabled) ;
		advancedLink.setEnabled(enabled) ;
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		// Enabling the panel also cascades through setButtonsEnabled into setAllEnabled.
		setButtonsEnabled(enabled) ;
	}

	@Override
	public void setButtonsEnabled(boolean enabled)
	{
		jCancelButton.setEnabled(enabled);
		helpButton.setEnabled(enabled);
		setAllEnabled(enabled);
	}
	
	protected void setMenuItemsEnabled(JPanel jItemsPanel, boolean enabled)
	{
		// A null or empty panel returns at once. Children that are not MenuItems are skipped.
		Component comps[] = jItemsPanel != null? jItemsPanel.getComponents() : null ;
		if(comps == null || comps.length <= 0) return ;
      	
		for(Component comp: comps)
		{
			if(comp instanceof MenuItem)
				((MenuItem)comp).setEnabled(enabled);
		}
	}
	
	protected void setSelectedItemIndex(int index) throws Exception
	{
		this.selectedIndex = index ;
		// Only the menu column is repainted, because the selection changes only how its items
		// draw.
		jMenuPanel.repaint();
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		// The help button's state is reset before every show and hide.
		helpButton.resetState() ;
		super.setVisible(visible);
	}

	public void showError(Throwable throwable)
	{
		String text = throwable.getMessage() ;
		// A null or empty message is dropped, so an exception without a message shows nothing.
		if(text == null || text.equals("")) return ;
		showMessage(0, text) ;
	}

	/**
	 * An inner class, so each item can read the panel's selectedIndex and call selectItem. Its
	 * index is what identifies it, so two items with the same index are selected together.
	 */
	public class MenuItem extends JIxdariaBasicComponent
	{
		protected int index = -1 ;
		public MenuItem(int index, String title)
		{
			super() ;
			this.index = index ;
			setText(title) ;
		}
		
		@Override
		protected JComponent createComponent()
		{
			return new MenuItemLabel() ;
		}

		@Override
		protected void onMouseClicked(MouseEvent evt)
		{
			// Clicking an item that is already selected does nothing.
			if(!this.isSelected())
				JMenuSectionBasePanel.this.selectItem(index);
		}
		
		public boolean isSelected()
		{
			return getIndex() != -1 && getIndex() == JMenuSectionBasePanel.this.selectedIndex ;
		}
		
		public int getIndex()
		{
			return index ;
		}
		
		public void setText(String title)
		{
			((MenuItemLabel)component).setText(title);
		}
		
		class MenuItemLabel extends JIxdariaTextLabel 
		{
			public MenuItemLabel()
			{
				super() ;
				setupLabel() ;
			}
			
		   	private void setupLabel()
		   	{
		   		try
		   		{
		   			configureLabel() ;
		   		}
		   		catch(Exception e)
		   		{
		   			e.printStackTrace() ;
		   		}
		   	}
		   	
		   	private void configureLabel()
		   	{
				setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50)) ;
				setFont(menuItemFont) ;
				// 340 wide to match the menu column, and 48 high per row.
				Dimension size = new Dimension(340, 48) ;
				setMinimumSize(size) ; ;
				setPreferredSize(size) ;
		   	}
		   	
			@Override
			public Color getForeground()
			{
				// The foreground is computed on every read, so the text color follows the
				// selection without any call to setForeground.
				return MenuItem.this.isSelected()? menuItemSelectedTextColor : menuItemTextColor ;
			}
			
			protected void paintBackground(Graphics g)
			{
				Dimension size = this.getSize() ;
				Color color = JMenuSectionBasePanel.this.getSectionColor() ;
				// Only a selected item with a known section color gets a filled background.
				if(MenuItem.this.isSelected() && color != null)
				{
					g.setColor(color);
					g.fillRect(0, 0, size.width, size.height);
				}
			}
			
			@Override
			protected void paintComponent(Graphics g)
			{
				// The original color is restored so super.paintComponent starts with the graphics
				// color it was given.
				Color oriColor = g.getColor() ;
				paintBackground(g) ;
				g.setColor(oriColor);
				super.paintComponent(g) ;
			}
		}
	}

}

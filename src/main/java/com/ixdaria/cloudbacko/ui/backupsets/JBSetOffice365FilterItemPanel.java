/*
 * Edits an exclude filter for Office 365 folders. It adds a standard-folder radio button to the
 * base pattern-type group. When that button is selected, pattern rows become combo boxes of
 * Exchange standard folders, and save builds an M365ExcludeFilter$MailboxStandardFolder holding
 * folder ids; otherwise it builds an M365ExcludeFilter with text patterns. The top directory is
 * chosen through JTopDirPathItem, which opens a folder browser on a background thread and stores
 * both a real and a virtual top dir. The ready flag keeps the radio listener from clearing fields
 * until the constructor has finished.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365Explorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365FilterTreeExplorer;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter;
import com.ixdaria.obx.cxp.cloud.M365ExcludeFilter$MailboxStandardFolder;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JBSetOffice365FilterItemPanel extends JBSetFilterItemPanel
{
	/**
	 * Background color handed to the folder browser popup.
	 */
	Color sectionColor;
	/**
	 * Source whose folders the browser tree lists.
	 */
	Office365BackupMgr backupSource;
	
	private JTopDirPathItem topDirPathItem;

	private JIxdariaRadioButton standardFolderButton;
	
	/**
	 * Field initializers run only after super() returns, so any item event fired while the base
	 * constructor runs sees false. The flag becomes true only as the last step of each
	 * constructor.
	 */
	private boolean ready = false;
	
	public JBSetOffice365FilterItemPanel(MainController mainController, Color sectionColor, BackupSet backupSet, Office365BackupMgr destination, BackupSetWrapper wrapper, List<? extends AbstractFilter> filterList)
    {
	    super(mainController, backupSet, wrapper, filterList);
	    this.sectionColor = sectionColor;
	    this.backupSource = destination;
	    
	    ready = true;
    }
	
	public JBSetOffice365FilterItemPanel(MainController mainController, Color sectionColor, BackupSet backupSet, Office365BackupMgr destination, BackupSetWrapper wrapper, List<? extends AbstractFilter> filterList, AbstractFilter filter)
    {
	    super(mainController, backupSet, wrapper, filterList, filter);
	    this.sectionColor = sectionColor;
	    this.backupSource = destination;
	    ready = true;
    }
	
	/**
	 * The button is null until initComponents creates it, and in that case text-pattern mode is
	 * assumed.
	 */
	protected boolean isStandardFolderSelected()
	{
		return standardFolderButton != null && standardFolderButton.isSelected();
	}

	private JBSetOffice365FilterStandardFolderListItem createStandardFolderItem(Pattern p)
    {
	    // Returning null tells callers to fall back to the base's text row.
	    if(!isStandardFolderSelected())
	    {
	    	return null;
	    }
	    else
	    {
	    	JBSetOffice365FilterStandardFolderListItem item = new JBSetOffice365FilterStandardFolderListItem(p) {

				@Override
				public void onDelete()
				{
					// Removal and edits are forwarded to the pattern list panel, the same as for
					// base rows.
					patternListPanel.removeItem(this);
				}

				@Override
				public void onTextChanged()
				{
					patternListPanel.onItemsChanged();
				}};

			return item;
	    }
    }
	
	@Override
	protected JBSetFilterPatternListPanel createPatternListPanel()
	{
		return new JBSetFilterPatternListPanel() {
			@Override
			protected JBSetFilterPatternListItem createItem(Pattern p)
			{
				// The row kind is decided when each row is created, from the radio state at that
				// moment.
				JBSetOffice365FilterStandardFolderListItem item = createStandardFolderItem(p);
				if(item != null) 
				{
					return item;
				}
				return super.createItem(p);
			}
		};
	}

	@Override
    protected void setTypeOptionsEnabled(boolean enable)
    {
	    super.setTypeOptionsEnabled(enable);
	    // standardFolderButton must already exist here; it is assigned in initComponents before
	    // this method is called there.
	    standardFolderButton.setEnabled(enable);
    }

	@Override
    protected void setTypeOptionHeight(int height)
    {
		super.setTypeOptionHeight(height);
		standardFolderButton.setPreferredSize(new Dimension(standardFolderButton.getPreferredSize().width, height));
    }

	@Override
    protected void initComponents()
    {
		super.initComponents();
		
        // add the radio button for the standard folder filter type
        standardFolderButton = new JIxdariaRadioButton();
        // Joining the base button group makes this button exclusive with the other type radios.
        // Choosing any of them therefore fires a DESELECTED event on it.
        patternTypeButtonGroup.add(standardFolderButton);
        standardFolderButton.setSelected(false);
        standardFolderButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e)
            {
                onItemStateChanged(e);
            }
        });
        jTypeRegExpPanel.add(standardFolderButton, BorderLayout.SOUTH); // jTypeOptionsPanel: the 007 base's last type-option panel (regular-expression radio; its SOUTH slot is free)
        
        // Only a new filter can change its type; an existing filter keeps the type it was loaded
        // with.
        setTypeOptionsEnabled(filter == null); // currentFilter = the 007 base's filter (the one being edited)
        setTypeOptionHeight(32); 
        
		topDirPathItem = new JTopDirPathItem();
		
        // hide the filter mode and apply-to panels
        jFilterModePanel.setVisible(false);
        jApplyToPanel.setVisible(false);
        
		// The base top-dir contents are replaced with the apply-to label and this panel's path
		// item.
		jTopDirPanel.removeAll();
        jTopDirPanel.setLayout(new BorderLayout());
        jTopDirPanel.add(applyFilterLabel, BorderLayout.NORTH); // contentPanel = the base's "apply this filter to ... in" label
        jTopDirPanel.add(topDirPathItem, BorderLayout.WEST);
        jTopDirPanel.revalidate();
	}
	
	@Override
	protected JBSetFilterItemPanel$JBSetFilterItemPopupPanel createPopupPanel()
	{
		// The popup is given its own help page.
		return new JBSetFilterItemPanel$JBSetFilterItemPopupPanel(this, parentWindow, this) { // 007 popup ctor (owner, controller, content); mainController = base parentWindow
			@Override
			public String getHelpPage() // getHelpFileName = the 007 popup's help-page hook
			{
				return "BS_Filter_M365.html";
			}
		};
	}
	
	private void onItemStateChanged(ItemEvent e)
    {
		if(ready)
		{
			// Switching into or out of standard-folder mode empties the top dir and the pattern
			// rows, then adds one blank row of the new kind. Folder ids and text patterns cannot
			// be carried across. Switching between two base radios does not reach this listener.
			topDirPathItem.setPath("");
			patternListPanel.clearItems();
			addBlankPattern(); // addNewPatternItem = the base's blank-row add
		}
		
	    // isSelectedFilePattern is true when the standard-folder button has just been selected.
	    // The pattern list label is then hidden and updatePatternOptions receives false.
	    boolean isSelectedFilePattern = (ItemEvent.SELECTED == e.getStateChange());

	    existingPatternsLabel.setVisible(!isSelectedFilePattern); // destinationLabel: the label over the pattern list (twin Office365FilterItemPanel hides patternsLabel for mailbox folders)
	    updatePatternOptions(!isSelectedFilePattern);	    
    }
	
	protected boolean isFileSelectable()
	{
		// Passed to the browser's tree explorer as its file-selectable flag.
		return false;
	}
	
	protected String getTopDirVirtual() // own member (the 007 base has no virtual top directory)
	{
		return topDirPathItem.getTopDirVirtual();
	}
	
	@Override
	public void refreshLabels() // updateLabels = the 007 base's refreshLabels
	{
		super.refreshLabels();
		
		applyFilterLabel.setText(CoreMessages.instance.getMessage("APPLY_THIS_FILTER_TO_ALL_FOLDERS_IN"));
		
		standardFolderButton.setText(CoreMessages.instance.getMessage("STANDARD_FOLDER_IN_MAILBOX"));
	}

	@Override
	protected String getFilterTypeText()
    {
        // exclude filter
        return super.getFilterTypeText() + " (" + CoreMessages.instance.getMessage("EXCLUDE") + ")";
    }
	
	@Override
	protected String getPatternTypeText()
	{
		return CoreMessages.instance.getMessage("MATCH_FOLDER_NAMES_BY");
	}
	
	@Override
	protected void loadPatternType(AbstractFilter filter) // loadFilterType = the 007 base's type-radio loader
	{
		// A standard-folder filter selects the extra radio; every other filter type is handled by
		// the base.
		if(filter instanceof M365ExcludeFilter$MailboxStandardFolder)
		{
			standardFolderButton.setSelected(true);
		}
		else
		{
			super.loadPatternType(filter);
		}
	}
	
	@Override
	protected void loadPatterns(AbstractFilter filter)
	{
		if(filter instanceof M365ExcludeFilter$MailboxStandardFolder)
		{
			patternListPanel.clearItems();
			// Each stored folder becomes a Pattern holding its id as text, so id 5 gives "5". The
			// combo row then matches that text against its option keys.
			for(Constant.ExchangeStandardFolder availableFolder : ((M365ExcludeFilter$MailboxStandardFolder)filter).getSelectedFolders())
			{
				Pattern p = new Pattern(String.valueOf(availableFolder.getId()));
				addPattern(p);
			}
		}
		else
		{
			super.loadPatterns(filter);
		}
	}
	
	@Override
	protected void loadTopDir(AbstractFilter filter)
	{
		// A null filter, or one that is not an M365ExcludeFilter, loads empty strings for both top
		// dirs.
		String topDir = "";
		String virtualTopDir = "";
		
		if(filter instanceof M365ExcludeFilter)
		{
			topDir = filter.getTopDir();
			virtualTopDir = ((M365ExcludeFilter)filter).getTopDirVirtual();
		}

		topDirPathItem.setTopDirs(topDir, virtualTopDir);
	}

	@Override
	public void addBlankPattern() // addNewPatternItem = the 007 base's blank-row add
	{
		// Standard Folder
		JBSetOffice365FilterStandardFolderListItem standardFolderItem = createStandardFolderItem(null);
		// In standard-folder mode the blank row is a combo box, and its null pattern makes it
		// default to the first folder.
		if(standardFolderItem != null)
		{
			patternListPanel.addItem(standardFolderItem);		
		}
		else
		{
			 super.addBlankPattern();
		}
	}
	
	protected M365Filter createFilter() // M365Filter: the standard-folder exclude filter is a sibling of M365ExcludeFilter under it
	{
		// The filter class follows the radio state at the moment of the call.
		return isStandardFolderSelected()? new M365ExcludeFilter$MailboxStandardFolder() : new M365ExcludeFilter();
	}
	
	@Override
    protected boolean save() throws Exception // saveSettings = the 007 base's save (the popup's OK)
    {
    	M365Filter filter; // both exclude kinds (M365ExcludeFilter, its standard-folder sibling) are M365Filters
    	// Editing updates the existing instance in place, while adding builds a new one.
    	if(this.filter != null)
    	{
    		if(!(this.filter instanceof M365ExcludeFilter || this.filter instanceof M365ExcludeFilter$MailboxStandardFolder))
    		{
    			throw new RuntimeException("[JBSetOffice365FilterItemPanel.saveSettings] M365ExcludeFilter is expected");
    		}
    		filter = (M365Filter)this.filter;
    	}
    	else
    	{
    		filter = this.createFilter();
    	}
    	
    	if(filter == null)
    	{
    		throw new RuntimeException("[JBSetOffice365FilterItemPanel.saveSettings] Invalid filter instance. ");
    	}
    	
        String filterName = getFilterName(filter);
        String topDir = topDirPathItem.getTopDir().trim();
        String virtualTopDir = topDirPathItem.getTopDirVirtual().trim();
        	    	
        // Both values are trimmed first, so a top dir containing only whitespace counts as blank.
        if("".equals(topDir) || "".equals(virtualTopDir))
		{
			throw new Exception(Messages.instance.getMessage("TOP_DIR_CANNOT_BE_LEFT_BLANK"));
		}
        
        String filterType = getPatternType(); // getFilterType = the base's pattern type (CUSTOM or the comparison)
  
        ArrayList<Pattern> patterns = getPatternList();
        if (patterns == null || patterns.size() <= 0)
        {
            throw new Exception(Messages.instance.getMessage("NO_PATTERN_DEFINED"));
        }

        filter.setName(filterName);
        filter.setTopDir(topDir);
        filter.setTopDirVirtual(virtualTopDir);
        filter.setType(filterType);
        // Every saved filter excludes folders only: it is not only-mode, and it applies to
        // directories but not files.
        filter.setInclude(false);
        filter.setOnly(false);
        filter.setApplyToDir(true);
        filter.setApplyToFile(false);
        
        if(filter instanceof M365ExcludeFilter$MailboxStandardFolder)
        {
        	List<Constant.ExchangeStandardFolder> patternList = new LinkedList<Constant.ExchangeStandardFolder>();
	    	for(Pattern pattern : patterns)
	    	{
	    		// Each row's text is parsed back to an id, so "5" becomes getInstance(5). Text
	    		// that is not numeric throws NumberFormatException out of save.
	    		patternList.add(Constant.ExchangeStandardFolder.getInstance(Integer.valueOf(pattern.getPattern())));
	    	}
	    	((M365ExcludeFilter$MailboxStandardFolder)filter).setSelectedFolders(patternList);
        }
        else
        {
        	filter.setPatternList(patterns);
        }
        
        // all information is correct, so pass it back to the filter listener
        if (changeListener != null) // filterListener = the base's changeListener
        {
            // A null this.filter means a new filter was built and must be handed over. Otherwise
            // the edited instance already holds the changes, so listeners only need to be told.
            if (this.filter == null)
            {
                changeListener.onFilterAdded(filter);
            }
            else
            {
            	changeListener.onFilterChanged(); // onFilterUpdated = BackupSetWrapper.onFilterChanged
            }
        }

        return true;
    }
	
	@Override
	protected AbstractFilter getNewFilter()
	{
		return createFilter();
	}
	
	/**
	 * Path field that holds the real top dir, with the virtual top dir kept beside it.
	 */
	private class JTopDirPathItem extends JFilePathItem
	{
		JRunningPanel runningPanel;
		BackupSet backupSet;
		
		private String topDirVirtual = "";
		
		protected void setTopDirs(String topDir, String virtualTopDir)
		{
			setPath(topDir);
			this.topDirVirtual = virtualTopDir;
		}
		
		protected String getTopDir()
		{
			return getPath();
		}
		
		protected String getTopDirVirtual()
		{
			return topDirVirtual;
		}

		@Override
	    protected void browse(final Component parentComponent, String title, String initialPath, final int mode) // selectPath = JFilePathItem.browse (same arguments)
	    {
	        // The mask and the cloned backup set are created on the first browse and reused
	        // afterwards.
	        if (runningPanel == null)
	        {
	            runningPanel = new JRunningPanel(parentWindow);
	        }
	        
	        if(backupSet == null)
	        {
	        	// The clone has no deselected sources and empty filter settings, so the browser
	        	// shows every folder regardless of the filters being edited.
	        	backupSet = JBSetOffice365FilterItemPanel.this.backupSet.clone();
	        	backupSet.setDeselectedSourceList(new LinkedList<String>());
	        	backupSet.setFilterSettings(new FilterSettings()); // so no filter in the setting
	        }
        	
	        // The selection is reset on each browse so the browser opens on the current top dir; a
	        // null path gives an empty selection.
	        List<String> list = new LinkedList<String>();
        	if(initialPath != null) 
        	{
        		list.add(initialPath);
        	}
        	backupSet.setSelectedSourceList(list);
	        
	        // The popup is built on a new thread while the running mask is shown. The finally
	        // block hides the mask even if construction throws, and errors are only printed.
	        new Thread() 
	        {
	            public void run()
	            {
	                runningPanel.showWithDefaultMessage();
	                try
	                {
	                    new JBSetOffice365DirPanel(parentWindow, sectionColor, backupSet, new JOffice365FilterExplorer(parentWindow, new JOffice365FilterTreeExplorer(parentWindow, backupSource, isStandardFolderSelected(), isFileSelectable())))
	                    {
	                        @Override
	                        public void onSaved() // onConfirm = JBSetAdvancedOffice365BackupSourcePanel.onSaved (the popup's OK)
	                        {
	                        	// Inside this anonymous dir panel, getTopDir and getTopDirVirtual
	                        	// resolve to JBSetOffice365DirPanel's own methods. They read the
	                        	// explorer's selected path and virtual path, which are then passed
	                        	// to setTopDirs.
	                        	setTopDirs(getTopDir(), getTopDirVirtual());
	                        }
	                    }.openPopup(); // showPanel = openPopup
	                }
	                catch(Throwable e)
	                {
	                    e.printStackTrace();
	                }
	                finally
	                {
	                    runningPanel.hideMask();
	                }
	            }
	        }.start();
	    }
	}
	
	/**
	 * Explorer for the folder picker; it hides the show-files checkbox and supplies the virtual
	 * top dir from its tree.
	 */
	private static class JOffice365FilterExplorer extends JOffice365Explorer
	{
	    JOffice365FilterExplorer(MainController controller, JOffice365FilterTreeExplorer tree)
	    {
	        super(controller, tree);
	        // Called after the base constructor has finished, so showFilesCheckBox already exists
	        // when it is hidden.
	        openSearch();
	    }
	    
	    protected void openSearch() // overrides JFileExplorer.openSearch (the search link), now protected for the restorers
	    {
	    	showFilesCheckBox.setVisible(false);
	    }
	    
	    protected String getTopDirVirtual()
	    {
	    	// The virtual path is available only from a JOffice365FilterTreeExplorer, so any other
	    	// tree is rejected.
	    	if(!(super.folderTree instanceof JOffice365FilterTreeExplorer))
	    	{
	    		throw new RuntimeException("[JOffice365FilterExplorer.getTopDirVirtual] JOffice365FilterTreeExplorer is required");
	    	}
	    	
	    	return ((JOffice365FilterTreeExplorer)super.folderTree).getTopDirVirtual();
	    }
	}
	
	/**
	 * Folder picker popup titled with the apply-to text. It exposes the explorer's selected path
	 * and virtual path for onSaved.
	 */
	private static class JBSetOffice365DirPanel extends JBSetAdvancedOffice365BackupSourcePanel
	{
		
	    JBSetOffice365DirPanel(MainController mainController, Color sectionColor, BackupSet backupSet, JOffice365FilterExplorer explorer) throws Exception
	    {
	        super(mainController, sectionColor, backupSet, explorer);
	    }
	    
	    @Override
	    public String getTitle() // getHeaderText = the source panel's title
	    {
	        return CoreMessages.instance.getMessage("APPLY_THIS_FILTER_TO_ALL_FOLDERS_IN");
	    }
	    
	    protected String getTopDir()
	    {
	        return super.office365Explorer.getSelectedPath(); // explorer = the source panel's office365Explorer
	    }
	    
	    protected String getTopDirVirtual()
	    {
	    	// The virtual path needs the filter explorer; any other explorer type throws.
	    	if(!(super.office365Explorer instanceof JOffice365FilterExplorer))
	    	{
	    		throw new RuntimeException("[JBSetOffice365DirPanel.getTopDirVirtual] JOffice365FilterExplorer is required");
	    	}
	    	
	    	return ((JOffice365FilterExplorer)super.office365Explorer).getTopDirVirtual();
	    }
	}
}

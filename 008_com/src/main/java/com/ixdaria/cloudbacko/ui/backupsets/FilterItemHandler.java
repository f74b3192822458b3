package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FilePath;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.uicomponent.SelectionOption;
import com.ixdaria.cloudbacko.uicomponent.explorer.JTreeExplorer;

import java.awt.event.MouseEvent;

/**
 * Selection option for the root of an items selection panel; it stays inactive while the backup
 * set's filters already decide that root. Two lazily cached checks drive it: a filter status of 1
 * for the panel's root path, and any include-only filter whose top directory equals that root.
 * When neither holds, a click selects this option, clears the panel's other options, makes this
 * option current and refreshes the items. Otherwise the click only shows a message.
 */
public class FilterItemHandler extends SelectionOption
{
  	private Boolean cachedStatusCheck = null;
  	private Boolean cachedOnlyFilter = null;
    final JBSetM365GwsItemsSelectionPanel panel;
    
    protected FilterItemHandler(JBSetM365GwsItemsSelectionPanel panel)
    {
    	super();
    	this.panel = panel;
    }
    
    public void refreshEnabled()
    {
    	boolean enabled = !isIncludedByStatus() && !hasIncludeOnlyFilter();
		selectionControl.setEnabled(enabled);
    }
    
    @Override
    //Called when this option is clicked
	public void onMouseClicked(MouseEvent evt)
    {
    	if(!isIncludedByStatus() && !hasIncludeOnlyFilter())
    	{
    		super.onMouseClicked(evt);
    		panel.clearOtherSelections(this);
    		panel.setCurrentOption(this);
    		panel.refreshItems();
    	}
    	else
    	{
    		MessageDialog.showMessage(panel.mainController, panel.sectionColor, 1, JTreeExplorer.cannotChangeSelectionMessage);
    	}
    }
    
    @Override
	public void setSelectionType(int selectionType)
    {
    	// A root already included by status keeps its selection type, and the call does nothing.
    	if(!isIncludedByStatus())
    		super.setSelectionType(selectionType);
    }
    
    private boolean isIncludedByStatus()
    {
    	// Both checks are computed on first use and never recomputed, so this instance does not
    	// see a later change to the root path or the filters.
    	if(cachedStatusCheck == null)
    		cachedStatusCheck = panel.backupSet.calculateFilStatus(
        			new FilePath(panel.rootPath)) == 1;
     
    	return cachedStatusCheck;
    }
    
    private boolean hasIncludeOnlyFilter()
    {
    	if(cachedOnlyFilter == null)
    		cachedOnlyFilter = panel.backupSet.getEffectiveFilterList().stream()
									    			.anyMatch(f -> f.isInclude()
									    					 && f.isOnly() 
									    					 && StringUtil.isEqual(
									    							 f.getTopDir(), panel.rootPath));
    	return cachedOnlyFilter;
    }
}

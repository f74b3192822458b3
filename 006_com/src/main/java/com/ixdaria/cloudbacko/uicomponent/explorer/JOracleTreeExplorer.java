/*
 * Explorer tree for choosing Oracle tablespaces to back up, rooted at a visible OracleRootNode.
 * createRootNode builds the root from the backup set's selected and deselected source lists. When
 * an application manager is present, the root also loads tablespaces. The selected and deselected
 * tablespace lists are then read back from that manager, with empty lists in place of null. The
 * three icons are loaded once from classpath resources, and the package-level
 * getApplicationManager gives other classes here access to the manager.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.OracleApplicationManager;
import com.ixdaria.cloudbacko.OracleTablespace;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JOracleTreeExplorer extends JTreeExplorer
{
	/**
	 * Each icon is read from a path under /images/system on the classpath, using the class object
	 * cached in explorerClass.
	 */
	protected final static Icon OracleDBIcon = new ImageIcon((JOracleTreeExplorer.explorerClass == null ? (JOracleTreeExplorer.explorerClass = loadClass("com.ixdaria.cloudbacko.uicomponent.explorer.JOracleTreeExplorer")) : JOracleTreeExplorer.explorerClass).getResource("/images/system/node_oracle_database.gif"));
	protected final static Icon OraclePluggableDBIcon = new ImageIcon((JOracleTreeExplorer.explorerClass == null ? (JOracleTreeExplorer.explorerClass = loadClass("com.ixdaria.cloudbacko.uicomponent.explorer.JOracleTreeExplorer")) : JOracleTreeExplorer.explorerClass).getResource("/images/system/node_oracle_pluggableDatabase.gif"));
	protected final static Icon TablespaceIcon = new ImageIcon((JOracleTreeExplorer.explorerClass == null ? (JOracleTreeExplorer.explorerClass = loadClass("com.ixdaria.cloudbacko.uicomponent.explorer.JOracleTreeExplorer")) : JOracleTreeExplorer.explorerClass).getResource("/images/system/node_oracle_tablespace.gif"));
	
	private OracleApplicationManager applicationManager = null;
	/**
	 * Set by the first icon initializer and reused by the later ones, so the class is looked up
	 * only once.
	 */
	private static Class explorerClass;

	public JOracleTreeExplorer(UiContext uiContext, OracleApplicationManager applicationManager)
	{
		super(uiContext);

		this.applicationManager = applicationManager;
		
		// A failure to make the root visible is printed and does not stop construction.
		try
		{
			jExplorerTree.setRootVisible(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected final ExplorerItem createRootNode()
	{
		// Construct the selected source list of children node
        ArrayList children = null;
		// With no backup set the root receives null children.
		if (backupSet != null)
        {
            ArrayList selectedSourceLst = backupSet.getSelectedSourceList();
            ArrayList deselectedSourceLst = backupSet.getDeselectedSourceList();
        
            // Selected sources come first and deselected ones follow; a null or empty list adds
            // nothing, and children stays null when both are empty. For example, 2 selected and 1
            // deselected give a list of 3.
            if(selectedSourceLst != null && selectedSourceLst.size() > 0) 
            {
                children = new ArrayList(selectedSourceLst);
            }

            if(deselectedSourceLst != null && deselectedSourceLst.size() > 0) 
            {
                if(children == null)
                {
                    children = new ArrayList(deselectedSourceLst);
                }
                else 
                {
                	children.addAll(deselectedSourceLst);
                }
            }
        }
		
		// The root is still built without a manager; it then gets a null root object and skips
		// tablespace loading.
		OracleRootNode o = new OracleRootNode(this, applicationManager != null ? applicationManager.getRootObject() : null, backupSet, OracleDBIcon, "Oracle Database Server", true, true, isSourceEditable(), true, children);
		if (applicationManager != null)
			o.loadTablespaces();
		
		return o;
	}
	
	/**
	 * True when the root is not an ExplorerItem; otherwise true only if the root is not disabled.
	 */
	public final boolean isRootSelectable()
    {
		Object root = jExplorerTree.getModel().getRoot();
		boolean isSelectable = true;
        if (root instanceof ExplorerItem)
        {
            isSelectable = !((ExplorerItem) root).disabled;
        }
        return isSelectable;
    }

	/**
	 * Never returns null: a missing manager or a null list yields a new empty list, and otherwise
	 * the manager's own list reference is returned.
	 */
	public final ArrayList<OracleTablespace> getSelectedSources()
	{
		ArrayList<OracleTablespace> sourceList = (applicationManager != null ? applicationManager.getSelectedTablespaces() : null);
		if (sourceList == null)
		{
			sourceList = new ArrayList<OracleTablespace>();
		}

		return sourceList;
	}	

	public final ArrayList<OracleTablespace> getDeselectedSources()
	{
		ArrayList<OracleTablespace> sourceList = (applicationManager != null ? applicationManager.getDeselectedTablespaces() : null);
		if (sourceList == null)
		{
			sourceList = new ArrayList<OracleTablespace>();
		}

		return sourceList;
	}
	
	/**
	 * Returns null for a null tablespace; otherwise returns its display name relative to the
	 * Oracle root path.
	 */
	public static String toDisplayString(OracleTablespace oracleDb)
	{
		if (oracleDb != null)
		{
			return oracleDb.getDisplayName(OracleApplicationManager.getRootPath());
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Turns a missing class into a NoClassDefFoundError with the original exception as its cause,
	 * so the static icon setup fails as a class-loading error.
	 */
	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Static accessor that lets package classes reach the explorer's manager, which may be null.
	 */
	static OracleApplicationManager getApplicationManager(JOracleTreeExplorer explorer)
	{
		return explorer.applicationManager;
	}
}

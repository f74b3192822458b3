/*
 * A variant of the source row whose four-state check box shows how much of the paths list is
 * selected in a BackupSet. Factory methods build rows for user folders (Desktop, Home, Documents,
 * Movies, Music, Pictures and a Linux home) from the shortcut helpers. A click on an enabled box
 * calls select, which marks each path as user-selected in the backup set, notifies the
 * SelectionNotifier, and then pushes the state recomputed by init into the box. setBackupSet also
 * refreshes the box, and the enabled state additionally requires that no path is read-only in the
 * backup set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdaria4StatesCheckBox;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.backup.file.UserFolderShortCuts;
import com.ixdaria.cloudbacko.core.backup.file.HomeFolderShortCuts;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

public class JBSetSource4StatesListItem extends JBSetSourceListItem
{
	/**
	 * The Mac icons serve the user-folder rows, and LnxHomeIcon serves the Linux home row.
	 */
	protected static final ImageIcon MacDesktopIcon = new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupDesktop_24.png"));
	protected static final ImageIcon MacHomeIcon = new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupHome_24.png"));
	protected static final ImageIcon MacDocumentsIcon = new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupDocuments_24.png"));
	protected static final ImageIcon MacMoviesIcon = new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupMovies_24.png"));
	protected static final ImageIcon MacMusicIcon = new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupMusic_24.png"));
	protected static final ImageIcon MacPicturesIcon = new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupPictures_24.png"));
	protected static final ImageIcon LnxHomeIcon = new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fLinuxGroupHome_24.png"));
	/**
	 * Created with the row and filled through addListener; it is told after each successful
	 * select.
	 */
	protected SelectionNotifier listener = new SelectionNotifier();
	/**
	 * Takes over the WEST slot of the BorderLayout from the parent's check box; it is null while
	 * the superclass constructor runs.
	 */
	private JIxdaria4StatesCheckBox checkBox;
	/**
	 * State is read from and written to this set; while it is null, init returns 0 and select does
	 * nothing.
	 */
	protected BackupSet backupSet;

	public JBSetSource4StatesListItem(ListItem itemInfo, ArrayList<String> sourcePaths)
	{
		super(itemInfo, sourcePaths);
		init2();

		// Called again so the override can reach checkBox, which was still null when the
		// superclass constructor called setEnabled.
		setEnabled(true);
	}

	private void init2()
	{
		try
		{
			initCheckBox();
			layoutItems();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void layoutItems()
	{
		add(textItem, BorderLayout.CENTER);

	}
	
   // Combined selection state of all source paths: 0 when there is nothing to check,
   // 2 when the paths differ or more than one path is in state 3.
   public int init()
   {
      if ( backupSet != null && paths != null && !paths.isEmpty())
      {
         // The first path's state is the starting point, and a value of 2 is returned at once.
         int state = BSetHandler.getPartialSelectionState( backupSet, paths.get( 0));
         
         if ( state != 2)
         {
        	 // Examples: states [1,1] give 1 and [1,0] give 2; a first state of 3 with two paths
        	 // gives 2 at i=1; a single path in state 3 gives 3.
        	 for ( int i = 1; i< paths.size(); i++)
        	 {
        		 if ( state == 3 || state != BSetHandler.getPartialSelectionState( backupSet, paths.get( i)))
        		 {
        			 return 2;
        		 }
        	 }
         }
         
         return state;
         
      }

      return 0;
   }

	@Override
	public void setEnabled(boolean isEnabled)
	{
		// Any read-only path disables both the panel and the box even when true is requested.
		isEnabled &= (hasSourcePaths() && !isReadOnly());
		super.setEnabled(isEnabled);
		// This guard is needed because the superclass constructor calls this override before
		// initCheckBox has run.
		if(checkBox != null) {
			checkBox.setEnabled(isEnabled & isItemEnabled());
		}
	}

	
	/**
	 * Returns true as soon as one path is read-only, and false when there is no backup set or no
	 * paths.
	 */
	public boolean isReadOnly()
	{
		if ( backupSet != null && paths != null && !paths.isEmpty())
		{
			for ( String path : paths)
			{
				if ( backupSet.isReadOnly( path))
				{
					return true;
				}
			}
			
			return false;
		}
		
		return false;
	}


	protected void select()
	{
		// Without a backup set or paths nothing happens, so no notification is sent and no refresh
		// is done.
		if ( backupSet != null && paths != null && paths.size() > 0)
		{
			for ( String path : paths)
			{
				// Marks each path through doUserSelect with true, passing SystemInfo.IS_WINDOWS as
				// the last argument.
				backupSet.doUserSelect( new Filterable$BasicDirectory( path), null, true, SystemInfo.IS_WINDOWS );
			}
			
			if ( listener != null)
			{
				// Listeners are told before refreshState, so at this point the box still shows the
				// previous state.
				listener.selectionChanged( this);
			}
			
			refreshState();
		}
	}

	public void refreshState()
	{
		// Pushes the combined 0 to 3 state from init into the box.
		this.checkBox.setState( init());
	}

	public void setBackupSet( BackupSet backupSet)
	{
		this.backupSet = backupSet;

      // Refreshes at once so the box reflects the new set's selection.
      refreshState();
	}

	/**
	 * The user-folder factories have no exception handling, so a throw from UserFolderShortCuts
	 * reaches the caller.
	 */
	protected static JBSetSource4StatesListItem createDesktopItem2() 
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("DESKTOP");
		sourcePaths.addAll( UserFolderShortCuts.getDesktopPaths());
		
		ListItem itemInfo = new ListItem(name, MacDesktopIcon);
		JBSetSource4StatesListItem item = new JBSetSource4StatesListItem(itemInfo, sourcePaths);
		
		return item;		
	}


	protected static JBSetSource4StatesListItem createHomeItem() 
	{
		String homePath = System.getProperty( "user.home");
		String name = Messages.messages.getMessage("HOME");
		
		// The row is named through FileUtil.getFileName on user.home, falling back to the
		// localized HOME text when the property is missing or empty.
		if ( homePath != null && !"".equals( homePath))
		{
			name = FileUtil.getFileName( homePath);
		}
	
		ArrayList<String> sourcePaths = new ArrayList<String>();
		sourcePaths.addAll( UserFolderShortCuts.getHomePaths());
		
		ListItem itemInfo = new ListItem(name, MacHomeIcon);
		JBSetSource4StatesListItem item = new JBSetSource4StatesListItem(itemInfo, sourcePaths);
		
		return item;		
	}


	protected static JBSetSource4StatesListItem createDocumentsItem() 
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("DOCUMENTS");
		sourcePaths.addAll( UserFolderShortCuts.getDocumentsPaths());
		
		ListItem itemInfo = new ListItem(name, MacDocumentsIcon);
		JBSetSource4StatesListItem item = new JBSetSource4StatesListItem(itemInfo, sourcePaths);
		
		return item;		
	}


	protected static JBSetSource4StatesListItem createMoviesItem()
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("MOVIES");
		sourcePaths.addAll( UserFolderShortCuts.getMoviesPaths());
		
		ListItem itemInfo = new ListItem(name, MacMoviesIcon);
		JBSetSource4StatesListItem item = new JBSetSource4StatesListItem(itemInfo, sourcePaths);
		
		return item;		
	}


	protected static JBSetSource4StatesListItem createMusicItem() 
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("MUSIC");
		sourcePaths.addAll( UserFolderShortCuts.getMusicPaths());
		
		ListItem itemInfo = new ListItem(name, MacMusicIcon);
		JBSetSource4StatesListItem item = new JBSetSource4StatesListItem(itemInfo, sourcePaths);
		
		return item;		
	}


	protected static JBSetSource4StatesListItem createPicturesItem() 
	{
		ArrayList<String> sourcePaths = new ArrayList<String>();
		String name = Messages.messages.getMessage("PICTURES");
		sourcePaths.addAll( UserFolderShortCuts.getPicturesPaths());
		
		ListItem itemInfo = new ListItem(name, MacPicturesIcon);
		JBSetSource4StatesListItem item = new JBSetSource4StatesListItem(itemInfo, sourcePaths);
		
		return item;		
	}
	

	protected static JBSetSource4StatesListItem createLinuxHomeItem() 
	{
		String homePath = System.getProperty( "user.home");
		String name = Messages.messages.getMessage("HOME");
		
		if ( homePath != null && !"".equals( homePath))
		{
			name = FileUtil.getFileName( homePath);
		}
	
		ArrayList<String> sourcePaths = new ArrayList<String>();
		// The Linux row takes its paths from HomeFolderShortCuts rather than UserFolderShortCuts.
		sourcePaths.addAll( HomeFolderShortCuts.getHomePaths());
		
		ListItem itemInfo = new ListItem(name, LnxHomeIcon);
		JBSetSource4StatesListItem item = new JBSetSource4StatesListItem(itemInfo, sourcePaths);
		
		return item;		
	}
	
	private void onCheckBoxClick(MouseEvent me)
	{
		// Clicks on a disabled box are ignored, so read-only or pathless rows cannot change the
		// backup set.
		if (!checkBox.isEnabled())
		{
			return;
		}
		
		select();
	}
	
	private void initCheckBox()
	{
		// The anonymous subclass routes the box's own onClick to onCheckBoxClick.
		checkBox = new JIxdaria4StatesCheckBox()
		{

			@Override
			protected void onClick( MouseEvent me)
			{
				onCheckBoxClick( me);
			}			
		};
		
		checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		// An empty label text leaves only the box drawn.
		checkBox.setLabelText( "");
		add(checkBox, BorderLayout.WEST);
	}
	
	public void addListener( SelectionListener listener)
   {
    // Adds to the single notifier made with the field rather than replacing it.
    this.listener.addListener( listener);
   }
	
}

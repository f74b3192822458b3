/*
 * Builds list entries for predefined home-folder sources (desktop, home, documents, movies, music,
 * pictures, and a Linux home), each tied to a list of paths and shown with a four-state check box
 * in place of the inherited one. Once setBackupSet is called, the box shows the combined selection
 * state of all paths as reported by BSetHandler. A click passes every path to the backup set's
 * doUserSelect, notifies the registered listeners, then reads the state back into the box.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdaria4StatesCheckBox;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.bset.file.DefaultFolders;
import com.ixdaria.cloudbacko.core.bset.file.LinuxFolders;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * <b>JBSetSource4StatesListItem</b> is a predefined backup source entry
 * with a four-state check box.
 */
public class JBSetSource4StatesListItem extends JBSetSourceListItem
{
	protected final static ImageIcon MacDesktopIcon		= new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupDesktop_24.png"));
	protected final static ImageIcon MacHomeIcon		= new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupHome_24.png"));
	protected final static ImageIcon MacDocumentsIcon	= new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupDocuments_24.png"));
	protected final static ImageIcon MacMoviesIcon		= new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupMovies_24.png"));
	protected final static ImageIcon MacMusicIcon		= new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupMusic_24.png"));
	protected final static ImageIcon MacPicturesIcon	= new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fMacGroupPictures_24.png"));
	
	protected final static ImageIcon LnxHomeIcon		= new ImageIcon(JBSetSource4StatesListItem.class.getResource("/images/fLinuxGroupHome_24.png"));
	
	private JIxdaria4StatesCheckBox checkBox2;
	private BackupSet backupSet;
	/**
	 * Listeners added through setItemListener accumulate here, and each is notified after a click
	 * has passed the paths to the backup set.
	 */
	private SelectionListenerList handler= new SelectionListenerList();;
			
	private JBSetSource4StatesListItem(ListItem aItem, ArrayList<String> aPaths)
	{
		super(aItem, aPaths);

		// Captured so the anonymous check box below can pass this list item, since this inside it
		// refers to the check box.
		final JBSetSource4StatesListItem item= this;
		
		try
		{
			checkBox2= new JIxdaria4StatesCheckBox()
			{
				protected final void onMouseClicked(MouseEvent e)
				{
					handleMouseClick(item, e);
				}
			};
			checkBox2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
			checkBox2.setLabelText("");
			// Takes the WEST slot that BorderLayout had given the inherited check box, so this
			// four-state box is the one laid out there, and the text item is added again for
			// CENTER.
			add(checkBox2, BorderLayout.WEST);
			add(textItem, BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs the override again now that checkBox2 exists, because during the superclass
		// constructor the same override ran while checkBox2 was still null. backupSet is still
		// null here, so the read-only test is skipped.
		setEnabled(true);
	}

	// combined selection state of all paths in the backup set, 0 when there is none
	public final int getSourceState()
	{
		int state= 0;
		
		if (backupSet != null && paths != null && !paths.isEmpty())
		{
			// The first path's state seeds the result, and 2 is the mixed value, so no further
			// path can change it. Example: states 1, 1, 0 start at 1, stay 1 at the second path
			// and turn 2 at the third. A single path keeps its own state, including 3, while with
			// more paths a first state of 3 becomes 2 at once.
			state= BSetHandler.getSelectionState(backupSet, paths.get(0));
			if (state != 2)
			{
				for (int i= 1; i < paths.size(); i++)
				{
					if (state == 3 || state != BSetHandler.getSelectionState(backupSet, paths.get(i)))
					{
						state= 2;
						break;
					}
				}
			}
		}
		return state;
	}
	
	public void setEnabled(boolean enable)
	{
		// Starts false so an item without paths stays disabled whatever is requested.
		boolean b= false;
		
		if (paths != null && paths.size() > 0)
		{
			b= true;
			
			// disabled when any path is read-only in the backup set
			if (backupSet != null && paths != null && !paths.isEmpty())
			{
				for (String filePath : paths)
				{
					File file= new File(filePath);
					if (backupSet.isReadOnly(file))
					{
						b= false;
						break;
					}
				}
			}
		}
		// The read-only result is ANDed with the request; super.setEnabled then also ANDs
		// itemEnabled and records b as the requested state.
		b= enable & b;
		
		super.setEnabled(b);
		
		// Null while the superclass constructor runs, because that constructor calls this override
		// before checkBox2 is assigned.
		if (checkBox2 != null)
		{
			checkBox2.setEnabled(b & isItemEnabled());
		}
	}
	
	public final void refreshState()
	{
		// The box is only updated here, so it keeps its old state until this is called again after
		// the selection changes.
		checkBox2.setState(getSourceState());
	}
	
	public final void setBackupSet(BackupSet aBackupSet)
	{
		backupSet= aBackupSet;
		refreshState();
	}
	
	protected static JBSetSource4StatesListItem createMacDesktopItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
		paths.addAll(DefaultFolders.getDesktopPaths());

		ListItem listItem= new ListItem("Desktop", MacDesktopIcon);
	    
		JBSetSource4StatesListItem listitem= new JBSetSource4StatesListItem(listItem, paths); 
		return listitem;
		
	}
	
	protected static JBSetSource4StatesListItem createHomeItem()
	{
		// Shows the name returned by FileUtil.getFileName for the home directory, or "Home" when
		// the property is unset or empty.
		String homeName=  System.getProperty("user.home"); // full path of home dir
		if (homeName == null || "".equals(homeName))
		{
			homeName= "Home";
		}
		else
		{
			homeName= FileUtil.getFileName(homeName);
		}
		ArrayList<String> paths= new ArrayList<String>();	
		paths.addAll(DefaultFolders.getHomePaths());

		ListItem listItem= new ListItem(homeName, MacHomeIcon);
		JBSetSource4StatesListItem listitem= new JBSetSource4StatesListItem(listItem, paths); 

		return listitem;
	}
	
	protected static JBSetSource4StatesListItem createDocumentsItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
	    paths.addAll(DefaultFolders.getDocumentsPaths());

	    ListItem listItem= new ListItem("Documents", MacDocumentsIcon);
		JBSetSource4StatesListItem listitem= new JBSetSource4StatesListItem(listItem, paths); 

		return listitem;
	}
	
	protected static JBSetSource4StatesListItem createMoviesItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
	    paths.addAll(DefaultFolders.getMoviesPaths());

	    ListItem listItem= new ListItem("Movies", MacMoviesIcon);
		JBSetSource4StatesListItem listitem= new JBSetSource4StatesListItem(listItem, paths); 

		return listitem;
	    
	}

	protected static JBSetSource4StatesListItem createMusicItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
	    paths.addAll(DefaultFolders.getMusicPaths());

	    ListItem listItem= new ListItem("Music", MacMusicIcon);
		JBSetSource4StatesListItem listitem= new JBSetSource4StatesListItem(listItem, paths); 

		return listitem;

	}
	
	protected static JBSetSource4StatesListItem createPicturesItem()
	{
		ArrayList<String> paths= new ArrayList<String>();
	    paths.addAll(DefaultFolders.getPicturesPaths());

	    ListItem listItem= new ListItem("Pictures", MacPicturesIcon);
		JBSetSource4StatesListItem listitem= new JBSetSource4StatesListItem(listItem, paths); 

		return listitem;
	    
	}
	
	protected static JBSetSource4StatesListItem createLinuxHomeItem()
	{
			String homeName=  System.getProperty("user.home"); // full path of home dir
			if (homeName == null || "".equals(homeName))
			{
				homeName= "Home";
			}
			else
			{
				homeName= FileUtil.getFileName(homeName);
			}
			ArrayList<String> paths= new ArrayList<String>();	
			// Same naming as createHomeItem, but the paths come from LinuxFolders and the Linux
			// home icon is used.
			paths.addAll(LinuxFolders.getHomePaths());
	
			ListItem listItem= new ListItem(homeName, LnxHomeIcon);
			JBSetSource4StatesListItem listitem= new JBSetSource4StatesListItem(listItem, paths); 
	
			return listitem;
		}
	
	public final void setItemListener(ChangeListener2 handler)
	{
		// Adds to the listener list, so a listener set earlier stays registered.
		this.handler.addListener(handler);
	}
	
	static void handleMouseClick(JBSetSource4StatesListItem sourceList, MouseEvent e)
	{
		if (!sourceList.checkBox2.isEnabled()) // ignore clicks while the check box is disabled
		{
			return;
		}
		// Without a backup set or any path there is nothing to select, so the click is ignored.
		if (sourceList.backupSet == null || sourceList.paths == null || sourceList.paths.size() <= 0)
		{
			return;
		}
		for (String path : sourceList.paths)
		{
			// Each path goes to doUserSelect in turn, and the state shown afterwards is read back
			// from BSetHandler rather than taken from the click.
			sourceList.backupSet.doUserSelect(path, null);
		}
		if (sourceList.handler != null)
		{
			// Listeners run before refreshState, so during notification the box still shows the
			// state from before the click.
			sourceList.handler.notifyListeners(sourceList);
		}
		sourceList.refreshState();
	}
}

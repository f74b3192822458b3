/*
 * Provides a backup source panel with one-click shortcuts to the standard folders under the user's
 * home directory, plus an Advanced button that opens a full file explorer dialog. Construction
 * builds the layout, resolves the home directory from `user.home` and points each shortcut item at
 * one child folder; when no home is found, every item is disabled. It then registers one shared
 * listener on all items. `setBackupSet` hands the same backup set to every item. After the
 * explorer dialog, `refresh` makes every item re-read its check state.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ColorBorder;
import com.ixdaria.obc.core.CoreLogger;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JShortcutItem;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JFileExplorerDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JMacFileBuSrcPanel extends JBuSrcPanel
{
	protected final static Icon desktopIcon   = new ImageIcon(JMacFileBuSrcPanel.class.getResource("/images/fMacGroupDesktop.png"));
	protected final static Icon homeIcon      = new ImageIcon(JMacFileBuSrcPanel.class.getResource("/images/fMacGroupHome.png"));
	protected final static Icon documentsIcon = new ImageIcon(JMacFileBuSrcPanel.class.getResource("/images/fMacGroupDocuments.png"));
	protected final static Icon moviesIcon    = new ImageIcon(JMacFileBuSrcPanel.class.getResource("/images/fMacGroupMovies.png"));
	protected final static Icon musicIcon     = new ImageIcon(JMacFileBuSrcPanel.class.getResource("/images/fMacGroupMusic.png"));
	protected final static Icon picturesIcon  = new ImageIcon(JMacFileBuSrcPanel.class.getResource("/images/fMacGroupPictures.png"));
	
	/**
	 * With a leading slash the resource is looked up from the classpath root, so the class used
	 * here only selects the class loader.
	 */
	protected final static Icon advancedBIcon = new ImageIcon(JLnxFileBuSrcPanel.class.getResource("/images/ico-b_rightarrow.png"));
	
	/**
	 * The same colour is set again by `initBorder` during construction.
	 */
	ColorBorder thisBorder = new ColorBorder(ColorUtil.parseColor("ADADAD"));;
	
	BorderLayout thisBorderLayout = new BorderLayout();
	
	JPanel jShortcutPanel = new JPanel();
	JPanel jButtonPanel = new JPanel();
	
	FlowLayout jButtonPanelFlowLayout = new FlowLayout(FlowLayout.RIGHT, 4, 4);
	/**
	 * Overrides the button's `handleMouse` so that it opens the file explorer through
	 * `browseFolders`.
	 */
	JTextIconButton jAdvancedButton = new JTextIconButton(Messages.messages.getMessage("ADVANCED"), advancedBIcon)
	{
		public void handleMouse(MouseEvent mouseEvent)
		{
			browseFolders();
		}
	};
	/**
	 * Zero rows and one column stacks the six shortcut items vertically, whatever their count.
	 */
	GridLayout gridLayout1 = new GridLayout(0,1);
	JShortcutItem jDesktopItem = new JShortcutItem(desktopIcon, "Desktop");
	JShortcutItem jHomeItem = new JShortcutItem(homeIcon, "Home");
	JShortcutItem jDocumentsItem = new JShortcutItem(documentsIcon, "Documents");
	JShortcutItem jMoviesItem = new JShortcutItem(moviesIcon, "Movies");
	JShortcutItem jMusicItem = new JShortcutItem(musicIcon, "Music");
	JShortcutItem jPicturesItem = new JShortcutItem(picturesIcon, "Pictures");
	
	public JMacFileBuSrcPanel()
	{
		init();
	}
	
	/**
	 * `init` runs first so the shortcut paths and listeners are in place before the backup set is
	 * handed to the items.
	 */
	protected JMacFileBuSrcPanel(BackupSet source)
	{
		init();
		setBackupSet(source);
	}
	
	/**
	 * Order matters: components are laid out, then given paths, then given listeners. Any
	 * exception is printed and swallowed, which can leave a partly built panel.
	 */
	private void init()
	{
		try
		{
			initShortcutPanels(); // Draw up the panels ui
			initHomeShortcuts(); // Initialize the shortcut file paths
			initBorder(); // Initialize the border
			initShortcutListeners(); // Initialize the listeners for our shortcuts
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initShortcutPanels()
	{
		this.setLayout(thisBorderLayout);
		this.jButtonPanel.setLayout(jButtonPanelFlowLayout);
		jButtonPanelFlowLayout.setAlignment(FlowLayout.RIGHT);
		this.setBorder(thisBorder);
		this.setOpaque(false);
		jButtonPanel.setOpaque(false);
		jShortcutPanel.setLayout(gridLayout1);
		jShortcutPanel.setOpaque(false);
		this.add(jShortcutPanel, java.awt.BorderLayout.NORTH);
		jShortcutPanel.add(jDesktopItem);
		jShortcutPanel.add(jHomeItem);
		jShortcutPanel.add(jDocumentsItem);
		jShortcutPanel.add(jMoviesItem);
		jShortcutPanel.add(jMusicItem);
		jShortcutPanel.add(jPicturesItem);
		this.add(jButtonPanel, java.awt.BorderLayout.SOUTH);
		jButtonPanel.add(jAdvancedButton);
	}
	
	private void initHomeShortcuts()
	{
		String sHOMEPath = System.getProperty("user.home");
		CoreLogger.debug("JMacFileBuSrcPanel", "moreInit", "sHOMEPath = " + sHOMEPath);
		File home = null;
		// Home is used only when `user.home` is non-empty and names an existing path; otherwise it
		// stays null and each init method below disables its item.
		if((sHOMEPath != null && !"".equals(sHOMEPath)) && (new File(sHOMEPath).exists()))
			home = new File(sHOMEPath);
		
		initDesktopShortcut(home);
		initHomeShortcut(home);
		initDocumentsShortcut(home);
		initMoviesShortcut(home);
		initMusicShortcut(home);
		initPicturesShortcut(home);
	}
	
	/**
	 * After the base class has validated the set, the Advanced button is enabled again.
	 */
	protected void validateBackupSet()
	{
		super.validateBackupSet();
		jAdvancedButton.setEnabled(true);
	}
	
	public void setBackupSet(BackupSet source)
	{
		super.setBackupSet(source);
		jDesktopItem.setBackupSet(source);
		jHomeItem.setBackupSet(source);
		jDocumentsItem.setBackupSet(source);
		jMoviesItem.setBackupSet(source);
		jMusicItem.setBackupSet(source);
		jPicturesItem.setBackupSet(source);
	}
	
	private void initBorder()
	{
		thisBorder.setColor(ColorUtil.parseColor("ADADAD"));
	}
	
	private void initShortcutListeners()
	{
		// One listener instance, bound to this panel, is shared by all six shortcut items.
		MacShortcutListener listener = new MacShortcutListener(this);
		jDesktopItem.addShortcutListener(listener);
		jHomeItem.addShortcutListener(listener);
		jDocumentsItem.addShortcutListener(listener);
		jMoviesItem.addShortcutListener(listener);
		jMusicItem.addShortcutListener(listener);
		jPicturesItem.addShortcutListener(listener);
	}
	
	/**
	 * Each shortcut holds a single path, e.g. home `/Users/me` gives `/Users/me/Desktop`; whether
	 * the child folder exists is not checked.
	 */
	private void initDesktopShortcut(File home)
	{
		ArrayList shortcuts = new ArrayList();
		if (home == null)
			jDesktopItem.setEnabled(false);
		else
		{
			File desktop = new File(home, "Desktop");
			shortcuts.add(desktop.getPath());
			jDesktopItem.setShortcuts(shortcuts);
		}
	}
	
	private void initHomeShortcut(File home)
	{
		ArrayList shortcuts = new ArrayList();
		String user = System.getProperty("user.name");
		// The Home item's text is replaced by the login name when one is available, and keeps
		// "Home" otherwise.
		if(!(user == null || "".equals(user))) jHomeItem.setText(user);
		if (home == null)
			jHomeItem.setEnabled(false);
		else
		{
			shortcuts.add(home.getPath());
			jHomeItem.setShortcuts(shortcuts);
		}
	}
	
	private void initDocumentsShortcut(File home)
	{
		ArrayList shortcuts = new ArrayList();
		if (home == null)
			jDocumentsItem.setEnabled(false);
		else
		{
			File documents = new File(home, "Documents");
			shortcuts.add(documents.getPath());
			jDocumentsItem.setShortcuts(shortcuts);
		}
	}
	
	private void initMoviesShortcut(File home)
	{
		ArrayList shortcuts = new ArrayList();
		if (home == null)
			jMoviesItem.setEnabled(false);
		else
		{
			File movies = new File(home, "Movies");
			shortcuts.add(movies.getPath());
			jMoviesItem.setShortcuts(shortcuts);
		}
	}
	
	private void initMusicShortcut(File home)
	{
		ArrayList shortcuts = new ArrayList();
		if (home == null)
			jMusicItem.setEnabled(false);
		else
		{
			File music = new File(home, "Music");
			shortcuts.add(music.getPath());
			jMusicItem.setShortcuts(shortcuts);
		}
	}
	
	private void initPicturesShortcut(File home)
	{
		ArrayList shortcuts = new ArrayList();
		if (home == null)
			jPicturesItem.setEnabled(false);
		else
		{
			File pictures = new File(home, "Pictures");
			shortcuts.add(pictures.getPath());
			jPicturesItem.setShortcuts(shortcuts);
		}
	}
	
	/**
	 * The explorer dialog is owned by whichever top-level window holds this panel. If that window
	 * is neither a `Dialog` nor a `Frame`, no dialog opens, but `refresh` still runs.
	 */
	protected void browseFolders()
	{
		Container c = getTopLevelAncestor();
		
		if (c instanceof Dialog)
		{
			JFileExplorerDialog dlg = new JFileExplorerDialog((Dialog)c, backupSet);
			dlg.setVisible(true);
		}
		else if (c instanceof Frame)
		{
			JFileExplorerDialog dlg = new JFileExplorerDialog((Frame)c, backupSet);
			dlg.setVisible(true);
		}
		
		refresh();
	}
	
	/**
	 * Passing null excludes no item, since no item equals null, so all six re-read their check
	 * state.
	 */
	public void refresh()
	{
		clearSelectionExcept(null);
	}
	
	/**
	 * Each item except the one equal to `o` re-reads its check state, e.g. passing `jHomeItem`
	 * refreshes the other five.
	 */
	public void clearSelectionExcept(Object o)
	{
		if (!jDesktopItem.equals(o))
			jDesktopItem.refreshCheckState();
		
		if (!jHomeItem.equals(o))
			jHomeItem.refreshCheckState();
		
		if (!jDocumentsItem.equals(o))
			jDocumentsItem.refreshCheckState();
		
		if (!jMoviesItem.equals(o))
			jMoviesItem.refreshCheckState();
		
		if (!jMusicItem.equals(o))
			jMusicItem.refreshCheckState();
		
		if (!jPicturesItem.equals(o))
			jPicturesItem.refreshCheckState();
	}
}

/*
 * Edits one backup set's pre-backup command-line tools. A combo box lists the tools by name, its
 * editable text field renames the selected tool, Add and Remove buttons change the list, and a
 * JCmdToolPanel shows the selected tool. setSettings must be called first: it binds the BackupSet,
 * takes the tool list from it and rebuilds the combo. Changing the selection saves and validates
 * the previous tool before the new one is shown, and the static dispatch methods route button and
 * listener events to the private handlers.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.CmdToolSettings;
import com.ixdaria.obc.MonthlyDayBorder;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JMessageDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

public class JPreCmdToolListPanel extends JDefaultTitledLineBorderPanel
{
	private static final Icon preCmdToolTitleIcon = new ImageIcon(JPreCmdToolListPanel.class.getResource("/images/subtitle_prebk.png"));
	private static final Icon addButtonIcon = new ImageIcon(JPreCmdToolListPanel.class.getResource("/images/ico-b_add.png"));
	private static final Icon removeButtonIcon = new ImageIcon(JPreCmdToolListPanel.class.getResource("/images/ico-b_remove.png"));
	
	// Name id for empty tool
	protected BackupSetComboItem placeholderItem = new BackupSetComboItem("NULL", Messages.messages.getMessage("NO_PRE_BACKUP_COMMAND_LINE_TOOL_DEFINED"));
	protected BackupSet settings = null;
	/**
	 * This is the same list object stored in settings, so adding or removing here changes the
	 * BackupSet directly.
	 */
	protected ArrayList cmdToolList = null;
	
	/**
	 * Set to false only while the panel itself changes the combo, and restored to true afterward;
	 * listeners read it through isSuppressEvents.
	 */
	private boolean suppressEvents = true;
	
	BorderLayout thisBorderLayout = new BorderLayout();
	JPanel jThisCPanel = new JPanel();
	BorderLayout jThisCBorderLayout = new BorderLayout();
	JPanel jCmdListPanel = new JPanel();
	BorderLayout jCmdListBorderLayout = new BorderLayout(8, 0);
	MonthlyDayBorder cmdListSeparatorBorder = new MonthlyDayBorder("Bottom");
	JIxdariaLabel jNameLabel = new JIxdariaLabel(Messages.messages.getMessage("NAME") + " :");
	JIxdariaComboBox jCmdComboBox = new JIxdariaComboBox();
	JCmdToolPanel jCmdToolPanel = new JCmdToolPanel();
	MonthlyDayBorder cmdToolSeparatorBorder = new MonthlyDayBorder("Bottom");
	JPanel jCmdCtrlPanel = new JPanel();
	FlowLayout jCmdCtrlPanelFlowLayout = new FlowLayout(FlowLayout.RIGHT, 4, 0);
	JTextIconButton jCmdAddButton = new JTextIconButton(Messages.messages.getMessage("ADD"), addButtonIcon)
	{		
		public void handleMouse(MouseEvent e)
		{
			dispatchAdd(JPreCmdToolListPanel.this);
		}
	};
	JTextIconButton jCmdRemoveButton = new JTextIconButton(Messages.messages.getMessage("REMOVE"), removeButtonIcon)
	{		
		public void handleMouse(MouseEvent e)
		{
			dispatchRemove(JPreCmdToolListPanel.this);
		}
	};
	
	public JPreCmdToolListPanel(int layout)
	{
		super(Messages.messages.getMessage("PRE_BACKUP"), preCmdToolTitleIcon, layout);
		try
		{
			initLayout();
			initListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initLayout()
	{
		this.setLayout(thisBorderLayout);
		
		jThisCPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
		jThisCPanel.setOpaque(false);
		
		jThisCPanel.setLayout(jThisCBorderLayout);
		
		jCmdCtrlPanel.setLayout(jCmdCtrlPanelFlowLayout);
		jCmdCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
		jCmdCtrlPanel.setOpaque(false);
		
		jCmdToolPanel.setBorder(cmdToolSeparatorBorder);
		
		jCmdListPanel.setLayout(jCmdListBorderLayout);
		jCmdListPanel.setBorder(cmdListSeparatorBorder);
		jCmdListPanel.setOpaque(false);
		
		jCmdComboBox.setEditable(true);
		
		jThisCPanel.add(jCmdCtrlPanel, BorderLayout.SOUTH);
		jCmdCtrlPanel.add(jCmdAddButton);
		jCmdCtrlPanel.add(jCmdRemoveButton);
		
		this.add(jThisCPanel, BorderLayout.NORTH);
		jThisCPanel.add(jCmdToolPanel, BorderLayout.CENTER);
		jThisCPanel.add(jCmdListPanel, BorderLayout.NORTH);
		jCmdListPanel.add(jCmdComboBox, BorderLayout.CENTER);
		jCmdListPanel.add(jNameLabel, BorderLayout.WEST);
	}
	
	/**
	 * The document listener is attached only when the combo's editor is a JTextComponent; it then
	 * fires on every edit of the name text.
	 */
	private void initListeners()
	{
		jCmdComboBox.addItemListener(new ComboItemListener(this));
		Component editorComponent = jCmdComboBox.getEditor().getEditorComponent();
		if (editorComponent instanceof JTextComponent)
		{
			((JTextComponent)editorComponent).getDocument().addDocumentListener(new NameDocumentListener(this));
		}
	}
	
	/**
	 * Only null or the exact empty string counts as blank. The duplicate check covers both the pre
	 * and post lists and compares trimmed names, skipping tools whose id equals id so a tool never
	 * clashes with itself.
	 */
	protected void validateName(String id, String name) throws Exception
	{
		if (name == null || "".equals(name))
		{
			throw new Exception(Messages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK"));
		}
		
		if (findByName(settings, id, name) != null)
		{
			throw new Exception(Messages.messages.getMessage("THE_NAME_ALREADY_IN_USE") + " - \"" + name + "\"");
		}
	}
	
	/**
	 * Acts only on SELECTED events. If saving fails, the tool still shown in jCmdToolPanel is
	 * found by id and reselected, and the error is shown; when it is found, the new selection is
	 * not shown, otherwise it still is.
	 */
	private void onItemChanged(ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED)
		{
			return;
		}		

		try
		{
			saveCurrent();
		}
		catch (Exception ex)
		{
			int selectedIndex = -1;
			CmdToolSettings currentCmdTool = jCmdToolPanel.getSettings();
			String currentId = (currentCmdTool != null ? currentCmdTool.getId() : null);
			
			if (currentId != null && !"".equals(currentId))
			{
				ComboBoxModel m = jCmdComboBox.getModel();
				if (m != null)
				{
					for (int i = 0; i < m.getSize(); i++)
					{
						Object obj = m.getElementAt(i);
						if (obj instanceof BackupSetComboItem && currentId.equals(((BackupSetComboItem)obj).getId()))
						{
							selectedIndex = i;
							break;
						}
					}
					
					if (selectedIndex != -1)
					{
						suppressEvents = false;
						jCmdComboBox.setSelectedIndex(selectedIndex);
						suppressEvents = true;
					}
				}
			}
			
			showMessage(ex.getMessage());
			
			if (selectedIndex != -1)
			{
				return;
			}
		}
				
		Object item = e.getItem();
		if (item instanceof BackupSetComboItem)
		{
			showCmdTool(((BackupSetComboItem)item).getId());
		}
	}
	
	/**
	 * With the placeholder selected, the combo is emptied instead of saved. Otherwise the current
	 * tool must save first, and a failure shows the message and adds nothing. The new tool's
	 * String id is the current time in milliseconds.
	 */
	private void addNewCmdTool()
	{
		if (settings == null)
		{
			return;
		}
		
		Object item = jCmdComboBox.getSelectedItem();		
		if (!(item instanceof BackupSetComboItem))
		{
			return;
		}
		
		if ("NULL".equals(((BackupSetComboItem)item).getId()))
		{
			jCmdComboBox.removeAllItems();
		}
		else	// save only if there are items in list
		{
			try
			{
				saveCurrent();
			}
			catch (Exception e)
			{
				showMessage(e.getMessage());
				return;
			}
		}
		
		CmdToolSettings cmdTool = new CmdToolSettings(
				Long.toString(System.currentTimeMillis()), // id is String typed
				generateUniqueName(),
				"",
				""
		);		
		
		if (cmdToolList != null)
		{
			cmdToolList.add(cmdTool);
		}
		
		BackupSetComboItem itm = new BackupSetComboItem(cmdTool.getId(), cmdTool.getName());
			
		suppressEvents = false;
		jCmdComboBox.addItem(itm);
		jCmdComboBox.setSelectedItem(itm);
		suppressEvents = true;
		
		updateButtons(cmdTool);				
	}
	
	/**
	 * Does nothing for a null item or name, or when no tool in this panel's list has the item's
	 * id.
	 */
	private void updateName(BackupSetComboItem itm, String name)
	{		
		if (itm == null || name == null)
		{
			return;
		}
		
		CmdToolSettings cmdTool = findById(cmdToolList, itm.getId());
		if (cmdTool == null)
		{
			return;
		}
		
		// This writes the edited text into the tool's name and the combo item's name.
		cmdTool.setName(name);
		itm.setName(name);
	}
	
	/**
	 * Copies the whole editor text into the selected item and its tool on each change, without
	 * validation, which saveCurrent does later; unreadable text is ignored.
	 */
	private void onNameChanged(DocumentEvent e)
	{
		String name = "";
		if (e == null) return;
		
		try
		{
			name = e.getDocument().getText(0, e.getDocument().getLength());
		}
		catch (Exception ex)
		{
			return;
		}
		
		Object item = jCmdComboBox.getSelectedItem();
		if (item instanceof BackupSetComboItem)
		{
			updateName((BackupSetComboItem)item, name);
		}
	}
	
	/**
	 * Removes the tool from both the list and the combo; an emptied combo gets the placeholder
	 * back, and reloadSelection updates the tool panel and buttons for the new selection.
	 */
	private void removeCmdTool()
	{
		Object item = jCmdComboBox.getSelectedItem();
		if (!(item instanceof BackupSetComboItem))
		{
			return;
		}
		
		CmdToolSettings cmdTool = findById(cmdToolList, ((BackupSetComboItem)item).getId());
		if (cmdTool != null)
		{
			cmdToolList.remove(cmdTool);
		}
		
		suppressEvents = false;
		jCmdComboBox.removeItem(item);
		
		if (jCmdComboBox.getItemCount() <= 0)
		{
			jCmdComboBox.addItem(placeholderItem);
		}
		
		reloadSelection();
		suppressEvents = true;
	}
	
	/**
	 * Searches the pre-backup list first, then the post-backup list.
	 */
	protected static CmdToolSettings findById(BackupSet bs, String id)
	{
		if (bs == null || id == null)
		{
			return null;
		}
		
		CmdToolSettings cmdTool = findById(bs.getPreCmdToolList(), id);
		if (cmdTool != null)
		{
			return cmdTool;
		}
		
		return findById(bs.getPostCmdToolList(), id);
	}
	
	/**
	 * Returns the first CmdToolSettings whose trimmed id matches the trimmed id; other entry types
	 * and null ids are skipped.
	 */
	protected static CmdToolSettings findById(ArrayList al, String id)
	{
		if (al == null || al.size() <= 0 || id == null)
		{
			return null;
		}
		
		id = id.trim();
		
		Object o;
		for (int i = 0; i < al.size(); i++)
		{
			o = al.get(i);
			if (o instanceof CmdToolSettings)
			{
				String thatId = ((CmdToolSettings)o).getId();
				if (thatId == null)
				{
					continue;
				}
				else if (id.equals(thatId.trim()))
				{
					return (CmdToolSettings)o;
				}
			}
		}
		
		return null;
	}
	
	protected static CmdToolSettings findByName(BackupSet bs, String id, String name)
	{
		if (bs == null || name == null)
		{
			return null;
		}
		
		CmdToolSettings cmdTool = findByName(bs.getPreCmdToolList(), id, name);
		if (cmdTool != null)
		{
			return cmdTool;
		}
		
		return findByName(bs.getPostCmdToolList(), id, name);
	}
	
	/**
	 * Returns the first tool with an equal trimmed name but a different id; a null id becomes the
	 * empty string. For example, with id "5" and name "Copy", a tool with id 5 named Copy is
	 * ignored, but one with id 7 named " Copy " is returned.
	 */
	protected static CmdToolSettings findByName(ArrayList al, String id, String name)
	{
		if (al == null || al.size() <= 0 || name == null)
		{
			return null;
		}
		
		if (id == null)
		{
			id = "";
		}
		
		name = name.trim();
		
		Object o;
		for (int i = 0; i < al.size(); i++)
		{
			o = al.get(i);
			if (o instanceof CmdToolSettings)
			{
				String thatName = ((CmdToolSettings)o).getName();
				if (thatName == null)
				{
					continue;
				}
				else if (name.equals(thatName.trim()) && !id.equals(((CmdToolSettings)o).getId()))
				{
					return (CmdToolSettings)o;
				}
			}
		}
		
		return null;
	}
	
	protected String newToolName()
	{
		return Messages.messages.getMessage("NEW_PRE_BACKUP_COMMAND_LINE_TOOL");
	}
	
	/**
	 * Tries the base name, then appends a counter from 2 until no tool in either list has the
	 * name: if the base and "base (2)" are taken, the result is "base (3)".
	 */
	protected String generateUniqueName()
	{
		int count = 1;
		StringBuffer buf = new StringBuffer();
		
		String name = newToolName();
		while (findByName(settings, null, name) != null)
		{
			++count;
			buf.setLength(0);
			buf.append(newToolName()).append(" (").append(count).append(")");
			name = buf.toString();
		}
		
		return name;
	}
	
	/**
	 * Does nothing without a BackupSet or when the placeholder is selected. The name is validated
	 * before jCmdToolPanel.save() runs, so a failure throws before anything is saved.
	 */
	public void saveCurrent() throws Exception
	{
		String name = "";
		
		if (settings == null)
		{
			return;
		}
		
		Object item = jCmdComboBox.getSelectedItem();
		if (!(item instanceof BackupSetComboItem) || "NULL".equals(((BackupSetComboItem)item).getId()))
		{
			return;
		}
		
		name = ((BackupSetComboItem)item).getName();
		validateName(((BackupSetComboItem)item).getId(), name);
		
		jCmdToolPanel.save();
		updateName((BackupSetComboItem)item, name);
	}
	
	/**
	 * settings must be assigned before getCmdToolList, which reads it and is overridden in the
	 * post-backup subclass.
	 */
	public void setSettings(BackupSet bs)
	{
		settings = bs;
		cmdToolList = getCmdToolList();
		refreshCombo();
	}
	
	/**
	 * A missing list is replaced by an empty one stored back in the BackupSet, so tools added
	 * later are kept.
	 */
	protected ArrayList getCmdToolList()
	{
		if (settings == null)
		{
			return null;
		}
		
		ArrayList list = settings.getPreCmdToolList();
		if (list == null)
		{
			list = new ArrayList();
			settings.setPreCmdToolList(list);
		}
		
		return list;
	}
	
	/**
	 * Builds a fresh model, dropping non-CmdToolSettings entries from the list itself; the
	 * placeholder is added when no tools remain. A DefaultComboBoxModel selects its first added
	 * element, so that one is shown.
	 */
	protected void refreshCombo()
	{
		DefaultComboBoxModel model = new DefaultComboBoxModel();
				
		if (cmdToolList != null)
		{
			Object o;
			for (int i = 0; i < cmdToolList.size(); i++)
			{
				o = cmdToolList.get(i);
				if (o instanceof CmdToolSettings)
				{
					model.addElement(new BackupSetComboItem(((CmdToolSettings)o).getId(), ((CmdToolSettings)o).getName()));
				}
				else
				{
					cmdToolList.remove(i);
					// Steps back so the element that slid into index i is not skipped: with [A, x,
					// B], removing x at i=1 leaves B at index 1 for the next pass.
					--i;
				}
			}
		}
		
		if (model.getSize() <= 0)	// there are no command line tools defined
		{
			model.addElement(placeholderItem);
		}
		
		jCmdComboBox.setModel(model);
		
		Object item = jCmdComboBox.getSelectedItem();
		if (item instanceof BackupSetComboItem)
		{
			showCmdTool(((BackupSetComboItem)item).getId());
		}
	}
	
	/**
	 * Read-only BackupSets are never editable; otherwise the result depends on
	 * DialogUtil.hasPermission for a fixed permission code.
	 */
	protected boolean canEdit()
	{
		if (settings != null && settings.isReadOnly())
		{
			return false;
		}
		
		return DialogUtil.hasPermission("OBM-BSD-10011");
	}
	
	/**
	 * Without edit rights everything is disabled; with no tool, such as for the placeholder or an
	 * unknown id, only Add is enabled; with a tool, the name and both buttons are active.
	 */
	private void updateButtons(CmdToolSettings cmdTool)
	{
		// Update button status according to role
		boolean canEdit = canEdit();
		
		jCmdToolPanel.setSettings(cmdTool, canEdit);
		
		if (!canEdit)
		{
			jCmdComboBox.setEditable(false);
			jCmdAddButton.setEnabled(false);
			jCmdRemoveButton.setEnabled(false);
		}
		else if (cmdTool == null)
		{
			jCmdComboBox.setEditable(false);;
			jCmdAddButton.setEnabled(true);
			jCmdRemoveButton.setEnabled(false);
		}
		else
		{
			jCmdComboBox.setEditable(true);
			jCmdAddButton.setEnabled(true);
			jCmdRemoveButton.setEnabled(true);
		}
	}
	
	private void reloadSelection()
	{
		Object item = jCmdComboBox.getSelectedItem();		
		showCmdTool(item instanceof BackupSetComboItem ? ((BackupSetComboItem)item).getId() : null);
	}
	
	private void showCmdTool(String id)
	{
		CmdToolSettings cmdTool = findById(settings, id);
		updateButtons(cmdTool);
	}
	
	/**
	 * The dialog's owner is the top-level Dialog or Frame; in any other container no message
	 * appears.
	 */
	private void showMessage(String message)
	{
		Dialog jParentDialog = null;
		Frame jParentFrame = null;
		
		Container p = this.getTopLevelAncestor();
		
		if (p instanceof Dialog)
		{
			jParentDialog = (Dialog)p;			
			new JMessageDialog(jParentDialog, message, 0).setVisible(true);
		}
		else if (p instanceof Frame)
		{
			jParentFrame = (Frame)p;
			new JMessageDialog(jParentFrame, message, 0).setVisible(true);
		}
	}
	
	/**
	 * These static entry points let the buttons and the listeners added in initListeners reach
	 * this panel's private state and handlers.
	 */
	static boolean isSuppressEvents(JPreCmdToolListPanel owner)
	{
		return owner.suppressEvents;
	}
	
	static void dispatchItemEvent(JPreCmdToolListPanel owner, ItemEvent e)
	{
		owner.onItemChanged(e);
	}
	
	static void dispatchDocumentEvent(JPreCmdToolListPanel owner, DocumentEvent e)
	{
		owner.onNameChanged(e);
	}
	
	static void dispatchAdd(JPreCmdToolListPanel owner)
	{
		owner.addNewCmdTool();
	}
	
	static void dispatchRemove(JPreCmdToolListPanel owner)
	{
		owner.removeCmdTool();
	}
}

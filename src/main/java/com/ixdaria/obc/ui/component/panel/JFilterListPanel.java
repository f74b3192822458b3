/*
 * Edits a backup set's list of filters: a combo box names the filters, a JOBMFilterPanel edits the
 * one shown, and Add and Remove buttons change the list. setBackupSet loads the set's filter list,
 * creating an empty one if needed, then rebuilds the combo model from it and shows the selected
 * filter. Typing in the editable combo renames the selected filter at once. Checks for blank and
 * duplicate names run only when the shown filter is saved, which happens before switching to
 * another filter or adding one. With no filters, a placeholder entry whose id is "NULL" stands in
 * and the editor shows no filter.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.obc.BackupFilter;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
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
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class JFilterListPanel extends JPanel
{
    private static final Icon addButtonIcon = new ImageIcon( JFilterListPanel.class.getResource("/images/ico-b_add.png"));
    private static final Icon removeButtonIcon = new ImageIcon( JFilterListPanel.class.getResource("/images/ico-b_remove.png"));

    /**
     * Base name for new filters; uniqueName appends a number when the name is already taken.
     */
    private final String defaultFilterName = Messages.messages.getMessage("NEW_BACKUP_FILTER");
    
    /**
     * Placeholder combo entry used when the list is empty. addNewFilter and applyCurrentFilter
     * check its id "NULL" to tell it apart from a real filter.
     */
    protected BackupSetComboItem noFilterEntry = new BackupSetComboItem("NULL", Messages.messages.getMessage("NO_FILTER_DEFINED"));
    
    private static final String blankNameMessage = Messages.messages.getMessage("NAME_CANNOT_BE_LEFT_BLANK");
    private static final String duplicateNameMessage = Messages.messages.getMessage("THE_NAME_ALREADY_IN_USE");
    
    protected BackupSet backupSet = null;
    /**
     * The list returned by loadFilterList; adding and removing filters in this panel change that
     * list in place.
     */
    protected ArrayList filterList = null;
    
    protected boolean ignoreEvents = true;
    
    BorderLayout thisBorderLayout = new BorderLayout(0,2);
    JPanel jNamePanel = new JPanel();
    BorderLayout jNameBorderLayout = new BorderLayout(8,0);
    JIxdariaLabel jNameLabel = new JIxdariaLabel(Messages.messages.getMessage("NAME") + " :");
    JIxdariaComboBox jNameComboBox = new JIxdariaComboBox();
    JOBMFilterPanel jFilterPanel = new JOBMFilterPanel();
    JPanel jFilterCtrlPanel = new JPanel();
    FlowLayout jFilterCtrlFlowLayout = new FlowLayout(FlowLayout.RIGHT,4,0);
    JTextIconButton jAddButton = 
        new JTextIconButton(Messages.messages.getMessage("ADD"), addButtonIcon)
        {
            public void handleMouse( MouseEvent e )
            {
                addNewFilter();
            }
        };
    JTextIconButton jRemoveButton = 
        new JTextIconButton(Messages.messages.getMessage("REMOVE"), removeButtonIcon)
        {
            public void handleMouse( MouseEvent e )
            {
                deleteFilter();
            }
        };
    
    public JFilterListPanel()
    {
        try 
        { 
            
            initLayout(); 
            addListeners(); 
            
        } 
        catch (Exception e) 
        { 
            
            e.printStackTrace(); 
        
        }
    }
    
    private void initLayout()
    {
        setLayout(thisBorderLayout);
        jFilterCtrlPanel.setLayout(jFilterCtrlFlowLayout);
        setOpaque(false);
        // Negative left and right insets offset the 4-pixel horizontal gap of the button row's
        // FlowLayout.
        jFilterCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, -4, 0, -4));
        jFilterCtrlPanel.setOpaque(false);
        jNamePanel.setLayout(jNameBorderLayout);
        jNamePanel.setOpaque(false);

        add(jFilterPanel, BorderLayout.CENTER);
        add(jFilterCtrlPanel, BorderLayout.SOUTH);
        jFilterCtrlPanel.add(jAddButton);
        jFilterCtrlPanel.add(jRemoveButton);

        add(jNamePanel, BorderLayout.NORTH);
        jNamePanel.add(jNameComboBox, BorderLayout.CENTER);
        jNamePanel.add(jNameLabel, BorderLayout.WEST);
    }
    
    private void addListeners()
    {
        jNameComboBox.addItemListener(
                
            new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    
                    onItemStateChanged(e);
                
                }
            }
                
        );
        
        // Renaming by typing works only when the combo editor is a text component; each insert,
        // remove or attribute change to its text then calls onNameTyped.
        Component c = jNameComboBox.getEditor().getEditorComponent();
        
        if (c instanceof JTextComponent)
        {
            
            ((JTextComponent)c).getDocument().addDocumentListener(
                    
                new DocumentListener() 
                {
                
                    public void changedUpdate(DocumentEvent e)
                    {
                        
                        onNameTyped(e);
                    
                    }
                    public void insertUpdate(DocumentEvent e)
                    {
                        
                        onNameTyped(e);
                    
                    }
                    public void removeUpdate(DocumentEvent e)
                    {
                        
                        onNameTyped(e);
                    
                    }
                
                }
            
            );
            
        }
    }
    
    /**
     * A null or empty name fails. So does a name that, after trimming, equals another filter's
     * name. The filter's own id is excluded, so keeping its current name passes. Callers show the
     * thrown message to the user.
     */
    protected void checkName(String filterID, String newName) 
        throws Exception
    {
        
        if ((newName == null) || ("".equals(newName)))
            throw new Exception(blankNameMessage);
        
        BackupFilter bf = findDuplicateFilter(filterList, filterID, newName);
        
        if (bf != null)
            throw new Exception(duplicateNameMessage + " - \"" + newName + "\"");
    
    }
    
    /**
     * When a SELECTED event arrives, the editor still shows the earlier filter, so that filter is
     * saved first. If saving fails, the combo is moved back to that filter's entry, the error is
     * shown, and the method returns so the bad name can be fixed. If no entry for it is found, the
     * error is shown and the newly selected filter is displayed anyway.
     */
    private void onItemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;
        
        try
        {
            
            applyCurrentFilter();
        
        }
        catch (Exception ex)
        {
            
            int selectIndex = -1;
            
            BackupFilter bf = jFilterPanel.getFilter();
            
            String filterID = bf != null ? bf.getId() : null;
            
            if ((filterID != null) && ("".equals(filterID) == false))
            {

                ComboBoxModel m = jNameComboBox.getModel();
                
                if (m != null)
                {
                    
                    for ( int i = 0; i < m.getSize(); i++ )
                    {

                        Object object = m.getElementAt(i);

                        if ( (object instanceof BackupSetComboItem) &&
                              filterID.equals(((BackupSetComboItem)object).getId()) )
                        {

                            selectIndex = i;
                            
                            break;
                        
                        }

                    }
                    
                    if (selectIndex != -1)
                    {
                        
                        ignoreEvents = false;
                        
                        jNameComboBox.setSelectedIndex(selectIndex);
                        
                        ignoreEvents = true;
                        
                    }
                
                }
            
            }
            
            showMessage(ex.getMessage());
            
            if (selectIndex != -1)
                return;
        
        }
        
        // Reached after a successful save, or when there was no entry to return to; shows the
        // filter of the newly selected item.
        Object object = e.getItem();
        
        if (object instanceof BackupSetComboItem)
        {
            
            selectFilter(((BackupSetComboItem)object).getId());
        
        }
    }
    
    private void addNewFilter()
    {
        
        if (backupSet == null)
            return;
        
        Object object = jNameComboBox.getSelectedItem();
        
        if ( !(object instanceof BackupSetComboItem) )
            return;
        
        String filterID = ((BackupSetComboItem)object).getId();
        
        // With the placeholder selected, the combo is emptied so the placeholder does not stay
        // beside the new entry. Otherwise the current filter is saved first, and a failed name
        // check stops the add with a message.
        if ("NULL".equals(filterID))
        {

            jNameComboBox.removeAllItems();
        
        }
        else
        {
            
            try
            {
                
                applyCurrentFilter();
            
            }
            catch (Exception ex)
            {
                
                showMessage(ex.getMessage());
                
                return;
            
            }
        
        }
        
        // The new filter's id is the current time in milliseconds and its name is the first free
        // default name. It is appended to the list, added to the combo and selected.
        BackupFilter bf = 
            
            new BackupFilter(
                    Long.toString(System.currentTimeMillis()),
                    generateNewName(),
                    "",
                    "END_WITH",
                    true,
                    false,
                    false,
                    true,
                    new ArrayList()
            );
        
        if (filterList != null)
            filterList.add(bf);
        
        BackupSetComboItem bsci = new BackupSetComboItem(bf.getId(), bf.getName());
        
        ignoreEvents = false;
        
        jNameComboBox.addItem(bsci);
        
        jNameComboBox.setSelectedItem(bsci);
        
        ignoreEvents = true;
        
        // Shows the new filter in the editor directly, with the current permission rules applied
        // to the name and buttons.
        refreshFilterPanel(bf);
    
    }
    
    /**
     * Renames both the stored BackupFilter and the combo item. Nothing changes if the item's id
     * matches no filter in the list.
     */
    private void updateFilterName(BackupSetComboItem bsci, String name)
    {
        
        if ((bsci == null) || (name == null))
            return;
        
        BackupFilter bf = findFilterById(filterList, bsci.getId());
        
        if (bf == null)
            return;
        
        bf.setName(name);
        bsci.setName(name);
    
    }
    
    /**
     * Runs on every edit of the combo's editor text. It reads the whole text and applies it as the
     * selected filter's name without checking it; checkName does that later. If the document
     * cannot be read, that edit is ignored.
     */
    private void onNameTyped(DocumentEvent e)
    {
        String text = "";
        
        if (e == null)
            return;
        
        try
        {
            
            text = e.getDocument().getText(0, e.getDocument().getLength());
        
        }
        catch (Exception ex)
        {
            
            return;
        
        }
        
        Object object = jNameComboBox.getSelectedItem();
        
        if ( !(object instanceof BackupSetComboItem) )
            return;
        
        updateFilterName( (BackupSetComboItem) object, text );
    
    }
    
    /**
     * Removes the selected filter from the list and its entry from the combo without asking. If
     * the combo becomes empty, the placeholder is added, and refreshSelection then shows whatever
     * is now selected, or no filter.
     */
    private void deleteFilter()
    {
        
        Object object = jNameComboBox.getSelectedItem();
        
        if ( !(object instanceof BackupSetComboItem) )
            return;
        
        BackupSetComboItem bsci = (BackupSetComboItem)object;
        
        BackupFilter bf = findFilterById(filterList, bsci.getId());
        
        if (bf != null)
            filterList.remove(bf);
        
        ignoreEvents = false;
        
        jNameComboBox.removeItem(object);
        
        if ( jNameComboBox.getItemCount() <= 0 )
            jNameComboBox.addItem( noFilterEntry );
        
        refreshSelection();
        
        ignoreEvents = true;
    
    }
    
    protected String generateNewName()
    {

        return uniqueName(filterList, defaultFilterName);
    
    }    
    
    /**
     * Example: with filters named "F" and "F (2)", uniqueName(list, "F") tries "F", then "F (2)",
     * and returns "F (3)". A null or empty list returns the name unchanged.
     */
    public static String uniqueName(ArrayList filterList, String name)
    {

        String filterName = name;
        
        int i = 1;
        
        // The first numbered candidate is "name (2)"
        while (findDuplicateFilter(filterList, null, filterName) != null)
        {
            
            i++;
            
            filterName = name + " (" + i + ")";
        
        }
        
        return filterName;
    
    }    
    
    /**
     * Ids are compared after trimming both sides, so " 17" matches "17". A null or empty list, a
     * null id, or no match gives null.
     */
    public static BackupFilter findFilterById(ArrayList filterList, String id)
    {
        
        if ((filterList == null) || (filterList.size() <= 0) || (id == null))
            return null;
        
        id = id.trim();
        
        for ( int i = 0; i < filterList.size(); i++ )
        {
            
            Object object = filterList.get(i);
            
            if (object instanceof BackupFilter)
            {
                
                String currentId = ((BackupFilter)object).getId();
                
                if ((currentId != null) && (id.equals(currentId.trim())))
                    return (BackupFilter)object;
            
            }
        
        }
        
        return null;
    
    }
    
    /**
     * Returns the first filter whose trimmed name equals the trimmed name given while its id
     * differs from filterID. With a null filterID, as uniqueName passes, same-named filters with
     * non-empty ids all count as duplicates. A null or empty list or a null name gives null.
     */
    public static BackupFilter findDuplicateFilter(ArrayList filterList, String filterID, String name)
    {
        
        if ((filterList == null) || (filterList.size() <= 0) || (name == null))
            return null;
        
        if (filterID == null)
            filterID = "";
        
        name = name.trim();
        
        for ( int i = 0; i < filterList.size(); i++ )
        {
            
            Object object = filterList.get(i);
            
            if (object instanceof BackupFilter)
            {
                
                String currentName = ((BackupFilter)object).getName();
                
                if ((currentName != null) && (name.equals(currentName.trim())))
                    if (!filterID.equals(((BackupFilter)object).getId()))
                        return (BackupFilter)object;
            
            }
        
        }
        
        return null;
    
    }
    
    /**
     * A read-only backup set never allows editing. Otherwise DialogUtil decides for the given
     * permission key.
     */
    protected boolean hasEditPermission()
    {
        
        if ((backupSet != null) && (backupSet.isReadOnly()))
            return false;
        
        return DialogUtil.isAllowed("OBM-BSD-10010");
    
    }
    
    /**
     * The message appears only when the panel sits in a Dialog or Frame; otherwise it is dropped.
     */
    private void showMessage(String message)
    {
        
        Container parent = getTopLevelAncestor();
        
        if (parent instanceof Dialog)
        {
            
            new JMessageDialog(((Dialog)parent), message, 0).setVisible(true);
        
        }
        else if (parent instanceof Frame)
        {
            
            new JMessageDialog(((Frame)parent), message, 0).setVisible(true);
        
        }
    
    }
    
    /**
     * The list must be loaded before refreshComboBox builds the entries from it and shows the
     * selected one.
     */
    public void setBackupSet(BackupSet backupSet)
    {
        
        this.backupSet = backupSet;
        this.filterList = loadFilterList();
        refreshComboBox();
    
    }
    
    /**
     * A null backup set gives a null list. A set without a list gets a new empty one through
     * setFilterList, so later additions here have a list to go into.
     */
    protected ArrayList loadFilterList()
    {
        
        if (backupSet == null)
            return null;
        
        ArrayList list = backupSet.getFilterList();
        
        if (list == null)
        {
            
            list = new ArrayList();
            backupSet.setFilterList(list);
        
        }
        
        return list;
    
    }
    
    /**
     * Saves the filter shown in the editor, found by its id among the combo entries. This is not
     * necessarily the selected entry, since the selection may already have moved. It does nothing
     * without a backup set, when the selection is not a combo item, when the shown filter has no
     * entry, or for the placeholder. The name check runs before saveFilter, so an invalid name
     * throws and nothing is saved.
     */
    public void applyCurrentFilter()
        throws Exception
    {
        String name = "";
        
        if (backupSet == null)
            return;
        
        Object object = jNameComboBox.getSelectedItem();
        
        if ( !(object instanceof BackupSetComboItem) )
            return;
        
        BackupFilter shown = jFilterPanel.getFilter();
        
        if (shown != null)
            object = findComboItem(shown.getId());
        
        if ( !(object instanceof BackupSetComboItem) )
            return;
        
        if ("NULL".equals( ((BackupSetComboItem)object).getId()) )
            return;
        
        String filterName = ( (BackupSetComboItem)object ).getName();
        
        checkName(((BackupSetComboItem)object).getId(), filterName);
        
        jFilterPanel.saveFilter();
        
        updateFilterName((BackupSetComboItem)object, filterName);
    
    }
    
    private Object findComboItem(String id)
    {
        
        ComboBoxModel m = jNameComboBox.getModel();
        
        if ((m == null) || (id == null))
            return null;
        
        for ( int i = 0; i < m.getSize(); i++ )
        {
            
            Object item = m.getElementAt(i);
            
            if ( (item instanceof BackupSetComboItem) &&
                  id.equals(((BackupSetComboItem)item).getId()) )
                return item;
        
        }
        
        return null;
    
    }
    
    /**
     * Builds a fresh model from the list and drops any entry that is not a BackupFilter in place;
     * the i-- keeps the next element from being skipped after a removal. An empty result gets the
     * placeholder. DefaultComboBoxModel selects the first element added, so that entry is shown
     * after setModel. For the placeholder, no filter matches its id and the editor is cleared.
     */
    protected void refreshComboBox()
    {
        
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        
        if (filterList != null)
        {
            for ( int i = 0; i < filterList.size(); i++ )
            {
                
                Object object = filterList.get(i);
                
                if (object instanceof BackupFilter)
                {                    
                    m.addElement(new BackupSetComboItem(((BackupFilter)object).getId(), ((BackupFilter)object).getName()));
                }
                else
                {                    
                    filterList.remove(i);                    
                    i--;                
                }            
            }        
        }
        if ( m.getSize() <= 0 )
            m.addElement( noFilterEntry );
        
        jNameComboBox.setModel(m);
        
        Object object = jNameComboBox.getSelectedItem();
        
        if (object instanceof BackupSetComboItem)
            selectFilter(((BackupSetComboItem)object).getId());
    }
    
    private void refreshSelection()
    {
        
        Object object = jNameComboBox.getSelectedItem();
        
        selectFilter(
                
            object instanceof BackupSetComboItem ?
                ((BackupSetComboItem)object).getId() : null
        
        );
    
    }
    
    /**
     * The filter goes to the editor with the permission flag. There are three cases. Without edit
     * permission, the name, Add and Remove are all locked. With no filter, only Add is available.
     * Otherwise, a filter that GlobalFilterPolicy reports as global can be neither renamed nor
     * removed, while any other filter can be both.
     */
    protected void refreshFilterPanel(BackupFilter filter)
    {
        
        boolean enabled = hasEditPermission();
        
        jFilterPanel.setFilter(filter, enabled);
        
        if ( !enabled )
        {
            
            jNameComboBox.setEditable(false);
            jAddButton.setEnabled(false);
            jRemoveButton.setEnabled(false);
            
            return;
        
        }
        
        if (filter == null)
        {
            
            jNameComboBox.setEditable(false);
            jAddButton.setEnabled(true);
            jRemoveButton.setEnabled(false);
            
            return;
        
        }
        
        boolean isGlobal = GlobalFilterPolicy.isGlobal(filter.getId());
        
        jNameComboBox.setEditable(!isGlobal);
        jAddButton.setEnabled(true);
        jRemoveButton.setEnabled(!isGlobal);
    
    }
    
    /**
     * A null or unknown id shows no filter and, when editing is allowed, leaves only Add enabled.
     */
    protected void selectFilter(String filterID)
    {
        
        BackupFilter filter = findFilterById(filterList, filterID);
        
        refreshFilterPanel(filter);
    
    }
    
}

/*
 * Edits the backup filters of one backup set: a combo box lists each filter's top directory, a
 * list holds the file name extensions of the selected filter, and two radio buttons choose whether
 * matched files are included or excluded. setJob copies the set's filters into a working list and
 * rebuilds the combo box. Switching, adding or removing a directory first writes the on-screen
 * extensions, path and mode back into the selected filter through saveSelected. save() then hands
 * the working list back to the set. Combo box and extension list each fall back to a placeholder
 * entry whose ID is "NULL" when they would otherwise be empty.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaList;
import com.ixdaria.afc.ui.JIxdariaRadioButtonPanel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JIxdariaTextField;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupFilter;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JAddFunctionButton;
import com.ixdaria.obc.ui.component.JDelFunctionButton;
import com.ixdaria.obc.ui.component.JFilePathItem;
import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.text.JTextComponent;

public class JACBFilterListPanel
    extends JPanel
{
    private static final Icon patternTtIcon = new ImageIcon( JACBFilterListPanel.class.getResource( "/images/subtitle_pattern.png" ) );

    private static final Icon addBtIcon = new ImageIcon( JACBFilterListPanel.class.getResource( "/images/ico-b_add.png" ) );

    private static final Icon removeBtIcon = new ImageIcon( JACBFilterListPanel.class.getResource( "/images/ico-b_remove.png" ) );

    /**
     * The resource path starts with "/", so it is resolved from the classpath root and the class
     * used for the lookup does not change which image loads.
     */
    private static final Icon modeTtIcon = new ImageIcon( JOBMFilterPanel.class.getResource( "/images/subtitle_filtermode.png" ) );

    private final String newFilterName = Messages.messages.getMessage( "NEW_BACKUP_FILTER" );

    // error message
    private final String blankDirMsg = Messages.messages.getMessage( "FILTER_WORKDIR_BLANK_MSG" );

    private final String duplicateDirMsg = Messages.messages.getMessage( "FILTER_WORKDIR_DUPLICATED_MSG" );

    private final String noExtensionMsg = Messages.messages.getMessage( "NO_EXTENSION_MSG" );

    /**
     * Combo box placeholder shown when the set has no filters; its "NULL" ID is how addTopDir and
     * saveFilterText recognise it and skip it.
     */
    private final BackupSetComboItem noFilterEntry = new BackupSetComboItem( "NULL", Messages.messages.getMessage( "NO_FILTER_DEFINED" ) );

    /**
     * Extension list placeholder; getExtensions treats a first element with the "NULL" ID as "no
     * extensions defined".
     */
    private final BackupSetComboItem noExtensionEntry = new BackupSetComboItem( "NULL", noExtensionMsg );

    /**
     * Lowered to false while setJob and removeTopDir rebuild or change the combo box from code,
     * and while addTopDir adds and selects a new entry, then raised again afterwards.
     */
    protected boolean updating = true;

    protected Object selection = null;

    /**
     * Backup set being edited; null is accepted, and then the panel counts as not read-only but
     * save() stores nothing.
     */
    protected BackupSet job = null;

    /**
     * Working copy of the set's filters, rebuilt by setJob; every combo item's ID is the ID of one
     * entry here, except the placeholder's.
     */
    protected ArrayList filters = null;

    BorderLayout thisBorderLayout = new BorderLayout( 0, 4 );

    JPanel jApplyToPanel = new JPanel();

    JIxdariaLabel jApplyToLabel = new JIxdariaLabel( Messages.messages.getMessage( "APPLY_TO" ) + " :" );

    JIxdariaComboBox jTopDirComboBox = new JIxdariaComboBox();

    JAddFunctionButton jFilterAddButton = new JAddFunctionButton()
    {
        public void handleAction( ActionEvent e )
        {
            addTopDir();
        }
    };

    JDelFunctionButton jFilterRemoveButton = new JDelFunctionButton()
    {
        public void handleAction( ActionEvent e )
        {
            removeTopDir();
        }
    };

    JDefaultTitledLineBorderPanel jExtensionPanel = new JDefaultTitledLineBorderPanel( Messages.messages.getMessage( "FILE_NAME_EXTENSION" ), patternTtIcon );

    BorderLayout extensionBorderLayout = new BorderLayout();

    JPanel jExtensionCtPanel = new JPanel();

    BorderLayout extensionCtBorderLayout = new BorderLayout( 4, 2 );

    JPanel jExtensionListPanel = new JPanel();

    BorderLayout extensionListBorderLayout = new BorderLayout( 0, 2 );

    JIxdariaTextField jExtensionTextField = new JIxdariaTextField();

    JIxdariaScrollPane jExtensionListScrollPane = new JIxdariaScrollPane();

    JIxdariaList jExtensionList = new JIxdariaList();

    /**
     * A DefaultComboBoxModel also implements ListModel, which is why the extension methods cast
     * the list's model to DefaultComboBoxModel and quietly do nothing if it is some other model.
     */
    DefaultComboBoxModel extensionListModel = new DefaultComboBoxModel();

    JPanel jExtensionButtonPanel = new JPanel();

    GridBagLayout extensionButtonGridBagLayout = new GridBagLayout();

    JTextIconButton jExtensionAddButton = new JTextIconButton( Messages.messages.getMessage( "ADD" ), addBtIcon )
    {
        public void handleMouse( MouseEvent e )
        {
            addExtension();
        }
    };

    JTextIconButton jExtensionRemoveButton = new JACBFilterListPanelClosure7( this, Messages.messages.getMessage( "REMOVE" ), removeBtIcon );

    BorderLayout applyToBorderLayout = new BorderLayout( 8, 0 );

    JPanel jTopDirPanel = new JPanel();

    BorderLayout topDirBorderLayout = new BorderLayout( 2, 0 );

    JPanel jFilterButtonPanel = new JPanel();

    BorderLayout filterButtonBorderLayout = new BorderLayout( 2, 0 );

    JDefaultTitledLineBorderPanel jModePanel = new JDefaultTitledLineBorderPanel( Messages.messages.getMessage( "FILTER_MODE" ), modeTtIcon );

    BorderLayout jModeBorderLayout = new BorderLayout();

    JPanel jModeCPanel = new JPanel();

    BorderLayout jModeCBorderLayout = new BorderLayout();

    ButtonGroup modeButtonGroup = new ButtonGroup();

    JIxdariaRadioButtonPanel jIncludeModeRadioButton = new JIxdariaRadioButtonPanel( Messages.messages.getMessage( "INCLUDE_MATCHED" ) );

    JIxdariaRadioButtonPanel jExcludeModeRadioButton = new JIxdariaRadioButtonPanel( Messages.messages.getMessage( "EXCLUDE_MATCHED" ) );

    /**
     * Components are laid out before listeners are attached, so no listener fires during
     * construction; any exception is only printed, which leaves a partly built panel.
     */
    public JACBFilterListPanel()
    {
        try
        {
            layoutComponents();
            initState();
            addListeners();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void layoutComponents()
    {
        setLayout( thisBorderLayout );
        jApplyToPanel.setLayout( applyToBorderLayout );
        jExtensionPanel.setLayout( extensionBorderLayout );
        jModePanel.setLayout( jModeBorderLayout );

        setOpaque( false );
        jApplyToPanel.setOpaque( false );

        jExtensionCtPanel.setLayout( extensionCtBorderLayout );
        jExtensionListPanel.setLayout( extensionListBorderLayout );

        jExtensionCtPanel.setBorder( BorderFactory.createEmptyBorder( 2, 20, 10, 20 ) );

        jExtensionCtPanel.setOpaque( false );
        jExtensionListPanel.setOpaque( false );

        jExtensionButtonPanel.setLayout( extensionButtonGridBagLayout );
        jExtensionButtonPanel.setOpaque( false );

        jExtensionList.setModel( extensionListModel );

        jTopDirPanel.setLayout( topDirBorderLayout );
        jFilterButtonPanel.setLayout( filterButtonBorderLayout );

        jTopDirPanel.setOpaque( false );
        jFilterButtonPanel.setOpaque( false );

        jFilterAddButton.setToolTipText( Messages.messages.getMessage( "ADD_NEW_FILTER" ) );
        jFilterRemoveButton.setToolTipText( Messages.messages.getMessage( "REMOVE_FILTER" ) );

        jModeCPanel.setOpaque( false );
        jModeCPanel.setLayout( jModeCBorderLayout );

        add( jExtensionPanel, BorderLayout.CENTER );
        jExtensionPanel.add( jExtensionCtPanel, BorderLayout.NORTH );
        jExtensionCtPanel.add( jExtensionListPanel, BorderLayout.CENTER );
        jExtensionCtPanel.add( jExtensionButtonPanel, BorderLayout.EAST );
        jExtensionListPanel.add( jExtensionListScrollPane, BorderLayout.CENTER );
        jExtensionListScrollPane.getViewport().add( jExtensionList );
        jExtensionListPanel.add( jExtensionTextField, BorderLayout.NORTH );
        jExtensionButtonPanel.add( jExtensionAddButton,
                                   new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        jExtensionButtonPanel.add( jExtensionRemoveButton,
                                   new GridBagConstraints( 0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets( 2, 0, 0, 0 ), 0, 0 ) );

        jApplyToPanel.add( jApplyToLabel, BorderLayout.WEST );
        jApplyToPanel.add( jTopDirPanel, BorderLayout.CENTER );
        jTopDirPanel.add( jTopDirComboBox, BorderLayout.CENTER );
        jFilterButtonPanel.add( jFilterAddButton, BorderLayout.WEST );
        jTopDirPanel.add( jFilterButtonPanel, BorderLayout.EAST );
        jFilterButtonPanel.add( jFilterRemoveButton, BorderLayout.CENTER );

        add( jApplyToPanel, BorderLayout.NORTH );
        add( jModePanel, BorderLayout.SOUTH );
        jModeCPanel.setBorder( BorderFactory.createEmptyBorder( 2, 20, 10, 20 ) );
        jModePanel.add( jModeCPanel, BorderLayout.NORTH );
        // Include is the default mode, and the two inner radio buttons share one group so
        // selecting one clears the other.
        jIncludeModeRadioButton.setSelected( true );
        modeButtonGroup.add( jIncludeModeRadioButton.getRadioButton() );
        modeButtonGroup.add( jExcludeModeRadioButton.getRadioButton() );
        jModeCPanel.add( jIncludeModeRadioButton, BorderLayout.NORTH );
        jModeCPanel.add( jExcludeModeRadioButton, BorderLayout.SOUTH );
    }

    private void initState()
    {
        // The text field starts empty, so this leaves the extension Add button disabled.
        updateExtensionAddButton( true );
    }

    /**
     * A read-only set always refuses editing; otherwise the answer comes from one of two
     * permission keys, chosen by whether the set is new.
     */
    private boolean canEditFilters()
    {
        if( ( job != null ) && job.isReadOnly() )
        {
            return false;
        }
        return DialogUtil.hasPermission( BackupSetUtil.isNewBackupSet( job ) ? "ACB-NBSW-10001" : "ACB-BFD-10001" );
    }

    /**
     * Refresh the editable state of all components according to current user's permission to edit filters.
     */
    private void refreshEditState()
    {
        // Enables or disables every child of the panel in a single pass, including the filter Add
        // and Remove buttons.
        DialogUtil.setEnabledRecursive( this, canEditFilters() );
        // Keeping the combo box enabled lets a user without edit rights still switch between
        // filters and view each one.
        jTopDirComboBox.setEnabled( true );// Re-enable this component even if editing is not allowed
    }

    private void addListeners()
    {
        jTopDirComboBox.addItemListener( new TopDirItemListener( this ) );
        // The document listener is attached only when the combo box editor is a text component, so
        // typed path changes can reach onTopDirTextChanged.
        Component c = jTopDirComboBox.getEditor().getEditorComponent();
        if( c instanceof JTextComponent )
        {
            ( (JTextComponent) c ).getDocument().addDocumentListener( new TopDirDocumentListener( this ) );
        }
        jExtensionTextField.getDocument().addDocumentListener( new ExtensionDocumentListener( this ) );
    }

    /**
     * Copies the text typed into the combo box editor straight into the selected filter's path and
     * into the combo item's description, so the duplicate check and saveFilterText see the edited
     * path.
     */
    private void onTopDirTextChanged( DocumentEvent e )
    {
        String txt = "";
        if( e == null )
        {
            return;
        }
        try
        {
            txt = e.getDocument().getText( 0, e.getDocument().getLength() );
        }
        catch( Exception ex )
        {
            return;
        }

        BackupFilter filter = null;
        Object obj = jTopDirComboBox.getSelectedItem();
        if( obj instanceof BackupSetComboItem )
        {
            // If the selected item matches no filter (the placeholder, for example), the typed
            // text is not stored.
            filter = JFilterListPanel.findFilterById( filters, ( (BackupSetComboItem) obj ).getID() );
            if( filter == null )
            {
                return;
            }
            // [root]
            filter.setPath( txt );
            ( (BackupSetComboItem) obj ).setDescription( txt );
        }
    }

    /**
     * Saves the current filter first, so a blank path or an empty extension list aborts with an
     * error dialog before any directory chooser appears.
     */
    private synchronized void addTopDir()
    {
        try
        {
            saveSelected();
        }
        catch( Exception e )
        {
            ErrorDialogs.showError( getTopLevelAncestor(), e.getMessage() );
            return;
        }
        try
        {
            File file = JFilePathItem.chooseFile( getTopLevelAncestor(), Messages.messages.getMessage( "SELECT_FILTER_APPLYTO_DIR" ), JFileChooser.DIRECTORIES_ONLY );
            if( file == null )
            {
                return;
            }
            String dirPath = file.getAbsolutePath();
            if( ( dirPath == null ) || "".equals( dirPath ) )
            {
                return;
            }

            // Combo descriptions hold the resolved path, so the duplicate check below compares
            // like with like.
            String hostDirPath = JOBMFilterPanel.resolveDrivePath( dirPath );
            // Check if the directory already exists in the filter list.
            BackupFilter filter = null;
            DefaultComboBoxModel model = null;
            ComboBoxModel cbModel = jTopDirComboBox.getModel();
            int size = 0;
            // With any model other than DefaultComboBoxModel, size stays 0 and the duplicate check
            // is skipped.
            if( cbModel instanceof DefaultComboBoxModel )
            {
                model = (DefaultComboBoxModel) cbModel;
                size = model.getSize();
            }
            Object obj;
            for( int i = 0; i < size; i++ )
            {
                obj = model.getElementAt( i );
                if( obj instanceof BackupSetComboItem )
                {
                    // On a match the existing entry is selected instead of adding a second filter
                    // for the same directory.
                    if(hostDirPath.equals( ( (BackupSetComboItem) obj ).getDescription() ) )
                    {
                        // This directory already exists in the filter list.
                        // Select that entry and show an error message.
                        ErrorDialogs.showError( getTopLevelAncestor(), duplicateDirMsg );
                        jTopDirComboBox.setSelectedIndex( i );
                        return;
                    }
                }
            }

            obj = jTopDirComboBox.getSelectedItem();
            // The placeholder is only ever added to an empty combo box, so when it is selected it
            // is the only item and clearing all items removes it alone.
            if( ( obj instanceof BackupSetComboItem ) && "NULL".equals( ( (BackupSetComboItem) obj ).getID() ) )
            {
                // Remove the "NULL" entry
                jTopDirComboBox.removeAllItems();
                // Set remove button state.
                if( !( ( job != null ) && job.isReadOnly() ) )
                {
                    // A read-only set keeps the Remove button disabled even after its first filter
                    // is added.
                    jFilterRemoveButton.setEnabled( true );
                }
                // Set the editing components's state
                setEditable( true );
            }

            // Create the BackupFilter object and add it into the filter list.
            filter = new BackupFilter(
                                       Long.toString( System.currentTimeMillis() ),
                                       JFilterListPanel.uniqueName( filters, newFilterName ),
                                       hostDirPath, // path
                                       "END_WITH", // pattern type
                                       true,
                                       false,
                                       false,
                                       true,
                                       new ArrayList() );// pattern list
            // Any failure in this block is swallowed by the empty catch below, so the user gets no
            // message.
            if( filters != null )
            {
                filters.add( filter );
            }

            // Add a new entry to the combo box and select it.
            BackupSetComboItem comboItem = new BackupSetComboItem( filter.getID(), hostDirPath );
            // The new item is added and selected with updating lowered; showFilter then loads its
            // empty pattern list, which shows the extension placeholder.
            updating = false;
            jTopDirComboBox.addItem( comboItem );
            jTopDirComboBox.setSelectedItem( comboItem );
            updating = true;
            // Update the extension list panel.
            showFilter( filter );
        }
        catch( Exception ex )
        {
        }
    }

    /**
     * Removes the selected filter from both the working list and the combo box, then shows
     * whichever item the combo box selects next, or the placeholder once none is left.
     */
    private synchronized void removeTopDir()
    {
        BackupSetComboItem comboItem = null;
        BackupFilter filter = null;

        // Get the current selected filter.
        Object obj = jTopDirComboBox.getSelectedItem();
        if( !( obj instanceof BackupSetComboItem ) )
        {
            return;
        }
        comboItem = (BackupSetComboItem) obj;

        // Remove the BackupFilter object with the given name from the filter list.
        filter = JFilterListPanel.findFilterById( filters, comboItem.getID() );
        // A combo item with no matching filter, such as the placeholder, is still removed from the
        // combo box.
        if( filter != null )
        {
            filters.remove( filter );
        }
        // Remove the entry from the combo box.
        updating = false;
        jTopDirComboBox.removeItem( comboItem );
        // Add "NULL" as the last entry and select it if all items are removed.
        if( jTopDirComboBox.getItemCount() <= 0 )
        {
            // Putting the placeholder back keeps the combo box from ever being empty and locks the
            // filter controls until a directory is added.
            jTopDirComboBox.addItem( noFilterEntry );
            // Set remove button state.
            jFilterRemoveButton.setEnabled( false );
            // Set the editing components's state
            setEditable( false );
        }
        // Show the filter now selected in the combo box.
        obj = jTopDirComboBox.getSelectedItem();
        // The next selection is whatever the combo box picks after the removal, not a chosen
        // neighbour.
        if( obj instanceof BackupSetComboItem )
        {
            showFilterByName( ( (BackupSetComboItem) obj ).getID() );
        }
        updating = true;
    }

    /**
     * Appends the trimmed text field value as a new extension, selects and scrolls to it, then
     * clears the field; blank input is ignored.
     */
    private void addExtension()
    {
        String ext = jExtensionTextField.getText().trim();
        if( "".equals( ext ) )
        {
            return;
        }

        ListModel listModel = jExtensionList.getModel();
        if( !( listModel instanceof DefaultComboBoxModel ) )
        {
            return;
        }
        DefaultComboBoxModel model = (DefaultComboBoxModel) listModel;
        int newRow = model.getSize();
        // A "NULL" first element means the list holds only the placeholder, which must be cleared
        // before the first real extension is added.
        if( newRow > 0 )
        {
            Object obj = model.getElementAt( 0 ); // BackupSetComboItem
            if( ( obj instanceof BackupSetComboItem ) && "NULL".equals( ( (BackupSetComboItem) obj ).getID() ) )
            {
                // Remove the placeholder entry
                model.removeAllElements();
                // Set remove button state.
                if( !( ( job != null ) && job.isReadOnly() ) )
                {
                    jExtensionRemoveButton.setEnabled( true );
                }
                // The placeholder is gone, so the new element lands at row 0 rather than row 1.
                newRow = 0;
            }
        }
        model.addElement( new BackupSetComboItem( "", ext ) );
        // Scroll to the new entry's position in the list box.
        jExtensionList.ensureIndexIsVisible( newRow );
        // Make it selected
        jExtensionList.setSelectedIndex( newRow );
        // Clear the textfield
        jExtensionTextField.setText( "" );
    }

    /**
     * Removes the selected extension and selects the row that takes its place, or the new last row
     * when the removed row was last.
     */
    private void removeExtension()
    {
        ListModel listModel = jExtensionList.getModel();
        if( !( listModel instanceof DefaultComboBoxModel ) )
        {
            return;
        }
        DefaultComboBoxModel model = (DefaultComboBoxModel) listModel;
        Object obj = jExtensionList.getSelectedValue();
        if( !( obj instanceof BackupSetComboItem ) )
        {
            return;
        }
        // getIndexOf finds the element by equals, so the selected value's own row is removed.
        int currentRow = model.getIndexOf( obj );
        model.removeElementAt( currentRow );
        if( model.getSize() <= 0 )
        {
            // Add the placeholder entry if all of the extensions are removed.
            model.addElement( noExtensionEntry );
            // Set remove button state.
            jExtensionRemoveButton.setEnabled( false );
        }
        else
        {
            // Example: with three rows, removing row 2 leaves size 2, and 2 <= 2 moves the
            // selection to row 1; removing row 0 leaves row 0 selected.
            if( model.getSize() <= currentRow )
            {
                currentRow--;
            }
            // Scroll to the previous entry's position in the list box.
            jExtensionList.ensureIndexIsVisible( currentRow );
            jExtensionList.setSelectedIndex( currentRow );
        }
    }

    /**
     * Stores the on-screen state into the selected filter, then gives the whole working list to
     * the set; a validation exception from saveFilterText propagates to the caller and leaves the
     * set's list untouched.
     */
    public void save()
    {
        saveSelected();
        if( job != null )
        {
            job.setFilterList( filters );
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Data Getter and Setter methods.
    // -----------------------------------------------------------------------------------------------------
    public synchronized void setJob( BackupSet newJob )
    {
        // Replaces all panel state from the new set and shows the first filter; nothing from the
        // previous set is saved, so callers must call save() beforehand to keep pending edits.
        job = newJob;
        // A fresh list, so edits touch the set only when save() runs.
        filters = new ArrayList();
        updating = false;

        // Update its editing components's state
        refreshEditState();

        // Only BackupFilter elements are copied; any other element type is dropped from both the
        // working list and the combo box.
        ArrayList raw = newJob != null ? newJob.getFilterList() : null;
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        if( ( raw != null ) && ( raw.size() > 0 ) )
        {
            Object obj;
            for( int i = 0; i < raw.size(); i++ )
            {
                obj = raw.get( i );
                if( obj instanceof BackupFilter )
                {
                    filters.add( obj );
                    model.addElement( new BackupSetComboItem( ( (BackupFilter) obj ).getID(), ( (BackupFilter) obj ).getPath() ) );
                }
            }
        }
        // With no filters the placeholder becomes the only item, and extension editing and filter
        // removal are switched off.
        if( model.getSize() <= 0 )
        {
            model.addElement( noFilterEntry );
            jFilterRemoveButton.setEnabled( false );
            // Set the editing components's state
            setEditable( false );
        }
        // Setting the model selects its first item, which the code right after reads to decide
        // which filter to display.
        jTopDirComboBox.setModel( model );
        // Show extensions of the first filter in the combo box.
        Object obj = jTopDirComboBox.getSelectedItem();
        if( obj instanceof BackupSetComboItem )
        {
            showFilterByName( ( (BackupSetComboItem) obj ).getID() );
        }
        updating = true;
    }

    /**
     * Returns the extension strings in list order, or null when the list is empty, holds only the
     * placeholder, or starts with something other than a combo item.
     */
    private ArrayList getExtensions()
    {
        ListModel model = jExtensionList.getModel();
        if( null == model )
        {
            return null;
        }
        if( model.getSize() <= 0 )
        {
            return null;
        }
        ArrayList extensions = new ArrayList();
        // Only element 0 is checked for the placeholder, since the placeholder is only ever the
        // sole element.
        Object obj = model.getElementAt( 0 );
        if( obj instanceof BackupSetComboItem )
        {
            if( "NULL".equals( ( (BackupSetComboItem) obj ).getID() ) )
            {
                // Placeholder entry, no extension defined
                return null;
            }
            extensions.add( ( (BackupSetComboItem) obj ).getDescription() );
        }
        else
        {
            return null;
        }
        for( int i = 1; i < model.getSize(); i++ )
        {
            obj = model.getElementAt( i );
            if( obj instanceof BackupSetComboItem )
            {
                extensions.add( ( (BackupSetComboItem) obj ).getDescription() );
            }
        }
        return extensions;
    }

    /**
     * Replaces the list contents with the given extensions; null or empty input shows the
     * placeholder and disables Remove.
     */
    private void setExtensions( ArrayList extensions )
    {
        ListModel listModel = jExtensionList.getModel();
        if( !( listModel instanceof DefaultComboBoxModel ) )
        {
            return;
        }
        DefaultComboBoxModel model = (DefaultComboBoxModel) listModel;
        // Clearing first means a filter never shows extensions left over from the one shown before
        // it.
        model.removeAllElements();// clear all
        if( ( extensions == null ) || ( extensions.size() <= 0 ) )
        {
            model.addElement( noExtensionEntry );
            // Set remove button state.
            jExtensionRemoveButton.setEnabled( false );
            return;
        }
        int size = extensions.size();
        String ext;
        for( int i = 0; i < size; i++ )
        {
            // Each element's toString() is trimmed; blank entries are skipped, so input made only
            // of blanks leaves the list empty without the placeholder.
            ext = extensions.get( i ).toString();
            ext = ext.trim();
            if( !"".equals( ext ) )
            {
                model.addElement( new BackupSetComboItem( "", ext ) );
            }
        }
    }

    /**
     * Sets whether the extension controls can be used for a selected filter; a read-only set
     * disables typing, Add and Remove even when b is true.
     */
    private void setEditable( boolean b )
    {
        int canEdit = ( ( job != null ) && job.isReadOnly() ) ? 0 : 1;
        jExtensionTextField.setEnabled( b && ( canEdit != 0 ) );
        // The list follows b alone, so a read-only set's extensions can still be browsed.
        jExtensionList.setEnabled( b );
        updateExtensionAddButton( b && ( canEdit != 0 ) );
        jExtensionRemoveButton.setEnabled( b && ( canEdit != 0 ) );
    }

    /**
     * Add is usable only when the caller allows it, the filter Add button is enabled (a proxy for
     * edit permission after refreshEditState), and the text field holds non-blank text.
     */
    private void updateExtensionAddButton( boolean commonState )
    {
        jExtensionAddButton.setEnabled( commonState && jFilterAddButton.isEnabled() && !"".equals( jExtensionTextField.getText().trim() ) );
    }

    /**
     * The argument is a filter ID, looked up in the working list; a null result shows an empty
     * filter.
     */
    private void showFilterByName( String name )
    {
        showFilter( JFilterListPanel.findFilterById( filters, name ) );
    }

    /**
     * Fills the controls from the filter, or with defaults for null: no tooltip, the extension
     * placeholder and include mode.
     */
    private void showFilter( BackupFilter filter )
    {
        String toolTip = null;
        ArrayList patterns = null;
        if( filter != null )
        {
            toolTip = filter.getPath();
            patterns = filter.getPatternList();
        }
        jTopDirComboBox.setToolTipText( toolTip );
        jExtensionTextField.setText( "" );
        // Update editable state
        refreshEditState();
        // Edit state is refreshed before the extensions load, so the disabled Remove set by
        // setExtensions for an empty list is not re-enabled afterwards.
        setExtensions( patterns );
        showFilterMode( filter );
        // A global filter overrides the permission result: its extensions, mode, path and removal
        // are all locked.
        if( filter != null && GlobalFilterPolicy.isGlobal( filter.getID() ) ) // If it is global filter field
        {
            DialogUtil.setEnabledRecursive( jExtensionPanel, false );
            DialogUtil.setEnabledRecursive( jModePanel, false );
            jTopDirComboBox.setEditable( false );
            jFilterRemoveButton.setEnabled( false );
            jExtensionAddButton.setEnabled( false );
            jExtensionRemoveButton.setEnabled( false );
        }
    }

    /**
     * A null filter shows include mode, matching the default chosen in layoutComponents.
     */
    protected void showFilterMode( BackupFilter filter )
    {
        boolean mode = true;
        if( filter != null )
        {
            mode = filter.isIncludeMatched();
        }
        if( mode )
        {
            jIncludeModeRadioButton.setSelected( true );
        }
        else
        {
            jExcludeModeRadioButton.setSelected( true );
        }
    }

    /**
     * Validates the on-screen values and writes them into the filter whose ID the combo item
     * carries; the placeholder and unknown IDs are skipped without error.
     */
    private void saveFilterText( BackupSetComboItem comboItem )
    {
        String name = comboItem.getID();
        if( "NULL".equals( name ) )
        {
            return;
        }
        BackupFilter filter = JFilterListPanel.findFilterById( filters, name );
        if( filter == null )
        {
            return;
        }
        // [root]
        String dirPath = comboItem.getDescription();
        // Errors leave via sneakyThrow as unchecked exceptions; addTopDir catches them and shows
        // the message, and save() passes them on.
        if( "".equals( dirPath.trim() ) )
        {
            throw sneakyThrow( new Exception( blankDirMsg ) );
        }
        // [extension] (pattern list)
        ArrayList al = getExtensions();
        // Nothing is written unless both checks pass, so a rejected save leaves the filter as it
        // was.
        if( ( al == null ) || ( al.size() <= 0 ) )
        {
            throw sneakyThrow( new Exception( noExtensionMsg ) );
        }
        filter.setPatternList( al );
        // [root]
        filter.setPath( dirPath );
        // [pattern type]
        filter.setPatternType( "END_WITH" );
        // [mode] filter mode, include or exclude matched
        filter.setIncludeMatched( isIncludeMode() );
        // Reset
        filter.setMatchDirectory( false );
        // The pattern type, match flags and recursion are always reset to these fixed values, so
        // this panel never keeps other settings on a saved filter.
        filter.setMatchFile( false );
        filter.setRecursive( true );
    }

    protected boolean isIncludeMode()
    {
        return jIncludeModeRadioButton.isSelected();
    }

    /**
     * Only a BackupSetComboItem selection is saved; with no such selection nothing happens.
     */
    private void saveSelected()
    {
        Object obj = jTopDirComboBox.getSelectedItem();
        if( !( obj instanceof BackupSetComboItem ) )
        {
            return;
        }
        saveFilterText( (BackupSetComboItem) obj );
    }

    /**
     * Package-visible static bridges that let other classes in this package call this panel's
     * private methods.
     */
    static void accessShowFilterByName( JACBFilterListPanel panel, String name )
    {
        panel.showFilterByName( name );
    }

    static void accessSaveFilterText( JACBFilterListPanel panel, BackupSetComboItem comboItem )
    {
        panel.saveFilterText( comboItem );
    }

    static void accessTopDirTextChanged( JACBFilterListPanel panel, DocumentEvent e )
    {
        panel.onTopDirTextChanged( e );
    }

    static void accessUpdateExtensionAddButton( JACBFilterListPanel panel, boolean commonState )
    {
        panel.updateExtensionAddButton( commonState );
    }

    static void accessRemoveExtension( JACBFilterListPanel panel )
    {
        panel.removeExtension();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown )
        throws T
    {
        // Erasure makes the cast to T unchecked, so a checked Exception leaves a method with no
        // throws clause; the RuntimeException return type lets callers write throw, though this
        // method never returns normally.
        throw (T) thrown;
    }
}

/*
 * Builds a scrollable utility page where the user enters a source folder and a temporary directory
 * and then starts decryption. The constructor lays out a title, the source path field and the
 * temporary directory field inside a fixed-width panel, then replaces the placeholder texts with
 * localized messages. The Decrypt button calls decrypt, which creates a JDecryptFilesWizardPanel
 * from the current field values and opens it, reporting any failure through the utilities section.
 * resetPaths clears the source and fills the temporary directory from the application context, and
 * showWizard places the page into the parent's wizard layer.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class JDecryptBackupDataUtilityPanel
                extends JPanel
                implements
                HelpProvider, RestorePanel
{
    /**
     * Host context used to open the page and to report errors. It may be null, in which case
     * showWizard does nothing.
     */
    private UiContext parentPanel = null;
    /**
     * Starts as the utilities colour and is changed only by setSectionColor. It is passed on to
     * each wizard so the wizard's colour matches this page.
     */
    private Color sectionColor = UTILITIES_SECTION_COLOR;

    private JIxdariaScrollPane scrollPane;
    private JIxdariaScrollablePanel scrollablePanel;
    private JFixedWidthPanel fixedWidthPanel;

    private JIxdariaButton decryptButton;
    private JPanel jDecryptFilesContentPanel;
    private JPanel jDecryptFilesPanel;
    private JFilePathItem sourcePathItem;
    private JIxdariaTextParagraph sourceDescription;
    private JSubTitleLabel titleLabel;
    private JPanel jTemporaryDirectoryPanel;
    private JFilePathItem tempDirPathItem;
    private JIxdariaTextParagraph tempDirDescription;

    public JDecryptBackupDataUtilityPanel( UiContext parentPanel )
    {
        this.parentPanel = parentPanel;
        // Every construction step sits inside one try block. A failure prints its stack trace and
        // leaves the page partly built rather than failing construction.
        try
        {
            scrollPane = new JIxdariaScrollPane();
            scrollablePanel = new JIxdariaScrollablePanel();
            fixedWidthPanel = new JFixedWidthPanel();
            titleLabel = new JSubTitleLabel();
            jDecryptFilesPanel = new JPanel();
            jDecryptFilesContentPanel = new JPanel();
            sourceDescription = new JIxdariaTextParagraph();
            sourcePathItem = new JFilePathItem();

            jTemporaryDirectoryPanel = new JPanel();
            tempDirDescription = new JIxdariaTextParagraph();
            tempDirPathItem = new JFilePathItem();

            // Anonymous button subclass; a mouse click calls decrypt on this page.
            decryptButton = new JIxdariaButton()
            {
                protected final void onMouseClicked( MouseEvent event )
                {
                    JDecryptBackupDataUtilityPanel.this.decrypt();
                }
            };

            this.setOpaque( false );
            this.setLayout( new BorderLayout() );

            scrollPane.setBorder( BorderFactory
                            .createEmptyBorder( 1, 1, 1,
                                                1 ) );
            // Only vertical scrolling is allowed; the page width is governed by the fixed-width
            // panel placed inside.
            scrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );

            scrollablePanel.setBorder( BorderFactory
                            .createEmptyBorder( 0, 0, 15, 0 ) );
            scrollablePanel.setLayout( new BorderLayout() );

            fixedWidthPanel.setBorder( BorderFactory
                            .createEmptyBorder( 0, 50, 0, 50 ) );
            fixedWidthPanel.setLayout( new BorderLayout() );

            titleLabel.setBorder( BorderFactory
                            .createEmptyBorder( 32, 0, 0, 0 ) );
            titleLabel
                            .setForeground( RestorePanel.UTILITIES_SECTION_COLOR );
            // English placeholder, replaced by the localized title near the end of the
            // constructor.
            titleLabel
                            .setText( "Decrypt Backed Up Data" );
            fixedWidthPanel.add( titleLabel, BorderLayout.NORTH );

            jDecryptFilesPanel.setOpaque( false );
            // Leaves a vertical gap of 15 between the source block in CENTER and the temporary
            // directory block in SOUTH.
            jDecryptFilesPanel.setLayout( new BorderLayout( 0, 15 ) );

            jDecryptFilesContentPanel.setBorder( BorderFactory.createEmptyBorder( 14,
                            0, 0, 0 ) );
            jDecryptFilesContentPanel.setOpaque( false );
            jDecryptFilesContentPanel
                            .setLayout( new BorderLayout() );

            // Placeholder text, replaced by the PLEASE_ENTER_THE_PATH_TO_DECRYPT message further
            // down.
            sourceDescription
                            .setText( "Please enter the path to the [blocks] or [files] folder which contains the backup files that you want to decrypt." );
            jDecryptFilesContentPanel.add( sourceDescription,
                                           BorderLayout.NORTH );

            sourcePathItem.setBorder( BorderFactory.createEmptyBorder( 4, 0, 0, 0 ) );
            jDecryptFilesContentPanel.add( sourcePathItem,
                                           BorderLayout.CENTER );

            jDecryptFilesPanel.add( jDecryptFilesContentPanel,
                                    BorderLayout.CENTER );

            jTemporaryDirectoryPanel.setOpaque( false );
            jTemporaryDirectoryPanel.setLayout( new BorderLayout() );
            // Placeholder text, replaced by the TEMP_DIR_FOR_STORING_RESTORE_FILES message further
            // down.
            tempDirDescription.setText( "Temporary directory" );
            jTemporaryDirectoryPanel.add( tempDirDescription,
                                          BorderLayout.NORTH );
            tempDirPathItem.setBorder( BorderFactory
                            .createEmptyBorder( 4, 0, 0, 0 ) );
            jTemporaryDirectoryPanel.add( tempDirPathItem,
                                          BorderLayout.CENTER );
            jDecryptFilesPanel.add( jTemporaryDirectoryPanel,
                                    BorderLayout.SOUTH );

            fixedWidthPanel.add( jDecryptFilesPanel,
                                 BorderLayout.CENTER );

            decryptButton.setBorder( BorderFactory
                            .createEmptyBorder( 15, 0, 0, 0 ) );
            // Unlike the title and descriptions, this button text is not replaced by a localized
            // message later on.
            decryptButton.setButtonText( "Decrypt" );
            fixedWidthPanel.add( decryptButton,
                                 BorderLayout.SOUTH );

            scrollablePanel.add( fixedWidthPanel,
                                 BorderLayout.CENTER );

            scrollPane.setViewportView( scrollablePanel );
            this.add( scrollPane, BorderLayout.CENTER );

            titleLabel
                            .setText( Messages.bundle.getMessage( "UTILITIES_TAB_DECRYPT_BACKUP_DATA" ) );
            sourceDescription
                            .setText( Messages.bundle.getMessage( "PLEASE_ENTER_THE_PATH_TO_DECRYPT" ) );
            // The chooser title is built from FILE_CHOOSER_TITLE with the localized DECRYPT word
            // as its argument. The temporary directory field below follows the same pattern with
            // TEMPORARY_DIRECTORY.
            sourcePathItem
                            .setButtonText( Messages.bundle.getMessage( "FILE_CHOOSER_TITLE",
                                                                             Messages.bundle.getMessage( "DECRYPT" ) ) );
            sourcePathItem.setBrowseText( Messages.bundle.getMessage( "BROWSE" ) );
            tempDirDescription
                            .setText( Messages.bundle.getMessage( "TEMP_DIR_FOR_STORING_RESTORE_FILES" ) );
            tempDirPathItem
                            .setButtonText( Messages.bundle.getMessage( "FILE_CHOOSER_TITLE",
                                                                             Messages.bundle.getMessage( "TEMPORARY_DIRECTORY" ) ) );
            tempDirPathItem.setBrowseText( Messages.bundle.getMessage( "BROWSE" ) );
        }
        catch( Throwable e )
        {
            e.printStackTrace();
        }
    }

    public final void setSectionColor( Color color )
    {
        // A null colour is ignored so the current one stays. Otherwise the title is recoloured,
        // and wizards opened later receive the new colour.
        if( color == null )
            return;

        sectionColor = color;
        titleLabel.setForeground( sectionColor );
    }

    public final String getHelpPage()
    {
        return "Utilities_DecryptData.html";
    }

    /**
     * Opens the decrypt wizard for the entered source path and temporary
     * directory.
     */
    protected final void decrypt()
    {
        try
        {
            // A new wizard is created on each click from the field paths as they are at that
            // moment.
            JDecryptFilesWizardPanel decryptFilesWizardPanel = new JDecryptFilesWizardPanel( parentPanel,
                            sourcePathItem.getPath(),
                            tempDirPathItem.getPath(),
                            sectionColor );
            decryptFilesWizardPanel.openWizard(); // cancel (006 twin's name) = 008 openWizard: builds the decrypt set on its own thread, then opens
        }
        catch( Throwable exception )
        {
            // Any failure while creating or opening the wizard is shown through the utilities
            // section, with the exception message as its text.
            String title = exception.getMessage();
            JUtilitiesSectionPanel.showSection( parentPanel,
                                                0,
                                                title );
        }
    }

    /**
     * Shows this decrypt page on its own in the window's wizard layer (the stand-alone decrypt
     * utility launch of JMainFrame.showDecryptUtilityPanel, where no utilities section hosts it).
     */
    public final void showWizard()
    {
        if( parentPanel != null )
            parentPanel.showWizardPanel( this );
    }

    public final void resetPaths()
    {
        // The source is cleared to an empty path, and the temporary directory is set to the
        // absolute path of the application's temp directory.
        sourcePathItem.setPath( "" );
        tempDirPathItem
                        .setPath( AppContext.getInstance().getTempDir()
                                                                                                                                                                .getAbsolutePath() );
    }
}

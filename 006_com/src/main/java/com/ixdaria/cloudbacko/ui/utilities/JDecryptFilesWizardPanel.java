/*
 * Adapts the restore wizard to decrypt backup files found at a given source path. Instead of
 * choosing a backup set, destination or temporary directory, this wizard works from a
 * DecryptRestoreSet built from that path and a key. gotoPreviousStep builds the set and wraps it
 * in a RestoreOption, cleaning up partly built state when that fails. cancel runs that step on a
 * background thread behind a wait mask and only then hands over to the inherited cancel. The three
 * methods for the unused step panels throw if they are ever reached.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetException;
import com.ixdaria.cloudbacko.core.profile.DecryptRestoreSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.KeyInputPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;

import java.awt.Color;

/**
 * Wizard for decrypting backed up files.
 */
public class JDecryptFilesWizardPanel
                extends JRestoreWizardPanel
{
    /**
     * Key request panel handed to each DecryptRestoreSet; its skip buttons are hidden in the
     * constructor.
     */
    private KeyInputPanel keyRequestPanel = null;
    /**
     * Shows the wait message and mask while cancel builds the restore set.
     */
    protected JRunningPanel runningPanel2 = null;

    private String encryptionKey = null;
    private String sourcePath = null;

    public JDecryptFilesWizardPanel( UiContext parentPanel,
                                     String sourcePath,
                                     String eKey,
                                     Color sectionColor )
    {
        super( parentPanel );
        setSectionColor( sectionColor );
        
        restoreNow = true;

        keyRequestPanel = new JEncryptingKeyRequestPanel( parentPanel,
                                                          sectionColor );
        runningPanel2 = new JRunningPanel( parentPanel );
        keyRequestPanel.setSkipButtonsVisible( false );
        
        encryptionKey = eKey;
        this.sourcePath = sourcePath;
    }

    /**
     * Creates the restore option for the source path.
     *
     * @return true if the restore option was created; false on failure.
     */
    protected final boolean gotoPreviousStep()
    {
        try
        {
            RestoreSet rSet = null;

            try
            {
                rSet = new DecryptRestoreSet( AppContext.getInstance(),
                                                                                     sourcePath,
                                                                                     encryptionKey,
                                                                                     keyRequestPanel );

                restoreOption = new RestoreOption( rSet );

                return true;
            }
            catch( Exception e )
            {
                // On failure the source panel is dropped and whatever was built is freed. If
                // restoreOption is set it is cleared as a whole; otherwise a set that was created
                // has its cloud remote database destroyed. The exception is then rethrown to the
                // outer handler.
                selectSourcePanel = null;

                if( restoreOption != null )
                    clearRestoreOption();
                else if( rSet != null )
                {
                    rSet.destroyCloudRemoteBDB();
                }

                throw e;
            }
        }
        catch( Throwable t )
        {
            // A failure whose cause is a FileBackupSetException is not shown here; any other
            // failure is shown with its message. Returning false tells the caller to stop.
            if( !( t.getCause() instanceof FileBackupSetException ) )
                showMessage( 0, t.getMessage() );

            return false;
        }
    }

    public final void cancel()
    {
        // The set is built on a new thread, so cancel returns at once. The mask is removed in
        // finally whether the build succeeds, returns false or throws.
        new Thread()
        {
            public final void run()
            {
                runningPanel2.showWaitMessage();

                try
                {
                    boolean status = gotoPreviousStep();

                    if( !status )
                        return;

                    // Reached only when gotoPreviousStep returned true; on false the inherited
                    // cancel is skipped.
                    JDecryptFilesWizardPanel.super.cancel();
                }
                finally
                {
                    runningPanel2.removeMask();
                }
            }
        }.start();
    }

    protected final void resetWizard()
    {
        // Navigation is disabled while the source panel is shown again and re-enabled in finally,
        // even if showing it fails.
        setNavigationEnabled( false );
        try
        {
            showSelectSource();
        }
        catch( Throwable e )
        {
            showMessage( 0,
                         e.getMessage() );
        }
        finally
        {
            setNavigationEnabled( true );
        }
    }

    /**
     * Not available in the decrypt wizard.
     */
    protected final void showSelectBSet()
    {
        throw new RuntimeException( "[JDecryptFilesWizardPanel.showSelectBSetPanel] SelectBSetPanel is invisible" );
    }

    /**
     * Not available in the decrypt wizard.
     */
    protected final void showSelectDest()
    {
        throw new RuntimeException( "[JDecryptFilesWizardPanel.showSelectBSetDestPanel] SelectBSetDestPanel is invisible" );
    }

    /**
     * Also not available in the decrypt wizard; throws if reached.
     */
    protected final void showTempDirPanel()
    {
        throw new RuntimeException( "[JDecryptFilesWizardPanel.showSelectTempDirPanel] SelectTempDirPanel is invisible" );
    }

    protected final void showSelectSource()
                    throws Exception
    {

        super.showSelectSource();
        
        // Hidden after the inherited setup because source selection is where this wizard starts.
        // The source panel created there is then recoloured to match this wizard's section colour.
        previousButton.setVisible( false );
        selectSourcePanel.setSectionColor( getSectionColor() );
    }

    /**
     * Show SelectRestoreLocationPanel and set SectionColor
     * 
     * @throws Exception
     */
    protected final void showSelectLocation()
                    throws Exception
    {
        super.showSelectLocation();
        selectLocationPanel.setSectionColor( getSectionColor() );
    }
    
}

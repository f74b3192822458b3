/*
 * Builds a panel for a quick download of one restore item: the user picks a directory to restore
 * into and, under a toggle, a temporary directory. The constructor builds its own RestoreOption
 * around restoreSet.createCopy(). initialize then builds the components before it sets texts,
 * toggle state, listeners, default directories and the RestorePanelController, because each later
 * step uses fields that buildComponents creates. startRestore prepares the option's restore set,
 * including the subclass's createRestoreJob result, and hands the option to a new
 * RestoreProgressPanel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreTreeNode;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink; // QuickDownloadButton = the built text link (setLinkText/setTextColor, onClick hook)
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.ObxResources;
// DirectoryValidator.validate = built obx.core.profile.BackupSetHandler.validateTempDir (empty / missing / unwritable temp dir throws), called by its full name below
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Node is the tree node type whose RestoreFile is restored when setRestoreFile has not supplied
 * one.
 */
public abstract class AbstractRestorePanel<Node extends RestoreTreeNode> extends JPanel
{
    /**
     * Stays null until the last steps of initialize; dispose checks for that.
     */
    protected RestorePanelController optionsHelper;
    protected Color accentColor;
    protected MainController parentWindow;
    protected RestoreOption option;
    protected Node node;
    protected boolean verbose;
    protected String source;
    protected RestoreFile restoreFile;
    /**
     * Whether the temp-directory panel is shown. toggleAdvanced flips it, and updateAdvancedToggle
     * applies it to both the panel and the link label.
     */
    protected boolean advancedVisible = false;
    /**
     * Display name in parentheses from updateDisplayName, e.g. "(Inbox)" for the name Inbox. It is
     * null until a non-empty name arrives, and it is appended to the progress panel's title.
     */
    protected String nameSuffix;

    /**
     * Keeps the argument's kind, so a DestinationRestoreOption stays one, then carries over its
     * selection and its restore and filter settings. option.getRestoreSet() throws a
     * RuntimeException if the original option has no destination or temp directory.
     */
    public AbstractRestorePanel(MainController parent, Color accentColor, RestoreOption option, Node node)
    {
        this.accentColor = accentColor;
        this.parentWindow = parent;
        if (option instanceof DestinationRestoreOption)
        {
            this.option = new DestinationRestoreOption(option.getRestoreSet().createCopy());
        }
        else
        {
            this.option = new RestoreOption(option.getRestoreSet().createCopy());
        }
        this.option.setSelection(option.getSelection());
        this.option.getRestoreSet().setRestoreSettings(option.getRestoreSet().getRestoreSettings());
        this.option.getRestoreSet().setFilterSettings(option.getRestoreSet().getFilterSettings());
        this.node = node;
        this.initialize();
    }

    private void initialize()
    {
        this.buildComponents();
        this.initTexts();
        // advancedVisible is still false here, so the advanced panel starts hidden and the link
        // shows the show-advanced text.
        this.updateAdvancedToggle();
        this.initListeners();
        this.initDirectories();
        // Made after every component exists, and handed this panel.
        this.optionsHelper = new RestorePanelController(this, parentWindow);
        this.optionsHelper.setPanel(this);
        // For a DestinationRestoreOption the toggle is hidden and the advanced panel is forced
        // closed. Any other option keeps the toggle visible.
        this.applyAdvancedVisibility(!(this.option instanceof DestinationRestoreOption));
    }

    /**
     * The restore target defaults to the JVM working directory (user.dir). The temp directory
     * defaults to the backup set's default restore working dir.
     */
    private void initDirectories()
    {
        this.itemsDirField.setPath(System.getProperty("user.dir"));
        this.tempDirField.setPath(this.option.getBackupSet().getDefaultRestoreWorkingDir());
    }

    /**
     * Localized texts replace the English placeholders from buildComponents. Only the link's
     * colour is set here; its label comes from updateAdvancedToggle.
     */
    private void initTexts()
    {
        this.quickDownloadLabel.setForeground(Color.WHITE);
        this.itemsLabel.setTextColor(Color.WHITE);
        this.tempDirLabel.setTextColor(Color.WHITE);
        this.advancedToggle.setTextColor(Color.WHITE);

        this.quickDownloadLabel.setText(ObxResources.resources.getMessage("MS365_QUICK_DOWNLOAD"));
        this.itemsLabel.setText((ObxResources.resources.getMessage("RESTORE_TO",
                                                                   ObxResources.resources.getMessage("ITEMS"))));
        this.tempDirLabel.setText(ObxResources.resources.getMessage("TEMPORARY_DIRECTORY_FOR_STORING_RESTORED_FILES"));

    }

    /**
     * prepareRestoreSet calls this after the restore items are set and the location type is RAW,
     * and stores the result as the location's user options.
     */
    protected abstract UserOptionsBase createRestoreJob(CloudRestoreSet restoreSet);

    /**
     * Calls the controller's display, or does nothing if initialize has not created the
     * controller.
     */
    public void dispose()
    {
        if (this.optionsHelper != null)
        {
            this.optionsHelper.display();
        }
    }

    /**
     * Only hiding is forced. true shows the toggle and leaves the advanced panel as it is. false
     * also resets advancedVisible, so the next toggle starts from hidden.
     */
    private void applyAdvancedVisibility(boolean value)
    {
        this.advancedToggle.setVisible(value);
        if (!value)
        {
            this.advancedVisible = value;
            this.advancedPanel.setVisible(value);
        }
    }

    private void initListeners()
    {
        this.advancedToggle.addMouseListener(this.clickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initListeners attaches it.
     */
    MouseListener clickListener = new MouseAdapter()
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            toggleAdvanced();
        }
    };

    /**
     * From the hidden state, one call shows the temp-directory panel and switches the link to the
     * hide text.
     */
    final void toggleAdvanced()
    {
        this.advancedVisible = ! this.advancedVisible;
        this.updateAdvancedToggle();
    }

    private void updateAdvancedToggle()
    {
        this.advancedPanel.setVisible(advancedVisible);

        if (this.advancedVisible)
        {
            this.advancedToggle.setLabel(ObxResources.resources.getMessage("HIDE_ADVANCED_OPTION"));
        }
        else
        {
            this.advancedToggle.setLabel(ObxResources.resources.getMessage("SHOW_ADVANCED_OPTION"));
        }
        this.repaint();
    }

    /**
     * Exceptions from prepareRestoreSet, such as a rejected temp directory, propagate before any
     * progress panel is made. After setting the title, cancelRestore puts the progress panel into
     * its pending state and calls its controller's display.
     */
    protected void startRestore() throws Exception
    {
        this.prepareRestoreSet();

        RestoreProgressPanel progressPanel = new RestoreProgressPanel(parentWindow, accentColor, option, verbose,
                                        source, this);
        progressPanel.startRestore();

        // E.g. label text T and suffix "(Inbox)" give the title "T (Inbox)". A null or empty
        // suffix leaves the plain label text.
        if (this.nameSuffix != null && !this.nameSuffix.isEmpty())
        {
            progressPanel.setTitleText(this.quickDownloadLabel.getText() + " " + this.nameSuffix);
        }
        else
        {
            progressPanel.setTitleText(this.quickDownloadLabel.getText());
        }

        progressPanel.cancelRestore();
    }

    protected void showMessage(final MainController window, final int type, final String message)
    {
        MessageDialog.showMessage(
                             window,
                             this.accentColor,
                             type,
                             message,
                             false);

    }

    /**
     * The user's restore target; getTempDirectory returns its path.
     */
    private PathChooserPanel itemsDirField;


    private TextLabel itemsLabel;

    public void setQuickDownloadText(String text)
    {
        this.quickDownloadLabel.setText(text);
    }

    /**
     * optionsHelper is null until initialize has finished.
     */
    public void setControlsEnabled(boolean value)
    {
        this.optionsHelper.setControlsEnabled(value);
    }

    /**
     * A null or empty source is stored, but the display label and nameSuffix stay unchanged.
     */
    public void setSource(String source)
    {
        this.source = source;
        this.updateDisplayName(source);
    }

    /**
     * restoreFile must not be null, because its display name is read at once. Once set, it takes
     * precedence over the tree node in addRestoreItems.
     */
    public void setRestoreFile(RestoreFile restoreFile)
    {
        this.restoreFile = restoreFile;
        this.updateDisplayName(restoreFile.getDisplayName());
    }

    /**
     * Each non-empty name overwrites the suffix, so whichever of setSource and setRestoreFile runs
     * last sets the title suffix.
     */
    private void updateDisplayName(String name)
    {
        if (name != null && !name.isEmpty())
        {
            this.nameSuffix = "(" + name + ")";
            this.displayLabel.setText(this.nameSuffix);
            this.displayLabel.setTextColor(Color.WHITE);
        }
    }

    /**
     * Returns quietly without a set. The order of steps matters: items first, then the RAW
     * location with the subclass job, then validation of the temp directory. An invalid directory
     * therefore throws before the root dir and the location path are set.
     */
    private void prepareRestoreSet() throws Exception
    {
        CloudRestoreSet set = this.option != null ? this.option.getRestoreSet() : null;

        if (set == null)
        {
            return;
        }

        this.addRestoreItems(set);
        this.option.setLocationType(RestoreLocation.TYPE.RAW);
        this.option.getLocationConfig().setUserOptions(this.createRestoreJob(set));
        com.ixdaria.obx.core.profile.BackupSetHandler.validateTempDir(this.tempDirField.getPath(), Messages.resources.getLocale());
        set.setRootDir(this.tempDirField.getPath()); // the set's temp dir is its root dir
        // getTempDirectory returns the items-directory field, while the root dir above comes from
        // the temp-directory field.
        this.option.getLocationConfig().setPath(this.getTempDirectory()); // setRestoreDirectory = RestoreLocation.setPath (the raw location's restore path, as the wizard sets it)
    }

    /**
     * Protected, so a subclass can supply another restore path. The default is the "restore to"
     * chooser.
     */
    protected String getTempDirectory()
    {
        return this.itemsDirField.getPath();
    }

    /**
     * Always a one-element list: the explicit RestoreFile if there is one, else the node's file.
     * The node is dereferenced in that case, so one of the two must be present.
     */
    private void addRestoreItems(CloudRestoreSet set)
    {
        List<RestoreFile> items = new ArrayList<RestoreFile>(1);

        if (this.restoreFile != null)
        {
            items.add(this.restoreFile);
        }
        else
        {
            items.add(this.node.getRestoreFile());
        }

        set.setRestoreFiles(items);
    }

    /**
     * outerPanel holds the title row on the west and bottomPanel at the page end. bottomPanel
     * stacks centerPanel (the items chooser above the advanced temp-dir chooser) over the toggle
     * link.
     */
    private void buildComponents()
    {
        this.outerPanel = new FixedWidthPanel();
        this.westPanel = new JPanel();
        this.quickDownloadLabel = new NoteLabel();
        this.displayLabel = new NoteLabel();
        this.bottomPanel = new JPanel();
        this.centerPanel = new JPanel();
        this.itemsPanel = new JPanel();
        this.itemsLabel = new TextLabel();
        this.itemsDirField = new PathChooserPanel();
        this.advancedPanel = new JPanel();
        this.tempDirLabel = new TextLabel();
        this.tempDirField = new PathChooserPanel();
        this.advancedToggle = new JIxdariaTextLink()
        {
            @Override
            protected void onClick(MouseEvent e)
            {
                toggleAdvanced();
            }
        };

        setOpaque(false);
        setLayout(new GridBagLayout());

        this.outerPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 20, 0));
        this.outerPanel.setLayout(new BorderLayout());

        this.westPanel.setOpaque(false);

        this.quickDownloadLabel.setText("Quick download");
        this.westPanel.add(this.quickDownloadLabel);

        this.westPanel.add(this.displayLabel);

        this.outerPanel.add(this.westPanel, BorderLayout.WEST);

        this.bottomPanel.setOpaque(false);
        this.bottomPanel.setLayout(new BorderLayout());

        this.centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        this.centerPanel.setOpaque(false);
        this.centerPanel.setLayout(new BorderLayout());

        this.itemsPanel.setOpaque(false);
        this.itemsPanel.setLayout(new BorderLayout());

        this.itemsLabel.setText("Restore items to");
        this.itemsPanel.add(this.itemsLabel, BorderLayout.PAGE_START);

        this.itemsPanel.add(this.itemsDirField, BorderLayout.CENTER);

        this.centerPanel.add(this.itemsPanel, BorderLayout.CENTER);

        this.advancedPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        this.advancedPanel.setOpaque(false);
        this.advancedPanel.setLayout(new BorderLayout());

        this.tempDirLabel.setText("Temporary Directory for storing restored files");
        this.advancedPanel.add(this.tempDirLabel, BorderLayout.PAGE_START);

        this.tempDirLabel.getAccessibleContext().setAccessibleDescription("");

        this.advancedPanel.add(this.tempDirField, BorderLayout.CENTER);

        this.centerPanel.add(this.advancedPanel, BorderLayout.PAGE_END);

        this.bottomPanel.add(this.centerPanel, BorderLayout.PAGE_START);

        this.advancedToggle.setLabel("View Advanced");
        this.bottomPanel.add(this.advancedToggle, BorderLayout.PAGE_END);

        this.outerPanel.add(this.bottomPanel, BorderLayout.PAGE_END);

        // Default GridBagConstraints centre the fixed-width panel without stretching it.
        this.add(this.outerPanel, new GridBagConstraints());
    }

    /**
     * Shown or hidden as a whole by updateAdvancedToggle and applyAdvancedVisibility.
     */
    private JPanel advancedPanel;

    private TextLabel tempDirLabel;

    /**
     * prepareRestoreSet validates this path and uses it as the restore set's root dir.
     */
    private PathChooserPanel tempDirField;

    /**
     * Its text becomes the progress panel's title.
     */
    private NoteLabel quickDownloadLabel;

    /**
     * Empty until updateDisplayName gets a non-empty name.
     */
    private NoteLabel displayLabel;

    private FixedWidthPanel outerPanel;

    private JPanel westPanel;

    private JPanel itemsPanel;

    private JPanel centerPanel;

    private JPanel bottomPanel;

    private JIxdariaTextLink advancedToggle;
}

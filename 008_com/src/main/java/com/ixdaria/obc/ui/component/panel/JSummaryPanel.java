/*
 * Builds and fills a summary panel for the current account, with a quota section, a statistics
 * section with buttons that open the backup and restore log dialogs, a recent-backups section and
 * an ad panel at the bottom. The constructor lays out the nested panels, then applies compact-mode
 * and feature-permission rules, and finally calls buildLayout. buildLayout reads the account info
 * from AppContext into the protected text and number fields. updateQuotaLabels renders those
 * fields into the value labels, and updateHistory refills the history rows. applyTheme re-reads
 * every message text and re-renders from the cached fields without fetching the account again.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.afc.ui.JTitledPanel;
import com.ixdaria.obc.AccountInfo;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.GroupQuota;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetTypeRegistry;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.NumberFormatUtil;
import com.ixdaria.obc.ui.component.JHistoryItem;
import com.ixdaria.obc.ui.component.JTextIconButton;
import com.ixdaria.obc.ui.window.JBackupLogDialog;
import com.ixdaria.obc.ui.window.JRestoreLogDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel showing a summary of the logged-in account: quota usage, backup and
 * restore statistics with log buttons, and the most recent backups.
 */
public class JSummaryPanel extends JTitledPanel
{
	/**
	 * Icons are loaded once per class from the /images/ classpath folder and shared by all
	 * instances.
	 */
	private static final Icon quotaTitleIcon 		= new ImageIcon(JSummaryPanel.class.getResource("/images/" + "subtitle_quota.png"));
	private static final Icon statisticsTitleIcon 	= new ImageIcon(JSummaryPanel.class.getResource("/images/" + "subtitle_stat.png"));
	private static final Icon historyTitleIcon		= new ImageIcon(JSummaryPanel.class.getResource("/images/" + "subtitle_lastbk.png"));
	private static final Icon LogButtonIcon       	= new ImageIcon(JSummaryPanel.class.getResource("/images/" + "ico-b_log.png"));


    /**
     * Formatted values cached by buildLayout and rendered by updateQuotaLabels, so that applyTheme
     * can redraw them without re-reading the account.
     */
    protected String accountName;
    protected String usedQuotaText;
    protected String groupUsedQuotaText;
    protected String dataQuotaText;
    protected String recycleQuotaText;
    protected String totalBackupText;
    protected String totalRestoreText;
    /**
     * These hold counts, not sizes: buildLayout fills them from the account's data, recycle bin,
     * backup and restore counts, and they are shown in parentheses after the matching size text.
     */
    protected long dataQuota;
    protected long recycleQuota;
    protected long totalBackupBytes;
    protected long totalRestoreBytes;

    /**
     * Root panel of this view: the quota, statistics and history sections sit in the north and the
     * ad panel in the south, and attachPanels places it in the titled panel's content area.
     */
    JPanel jSummaryPanel = new JPanel();
    JDefaultTitledLineBorderPanel jQuotaTitledPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("QUOTA_USAGE"), quotaTitleIcon, 4);
    JDefaultTitledLineBorderPanel jStatisticsTitledPanel = new JDefaultTitledLineBorderPanel(Messages.messages.getMessage("STATISTICS"), statisticsTitleIcon, 4);
    JDefaultTitledLineBorderPanel jHistoryPanel = new JDefaultTitledLineBorderPanel (Messages.messages.getMessage("LAST_BACKUP"), historyTitleIcon, 4);

    BorderLayout jSummaryPanelBorderLayout = new BorderLayout(0, 12);
    JPanel jSummaryContentPanel = new JPanel();
    BorderLayout jSummaryContentPanelBorderLayout = new BorderLayout();
    BorderLayout jQuotaPanelBorderLayout = new BorderLayout();
    JPanel jCQuotaContentPanel = new JPanel();
    /**
     * Single column with any number of rows and a 3 px gap. Each name column is paired with a
     * value column built the same way, and rows line up only while both columns hold the same
     * number of labels, which is why permissions and group-quota updates add and remove labels in
     * pairs.
     */
    GridLayout jCQuotaContentPanelGridLayout = new GridLayout(0, 1, 0, 3);

    JIxdariaLabel jUsedQuotaLabel = new JIxdariaLabel(Messages.messages.getMessage("USED") + " :");
    /**
     * This label and its value label are not placed by buildLayout2; updateQuotaLabels inserts
     * them only when a group quota exists.
     */
    JIxdariaLabel jGroupUsedQuotaLabel = new JIxdariaLabel(Messages.messages.getMessage("GROUP_USED") + " :");
    JIxdariaLabel jDataQuotaLabel = new JIxdariaLabel(Messages.messages.getMessage("DATA") + " :");
    JIxdariaLabel jRecycleQuotaLabel = new JIxdariaLabel(Messages.messages.getMessage("RECYCLE_BIN") + " :");
    JIxdariaLabel jRecycleQuotaVLabel = new JIxdariaLabel();
    JIxdariaLabel jDataQuotaVLabel = new JIxdariaLabel();
    JIxdariaLabel jUsedQuotaVLabel = new JIxdariaLabel();
    JIxdariaLabel jGroupUsedQuotaVLabel = new JIxdariaLabel();
    JPanel jWQuotaContentPanel = new JPanel();
    GridLayout jWQuotaContentPanelGridLayout = new GridLayout(0, 1, 0, 3);
    BorderLayout statisticsTitledBorderLayout = new BorderLayout();
    JPanel jWStatisticsPanel = new JPanel();
    JPanel jCStatisticsPanel = new JPanel();
    GridLayout wStatisticsGridLayout = new GridLayout(0, 1, 0, 3);
    GridLayout cStatisticsGridLayout = new GridLayout(0, 1, 0, 3);

    JIxdariaLabel jTotalBackupLabel = new JIxdariaLabel(Messages.messages.getMessage("TOTAL_BACKUP") + " :");
    JIxdariaLabel jTotalRestoreLabel = new JIxdariaLabel(Messages.messages.getMessage("TOTAL_RESTORE") + " :");
    JIxdariaLabel jTotalBackupVLabel = new JIxdariaLabel();
    JIxdariaLabel jTotalRestoreVLabel = new JIxdariaLabel();
    BorderLayout jHistoryPanelBorderLayout = new BorderLayout();
    JPanel jCHistoryContentPanel = new JPanel();
    GridBagLayout jCHistoryContentPanelGridBagLayout = new GridBagLayout();
    JPanel jQuotaContentPanel = new JPanel();
    BorderLayout jQuotaContentPanelBorderLayout = new BorderLayout(8, 0);
    JPanel jStatisticsPanel = new JPanel();
    JPanel jHistoryContentPanel = new JPanel();
    BorderLayout jHistoryContentPanelBorderLayout = new BorderLayout();
    /**
     * Shown in the history section until updateHistory finds at least one recent backup.
     */
    JIxdariaLabel jNoHistoryMsgLabel = new JIxdariaLabel(Messages.messages.getMessage("NO_BACKUP_LOG_FOUND"));
    JPanel jEStatisticsPanel = new JPanel();
    GridLayout eStatisticsGridLayout = new GridLayout(0, 1, 0, 3);

    // opens the backup log dialog when pressed
    JTextIconButton jBackupLogButton = new JSummaryPanelClosure(this, Messages.messages.getMessage("BACKUP_LOG"), LogButtonIcon);

    // opens the restore log dialog when pressed
    JTextIconButton jRestoreLogButton = new JSummaryPanelClosure2(this, Messages.messages.getMessage("RESTORE_LOG"), LogButtonIcon);
    
    /**
     * Stopped by initialize.
     */
    JAdPanel adPanel = new JAdPanel();
    JPanel jStatisticsInfoCPanel = new JPanel();
    BorderLayout jStatisticsInfoCBorderLayout = new BorderLayout();
    JPanel jStatisticsInfoPanel = new JPanel();
    GridBagLayout jStatisticsInfoGridBagLayout = new GridBagLayout();
    GridBagLayout jStatisticsGridBagLayout = new GridBagLayout();
    JPanel jQuotaPanel = new JPanel();
    GridBagLayout quotaGridBagLayout = new GridBagLayout();
    JPanel jQuotaButtonPanel = new JPanel();
    GridLayout quotaButtonGridLayout = new GridLayout(0, 1, 0, 3);
    JPanel jQuotaInfoPanel = new JPanel();
    GridBagLayout quotaInfoGridBagLayout = new GridBagLayout();

	//===========================================================================================================
	// constructor
	//===========================================================================================================
    public JSummaryPanel()
    {
        // Runs layout, then permissions, then the first data fill, in that order.
        init();
    }

    //===========================================================================================================
    // init building component
    //===========================================================================================================
    private void init()
    {                                         
        // A failure while building or attaching is printed and construction continues, so
        // buildLayout below still runs on whatever was built.
        try
        {
            buildLayout2();
            attachPanels();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Runs last, so every label it fills has already been placed and permission removals have
        // already happened.
        buildLayout();

    }

    private void buildLayout2()
    {
        // The negative top inset pulls the whole summary up by 4 px inside the titled content
        // area.
        jSummaryPanel.setBorder(BorderFactory.createEmptyBorder(-4, 4, 4, 4));
        jSummaryPanel.setOpaque(false);
        jSummaryPanel.setLayout(jSummaryPanelBorderLayout);
        
        jSummaryContentPanel.setLayout(jSummaryContentPanelBorderLayout);
        jSummaryContentPanel.setOpaque(false);
        
        jQuotaTitledPanel.setLayout(jQuotaPanelBorderLayout);
        
        jCQuotaContentPanel.setLayout(jCQuotaContentPanelGridLayout);
        
        jWQuotaContentPanel.setLayout(jWQuotaContentPanelGridLayout);
        jWQuotaContentPanel.setOpaque(false);
        
        jCQuotaContentPanel.setOpaque(false);

        jStatisticsTitledPanel.setLayout(statisticsTitledBorderLayout);

        jWStatisticsPanel.setLayout(wStatisticsGridLayout);
        
        jCStatisticsPanel.setLayout(cStatisticsGridLayout);
        jCStatisticsPanel.setOpaque(false);
        jWStatisticsPanel.setOpaque(false);

        jHistoryPanel.setLayout(jHistoryPanelBorderLayout);

        jCHistoryContentPanel.setLayout(jCHistoryContentPanelGridBagLayout);
        jCHistoryContentPanel.setOpaque(false);
        
        jQuotaContentPanel.setLayout(jQuotaContentPanelBorderLayout);
        jQuotaContentPanel.setOpaque(false);
        
        jQuotaPanel.setLayout(quotaGridBagLayout);
        jQuotaPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 4));
        jQuotaPanel.setOpaque(false);

        jQuotaButtonPanel.setLayout(quotaButtonGridLayout);
        jQuotaButtonPanel.setOpaque(false);

        jQuotaInfoPanel.setLayout(quotaInfoGridBagLayout);
        jQuotaInfoPanel.setOpaque(false);
        
        jStatisticsPanel.setLayout(jStatisticsGridBagLayout);
        jStatisticsPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 4));
        jStatisticsPanel.setOpaque(false);
        
        jEStatisticsPanel.setLayout(eStatisticsGridLayout);
        jEStatisticsPanel.setOpaque(false);
        jStatisticsInfoPanel.setLayout(jStatisticsInfoGridBagLayout);
        jStatisticsInfoPanel.setOpaque(false);
        
        jHistoryContentPanel.setLayout(jHistoryContentPanelBorderLayout);
        jHistoryContentPanel.setOpaque(false);

        jNoHistoryMsgLabel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
        
        jStatisticsInfoCPanel.setOpaque(false);
        jStatisticsInfoCPanel.setLayout(jStatisticsInfoCBorderLayout);
        jStatisticsInfoCBorderLayout.setHgap(8);

        // Wiring: the quota, statistics and history sections go north, center and south of
        // jSummaryContentPanel; name labels go in west columns and value labels in center or east
        // columns.
        jSummaryContentPanel.add(jQuotaTitledPanel, BorderLayout.NORTH);
        jCQuotaContentPanel.add(jUsedQuotaVLabel);
        jCQuotaContentPanel.add(jDataQuotaVLabel);
        jCQuotaContentPanel.add(jRecycleQuotaVLabel);
        jQuotaContentPanel.add(jWQuotaContentPanel, BorderLayout.WEST);
        jQuotaTitledPanel.add(jQuotaPanel, BorderLayout.NORTH);
        jSummaryContentPanel.add(jStatisticsTitledPanel, BorderLayout.CENTER);
        jWQuotaContentPanel.add(jUsedQuotaLabel);
        jWQuotaContentPanel.add(jDataQuotaLabel);
        jWQuotaContentPanel.add(jRecycleQuotaLabel);
        jWStatisticsPanel.add(jTotalBackupLabel);
        jWStatisticsPanel.add(jTotalRestoreLabel);
        jCStatisticsPanel.add(jTotalBackupVLabel);
        jCStatisticsPanel.add(jTotalRestoreVLabel);
        jStatisticsInfoCPanel.add(jWStatisticsPanel, BorderLayout.CENTER);
        jStatisticsTitledPanel.add(jStatisticsPanel, BorderLayout.NORTH);
        jSummaryContentPanel.add(jHistoryPanel, BorderLayout.SOUTH);
        jQuotaContentPanel.add(jCQuotaContentPanel, BorderLayout.CENTER);
        jHistoryPanel.add(jHistoryContentPanel, BorderLayout.NORTH);
        jHistoryContentPanel.add(jCHistoryContentPanel, BorderLayout.CENTER);
        jEStatisticsPanel.add(jBackupLogButton);
        jEStatisticsPanel.add(jRestoreLogButton);
        jHistoryContentPanel.add(jNoHistoryMsgLabel, BorderLayout.NORTH);
        jSummaryPanel.add(adPanel, BorderLayout.SOUTH);
        jSummaryPanel.add(jSummaryContentPanel, BorderLayout.NORTH);
        // Quota row: the info block sits in column 0 on the west and the button block in column 1
        // at the bottom-right corner. In normal mode the button block stays empty; compact mode
        // fills it.
        jQuotaPanel.add(jQuotaButtonPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.LAST_LINE_END, GridBagConstraints.NONE, new Insets(0, 8, 0, 0), 0, 0));
        jQuotaPanel.add(jQuotaInfoPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jQuotaInfoPanel.add(jQuotaContentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Statistics row: the log buttons sit in column 1 on the east and the name/value columns
        // in column 0 on the west.
        jStatisticsPanel.add(jEStatisticsPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 8, 0, 0), 0, 0));
        jStatisticsPanel.add(jStatisticsInfoPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jStatisticsInfoPanel.add(jStatisticsInfoCPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jStatisticsInfoCPanel.add(jCStatisticsPanel, BorderLayout.EAST);

    }


    private void attachPanels()
    {
    	// Must run after buildLayout2 so that jSummaryPanel already holds its sections.
    	getContentPanel().add(jSummaryPanel, BorderLayout.CENTER);

        // Compact mode hides the statistics section. The log buttons, each still subject to its
        // own feature check, are shown next to the quota info instead.
        if(BackupSetTypeRegistry.isCompactMode())
        {
            // Hide Statistics panel
            jStatisticsTitledPanel.setVisible(false);

            // A Swing component has one parent, so adding the button here takes it out of
            // jEStatisticsPanel.
            if (DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10015" : "ACB-MF-10015"))
            	jQuotaButtonPanel.add(jBackupLogButton);
            if (DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10017" : "ACB-MF-10017"))
            	jQuotaButtonPanel.add(jRestoreLogButton);
        }

        // Runs after the compact-mode changes. Statistics are already hidden then, so its branch
        // below is skipped and the buttons moved into the quota panel are left alone.
        applyPermissions();
    }

    // hides or removes the parts of the panel whose feature is not allowed
    private void applyPermissions()
    {
        // Without this feature the whole quota section is hidden; otherwise each row is removed,
        // name and value together, when its own feature is missing.
        if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10009" : "ACB-MF-10009"))
        {
        	jQuotaTitledPanel.setVisible(false);
        }
        else
        {
            if(!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10010" : "ACB-MF-10010"))
            {
            	jWQuotaContentPanel.remove(jUsedQuotaLabel);
            	jCQuotaContentPanel.remove(jUsedQuotaVLabel);
            }
            if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10011" : "ACB-MF-10011"))
            {
            	jWQuotaContentPanel.remove(jDataQuotaLabel);
            	jCQuotaContentPanel.remove(jDataQuotaVLabel);
            }
            if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10012" : "ACB-MF-10012"))
            {
            	jWQuotaContentPanel.remove(jRecycleQuotaLabel);
            	jCQuotaContentPanel.remove(jRecycleQuotaVLabel);
            }
        }
        // Checks visibility so that a section already hidden by compact mode is not processed
        // again.
        if (jStatisticsTitledPanel.isVisible())
        {
        	if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10013" : "ACB-MF-10013"))
        	{
        		jStatisticsTitledPanel.setVisible(false);
        	}
        	else
        	{
                // Removing the total-backup row also removes its log button. Otherwise the button
                // alone is removed when the log feature is missing, and the restore row below
                // follows the same pattern.
                if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10014" : "ACB-MF-10014"))
                {
                	jWStatisticsPanel.remove(jTotalBackupLabel);
                	jCStatisticsPanel.remove(jTotalBackupVLabel);
                	jEStatisticsPanel.remove(jBackupLogButton);
                }
                else if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10015" : "ACB-MF-10015"))
                {
                	jEStatisticsPanel.remove(jBackupLogButton);
                }
                if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10016" : "ACB-MF-10016"))
                {
                	jWStatisticsPanel.remove(jTotalRestoreLabel);
                	jCStatisticsPanel.remove(jTotalRestoreVLabel);
                	jEStatisticsPanel.remove(jRestoreLogButton);
                }
                else if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10017" : "ACB-MF-10017"))
                {
                	jEStatisticsPanel.remove(jRestoreLogButton);
                }
        	}
        }
        // The history section is hidden on its own feature, regardless of the other sections.
        if (!DialogUtil.isFeatureAllowed((AppContext.isOBM())? "OBM-MF-10018" : "ACB-MF-10018"))
        {
        	jHistoryPanel.setVisible(false);
        }
    }
            
    private void showBackupLogDialog()
    {
		// The dialog is given this panel's window as owner. If the panel has no Dialog or Frame
		// ancestor, for example when it is not displayed, nothing opens.
		Container parent = getTopLevelAncestor();
		
		if(parent instanceof Dialog)
			new JBackupLogDialog((Dialog)parent, 0).setVisible(true);
		else if (parent instanceof Frame)
			new JBackupLogDialog((Frame)parent, 0).setVisible(true);
    }
    
    private void showRestoreLogDialog()
    {
		Container parent = getTopLevelAncestor();
		
		if(parent instanceof Dialog)
			new JRestoreLogDialog((Dialog)parent, 0).setVisible(true);
		else if (parent instanceof Frame)
			new JRestoreLogDialog((Frame)parent, 0).setVisible(true);
    }

    private void updateQuotaLabels()
    {
		// Shows an empty name in parentheses when buildLayout found no account info, because
		// accountName is then the empty string.
		setTitle(Messages.messages.getMessage("SUMMARY") + " (" + accountName + ")");
		jUsedQuotaVLabel.setText(usedQuotaText);
		// A null text, set by buildLayout when the account has no group quota, removes the group
		// row; a non-null text inserts or keeps it.
		boolean hasGroupUsedQuota = groupUsedQuotaText!= null;
		if(hasGroupUsedQuota)
		{
			jGroupUsedQuotaVLabel.setText(groupUsedQuotaText);
			// Index 1 puts the group row second in each column, below Used when Used is present,
			// or first when the column is otherwise empty. The row is removed before it is added,
			// so repeated refreshes keep a single group row.
			jWQuotaContentPanel.remove(jGroupUsedQuotaLabel);
			jCQuotaContentPanel.remove(jGroupUsedQuotaVLabel);
			jWQuotaContentPanel.add(jGroupUsedQuotaLabel, Math.min(1, jWQuotaContentPanel.getComponentCount()));
			jCQuotaContentPanel.add(jGroupUsedQuotaVLabel, Math.min(1, jCQuotaContentPanel.getComponentCount()));
		}
		else
		{
			jWQuotaContentPanel.remove(jGroupUsedQuotaLabel);
			jCQuotaContentPanel.remove(jGroupUsedQuotaVLabel);
		}

		// Each value is the formatted size followed by its count, such as a size text with "
		// (1,234)" appended, depending on NumberFormatUtil.
		jDataQuotaVLabel.setText(dataQuotaText + "  (" + NumberFormatUtil.formatNumber(dataQuota) + ")");
		jRecycleQuotaVLabel.setText(recycleQuotaText + "  (" + NumberFormatUtil.formatNumber(recycleQuota) + ")");
		jTotalBackupVLabel.setText(totalBackupText + "  (" + NumberFormatUtil.formatNumber(totalBackupBytes) + ")");
		jTotalRestoreVLabel.setText(totalRestoreText + "  (" + NumberFormatUtil.formatNumber(totalRestoreBytes) + ")");
    }
    
    // shows at most two of the latest backups
    private void updateHistory()
    {
	    // Entries that are not BackupSetComboItem are skipped and do not count toward the limit of
	    // two.
	    ArrayList backups = BackupSetUtil.getRecentBackups();
	    
		// On an empty or null list the method returns before touching anything, so earlier rows
		// and the visibility of the no-history label stay as they were.
		if(backups == null || backups.size() <= 0) {
			return;
		}
		jNoHistoryMsgLabel.setVisible(false);
		
		int count = 0;
		BackupSetComboItem item = null;
		JHistoryItem historyItem = null;
		// Clears rows from any earlier refresh before new ones are added.
		jCHistoryContentPanel.removeAll();
	    for(int i=0; (count < 2) && (i<backups.size()); i++)
	    {
			Object obj = backups.get(i);
			if(obj instanceof BackupSetComboItem)
			{
			 item = (BackupSetComboItem)obj;
				historyItem = new JHistoryItem(item.getBackupSet(),item.getBackupJob());
				// The row index follows the position in the list, so the items keep the list's
				// order.
				jCHistoryContentPanel.add(historyItem, new GridBagConstraints(0, i, 1, 1, 1.0, 0.0
			            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			    count++;
			}
        }
    	// Only the last item added gets this padding border; the others keep their own.
    	if(historyItem != null)
    	{
    		historyItem.setBorder(BorderFactory.createEmptyBorder(2, 20, 3, 4));
    	}
    }

    public void initialize()
    {
    	// Stops the ad panel's updates and ad display.
    	adPanel.stopUpdates();
        adPanel.stopAd();
    }

    public void buildLayout()
    {
		// Without account info the method leaves every cached text untouched and does not refresh
		// labels or history.
		AccountInfo accountInfo = AppContext.getInstance().getAccountInfo();
		if(accountInfo == null)
		{
			accountName = "";
			return;
		}
		accountName = accountInfo.getAccountName();
		long dQuota = accountInfo.getQuota();
		// Compact mode reports the compact data and recycle-bin sizes; otherwise the regular ones
		// are used. Used quota is their sum.
		long dataQuota = BackupSetTypeRegistry.isCompactMode() ? accountInfo.getCompactDataSize() : accountInfo.getDataSize();
		long recycleQuota = BackupSetTypeRegistry.isCompactMode() ? accountInfo.getCompactRecycleBinSize() : accountInfo.getRecycleBinSize();
		long totalUsedQuota = dataQuota + recycleQuota;
		usedQuotaText = com.ixdaria.afc.util.SizeFormatter.formatSize(totalUsedQuota, 2) + " / " + com.ixdaria.afc.util.SizeFormatter.formatSize(dQuota, 2) + " (";
		// Percent cases: zero usage shows 0%. A zero quota, or usage above quota, shows the
		// exceeded message. Otherwise truncating integer percent is used, for example 30 GB used
		// of 120 GB gives 25%, and 1 of 3 gives 33%.
		if (totalUsedQuota == 0)
		{
			usedQuotaText = usedQuotaText + "0%";
		}
		else if (dQuota == 0 || dQuota < totalUsedQuota) // no quota or quota exceeded
		{
			usedQuotaText = usedQuotaText + Messages.messages.getMessage("QUOTA_EXCEEDED_MSG");
		}
		else
		{
			usedQuotaText = usedQuotaText + Long.toString((totalUsedQuota * 100) / dQuota) + "%"; 
		}
		usedQuotaText = usedQuotaText + ")";
		GroupQuota gQuota = accountInfo.getGroupQuota();
		if(gQuota != null)
		{
			// Names as they stand: groupQuota holds the group's used size and groupUsedQuota holds
			// the group's quota size. The text and percent below follow the same cases as the
			// account quota, with used over quota.
			long groupQuota = gQuota.getUsedSize();
			long groupUsedQuota = gQuota.getQuotaSize();
			groupUsedQuotaText = com.ixdaria.afc.util.SizeFormatter.formatSize(groupQuota, 2) + " / " + com.ixdaria.afc.util.SizeFormatter.formatSize(groupUsedQuota, 2) + " (";
			if (groupQuota == 0)
			{
				groupUsedQuotaText = groupUsedQuotaText + "0%";
			}
			else if (groupUsedQuota == 0 || groupUsedQuota < groupQuota) // no quota or quota exceeded
			{
				groupUsedQuotaText = groupUsedQuotaText + Messages.messages.getMessage("QUOTA_EXCEEDED_MSG");
			}
			else
			{
				groupUsedQuotaText = groupUsedQuotaText + Long.toString((groupQuota  * 100)/ groupUsedQuota) + "%"; 
			}
			groupUsedQuotaText = groupUsedQuotaText + ")";
		}
		else
		{
			// Null makes updateQuotaLabels remove the group row.
			groupUsedQuotaText = null;
		}

		dataQuotaText = com.ixdaria.afc.util.SizeFormatter.formatSize(dataQuota, 2);
		// The field is set from the data count, while the local dataQuota above holds the size
		// shown in dataQuotaText.
		this.dataQuota = accountInfo.getDataCount();
		recycleQuotaText = com.ixdaria.afc.util.SizeFormatter.formatSize(recycleQuota, 2);
		this.recycleQuota = accountInfo.getRecycleBinCount();

		totalBackupText = com.ixdaria.afc.util.SizeFormatter.formatSize(accountInfo.getTotalBackupSize(), 2);
		totalBackupBytes = accountInfo.getTotalBackupCount();
		totalRestoreText = com.ixdaria.afc.util.SizeFormatter.formatSize(accountInfo.getTotalRestoreSize(), 2);
		totalRestoreBytes = accountInfo.getTotalRestoreCount();

		// Render first, then refresh history; both read only what was cached above.
		updateQuotaLabels();
		updateHistory();
    }

    public void applyTheme()
    {
    	// Re-reads every fixed text in the current messages. The cached value texts keep the
    	// exceeded message from the last buildLayout until buildLayout runs again.
    	jQuotaTitledPanel.setTitle(Messages.messages.getMessage("QUOTA_USAGE"));
    	jUsedQuotaLabel.setText(Messages.messages.getMessage("USED") + " :");
    	jGroupUsedQuotaLabel.setText(Messages.messages.getMessage("GROUP_USED") + " :");
    	jDataQuotaLabel.setText(Messages.messages.getMessage("DATA") + " :");
    	jRecycleQuotaLabel.setText(Messages.messages.getMessage("RECYCLE_BIN") + " :");
    	
        jStatisticsTitledPanel.setTitle(Messages.messages.getMessage("STATISTICS"));
        jTotalBackupLabel.setText(Messages.messages.getMessage("TOTAL_BACKUP")  + " :");
        jTotalRestoreLabel.setText(Messages.messages.getMessage("TOTAL_RESTORE")  + " :");

        jHistoryPanel.setTitle(Messages.messages.getMessage("LAST_BACKUP"));
        jBackupLogButton.setLabelText(Messages.messages.getMessage("BACKUP_LOG"));
        jRestoreLogButton.setLabelText(Messages.messages.getMessage("RESTORE_LOG"));
        jNoHistoryMsgLabel.setText(Messages.messages.getMessage("NO_BACKUP_LOG_FOUND"));

        // Rebuilds the title and value labels from the cached fields, re-reading only the SUMMARY
        // message.
        updateQuotaLabels();

	    // Each shown history row refreshes its own texts; other components are ignored.
	    Component[] comp = jCHistoryContentPanel.getComponents();
	    if(comp != null)
	    {
	    	for(int i =0; i < comp.length; i++)
	    	{
	    		if(comp[i] instanceof JHistoryItem)
	    		{
	    		    ((JHistoryItem)comp[i]).refresh();
	    		}
	    	}
	    }
    }

    /**
     * Static package-level way to reach the private dialog method for a given panel, so code
     * outside this class in the package can open the dialog.
     */
    static void openBackupLog(JSummaryPanel panel)
    {
        panel.showBackupLogDialog();
    }

    static void openRestoreLog(JSummaryPanel panel)
    {
        panel.showRestoreLogDialog();
    }

}

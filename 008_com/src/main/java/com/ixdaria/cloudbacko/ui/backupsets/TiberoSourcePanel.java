/*
 * Shows a bordered Swing panel whose centre holds a TiberoExplorer for choosing the tablespaces of
 * a Tibero backup set, and checks that choice. The constructor builds the empty panel. loadSource
 * later creates the explorer once, from the manager that BackupSetFactory returns for the current
 * backupSet. The explorer field is the state these methods share, so enabling and validating do
 * nothing useful until a backup set has been loaded.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.TiberoExplorer;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

import java.awt.BorderLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TiberoSourcePanel extends BackupSourcePanel implements HelpProvider
{
	private TiberoExplorer explorer = null;

    private JPanel panel;
	
	public TiberoSourcePanel(MainController controller)
	{
		super(controller);
		
		initialize();
	}
	
	/**
	 * Any failure while building the panel is printed and swallowed, so the constructor never
	 * throws.
	 */
	private void initialize()
	{		
		try
		{
			buildComponents();
			
			showContent();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void showContent()
	{		
		setContentPanel(panel);
		
		setOptionsVisible(false);
	}
	
	private void showEditor() throws Exception
	{		
		// Without a backup set the explorer reference is dropped, so the next load with a set
		// builds a new one.
		if(backupSet == null)
		{
			explorer = null;
			
			return;
		}
		
		// The explorer is created only once; later loads keep the existing one.
		if(explorer == null)
		{
			BackupApplicationManager manager = BackupSetFactory.getInstance(backupSet);
			
			// Any other manager type stops loading with an exception and leaves explorer null.
			if(!(manager instanceof TiberoDatabase))
			{
				throw new Exception("TiberoDB is expected");
			}
			
			explorer = new TiberoExplorer(owner, (TiberoDatabase)manager);
			explorer.setBackupSet(backupSet);
			
			panel.add(explorer, BorderLayout.CENTER);
		}
	}

	@Override
	public String getHelpPage()
	{
		return "BS_Source_Tibero.html";
	}

	@Override
	protected String getSelectFilesPrompt()
	{
		return Messages.MessageBundle.getMessage("SELECT_TABLESPACE_MSG");
	}

	@Override
	protected void loadSource() throws Exception
	{
		showEditor();
	}

	@Override
	protected void setContentEnabled(boolean enabled)
	{
		if(explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	}

	@Override
	public boolean validateSelection() throws Exception
	{
		// Returns false when there is nothing to check. It throws only when no source is selected,
		// and otherwise returns true, even after showing a warning.
		if (backupSet == null)
		{
			return false;
		}
		
		if (explorer == null || explorer.initialize())
		{
			return false;
		}
		
        if (backupSet.isNoSrcSelected())
        {
            // nothing selected
            throw new Exception(getSelectFilesPrompt());
        }
        else
        {
            String altNotSelected = "";
            String origNotSelected = "";
            List nodes = new LinkedList();
            List altNodes = new LinkedList();
            // Each tablespace not selected in the backup set goes into up to two lists. Permanent
            // ones block original restoration and persistent ones block alternate restoration, so
            // one tablespace can land in both.
            for (TiberoTablespace file : explorer.configureComponents())
            {
                String fileName = TiberoExplorer.getTablespaceName(file);
                if (!backupSet.isSelected(new FilePathWrapper(fileName)))
                {
                    if (file.isPermanent()) nodes.add(file);
                    if (file.isPersistent()) altNodes.add(file);
                }
            }
            
            if (nodes.size() > 0)
            {
                for(int i = 0, totalSize=nodes.size(); i < totalSize; i++)
                {
                    Object node = nodes.get(i);
                    // Paths are quoted and joined with commas; for example, unselected paths A and
                    // B give "A", "B" inside the final sentence.
                    if("".equals(origNotSelected)) origNotSelected += "\"" + ((TiberoTablespace)node).getPath() + "\"";
                    else origNotSelected += ", \"" + ((TiberoTablespace)node).getPath() + "\"";
                }
                origNotSelected = "Original database restoration will NOT be supported. Missing tablespace(s) " + origNotSelected + ".";
            }
            
            if (altNodes.size() > 0)
            {
                for(int i = 0, totalSize=altNodes.size(); i < totalSize; i++)
                {
                    Object node = altNodes.get(i);
                    if("".equals(altNotSelected)) altNotSelected = "\"" + ((TiberoTablespace)node).getPath() + "\"";
                    else altNotSelected += ", \"" + ((TiberoTablespace)node).getPath() + "\"";
                }
                // A blank line separates the two warnings when both apply.
                if("".equals(origNotSelected) == false) origNotSelected += "\r\n\r\n";
                origNotSelected += "Alternate database restoration will NOT be supported. Missing tablespace(s) " + altNotSelected + ".";
            }

            
            // The warning appears only if at least one list was non-empty, and validation still
            // succeeds.
            if("".equals(origNotSelected) == false)
            {
                BackupSetSettingsPanel.showError(owner, 2, origNotSelected);
            }
            
            return true;
        }
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// private methods
	////////////////////////////////////////////////////////////////////////////////////////////////
	private void buildComponents()
	{
		panel = new JPanel();
        panel.setBorder(BorderFactory.createLineBorder(borderColor));
        panel.setOpaque(false);
        panel.setLayout(new BorderLayout());	
        
	}
}

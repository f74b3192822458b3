/*
 * Shows the MS SQL Server database tree as the source part of a backup set's settings. The
 * constructor builds a bordered, transparent BorderLayout panel and installs it as the source
 * content with the advanced part hidden. When the base class calls loadSourceTree, a
 * JMSSQLTreeExplorer is created once for the current backupSet and placed in the centre. After
 * that, setSourceEnabled enables or disables it.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSSQLTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The panel to display MS SQL Server's database list.
 */
public class JBSetMSSQLBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
    private JPanel jMSSQLBuSrcPanel;
    private JMSSQLTreeExplorer sqlTreeExplorer = null;

    public JBSetMSSQLBuSrcPanel(MainController controller)
    {
        super(controller);
        init();
    }

    /**
     * Errors while building the panel are only printed, so the constructor never throws.
     */
    private void init()
    {
        try
        {
            createPanel();
            layoutPanel();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void layoutPanel()
    {
        setSourceContentPanel(jMSSQLBuSrcPanel);
        setAdvancedVisible(false);
    }

    /**
     * The explorer is created lazily, only once a backup set exists. Once created, it keeps the
     * set it was first given: later calls with another non-null set do not call setBackupSet
     * again.
     */
    private void initExplorer() throws Exception
    {
        if (backupSet == null)
        {
            sqlTreeExplorer = null;
        }
        else if (sqlTreeExplorer == null)
        {
            sqlTreeExplorer = new JMSSQLTreeExplorer(mainController);
            sqlTreeExplorer.setBackupSet(backupSet);
            jMSSQLBuSrcPanel.add(sqlTreeExplorer, BorderLayout.CENTER);
        }
    }

    @Override
    public String getHelpPage()
    {
        return "BS_Source_MSSQL.html";
    }

    @Override
    protected String getSelectPrompt()
    {
        return Messages.messages.getMessage("SELECT_DATABASE_MSG");
    }

    @Override
    protected void loadSourceTree() throws Exception
    {
        initExplorer();
    }

    /**
     * Before the explorer exists there is nothing to enable, so the call does nothing.
     */
    @Override
    protected void setSourceEnabled(boolean isEnable)
    {
        if (sqlTreeExplorer != null)
        {
            sqlTreeExplorer.setEnabled(isEnable);
        }
    }

    /**
     * Must run before layoutPanel, which hands jMSSQLBuSrcPanel to the base class. borderColor
     * comes from the base class.
     */
    private void createPanel()
    {
        jMSSQLBuSrcPanel = new JPanel();
        jMSSQLBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
        jMSSQLBuSrcPanel.setOpaque(false);
        jMSSQLBuSrcPanel.setLayout(new BorderLayout());
    }
}

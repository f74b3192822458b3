/*
 * Shows the Microsoft Hyper-V virtual machine tree as the source part of a backup set's settings.
 * The constructor builds a bordered, transparent BorderLayout panel and installs it as the source
 * content with the advanced part hidden. When the base class asks for the source tree, a
 * JMSVMTreeExplorer is created once for the current backupSet and put in the centre.
 * setSourceEnabled then enables or disables that explorer, if it exists.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSVMTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The panel to display Microsoft Hyper-V virtual machine backups list.
 */
public class JBSetMSVMBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
    private JPanel jMSVMBuSrcPanel;
    private JMSVMTreeExplorer vmTreeExplorer = null;

    public JBSetMSVMBuSrcPanel(MainController controller)
    {
        super(controller);
        init();
    }

    /**
     * Any exception while building is printed and swallowed, so construction always completes.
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
        setSourceContentPanel(jMSVMBuSrcPanel);
        setAdvancedVisible(false);
    }
    
    /**
     * The explorer is built only when a backup set is present and no explorer exists yet. A set
     * given on a later load does not replace the set the explorer was created with.
     */
    private void initExplorer() throws Exception
    {
        if (backupSet == null)
        {
            vmTreeExplorer = null;
        }
        else if (vmTreeExplorer == null)
        {
            vmTreeExplorer = new JMSVMTreeExplorer(mainController);
            vmTreeExplorer.setBackupSet(backupSet);
            jMSVMBuSrcPanel.add(vmTreeExplorer, BorderLayout.CENTER);
        }
    }

    @Override
    public String getHelpPage()
    {
        return "BS_Source_MSHyper-V.html";
    }

    /**
     * This does nothing until loadSourceTree has created the explorer.
     */
    @Override
    protected void setSourceEnabled(boolean isEnable)
    {
        if (vmTreeExplorer != null)
        {
            vmTreeExplorer.setEnabled(isEnable);
        }
    }

    @Override
    protected String getSelectPrompt()
    {
        return Messages.messages.getMessage("SELECT_VM_MSG");
    }
    
    @Override
    protected void loadSourceTree() throws Exception
    {
        initExplorer();
    }
    
    /**
     * createPanel has to precede layoutPanel, because layoutPanel passes jMSVMBuSrcPanel to
     * setSourceContentPanel.
     */
    private void createPanel()
    {
        //======== jMSVMBuSrcPanel ========
        jMSVMBuSrcPanel = new JPanel();
        jMSVMBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
        jMSVMBuSrcPanel.setOpaque(false);
        jMSVMBuSrcPanel.setLayout(new BorderLayout());
    }
}

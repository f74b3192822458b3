/*
 * Shows a fixed list of six four-state source items for a Mac file backup set. The items are held
 * in static fields, so every instance of this panel lays out, loads and enables the same six
 * components. When one item is chosen, the shared sourceListener deselects the other five, and
 * applying the advanced panel deselects all of them. loadBackupSet and setSourceEnabled first run
 * the inherited behaviour and then pass the set or the enabled state on to all six items.
 * checkSourcesSelected adds a rule on top of the inherited check: a set with no source selected
 * raises the select prompt as an exception.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The panel to display backup set's source list.
 * 
 */
public class JBSetMacFileBuSrcPanel extends JBSetFileBuSrcPanel
{
    /**
     * These items are static, so all instances of this panel share the same six components. Only
     * the first constructor adds a sourceListener to them.
     */
    private static JBSetSource4StatesListItem sourceStateItem1 = JBSetSource4StatesListItem.createFirstItem();
    private static JBSetSource4StatesListItem sourceStateItem2 = JBSetSource4StatesListItem.createSecondItem();
    private static JBSetSource4StatesListItem sourceStateItem3 = JBSetSource4StatesListItem.createThirdItem();
    private static JBSetSource4StatesListItem sourceStateItem4 = JBSetSource4StatesListItem.createFourthItem();
    private static JBSetSource4StatesListItem sourceStateItem5 = JBSetSource4StatesListItem.createFifthItem();
    private static JBSetSource4StatesListItem sourceStateItem6 = JBSetSource4StatesListItem.createSixthItem();

    // whether a sourceListener has been added to the shared items
    private static boolean listenersRegistered = false;

    // source state changed
    private SourceListener sourceListener =
        new SourceListenerAdapter()
        {
            @Override
            public void deselectOthers(Object selectedItem)
            {
                JBSetMacFileBuSrcPanel.this.deselectOthers(selectedItem);
            }
        };

    public JBSetMacFileBuSrcPanel(MainController controller)
    {
        super(controller);
        init();        
    }

    private void init()
    {
        try
        {
            registerListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Guards against adding the listener more than once. Without the guard, each new panel would
     * add another listener to the shared items, and a single selection would run deselectOthers
     * once per listener.
     */
    private void registerListeners()
    {
        if (listenersRegistered)
        {
            return;
        }
        listenersRegistered = true;

        //deselect others
        sourceStateItem1.addSourceListener(sourceListener);
        sourceStateItem2.addSourceListener(sourceListener);
        sourceStateItem3.addSourceListener(sourceListener);
        sourceStateItem4.addSourceListener(sourceListener);
        sourceStateItem5.addSourceListener(sourceListener);
        sourceStateItem6.addSourceListener(sourceListener);
    }


    /**
     * Clears jBackupSourceListPanel and adds the six shared items again in a fixed order. Adding a
     * Swing component to this container takes it out of any other container it was in. So the list
     * shows only in the panel that rebuilt it last.
     */
    @Override
    protected void rebuildSourceList()
    {
        jBackupSourceListPanel.removeAll();
        // Every item except the first gets a 5-pixel top gap, which spaces the rows apart. The
        // first item's border is left as it is.
        Border listSpaceBorder = BorderFactory.createEmptyBorder(5, 0, 0, 0);

        jBackupSourceListPanel.add(sourceStateItem1);
        sourceStateItem2.setBorder(listSpaceBorder);
        jBackupSourceListPanel.add(sourceStateItem2);
        sourceStateItem3.setBorder(listSpaceBorder);
        jBackupSourceListPanel.add(sourceStateItem3);
        sourceStateItem4.setBorder(listSpaceBorder);
        jBackupSourceListPanel.add(sourceStateItem4);
        sourceStateItem5.setBorder(listSpaceBorder);
        jBackupSourceListPanel.add(sourceStateItem5);
        sourceStateItem6.setBorder(listSpaceBorder);
        jBackupSourceListPanel.add(sourceStateItem6);

        sourceListHolder.refresh();
    }

    /**
     * The advanced panel is built over the current backupSet. Applying it clears all six
     * selections through clearSelection.
     */
    @Override
    protected JBSetAdvancedBackupSourcePanel createAdvancedPanel() throws Exception
    {
        return new JBSetAdvancedBackupSourcePanel(mainController, sectionColor, backupSet)
        {
            @Override
            public void onApply()
            {
                clearSelection();
            }
        };
    }

    @Override
    protected void loadBackupSet(BackupSet bSet)
    {
        super.loadBackupSet(bSet);

        sourceStateItem1.setBackupSet(bSet);
        sourceStateItem2.setBackupSet(bSet);
        sourceStateItem3.setBackupSet(bSet);
        sourceStateItem4.setBackupSet(bSet);
        sourceStateItem5.setBackupSet(bSet);
        sourceStateItem6.setBackupSet(bSet);
    }

    @Override
    protected void setSourceEnabled(boolean isEnable)
    {
        super.setSourceEnabled(isEnable);

        sourceStateItem1.setEnabled(isEnable);
        sourceStateItem2.setEnabled(isEnable);
        sourceStateItem3.setEnabled(isEnable);
        sourceStateItem4.setEnabled(isEnable);
        sourceStateItem5.setEnabled(isEnable);
        sourceStateItem6.setEnabled(isEnable);
    }

    /**
     * Nothing is updated without a set. overrideMode is true only when the value mode is OVERRIDE.
     * A null mode counts as not overriding.
     */
    @Override
    protected void updateRecommendedPanel()
    {
        if (backupSet == null)
        {
            return;
        }

        super.updateRecommendedPanel();

        AbstractValueSettings.ValueMode valueMode = getValueMode();
        boolean overrideMode = (valueMode != null && valueMode == AbstractValueSettings.ValueMode.OVERRIDE);
        com.ixdaria.obc.ui.RecommendedPanelUtil.update(jRecommendedPanel,getRecommendedValues(),backupSet, overrideMode);
    }

    /**
     * Returns false when there is no set or the inherited check fails. When the inherited check
     * passes but the set has no source selected, it throws an Exception carrying the select prompt
     * instead of returning false.
     */
    @Override
    public boolean checkSourcesSelected() throws Exception
    {
        if (backupSet != null)
        {
            if (super.checkSourcesSelected())
            {
                if (backupSet.isNoSrcSelected())
                {
                    throw new Exception(getSelectPrompt());
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Deselects all sources.
     */
    public void clearSelection()
    {
        deselectOthers(null);
    }

    /**
     * Deselect other options except <code>selectedItem</code>.
     * 
     * @param selectedItem
     *            - selected option to be kept at select state.
     */
    public void deselectOthers(Object selectedItem)
    {
        if (!sourceStateItem1.equals(selectedItem))
        {
            sourceStateItem1.deselect();
        }
        if (!sourceStateItem2.equals(selectedItem))
        {
            sourceStateItem2.deselect();
        }
        if (!sourceStateItem3.equals(selectedItem))
        {
            sourceStateItem3.deselect();
        }
        if (!sourceStateItem4.equals(selectedItem))
        {
            sourceStateItem4.deselect();
        }
        if (!sourceStateItem5.equals(selectedItem))
        {
            sourceStateItem5.deselect();
        }
        if (!sourceStateItem6.equals(selectedItem))
        {
            sourceStateItem6.deselect();
        }
    }
}

package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

/**
 * File path item that notifies the general panel after each path change. The super call comes
 * first, so the new path is already stored when the panel reacts.
 */
class JBSetGeneralPanelClosure4 extends JFilePathItem {
    final JBSetGeneralPanel generalPanel;


    JBSetGeneralPanelClosure4(JBSetGeneralPanel panel){
        generalPanel = panel;
    }

    @Override
    public void setPath(String path) {
        super.setPath(path);

        generalPanel.onTiberoHomeChanged(); // onFilePathChanged -> onTiberoHomeChanged: this item is the panel's Tibero home path (tiberoHomePathItem)
    }
}

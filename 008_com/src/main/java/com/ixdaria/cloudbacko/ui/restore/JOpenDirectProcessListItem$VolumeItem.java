/*
 * A volume row that shows a filesystem icon scaled to 16 pixels and a map button that stays hidden
 * until a state update shows it. Any event handled here is answered with an error message through
 * the owner's message display. The wording depends on whether the node is a VolumeNode.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VolumeNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.VirtualNode;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

class JOpenDirectProcessListItem$VolumeItem
  extends JOpenDirectProcessListItem$JListContentItem
  implements EventHandler
{
  /**
   * Loaded once from the classpath and shared by every volume row.
   */
  private static final Icon fSysIcon = new ImageIcon(JOpenDirectProcessListItem$VolumeItem.class.getResource("/images/system/fs16_root.png"));
  private VolumeMapper mapper = new VolumeMapper();
  
  JOpenDirectProcessListItem$VolumeItem(JOpenDirectProcessListItem owner, VirtualNode node)
  {
    super(owner, node);
    setScaledIcon(fSysIcon, 16);
  }
  
  @Override
  protected void initContent(JPanel contentPanel)
  {
    super.initContent(contentPanel);
    
    actionButton = new JOpenDirectProcessListItem$VolumeItem$JVolumeMapButton(this);
    iconButton = createIconButton();
    
    JPanel buttonPane = createButtonPanel();
    iconButton.setVisible(true);
    actionButton.setVisible(false);
    
    contentPanel.add(buttonPane);
  }
  
  // Starting from a single volume is no longer supported, so this always reports an error
  private void showVolumeError(VolumeMapper e)
  {
    try
    {
      // The exception is thrown and caught at once only to carry its message text into
      // showMessage.
      if ((node instanceof VolumeNode)) {
        throw new RuntimeException("Start OpenDirectWizard with single volume node is not supported anymore");
      }
      throw new RuntimeException("Volume node is required");
    }
    catch (Throwable t)
    {
      owner.messageDisplay.showMessage(0, t.getMessage());
    }
  }
  
  @Override
  public void handleEvent(Object event)
  {
    showVolumeError(mapper);
  }
}

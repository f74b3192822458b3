/*
 * Configures the read-only view step of the Google Workspace restore wizard on top of
 * ListGwsRestoreSource: it reports the operation "view" and chooses the right-hand buttons for the
 * page.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;

public class GwsFileViewer extends ListGwsRestoreSource {

  private static final GwsFileViewer instance = new GwsFileViewer();

  /**
   * Four button sets cover the combinations used in setButtons: Prev appears only when the
   * source-type page is shown, and Help only when the set flag is true.
   */
  private static final ButtonInfo[] allButtons = new ButtonInfo[]{
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", sourceTypeTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", noopTrigger)
  };

  private static final ButtonInfo[] prevCancelButtons = new ButtonInfo[]{
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", sourceTypeTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
  };

  private static final ButtonInfo[] cancelHelpButtons = new ButtonInfo[]{
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", noopTrigger)
  };

  private static final ButtonInfo[] cancelButtons2 = new ButtonInfo[]{
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
  };

  @Override
  protected void setButtons(MS365GwsRestoreFileBean bean, boolean set) {
    // When the source-type page is skipped there is no earlier page to go back to, so Prev is
    // dropped; for example, skipped with set true gives Cancel and Help.
    if(bean.isSkipSourceTypePage()) {
      bean.setRightButtons(set ? cancelHelpButtons : cancelButtons2);
    } else {
      bean.setRightButtons(set ? allButtons : prevCancelButtons);
    }
  }

  @Override
  protected GwsFileViewer getSelf() {
    return instance;
  }

  @Override
  protected String getOperation() {
    return "view";
  }

  @Override
  protected boolean isReadOnly() {
    return true;
  }
}

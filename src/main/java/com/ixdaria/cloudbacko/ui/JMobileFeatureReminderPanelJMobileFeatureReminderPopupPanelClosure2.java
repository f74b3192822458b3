/*
 * Message panel tied to the reminder popup; its submit only calls the JMessagePanel submit, so it
 * adds no behaviour of its own.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

class JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure2 extends JMessagePanel
{
	final JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel popupPanel;
	
	JMobileFeatureReminderPanelJMobileFeatureReminderPopupPanelClosure2(JMobileFeatureReminderPanel$JMobileFeatureReminderPopupPanel panel, MainController mainController)
	{
		super(mainController);
		popupPanel = panel;
	}
	
	@Override
	public void submit()
	{
		super.submit();
	}
}

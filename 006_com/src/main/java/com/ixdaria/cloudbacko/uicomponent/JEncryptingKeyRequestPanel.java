/*
 * Asks the user for an encryption key inside a JMessagePanel and records how the prompt ended.
 * showPrompt resets the state to PENDING, clears the password field and shows the message. Typing
 * in the field calls updateButtonStates, which enables either OK (a key is entered) or the two
 * skip buttons (the field is empty). OK, Cancel, Skip File and Skip All set the state to OK,
 * CANCEL, SKIP_FILE or SKIP_ALL before handing over to the superclass, so getState and getKeyInput
 * give the outcome afterwards.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.KeyInputPanel;
import com.ixdaria.cloudbacko.ui.KeyRequestState;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class JEncryptingKeyRequestPanel 
extends JMessagePanel 
implements KeyInputPanel 
{
	private KeyRequestState state = KeyRequestState.PENDING;
	private JIxdariaTextLabel messageLabel;
	private JIxdariaPasswordField passwordField;
	private JIxdariaBorderButton skipFileButton;
	private JIxdariaBorderButton skipAllButton;
	
	protected JPanel jInputKeyPanel;
	
	public JEncryptingKeyRequestPanel(UiContext uiCtx, Color sectionColor) 
	{
		super(uiCtx);
	
		try 
		{
			skipFileButton = new JIxdariaBorderButton() {
				protected final void onMouseClicked(MouseEvent e) {
					skipFile();
				}
			};
			skipAllButton = new JIxdariaBorderButton() { 
				protected final void onMouseClicked(MouseEvent e) {
				skipAll();
			}
			};
			skipFileButton.setLabelText("Skip File");
			skipAllButton.setLabelText("Skip All");
			
			// The navigation row is rebuilt so the buttons appear in the order OK, Skip File, Skip
			// All, Cancel.
			jNavigationButtonPanel.removeAll();
			jNavigationButtonPanel.add(okButton);
			jNavigationButtonPanel.add(skipFileButton);
			jNavigationButtonPanel.add(skipAllButton);
			jNavigationButtonPanel.add(cancelButton);
			
			messageLabel = new JIxdariaTextLabel();
			messageLabel.setForeground(Color.WHITE);
			// Each text change re-runs updateButtonStates through the static updateButtons bridge,
			// keeping the buttons in step with the field.
			passwordField = new JIxdariaPasswordField(true) 
			{
				protected final void onTextChanged()  
				{
					updateButtons(JEncryptingKeyRequestPanel.this);
				}
			};
			passwordField.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 20));
			
			jInputKeyPanel = new JPanel();
			jInputKeyPanel.setLayout(new BorderLayout(0, 4));
			jInputKeyPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 5, 0));
			jInputKeyPanel.setOpaque(false);
			jInputKeyPanel.add(messageLabel, BorderLayout.CENTER);
			jInputKeyPanel.add(passwordField, BorderLayout.SOUTH);
			
			jMsgPanel.add(jInputKeyPanel, BorderLayout.SOUTH);
			
			messageLabel.setTextColor(messageTextColor);
			
			jMsgPanel.remove(jMsgIconLabel);
			
			// These labels come from Messages and replace the literal texts set above.
			okButton.setLabelText(Messages.INSTANCE.getMessage("OK"));
			cancelButton.setLabelText(Messages.INSTANCE.getMessage("CANCEL"));
			skipFileButton.setLabelText(Messages.INSTANCE.getMessage("SKIP_FILE"));
			skipAllButton.setLabelText(Messages.INSTANCE.getMessage("SKIP_ALL"));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// Runs after the try block, so the color is applied even if building the panel failed;
		// setSectionColor itself ignores null.
		setSectionColor(sectionColor);
	}
	
	/**
	 * Synchronized on this panel. For example, an empty field disables OK and enables both skip
	 * buttons, and typing one character flips all three.
	 */
	private synchronized void updateButtonStates()
    {
      String str;
      if (((str = getKeyInput()) == null) || ("".equals(str)))
      {
        this.okButton.setEnabled(false);
        this.skipFileButton.setEnabled(true);
        this.skipAllButton.setEnabled(true);
      }
      else
      {
        this.okButton.setEnabled(true);
        this.skipFileButton.setEnabled(false);
        this.skipAllButton.setEnabled(false);
      }
    }
    
    /**
     * Never returns null: a null or empty password becomes "".
     */
    public final String getKeyInput()
    {
      String str;
      if (((str = this.passwordField.getPassword()) == null) || ("".equals(str))) {
        return "";
      }
      return str;
    }
    
    public final KeyRequestState getState()
    {
      return this.state;
    }
    
    /**
     * The state is set before super.onOk, so it already reads OK when the superclass acts on the
     * button.
     */
    public final void onOk()
    {
      this.state = KeyRequestState.OK;
      super.onOk();
    }
    
    public final void onCancel()
    {
      this.state = KeyRequestState.CANCEL;
      super.onCancel();
    }
    
    /**
     * Skipping ends the prompt through super.submit rather than onOk or onCancel, and the
     * SKIP_FILE state tells the caller what was chosen.
     */
    public final void skipFile()
    {
      this.state = KeyRequestState.SKIP_FILE;
      super.submit();
    }
    
    public final void skipAll()
    {
      this.state = KeyRequestState.SKIP_ALL;
      super.submit();
    }
    
    /**
     * Null leaves every color unchanged. The null check on the skip buttons covers calls made
     * before the constructor has created them, or after creating them failed.
     */
    public final void setSectionColor(Color paramColor)
    {
      if (paramColor == null) {
        return;
      }
      super.setSectionColor(paramColor);
      if ((this.skipFileButton != null) && (this.skipAllButton != null))
      {
        this.skipFileButton.setColor(paramColor);
        this.skipAllButton.setColor(paramColor);
      }
    }
    
    /**
     * resetStates runs on both skip buttons every time visibility is set, before the superclass
     * shows or hides the panel.
     */
    public void setVisible(boolean paramBoolean)
    {
      this.skipFileButton.resetStates();
      this.skipAllButton.resetStates();
      super.setVisible(paramBoolean);
    }
    
    /**
     * The first argument is the detail text and the second is the prompt line above the field. An
     * empty prompt falls back to INPUT_ENCRYPT_KEY, and empty detail hides messageScrollPane and
     * passes "" on. Clearing the field before updateButtonStates leaves OK disabled and the skip
     * buttons enabled at each new prompt.
     */
    public final void showPrompt(String paramString1, String paramString2)
    {
      this.state = KeyRequestState.PENDING; String str = "";
      this.passwordField.setPassword("");
      updateButtonStates();
      if ((paramString2 == null) || ("".equals(paramString2))) {
        paramString2 = ObcRes.INSTANCE.getMessage("INPUT_ENCRYPT_KEY");
      }
      this.messageLabel.setText(paramString2);
      this.messageLabel.setVisible(true);
      if ((paramString1 == null) || ("".equals(paramString1)))
      {
        this.messageScrollPane.setVisible(false);
      }
      else
      {
        str = paramString1;
        this.messageScrollPane.setVisible(true);
      }
      super.showMessageDetailed(3, str, true);
    }
    
    public final void setSkipButtonsVisible(boolean paramBoolean)
    {
     // The skip buttons are shown or hidden as the argument says.
     this.skipFileButton.setVisible(paramBoolean);
     this.skipAllButton.setVisible(paramBoolean);
    }
    
    /**
     * A static bridge that lets the anonymous password field reach the private updateButtonStates.
     */
    static void updateButtons(JEncryptingKeyRequestPanel paramJEncryptingKeyRequestPanel)
    {
      paramJEncryptingKeyRequestPanel.updateButtonStates();
    }
  
}

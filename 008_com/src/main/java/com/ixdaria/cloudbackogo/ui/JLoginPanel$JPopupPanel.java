/*
 * Navigation bar for the login panel's steps: OK advances the panel one step on a worker thread,
 * and cancel, labelled as a back button, returns to the login step. Errors from a step change are
 * shown as message panels; a failed login adds a second button that restarts the login thread, and
 * an I/O failure opens the server settings and retries. OK stays disabled on step 2 until the
 * registration form is complete.
 */
package com.ixdaria.cloudbackogo.ui;

import com.ixdaria.cloudbacko.LoginFailedException;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;

import java.io.IOException;

import javax.swing.JPanel;

public class JLoginPanel$JPopupPanel extends com.ixdaria.obc.ui.JLoginPanel.JPopupPanel
{
    /**
     * The same panel passed to the parent constructor, kept with its own type so its step and
     * registration form can be read.
     */
    final JLoginPanel loginPanel;

    JLoginPanel$JPopupPanel(JLoginPanel loginPanel, final MainController mainController, JPanel mainPanel)
    {
        super(loginPanel, mainController, mainPanel);
        this.loginPanel = loginPanel;
        initialize();
    }

    private void initialize()
    {
        createComponents();
    }
    
    private void createComponents()
    {   
        jCancelButton.setVisible(true);
    }

    @Override
    public void buildNavigationPanel()
    {
        // The base layout comes first and then the cancel label is replaced, so the relabel has to
        // follow super.
        super.buildNavigationPanel();

        jCancelButton.setButtonText(Messages.messages.getMessage("BACK"));
    }

    @Override
    protected void setButtonsEnabled(boolean enabled)
    {
        super.setButtonsEnabled(enabled);

        // For example, on step 2 with an incomplete form OK stays disabled even when enabled is
        // true; on any other step it follows enabled.
        jOKButton.setEnabled(enabled && (loginPanel.currentStep != 2 || loginPanel.jRegistrationPanel.isFormComplete()));
        jCancelButton.setEnabled(enabled);
    }

    @Override
    protected void submit()
    {
        // Step changes run off the event thread; fields are disabled for the duration and
        // re-enabled in finally.
        new Thread()
        {
            public void run()
            {
                loginPanel.setFieldsEnabled(false);

                try
                {
                    loginPanel.goToStep(loginPanel.currentStep + 1, false);
                }
                catch (LoginFailedException ex)
                {
                    JMessagePanel panel = new JMessagePanel(mainController)
                    {
                        @Override
                        public void showMessage(int messageType, String message, boolean wait)
                        {
                            // The message panel's cancel button is re-added and relabelled here,
                            // so it appears only on this login-failure panel.
                            jNavigationButtonPanel.add(jCancelButton);
                            jCancelButton.setButtonText(Messages.messages.getMessage("FORGOT_PASSWORD"));
                            jCancelButton.setVisible(true);
                            
                            super.showMessage(messageType, message, wait);
                        }

                        @Override
                        protected void cancel()
                        {
                            // Pressing that button restarts the login thread before the base
                            // cancel runs.
                            loginPanel.startLoginThread();

                            super.cancel();
                        }

                    };
                    panel.setSectionColor(JLoginPanel.SECTION_COLOR);
                    panel.showMessage(0, ex.getMessage(), false);
                }
                catch (IOException ex)
                {   
                    com.ixdaria.obc.ui.JMainPanel.showMessagePanel(mainController, JLoginPanel.SECTION_COLOR, 0, ex.getMessage(), true);
                    loginPanel.showServerSettings(true);
                    // This is the popup's own submit, not a Thread method, so the step change is
                    // retried on a new worker thread after the settings are shown.
                    submit();
                }
                catch (Throwable ex)
                {
                    // Any other failure only shows its message; finally still re-enables the
                    // fields.
                    com.ixdaria.obc.ui.JMainPanel.showMessagePanel(mainController, JLoginPanel.SECTION_COLOR, 0, ex.getMessage());
                }
                finally
                {
                    loginPanel.setFieldsEnabled(true);
                }
            }
        }.start();
    }

    @Override
    protected void cancel()
    {
        try
        {
            // Back always returns to the login step; a failure there is shown as a message rather
            // than thrown.
            loginPanel.resetToLogin();
        }
        catch (Throwable ex)
        {
            JMainPanel.showMessagePanel(loginPanel.mainController, JLoginPanel.SECTION_COLOR, 0, ex.getMessage());
        }
    }
}

/*
 * Asks the user to paste a Dropbox authorization code, using a message area above a code field in
 * a column 500 pixels wide. Construction builds the UI, then creates an ActionConfirmPanel helper
 * bound to this panel, then replaces the placeholder English text with the configured message.
 * startAuth and reset delegate to the helper, and getResult returns the helper's recorded option.
 * getAuthCode returns the trimmed field text, and validateCode rejects it when it is null or
 * empty.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.obx.ui.BasicConfirmController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class DropboxAuthCodePanel extends JPanel
{
    protected Color color;
    
    protected String message;
    
    public DropboxAuthCodePanel( MainController controller, Color color )
    {
    	// With no message given, the text comes from the DROPBOX_REQ_AUTH_CODE_MSG bundle key.
    	this( controller, color, Messages.MessageBundle.getMessage( "DROPBOX_REQ_AUTH_CODE_MSG" ) );
    }

    public DropboxAuthCodePanel( MainController controller, Color color, String message )
    {
        this.color = color;
        this.message = message;
        init( controller );
    }

    private void init( MainController controller )
    {
		try
		{
			// buildUi must run first because initAuthHelper and showMessage use messageLabel. If
			// any step throws, the error is printed and the steps after it are skipped.
			buildUi();
			initAuthHelper( controller );
			showMessage();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
    }

	private void initAuthHelper( final MainController controller )
	{
		// Sets white text on the message area. The helper treats this panel as both its owner and
		// its content panel.
		messageLabel.setForeground(Color.WHITE);
		authHelper = new ActionConfirmPanel( this, controller );
		authHelper.setContentPanel( this );
	}
    
    public void showMessage()
    {
        messageLabel.setText( message );
    }
    
    public void clearCode()
    {
		codeField.setText("");
    }
    
	protected void validateCode() throws Exception
	{
		String code = getAuthCode();
		// The code is trimmed first, so input made only of spaces, such as "   ", becomes "" and
		// is rejected with the bundle message as the exception text.
		if( code == null || "".equals( code ) )
		{
			throw new Exception( Messages.MessageBundle.getMessage( "DROPBOX_AUTH_CODE_CANNOT_BE_LEFT_BLANK" ) );
		}
	}
	
	public String getAuthCode()
	{
		String code = codeField.getText();
		if( code != null )
		{
			code = code.trim();
		}
		
		return code;
	}
	
	public void setCode(String code)
	{
		codeField.setText(code);
	}
	
	public BasicConfirmController.OPTION getResult()
	{
		return authHelper.getOption(); // ConfirmDialogPanel.getOption = the recorded choice
	}
	
	public void startAuth()
	{
		// authHelper stays null when init failed before initAuthHelper, so the call is skipped in
		// that case.
		if ( authHelper != null )
		{
			authHelper.onEnter();
		}
	}

	public void reset()
	{
		// The code field is cleared before the helper is reset.
		clearCode();
		if ( authHelper != null )
		{
			authHelper.reset();
		}
	}
	
	protected void showDialog( MainController controller, int type, String message )
	{
		// Shows a message dialog tinted with this panel's color, passing false as the final flag.
		JMainPanel.showMessageDialog( controller, color, type, message, false ); // backup.cmd HomePanel = renamed JMainPanel twin
	}
	
    private void buildUi()
    {
        contentPanel = new JPanel()
        {
            @Override
            public Dimension getPreferredSize()
            {
                // Only the width is fixed at 500; the height keeps the value computed by the
                // layout.
                Dimension d = super.getPreferredSize();
                d.width = 500;
                return d;
            }
        };
        messageLabel = new HintsTextArea();
		codeField = new FileNameField(true);

        // BEGIN: Layout implementation
        setBorder( BorderFactory.createEmptyBorder( 40, 0, 0, 0 ) );
        setOpaque( false );
        setLayout( new GridBagLayout() );

        contentPanel.setOpaque( false );
        contentPanel.setLayout( new BorderLayout( 0, 3 ) );

        messageLabel.setText( "In the browser, log in (if necessary), and click the \"Allow\" button to authorize this app. You will then be presented with an authorization code. Please copy the authorization code and paste it here to continue.");
		contentPanel.add(messageLabel, BorderLayout.CENTER);

		contentPanel.add(codeField, BorderLayout.PAGE_END);

        // Default constraints place contentPanel centered in the GridBagLayout at its preferred
        // size.
        add( contentPanel, new GridBagConstraints() );
        // END: Layout implementation
    }
    
    protected JPanel contentPanel;
    protected HintsTextArea messageLabel;
    protected FileNameField codeField;
	protected ActionConfirmPanel authHelper;
}

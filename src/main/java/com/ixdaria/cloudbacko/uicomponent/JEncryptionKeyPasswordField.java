/*
 * Password field whose visible document holds only mask characters while the typed characters are
 * spliced into the inherited password string. A DocumentFilter installed in the constructor
 * intercepts each insert, remove and replace. It writes asterisks to the document, applies the
 * same edit to password, then calls onDocumentChanged when notifyEnabled is set. The inner
 * component class adds an Enter key listener that forwards to onEnterPressed.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/*******************************************************************************************
	An overridden version of <code>JIxdariaPasswordField</code> that always show masked character.
	
	
	@see com.ixdaria.afc.uicomponent.JIxdariaPasswordField
*******************************************************************************************/
public class JEncryptionKeyPasswordField extends JIxdariaPasswordField { 
	protected char maskChar = '*';
	
	public JEncryptionKeyPasswordField( boolean enabled ) {
		super( enabled );
		
		// filter is already initialized here because field initializers run after super(enabled)
		// returns and before the rest of the constructor body; the cast expects component to be
		// the EncryptionKeyPasswordField that createComponent returns.
		final Document document  	= ((EncryptionKeyPasswordField)component).getDocument();
		
		// Only an AbstractDocument accepts a filter; for any other document no masking filter is
		// attached.
		if ( document instanceof javax.swing.text.AbstractDocument )
			((AbstractDocument)document).setDocumentFilter( filter );
	}
	
	// Shows only mask characters in the document and keeps the real text in the password field
	protected DocumentFilter filter = new DocumentFilter() {
		public void remove( FilterBypass bypass, int offset, int length )
		throws BadLocationException {
			super.remove( bypass, offset, length );
			
			removeText( offset, length );
			
			if ( !notifyEnabled )
				return;
				
			onDocumentChanged( null );
		}
	
		public void insertString( FilterBypass bypass, int offset, String str, AttributeSet attrs )
		throws BadLocationException {
			// The document gets one mask character per input character, so offsets in the document
			// line up with indices in password.
			super.insertString( bypass, offset, maskText( str ), attrs );

			insertText( offset, str );
			
			if ( !notifyEnabled )
				return;
				
			onDocumentChanged( null );
		}
	
		public void replace( FilterBypass bypass, int offset, int length, String text, AttributeSet attrs )
		throws BadLocationException {
			super.replace( bypass, offset, length, maskText( text ), attrs );
			
			replaceText( offset, length, text );
			
			if ( !notifyEnabled )
				return;
				
			onDocumentChanged( null );
		}
	};
	
	protected void removeText(int offset, int length) {
		replaceText(offset, length, "");
	}
	
	protected void insertText(int offset, String str) {
		replaceText(offset, 0, str);
	}
	
	/**
	 * Splices str into password in place of length characters at offset: password abcd, offset 1,
	 * length 2 and str X give a + X + d = aXd. Negative arguments or a null str leave password
	 * unchanged.
	 */
	protected void replaceText(int offset, int length, String str) {
		if (offset < 0 || length < 0 || str == null)
			return;
		
		String s = "";
		int passwordLen = password.length();
		if (offset > 0 && offset <= passwordLen)
			s = password.substring(0, offset);
		
		s += str;
		// When offset + length runs past the end, nothing after the edited range is kept.
		if (offset + length > 0 && offset + length <= passwordLen)
			s += password.substring(offset + length);
		
		password = s;
	}
	
	protected String maskText(String str) {
		// Null or empty input masks to an empty string; ab becomes two mask characters.
		if (str == null || "".equals(str))
			return "";
			
		char[] mask = new char[str.length()];
		for (int i = 0; i < mask.length; ++i)
			mask[i] = maskChar;
		
		return new String(mask);
	}
	
	protected JComponent createComponent() {
		return new EncryptionKeyPasswordField();
	}
	
	public class EncryptionKeyPasswordField extends com.ixdaria.afc.uicomponent.JIxdariaPasswordField$IxdariaPasswordField { // IxdariaPasswordField = the top-level A$X field JIxdariaPasswordField.createComponent builds

		protected EncryptionKeyPasswordField() {
			super( JEncryptionKeyPasswordField.this );
		}
	
		/**
		 * Replaces the inherited listener setup with only an Enter key handler that calls the
		 * outer field's onEnterPressed.
		 */
		protected void addListeners() { 
			addKeyListener(	new KeyAdapter() {
				public void keyPressed( KeyEvent keyevent ) {
					if ( KeyEvent.VK_ENTER == keyevent.getKeyCode() )
						JEncryptionKeyPasswordField.this.onEnterPressed();
				}
			});
		}
	}

}

/*
 * Shows HTML terms and conditions in a vertically scrolling view inside a wizard popup for the buy
 * section. The outer panel builds the scroll pane, a centring panel and a fixed-width HTML
 * paragraph. setTermsText cleans the raw text before handing it to the paragraph, and showPopup
 * builds the popup once, with this panel as its content.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBuyInappTermsAndConditionsPanel extends JPanel
{
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaTextParagraph termsText;
	
	private MessageDisplay parent;
	private JInappTermsAndConditionsPopupPanel termsPopupPanel;

	public JBuyInappTermsAndConditionsPanel(MessageDisplay md)
	{
		parent = md;
		try
		{
			scrollPane = new JIxdariaScrollPane();
			
			scrollablePanel = new JIxdariaScrollablePanel();
			
			termsText = new JIxdariaTextParagraph()
			{
				@Override
				public Dimension getPreferredSize()
				{
					Dimension dim = super.getPreferredSize();
					
					// Pins the width at 700 whatever the content, so the centring FlowLayout keeps
					// the paragraph in the middle of wider views while horizontal scrolling stays
					// off.
					dim.width = 700;
					
					return dim;
				}
				
				@Override
				public final void setTextAlignment(int textAlignment)
				{
					// Intentionally ignored
				}
			};

			super.setOpaque(false);
			super.setLayout(new BorderLayout());
			
			scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			
			scrollablePanel.setBorder(BorderFactory.createEmptyBorder(40, 0, 20, 0));
			scrollablePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
			
			// HTML content type is needed because setTermsText turns line breaks into <br/> tags.
			termsText.setContentType("text/html");
			
			scrollablePanel.add(termsText);
			
			scrollPane.setViewportView(scrollablePanel);
			
			super.add(scrollPane, BorderLayout.CENTER);
			
			scrollPane.getViewport().setBackground(Color.WHITE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void showPopup()
	{
		// The popup is built on the first call only and kept for later calls.
		if(termsPopupPanel == null)
		{
			termsPopupPanel = new JInappTermsAndConditionsPopupPanel(parent, this);
		}
		
		// Resets the scroll so the text is shown from its top each time.
		scrollPane.scrollToTop();
		termsPopupPanel.close();
	}
	
	/**
	 * Cuts characters from start to end, both inclusive; for "ab<p>cd" with 2 and 4 it returns
	 * "abcd". It returns src unchanged when src is null, start is after end, or end is past the
	 * last index.
	 */
	private static String removeSubstring(String src, int start, int end)
	{
		int len = src != null ? src.length() : 0;
		
		// Nothing to do
		if(src == null || start > end || end > len -1)
		{
			return src;
		}

		String str1 = (start != 0) ? src.substring(0, start) : "";
		String str2 = (end != len -1) ? src.substring(end + 1) : "";

		return str1 + str2;
	}
	
	public final void setTermsText(String termsTxt)
	{
		// Null stays null; blank text becomes the empty string, since the trimmed value is
		// assigned inside the condition.
		if(termsTxt != null && !"".equals(termsTxt = termsTxt.trim()))
		{
			String lower = termsTxt.toLowerCase();
			String key = "<div";

			// Strip the first <div ...> tag and the </div> tag that follows it
			int idx1 = lower.indexOf(key);
			int idx2 = idx1 != -1 ? lower.indexOf(">", idx1 + key.length()) : -1;
			
			if(idx2 != -1)
			{
				// The same range is cut from the lower-case copy so its indices keep matching
				// termsTxt for the closing-tag search. For example, "<DIV class=a>Hi\nthere</DIV>"
				// loses 0..12, then "</DIV>" at 8..13, and ends as "Hi<br/>there".
				lower = removeSubstring(lower, idx1, idx2);
				termsTxt = removeSubstring(termsTxt, idx1, idx2);
				
				key = "</div";
				
				int idx3 = idx2 != -1 ? lower.indexOf(key, idx1) : -1;
				int idx4 = idx3 != -1 ? lower.indexOf(">", idx3 + key.length()) : -1;

				if(idx4 != -1)
				{
					termsTxt = removeSubstring(termsTxt, idx3, idx4);
				}
			}
			
			// After the trim, a leading break can only come from text that followed the removed
			// opening tag; just one break is dropped.
			if(termsTxt.startsWith("\r\n"))
			{
				termsTxt = StringUtil.StringReplace(termsTxt, "\r\n", "", 1);
			}
			else if(termsTxt.startsWith("\n"))
			{
				termsTxt = StringUtil.StringReplace(termsTxt, "\n", "", 1);
			}
			
			// \r\n is replaced before \n so each Windows line break yields one <br/> and leaves no
			// stray \r.
			termsTxt = StringUtil.StringReplace(termsTxt, "\r\n", "<br/>"); // replace \r\n with <br/>
			termsTxt = StringUtil.StringReplace(termsTxt, "\n", "<br/>"); // replace \n with <br/>
		}
		
		termsText.setText(termsTxt);
	}
	
	/**
	 * Wizard popup whose only visible button is Cancel, relabelled Close, with the given panel as
	 * its content.
	 */
	public class JInappTermsAndConditionsPopupPanel extends JWizardPopupBasePanel
	{
		public JInappTermsAndConditionsPopupPanel(MessageDisplay md, JPanel fillablePanel)
		{
			super(md.getMainController()); // getListener: the message display's window (MessageDisplay.getMainController)

			try
			{
				setSectionColor(BUY_SECTION_COLOR); // _setSectionColor: the base panel's section colour setter
				
				jOKButton.setVisible(false);
				jCancelButton.setVisible(true);
				jHelpButton.setVisible(false);
				jDeleteItemTextLink.setVisible(false);
				
				jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// Set outside the try, so the content is attached even if the button setup throws.
			setContentPanel(fillablePanel);
		}
	}
}

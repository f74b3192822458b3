/*
 * Embeds a JavaFX WebView in a Swing panel that is always 700 pixels wide and whose height follows
 * the loaded page. The constructor queues initialize on the JavaFX thread. That task builds the
 * view and engine, sets the stylesheet and attaches a load listener and a popup handler. loadUrl
 * queues its page loads on the same thread, so they run after initialize. When a load succeeds,
 * the listener measures the page body, calls the page's loadHelpPage script with product names,
 * and hands the measured size back to the Swing thread through setPreferredSize.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.PopupFeatures;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.util.Callback;

import javax.swing.SwingUtilities;

import org.json.JSONObject;

import com.ixdaria.cloudbacko.CbsInfo;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;
import unnamed.ColorUtil;

public class JHtmlPanel extends JFXPanel
{	
	static {
		// keep the JavaFX runtime alive when the last JavaFX window closes
		Platform.setImplicitExit(false);
	}

	/**
	 * Both stay null until initialize has run on the JavaFX thread, so only code queued on that
	 * thread after it may touch them.
	 */
	private WebView  webView  = null;
	private WebEngine webEngine = null;

    /**
     * Creates a new instance of the JHtmlPanel
     */
    public JHtmlPanel()
    {        
    	// A WebView must be created on the JavaFX application thread, so construction only queues
    	// initialization and the panel shows nothing until that task runs.
    	Platform.runLater(
	    	new Runnable() {
	    		public void run() {
	    			initialize(JHtmlPanel.this);
	    		}
	    	});
    }

    public Dimension getPreferredSize() {
		Dimension preferedSize = super.getPreferredSize();
		// The width is always 700 whatever size was set, so only the height passed to
		// setPreferredSize takes effect.
		preferedSize.width = 700;
		return preferedSize;
	}
	
	@Override
	public void setPreferredSize(Dimension prefSize) {
		super.setPreferredSize(prefSize);
		// Revalidating makes the Swing parent lay out again when the height arrives after a page
		// load.
		revalidate();
		repaint();
	}

	public final void loadUrl(String urlStr) {
		try {
			// Collapses the height to 0 until the new page has been measured.
			setPreferredSize(new Dimension(700, 0));
			// The URL is parsed on the caller's thread, so a malformed URL fails here before
			// anything is queued.
			final URL url = new URL(urlStr);
			
			// Platform.runLater runs tasks in the order they were queued, so this load follows the
			// initialize task the constructor queued.
			Platform.runLater(
				new Runnable() {
					public void run() {
						webEngine.load(url.toExternalForm());
					}
				});
	    	
		} catch (MalformedURLException e) {
			// The caller receives the MalformedURLException itself, not a wrapper; the throw
			// keyword only satisfies the compiler, because sneakyThrow never returns.
			throw sneakyThrow(e);
		}
    }

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	    
    static void initialize(final JHtmlPanel panel) {
    	panel.webView = new WebView();
        panel.webEngine = panel.webView.getEngine();
        panel.webView.setMaxWidth(700);
        panel.webView.setMinSize(700, 0);
        
        URL url = panel.getClass().getResource("/css/JHtmlPanel.css");
        panel.webEngine.setUserStyleSheetLocation(url.toString());
                
        panel.webEngine.getLoadWorker().stateProperty().addListener(
            new ChangeListener<Worker.State>() {
                public void  changed(ObservableValue ov, Worker.State oldState, Worker.State newState) {
                	// Other states are ignored, so a failed or cancelled load leaves the preferred
                	// size at 700 by 0 from loadUrl.
                	if (newState == Worker.State.SUCCEEDED) {
                	    int w = 0;
                	    int h = 0;
                	    Object result;
                	    
                	    result = panel.webEngine.executeScript("document.body.scrollWidth");
                	    // A whole-number JavaScript result arrives as an Integer; any other result
                	    // leaves the dimension at 0.
                	    if (result instanceof java.lang.Integer) {
                	        w = (Integer) result;
                	    }
                	    
                	    result = panel.webEngine.executeScript("document.body.scrollHeight");
                	    if (result instanceof java.lang.Integer) {
                	        h = (Integer) result;
                	    }
                	    
                	    // pass the product names to the help page script
                		ProjectConstant pc = ProjectInfo.getConstant();
                		JSONObject jsonObj = new JSONObject();
                		jsonObj.put("app_name", pc.getAppName());
                		jsonObj.put("product_name", pc.getProductName());
                		jsonObj.put("edition_name", pc.getEditionName());
                		jsonObj.put("cbs_name", CbsInfo.getCbsName());
                		
                		StringBuffer js = new StringBuffer();
                		// Builds a call such as loadHelpPage({"app_name":...}); the loaded page
                		// must define that global function, or executeScript throws.
                		js.append("loadHelpPage(").append(jsonObj.toString()).append(");");
                		
                		panel.webEngine.executeScript(js.toString());
                		
                	    // The size was measured before loadHelpPage ran, so layout changes made by
                	    // that script are not reflected. A 650 by 1200 body becomes a 700 by 1200
                	    // preferred size because getPreferredSize forces the width.
                	    final Dimension dim = new Dimension(w, h);
                	    // Swing components must be changed on the event dispatch thread, not on
                	    // this JavaFX thread.
                	    SwingUtilities.invokeLater(new Runnable() {
                	        public void run() {
                	            panel.setPreferredSize(dim); // for jhtmlpanel
                	        }
                	    });
                	}
                }
            }
        );
                
        // WebView calls this handler when the page asks for a new window, for example through a
        // target=_blank link or window.open.
        panel.webEngine.setCreatePopupHandler(
            new Callback<PopupFeatures, WebEngine>() {
                private javafx.scene.web.WebEngine handleHover() {
                	// The script's value is its last evaluated expression. It walks the hovered
                	// elements from last to first and yields the href of the first one that has
                	// one; if none has an href, the value is undefined.
                	Object result = panel.webEngine.executeScript(
                		"var list = document.querySelectorAll( ':hover' );" 
                		+ "for (i=list.length-1; i>-1; i--) { " 
                		+ "if ( list.item(i).getAttribute('href') ) { list.item(i).getAttribute('href'); break; } }");
                	
                	// WebEngine returns JavaScript undefined as the string "undefined", so both
                	// checks are needed.
                	if (result == null || "undefined".equals(result)) {
                		return null;
                	}
                	
                	String prompt = result.toString();
                    
                	ColorUtil.openUrl(prompt); // open hyperlink
                    
                    // In JavaFX a null engine cancels the popup, so no second WebView is created.
                    return null; // don't redirect to the webengine
                }
                
                        
                @Override
                public javafx.scene.web.WebEngine call(javafx.scene.web.PopupFeatures popupFeatures)
                {
                	return handleHover();
                }
            });
        
        panel.setScene(new Scene(panel.webView));
    }	    
}

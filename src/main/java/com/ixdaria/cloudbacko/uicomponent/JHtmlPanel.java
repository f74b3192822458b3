/*
 * Embeds a JavaFX WebView in a Swing panel to show a help page that is fixed at 700 pixels wide
 * and as tall as the loaded page. All engine work runs on the FX thread through Platform.runLater,
 * queued after the createWebView call that the instance initializer schedules, so the engine
 * exists before loadUrl, exposeJavaObject or runScript touch it. When a page finishes loading, a
 * listener passes product names and any putParam values to the page's loadHelpPage function, then
 * resizes the panel on the Swing event thread. Link clicks that would open a popup go to
 * AuthUrlDialog.openUrl instead.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;
import java.net.URL;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.PopupFeatures;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.util.Callback;

import lombok.SneakyThrows;

import netscape.javascript.JSObject;

import org.json.JSONObject;

import javax.swing.SwingUtilities;

import com.ixdaria.backup.cmd.ProductBase; // CbsInfo = built ProductBase (getCbsName: the branded backup-server name)
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.AuthUrlDialog;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

/*******************************************************************************************
	A panel for HTML page display	
*******************************************************************************************/
public class JHtmlPanel extends JFXPanel {
	private WebView webView			= null;
	WebEngine webEngine				= null;
	
	/**
	 * Written by putParam on the caller's thread and by the load listener on the FX thread; the
	 * built-in keys are written at each load, so a putParam key with the same name is overwritten.
	 */
	JSONObject params					= new JSONObject();
	
	static {
		// Keeps the FX runtime alive when no FX window remains, so panels created later can still
		// use it.
		Platform.setImplicitExit(false);
	}
	
	{
		initialize();
	}
	
	public JHtmlPanel() {
	}
	
	private void initialize() {
		// The WebView must be built on the FX thread; until this runs, webView and webEngine are
		// null.
		Platform.runLater(new Runnable() {
            public void run() {
            	JHtmlPanel.this.createWebView();
            }
		});
	}

	final void createWebView() {
		webView					= new WebView();
		
		webEngine 				= webView.getEngine();
		
		// Width pinned at 700 to match the 700 that getPreferredSize reports to Swing.
		webView.setMaxWidth( 700 );
		webView.setMinSize( 700, 0 );
		
		// Apply the panel's user style sheet
		webEngine.setUserStyleSheetLocation( getClass().getResource( "/css/JHtmlPanel.css" ).toString() );
		
		webEngine.getLoadWorker().stateProperty().addListener( 
		        new ChangeListener< Worker.State >() {
		
		            @Override
		            public void changed( ObservableValue< ? extends  Worker.State > ov, Worker.State oldState, Worker.State newState) {
		                // Only a finished load triggers sizing and parameter passing; failed or
		                // cancelled loads leave the panel as it was.
		                if ( newState != Worker.State.SUCCEEDED )
		                	return;
		                
		                int scrollWidth 		= 0;
		                int scrollHeight 		= 0;

		                // Retrieve dimensions of the web page - for resetting the size of the JFX panel accordingly.
		                Object widthValue 			= webEngine.executeScript( "document.body.scrollWidth" );
		                // executeScript returns an Integer for whole JavaScript numbers; any other
		                // result leaves the dimension at 0.
		                if ( widthValue instanceof Integer ) {
		                	scrollWidth 		= ( Integer )widthValue;
		                }
		                Object heightValue 			= webEngine.executeScript( "document.body.scrollHeight" );		                		                
		                if ( heightValue instanceof Integer ) {
		                	scrollHeight 		= ( Integer )heightValue;
		                }

		                ProjectConstant projConst	= ProjectInfo.getConstant();
		                
						params.put( "app_name", projConst.getAppName() );
						params.put( "product_name", projConst.getProductName() );
						params.put( "edition_name", projConst.getEditionName() );
						params.put( "cbs_name", ProductBase.getCbsName() );
						// The mobile app name is optional: if it cannot be read the key is not set
						// by this load, and the error is printed only in debug mode.
						try {
							params.put( "mobile_app_name", ThemeColors.getMobileAppInfo().getAppName() );
						} 
						catch ( Exception exception ) {
							if ( ThemeColors.getRuntimeStatus().isDebug() ) {
								System.out.println( "[JHtmlPanel.initFX] Cannot get mobile app name (" + exception.getMessage() + ")" );
							}
						}

		                // The page must define loadHelpPage, which receives all params as one JSON
		                // object literal.
		                webEngine.executeScript( "loadHelpPage(" + params.toString() + ");" );

		                // Resize the panel on the EDT
				        final Dimension dim 	= new Dimension( scrollWidth, scrollHeight );
	                	// Swing sizing must happen on the event dispatch thread, not on the FX
	                	// thread this listener runs on; only the height has effect because
	                	// getPreferredSize forces width 700, so a 650 by 1200 page gives 700 by
	                	// 1200.
	                	SwingUtilities.invokeLater( new Runnable() {
	                		public void run() {
			                	setPreferredSize( dim );
	                		}
		                } );
		            }
		        }
		);
		
		// Open the hovered hyperlink instead of creating a popup window
		webEngine.setCreatePopupHandler( 
		    new Callback< PopupFeatures, WebEngine >() {
		    	public WebEngine call( PopupFeatures config ) {
		    		// Walks the hovered elements from the last in document order backwards and
		    		// yields the first href found; with none the result is undefined, which the
		    		// engine returns as the string undefined.
		    		Object urlS	= webEngine.executeScript( "var list = document.querySelectorAll( ':hover' );" +
		    				"for (i=list.length-1; i>-1; i--) " +
		    				"{ if ( list.item(i).getAttribute('href') ) " +
		    				"{ list.item(i).getAttribute('href'); break; } }" );
		    		if ( urlS == null || "undefined".equals( urlS ) )
		    			return null;
		    		AuthUrlDialog.openUrl( urlS.toString() ); // openLink = built openUrl (opens the href in the default browser)
		    		// Returning null means no popup engine is created, so nothing opens inside the
		    		// panel.
		    		return null;
		        }
		    }
		);
		
		setScene( new Scene( webView ) );
	}
	
	public void putParam( String key, String value ) {
		params.put( key, value );
	}

	public Dimension getPreferredSize() {
		Dimension dim				= super.getPreferredSize();
		dim.width					= 700;
		return dim;
	}
	
	/**
	 * revalidate makes the enclosing layout pick up the new size right away.
	 */
	public void setPreferredSize( Dimension preferredSize )	{
		super.setPreferredSize( preferredSize );
		revalidate();
		repaint();
	}

	/**
	 * SneakyThrows lets the MalformedURLException from new URL propagate without being declared.
	 */
	@SneakyThrows
	public void loadUrl( String pageURL, String installHeaderColor ) {
		// Set the preferred size to a default
		setPreferredSize( new Dimension( 700, 0 ) );

		// Load the page - both on FX thread.
		final String location = new URL( pageURL ).toExternalForm();
		Platform.runLater( new Runnable() {
			public void run()	{
				webEngine.load( location );
				
				// Set the background of the header to a similar colour *after* load has completed.
				if ( installHeaderColor != null && !"".equals( installHeaderColor ) ) {
					// Added on the FX thread right after load, before this load can report
					// SUCCEEDED, so it still sees this page finish; the color is given without its
					// leading #, which the script adds.
					webEngine.getLoadWorker().stateProperty().addListener(
					    new ChangeListener< Worker.State >() {
					        public void changed( ObservableValue< ? extends Worker.State > observable, Worker.State oldValue, Worker.State newValue ) {
					            if (newValue != Worker.State.SUCCEEDED) {
					                return;
					            }
					            // set background of the header part to installation header color
					            String script = "setSectionColor('#" + installHeaderColor + "');";
					            webEngine.executeScript( script );
					        }
					    }
					);
				}
			}
		});
	}
	
	/**
	 * Exposes a Java object to the current web engine, under the JavaScript property specified by name.
	 */
	public void exposeJavaObject( final Object object, final String name ) {
		Platform.runLater( new Runnable() {
			public void run()	{
				// The member is set after every later successful load, because each load gives the
				// page a new window object and this listener stays registered; if the page has
				// already loaded, the object appears only from the next load.
				webEngine.getLoadWorker().stateProperty().addListener( new ChangeListener() {
					public void changed( ObservableValue obsvalue, Object oldValue, Object newValue ) {
						if ( newValue != Worker.State.SUCCEEDED ) {
							return;
						}		
						JSObject objWin 	= ( JSObject )webEngine.executeScript( "window" );
						objWin.setMember( name, object );
					}
				});
			}
		});
	}
	
	public void runScript( final String script ) {
		Platform.runLater( new Runnable() {
			public void run() {
				// Unlike exposeJavaObject, this listener removes itself after running the script
				// once; if the script throws, removal is skipped and the script runs again on the
				// next successful load.
				webEngine.getLoadWorker().stateProperty().addListener(
				    new ChangeListener< Worker.State >() {
				        public void changed( ObservableValue< ? extends Worker.State > observable, Worker.State oldValue, Worker.State newValue ) {
				            if ( newValue != Worker.State.SUCCEEDED ) {
				                return;
				            }
				            try {
					            // Run the script once after the page has loaded
					            webEngine.executeScript( script );
					            webEngine.getLoadWorker().stateProperty().removeListener( this );
				            }
				            catch ( Throwable t ) {
				            	t.printStackTrace();
				            }
				        }
				    }
				);
			}
		});
	}
}

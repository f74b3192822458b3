/*
 * A path text field with a browse button that opens a file chooser and writes the chosen path back
 * into the field. A click goes through browseAction, which passes buttonText as the dialog title,
 * the field's text as the start path and mode as the selection mode to browse. browse gets the
 * chooser from createChooser, shows it with showFileChooser, passes the result through the drive
 * info provider's getUNC when one exists, and calls setPath. The browse button is enabled only
 * while both the panel and browseAllowed allow it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public class JFilePathItem
  extends JPanel
{
  /**
   * Created lazily by getFileChooser and shared by every instance that keeps the default
   * createChooser; showFileChooser resets its title, directory and selection mode before each use.
   */
  protected static JFileChooser fileChooser = null;
  protected int mode = 1;
  protected String buttonText = "Change Path";
  private JIxdariaTextField pathField = null;
  private JIxdariaButton browseButton = null;
  /** False when the path may not be picked with the browse button (setBrowseEnabled). */
  private boolean browseAllowed = true;
  
  public JFilePathItem()
  {
    try
    {
      this.pathField = new JIxdariaTextField(true);
      this.browseButton = new JIxdariaButton()
      {
        protected final void onMouseClicked(MouseEvent event)
        {
          JFilePathItem.browseAction(JFilePathItem.this);
        }
      };
      setOpaque(false);
      setLayout(new BorderLayout(5, 0));
      this.pathField.makeReadOnly(false);
      add(this.pathField, "Center");
      this.browseButton.setLabelText("Browse");
      
      add(this.browseButton, "East");
      setDefaultText();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
  /**
   * this() runs setDefaultText, which sets buttonText from Messages; assigning afterwards lets the
   * argument win.
   */
  public JFilePathItem(String buttonText)
  {
    this();
    this.buttonText = buttonText;
  }
  
  public void setDefaultText()
  {
    String str = Messages.INSTANCE.getMessage("CHANGE_PATH");
    this.buttonText = str;
    setBrowseText(Messages.INSTANCE.getMessage("BROWSE"));
  }
  
  public final void addPathListener(DocumentListener listener)
  {
    this.pathField.attachDocumentListener(listener);
  }
  
  /**
   * The returned chooser accepts a selection only if its file exists; approving a missing file
   * leaves the dialog open. Each call builds a new chooser, unlike getFileChooser.
   */
  public static JFileChooser createFileChooser()
  {
    return new JFileChooser()
    {
      public final void approveSelection()
      {
        File file;
        if ((file = getSelectedFile()).exists()) {
          super.approveSelection();
        }
      }
    };
  }
  
  /**
   * Any exception, including the one showFileChooser throws when the dialog is not approved, skips
   * setPath.
   */
  protected void browse(Component owner, String dialogTitle, String startPath, int selectionMode)
  {
    try
    {
      File selectedFile;
      String str = (selectedFile = showFileChooser(owner, createChooser(), dialogTitle, startPath, selectionMode)).getAbsolutePath();
      WinFileUtil driveInfoProvider;
      // With no provider, the absolute path is used as it is.
      if ((driveInfoProvider = ThemeColors.getDriveInfoProvider()) != null) {
        str = driveInfoProvider.getUNC(str);
      }
      setPath(str);
    }
    catch (Exception e) {
      // Selection cancelled or failed: the path stays unchanged.
    }
  }
  
  /**
   * Synchronized so that concurrent first calls create a single instance.
   */
  public static synchronized JFileChooser getFileChooser()
  {
    if (fileChooser == null) {
      fileChooser = new JFileChooser()
      {
        public final void approveSelection()
        {
          File file;
          if ((file = getSelectedFile()).exists()) {
            super.approveSelection();
          }
        }
      };
    }
    return fileChooser;
  }
  
  public final String getPath()
  {
    return this.pathField.getFieldText();
  }
  
  public void setPath(String path) // not final: the 008 general panel's path item (JBSetGeneralPanelClosure4) reacts to each change
  {
    this.pathField.setFieldText(path);
    this.pathField.moveCaretToStart(0);
    this.pathField.setToolTipText(path);
  }
  
  protected JFileChooser createChooser()
  {
    return getFileChooser();
  }
  
  /**
   * Throws unless showDialog returns 0, so a normal return means an approved selection. A null,
   * empty or nonexistent startPath leaves the current directory null, which JFileChooser treats as
   * the user's default directory. selectionMode is reused to hold the dialog result.
   */
  public static File showFileChooser(Component owner, JFileChooser chooser, String dialogTitle, String startPath, int selectionMode)
    throws Exception
  {
    chooser.setDialogTitle(dialogTitle);
    File startDir = null;
    File selectedFile = null;
    if ((startPath != null) && (!"".equals(startPath)) && (!(startDir = new File(startPath)).exists())) {
      startDir = null;
    }
    chooser.setCurrentDirectory(startDir);
    chooser.setFileSelectionMode(selectionMode);
    selectionMode = chooser.showDialog(owner, Messages.INSTANCE.getMessage("OK"));
    if (selectionMode != 0) {
      throw new Exception(Messages.INSTANCE.getMessage("SELECTED_DIRECTORY_IS_NOT_APPROVED"));
    }
    selectedFile = chooser.getSelectedFile();
    return 
    selectedFile;
  }
  
  /**
   * For example, after setBrowseEnabled(false), setEnabled(true) enables the field but keeps the
   * browse button disabled.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    this.pathField.setEnabled(enabled);
    this.browseButton.setEnabled(enabled && this.browseAllowed);
  }
  
  /** Allows or blocks picking the path with the browse button; the path field is not affected. */
  public final void setBrowseEnabled(boolean allowed)
  {
    // Combined with the panel's enabled state, so re-allowing browsing never enables the button on
    // a disabled panel.
    this.browseAllowed = allowed;
    this.browseButton.setEnabled(allowed && isEnabled());
  }
  
  public final void setButtonText(String buttonText)
  {
    this.buttonText = buttonText;
  }
  
  /**
   * Values other than 0, 1 and 2 are ignored and the previous mode is kept; the mode becomes the
   * chooser's file selection mode at the next browse.
   */
  public final void setMode(int mode)
  {
    if ((mode != 0) && (mode != 1) && (mode != 2)) {
      return;
    }
    this.mode = mode;
  }
  
  public final void setBrowseText(String text)
  {
    this.browseButton.setLabelText(text);
  }
  
  /** The 008 callers' name for resetting the labels to their defaults: runs setDefaultText (subclasses override that). */
  public void setDefaultLabels()
  {
    setDefaultText();
  }
  
  /** The 008 callers' name for the browse button's label (setBrowseText). */
  public final void setBrowseLabel(String text)
  {
    setBrowseText(text);
  }
  
  /** Whether the user may type the path into the field as well as pick it with the browse button. */
  public final void setPathEditable(boolean editable)
  {
    this.pathField.setEditable2(editable);
  }
  
  public final void setPathColumns(int columns)
  {
    this.pathField.setFieldWidth(columns);
  }
  
  /**
   * A static bridge from the anonymous browse button; it uses the item itself as the dialog owner.
   */
  static void browseAction(JFilePathItem item)
  {
    String str = item.buttonText;
    item.browse(item, str, item.pathField.getFieldText(), item.mode);
  }
}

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

/**
 * Read-only path field with a browse button; the chosen path is shown and also used as the
 * tooltip.
 */
public class JFilePathItem
  extends JPanel
{
  /**
   * One chooser shared by all instances, so the last folder and settings carry over between them.
   */
  protected static JFileChooser fileChooser = null;
  /**
   * Passed to setFileSelectionMode; 0, 1 and 2 are FILES_ONLY, DIRECTORIES_ONLY and
   * FILES_AND_DIRECTORIES, so it defaults to directories.
   */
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
        protected final void onMouseClicked(MouseEvent paramAnonymousMouseEvent)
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
      // This overwrites buttonText, which is why the String constructor sets it only after calling
      // this().
      setDefaultText();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  public JFilePathItem(String paramString)
  {
    this();
    this.buttonText = paramString;
  }
  
  public void setDefaultText()
  {
    String str = Messages.INSTANCE.getMessage("CHANGE_PATH");
    this.buttonText = str;
    setBrowseText(Messages.INSTANCE.getMessage("BROWSE"));
  }
  
  public final void addPathListener(DocumentListener paramDocumentListener)
  {
    this.pathField.attachDocumentListener(paramDocumentListener);
  }
  
  public static JFileChooser createFileChooser()
  {
    return new JFileChooser()
    {
      public final void approveSelection()
      {
        File localFile;
        // Approve is refused for a path that does not exist, so a typed-in name that does not
        // exist keeps the dialog open.
        if ((localFile = getSelectedFile()).exists()) {
          super.approveSelection();
        }
      }
    };
  }
  
  protected void browse(Component paramComponent, String paramString1, String paramString2, int paramInt)
  {
    try
    {
      File localObject;
      String str = (localObject = showFileChooser(paramComponent, createChooser(), paramString1, paramString2, paramInt)).getAbsolutePath();
      WinFileUtil localObject2;
      if ((localObject2 = ThemeColors.getDriveInfoProvider()) != null) {
        // The absolute path is converted to UNC form when a drive info provider is registered.
        str = localObject2.getUNC(str);
      }
      setPath(str);
    }
    catch (Exception localException) {
      // Selection cancelled or failed: the path stays unchanged.
    }
  }
  
  /**
   * Created lazily and synchronized so concurrent first calls don't build two choosers.
   */
  public static synchronized JFileChooser getFileChooser()
  {
    if (fileChooser == null) {
      fileChooser = new JFileChooser()
      {
        public final void approveSelection()
        {
          File localFile;
          if ((localFile = getSelectedFile()).exists()) {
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
  
  public void setPath(String paramString) // not final: the 008 general panel's path item (JBSetGeneralPanelClosure4) reacts to each change
  {
    this.pathField.setFieldText(paramString);
    this.pathField.moveCaretToStart(0);
    this.pathField.setToolTipText(paramString);
  }
  
  protected JFileChooser createChooser()
  {
    return getFileChooser();
  }
  
  public static File showFileChooser(Component paramComponent, JFileChooser paramJFileChooser, String paramString1, String paramString2, int paramInt)
    throws Exception
  {
    paramJFileChooser.setDialogTitle(paramString1);
    File localObject = null;
    File localFile = null;
    // A start path that does not exist becomes null, which makes the chooser open at its default
    // directory.
    if ((paramString2 != null) && (!"".equals(paramString2)) && (!(localObject = new File(paramString2)).exists())) {
      localObject = null;
    }
    paramJFileChooser.setCurrentDirectory(localObject);
    paramJFileChooser.setFileSelectionMode(paramInt);
    paramInt = paramJFileChooser.showDialog(paramComponent, Messages.INSTANCE.getMessage("OK"));
    // Any result other than APPROVE_OPTION (0) throws, so browse leaves the path unchanged.
    if (paramInt != 0) {
      throw new Exception(Messages.INSTANCE.getMessage("SELECTED_DIRECTORY_IS_NOT_APPROVED"));
    }
    localFile = paramJFileChooser.getSelectedFile();
    return 
    localFile;
  }
  
  public void setEnabled(boolean paramBoolean)
  {
    super.setEnabled(paramBoolean);
    this.pathField.setEnabled(paramBoolean);
    this.browseButton.setEnabled(paramBoolean && this.browseAllowed);
  }
  
  /** Allows or blocks picking the path with the browse button; the path field is not affected. */
  public final void setBrowseEnabled(boolean paramBoolean)
  {
    this.browseAllowed = paramBoolean;
    this.browseButton.setEnabled(paramBoolean && isEnabled());
  }
  
  public final void setButtonText(String paramString)
  {
    this.buttonText = paramString;
  }
  
  public final void setMode(int paramInt)
  {
    // Values outside 0..2 are ignored and the previous mode is kept.
    if ((paramInt != 0) && (paramInt != 1) && (paramInt != 2)) {
      return;
    }
    this.mode = paramInt;
  }
  
  public final void setBrowseText(String paramString)
  {
    this.browseButton.setLabelText(paramString);
  }
  
  /** The 008 callers' name for resetting the labels to their defaults: runs setDefaultText (subclasses override that). */
  public void setDefaultLabels()
  {
    setDefaultText();
  }
  
  /** The 008 callers' name for the browse button's label (setBrowseText). */
  public final void setBrowseLabel(String paramString)
  {
    setBrowseText(paramString);
  }
  
  /** Whether the user may type the path into the field as well as pick it with the browse button. */
  public final void setPathEditable(boolean paramBoolean)
  {
    this.pathField.setEditable2(paramBoolean);
  }
  
  public final void setPathColumns(int paramInt)
  {
    this.pathField.setFieldWidth(paramInt);
  }
  
  static void browseAction(JFilePathItem paramJFilePathItem)
  {
    // buttonText is used as the dialog title, not as the button label.
    String str = paramJFilePathItem.buttonText;
    paramJFilePathItem.browse(paramJFilePathItem, str, paramJFilePathItem.pathField.getFieldText(), paramJFilePathItem.mode);
  }
}

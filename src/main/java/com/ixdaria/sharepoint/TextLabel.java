/*
 * Serializable wrapper for a single text string, read only through getText.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * TextLabel.
 * 
 * 
 */

public class TextLabel implements Serializable
{
  private String text;

  public String getText()
  {
    return text;
  }
}

package com.ixdaria.sharepoint;

/**
 * Empty string result implementation.
 *
 */
class EmptyStringResult extends AbstractLogger
{
  /**
   * Construct empty string result.
   *
   * @param value value.
   */
  EmptyStringResult(String value)
  {
    super(value);
  }

  @Override
  public boolean isEmpty()
  {
    // Always reports empty, whatever value was passed to the constructor.
    return true;
  }

  @Override
  public String getValue()
  {
    // Always returns "" even though a value was given to super.
    return "";
  }
}

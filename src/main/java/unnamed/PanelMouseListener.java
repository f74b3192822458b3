/*
 * A mouse adapter that keeps its owning panel but overrides no mouse events.
 */
package unnamed;

import java.awt.event.MouseAdapter;

class PanelMouseListener extends MouseAdapter
{
  final ProgressPanel owner;

  PanelMouseListener(ProgressPanel parent)
  {
    owner = parent;
  }
}

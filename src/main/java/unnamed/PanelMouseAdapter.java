/*
 * Mouse adapter that holds its panel and overrides no event handlers.
 */
package unnamed;

import java.awt.event.MouseAdapter;

class PanelMouseAdapter extends MouseAdapter {
    final ProgressPanel panel;


    PanelMouseAdapter(ProgressPanel panel) {
        this.panel = panel;

    }

}

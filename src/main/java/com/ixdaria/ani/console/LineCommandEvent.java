package com.ixdaria.ani.console;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.util.DateUtil;

import java.text.MessageFormat;
import java.util.EventListener;
import java.util.Iterator;

/**
 * <code>LineCommandEvent</code> encapsulates interruption events for <code>LineCommand</code> operations. Its
 * listeners implement <code>LineCommandEvent.Listener</code>, as: <br>
 * <ol>
 * <li><code>doInterrupt()</code> - the interface method to be invoked when interruption event has been triggered.</li>
 * </ol>
 * 
 * @see com.ixdaria.ani.console.LineCommand
 */
public class LineCommandEvent extends AbstractEvent {

    @Override
    public void addListener(EventListener el) {
        // A null listener is ignored and does not raise an error.
        if (el == null)
            return;

        if (el instanceof LineCommandEvent$Listener == false)
            throw new IllegalArgumentException("[LineCommandEvent.addListener] Instance of LineCommandEvent.Listener is expected. " + el.getClass());

        super.addListener(el);

    }

    /**
     * Triggers an interrupt event for all listeners by invoking their <code>doInterrupt()</code> method.
     */
    public void fireInterruptEvent() {
        // The read lock is held while each doInterrupt runs, so a listener that kills a process
        // here holds up add and remove calls that need the write lock until it is done.
        R_LOCK.lock();

        try {
            if (AbstractEvent.DEBUG) {
                // The placeholders are filled by index, not by their order in the text: {2} is the
                // listener count and {1} is the thread name.
                String message = "{0} [LineCommandEvent.fireInterruptEvent] TotalListeners=''{2}'' Thread=''{1}''";
                message = MessageFormat.format(message,
                    new String[] { DateUtil.getLogTime(), Thread.currentThread().getName(), Integer.toString(llListeners.size()) });
                System.out.println(message);
            }

            for (Iterator<?> i = llListeners.iterator(); i.hasNext(); ) {
                LineCommandEvent$Listener lr = (LineCommandEvent$Listener) i.next();
                lr.doInterrupt();
            }

        } finally {
            R_LOCK.unlock();
        }
    }
}

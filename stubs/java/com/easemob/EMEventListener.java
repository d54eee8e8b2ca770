// Stand-in for the Easemob chat SDK (no registry serves it): listener of chat events.
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}

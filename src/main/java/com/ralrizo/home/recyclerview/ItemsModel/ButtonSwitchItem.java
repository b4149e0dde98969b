/*
 * An adapter Item that wraps a SwitchButton together with the ISwitchButtonEvent callback that
 * SwichButtonViewHolder reads each time the row is bound.
 */
package com.ralrizo.home.recyclerview.ItemsModel;

import com.ralrizo.home.Model.Interface.ISwitchButtonEvent;
import com.ralrizo.home.recyclerview.Items.SwitchButton;
import com.ralrizo.home.recyclerview.adapter.Item;

public class ButtonSwitchItem implements Item {
    private SwitchButton switchButton;

    /**
     * Stays null until setiSwitchButtonEvent is called. The holder's click handlers call it
     * directly, so it must be set before any button is tapped.
     */
    private ISwitchButtonEvent iSwitchButtonEvent;

    public ButtonSwitchItem(SwitchButton sw) {
        switchButton = sw;
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public ISwitchButtonEvent getiSwitchButtonEvent() {
        return iSwitchButtonEvent;
    }

    public void setiSwitchButtonEvent(ISwitchButtonEvent ISwitchButtonEvent) {
        iSwitchButtonEvent = ISwitchButtonEvent;
    }
}

/*
 * Event subclass carrying a Message; its Message constructor is what GlobalEventBus.sendMessage
 * needs.
 */
package com.sylatia.hwt.event;

import android.os.Message;

public class ChargeStationEvent extends BaseEventClass{

    public ChargeStationEvent(Message mMsg) {
        super(mMsg);
    }

    public ChargeStationEvent()
    {

    }
}

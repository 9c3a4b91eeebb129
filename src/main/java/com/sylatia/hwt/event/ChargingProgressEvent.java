/*
 * Event subclass carrying a Message, or none when built with no argument.
 */
package com.sylatia.hwt.event;

import android.os.Message;

public class ChargingProgressEvent extends BaseEventClass{

    public ChargingProgressEvent()
    {

    }

    public ChargingProgressEvent(Message msg)
    {
        super(msg);
    }
}

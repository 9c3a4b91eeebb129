/*
 * Event subclass with no state of its own; the Message lives in the base.
 */
package com.sylatia.hwt.event;

import android.os.Message;

public class OrderDetailEvent extends BaseEventClass {
    public OrderDetailEvent() {

    }
    public OrderDetailEvent(Message msg) {

        super(msg);
    }
}

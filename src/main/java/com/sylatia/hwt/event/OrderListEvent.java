/*
 * Event subclass adding nothing to the base; it only wraps an optional Message.
 */
package com.sylatia.hwt.event;

import android.os.Message;

public class OrderListEvent extends BaseEventClass {
    public OrderListEvent() {

    }

    public OrderListEvent(Message msg) {

        super(msg);
    }

}

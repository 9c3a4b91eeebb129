/*
 * Event subclass whose only data is the Message held by the base class.
 */
package com.sylatia.hwt.event;

import android.os.Message;

public class UserEvent extends BaseEventClass {

    public UserEvent() {

    }

    public UserEvent(Message msg) {

        super(msg);
    }
}

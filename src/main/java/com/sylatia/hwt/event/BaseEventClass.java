/*
 * Base event that carries an optional android Message; the no-argument constructor leaves it null.
 */
package com.sylatia.hwt.event;

import android.os.Message;

public class BaseEventClass {

    private Message message;


    public BaseEventClass() {

    }

    public BaseEventClass(Message mMsg) {
        message = mMsg;
    }


    public Message getMessage() {
        return message;
    }
}

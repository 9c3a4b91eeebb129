/*
 * Builds an event object by class name around a Message and posts it on the default EventBus.
 */
package com.sylatia.hwt.event;

import android.os.Message;

import java.lang.reflect.Constructor;

import org.greenrobot.eventbus.EventBus;

public class GlobalEventBus {

    public static void sendMessage(Message message,String eventName)
    {
        try {
            final Class<?> clazz = Class.forName(eventName);
            // The named class needs a one-Message constructor; a missing class or constructor, or
            // a failed construction, posts nothing.
            final Constructor<?> constructor = clazz.getDeclaredConstructor(Message.class);
            constructor.setAccessible(true);
            EventBus.getDefault().post(constructor.newInstance(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Looks up one entry in a compiled XML resource. findURL walks the parser's events from the start
 * until it finds a Node start tag whose Key attribute equals key, then builds a URLData from that
 * tag's ClassName and MethodName attributes.
 */
package com.sylatia.haoxilib.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.sylatia.haoxilib.bean.URLData;

import org.xmlpull.v1.XmlPullParser;

/**
 * 读取res/xml/url.xml：&lt;Node Key="..." ClassName="..." MethodName="..."/&gt;
 */
public class UrlConfigManager {

    /**
     * 返回Key对应的接口，没有时返回null
     */
    public static URLData findURL(Context context, int xmlRes, String key) {
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            // The walk only moves forward and returns on the first match, so any later Node with
            // the same Key is never reached.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "Node".equals(parser.getName())
                        && key.equals(parser.getAttributeValue(null, "Key"))) {
                    return new URLData(parser.getAttributeValue(null, "ClassName"), parser.getAttributeValue(null, "MethodName"));
                }
            }
        } catch (Exception e) {
            // A parse or read error, or a null key, is only logged, and the method falls through
            // to return null, the same as when no key matches.
            UIHelper.HxLog(e.toString());
        } finally {
            // Running in finally releases the parser on every path, including the early return of
            // a match.
            parser.close();
        }
        return null;
    }
}

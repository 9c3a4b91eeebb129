/*
 * An immutable pair of class name and method name, with nothing computed from either.
 */
package com.sylatia.haoxilib.bean;

/**
 * res/xml/url.xml中的一个Node：接口所在的connects类名和方法名
 */
public class URLData {

    private String className;
    private String methodName;

    public URLData(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }
}

/*
 * Declares an empty scroll detector interface with no members.
 */
package com.sylatia.hwt.utils;

public class ScrollDetectors {

    public interface ScrollDetector {
    }
}

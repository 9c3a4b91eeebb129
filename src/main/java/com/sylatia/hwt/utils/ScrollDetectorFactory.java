package com.sylatia.hwt.utils;

import android.view.View;

/**
 * Lets you provide your own scroll detection impl.
 */
public interface ScrollDetectorFactory
{
    /**
     * Builds the scroll detector used for the given content view.
     */
    ScrollDetectors.ScrollDetector newScrollDetector(View mContentView);
}

/*
 * Links the scroll states to the global ImageLoader instance.
 */
package com.sylatia.haoxilib.interfaces;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal-Image-Loader的滚动暂停
 */
public class UILPauseOnScrollListener extends PauseOnScrollListener {

    public UILPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void pause() {
        // Acts on the singleton, so it pauses image loads for every list, not only the one
        // scrolling.
        ImageLoader.getInstance().pause();
    }

    @Override
    public void resume() {
        ImageLoader.getInstance().resume();
    }
}

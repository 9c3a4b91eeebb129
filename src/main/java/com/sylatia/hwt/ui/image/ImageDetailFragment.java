/*
 * Fragment that shows one image from a URL, loaded with the shared ImageLoader and scaled to fit.
 * A tap sends the stored finishOnClick flag to the host activity. The host must implement
 * OnFinishedCurrentListener, or the cast throws ClassCastException.
 */
package com.sylatia.hwt.ui.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 单张大图，点击关闭
 */
public class ImageDetailFragment extends Fragment {

    public interface OnFinishedCurrentListener {
        void doFinish(boolean isFinish);
    }

    public static ImageDetailFragment newInstance(String imageUrl, boolean finishOnClick, boolean isPraised) {
        ImageDetailFragment f = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putBoolean("finishOnClick", finishOnClick);
        // The values are kept in the arguments Bundle, so they are still there if the fragment is
        // recreated.
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView iv = new ImageView(getActivity());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loading is asynchronous and uses the default display options set up in AppContext, which
        // cache in memory and on disk.
        ImageLoader.getInstance().displayImage(getArguments().getString("url"), iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnFinishedCurrentListener) getActivity()).doFinish(getArguments().getBoolean("finishOnClick"));
            }
        });
        return iv;
    }
}

/*
 * Draws a row of five clickable face images inside the inflated layout_judge layout and turns taps
 * into a rating. addFaces must be called after construction to create the images. A tap shows the
 * smile image on the tapped face and every face before it, and reports a 1-based rating to
 * OnChangeRatingListener.
 */
package com.sylatia.hwt.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;

public class MyRating extends RelativeLayout {
	private ImageView[] imageViews;
	private LinearLayout ll_views;
	private int defaultFaceSize = 5;

	
	private int defaultFaceRes,smileFaceRes;//空笑脸,笑脸

	private int checkedRating;
	private OnChangeRatingListener onChangeRatingListener;
	public void setOnChangeRatingListener(OnChangeRatingListener onChangeRatingListener)
	{
		this.onChangeRatingListener= onChangeRatingListener;
	}
	/**
	 * checkedRating is the number of faces drawn with the smile image when addFaces runs: with 3,
	 * indices 0, 1 and 2 start smiling.
	 */
	public MyRating(Context context, int checkedRating ) {
		super(context);
		this.checkedRating =checkedRating;
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_judge, this, true);
		ll_views = (LinearLayout) findViewById(R.id.ll_stars);
	}

	public void addFaces(int defaultFace, int smileFace) {
		this.defaultFaceRes =defaultFace;
		this.smileFaceRes = smileFace;
		imageViews = new ImageView[defaultFaceSize];
		for (int i = 0; i < defaultFaceSize; i++) {
			ImageView imageView = new ImageView(getContext());
			// The first face gets no margin so the row starts flush. Each later face is spaced 15
			// pixels from its left neighbour.
			if (i > 0) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(15, 0, 0, 0);
				imageView.setLayoutParams(layoutParams);
			}
			imageView.setImageResource(defaultFaceRes);
			if(i<checkedRating){
				imageView.setImageResource(smileFaceRes);
			}
			imageView.setOnClickListener(imgClickListener);
			// The stored index is read back in imgClickListener to learn which face was tapped.
			imageView.setTag(i);
			imageViews[i] = imageView;
			ll_views.addView(imageView);
		}
	}

	OnClickListener imgClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = StringUtils.toInt(v.getTag());
			checkedRating = position;
			if(onChangeRatingListener!=null){
				// Reported as index plus one, so tapping the third face (tag 2) reports a rating
				// of 3.
				onChangeRatingListener.onChangeRating(checkedRating+1);
			}
			setSelectedFaces(smileFaceRes, position);
		}
	};

	private void setSelectedFaces(int res, int position) {
		for (int i = 0; i < imageViews.length; i++) {
			if (imageViews[i] != null) {
				// Inclusive bound: position 2 shows smiles on faces 0, 1 and 2 and the empty face
				// on 3 and 4.
				if (i <=position) {//以position为索引值
					imageViews[i].setImageResource(res);
				} else {
					imageViews[i].setImageResource(defaultFaceRes);
				}
			}
		}
	}

	public interface OnChangeRatingListener {

		public void onChangeRating(int checkedRating);

	}
}

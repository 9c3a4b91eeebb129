/*
 * Shows a swipeable, full-screen sequence of images whose URLs arrive in the launching intent,
 * with one ImageDetailFragment per page. onCreate reads the extras, fills the title and a position
 * indicator, and then moves the pager to the start page, or to the page saved before the activity
 * was recreated. The page listener keeps the indicator and selPosition current. When the back key
 * is pressed, or a fragment calls doFinish(true), the isPraised array goes back into the same
 * intent and is returned with RESULT_OK.
 */
package com.sylatia.hwt.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.hwt.R;

public class ImagePagerActivity extends FragmentActivity implements
		ImageDetailFragment.OnFinishedCurrentListener {

	/**
	 * Saved-state key for the pager's current item; onCreate reads it after recreation.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_IDS="image_ids";
	public static final String EXTRA_IMAGE_TITLES="image_titles";
	/**
	 * The result extra written on exit uses the key "isPraised", not this value.
	 */
	public static final String EXTRA_IMAGE_ISPRAISED="isPraise";

	private HackyViewPager mPager;
	private int pagerPosition;
	private String[] urls;
	private String[] ids;
	private String[] titles;
	private TextView indicator;

	private Context context;
	
	/**
	 * The adapter checks this array to pick the flag it passes to every fragment, and the array is
	 * returned to the caller when the screen closes.
	 */
	public String[] isPraised;

	private int selPosition;
	private TextView tv_title;
	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_detail_pager);
		this.context = this;
		// Kept in a field because doFinish and onKeyDown put the result extra into this same
		// intent before calling setResult.
		this.intent = getIntent();
		tv_title = (TextView)findViewById(R.id.tv_title);
		
		AppManager.getInstance().addActivity(this);
		pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
		selPosition = pagerPosition;
		urls = intent.getStringArrayExtra(EXTRA_IMAGE_URLS);
		ids=intent.getStringArrayExtra(EXTRA_IMAGE_IDS);
		titles=intent.getStringArrayExtra(EXTRA_IMAGE_TITLES);
		isPraised=intent.getStringArrayExtra(EXTRA_IMAGE_ISPRAISED);
		// Only the start page's title is shown; changing pages does not change it.
		if (titles!=null&&titles.length>0) {
			tv_title.setText(StringUtils.toString(titles[pagerPosition]));//当前页标题
		}
		mPager = (HackyViewPager) findViewById(R.id.pager);
		// mutate() gives this view its own drawable state, so the alpha change does not reach
		// other views sharing the drawable; 255 means fully opaque.
		mPager.getBackground().mutate().setAlpha(255);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(
				getSupportFragmentManager(), urls);
		mPager.setPageTransformer(true, new DepthPageTransformer());
		mPager.setAdapter(mAdapter);
		indicator = (TextView) findViewById(R.id.indicator);
		// The indicator starts at 1 whatever the start index is; the page listener rewrites it
		// when another page is selected.
		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
				.getAdapter().getCount());
		indicator.setText(text);
		// 更新下标
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so selecting position 2 of 5 URLs formats the string
				// with 3 and 5.
				CharSequence text = getString(R.string.viewpager_indicator,
						position + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
				selPosition = position;
			}

		});
		// A saved position overrides the intent index, so after a rotation the pager returns to
		// the page that was showing.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		// This runs after the listener is set, so a jump to a later start page reaches
		// onPageSelected and updates the indicator.
		mPager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	/**
	 * FragmentStatePagerAdapter builds a fragment for each page as it is needed, from the URL at
	 * that position.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] fileList;

		public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
			super(fm);
			this.fileList = fileList;
		
		}

		@Override
		public int getCount() {
			// A missing URL array gives an empty pager, not a crash.
			return fileList == null ? 0 : fileList.length;
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList[position];
			// The third argument depends only on whether isPraised has entries, so every page gets
			// the same value; only the URL differs per page.
			if(isPraised!=null&&isPraised.length>0){
				return ImageDetailFragment.newInstance(url,true,true);

			}else{
				return ImageDetailFragment.newInstance(url,true,false);}
		}

	}

	@Override
	public void doFinish(boolean isFinish) {
		// A false value is ignored and the screen stays open.
		if (isFinish) {
			intent.putExtra("isPraised",isPraised);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the same result that doFinish(true) does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent.putExtra("isPraised",isPraised);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}

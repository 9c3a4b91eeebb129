/*
 * Shows a grid of local images plus camera tiles and tracks which images the user picks, up to
 * maxSize. getView rebuilds each recycled cell from defaults, then restores its selected look from
 * mSelectedImage and from each HuImage's selected flag. A tap takes the single-pick path when
 * maxSize is 1 and the toggle path otherwise; afterwards the listener receives mSelectedImage
 * itself, not a copy. In preview mode only the select button takes taps; otherwise the image does.
 * Single-pick state lives in mSelectedImage, the HuImage flags and imgBtnSelected, and these must
 * agree.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.hwt.R;
import com.sylatia.hwt.bean.HuImage;

import java.util.ArrayList;
import java.util.List;

public class HuAlbumAdapter extends BaseAdapter {

    /**
     * This is read in getView, so a change affects only cells bound after it; set it before the
     * grid is filled.
     */
    private boolean preview;

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * 用户选择图片后的监听
     */
    public interface OnSelectedChangedListener {
        /**
         * 用户选择图片后被触发
         * @param selectedImages 返回用户已选图片
         */
        public void onSelectedChanged(ArrayList<String> selectedImages);
    }

    /**
     * Used in single-pick mode only: the button currently drawn as selected, so the next pick can
     * grey it without rebinding the grid.
     */
    private ImageButton imgBtnSelected;

    /**
     * One square itemWidth-by-itemWidth instance is applied to every image and camera view.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;
    private List<HuImage> mData;
    private Context context;
    private LayoutInflater mInflater;
    private int itemWidth;
    /**
     * Paths of the picked images in pick order; the field is public and is handed to the listener
     * as the same list.
     */
    public ArrayList<String> mSelectedImage;
    private OnSelectedChangedListener onSelectedChangedListener;
    /**
     * The pick limit; a value of 1 switches to single-pick behaviour.
     */
    private int maxSize;

    public HuAlbumAdapter(Context ctx, List<HuImage> data, int maxSize, int itemWidth) {
        this.context = ctx;
        this.mData = data;
        this.maxSize = maxSize;
        this.itemWidth = itemWidth;

        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        this.mSelectedImage = new ArrayList<>();
        this.mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int pos) {
        return mData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position serves as the id.
        return pos;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new cell is inflated and its child views cached; recycled cells reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_album, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.mImageView);
            holder.iv_camera = (ImageView) convertView.findViewById(R.id.iv_camera);
            holder.imgBtnSelect = (ImageButton) convertView.findViewById(R.id.imgBtnSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HuImage bean = this.mData.get(pos);
        // The placeholder, grey button, crop and size are reset on every bind, since a recycled
        // cell may still show another image's state.
        holder.mImageView.setImageResource(R.mipmap.ic_gf_default_photo);
        holder.imgBtnSelect.setBackgroundColor(context.getResources().getColor(R.color.grayStart));
        holder.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.mImageView.setLayoutParams(itemLayoutParams);
        holder.iv_camera.setLayoutParams(itemLayoutParams);

        //如果是拍照按钮
        if (bean.getIsDrawableRes()) {
            // For a camera tile the image and its button are hidden; setting the animation to null
            // first makes the flip restart on each bind.
            holder.imgBtnSelect.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.GONE);
            holder.iv_camera.setVisibility(View.VISIBLE);
            holder.iv_camera.setAnimation(null);
            holder.iv_camera.setAnimation(AnimationUtils.loadAnimation(context, R.anim.gf_flip_horizontal_in));
        }
        //如果是图片
        else {
            holder.mImageView.setAnimation(null);
            holder.mImageView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.gf_flip_horizontal_in));
            holder.iv_camera.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.VISIBLE);
            //检查默认选择模式
            if (mSelectedImage.contains(bean.getUri())) {
                // Multi-pick restores the highlight from the stored paths.
                holder.imgBtnSelect.setBackgroundColor(context.getResources().getColor(R.color.app_color));
            }

            //显示图片
            holder.mImageView.setTag(bean.getUri());
            UIHelper.displayImage("file://" + bean.getUri(), holder.mImageView, itemWidth, itemWidth);

            holder.imgBtnSelect.setVisibility(View.VISIBLE);
            //单选时记录被勾选的图片
            if (bean.getIsSelected()) {
                // Single-pick restores the highlight from the HuImage flag and re-points
                // imgBtnSelected at this recycled button, since the old reference may now belong
                // to another cell.
                holder.imgBtnSelect.setBackgroundColor(context.getResources().getColor(R.color.app_color));
                if (maxSize == 1) {
                    imgBtnSelected = holder.imgBtnSelect;
                }
            } else if (imgBtnSelected == holder.imgBtnSelect) {
                // The selected image's recycled button now shows an unselected image.
                imgBtnSelected = null;
            }
            if (preview) {
                // preview changes only which view receives the tap; both branches run the same
                // selection logic.
                holder.imgBtnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果是单图选择模式，则调用单图选择模式的方法
                        if (maxSize == 1) {
                            // pos and bean are captured from this bind; the listener is replaced
                            // the next time this cell is bound.
                            doSingleSelectedNotChangeData(holder.imgBtnSelect, bean.getUri(), pos);
                        }
                        //如果是多图选择模式，则调用多图选择模式的方法
                        else {
                            doMultipleSelected(holder.imgBtnSelect, bean.getUri());
                        }
                        //监听图片选择变化
                        if (null != onSelectedChangedListener) {
                            // This runs after every tap, even when a full multi-pick rejected the
                            // add, so listeners can receive an unchanged list.
                            onSelectedChangedListener.onSelectedChanged(mSelectedImage);
                        }
                    }
                });
            }else{
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果是单图选择模式，则调用单图选择模式的方法
                        if (maxSize == 1) {
                            doSingleSelectedNotChangeData(holder.imgBtnSelect, bean.getUri(), pos);
                        }
                        //如果是多图选择模式，则调用多图选择模式的方法
                        else {
                            doMultipleSelected(holder.imgBtnSelect, bean.getUri());
                        }
                        //监听图片选择变化
                        if (null != onSelectedChangedListener) {
                            onSelectedChangedListener.onSelectedChanged(mSelectedImage);
                        }
                    }
                });
            }
        }


        return convertView;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener onSelectedChangedListener){
        this.onSelectedChangedListener = onSelectedChangedListener;
    }



    //多图的情况下
    private void doMultipleSelected(ImageButton imgBtnSelect, String filePath) {
        //已被选择，取消选择
        if (mSelectedImage.contains(filePath)) {
            // Toggle: a path already in the list is removed and its button greyed, and the
            // contains check also keeps a path from being added twice.
            imgBtnSelect.setBackgroundColor(context.getResources().getColor(R.color.grayStart));
            mSelectedImage.remove(filePath);
        }
        //未被选择，选择
        else {
            //不能超过选择最大数
            if (mSelectedImage.size() >= maxSize) {
                // The cap is checked only when adding: with maxSize 3 and three picked, a fourth
                // tap shows the toast and changes nothing, while removing still works.
                Toast.makeText(context, "最多只能选择" + maxSize + "张图", Toast.LENGTH_SHORT).show();
                return;
            }
            imgBtnSelect.setBackgroundColor(context.getResources().getColor(R.color.app_color));
            mSelectedImage.add(filePath);
        }
    }



    //单图的情况下
    private void doSingleSelectedNotChangeData(ImageButton imgBtnSelect, String filePath,int position) {
        // Every HuImage flag is cleared first, and the branches below either toggle off or confirm
        // the new pick. E.g. tapping A with nothing picked highlights and flags A, giving [A].
        // Tapping A again finds imgBtnSelected on A's button, greys it and empties the list.
        // Tapping B while A is picked greys A, highlights B and gives [B].
        mSelectedImage.clear();
        mSelectedImage.add(filePath);
        for (HuImage image : mData) {
            image.setIsSelected(false);
        }
        if (imgBtnSelected != null) {
            // The previous pick is greyed first; when it is the tapped button, the pick is toggled
            // off and the list is left empty.
            imgBtnSelected.setBackgroundColor(context.getResources().getColor(R.color.grayStart));
            if(imgBtnSelected == imgBtnSelect){
                imgBtnSelected = null;
                imgBtnSelect.setBackgroundColor(context.getResources().getColor(R.color.grayStart));
                mSelectedImage.clear();
                return;
            }
        }
        imgBtnSelect.setBackgroundColor(context.getResources().getColor(R.color.app_color));
        imgBtnSelected = imgBtnSelect;
        // The data item is flagged so getView can restore the highlight when this cell is rebound
        // or recycled.
        mData.get(position).setIsSelected(true);
        // The list is cleared and refilled so it holds exactly this one path.
        mSelectedImage.clear();
        mSelectedImage.add(filePath);
    }

    private class ViewHolder {
        ImageView mImageView;
        ImageButton imgBtnSelect;
        ImageView iv_camera;
    }

}

/*
 * Binds photo folders into list rows, showing the cover image, the folder name, and the photo
 * count followed by "张", through HuBaseAdapter's ViewHolder.
 */
package com.sylatia.hwt.adapter;

import android.content.Context;

import com.sylatia.hwt.R;
import com.sylatia.hwt.bean.HuPhotoDirectory;

import java.util.List;

public class HuDirectoryAdapter extends HuBaseAdapter<HuPhotoDirectory> {

	public HuDirectoryAdapter(Context ctx, List<HuPhotoDirectory> data) {
		super(ctx, data, R.layout.item_list_directory);
	}

	@Override
	public void convert(ViewHolder viewHolder, HuPhotoDirectory bean, int position) {
		try {
			// The calls are chained, so an exception at the cover image skips the name and the
			// count; it is printed, and those views keep their old text.
			viewHolder.displayImage(R.id.id_dir_item_image, "file://" + bean.getCoverPhoto().getUri()).setTextViewText(R.id.id_dir_item_name, bean.getFolderName(), ViewHolder.TYPE_TEXTVIEW).setTextViewText(R.id.id_dir_item_count, bean.getPhotoList().size() + "张", ViewHolder.TYPE_TEXTVIEW);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

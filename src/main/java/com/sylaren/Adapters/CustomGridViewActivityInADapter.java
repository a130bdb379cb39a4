/*
 * Fills a grid with hospital images, one cell per entry in hospitalimgpath, and loads each image
 * path with Picasso. Each cell hides its selection checkbox, and getItem and getItemId carry no
 * data.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.SchduleMainList;

import java.util.List;

public class CustomGridViewActivityInADapter extends BaseAdapter{
	private Context mContext;
	private List<SchduleMainList.Hospitalimgpath> hospitalimgpath;
	public CustomGridViewActivityInADapter(Context c, List<SchduleMainList.Hospitalimgpath> hospitalimgpath) {
		this.hospitalimgpath = hospitalimgpath;
		mContext = c;
	}

	@Override
	public int getCount() {
		// The cell count is the number of image paths.
		return hospitalimgpath.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View v = convertView;
        
        // Inflation and hiding the checkbox happen only when no view is recycled; the image is
        // loaded for every position.
        if (convertView == null) {
        	v = li.inflate(R.layout.customgridview_item, null);
        	CheckBox smemeberCheckBox = (CheckBox)v.findViewById(R.id.selectCheckBox);
        	smemeberCheckBox.setVisibility(View.GONE);
		}
        	ImageView temp = (ImageView)v.findViewById(R.id.galleryImageView);
        	String path = hospitalimgpath.get(position).getImagespath();
	        	// An empty path shows nothing. fit() scales the image to the bounds of the view.
	        	if (path.length() > 0) {
	        		Picasso.with(mContext)
		        	.load(path)
		        	.fit()
		        	.into(temp);
				} else {
					// Cancelling stops a load started for the cell's previous item from landing in
					// the reused view after it is cleared.
					Picasso.with(mContext).cancelRequest(temp);
					temp.setImageDrawable(null);
				}
		return v;
	}

}

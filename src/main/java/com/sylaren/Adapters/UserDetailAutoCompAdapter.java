/*
 * Presents AllUserInfo entries as rows with name, uid, profile image text and birth date. It is
 * backed by its own list, mList, rather than ArrayAdapter's storage, so getItem, getCount and
 * getPosition all read mList. getFilter hands this adapter and mList to an AutocomplFilter
 * together with the containInteger flag. remove changes mList and then notifies the view.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.sylaren.Pojo.AllUserInfo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class UserDetailAutoCompAdapter extends ArrayAdapter<AllUserInfo> {
  public List<AllUserInfo> mList;
    /**
     * Starts empty and is touched by remove only when mList is null.
     */
    public List<AllUserInfo> filteredList;
      private Context context;
     private int resource;
    private boolean containInteger;
    /**
     * containInteger is not used here except to pass it on to AutocomplFilter.
     */
    public UserDetailAutoCompAdapter(Context context, int textViewResourceId, List<AllUserInfo> items,boolean containInteger) {
        // Only the context and layout id go to the superclass, so ArrayAdapter's own item list
        // stays empty and the overrides below decide what is shown.
        super(context, textViewResourceId);
        this.mList = items;
        this.filteredList = new ArrayList<AllUserInfo>();
        this.context = context;
        this.containInteger =containInteger;

    }

    @Override
    public AllUserInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getPosition(AllUserInfo item) {
        // Uses equals, so this returns the index of the first equal entry, or -1 when none
        // matches.
        return mList.indexOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // First pass, on inflation only, for a non-null entry. The block below sets the same
        // fields again for every call, so recycled views show the current row.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.user_details_layout_row_with_date, parent, false);

            TextView userName = (TextView) convertView.findViewById(R.id.medicineName);
            TextView userId = (TextView) convertView.findViewById(R.id.medicineId);

            TextView userPic = (TextView) convertView.findViewById(R.id.userImageUrl);
            TextView user_baith = (TextView) convertView.findViewById(R.id.user_baithDath);
            if (mList.get(position) != null) {
                userName.setText(mList.get(position).getUname());
                // Appending "" turns uid into a String for setText.
                userId.setText(mList.get(position).getUid() + "");
                userPic.setText(mList.get(position).getProfile_img());
                user_baith.setText(mList.get(position).getBirthDate());
            }
        }
        final AllUserInfo user = mList.get(position);
        // A null entry skips both blocks, so a reused view keeps its previous texts and a new view
        // stays as inflated.
        if (user != null) {
            TextView userName = (TextView) convertView.findViewById(R.id.medicineName);

            if (userName != null) {
                userName.setText(user.getUname());

            }
            final TextView userId = (TextView) convertView.findViewById(R.id.medicineId);

            if (userId != null) {
                userId.setText(user.getUid() + "");

            }

            final TextView userPic = (TextView) convertView.findViewById(R.id.userImageUrl);

            if (userPic != null) {

                // Concatenating with "" means a null profile image or birth date appears as the
                // text null rather than blank.
                userPic.setText(user.getProfile_img() + "");
            }
            final TextView user_baithDath = (TextView) convertView.findViewById(R.id.user_baithDath);

            if (user_baithDath != null) {

                user_baithDath.setText(user.getBirthDate() + "");
            }

        }

        return convertView;


    }


    @Override
    public void remove(AllUserInfo object) {
        if(mList!=null) {
            // Removes the first equal entry.
            mList.remove(object);

        }else{
            filteredList.remove(object);
        }
        // Notifies even when nothing was removed.
        notifyDataSetChanged();
    }
    
    /**
     * A new filter is built on each call with this adapter, the current mList and containInteger.
     */
    @Override
    public Filter getFilter() {
        return new AutocomplFilter(this, mList,containInteger);
    }


}

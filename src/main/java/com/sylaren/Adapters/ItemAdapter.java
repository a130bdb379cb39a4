/*
 * Shows a searchable ListView of ItemBean rows, each with a name and a checkbox, where at most one
 * item is checked at a time. The caller's list is the visible list and filter rewrites it in place
 * from a copy taken at construction. The checked item's id is kept so filter can find its row
 * again after the visible list changes.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylaren.Pojo.ItemBean;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

    /**
     * Same object the constructor received, so filter clears and refills the caller's list too.
     */
    public List<ItemBean> arraylistData = null;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Full set of items as passed to the constructor; searches read from it and never change it.
     */
    private ArrayList<ItemBean> arraylist;
    /**
     * -1 means nothing is checked. This is an index into the visible list; filter() moves it to
     * where the checked item now stands.
     */
    private int selectedPosition = -1;
    /**
     * Ids of checked items; each click clears it first, so it holds zero or one id.
     */
    private ArrayList<Integer> totalCheckItreamList;

    public ItemAdapter(Context context, List<ItemBean> arrayList) {
        this.mContext = context;
        this.arraylistData = arrayList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(arrayList);
        totalCheckItreamList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return arraylistData.size();
    }

    @Override
    public ItemBean getItem(int i) {
        return arraylistData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            // Inflated without a parent, so the layout params set on the row's root in XML are not
            // applied.
            view = inflater.inflate(R.layout.row_item, null);

            mHolder.txtItemName = ((TextView) view
                    .findViewById(R.id.txtItemName));


            mHolder.checkBoxinAlert = ((CheckBox) view
                    .findViewById(R.id.checkBoxinAlert));


            view.setTag(mHolder);


        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        try {
            final ItemBean mBean = arraylistData.get(position);
            mHolder.checkBoxinAlert.setTag(position);

            mHolder.txtItemName.setText(mBean.getItemName());

            //whenevr we need to diselect the previously selected checkbox and select the current checkbox
            if (position == selectedPosition) {
                mHolder.checkBoxinAlert.setChecked(true);
            } else {
                mHolder.checkBoxinAlert.setChecked(false);
            }

            // A new listener per bind ties the click to this row's current position, since
            // recycled views move between positions.
            mHolder.checkBoxinAlert.setOnClickListener(onStateChangedListener(mHolder.checkBoxinAlert, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    private View.OnClickListener onStateChangedListener(final CheckBox checkBox,
                                                        final int position) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // onClick runs after the checkbox has toggled, so isChecked gives the state the
                // user just chose.
                if (checkBox.isChecked()) {
                    totalCheckItreamList.clear();
                    selectedPosition = position;
                    arraylistData.get(position).setSelected(true);
                    totalCheckItreamList.add(arraylistData.get(position).getId());

                }else {
                    selectedPosition = -1;
                    totalCheckItreamList.clear();
                    arraylistData.get(position).setSelected(false);
                }
                // Redrawing every row lets getView uncheck the row that was checked before, since
                // it compares each position with selectedPosition.
                ItemAdapter.this.notifyDataSetChanged();

            }
        };

    }


    public class ViewHolder {

        TextView txtItemName;
        CheckBox checkBoxinAlert;

    }

    public void filter(String charText) {
        charText = charText.toLowerCase();
        arraylistData.clear();
        // Matching is a case-insensitive substring test: with items Apple, Grape and Melon, the
        // query "AP" keeps Apple and Grape.
        if (charText.length() == 0) {
            arraylistData.addAll(arraylist);
        } else {
            for (ItemBean wp : arraylist) {
                if (wp.getItemName().toLowerCase().contains(charText)) {
                    arraylistData.add(wp);
                }
            }
        }
        selectedPosition = -1;
        // If the checked item was third before and is first after filtering, selectedPosition
        // becomes 0; if it is filtered out it stays -1, but its id is kept so it shows checked
        // again once it reappears.
        for (int i = 0; i < arraylistData.size(); i++) {
            if (totalCheckItreamList.contains(arraylistData.get(i).getId())) {
                selectedPosition = i;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so it reflects later clicks.
     */
    public ArrayList<Integer> getCheckIteam()
    {
        return totalCheckItreamList;
    }

}

/*
 * Backs an expandable list with a list of header strings and a map from each header to its child
 * strings. A group position is turned into data by looking up the header at that position. A child
 * position is then used as an index into that header's child list.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import doctor.whr.com.whrdoctor.RegistrationPojoPackage.ExpandableListPojo;

import java.util.HashMap;
import java.util.List;

/** Specialization groups (the headers) with their specializations (each header's children). */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> headers;
    /**
     * Every header in headers needs a list here. A missing key makes get return null, and the size
     * or index call on that null throws.
     */
    private final HashMap<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children, List<ExpandableListPojo> items) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so ids mean nothing across data
        // changes. Child ids repeat between groups: for example, the first child of every group
        // has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_expandable_list_item_1, convertView, parent, (String) getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_list_item_1, convertView, parent, (String) getChild(groupPosition, childPosition));
    }

    /**
     * Reuses convertView when the list offers one and otherwise inflates the given platform
     * layout. Both layouts used here have a TextView as their root, which the cast relies on.
     */
    private View text(int layout, View convertView, ViewGroup parent, String text) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

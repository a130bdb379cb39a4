/*
 * Shows Hospitals in a list view, one row per hospital with its name and a checkbox, and keeps the
 * names of checked hospitals in hospitaalList, which getAllPrice returns. Two lists share the same
 * Hospitals objects: originallist is the full list from the constructor, and list is what the rows
 * show, replaced by each filter result. Because filtering only changes which objects are shown, a
 * selection flag set while filtered is kept when the text is cleared. Row positions refer to the
 * current filtered list.
 */
package doctor.whr.com.whrdoctor.RegistrationAdapterPackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.Hospitals;

import java.util.ArrayList;
import java.util.List;

public class HospAdapter extends BaseAdapter implements Filterable
{


    Context context;
    ArrayList<Hospitals> list;
    LayoutInflater inflater;

    private ItemFilter mFilter = new ItemFilter();
    ArrayList<Hospitals> originallist;
    ArrayList<String>hospitaalList;


    public HospAdapter(Context context, ArrayList<Hospitals> list) {


        this.context=context;
        this.list=list;
		// Both fields point at the caller's list object until the first filter result replaces
		// list.
		originallist=list;
		hospitaalList=new ArrayList<>();

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Hospitals getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if(inflater==null)
        {
            inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        if(convertView==null)
        {

            convertView=inflater.inflate(R.layout.hosp_item,null);

        }
        TextView name= (TextView) convertView.findViewById(R.id.name);


        CheckBox b= (CheckBox) convertView.findViewById(R.id.check);
        // a recycled view still carries the listener of its previous position
        b.setOnCheckedChangeListener(null);
        // The checked state comes from the model rather than from the recycled checkbox, and it is
        // set while no listener is attached, so restoring it neither adds nor removes a name.
        b.setChecked(list.get(position).isselected());
        name.setText(list.get(position).getName());


       b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(isChecked){
                   list.get(position).setIsselected(true);
                   hospitaalList.add(list.get(position).getName());
               }else{
                   list.get(position).setIsselected(false);
                   // ArrayList.remove(Object) drops only the first equal name, so if two checked
                   // hospitals share a name, unchecking one leaves one copy.
                   hospitaalList.remove(list.get(position).getName());
               }
           }
       });

        return convertView;
    }


    @Override
    public Filter getFilter()
    {
        return mFilter;
    }

    public ArrayList<String> getAllPrice(){

	  return hospitaalList;
    }

    private class ItemFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence)
        {

            // An empty constraint matches every name, so clearing the text restores the full
            // originallist; for example, "CITY" becomes "city" and keeps "City Care".
            String filterString = charSequence.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final  List<Hospitals> list = originallist;

            int count = list.size();
            final ArrayList<Hospitals> nlist = new ArrayList<Hospitals>(count);

            String filterableString ;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getName();
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // performFiltering always searches originallist rather than the current list, so
            // narrowing and then widening the text still finds every hospital.
            list = (ArrayList<Hospitals>) results.values;
            notifyDataSetChanged();
        }

    }

}

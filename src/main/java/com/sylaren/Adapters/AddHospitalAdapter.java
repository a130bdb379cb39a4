/*
 * Shows a list of HospitalData in a RecyclerView, one row per entry with name, address, email and
 * contact number, and lets the user remove a row after confirming in a dialog. The adapter keeps
 * the caller's list by reference, so a removal changes that same list object, and getItemCount
 * reads its size. Each tap on a row's remove icon builds a new dialog from the remove_holyday
 * layout and stores it in a field, so the close, yes and no buttons can dismiss it. The activity
 * supplies both the inflater for the dialog view and the dialog's context.
 */
package com.sylaren.Adapters;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.Pojo.HospitalData;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

public class AddHospitalAdapter extends RecyclerView.Adapter<AddHospitalAdapter.ViewHolder> {
    Context context;

    public List<HospitalData> list_from_adapter;
    private final LayoutInflater inflater;
    /**
     * Holds the most recently shown removal dialog. It stays null until the first remove tap and
     * is replaced on every later tap. The dialog's button listeners read this field when clicked.
     */
    private AlertDialog deleateDegreeAlertDialog=null;
    private AppCompatActivity activity;
    private CoordinatorLayout coordinatorLayout;

    public AddHospitalAdapter(Context context, List<HospitalData> list_from_adapter, AppCompatActivity activity, CoordinatorLayout coordinatorLayout) {
        this.context = context;
        this.list_from_adapter = list_from_adapter;
        inflater = LayoutInflater.from(context);
        this.activity=activity;
        // The activity then replaces the context passed in above, so the AlertDialog.Builder in
        // the click handler is built on the activity.
        this.context=activity;
        this.coordinatorLayout=coordinatorLayout;
    }

    @Override
    public AddHospitalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hospital_ading_adapter_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddHospitalAdapter.ViewHolder holder, final int position) {
        // Each field is read by the holder's current layout position instead of the position
        // argument.
        holder.hospital_name.setText(list_from_adapter.get(holder.getLayoutPosition()).getName());
        holder.address.setText(list_from_adapter.get(holder.getLayoutPosition()).getAddress());
        holder.email.setText(list_from_adapter.get(holder.getLayoutPosition()).getEmail());
        holder.contactNo.setText(list_from_adapter.get(holder.getLayoutPosition()).getContactNo());

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty list never opens the dialog.
                if (list_from_adapter.size()>0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The view is inflated with a null root because the dialog builder hosts it,
                    // not a parent view.
                    View mView = activity.getLayoutInflater().inflate(R.layout.remove_holyday, null);

                    builder.setView(mView);
                    Button yesbtn = (Button) mView.findViewById(R.id.yesBtn);
                    Button nobtn = (Button) mView.findViewById(R.id.nobtn);
                    TextView alterboxtitleBox = (TextView) mView.findViewById(R.id.alterboxtitleBox);
                    TextView maintext = (TextView) mView.findViewById(R.id.maintext);
                    ImageView fotgetclose = (ImageView) mView.findViewById(R.id.fotgetclose);
                    alterboxtitleBox.setText("Remove Hospital");
                    maintext.setText("Do You Want To Remove Hospital?");

                    fotgetclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleateDegreeAlertDialog!=null){
                                if (deleateDegreeAlertDialog.isShowing()){
                                    deleateDegreeAlertDialog.dismiss();
                                }
                            }
                        }
                    });

                    yesbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the entry at the row's current position, then notifies the
                            // removal and a range change from that position, so the rows after it
                            // rebind. For example, with five items, confirming on row 2 removes
                            // index 2, notifies removal at 2, and then notifies a change starting
                            // at 2 with count 4, the new size.
                            list_from_adapter.remove(holder.getLayoutPosition());
                            notifyItemRemoved(holder.getLayoutPosition());
                            notifyItemRangeChanged(holder.getLayoutPosition(), list_from_adapter.size());
                            deleateDegreeAlertDialog.dismiss();
                        }
                    });

                    nobtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleateDegreeAlertDialog!=null){
                                if (deleateDegreeAlertDialog.isShowing()){
                                    deleateDegreeAlertDialog.dismiss();
                                }
                            }
                        }
                    });

                    // The dialog is created only after all listeners are attached. By the time any
                    // button is clicked, the field already holds this dialog.
                    deleateDegreeAlertDialog=builder.create();
                    deleateDegreeAlertDialog.show();

                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return list_from_adapter.size();
    }

    /**
     * Caches the row's views once per inflated row. The field names differ from the layout ids;
     * for example, the hospital name sits in familymenberNametext and the remove icon in
     * familyremovie.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView hospital_name;
        TextView address;
        TextView email;
        TextView contactNo;
        TextView srno;

        ImageView hosp_img;
        ImageView lianceImageView;
        ImageView remove;

        public ViewHolder(View itemView) {
            super(itemView);

            hospital_name = (TextView) itemView.findViewById(R.id.familymenberNametext);
            address = (TextView) itemView.findViewById(R.id.Relationtext);
            email = (TextView) itemView.findViewById(R.id.email);
            contactNo = (TextView) itemView.findViewById(R.id.contactNo);
            srno = (TextView) itemView.findViewById(R.id.srno);


            hosp_img = (ImageView) itemView.findViewById(R.id.familymemberimageview);
            lianceImageView = (ImageView) itemView.findViewById(R.id.lianceImageView);
            remove = (ImageView) itemView.findViewById(R.id.familyremovie);



        }
    }
}

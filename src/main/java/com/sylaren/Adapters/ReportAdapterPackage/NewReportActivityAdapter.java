/*
 * Lists patient reports or prescriptions in a RecyclerView and opens or downloads the one a user
 * taps. The isprescription flag from the constructor sets the row labels, the screen the view
 * button opens, and whether a download button appears. A download tap queues a request with the
 * system DownloadManager, saving into a "WHR " + key folder under public Downloads, and registers
 * one completion receiver. When the broadcast arrives, CheckDwnloadStatus shows the state of a
 * download as a toast. The receiver then unregisters itself and clears downloadReceiverRegistered,
 * so the next tap registers it again.
 */
package com.sylaren.Adapters.ReportAdapterPackage;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylaren.Adapters.PrescriptionViewActivity;
import com.sylaren.Pojo.ReportPojo.ReoprtActivityPojo;
import com.sylaren.ReportsPackage.ReportViewActivity;
import com.sylaren.Utils.CheckStorage;
import com.sylaren.Utils.CommanUtils;

import doctor.whr.com.whrdoctor.R;

import java.io.File;
import java.util.List;

public class NewReportActivityAdapter extends RecyclerView.Adapter<NewReportActivityAdapter.ReportFragmentMyViewHolder> {
    private Context context;
    private List<ReoprtActivityPojo> list;
    private LayoutInflater inflater;
    /**
     * Chooses between the two row modes on every bind and every click.
     */
    private boolean isprescription;
    /**
     * Set on each download tap to "Report" or "Prescription", then used in the folder name and the
     * download description.
     */
    private String key="";
    /**
     * Passed as the patient id when PrescriptionViewActivity is opened, instead of the row's own
     * patient id.
     */
    private String usrtId="";
    /**
     * Obtained on a download tap; CheckDwnloadStatus relies on it, so the status check can only
     * run after a download has been queued.
     */
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue for the most recent download.
     */
    private long downloadReference;

    public NewReportActivityAdapter(Context context, List<ReoprtActivityPojo> list,boolean isprescription,String usrtId)
    {
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.list=list;
        this.isprescription=isprescription;
        this.usrtId=usrtId;
    }


    @Override
    public ReportFragmentMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.report_fragment_adapter_row,parent,false);
        ReportFragmentMyViewHolder holder=new ReportFragmentMyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ReportFragmentMyViewHolder holder, final int position) {
       holder.checkupOn.setText(list.get(position).getDate());
        holder.checkUpfor.setText(list.get(position).getSname());
        // Both branches set every view they touch, so a recycled row never keeps the other mode's
        // labels or visibility.
        if(isprescription)
        {
            holder.download.setVisibility(View.VISIBLE);
            // In this mode the row shows pname under the label "Lab :" and reveals the
            // check-up-for layout.
            holder.doctorName.setText(list.get(position).getPname());
            holder.namnetext.setText("Lab :");
            holder.checkUpforlayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.doctorName.setText(list.get(position).getDocname());
            holder.namnetext.setText("Doctor :");
            holder.download.setVisibility(View.GONE);
            holder.checkUpforlayout.setVisibility(View.GONE);
        }
        // The listener captures the position passed to this bind and reads the row through it when
        // tapped.
        holder.viewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isprescription)
                {
                    // age stays 0 when the date of birth is null; an empty date is passed to
                    // getAge as "", and a non-empty one has its backslashes removed first.
                    int age=0;
                    if(list.get(position).getDateofbirth()!=null)
                    {
                        if(list.get(position).getDateofbirth().length()>0)
                        {
                            age= CommanUtils.getAge(list.get(position).getDateofbirth().replace("\\",""));
                        }
                        else
                        age= CommanUtils.getAge("");
                    }
                    // Every value ReportViewActivity is given travels as an intent extra,
                    // including the age worked out above.
                    Intent intent=new Intent(context, ReportViewActivity.class);
                    intent.putExtra("report_id",list.get(position).getId());
                    intent.putExtra("patientid",list.get(position).getPatientid());
                    intent.putExtra("testid",list.get(position).getTestid());
                    intent.putExtra("docName",list.get(position).getDocname());
                    intent.putExtra("uname",list.get(position).getUname());
                    intent.putExtra("date",list.get(position).getDate());
                    intent.putExtra("reportpath", list.get(position).getReportpath());
                    intent.putExtra("isPdf",list.get(position).isPdf());
                    intent.putExtra("pname",list.get(position).getPname());
                    intent.putExtra("sname",list.get(position).getSname());
                    intent.putExtra("age",age);
                    intent.putExtra("gender",list.get(position).getGender());
                    intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    context.startActivity(intent);
                }
                else
                {
                    if(list.get(position).getDateofbirth()!=null)
                    {
                         if(list.get(position).getDateofbirth().length()>0)
                         {
                             CommanUtils.getAge(list.get(position).getDateofbirth().replace("\\",""));
                         }
                        else
                         {
                             CommanUtils.getAge("");
                         }
                    }
                    // Opens the prescription screen with the constructor's patient id and the
                    // row's doctor id.
                    Intent intent=new Intent(context, PrescriptionViewActivity.class);
                    intent.putExtra("report_id",list.get(position).getId());
                    intent.putExtra("patientid",usrtId);
                    intent.putExtra("doctorId",list.get(position).getDid());
                    intent.putExtra("docName",list.get(position).getDocname());
                    intent.putExtra("uname",list.get(position).getUname());
                    intent.putExtra("date",list.get(position).getDate());
                    intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    context.startActivity(intent);
                }

            }
        });
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report path is parsed so its last path segment can serve as the file name
                // for the extension check.
                Uri uri=Uri.parse(list.get(position).getReportpath());
                // a row without a report file has nothing to download
                if (uri.getLastPathSegment() == null) {
                    CommanUtils.getToast(context, "No Report File");
                    return;
                }
                String pdfpath = uri.getLastPathSegment().toString();
                // Takes the text after the last dot. "scan.pdf" gives "pdf" and key "Report",
                // while "photo.jpg" gives "jpg" and key "Prescription". With no dot, lastIndexOf
                // returns -1, so the substring starts at 0, the whole name is compared, and key
                // becomes "Prescription".
                String extension=pdfpath.substring(pdfpath.lastIndexOf(".")+1);
                if(extension.equals("pdf"))
                {
                    key="Report";
                }
                else
                {
                    key="Prescription";
                }
                // The download is queued only when CheckStorage reports readable external storage;
                // otherwise a toast asks for an SD card.
                if(CheckStorage.isExternalStorageReadable())
                {
                    downloadManager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri1=Uri.parse(list.get(position).getReportpath());
                    // The request is built from the report path exactly as stored on the row.
                    DownloadManager.Request request=new DownloadManager.Request(uri1);
                    //Restrict the types of networks over which this download may proceed.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    //Set whether this download may proceed over a roaming connection.
                    request.setAllowedOverRoaming(true);
                    //set title and description
                    String downloadurl=list.get(holder.getLayoutPosition()).getReportpath().replace("\\","");
                              // Backslashes are stripped and spaces are encoded as %20 before a
                              // file name is guessed, so "my scan.pdf" becomes "my%20scan.pdf"; an
                              // empty path stays empty.
                              String url = downloadurl.length()>0?downloadurl.replaceAll(" ", "%20"):"";
                    // URLUtil derives the name from the URL, helped by the extension MimeTypeMap
                    // finds in it.
                    String fileName = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                    request.setTitle("Whr Report Download");
                    request.setDescription(fileName+key+" Download");
                    File mediaStorageDir=new File(Environment.DIRECTORY_DOWNLOADS+"/WHR"+key+"/");
                    if(!mediaStorageDir.exists())
                    {
                        mediaStorageDir.mkdir();
                    }
                    // The file is saved in public Downloads under "WHR Report" or "WHR
                    // Prescription", named by fileName.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "WHR "+key+"/"+fileName);
                    // enqueue returns at once, and completion is learned only through the
                    // broadcast receiver.
                    downloadReference=downloadManager.enqueue(request);
                    //check download status
                    Log.e("download_status", DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    IntentFilter intentFilter=new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    // The receiver is registered on the adapter's context once, until the download
                    // completes or that screen closes.
                    if (!downloadReceiverRegistered) {
                        context.registerReceiver(downloadReceiver,intentFilter);
                        downloadReceiverRegistered = true;
                    }
                }
                else
                {
                    CommanUtils.getToast(context,"Please Insert SD Card");
                }
            }
        });

    }

    /**
     * True from the moment downloadReceiver is registered until its onReceive runs; the download
     * tap reads it and onReceive resets it.
     */
    private boolean downloadReceiverRegistered;
    /**
     * Runs on the completion broadcast, reports the download status as a toast, and unregisters.
     */
    private BroadcastReceiver downloadReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CheckDwnloadStatus();
            // onReceive's own context parameter shadows the field, so the adapter's context is
            // named explicitly to unregister from the same context that registered the receiver.
            NewReportActivityAdapter.this.context.unregisterReceiver(this);
            downloadReceiverRegistered = false;
        }
    };
     /**
      * Builds a Query with no filter and reads the status and reason columns from the cursor's
      * first row; if the cursor has no rows, no toast is shown.
      */
     private void CheckDwnloadStatus()
     {
         DownloadManager.Query query= new DownloadManager.Query();
         Cursor cr=downloadManager.query(query);
         if(cr.moveToFirst())
         {
             int column_status=cr.getColumnIndex(DownloadManager.COLUMN_STATUS);
             int column_reason=cr.getColumnIndex(DownloadManager.COLUMN_REASON);
             int status=cr.getInt(column_status);
             int reason=cr.getInt(column_reason);
             switch (status)
             {
                 case  DownloadManager.STATUS_PAUSED:
                     String staus_paused="";
                     // A reason outside these four cases leaves the text empty, so the toast reads
                     // just "PAUSED: ".
                     switch (reason)
                     {
                         case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                             staus_paused="PAUSED_QUEUED_FOR_WIFI";
                             break;
                         case DownloadManager.PAUSED_UNKNOWN:
                             staus_paused="PAUSED_UNKNOWN";
                             break;
                         case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                             staus_paused="PAUSED_WAITING_FOR_NETWORK";
                             break;
                         case DownloadManager.PAUSED_WAITING_TO_RETRY:
                             staus_paused="PAUSED_WAITING_TO_RETRY";
                             break;
                     }
                     Toast.makeText(context,"PAUSED: "+staus_paused,Toast.LENGTH_LONG).show();
                     break;
                 case DownloadManager.STATUS_PENDING:
                     Toast.makeText(context,"PENDING",Toast.LENGTH_LONG).show();
                     break;
                 // A running download gets no toast.
                 case DownloadManager.STATUS_RUNNING:
                      break;
                 case DownloadManager.STATUS_FAILED:
                     String status_failed="";
                     // As with pauses, a reason code not listed here leaves "FAILED: " with
                     // nothing after it.
                     switch (reason)
                     {
                          case DownloadManager.ERROR_CANNOT_RESUME:
                              status_failed="ERROR_CANNOT_RESUME";
                              break;
                         case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                             status_failed="ERROR_DEVICE_NOT_FOUND";
                             break;
                         case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                             status_failed="ERROR_FILE_ALREADY_EXISTS";
                             break;
                         case DownloadManager.ERROR_FILE_ERROR:
                             status_failed="ERROR_FILE_ERROR";
                             break;
                         case DownloadManager.ERROR_HTTP_DATA_ERROR:
                             status_failed="ERROR_HTTP_DATA_ERROR";
                             break;
                         case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                             status_failed="ERROR_INSUFFICIENT_SPACE";
                             break;
                         case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                             status_failed="ERROR_TOO_MANY_REDIRECTS";
                             break;
                         case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                             status_failed="ERROR_UNHANDLED_HTTP_CODE";
                             break;
                         case DownloadManager.ERROR_UNKNOWN:
                             status_failed="ERROR_UNKNOWN";
                             break;
                     }
                     Toast.makeText(context,"FAILED: "+status_failed,Toast.LENGTH_LONG).show();
                     break;
                 case  DownloadManager.STATUS_SUCCESSFUL:
                     Toast.makeText(context,"Download Successful... ",Toast.LENGTH_LONG).show();
                     break;
             }
         }
     }

    @Override
    public int getItemCount() {
        // The row count is the size of the caller's list, which is held by reference.
        return list.size();
    }

    class ReportFragmentMyViewHolder extends  RecyclerView.ViewHolder
    {
         TextView doctorName,checkUpfor,checkupOn,traatmentOnrowtext;
         Button viewbtn,download;
         LinearLayout checkUpforlayout;
         TextView namnetext;

        /**
         * Finds the row's views once, so each bind only sets text, visibility and listeners.
         */
        public ReportFragmentMyViewHolder(View itemView) {
            super(itemView);
            doctorName=(TextView)itemView.findViewById(R.id.doctorNamerowtext);
            checkUpfor=(TextView)itemView.findViewById(R.id.checkUpforrowtext);
            checkupOn=(TextView)itemView.findViewById(R.id.checkupOnrowtext);
            traatmentOnrowtext=(TextView)itemView.findViewById(R.id.traatmentOnrowtext);
            namnetext=(TextView)itemView.findViewById(R.id.namnetext);
            viewbtn=(Button)itemView.findViewById(R.id.viewbtnrow);
            download=(Button)itemView.findViewById(R.id.downloadbtnrow);
            checkUpforlayout=(LinearLayout)itemView.findViewById(R.id.checkUpforlayout);
        }
    }



}

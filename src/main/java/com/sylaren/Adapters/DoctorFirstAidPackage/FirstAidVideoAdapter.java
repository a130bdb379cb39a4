/*
 * Lists first-aid videos with their description, upload date and a YouTube thumbnail, and gives
 * each row play, share and delete actions. Each item's video path is used as a YouTube video id:
 * the thumbnail loader loads it, the play button hands it to the standalone YouTube player, and
 * share sends it as plain text. Delete posts the video id to the server while GlobalVar's progress
 * dialog shows, and removes the row only when the reply's result is true. Thumbnail loaders are
 * kept on the view holders and released when the holder is bound again.
 */
package com.sylaren.Adapters.DoctorFirstAidPackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidVideoPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstAidVideoAdapter  extends RecyclerView.Adapter<FirstAidVideoAdapter.VideoMyViewHolder> {

    private List<FirstAidVideoPojo> list;
    private LayoutInflater inflater;
    /**
     * The same key initializes each row's thumbnail view and builds the standalone player intent.
     */
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private Context context;
    /**
     * The activity, not context, starts the player and the share chooser.
     */
    private FragmentActivity activity;
    private RequestQueue mQueue;
    private CoordinatorLayout coordinatorLayout;
    private int firstAidId =0;
    String TAG = getClass().getSimpleName();
   private ProgressDialog pDialog;
    private int currentPosition;

    public FirstAidVideoAdapter(Context context, List<FirstAidVideoPojo> profilesModelList, int firstAidId,FragmentActivity activity,CoordinatorLayout coordinatorLayout) {

        this.activity = activity;
        this.coordinatorLayout =coordinatorLayout;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = profilesModelList;
        this.firstAidId = firstAidId;
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        // The dialog is built on the activity, since showing a dialog needs an Activity window. It
        // is set so the user cannot dismiss it.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public VideoMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.first_aid_video_adapter_row, parent, false);
        VideoMyViewHolder holder = new VideoMyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final VideoMyViewHolder holder, final int position) {


        FirstAidVideoPojo myList = list.get(position);

        holder.videoName.setText(myList.getVideoDesc());
        holder.UploadDate.setText(myList.getUploadDate());
        // The listener is created on each bind so it closes over this holder. It shows the
        // thumbnail and its overlay only after a load succeeds, and a load error leaves their
        // visibility unchanged.
        YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                youTubeThumbnailView.setVisibility(View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

            }
        };

        // Initialisation runs on every bind, so a recycled row starts a new thumbnail load each
        // time; the loader of the row's previous bind is released first.
        if (holder.thumbnailLoader != null) {
            holder.thumbnailLoader.release();
            holder.thumbnailLoader = null;
        }
        // Initialization finishes asynchronously, and the loader arrives in the callback, where it
        // is kept on the holder so the next bind can release it. A failed initialization is
        // ignored, and no load starts for this bind.
        holder.youTubeThumbnailView.initialize(DEVELOPER_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                holder.thumbnailLoader = youTubeThumbnailLoader;
                // setVideo takes a YouTube video id, so getVideoPath must hold one.
                youTubeThumbnailLoader.setVideo(list.get(position).getVideoPath());
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
        holder.deleVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteFirstVideo receives the position the row was bound at.
                deleteFirstVideo(position);
            }
        });
        holder.shareimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String videoPath = list.get(position).getVideoPath();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                // The subject line is fixed, and the text is the raw video path, made a String by
                // the empty-string concatenation.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "" +videoPath );
                // The new-task flag goes on the inner intent. createChooser wraps that intent, and
                // the activity starts the chooser.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(Intent.createChooser(sendIntent, "Sharing Option"));
            }
        });

    }

    /**
     * The holder is the play button's click listener, while the delete and share listeners are set
     * on each bind instead.
     */
    public class VideoMyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView videoName,UploadDate;
        protected ImageView playButton;
        YouTubeThumbnailView youTubeThumbnailView;
        /**
         * Set by the thumbnail initialization callback and released at the start of the next bind
         * of this holder.
         */
        YouTubeThumbnailLoader thumbnailLoader;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView ;
        ImageView deleVideoButton,shareimageView;

        public VideoMyViewHolder(View v) {
            super(v);
          youTubeThumbnailView =  (YouTubeThumbnailView) v.findViewById(R.id.youtube_thumbnail);
            videoName = (TextView) v.findViewById(R.id.videoname);
            UploadDate = (TextView) v.findViewById(R.id.UploadDate);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) v.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            playButton = (ImageView) v.findViewById(R.id.btnYoutube_player);
            deleVideoButton = (ImageView) v.findViewById(R.id.deleVideoButton);
            shareimageView = (ImageView) v.findViewById(R.id.shareimageView);

            playButton.setOnClickListener(this);
            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) v.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = (YouTubeThumbnailView) v.findViewById(R.id.youtube_thumbnail);

        }

        @Override
        public void onClick(View v) {

            // Playback starts only when the YouTube API service reports SUCCESS. Any other result,
            // such as a missing, disabled or outdated app, shows the toast.
            if ( YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context).equals(YouTubeInitializationResult.SUCCESS) ) {
                        /* Start the full screen player */
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity,DEVELOPER_KEY,list.get(getPosition()).getVideoPath());

            // The intent was built above from the position getPosition gives at tap time, not at
            // bind time.
            activity.startActivity(intent);

            } else {
                Toast.makeText(context, "You tube is not installed", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Reports whether a package is installed: getPackageInfo throws NameNotFoundException when it
     * is not, which maps to false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }




    /**
     * Reads the item first, shows GlobalVar's progress dialog, then posts FirstAidVideoID. Both
     * the success and the error listener hide the dialog before anything else.
     */
    private void deleteFirstVideo(final int currentPosition) {
        final FirstAidVideoPojo item  = list.get(currentPosition);
        GlobalVar.showProgressDialog(context,false,"Deleting....");
        JSONObject object = new JSONObject();
        String url = GlobalVar.ServerAddress + "Doctor/DeleteFirstAidVideo";
        try {
            object.put("FirstAidVideoID", item.getFirstAidVideoID());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        final CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalVar.hideProgressDialog();
                GlobalVar.errorLog(TAG, "DeleateRresponce :=>", response.toString());

                try {
                    // A reply without a boolean result throws JSONException, which is printed, and
                    // the row is kept.
                    boolean DeleateStatuse = response.getBoolean("result");
                    GlobalVar.errorLog(TAG, "DeleateStatuse ", Boolean.toString(DeleateStatuse));
                    if (DeleateStatuse) {
                        removeAt(currentPosition);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalVar.hideProgressDialog();
                // Any Volley error keeps the row and shows a red retry snackbar on the coordinator
                // layout.
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "Please Try Again", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                snackbar.show();
            }
        });
        // The tag lets RequestQueue.cancelAll("get") drop this request together with any others
        // under that tag.
        request.setTag("get");
        mQueue.add(request);

    }
    /**
     * Removes the item from the shared list, animates its removal and rebinds the rows from that
     * position onward. For example, with four items and position 2, the list drops to three and
     * notifyItemRangeChanged(2, 3) follows. A red snackbar then confirms the deletion.
     */
    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, "Video Deleted. ", Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(context,R.color.red));
        snackbar.show();

    }



}

/*
 * Lists first-aid audio files and plays them through one MediaPlayer shared by all rows. Each
 * item's loaded-mp3 flag records which row is playing. A bind shows pause when the flag is set and
 * play otherwise, and every play, pause, stop or completion changes the flags and then rebinds
 * with notifyDataSetChanged. Play resets the player and streams from the item's path, while stop
 * and delete release the player and put a fresh one in its place. Delete posts the item's id and
 * file name to the server and removes the row only when the reply's result is true.
 */
package com.sylaren.Adapters.DoctorFirstAidPackage;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidAudioPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;

import doctor.whr.com.whrdoctor.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstAidAudioAdapter extends RecyclerView.Adapter<FirstAidAudioAdapter.AudioMyViewHolder> {

    private Context context;
    String TAG = getClass().getSimpleName();
    private List<FirstAidAudioPojo> list;
    private LayoutInflater inflater;
    /**
     * This is the one player for all rows. Stop, delete and a failed play swap in a new instance,
     * so every listener reads this field rather than keeping its own reference.
     */
    private MediaPlayer mPlayer;
    private AlertDialog deleateDegreeAlertDialog;
    private CoordinatorLayout coordinatorLayout;
    int firstAidId;
    private Uri uri;

    private final RequestQueue mQueue;

    public FirstAidAudioAdapter(Context context, List<FirstAidAudioPojo> list, int firstAidId,CoordinatorLayout coordinatorLayout) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.coordinatorLayout= coordinatorLayout;
        this.firstAidId = firstAidId;

        // The shared Volley queue from CustomVolleyRequestQueue carries the delete requests.
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        mPlayer = new MediaPlayer();
        // Every player this adapter creates is set to the music stream before use, and each
        // replacement repeats this step.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    public AudioMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.first_aid_audio_adapter_row, parent, false);
        AudioMyViewHolder holder = new AudioMyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final AudioMyViewHolder holder, final int position) {
        final FirstAidAudioPojo model = list.get(position);
        // set Audio Name ,Date And Audio Size
        holder.audioName.setText(model.getFileName());
        holder.audioUploadedOn.setText("Uploaded On "+model.getUploadDate());
        // Concatenating with an empty string turns the size into text, whatever its type.
        holder.audioSize.setText(""+model.getFileSize());

        // pause button update
        if (model.isLoadedMp3()) {
            holder.pause_btn.setVisibility(View.VISIBLE);
            holder.playBtn.setVisibility(View.GONE);

        } else {
            holder.pause_btn.setVisibility(View.GONE);
            holder.playBtn.setVisibility(View.VISIBLE);
        }
        // pause Button On Click listener
        holder.pause_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while nothing plays does nothing. Pausing leaves the player paused; the
                // play button does not resume it but resets it and streams the file again from the
                // start.
                if (mPlayer.isPlaying()) {
                    if (model.isLoadedMp3()) {
                        model.setLoadedMp3(false);
                        mPlayer.pause();
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // Play Button On Click listener
        holder.playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Rows with an empty path ignore the tap.
                if (!list.get(position).getAudioNamePath().isEmpty()) {

                    try {
                        // Clearing every flag before setting this row's keeps at most one row in
                        // the pause state. For example, if row 0 was playing and row 2 is tapped,
                        // row 0 goes back to play and row 2 shows pause.
                        for (FirstAidAudioPojo model : list) {
                            model.setLoadedMp3(false);
                        }
                        notifyDataSetChanged();
                        if (!list.get(position).isLoadedMp3()) {

                            GlobalVar.errorLog(TAG, "mp3", list.get(position).getAudioNamePath());

                            list.get(position).setLoadedMp3(true);
                            // setDataSource is only accepted by an idle player, so whatever it holds
                            // (playing, paused or finished) is reset first.
                            mPlayer.reset();
                            mPlayer.setDataSource(list.get(position).getAudioNamePath());
                            // The source is prepared off the main thread and plays once it is
                            // ready; a failure ends in the completion listener below.
                            mPlayer.setOnPreparedListener(MediaPlayer::start);
                            mPlayer.prepareAsync();
                        }
                    } catch (Exception e) {
                        // Any failure in reset, set or prepare ends here. The player is replaced
                        // and this row's flag is cleared, so the row shows play again.
                        GlobalVar.errorLog(TAG, "catch block", "play");
                        e.printStackTrace();
                        mPlayer.reset();
                        mPlayer.release();
                        mPlayer = new MediaPlayer();
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        list.get(position).setLoadedMp3(false);
                    } finally {

                        notifyDataSetChanged();
                        GlobalVar.errorLog(TAG, "finally block", "play");
                    }


                }
            }
        });

        // The listener is registered on whatever player is current at this bind, and a swapped-in
        // player gets it again once any row rebinds. On completion, or on an error when no error
        // listener is set, every row returns to play.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                for (FirstAidAudioPojo model : list) {
                    model.setLoadedMp3(false);
                }
                notifyDataSetChanged();
            }
        });


        holder.stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if(mPlayer != null) {
                        // Only the row marked as playing may stop the player. Tapping stop on
                        // another row just logs and rebinds.
                        if (list.get(position).isLoadedMp3()) {
                            list.get(position).setLoadedMp3(false);
                            // A stopped player must be prepared again before it can play, so it is
                            // released and replaced with a fresh one on the music stream. If stop
                            // throws IllegalStateException, the rest of the block is skipped and
                            // the exception is caught below.
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = new MediaPlayer();
                            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        } else {
                            GlobalVar.errorLog(TAG, "not allowed", "stopBtn");
                        }
                    }
                    notifyDataSetChanged();

                } catch (IllegalStateException e) {
                    e.printStackTrace();

                }
            }
        });

        holder.deleateAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is read when delete is tapped, not when the row was bound, so a row
               // shifted by an earlier removal deletes its current item.
               final int delcurrentPosition = holder.getLayoutPosition();
               DeleteFirstAidAudio(delcurrentPosition);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AudioMyViewHolder extends RecyclerView.ViewHolder {
        TextView audioName, audioTime, audioSize, audioUploadedOn;
        Button playBtn, stopBtn,pause_btn, downloadBtn;
        ImageView deleateAudioButton;



        public AudioMyViewHolder(View v) {
            super(v);


            audioName = (TextView) v.findViewById(R.id.audioNameText);
            audioTime = (TextView) v.findViewById(R.id.audioTimeText);
            audioSize = (TextView) v.findViewById(R.id.audioSizetext);
            audioUploadedOn = (TextView) v.findViewById(R.id.audioDatetView);
            playBtn = (Button) v.findViewById(R.id.play_btn);
            stopBtn = (Button) v.findViewById(R.id.stop_btn);
            pause_btn = (Button) v.findViewById(R.id.pause_btn);

            deleateAudioButton = (ImageView) v.findViewById(R.id.deleateAudioButton);

        }
    }

    /**
     * Playback is halted whichever row is playing. The delete request is then built from the item
     * at delcurrentPosition and sent, and that same position is removed later if the server
     * agrees.
     */
    private void DeleteFirstAidAudio(final int delcurrentPosition) {

        try {
            // If stop throws IllegalStateException, release and replacement are skipped and the
            // request is still sent.
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = new MediaPlayer();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            notifyDataSetChanged();

        } catch (IllegalStateException e) {
            e.printStackTrace();

        }
        JSONObject object = new JSONObject();
        String url = GlobalVar.ServerAddress + "Doctor/DeleteFirstAidAudio";
        try {
            // The body carries FirstAidAudioID and FileName. A failure here is swallowed, and the
            // request is sent with whatever was put.
            object.put("FirstAidAudioID", list.get(delcurrentPosition).getFirstAidAudioID());
            object.put("FileName", list.get(delcurrentPosition).getFileName());
            GlobalVar.errorLog(TAG, "obj", object.toString());
            GlobalVar.errorLog(TAG, "url", url);
        } catch (Exception e) {

        }

        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalVar.errorLog(TAG, "delete audio ", response.toString());

                try {
                    // A reply without a boolean result throws JSONException, which is only
                    // printed, so the row stays.
                    boolean DeleateStatuse = response.getBoolean("result");
                    Log.v("DeleateStatuse ", Boolean.toString(DeleateStatuse));
                    if (DeleateStatuse) {
                        removeAt(delcurrentPosition);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError : =>", error.toString());
                // Any Volley error, including a timeout or a non-success status, keeps the row and
                // shows a red retry snackbar.
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "Plase Try Again", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                snackbar.show();


            }
        });
        // Tagging with get lets RequestQueue.cancelAll("get") cancel this request along with any
        // others under that tag.
        request.setTag("get");
        mQueue.add(request);


    }

    /**
     * The rows below the removed one are rebound, so their buttons act on their new positions.
     */
    public void removeAt(int position) {
        // Example: with five items and position 1, the list shrinks to four, row 1 is announced as
        // removed, and notifyItemRangeChanged(1, 4) covers the rows from position 1 onward.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, "Audio Deleted Successful", Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        snackbar.show();
    }

    /**
     * Stops and releases the shared player but does not create a new one, so mPlayer is left
     * released.
     */
    public void stopMusicPlayer() {
        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }



}

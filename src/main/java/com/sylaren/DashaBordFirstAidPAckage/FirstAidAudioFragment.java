/*
 * The audio tab of a first-aid type: reads the parcelled audio list and the type id from its
 * arguments and shows them through FirstAidAudioAdapter. With no list, or an empty one, no adapter
 * is made and a message is shown instead.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylaren.Adapters.DoctorFirstAidPackage.FirstAidAudioAdapter;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidAudioPojo;
import com.sylaren.ServerUtil.GlobalVar;

import java.util.List;

import doctor.whr.com.whrdoctor.R;

/** The audio tab: the audio files handed over in its arguments, played in the list. */
public class FirstAidAudioFragment extends Fragment {
    /**
     * Null when no audio was given, which is why onDestroyView checks it before stopping playback.
     */
    private FirstAidAudioAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_aid_audio, container, false);
        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        RecyclerView recyclerView = view.findViewById(R.id.audio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<FirstAidAudioPojo> list = getArguments().getParcelableArrayList("list_from_adapter");
        if (list != null && list.size() > 0) {
            adapter = new FirstAidAudioAdapter(getActivity(), list, getArguments().getInt("firstAidKey"), coordinatorLayout);
            recyclerView.setAdapter(adapter);
        } else {
            GlobalVar.showSnackBar(coordinatorLayout, "No Audio Available", getActivity());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Playback is stopped when the view goes, so it does not carry on after the tab's view
            // is destroyed, for example when the pager drops the tab or the screen closes.
            adapter.stopMusicPlayer();
        }
    }
}

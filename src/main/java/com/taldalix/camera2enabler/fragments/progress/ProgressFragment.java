/*
 * Runs the camera enable or disable task and lists its messages. Each button click builds a fresh
 * task for the activity and passes it to runTask, which subscribes a ProgressObserver bound to
 * this fragment. The messages list is created with the fragment and shared with the adapter. The
 * observer appends to that list and notifies the adapter, so rows appear in the order the messages
 * arrive.
 */
package com.taldalix.camera2enabler.fragments.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.enabler.DisableCameraTask;
import app.camera.enabler.EnableCameraTask;
import app.ui.progress.ProgressObserver;
import app.ui.progress.TextProgressAdapter;

import com.taldalix.camera2enabler.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ProgressFragment extends Fragment {

    public View rootView;

    public RecyclerView progressList;

    public ArrayList<String> messages = new ArrayList<>();

    public TextProgressAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_progress, container, false);

        progressList = rootView.findViewById(R.id.list_progress);
        // The adapter wraps the same list object the observer adds to; replacing messages with a
        // new list would leave the adapter showing the old one.
        adapter = new TextProgressAdapter(getActivity(), messages);
        progressList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        progressList.setAdapter(adapter);

        rootView.findViewById(R.id.button_enable).setOnClickListener(v -> runTask(new EnableCameraTask(getActivity())));
        rootView.findViewById(R.id.button_disable).setOnClickListener(v -> runTask(new DisableCameraTask(getActivity())));

        return rootView;
    }

    // The task runs through the root shell off the main thread; its messages come back on it.
    public void runTask(Observable<String> task) {
        task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(this));
    }
}

/*
 * Builds the camera info screen: a back button, an h view placed in the adContainer card, a choice
 * sheet offered depending on the stored reboot time, a label saying whether a supported camera
 * exists, and a list of camera properties. Each step after the h view sits in its own try block,
 * so a failure in one leaves the rest running. The h view's b() and c() calls follow the
 * fragment's pause and resume.
 */
package com.taldalix.camera2enabler.fragments.camerainfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import c.b.b.a.a.f_2;
import c.b.b.a.a.h;

import app.ban.BanUtils;
import app.ui.sheet.ChoiceItem;
import app.ui.sheet.ChoiceSheet;
import app.camera.enabler.PropLine;
import app.camerainfo.BackPressClickListener;
import app.camerainfo.CameraListAdapter;
import app.camerainfo.DismissClickListener;
import app.camerainfo.RebootClickListener;
import app.camerainfo.ResetRebootTimeClickListener;
import app.errorreport.ErrorSheetFragment;

import com.taldalix.camera2enabler.MainActivity;
import com.taldalix.camera2enabler.R;

import java.util.ArrayList;

public class CameraInfoFragment extends Fragment {

    public View rootView;

    public CardView adContainer;

    public CardView backButton;

    public TextView supportedCamerasText;

    public RecyclerView recyclerView;

    public static final int INITIAL_VALUE = 0;

    public h adView;







    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        rootView = inflater.inflate(R.layout.fragment_camera_info, container, false);
        recyclerView = rootView.findViewById(R.id.recylcerView);
        backButton = rootView.findViewById(R.id.button_back);
        supportedCamerasText = rootView.findViewById(R.id.text_supportedCameras);

        backButton.setOnClickListener(new BackPressClickListener(this));

        adContainer = rootView.findViewById(R.id.bruh);

        FragmentActivity activity = getActivity();

        adView = new h(activity);

        // The unit id is read with b() from the shared instance under the key "reklam_banner", so
        // getSharedInstance may build that instance here if MainActivity has not already done so.
        adView.setAdUnitId(MainActivity.getSharedInstance().b("reklam_banner"));

        adView.setAdSize(f_2.h);

        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2(new c.b.b.a.a.e_2.a_2());

        // The view is loaded before it is attached to the container; both steps run on every
        // onCreateView, so a recreated view gets a new h.
        adView.a(adRequest);

        adContainer.addView(adView);



        try {


            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE);

            // -1 marks a missing value; the throw lands in the catch below, so no sheet is shown
            // and the stack trace is only printed.
            long rebootTime = sharedPreferences.getLong("lastRebootTime", -1);


            if (rebootTime == -1) {
                throw new Exception("Error timer not set");
            }

            // elapsedRealtime counts milliseconds since boot; a stored 500000 against a current
            // 120000 skips the sheet, while a stored 500000 against a current 900000 shows it.
            if (rebootTime > SystemClock.elapsedRealtime()) {

            } else {

                ArrayList<ChoiceItem> choiceItems = new ArrayList<>();

                String title = getString(R.string.cif_0);
                String content = getString(R.string.cif_1);

                // The sheet receives the list while it is still empty; the three choices are added
                // afterwards, before show is called.
                ChoiceSheet choiceSheet = new ChoiceSheet(title, content, choiceItems);

                String s_title = getString(R.string.cif_2);
                String s_content = getString(R.string.cif_3);
                Drawable s_drawable = getActivity().getDrawable(R.drawable.ic_back);
                // The reset and reboot listeners receive both the fragment and the sheet, while
                // the dismiss listener gets only the sheet.
                ResetRebootTimeClickListener s_listener = new ResetRebootTimeClickListener(this, choiceSheet);

                choiceItems.add(new ChoiceItem(s_title, s_content, s_drawable, s_listener));

                String n_title = getString(R.string.cif_4);
                String n_content = getString(R.string.cif_5);
                Drawable n_drawable = getActivity().getDrawable(R.drawable.ic_back);
                RebootClickListener n_listener = new RebootClickListener(this, choiceSheet);

                choiceItems.add(new ChoiceItem(n_title, n_content, n_drawable, n_listener));

                String a_title = getString(R.string.cif_6);
                String a_content = getString(R.string.cif_7);
                Drawable a_drawable = getActivity().getDrawable(R.drawable.ic_round_info);
                DismissClickListener a_listener = new DismissClickListener(choiceSheet);

                choiceItems.add(new ChoiceItem(a_title, a_content, a_drawable, a_listener));

                choiceSheet.show(getParentFragmentManager(),null);




            }

        }
        catch (Exception exception) {
            exception.printStackTrace();
        }


        try {
            if (BanUtils.hasSupportedCamera(getActivity())) {
                supportedCamerasText.setText(R.string.cif_8);
            } else {
                supportedCamerasText.setText(R.string.cif_9);
            }
        } catch (Exception exception){
            exception.printStackTrace();
            // A failed support check shows its message in an error sheet and leaves the label text
            // unchanged.
            new ErrorSheetFragment(getActivity(), exception.getMessage(), null).show(getParentFragmentManager(), null);
        }

        try {
            ArrayList<PropLine> camera = BanUtils.getCameraList(getActivity());
            RecyclerView.Adapter adapter = new CameraListAdapter(camera, getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // If reading the camera list throws CameraAccessException, the trace is only printed
            // and the recycler view gets neither a layout manager nor an adapter.
            recyclerView.setAdapter(adapter);
        } catch (CameraAccessException exception){
            exception.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check guards against a call made while no h view has been created.
        if (adView != null) {
            adView.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }
}

/*
 * Builds the end screen that the progress screen navigates to once its task completes: it inflates
 * the end layout and gives the back and reboot buttons listeners that each receive this fragment,
 * so they can reach its view and fields.
 */
package com.taldalix.camera2enabler.fragments.end;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.end.listeners.BackClickListener;
import app.ui.end.listeners.RebootClickListener;

import c.b.b.a.a.l;

import com.taldalix.camera2enabler.R;

public class EndFragment extends Fragment {

    public View rootView;

    // The end screen loads no interstitial, so the reboot button reboots at once.
    public l interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_end, container, false);

        rootView.findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
        rootView.findViewById(R.id.button_reboot).setOnClickListener(new RebootClickListener(this));

        return rootView;
    }
}

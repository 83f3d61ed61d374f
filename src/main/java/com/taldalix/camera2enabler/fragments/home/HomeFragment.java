/*
 * Builds the home screen. It inflates the layout, gets the fragment-scoped HomeViewModel and
 * watches its rootAvailable value through HomeObserver. It then creates the interstitial with an
 * ad unit id taken from the shared MainActivity instance and gives each of the six buttons a
 * listener. The observer and every listener receive this fragment, which is how they reach its
 * view, model and public fields.
 */
package com.taldalix.camera2enabler.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.home.listeners.AboutClickListener;
import app.ui.home.listeners.CameraInfoClickListener;
import app.ui.home.listeners.CounterClickListener;
import app.ui.home.listeners.HomeObserver;
import app.ui.home.listeners.HomeViewModel;
import app.ui.home.listeners.PermissionRequestClickListener;
import app.ui.home.listeners.PrivacyPolicyClickListener;
import app.ui.home.listeners.ProgressClickListener;

import c.b.b.a.a.l;

import com.taldalix.camera2enabler.MainActivity;
import com.taldalix.camera2enabler.R;

public class HomeFragment extends Fragment {

    public View rootView;

    public HomeViewModel viewModel;

    public int loadState;

    public l interstitialAd;

    public boolean rootCheckDone;

    public boolean rootResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // The model starts the root check when it is built; HomeObserver hands each result here.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, and
        // because the model outlives the view, a recreated view is handed the latest value again.
        viewModel.rootAvailable.observe(getViewLifecycleOwner(), new HomeObserver(this));

        interstitialAd = new l(getActivity());
        interstitialAd.setAdUnitId(MainActivity.getSharedInstance().b("reklam_tam_ekran"));

        rootView.findViewById(R.id.button_progress).setOnClickListener(new ProgressClickListener(this));
        rootView.findViewById(R.id.button_cameraInfo).setOnClickListener(new CameraInfoClickListener(this));
        rootView.findViewById(R.id.button_about).setOnClickListener(new AboutClickListener(this));
        rootView.findViewById(R.id.button_privacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(this));
        rootView.findViewById(R.id.button_permissions).setOnClickListener(new PermissionRequestClickListener(this));
        rootView.findViewById(R.id.button_counter).setOnClickListener(new CounterClickListener(this));

        return rootView;
    }
}

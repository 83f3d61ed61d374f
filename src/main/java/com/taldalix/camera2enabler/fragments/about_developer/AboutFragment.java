/*
 * Builds the about screen by inflating its layout and giving the back, email and Instagram cards
 * listeners, each of which receives this fragment. The inflated view is kept in rootView and
 * returned for display.
 */
package com.taldalix.camera2enabler.fragments.about_developer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.about.AboutBackClickListener;
import app.about.AboutEmailClickListener;
import app.features.camera.fragments.about.AboutInstagramClickListener;

import com.taldalix.camera2enabler.R;

public class AboutFragment extends Fragment {

    public CardView backButton;
    public CardView emailButton;
    public CardView instagramButton;

    public View rootView;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_about, container, false);

        backButton = rootView.findViewById(R.id.button_back);

        emailButton = rootView.findViewById(R.id.button_email);

        instagramButton = rootView.findViewById(R.id.button_dev_instagram);

        CardView cameraInfoButton = rootView.findViewById(R.id.button_cameraInfo);



        backButton.setOnClickListener(new AboutBackClickListener(this));

        emailButton.setOnClickListener(new AboutEmailClickListener(this));

        instagramButton.setOnClickListener(new AboutInstagramClickListener(this));


        return rootView;
    }
}

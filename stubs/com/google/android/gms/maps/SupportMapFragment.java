package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Google Maps SDK's map fragment (see GoogleMap): a plain panel in place of the
 * rendered map, and one GoogleMap that it hands to each callback on the main thread.
 */
public class SupportMapFragment extends Fragment {
    public GoogleMap map;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        map = new GoogleMap(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView panel = new TextView(inflater.getContext());
        panel.setText("Map");
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.rgb(200, 230, 201));
        return panel;
    }

    /**
     * Posts at once with the map held then, so before onAttach the callback gets null, where the
     * SDK waits for its map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}

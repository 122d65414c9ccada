// Stand-in for the Tencent map SDK's TencentMap: keeps the markers, the camera centre, the open info
// window and the listeners, and calls them back as a touch would (performMarkerClick,
// performMapLongClick, performInfoWindowClick, for tests to play the touch). A marker click the listener
// leaves unconsumed centres the camera on the marker and opens its info window; a marker without a
// title has no info window. The info window is a TextView of the title, shown in the map view.
package com.tencent.tencentmap.mapsdk.maps;

import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TencentMap {
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int x, int y, int bottom, int right);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private Marker infoWindowMarker;
    private TextView infoWindowView;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapLongClickListener longClickListener;

    TencentMap(MapView view) {
        this.view = view;
    }

    /** The stand-in draws no tiles, so the map type and traffic layer change nothing. */
    public void setMapType(int mapType) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(cameraTarget);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        hideInfoWindow();
    }

    /** Called by Marker.remove: the marker leaves the map, with its info window if open. */
    public void removeMarker(Marker marker) {
        if (infoWindowMarker == marker) {
            hideInfoWindow();
        }
        markers.remove(marker);
    }

    /** Called by Marker.showInfoWindow; one window at a time, only for a marker of this map with a title. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        if (!markers.contains(marker) || marker.getTitle() == null) {
            return;
        }
        infoWindowMarker = marker;
        infoWindowView = new TextView(view.getContext());
        infoWindowView.setText(marker.getTitle());
        infoWindowView.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClickLocation(v.getLeft(), v.getTop(), v.getBottom(), v.getRight());
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        view.addView(infoWindowView);
    }

    private void hideInfoWindow() {
        if (infoWindowView != null) {
            view.removeView(infoWindowView);
            infoWindowView = null;
            infoWindowMarker = null;
        }
    }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** What a tap on a marker does. */
    public boolean performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        cameraTarget = marker.getPosition();
        marker.showInfoWindow();
        return false;
    }

    /** What a tap on the open info window does; false when none is open. */
    public boolean performInfoWindowClick() {
        return infoWindowView != null && infoWindowView.performClick();
    }

    /** What a long press on the map at a point does. */
    public void performMapLongClick(LatLng point) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(point);
        }
    }
}

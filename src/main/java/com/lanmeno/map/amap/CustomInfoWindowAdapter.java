/*
 * Supplies the map's marker popup from one inflated view that is refilled for whichever marker is
 * shown. render fills in the title and an optional time. The time comes from a times list paired
 * index by index with a markers list. The address comes from the marker snippet or, when that is
 * empty, from an asynchronous reverse-geocode whose callback rewrites the address text later. The
 * share button builds a message and opens the share screen; the track button asks CMap to show the
 * track for the matched marker's index. showingMarker and firstCreate together decide when
 * hiddenWindow really closes the popup.
 */
package com.lanmeno.map.amap;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lanmeno.activity.dialog.MapSharePopupWindow;
import com.lanmeno.log.SysLog;

import java.util.ArrayList;

public class CustomInfoWindowAdapter
        implements AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener {

    public static final int CodeSuccess = 200;

    public static final int CodeFail = 201;

    public static int SEND_MESSAGE = 1501;
    /**
     * One view serves all markers, so any text or visibility that render does not reset carries
     * over from the previous marker.
     */
    private final View mWindow;
    private Activity _activity;
    private TextView addressTextView;
    private TextView timeView;
    private ImageView ivTimeLine;
    /**
     * Set only by getInfoWindow and read by initShareValue when the share button builds its text.
     */
    private Marker marker;
    private Marker showingMarker;
    private boolean timeViewVisible = true; // 是否隐藏时间
    private ArrayList<String> times;
    private ArrayList<Marker> markers;
    private Button btnLookTrack;
    /**
     * Index of the marker matched in the last render, used by the track button; stays 0 until a
     * match is found.
     */
    private int position = 0;
    private String content;
    private GeocodeSearch geocoderSearch;
    /**
     * When true, the next hiddenWindow call is skipped instead of closing the popup.
     */
    private boolean firstCreate = true;

    /**
     * Leaves times and markers null, so render hides the time row until setTimes and setMarkers
     * supply lists of equal size.
     */
    CustomInfoWindowAdapter(Activity activity) {
        _activity = activity;
        mWindow = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    CustomInfoWindowAdapter(Activity activity, ArrayList<String> times,
                            ArrayList<Marker> markers) {
        _activity = activity;
        this.times = times;
        this.markers = markers;
        mWindow = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    CustomInfoWindowAdapter(Activity activity, ArrayList<String> times,
                            ArrayList<Marker> markers, boolean timeViewVisible) {
        _activity = activity;
        this.times = times;
        this.markers = markers;
        this.timeViewVisible = timeViewVisible;
        mWindow = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        render(marker, mWindow);
        this.marker = marker;
        return mWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        render(marker, mWindow);
        return mWindow;
    }

    public void hiddenWindow() {
        // The first call after the popup opens or closes only flips the flag. For example, of two
        // calls after opening, the first is ignored and the second closes the popup and sets the
        // flag back to true.
        if (firstCreate) {
            firstCreate = !firstCreate;
        } else {
            hiddenWindowByClick();
        }

    }

    private void hiddenWindowByClick() {
        // Resets state only if a popup is actually on screen; otherwise firstCreate stays as it
        // is.
        if (showingMarker != null && showingMarker.isInfoWindowShown()) {
            showingMarker.hideInfoWindow();
            showingMarker = null;
            firstCreate = true; // 每次关闭时是true
        }
    }

    private void render(Marker marker, View view) {
        showingMarker = marker;

        TextView nameTextView = (TextView) view.findViewById(R.id.PoiName);
        addressTextView = (TextView) view.findViewById(R.id.PoiAddress);
        timeView = (TextView) view.findViewById(R.id.pop_time_id);
        ivTimeLine = (ImageView) view.findViewById(R.id.time_break_line);
        // The global CMap.showTimeInfo setting gives the starting visibility; the branches below
        // may override it for the time text.
        if (CMap.showTimeInfo) {
            timeView.setVisibility(View.VISIBLE); // 是否显示时间
            ivTimeLine.setVisibility(View.VISIBLE); // 是否显示时间
        } else {
            timeView.setVisibility(View.GONE); // 是否显示时间
            ivTimeLine.setVisibility(View.GONE); // 是否显示时间
        }

        nameTextView.setText(marker.getTitle());

        if (!timeViewVisible) {
            timeView.setVisibility(View.GONE);
        } else if (times != null && markers != null && times.size() == markers.size()) {
            for (int i = 0; i < markers.size(); i++) {
                if (markers.get(i).equals(marker)) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText("时间:" + times.get(i));
                    position = i;

                }
            }
        } else {
            timeView.setVisibility(View.GONE);
        }

        // An empty snippet triggers a geocode request while the lines below still show the snippet
        // as it is; the callback replaces the address text when the result arrives.
        String address = marker.getSnippet();
        if (address == null || address.length() == 0) {
            LatLonPoint point = new LatLonPoint(marker.getPosition().latitude,
                    marker.getPosition().longitude);
            getAddress(point);
        }


        String addressName = "地址：" + address;
        // 超过16个字符时在第16个字符后折行
        if (addressName.length() > 16) {
            addressTextView.setText(addressName.substring(0, 16) + "\n" + addressName.substring(16));
        } else {
            addressTextView.setText(addressName);
        }
        //	share
        Button shareButton = (Button) view.findViewById(R.id.map_share_id);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the text before hiding the popup, reading the marker and the view texts
                // as they stand.
                initShareValue();
                hiddenWindowByClick();
                Intent shareIntent = new Intent(_activity, MapSharePopupWindow.class);
                shareIntent.putExtra("share_content", content);
                _activity.startActivity(shareIntent);
            }
        });
        //	lookTrack
        btnLookTrack = (Button) view.findViewById(R.id.map_track_look_id);
        // 时间文本中包含速度时才显示查看行程
        if (timeView.getText().toString().contains("速度")) {
            btnLookTrack.setVisibility(View.VISIBLE);
        } else {
            btnLookTrack.setVisibility(View.GONE);
        }
        btnLookTrack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hiddenWindowByClick();
                // Opens the track for the index stored by the last render that matched a marker.
                CMap.tmap.showTrack(position);
            }
        });
    }

    private void initShareValue() {
        // Every path sets content, because the last branch is reached only when showTimeInfo is
        // true. Without the time setting, the text uses the title and snippet. With it, the text
        // uses the shown address and time texts, except that "我的位置" uses the snippet in place of
        // the address text.
        if (!CMap.showTimeInfo) {
            content = "【C-MATE提供】" + marker.getTitle() + ",地址：" + marker.getSnippet();
        } else if ("我的位置".equals(marker.getTitle())) {
            btnLookTrack.setVisibility(View.GONE);
            content = "【C-MATE提供】" + marker.getTitle() + ":" + marker.getSnippet() + "," + timeView
                    .getText()
                    .toString();
        } else if ("车的位置".equals(marker.getTitle())) {
            // Hides and then shows the track button, which leaves it visible for this marker.
            btnLookTrack.setVisibility(View.GONE);
            content = "【C-MATE提供】车辆位置：" + addressTextView.getText().toString() + "," + timeView
                    .getText().toString();
            btnLookTrack.setVisibility(View.VISIBLE);
        } else if (CMap.showTimeInfo) {
            content = "【C-MATE提供】车辆位置：" + addressTextView.getText().toString() + "," + timeView
                    .getText().toString();
        }
    }

    /**
     * Replaces the time list; render pairs it with the markers list by index and ignores both
     * unless their sizes match.
     */
    public void setTimes(ArrayList<String> times) {
        this.times = times;
    }

    public void setMarkers(ArrayList<Marker> markers) {
        this.markers = markers;
    }

    public void getAddress(final LatLonPoint latLonPoint) {

        Log.e("--------->", "lat=" + latLonPoint.getLatitude() + ":::lon=" + latLonPoint);
        // Asks for an address within 200 metres of the point, given as GPS coordinates; the answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 0 with a non-null formatted address updates the popup; any other result leaves
        // the address text unchanged.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Appends "附近", wraps at 16 characters as render does, and writes into the shared
                // popup view whatever marker it now shows.
                String addressName =
                        result.getRegeocodeAddress().getFormatAddress() + "附近";

                // 超过16个字符时在第16个字符后折行
                if (addressName.length() > 16) {
                    addressTextView.setText(addressName.substring(0, 16) + "\n" + addressName.substring(16));
                } else {
                    addressTextView.setText(addressName);
                }
                SysLog.e("=============================", addressName);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

}

/*
 * Draws POI search results on an AMap map through the library's PoiOverlay and gives every result
 * the same marker icon.
 */
package com.lanmeno.map.amap;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * 用于显示poi的overlay
 */
public class MyPoiOverlay extends PoiOverlay {

    /**
     * 通过此构造函数创建poi图层。
     * @param amap 地图对象
     * @param pois 搜索poi的结果
     */
    public MyPoiOverlay(AMap amap, List<PoiItem> pois) {
        super(amap, pois);
    }

    @Override
    protected BitmapDescriptor getBitmapDescriptor(int index) {

        // Ignores the index, so every marker in the overlay uses the ic_poi drawable.
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_poi);

    }

}

/*
 * When created, registers for updates from every enabled location provider. The newest fix is kept
 * in the static location field for other code to read. For each fix, if Constant.loginResponseBean
 * is set, it queues a V2_LOC background command carrying the vehicle id, longitude, latitude,
 * bearing, altitude and fix time. The static instance lets destory stop the service from outside,
 * and onDestroy unregisters the listener and clears it.
 */
package com.lanmeno.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Controller;
import com.lanmeno.net.request.V2LocRequestBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定位服务: keeps the phone's latest location in {@link #location} and uploads each new one for
 * the logged-in vehicle (V2_LOC).
 */
public class LocationService extends Service implements LocationListener {
	public static Location location;
	private static LocationService instance;
	private final Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				// Asks for updates no closer together than 30 seconds and 10 metres.
				manager.requestLocationUpdates(provider, 30 * 1000, 10, this);
				Location last = manager.getLastKnownLocation(provider);
				// Seeds location with the first last-known fix found, but only when none is held
				// yet. A value already held, even from an earlier run of the service in this
				// process, is kept.
				if (last != null && location == null) {
					location = last;
				}
			}
		} catch (SecurityException e) {
			// Thrown when location permission is missing; the service then stays up but receives
			// no updates.
			e.printStackTrace();
		}
	}

	/** Stops the running service, if any. */
	public static void destory() {
		if (instance != null) {
			instance.stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		instance = null;
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location newLocation) {
		location = newLocation;
		// The fix is still recorded while nobody is logged in; only the upload is skipped.
		if (Constant.loginResponseBean == null) {
			return;
		}
		V2LocRequestBean bean = new V2LocRequestBean();
		bean.setV(Constant.loginResponseBean.getVehId());
		bean.setX(String.valueOf(newLocation.getLongitude()));
		bean.setY(String.valueOf(newLocation.getLatitude()));
		bean.setD(String.valueOf(newLocation.getBearing()));
		bean.setH(String.valueOf(newLocation.getAltitude()));
		// The fix time is formatted in the device's default time zone.
		bean.setG(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(newLocation.getTime())));
		Command cmd = new Command(Constant.V2_LOC, handler);
		cmd._param = bean;
		cmd._isWaiting = false;
		Controller.getInstance().addBackgroundCommand(cmd);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

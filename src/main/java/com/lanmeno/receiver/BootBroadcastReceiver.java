/*
 * Starts ServiceForBroadcast when the boot-completed broadcast arrives; any other action delivered
 * here is ignored.
 */
package com.lanmeno.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmeno.service.ServiceForBroadcast;

/**
 * Starts the background service when the phone has booted.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
	/**
	 * The service's full class name, which is the form SystemUtils.isServiceRunning compares
	 * against.
	 */
	public static final String serviceClassName = ServiceForBroadcast.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			context.startService(new Intent(context, ServiceForBroadcast.class));
		}
	}
}

/*
 * Callback pair through which an int progress value is reported, either by onProgress or by
 * onComplete.
 */
package com.lanmeno.circlebar;

public interface OnProgressListener {
    public void onComplete(int progress);
    public void onProgress(int progress);
}

package com.lanmeno.net.sax;

/**
 * Parses the track?method=getTrackTime reply; only errorCode and errorDesc are read.
 */
public class TrackTimeResponseBeanSax extends CommonResponseBeanSax {
}

package com.lanmeno.net.sax;

/**
 * Parses the track?method=getTrackDate reply; only errorCode and errorDesc are read.
 */
public class TrackDateResponseBeanSax extends CommonResponseBeanSax {
}

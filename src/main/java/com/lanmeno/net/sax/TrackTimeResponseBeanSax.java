package com.lanmeno.net.sax;

/**
 * Parses the track?method=getTrackTime reply, the start times of one day's tracks: list > item >
 * time, as the trips-of-a-day reply is read.
 */
public class TrackTimeResponseBeanSax extends TTimeResponseBeanSax {
}

package com.lanmeno.net.sax;

/**
 * Parses the track?method=getTrackDate reply, the days that have a recorded track: list > item,
 * one date per item, as the trip-dates reply is read.
 */
public class TrackDateResponseBeanSax extends TDateResponseBeanSax {
}

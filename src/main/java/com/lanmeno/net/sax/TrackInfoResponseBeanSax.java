package com.lanmeno.net.sax;

/**
 * Parses the track?method=trackInfo reply; only errorCode and errorDesc are read.
 */
public class TrackInfoResponseBeanSax extends CommonResponseBeanSax {
}

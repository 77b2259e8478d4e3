package com.lanmeno.net.sax;

/**
 * Parses the vehInfo?method=locInfo reply; only errorCode and errorDesc are read.
 */
public class CarLocationResponseBeanSax extends CommonResponseBeanSax {
}

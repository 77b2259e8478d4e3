package com.lanmeno.net.sax;

/**
 * Parses the main?method=polling reply; only errorCode and errorDesc are read.
 */
public class PollingResponseBeanSax extends CommonResponseBeanSax {
}

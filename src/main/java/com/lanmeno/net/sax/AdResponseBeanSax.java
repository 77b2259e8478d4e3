package com.lanmeno.net.sax;

/**
 * Parses the main?method=advertising reply; only errorCode and errorDesc are read.
 */
public class AdResponseBeanSax extends CommonResponseBeanSax {
}

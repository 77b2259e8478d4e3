package com.lanmeno.net.response;

/**
 * A reply that carries only the status.
 */
public class CommonResponseBean extends BaseResponseBean {
}

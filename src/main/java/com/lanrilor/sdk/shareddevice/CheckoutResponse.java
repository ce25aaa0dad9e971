package com.lanrilor.sdk.shareddevice;

/**
 * The anchor app's answer to a shared device checkout, read from its JSON.
 */
public class CheckoutResponse {
}

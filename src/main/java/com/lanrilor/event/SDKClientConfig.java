/*
 * Supplies the handler that receives anchor app events for the SDK client.
 */
package com.lanrilor.event;

public interface SDKClientConfig {
    WS1AnchorEvents getEventHandler();
}

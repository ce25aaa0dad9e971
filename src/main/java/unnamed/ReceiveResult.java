package unnamed;

/** What receiving one daemon message (Feature.receiveMessageType) came to. */
public enum ReceiveResult {
    RECEIVING_OKAY,
    RECEIVING_CLOSED,
    RECEIVING_ERROR,
    RECEIVING_IGNORE
}

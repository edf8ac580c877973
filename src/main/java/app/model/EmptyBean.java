package app.model;

/**
 * Payload of the bus events that carry no data (codes 20 and 25 posted by the network client).
 */
public class EmptyBean {
}

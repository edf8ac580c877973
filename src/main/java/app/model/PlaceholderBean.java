package app.model;

/**
 * Payload of bus event 32 (version too low); it carries no data.
 */
public class PlaceholderBean {
}

package cn.zenbedex.android.core.location;

/**
 * The location source a LocationFixListener can be built for; the listener only names the type.
 */
public class LocationCollector {
}

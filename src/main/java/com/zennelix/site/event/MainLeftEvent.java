/*
 * Marker event with no fields, so its type alone carries the signal.
 */
package com.zennelix.site.event;

public class MainLeftEvent {
}

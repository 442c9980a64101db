package com.theone.analytics.event;

import java.util.HashMap;

/**
 * Part of the stand-in for the maker's SDK: an event's parameters.
 */
public class TheoneEvent extends HashMap<String, String> {
}

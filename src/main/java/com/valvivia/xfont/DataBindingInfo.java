/*
 * An empty public class in the app's package, with no members.
 */
package com.valvivia.xfont;

public class DataBindingInfo {
}

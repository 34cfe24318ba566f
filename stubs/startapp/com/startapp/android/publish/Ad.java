/*
 * Stand-in for the StartApp ad SDK: an ad that was received.
 */
package com.startapp.android.publish;

public class Ad {
}

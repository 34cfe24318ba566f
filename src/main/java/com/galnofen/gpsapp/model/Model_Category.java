/*
 * Holds an int drawable and a name, both visible only within this package.
 */
package com.galnofen.gpsapp.model;

public class Model_Category {
	int drawable;
	String name;
}

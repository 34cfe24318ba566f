/*
 * Sorts a nearby-place list in place, by name ascending or descending while ignoring case, or by
 * distance ascending. Collections.sort is stable, so entries with equal keys keep their prior
 * order.
 */
package com.galnofen.gpsapp.utils;

import com.galnofen.gpsapp.model.Model_NearByPlace;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Sorting {
	
	public static void sortAtoZ(List<Model_NearByPlace> list){
		Collections.sort(list, new ComparatorAtoZ());
	}
	
	public static void sortZtoA(List<Model_NearByPlace> list){
		Collections.sort(list, new ComparatorZtoA());
	}
	
	public static void sortByDistance(List<Model_NearByPlace> list){
		Collections.sort(list, new ComparatorDistance());
	}

	static class ComparatorAtoZ implements Comparator<Model_NearByPlace> {
    	
        @Override
        public  int compare(Model_NearByPlace arg0, Model_NearByPlace arg1) {
            // Names must be non-null; "bank" and "Bank" compare equal.
            return arg0.name.compareToIgnoreCase(arg1.name);
        }
    }
	
	/**
	 * Double.compare also gives NaN a consistent order, placing it after every other value.
	 */
	static class ComparatorDistance implements Comparator<Model_NearByPlace> {
    	
        @Override
        public  int compare(Model_NearByPlace arg0, Model_NearByPlace arg1) {
            // Smaller distance comes first, e.g. 0.4 before 1.2.
            return Double.compare(arg0.distance, arg1.distance);
        }
    }
	
	static class ComparatorZtoA implements Comparator<Model_NearByPlace> {
    	
        @Override
        public  int compare(Model_NearByPlace arg0, Model_NearByPlace arg1) {
            // Swapping the arguments reverses the order, so "Zoo" precedes "apple".
            return arg1.name.compareToIgnoreCase(arg0.name);
        }
    }
}

package com.galnofen.gpsapp.utils;

import com.galnofen.gpsapp.model.Model_NearByPlace;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * All sorts reorder the given list in place.
 */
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

	/**
	 * Case-insensitive name order; a null name throws NullPointerException.
	 */
	static class ComparatorAtoZ implements Comparator<Model_NearByPlace> {
    	
        @Override
        public  int compare(Model_NearByPlace arg0, Model_NearByPlace arg1) {
        	String mode1 = arg0.name;
        	String mode2 = arg1.name;
            return mode1.compareToIgnoreCase(mode2);
        }
    }
	
	/**
	 * Double.compareTo also gives NaN a consistent order, placing it after every other value.
	 */
	static class ComparatorDistance implements Comparator<Model_NearByPlace> {
    	
        @Override
        public  int compare(Model_NearByPlace arg0, Model_NearByPlace arg1) {
        	double mode1 = arg0.distance;
        	double mode2 = arg1.distance;
            return new Double(mode1).compareTo(new Double(mode2));
        }
    }
	
	/**
	 * Same as ComparatorAtoZ with the operands swapped, giving descending names.
	 */
	static class ComparatorZtoA implements Comparator<Model_NearByPlace> {
    	
        @Override
        public  int compare(Model_NearByPlace arg0, Model_NearByPlace arg1) {
        	String mode1 = arg0.name;
        	String mode2 = arg1.name;
            return mode2.compareToIgnoreCase(mode1);
        }
    }
}

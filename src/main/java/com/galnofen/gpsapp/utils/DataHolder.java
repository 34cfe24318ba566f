/*
 * Keeps state shared between screens in one lazily created instance: the last nearby-place list,
 * the chosen place's details and the selected category index and name. Setters store the given
 * references as they are, and the state lasts only as long as the process.
 */
package com.galnofen.gpsapp.utils;

import com.galnofen.gpsapp.model.Model_NearByPlace;
import com.galnofen.gpsapp.model.Model_PlaceDetails;

import java.util.List;

public class DataHolder {

	List<Model_NearByPlace> listNearPlaces;
	Model_PlaceDetails place_detail;
	private static DataHolder holder;
	/**
	 * Stays 0 until setSelectedIndex is called.
	 */
	int index_category = 0;
	String selectedCategory;
	private DataHolder(){}

	public static DataHolder getInstance(){
		if(holder==null){
			holder = new DataHolder();
		}
		return holder;
	}	

	public void setNearPlaces(List<Model_NearByPlace> list){
		listNearPlaces = list;
	}

	/**
	 * Null before setNearPlaces or after clearHistory.
	 */
	public List<Model_NearByPlace> getNearPlaces(){
		return listNearPlaces;
	}

	public void setPlaceDetail(Model_PlaceDetails place){
		this.place_detail = place;
	}

	public Model_PlaceDetails getPlaceDetails(){
		return place_detail;
	}
	
	public void setSelectedIndex(int i){
		index_category = i;
	}
	
	public int getSelectedIndex(){
		return index_category;
	}
	
	public void setSelectedCategory(String category){
		this.selectedCategory = category;
	}
	
	public String getSelectedCategory(){
		return selectedCategory;
	}
	
	/**
	 * Drops only the place list; details and the category selection remain.
	 */
	public void clearHistory(){
		listNearPlaces = null;
	}
	
	
}

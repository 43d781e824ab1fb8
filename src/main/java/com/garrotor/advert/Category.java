/*
 * Caches one Category per ad category id, so the same id always gives back the same instance.
 */
package com.garrotor.advert;

import android.util.SparseArray;

/**
 * The ad category of a section (a display block's adCategoryId).
 */
public class Category {

	private static final SparseArray<Category> CATEGORIES = new SparseArray<Category>();

	private final int id;

	private Category(int id) {
		this.id = id;
	}

	/**
	 * synchronized guards the shared SparseArray; an id not seen before, e.g. 7, is created and
	 * stored on the first call, and later calls return that stored instance.
	 */
	public static synchronized Category valueOf(int adCategoryId) {
		Category category = CATEGORIES.get(adCategoryId);
		if (category == null) {
			category = new Category(adCategoryId);
			CATEGORIES.put(adCategoryId, category);
		}
		return category;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}

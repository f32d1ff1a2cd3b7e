/*
 * Contract for fetching one page of data for a good, by id, page number and page size.
 */
package com.fenrovo.app.modules.good.presenter;

public interface IGoodEstimatePresenter {
	public void getData(String good_id,int page_number,int pageSize);
}

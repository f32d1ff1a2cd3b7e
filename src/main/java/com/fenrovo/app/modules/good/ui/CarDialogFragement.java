/*
 * Dialog fragment that inflates a cart list sheet and fills its ListView with six new, empty
 * GoodItem objects. The adapter's convert does nothing, so each row shows item_car_good_edit
 * exactly as inflated. newInstance attaches an empty arguments Bundle, and the dialog style is set
 * from within onCreateView.
 */
package com.fenrovo.app.modules.good.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.GoodItem;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

public class CarDialogFragement extends DialogFragment {

	private ListView listcargood;

	public static CarDialogFragement newInstance() {
		CarDialogFragement carDialog = new CarDialogFragement();
		Bundle bundle = new Bundle();
		carDialog.setArguments(bundle);
		return carDialog;
	}
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_actionsheet_shop_car, null);
		listcargood = (ListView)rootView.findViewById(R.id.list_car_good);
		ArrayList<GoodItem> datas = new ArrayList<>();
		// Six blank items give the list six rows; no cart data is read.
		for (int i=0;i<6;i++) {
			datas.add(new GoodItem());
		}
		listcargood.setAdapter(new CommonAdapter<GoodItem>(getActivity(), R.layout.item_car_good_edit, datas) {
			@Override
			public void convert(ViewHolder holder, GoodItem goodItem) {
			}
		});
		setStyle(DialogFragment.STYLE_NORMAL, 0);
		return rootView;
	}
}

/*
 * Shows a searchable grid of expense or income categories and returns the one the user taps to the
 * calling activity. onCreate picks the name, icon-name and icon-resource arrays from the "EXPENSE"
 * extra and pairs them by index into CategoryIcon objects. It then hands that list to a
 * CategoryAdapter shown in a four-column grid. Each change to the search text is passed to the
 * adapter's filter. A tap puts the chosen CategoryIcon into the result intent and finishes the
 * activity.
 */
package com.galsatix.budget.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galsatix.budget.R;
import com.galsatix.budget.adapter.CategoryAdapter;
import com.galsatix.budget.listner.OnClickListner;
import com.galsatix.budget.model.CategoryIcon;
import com.galsatix.budget.utils.Const;
import com.arlib.floatingsearchview.FloatingSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseCategoryActivity extends AppCompatActivity implements OnClickListner {


	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.appbar_main)
	AppBarLayout appbarMain;
	@Bind(R.id.rv_category)
	RecyclerView rvCategory;
	@Bind(R.id.rv_parent)
	RelativeLayout rvParent;
	@Bind(R.id.search_view_category)
	FloatingSearchView searchViewCategory;
	private CategoryAdapter categoryAdapter;
	private List<String> categoryList, imageNameList;
	private List<CategoryIcon> categoryIcons;
	private int type=1;
	private TypedArray image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_category);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle("Category");
		}

		categoryIcons = new ArrayList<>();
		// Only a value of 0 selects the expense arrays; a missing extra defaults to 1, and 1 or
		// any other value selects the income arrays.
		type=getIntent().getIntExtra("EXPENSE",1);
		if (type==0){
			categoryList = Arrays.asList(getResources().getStringArray(R.array.category_name));
			imageNameList = Arrays.asList(getResources().getStringArray(R.array.category_icon_name));
			image = getResources().obtainTypedArray(R.array.category_icon);
		}else {
			categoryList = Arrays.asList(getResources().getStringArray(R.array.income_category_name));
			imageNameList = Arrays.asList(getResources().getStringArray(R.array.income_category_icon_name));
			image = getResources().obtainTypedArray(R.array.income_category_icon);
		}

		// The count comes from the name array alone, so the icon-name array must have at least as
		// many entries or get(i) throws; getResourceId yields -1 where the icon array has no
		// resource at i.
		for (int i = 0; i < categoryList.size(); i++) {
			CategoryIcon categoryIcon=new CategoryIcon();
			categoryIcon.setCategoryName(categoryList.get(i));
			categoryIcon.setImageName(imageNameList.get(i));
			categoryIcon.setImages(image.getResourceId(i, -1));
			categoryIcons.add(categoryIcon);
		}
		// The typed array is released only after every getResourceId call in the loop has run,
		// since it cannot be read once recycled.
		image.recycle();
		setUpRecyclerView();

		searchViewCategory.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
			@Override
			public void onSearchTextChanged(String oldQuery, String newQuery) {
				// Filtering runs on every text change with the full new query, not only when a
				// search is submitted.
				categoryAdapter.getFilter().filter(newQuery);
			}
		});
	}

	private void setUpRecyclerView() {
		categoryAdapter = new CategoryAdapter(categoryIcons,this);
		rvCategory.hasFixedSize();
		rvCategory.setNestedScrollingEnabled(false);
		rvCategory.setLayoutManager(new GridLayoutManager(this, 4));
		rvCategory.setAdapter(categoryAdapter);

		categoryAdapter.setOnClickListner(this);


	}


	@Override
	public void setOnItemClick(int position, View view) {
		Intent intent=new Intent();
		CategoryIcon categoryIcon=categoryAdapter.getItem(position);
		// If the adapter returns null for the position, no result is set and the activity stays
		// open.
		if (categoryIcon !=null){
			intent.putExtra("CATEGORY_DATA",categoryIcon);
			// The caller must check for result code CATEGORY_SELECTED and read the "CATEGORY_DATA" extra.
			setResult(Const.CATEGORY_SELECTED,intent);
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's up arrow behaves like the back button, so the activity closes
				// without setting the category result; other items go to the superclass.
				onBackPressed();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}
}

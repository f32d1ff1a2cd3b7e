/*
 * Shows a list of community locations and lets the user bind one of them as their location.
 * onCreate sets up the toolbar, the back button and a vertical RecyclerView whose adapter shares
 * the datas list, then creates the presenter, which is given this activity as its LocationView so
 * it can deliver results through initList. Tapping a row's item_location view reaches OnClick,
 * which asks for confirmation. On confirm it stores the choice in preferences, posts a
 * LocationEvent, sets result code 223 and closes.
 */
package com.fenrovo.app.modules.user.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.Location;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.event.LocationEvent;
import com.fenrovo.app.common.utils.PrefUtils;
import com.fenrovo.app.modules.user.presenter.ILocationPrenter;
import com.fenrovo.app.modules.user.presenter.LocationPrenterImpl;
import com.fenrovo.app.modules.user.ui.adapter.LocationAdapter;
import com.fenrovo.app.modules.user.view.LocationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public   class  Activty_Search_Location
        extends BaseActivity<ILocationPrenter>
        implements    LocationView ,BaseRecyclerViewAdapter.onViewClickLister
{

    private LocationAdapter adapter;
    private List<Location> datas = new ArrayList<>();
    private RecyclerView locationList;
    private MaterialSearchView searchView;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_search_location );
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar );
        // A blank title means the action bar shows no text of its own over the custom toolbar.
        toolbar.setTitle( "" );
        setSupportActionBar( toolbar );

        findViewById( R.id.l_left ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                finish();
            }
        } );

        LinearLayoutManager manager = new LinearLayoutManager( this , LinearLayoutManager.VERTICAL , false );

        locationList = (RecyclerView) findViewById( R.id.locationList );
        adapter = new LocationAdapter( this , datas );
        // Only taps on the item_location child of a row reach OnClick, which receives that row's
        // Location as value.
        adapter.setOnInViewClickListener( R.id.item_location , this );
        locationList.setLayoutManager( manager );
        locationList.setAdapter( adapter );
        init();
    }


    /**
     * The presenter is created after the adapter is attached, so any list it delivers through
     * initList has an adapter to fill.
     */
    public void init( ) { mPresenter = new LocationPrenterImpl( this ); }


    @Override
    public void initList( List<Location> data )
    {
        // Each call replaces the rows instead of appending: old results are cleared first, so an
        // empty list leaves the screen blank.
        adapter.clear();
        adapter.addAll( data );
    }

    @Override
    public void OnClick( final Object value ,
                         int position ,
                         View view ,
                         View parentV )
    {
        // The cast holds because this listener is only registered on rows of the LocationAdapter
        // built from Location items.
        final Location item =
                (Location) value;
        SweetAlertDialog dialog = new SweetAlertDialog( this , SweetAlertDialog.WARNING_TYPE )
                .setTitleText( "你确定进行小区绑定吗?" )
                .setContentText( "成功绑定将显示该小区周边的商品信息" )
                .setConfirmText( "是的,绑定" )
                .setCancelText( "再想想" )
                .setConfirmClickListener( new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick( SweetAlertDialog sweetAlertDialog )
                    {
                        // Preferences are written before the event is posted, so any subscriber
                        // that reads them on the LocationEvent sees the new community name and id.
                        PrefUtils.saveIsLocation(false);
                        PrefUtils.saveLocation( item.getCommunity_name() );
                        PrefUtils.saveLocationid( item.getCommunity_id() );
                        EventBus.getDefault().post( new LocationEvent("UpData") );
                        // The launching screen receives result code 223 once this activity
                        // finishes.
                        setResult( 223);
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                } );
        dialog.setCanceledOnTouchOutside( true );
        dialog.show();

    }
}

/*
 * Lists the user's evaluated orders as comments in a divided vertical list. onCreate sets the
 * title, creates the presenter and asks it for a REFRESH load, then builds the adapter over the
 * shared datas list and attaches it in init. Results arrive through load, getCount reports how
 * many items are held, and failures go through showErroView, whose button closes the screen.
 */
package com.fenrovo.app.modules.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.EstimateOrder;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.conf.LOAD_TYPE;
import com.fenrovo.app.modules.user.presenter.IMyCommentPresenter;
import com.fenrovo.app.modules.user.presenter.MyCommentPresenterImpl;
import com.fenrovo.app.modules.user.ui.adapter.CommentAdapter;
import com.fenrovo.app.modules.user.view.IMyCommentView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public   class  MyCommentListActivity
        extends BaseActivity< IMyCommentPresenter>
        implements    IMyCommentView
{

    private RecyclerView recyclerView;

    CommentAdapter adapter;
    List<EstimateOrder> datas = new ArrayList<>();

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_comment_list );
        recyclerView = (RecyclerView) findViewById( R.id.recyclerView );
        setToolBarTitle( "我的评论" );

        mPresenter = new MyCommentPresenterImpl( this );
        mPresenter.list( LOAD_TYPE.REFRESH );

        adapter = new CommentAdapter( getActivity() , datas );

        init();

    }

    private void init( )
    {

        LinearLayoutManager manager =
                new LinearLayoutManager( getActivity() ,
                        LinearLayoutManager.VERTICAL ,
                        false );
        recyclerView.setLayoutManager( manager );
        // Rows are separated by a light grey divider whose thickness comes from the item_top
        // dimension.
        recyclerView.addItemDecoration( new HorizontalDividerItemDecoration.Builder( getActivity() )
                                                .color( Color.parseColor( "#eeeeee" ) )
                                                .sizeResId( R.dimen.item_top )
                                                .build() );

        recyclerView.setAdapter( adapter );

    }


    @Override
    public int getCount( )
    {
        // Counts the items in datas, which is the same list the adapter renders.
        return datas.size();
    }

    @Override
    public void load( List<EstimateOrder> data ,
                      LOAD_TYPE type )
    {
        // A REFRESH clears the old items first. Any other type appends, so a later page is added
        // after the existing rows.
        if ( LOAD_TYPE.REFRESH == type )
        {
            datas.clear();
        }
        adapter.addAll( data );
    }

    @Override
    public void showErroView( String msg )
    {
        super.showErroView( msg );
        // The error view's button is relabelled and rewired to close this screen.
        getErroView().getBtnAction().setText( "返回上一页" );
        getErroView().setListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                finish();
            }
        } );
    }

    @Override
    public void isload( boolean flag )
    {
    }
}

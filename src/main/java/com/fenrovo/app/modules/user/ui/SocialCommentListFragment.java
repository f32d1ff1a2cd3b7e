/*
 * Lists social comments that involve the current user, on top of a base list fragment that owns
 * datas, the refresh layout and loading. onCreate copies the type passed to newInstance into the
 * request parameters, and getparams adds the user id every time parameters are requested. Tapping
 * a post opens its comment thread. Tapping the read button asks the presenter to mark the comment,
 * and the presenter reports back through rendSucesss so that row is redrawn.
 */
package com.fenrovo.app.modules.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.CommentContent;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.BaseListFragment;
import com.fenrovo.app.common.base.BaseRecyclerViewAdapter;
import com.fenrovo.app.common.base.Res;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.user.presenter.IMySocialCommentListPresenter;
import com.fenrovo.app.modules.user.presenter.MySocialCommentListPresenterImpl;
import com.fenrovo.app.modules.user.ui.adapter.MyCommentSocialAdapter;
import com.fenrovo.app.modules.user.view.IMySocialCommentListView;

/**
 * Use the {@link SocialCommentListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SocialCommentListFragment
        extends BaseListFragment<IMySocialCommentListPresenter ,  CommentContent >
        implements IMySocialCommentListView,BaseRecyclerViewAdapter.onViewClickLister
{

    /**
     * Bundle key that newInstance writes the type under and onCreate reads it back from.
     */
    private static final String ARG_TYPE = "param1";


    private String type;

    /**
     * Request parameters shared across loads: post_comment_reuser is set once in onCreate, and
     * post_comment_inuser is set on every getparams call.
     */
    private Res resPrams = new Res();


    /**
     * Read-state value written into a comment after the presenter reports it was marked.
     */
    private static final int REND_ED = 2;
    private MyCommentSocialAdapter adapter;

    public SocialCommentListFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Without arguments, type stays null and no post_comment_reuser entry is added.
        if ( getArguments() != null )
        {
            type =  getArguments().getString( ARG_TYPE );
            resPrams.put( "post_comment_reuser",
                    type );
        }

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SocialCommentListFragment.
     */
    public static SocialCommentListFragment newInstance( String  type )
    {
        SocialCommentListFragment fragment = new SocialCommentListFragment();

        Bundle args = new Bundle();
        args.putString( ARG_TYPE, type );
        fragment.setArguments( args );

        return fragment;
    }


    @Override
    protected void init( View view )
    {
        mPresenter = new MySocialCommentListPresenterImpl( this );
    }

    @Override
    protected int getlayoutId()
    { return R.layout.fragment_social_comment_list; }

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        // The adapter is built once and reused, so the click registrations below happen only one
        // time even if this method is called repeatedly.
        if ( adapter == null )
        {
            adapter = new MyCommentSocialAdapter( getActivity() , datas );
            adapter.setOnInViewClickListener( R.id.postContentLayout , this );
            adapter.setOnInViewClickListener( R.id.postContent , this );
            adapter.setOnInViewClickListener( R.id.btnRely , this );
            adapter.setOnInViewClickListener( R.id.btnRnd , this );
        }
        return adapter;
    }

    @Override
    public Res getparams()
    {
        // The uid is read on each call, so the parameters carry whatever User.getUid returns when
        // the request is built.
        resPrams.put( "post_comment_inuser" , User.getUid() );
        return resPrams;
    }

    @Override protected int getDivider()
    { return R.dimen.dp_10; }

    @Override
    protected int getDrividerColor( )
    {
        return  ContextCompat.getColor( getActivity()  ,R.color.ancolor );
    }

    @Override
    public void OnClick( Object value ,
                         int position ,
                         View view ,
                         View parentV )
    {
        CommentContent content =  (CommentContent) value;
        // The post's surrounding layout and its text both open the same comment thread, keyed by
        // the comment's post id.
        if( view.getId()== R.id.postContentLayout || view.getId()== R.id.postContent  )
        {
            IntentUtils.startSocialCommentList( getActivity() , content.getPost_id()  );
        }else if(  view.getId()== R.id.btnRnd )
        {
            // Marking is left to the presenter; the row only changes when rendSucesss is called
            // back.
            mPresenter.rendComment( content );
        }

    }


    @Override
    public void rendSucesss( CommentContent comment )
    {
        comment.setPost_comment_isread(REND_ED);
        // The row is located with indexOf, so this relies on the comment being an object held in
        // datas, or one equal to it.
        adapter.notifyItemChanged( datas.indexOf(comment) );
    }

    @Override
    public void showErroView( String msg )
    {
        super.showErroView( msg );
        getErroView().getBtnAction().setText( "返回上一页" );
        getErroView().setListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                getActivity().finish();
            }
        } );
    }

    @Override
    public void stop()
    {
        // Ends the pull-to-refresh spinner when the presenter signals it is done.
        swipeRefreshLayout.setRefreshing(false);
    }
}
